/*
 * Holds one day's date and five salaat times as strings, with getters only. Nothing here sets the
 * fields, so they stay null unless filled from outside, as from the api data held in SalaatTime.
 */
package com.bridalix.salatenglish.Apis.Model;

/**
 * Salaat times of one day, e.g. date_for "2015-6-1", fajr "4:02 am"
 */
public class Items {

    private String date_for;
    private String fajr;
    private String dhuhr;
    private String asr;
    private String maghrib;
    private String isha;

    public String getDate_for() {
        return date_for;
    }

    public String getFajr() {
        return fajr;
    }

    public String getDhuhr() {
        return dhuhr;
    }

    public String getAsr() {
        return asr;
    }

    public String getMaghrib() {
        return maghrib;
    }

    public String getIsha() {
        return isha;
    }
}
