/*
 * Robolectric tests of how the app gets and keeps the yearly prayer times. They cover the
 * first-start path from the splash to the settings screen and saving a new standard or country
 * together with fetching its times. They also cover the no-network and unknown-country cases and
 * picking today's item from the saved year. The superclass runs a local server that ApiRequest
 * reaches, so the fetches here are real HTTP calls run inline. Results are checked through
 * PrefUtil, which holds the saved yearly JSON, and through the rows of the settings' time list.
 */
package com.bridalix.salatenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bridalix.salatenglish.Activitys.SalatActivity;
import com.bridalix.salatenglish.Activitys.SalatSettingsActivity;
import com.bridalix.salatenglish.Activitys.SplashActivity;
import com.bridalix.salatenglish.Apis.ApiRequest;
import com.bridalix.salatenglish.Apis.Model.Items;
import com.bridalix.salatenglish.Apis.Model.SalaatTime;
import com.bridalix.salatenglish.util.PrefUtil;
import com.bridalix.salatenglish.util.SalaatUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SalaatTimeTest extends WithSalaatServer {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Starts the splash and advances the main looper three seconds so its delayed start fires,
     * then returns the intent it started; whether that intent names the settings or home depends
     * on the saved first-start state.
     */
    private static Intent firstStart() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity();
    }

    /** The times the list of the settings shows, "Fajr 5:03 am, Zuhr ...". */
    private static String listedTimes(SalatSettingsActivity settings) {
        ListView list = (ListView) settings.findViewById(R.id.salatTimeListView);
        StringBuilder times = new StringBuilder();
        // Each row is built from the adapter with no view to reuse, so every row is read whether
        // or not it is laid out; the separator follows only the first four rows, so five rows end
        // with no trailing comma and an empty list gives an empty string.
        for (int i = 0; i < list.getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            times.append(((TextView) row.findViewById(R.id.textView1)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.textView2)).getText()).append(i < 4 ? ", " : "");
        }
        return times.toString();
    }

    @Test
    public void firstStartFetchesShowsTodaysTimesAndDoneOpensHome() {
        Intent intent = firstStart();
        assertTrue(intent.getBooleanExtra(SalaatUtil.SHOW_DONE, false));
        SalatSettingsActivity settings = ScreensTest.open(intent, SalatSettingsActivity.class);

        Items today = SalaatUtil.getTodaysSalaat(context);
        // Today's item must carry today's date in DATE_FORMATER_1D form, so the server's date_for
        // text has to match that pattern.
        assertEquals(new SimpleDateFormat(SalaatUtil.DATE_FORMATER_1D).format(new Date()), today.getDate_for());
        assertEquals("Fajr " + today.getFajr() + ", Zuhr " + today.getDhuhr() + ", Asr " + today.getAsr()
                + ", Maghrib " + today.getMaghrib() + ", Isha " + today.getIsha(), listedTimes(settings));

        // On first start, back is expected to be ignored; only the Done button (right_rl) goes on
        // to home.
        settings.onBackPressed();
        assertFalse(settings.isFinishing());
        settings.findViewById(R.id.right_rl).performClick();
        assertEquals(SalatActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // A second start must go straight to home, so pressing Done has to have saved that the
        // first-start settings were seen.
        assertEquals(SalatActivity.class.getName(), firstStart().getComponent().getClassName());
    }

    @Test
    public void changingStandardSavesItAndFetchesItsTimes() throws Exception {
        SalatSettingsActivity settings = Robolectric.setupActivity(SalatSettingsActivity.class);
        // Robolectric gives each test fresh preferences, so no year is saved before the spinner
        // changes.
        assertTrue(PrefUtil.getYearlySalat(context).isEmpty());
        ((Spinner) settings.findViewById(R.id.standardSpinner)).setSelection(2);
        // Idling lets the selection reach the screen's listener and lets the fetch it starts
        // finish.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, PrefUtil.getSelectStandard(context));
        Gson gson = new Gson();
        // The test makes the same request itself, and both sides go through Gson and SalaatTime,
        // so the app is expected to save the parsed year re-serialised rather than the raw body;
        // the path matches only if the default country maps to bangladesh and position 2 to method
        // 3.
        SalaatTime hanafi = gson.fromJson(ApiRequest.sendHttpGetRequestToServer("bangladesh/yearly/3.json"), SalaatTime.class);
        assertEquals(gson.toJson(hanafi), PrefUtil.getYearlySalat(context));

        ((Spinner) settings.findViewById(R.id.countrySpinner)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saudi Arabia", PrefUtil.getUserCountry(context));
        SalaatTime mecca = gson.fromJson(ApiRequest.sendHttpGetRequestToServer("saudiarabia/yearly/3.json"), SalaatTime.class);
        assertEquals(gson.toJson(mecca), PrefUtil.getYearlySalat(context));
    }

    @Test
    public void noNetworkShowsDialogAndFetchesNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With neither mobile nor wifi network info, the app is expected to find no connection.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        ScreensTest.open(firstStart(), SalatSettingsActivity.class);

        assertEquals("No Internet!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // With no fetch, no year is saved and the getter returns its empty default.
        assertEquals("", PrefUtil.getYearlySalat(context));
    }

    @Test
    public void unknownCountrySavesNothing() {
        // No place on the server matches this country, so its request gets a 404 and ApiRequest
        // throws; the app must then save nothing and list no times.
        PrefUtil.setUserCountry(context, "Atlantis");
        SalatSettingsActivity settings = ScreensTest.open(firstStart(), SalatSettingsActivity.class);

        assertEquals("", PrefUtil.getYearlySalat(context));
        assertEquals("", listedTimes(settings));
    }

    @Test
    public void todaysSalaatIsTodaysItemOrNullWithoutIt() {
        // With no saved year, the lookup must give null rather than fail.
        assertNull(SalaatUtil.getTodaysSalaat(context));
        SimpleDateFormat day = new SimpleDateFormat(SalaatUtil.DATE_FORMATER_1D);
        long now = System.currentTimeMillis();
        // 86,400,000 ms is one day, so this saves only yesterday's item, which must not count as
        // today.
        PrefUtil.setYearlySalat(context, "{\"items\":["
                + "{\"date_for\":\"" + day.format(new Date(now - 86400000L)) + "\",\"fajr\":\"4:01 am\"}]}");
        assertNull(SalaatUtil.getTodaysSalaat(context));
        // With yesterday, today and tomorrow saved, only the middle item's date matches, so its
        // fajr, 4:02 am, must come back.
        PrefUtil.setYearlySalat(context, "{\"items\":["
                + "{\"date_for\":\"" + day.format(new Date(now - 86400000L)) + "\",\"fajr\":\"4:01 am\"},"
                + "{\"date_for\":\"" + day.format(new Date(now)) + "\",\"fajr\":\"4:02 am\"},"
                + "{\"date_for\":\"" + day.format(new Date(now + 86400000L)) + "\",\"fajr\":\"4:03 am\"}]}");
        assertEquals("4:02 am", SalaatUtil.getTodaysSalaat(context).getFajr());
    }
}
