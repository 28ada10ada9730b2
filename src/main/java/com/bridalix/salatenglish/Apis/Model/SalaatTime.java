package com.bridalix.salatenglish.Apis.Model;

/**
 * Yearly salaat times as the api sends them
 */
public class SalaatTime {

    private Items[] items;

    public Items[] getItems() {
        return items;
    }
}
