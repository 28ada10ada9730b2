/*
 * Shows the name of the salaat an alarm is for. The alarm type from the intent indexes the
 * salat_names array, and the action bar's back button closes the screen.
 */
package com.bridalix.salatenglish.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bridalix.salatenglish.BaseActionBarActivity;
import com.bridalix.salatenglish.R;
import com.bridalix.salatenglish.util.SalaatUtil;

public class AlarmActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_alarm);
        super.onCreate(savedInstanceState);
        initContentsArea();
    }

    private void initContentsArea() {
        setActionBarTitle(getString(R.string.alarm_title));
        setLeftImageButton(R.drawable.back);
        // With no extra, FAZR_ALARM is used. The value indexes salat_names, so it must be below
        // that array's length, or the lookup throws ArrayIndexOutOfBoundsException.
        int alarmType = getIntent().getIntExtra(SalaatUtil.ALARM_TYPE, SalaatUtil.FAZR_ALARM);
        ((TextView) findViewById(R.id.salatTextView)).setText(getResources().getStringArray(R.array.salat_names)[alarmType]);
    }

    @Override
    public void clickLeftButton(View v) {
        // Back finishes only this activity.
        finish();
    }

    /**
     * The right button has no action here.
     */
    @Override
    public void clickRightButton(View v) {

    }
}
