/*
 * Static helpers for the prayer alarms: network checks and a notice dialog, scheduling a one-shot
 * alarm from a date-and-time string, finding today's entry in the yearly timetable that PrefUtil
 * caches as JSON, toggling the boot receiver from the saved prayer switches, and tinting a
 * spinner. getTodaysSalaat and getTodaysSalaatIndex each parse the same cached string on their
 * own, so they agree only while that cache is unchanged. gotoSettings is mutable static state
 * shared by every caller.
 */
package com.bridalix.salatenglish.util;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.widget.Spinner;
import android.widget.Toast;

import com.bridalix.salatenglish.Apis.Model.Items;
import com.bridalix.salatenglish.Apis.Model.SalaatTime;
import com.bridalix.salatenglish.BroadcastReceivers.SalaatAlarmReceiver;
import com.bridalix.salatenglish.R;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SalaatUtil {

    //Date format for alarm times
    public static final String DATE_FORMATER = "yyyy-M-dd";
    //Date format of the api's date_for field
    public static final String DATE_FORMATER_1D = "yyyy-M-d";

    //Date format for Time parsing
    public static final String TIME_FORMATER = "hh:mm a";

    //For alarm extra
    public static final String ALARM_TYPE = "alarm_type";

    //Base url for Salaat time Api
    public static final String API_BASE_URL = "http://muslimsalat.com/";

    //Yearly salaat times endpoint
    public static final String STANDARD_SELECTION_URL = "yearly.json?key=YOUR_API_KEY";

    //Alarm Types
    public static final int FAZR_ALARM = 0;
    public static final int JOHR_ALARM = 1;
    public static final int ASAR_ALARM = 2;
    public static final int MAGRIB_ALARM = 3;
    public static final int ISHH_ALARM = 4;
    //flag for showing the "Done" button in settings
    public static final String SHOW_DONE = "show_done";

    //will decide wehther user has clicked on setting on alarm
    public static boolean gotoSettings = false;
    //check for network availabelity
    public static boolean isNetworkAvailable(Context context) {

        // Only mobile and Wi-Fi are checked, so any other transport counts as offline. A null
        // NetworkInfo, for a type the device lacks, is treated as disconnected.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
                || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);
    }

    //dialog shown when network is unavailable
    public static void isNetworkAvailableDialog(Context context) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context, AlertDialog.THEME_HOLO_LIGHT);

        alertDialogBuilder.setTitle("No Internet!");
        alertDialogBuilder.setMessage("Please enable internet inorder to use this app.");

        // OK only cancels the dialog; nothing here retries the connection.
        alertDialogBuilder.setNeutralButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    //set alarm
    public static void setAlarm(Context context, AlarmManager alarmManager,
                                PendingIntent intent, String time) {

        // A null PendingIntent makes the call do nothing. The time must be a date in
        // DATE_FORMATER, a space, then a 12-hour time with an AM/PM marker, as in "05:12 AM". A
        // parse failure is printed and returns without scheduling.
        if(intent!=null){
            try{
                // The parser uses the device's default locale and time zone, so both the AM/PM
                // text it accepts and the resulting instant follow device settings.
                SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMATER+" "+TIME_FORMATER);
                Date date = null;
                try {
                    date = sdf.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                    return;
                }

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(date.getTime());

                // A time already past is moved to the same clock time on the next day.
                if(calendar.getTimeInMillis()<System.currentTimeMillis()){
                    calendar.add(Calendar.DATE, 1);
                }else{
                    // A time still ahead but within 120000 ms (2*60*1000) is also pushed a day
                    // ahead. For example, an alarm due in 90 seconds fires about 24 hours and 90
                    // seconds from now.
                    if(Math.abs(calendar.getTimeInMillis()-System.currentTimeMillis())<=(2*60*1000)){
                        calendar.add(Calendar.DATE, 1);
                    }
                }

                Log.i("log", "alarm: "+calendar.getTime());
                // The alarm fires once. Since API 19 Android may deliver set alarms inexactly.
                alarmManager.set(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(), intent);
            }catch(Exception e){
                e.printStackTrace();
                Log.i("log", "Error in setting alarm");
                Toast.makeText(context, "Error in setting alarm", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //get the todays salaat
    public static Items getTodaysSalaat(Context context) {

        SalaatTime salaatTime = null;

        // Malformed cached JSON is printed and handled like absent data, giving null.
        try{
            Gson gson = new Gson();
            salaatTime = gson.fromJson(PrefUtil.getYearlySalat(context), SalaatTime.class);
        }catch (Exception e) {
            e.printStackTrace();
        }

        if(salaatTime == null) {
            return null;
        }else {
            // The index comes from a second, separate parse of the cache inside
            // getTodaysSalaatIndex. -1 means no entry for today, so null is returned.
            int index = getTodaysSalaatIndex(context);
            if(index == -1){
                return null;
            }
            Log.i("log", "date: "+salaatTime.getItems()[index].getDate_for());
            return salaatTime.getItems()[index];
        }
    }

    public static int getTodaysSalaatIndex(Context context) {

        String todaysDate = null;
        int index = -1;
        SalaatTime salaatTime = null;

        try{
            Gson gson = new Gson();
            salaatTime = gson.fromJson(PrefUtil.getYearlySalat(context), SalaatTime.class);
        }catch (Exception e) {
            e.printStackTrace();
        }

        if(salaatTime == null) {
            return -1;
        }

        // Month and day are not zero-padded, so the 5th of month 3 ends in "-3-5". This text must
        // equal date_for exactly.
        SimpleDateFormat sdf1D = new SimpleDateFormat(DATE_FORMATER_1D);

        try {
            todaysDate = sdf1D.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(todaysDate != null){
            // The scan stops at the first item whose date_for equals today. With no match, index
            // stays -1.
            for(int i = 0; i<salaatTime.getItems().length; i++) {
                if(todaysDate.equals(salaatTime.getItems()[i].getDate_for())) {
                    index = i;
                    break;
                }
            }
        }

        Log.i("log", "index: "+index);
        return index;
    }

    //Enable or disable BroadcastReceiver
    public static void enableOrDisableBroadCastReceiver(final Context context) {

        // The receiver is disabled only when all five prayer switches are off, so the boot
        // broadcast no longer reaches it. Turning on any one switch enables it again.
        // DONT_KILL_APP keeps the running app alive while the change is applied.
        ComponentName receiver = new ComponentName(context, SalaatAlarmReceiver.class);
        PackageManager pm = context.getPackageManager();

        if ( !PrefUtil.getAsrSalat(context) && !PrefUtil.getFajrSalat(context)
                && !PrefUtil.getZuhrSalat(context) && !PrefUtil.getMaghribSalat(context)
                && !PrefUtil.getIshaSalat(context)) {
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } else {
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }

    //triangle color of spinner
    public static void changeTriangleColorOfSpinner(Spinner spinner, Context context) {

        // A fresh drawable is built from the background's constant state and tinted salat_red with
        // SRC_ATOP, which colors only the pixels the background already draws, such as the arrow.
        Drawable drawable = spinner.getBackground().getConstantState().newDrawable();
        drawable.setColorFilter(context.getResources().getColor(R.color.salat_red),
                PorterDuff.Mode.SRC_ATOP);
        // setBackground exists from API 16; older versions need the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            spinner.setBackground(drawable);
        else {
            spinner.setBackgroundDrawable(drawable);
        }
    }
}
