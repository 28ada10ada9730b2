/*
 * Lets the user pick a prayer-time calculation standard, a country, a tasbih method and which of
 * five prayers raise alarms, saving each choice through PrefUtil. A change of standard or country
 * runs GetSalaatTime, which downloads a yearly timetable, stores it as JSON and reloads today's
 * entry. populateView then lists today's five times and schedules or cancels one alarm per prayer.
 * When opened with SHOW_DONE, it fetches at once, shows a Done button instead of back, and ignores
 * the back key.
 */
package com.bridalix.salatenglish.Activitys;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.bridalix.salatenglish.Apis.Model.Items;
import com.bridalix.salatenglish.Apis.Model.SalaatTime;
import com.bridalix.salatenglish.Apis.SalaatApis;
import com.bridalix.salatenglish.BaseActionBarActivity;
import com.bridalix.salatenglish.BroadcastReceivers.SalaatAlarmReceiver;
import com.bridalix.salatenglish.R;
import com.bridalix.salatenglish.adapters.SalatTimeAdapter;
import com.bridalix.salatenglish.util.PrefUtil;
import com.bridalix.salatenglish.util.SalaatUtil;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

public class SalatSettingsActivity extends BaseActionBarActivity {
    private Intent alarmIntent;
    private Items todaysSalat = null;
    private boolean showDone = false;
    /**
     * Position in this array is the saved standard index, and the API path uses index plus one, so
     * "Muslim World League" at index 4 requests "…/yearly/5.json"; reordering entries changes
     * which file is fetched.
     */
    private String[] standardArray = {"Egyptian General Authority of Survey",
            "University Of Islamic Sciences, Karachi (Shafi)",
            "University Of Islamic Sciences, Karachi (Hanafi)",
            "Islamic Circle of North America",
            "Muslim World League",
            "Umm Al-Qura",
            "Fixed Isha"};
    /**
     * Set by the spinner listener and cleared by callApi only once a fetch has actually started.
     */
    private boolean stanrdardChanged = false;
    private boolean countryChanged = false;
    /**
     * The spinner reports a selection once after its initial setSelection; these flags swallow
     * that first callback so restoring the saved value neither rewrites preferences nor triggers a
     * download.
     */
    protected boolean autoStandardSelected = true;
    protected boolean autoCountrySelected = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_salat_settings);
        super.onCreate(savedInstanceState);

        initContentsArea();
    }

    private void initContentsArea() {
        setActionBarTitle(getString(R.string.salatsettings_title));
        // SplashActivity sets this extra on the very first launch.
        showDone = getIntent().getBooleanExtra(SalaatUtil.SHOW_DONE, false);
        if (showDone) {
            setRightTextView(getString(R.string.done));
            if (SalaatUtil.isNetworkAvailable(SalatSettingsActivity.this)) {
                new GetSalaatTime().execute();
            } else {
                SalaatUtil.isNetworkAvailableDialog(this);
            }
        } else {
            setLeftImageButton(R.drawable.back);
        }
        resetTasbihMethod();
        // resetTasbihMethod runs first, so a saved value outside 0 to 3 leaves every box unticked.
        switch (PrefUtil.getTasbihSettings(this)) {
            case 0:
                ((ImageView) findViewById(R.id.generalMethod)).setImageResource(R.drawable.tik);
                break;
            case 1:
                ((ImageView) findViewById(R.id.allahuakbarMethod)).setImageResource(R.drawable.tik);
                break;
            case 2:
                ((ImageView) findViewById(R.id.alhamdulliahMethod)).setImageResource(R.drawable.tik);
                break;
            case 3:
                ((ImageView) findViewById(R.id.subhanallahMethod)).setImageResource(R.drawable.tik);
                break;
        }
        initSpinner(R.id.standardSpinner, standardArray, PrefUtil.getSelectStandard(this));
        String[] countryArray = getResources().getStringArray(R.array.country_array);
        // indexOf gives -1 when the saved country is null or not in the list; Math.max clamps that
        // to 0 so the first country is shown.
        initSpinner(R.id.countrySpinner, countryArray,
                Math.max(0, Arrays.asList(countryArray).indexOf(PrefUtil.getUserCountry(this))));
        ((CheckBox) findViewById(R.id.fajrAlarm)).setChecked(PrefUtil.getFajrSalat(this));
        ((CheckBox) findViewById(R.id.zuhrAlarm)).setChecked(PrefUtil.getZuhrSalat(this));
        ((CheckBox) findViewById(R.id.asrAlarm)).setChecked(PrefUtil.getAsrSalat(this));
        ((CheckBox) findViewById(R.id.maghribAlarm)).setChecked(PrefUtil.getMaghribSalat(this));
        ((CheckBox) findViewById(R.id.ishaAlarm)).setChecked(PrefUtil.getIshaSalat(this));
        alarmIntent = new Intent(SalatSettingsActivity.this, SalaatAlarmReceiver.class);
        // Null when no yearly timetable is stored yet, in which case populateView does nothing
        // until a fetch succeeds.
        todaysSalat = SalaatUtil.getTodaysSalaat(SalatSettingsActivity.this);
        populateView();
    }

    @Override
    public void clickLeftButton(View v) {
        finish();
    }

    /**
     * Done leads to the main prayer screen and removes this screen from the back stack.
     */
    @Override
   public void clickRightButton(View v) {
        startActivity(new Intent(SalatSettingsActivity.this, SalatActivity.class));
        finish();
    }

    /**
     * In first-run mode the back key is swallowed, so the user can only leave through Done.
     */
    @Override
    public void onBackPressed() {
        if (!showDone) {
            super.onBackPressed();
        }
    }

    /**
     * The numbers stored here (0 to 3) must match the cases that restore the tick in
     * initContentsArea.
     */
    public void onTasbihMethodClicked(View view) {
        resetTasbihMethod();
        switch (view.getId()) {
            case R.id.subhanallahMethod:
                PrefUtil.setTasbihSettings(this, 3);
                ((ImageView) findViewById(R.id.subhanallahMethod)).setImageResource(R.drawable.tik);
                break;
            case R.id.alhamdulliahMethod:
                PrefUtil.setTasbihSettings(this, 2);
                ((ImageView) findViewById(R.id.alhamdulliahMethod)).setImageResource(R.drawable.tik);
                break;
            case R.id.allahuakbarMethod:
                PrefUtil.setTasbihSettings(this, 1);
                ((ImageView) findViewById(R.id.allahuakbarMethod)).setImageResource(R.drawable.tik);
                break;
            case R.id.generalMethod:
                PrefUtil.setTasbihSettings(this, 0);
                ((ImageView) findViewById(R.id.generalMethod)).setImageResource(R.drawable.tik);
                break;
        }
    }

    /**
     * After saving the checkbox, the receiver is toggled and populateView reschedules or cancels
     * all five alarms, so unticking a prayer takes effect immediately.
     */
    public void onAlarmClicked(View view) {
        boolean isChecked = ((CheckBox) view).isChecked();
        switch (view.getId()) {
            case R.id.fajrAlarm:
                PrefUtil.setFajrSalat(this, isChecked);
                break;
            case R.id.zuhrAlarm:
                PrefUtil.setZuhrSalat(this, isChecked);
                break;
            case R.id.asrAlarm:
                PrefUtil.setAsrSalat(this, isChecked);
                break;
            case R.id.maghribAlarm:
                PrefUtil.setMaghribSalat(this, isChecked);
                break;
            case R.id.ishaAlarm:
                PrefUtil.setIshaSalat(this, isChecked);
                break;
        }
        SalaatUtil.enableOrDisableBroadCastReceiver(this);
        populateView();
    }

    private void initSpinner(int spinnerId, String[] items, int selection) {
        Spinner spinner = (Spinner) findViewById(spinnerId);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, items);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(selection);
        SalaatUtil.changeTriangleColorOfSpinner(spinner, this);
        // One listener serves both spinners and tells them apart by the parent's view id; any
        // spinner other than the standard one is treated as the country spinner.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getId() == R.id.standardSpinner) {
                    if (autoStandardSelected) {
                        autoStandardSelected = false;
                        return;
                    }
                    PrefUtil.setSelectStandard(SalatSettingsActivity.this, position);
                    stanrdardChanged = true;
                } else {
                    if (autoCountrySelected) {
                        autoCountrySelected = false;
                        return;
                    }
                    // The country is saved as its display text, which is matched back with indexOf
                    // when the screen reopens.
                    PrefUtil.setUserCountry(SalatSettingsActivity.this, (String) parent.getItemAtPosition(position));
                    countryChanged = true;
                }
                callApi();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void resetTasbihMethod() {
        ((ImageView) findViewById(R.id.generalMethod)).setImageResource(R.drawable.tik_box);
        ((ImageView) findViewById(R.id.allahuakbarMethod)).setImageResource(R.drawable.tik_box);
        ((ImageView) findViewById(R.id.alhamdulliahMethod)).setImageResource(R.drawable.tik_box);
        ((ImageView) findViewById(R.id.subhanallahMethod)).setImageResource(R.drawable.tik_box);
    }

    private void populateView() {

        if (todaysSalat == null) {
            return;
        }
        // This order must match the alarm type numbers, because alarmType indexes both this list
        // and alarmsOn below; the loop walks the constants from FAZR_ALARM to ISHH_ALARM as
        // positions in both.
        List<String> times = Arrays.asList(todaysSalat.getFajr(), todaysSalat.getDhuhr(),
                todaysSalat.getAsr(), todaysSalat.getMaghrib(), todaysSalat.getIsha());
        ((ListView) findViewById(R.id.salatTimeListView)).setAdapter(new SalatTimeAdapter(this, times));

        boolean[] alarmsOn = {PrefUtil.getFajrSalat(this), PrefUtil.getZuhrSalat(this),
                PrefUtil.getAsrSalat(this), PrefUtil.getMaghribSalat(this), PrefUtil.getIshaSalat(this)};
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        for (int alarmType = SalaatUtil.FAZR_ALARM; alarmType <= SalaatUtil.ISHH_ALARM; alarmType++) {
            // Using alarmType as the request code gives each prayer a distinct PendingIntent, and
            // the identical code lets cancel find the alarm set earlier; FLAG_UPDATE_CURRENT
            // refreshes the ALARM_TYPE extra on reuse.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, alarmType,
                    new Intent(alarmIntent).putExtra(SalaatUtil.ALARM_TYPE, alarmType),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if (alarmsOn[alarmType]) {
                // The alarm moment is passed as the timetable date and the prayer time joined by
                // one space.
                SalaatUtil.setAlarm(this, alarmManager, pendingIntent,
                        todaysSalat.getDate_for() + " " + times.get(alarmType));
            } else {
                alarmManager.cancel(pendingIntent);
            }
        }
    }

    private void callApi() {
        // When offline the flags stay set, so the next spinner change retries the download after
        // the dialog is shown.
        if (stanrdardChanged || countryChanged) {
            if (SalaatUtil.isNetworkAvailable(this)) {
                new GetSalaatTime().execute();
                countryChanged = false;
                stanrdardChanged = false;
            } else {
                SalaatUtil.isNetworkAvailableDialog(this);
            }
        }
    }

    public void givequranClicked(View view) {
        Intent i = new Intent(SalatSettingsActivity.this, WebViewActivity.class);
        // WebViewActivity receives its title and page address under the keys "TITLE" and "URL".
        i.putExtra("TITLE", getResources().getString(R.string.givequran_title));
        i.putExtra("URL", getResources().getString(R.string.give_a_quran_url));
        startActivity(i);
    }

    private class GetSalaatTime extends AsyncTask<String, Void, String> {
        SalaatTime salaatTime = null;
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            // The modal dialog blocks further changes while the download runs and is dismissed in
            // onPostExecute.
            progressDialog = ProgressDialog.show(SalatSettingsActivity.this, "", "Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            int standard = PrefUtil.getSelectStandard(SalatSettingsActivity.this);
            String selectedCountry = PrefUtil.getUserCountry(SalatSettingsActivity.this);
            // With no saved country the request falls back to "bangladesh"; otherwise the name is
            // lowercased with spaces removed, so "Saudi Arabia" with standard 4 becomes
            // "saudiarabia/yearly/5.json".
            if (selectedCountry == null)
                selectedCountry = "bangladesh";
            else
                selectedCountry = selectedCountry.toLowerCase().replaceAll(" ", "");

            salaatTime = SalaatApis.getInstance().getSalaatTime(selectedCountry + "/yearly/" + (standard + 1) + ".json");
            // The downloaded data reaches onPostExecute through the salaatTime field, not through
            // this return value.
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            // A null result (failed download) leaves the stored timetable, the list and the alarms
            // as they were.
            if (salaatTime != null) {
                // The whole yearly response is stored as JSON, then today's entry is read again
                // through SalaatUtil and the list and alarms are rebuilt from it.
                PrefUtil.setYearlySalat(SalatSettingsActivity.this, new Gson().toJson(salaatTime));
                todaysSalat = SalaatUtil.getTodaysSalaat(SalatSettingsActivity.this);
                populateView();
            }
        }
    }
}
