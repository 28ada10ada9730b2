/*
 * Robolectric tests of the prayer alarms. Checking an alarm box in the settings must schedule an
 * AlarmManager alarm and enable SalaatAlarmReceiver. Unchecking the last box must cancel the alarm
 * and disable the receiver. A delivered alarm must open AlarmActivity for its prayer. Each test
 * reads the shadow AlarmManager's scheduled list and the receiver's component state through the
 * two helpers, and the superclass serves the yearly times the settings screen fetches. The
 * setAlarm test pins down how a time string becomes a trigger time, and the boot test pins down
 * how the receiver reacts to a restart.
 */
package com.bridalix.salatenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.bridalix.salatenglish.Activitys.AlarmActivity;
import com.bridalix.salatenglish.Activitys.SalatSettingsActivity;
import com.bridalix.salatenglish.Apis.Model.Items;
import com.bridalix.salatenglish.BroadcastReceivers.SalaatAlarmReceiver;
import com.bridalix.salatenglish.util.PrefUtil;
import com.bridalix.salatenglish.util.SalaatUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest extends WithSalaatServer {

    /**
     * Milliseconds in one day, 86,400,000; added wherever an expected alarm time moves to the next
     * day.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final Context context = RuntimeEnvironment.getApplication();
    private final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    /**
     * Joins the app's date and time patterns with a space, the same shape built below from an
     * item's date_for and a prayer time, so expected trigger times come from the same text the app
     * is handed.
     */
    private final SimpleDateFormat alarmFormat = new SimpleDateFormat(SalaatUtil.DATE_FORMATER + " " + SalaatUtil.TIME_FORMATER);

    /**
     * Enabled state of the SalaatAlarmReceiver component, compared with the PackageManager
     * COMPONENT_ENABLED_STATE constants.
     */
    private int receiverState() {
        return context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, SalaatAlarmReceiver.class));
    }

    /**
     * Alarms the shadow AlarmManager holds at this moment; cancelled ones drop out, so the list
     * size counts the live alarms.
     */
    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf(alarmManager).getScheduledAlarms();
    }

    @Test
    public void alarmCheckBoxesScheduleFireAndCancelTheirAlarms() throws Exception {
        // SHOW_DONE opens the settings as on first start; setup plus idling the main looper lets
        // the fetch of the yearly times finish before today's item is read.
        Intent intent = new Intent(context, SalatSettingsActivity.class).putExtra(SalaatUtil.SHOW_DONE, true);
        SalatSettingsActivity settings = Robolectric.buildActivity(SalatSettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Items today = SalaatUtil.getTodaysSalaat(context);

        settings.findViewById(R.id.fajrAlarm).performClick();
        assertTrue(PrefUtil.getFajrSalat(context));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, receiverState());
        assertEquals(1, alarms().size());
        long fajr = alarmFormat.parse(today.getDate_for() + " " + today.getFajr()).getTime();
        // A fajr time that is past, or less than two minutes (120,000 ms) ahead, is expected a day
        // later: with fajr at 5:02 and now 5:01 the gap is 60,000 ms, so the trigger is fajr +
        // DAY.
        long expected = fajr - System.currentTimeMillis() > 2 * 60 * 1000 ? fajr : fajr + DAY;
        assertEquals(expected, alarms().get(0).getTriggerAtMs());
        // Using -1 as the default makes a missing ALARM_TYPE extra fail instead of matching.
        assertEquals(SalaatUtil.FAZR_ALARM, shadowOf(alarms().get(0).operation).getSavedIntent().getIntExtra(SalaatUtil.ALARM_TYPE, -1));

        settings.findViewById(R.id.ishaAlarm).performClick();
        assertEquals(2, alarms().size());
        // Unchecking fajr leaves only the isha alarm, so the receiver must stay enabled while any
        // one alarm is on.
        settings.findViewById(R.id.fajrAlarm).performClick();
        assertEquals(1, alarms().size());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, receiverState());
        // The saved broadcast intent is handed straight to the receiver instead of waiting for the
        // alarm, and the receiver is expected to start AlarmActivity naming that prayer.
        new SalaatAlarmReceiver().onReceive(context, shadowOf(alarms().get(0).operation).getSavedIntent());
        AlarmActivity alarmActivity = ScreensTest.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), AlarmActivity.class);
        assertEquals("Isha", ((TextView) alarmActivity.findViewById(R.id.salatTextView)).getText().toString());
        alarmActivity.findViewById(R.id.left_rl).performClick();
        assertTrue(alarmActivity.isFinishing());

        // With no box left checked, no alarm may remain and the receiver must be disabled.
        settings.findViewById(R.id.ishaAlarm).performClick();
        assertEquals(0, alarms().size());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, receiverState());
    }

    @Test
    public void setAlarmMovesPastAndImminentTimesToNextDayAndSkipsUnreadable() throws Exception {
        long now = System.currentTimeMillis();
        // Each pair is a time and the shift expected on its trigger: an hour ago and one minute
        // ahead both move a day on, while an hour ahead stays as it is.
        long[][] cases = {{now - 60 * 60 * 1000, DAY}, {now + 60 * 1000, DAY}, {now + 60 * 60 * 1000, 0}};
        // One PendingIntent serves every case, so each setAlarm replaces the earlier alarm, as
        // AlarmManager does for an equal PendingIntent, and index 0 holds the latest one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, SalaatAlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        for (long[] timeAndShift : cases) {
            String time = alarmFormat.format(new Date(timeAndShift[0]));
            SalaatUtil.setAlarm(context, alarmManager, pendingIntent, time);
            // The expected value parses the formatted string back rather than using the raw
            // millisecond, so any precision the pattern drops is dropped on both sides; the time
            // string doubles as the failure message.
            assertEquals(time, alarmFormat.parse(time).getTime() + timeAndShift[1], alarms().get(0).getTriggerAtMs());
        }
        alarmManager.cancel(pendingIntent);
        // A time with no date part, unlike the strings above, is expected to be skipped and to
        // leave no alarm.
        SalaatUtil.setAlarm(context, alarmManager, pendingIntent, "5:02 am");
        assertEquals(0, alarms().size());
    }

    @Test
    public void bootLeavesReceiverEnabledOnlyWhileAnAlarmIsOn() {
        // The boot broadcast goes to the receiver directly: with isha on, the receiver stays
        // enabled; with isha off again, the only alarm this test turns on, it must be disabled.
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        PrefUtil.setIshaSalat(context, true);
        new SalaatAlarmReceiver().onReceive(context, boot);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, receiverState());
        PrefUtil.setIshaSalat(context, false);
        new SalaatAlarmReceiver().onReceive(context, boot);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, receiverState());
    }
}
