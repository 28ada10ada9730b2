package com.bridalix.salatenglish.Activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bridalix.salatenglish.Apis.Model.Items;
import com.bridalix.salatenglish.Apis.Model.SalaatTime;
import com.bridalix.salatenglish.Apis.SalaatApis;
import com.bridalix.salatenglish.BaseActionBarActivity;
import com.bridalix.salatenglish.BroadcastReceivers.SalaatAlarmReceiver;
import com.bridalix.salatenglish.R;
import com.bridalix.salatenglish.util.PrefUtil;
import com.bridalix.salatenglish.util.SalaatUtil;
import com.google.gson.Gson;

public class SalatSettingsActivity extends BaseActionBarActivity {
    private Intent alarmIntent;
    private Items todaysSalat = null;
    private boolean showDone = false;
    private String[] standardArray = {"Egyptian General Authority of Survey",
            "University Of Islamic Sciences, Karachi (Shafi)",
            "University Of Islamic Sciences, Karachi (Hanafi)",
            "Islamic Circle of North America",
            "Muslim World League",
            "Umm Al-Qura",
            "Fixed Isha"};
    private boolean stanrdardChanged = false;
    private boolean countryChanged = false;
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
        showDone = getIntent().getBooleanExtra("show_done", false);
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
        alarmIntent = new Intent(SalatSettingsActivity.this, SalaatAlarmReceiver.class);
        todaysSalat = SalaatUtil.getTodaysSalaat(SalatSettingsActivity.this);
        populateView();
    }

    @Override
    public void clickLeftButton(View v) {
        finish();
    }

    @Override
   public void clickRightButton(View v) {
        startActivity(new Intent(SalatSettingsActivity.this, SalatActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!showDone) {
            super.onBackPressed();
        }
    }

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

    private void resetTasbihMethod() {
        ((ImageView) findViewById(R.id.generalMethod)).setImageResource(R.drawable.tik_box);
        ((ImageView) findViewById(R.id.allahuakbarMethod)).setImageResource(R.drawable.tik_box);
        ((ImageView) findViewById(R.id.alhamdulliahMethod)).setImageResource(R.drawable.tik_box);
        ((ImageView) findViewById(R.id.subhanallahMethod)).setImageResource(R.drawable.tik_box);
    }

    private void populateView() {

        if (todaysSalat == null) {
        }
    }

    private void callApi() {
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
        i.putExtra("TITLE", getResources().getString(R.string.givequran_title));
        i.putExtra("URL", getResources().getString(R.string.give_a_quran_url));
        startActivity(i);
    }

    private class GetSalaatTime extends AsyncTask<String, Void, String> {
        SalaatTime salaatTime = null;
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(SalatSettingsActivity.this, "", "Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            int standard = PrefUtil.getSelectStandard(SalatSettingsActivity.this);
            String selectedCountry = PrefUtil.getUserCountry(SalatSettingsActivity.this);
            if (selectedCountry == null)
                selectedCountry = "bangladesh";
            else
                selectedCountry = selectedCountry.toLowerCase().replaceAll(" ", "");

            salaatTime = SalaatApis.getInstance().getSalaatTime(selectedCountry + "/yearly/" + (standard + 1) + ".json");
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            if (salaatTime != null) {
                PrefUtil.setYearlySalat(SalatSettingsActivity.this, new Gson().toJson(salaatTime));
                todaysSalat = SalaatUtil.getTodaysSalaat(SalatSettingsActivity.this);
                populateView();
            }
        }
    }
}
