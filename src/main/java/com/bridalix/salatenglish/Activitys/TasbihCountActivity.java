/*
 * Runs a tasbih counter screen with four counters picked from a spinner, each saved in its own
 * preference through PrefUtil. initContentsArea picks the starting counter from the stored tasbih
 * setting. selectCounter then loads that counter's saved value into mTasBihCount, and
 * upDateCounter wraps it, saves it back and shows it. Spinner changes repeat that load-then-update
 * pair, the count button adds one before updating, and the reset button sets zero before updating.
 * mSelectedMethod and mTasBihCount are the shared state: selectCounter must set both before
 * upDateCounter runs, because upDateCounter uses mSelectedMethod to choose the limit and the key
 * to write.
 */
package com.bridalix.salatenglish.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.bridalix.salatenglish.BaseActionBarActivity;
import com.bridalix.salatenglish.R;
import com.bridalix.salatenglish.util.PrefUtil;
import com.bridalix.salatenglish.util.SalaatUtil;

public class TasbihCountActivity extends BaseActionBarActivity {

    /**
     * Value of the counter on screen, loaded by selectCounter and written to the active counter's
     * preference by every upDateCounter call.
     */
    private int mTasBihCount = 0;

    /**
     * Index 0 to 3 of the active counter, matching the spinner position; upDateCounter uses it to
     * pick the wrap limit and the preference key.
     */
    private int mSelectedMethod = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place when
        // BaseActionBarActivity's onCreate runs.
        setContentView(R.layout.activity_tasbih_count);
        super.onCreate(savedInstanceState);

        initContentsArea();
    }

    private void initContentsArea() {

        setActionBarTitle(getString(R.string.tasbih_count));
        setLeftImageButton(R.drawable.back);

        Spinner spinner = (Spinner) findViewById(R.id.spinner);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this, R.array.tasbih_methods_array, R.layout.spinner_item);

        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The stored setting is reversed into a spinner position: 0 gives position 3 (general) and
        // 3 gives position 0; only stored values 0 to 3 land on a case that selectCounter handles.
        int position = 3 - PrefUtil.getTasbihSettings(this);
        spinner.setSelection(position);

        // Loads the chosen counter's saved value, then upDateCounter shows it and saves it again,
        // wrapped to zero if it is over that counter's limit.
        selectCounter(position);
        upDateCounter();

        SalaatUtil.changeTriangleColorOfSpinner(spinner, TasbihCountActivity.this);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Switching counters reloads the new counter's saved value; the old counter's
                // value was already saved on its last update. If the spinner reports its initial
                // selection here, the same stored count is simply reloaded.
                selectCounter(position);
                upDateCounter();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        findViewById(R.id.counterButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds one and then upDateCounter wraps and saves, so the preference is
                // written on every tap.
                mTasBihCount++;
                upDateCounter();
            }
        });

        findViewById(R.id.counterResetButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mTasBihCount = 0;
                upDateCounter();
            }
        });
    }

    @Override
    public void clickLeftButton(View v) {
        finish();
    }

    @Override
    public void clickRightButton(View v) {

    }

    private void upDateCounter() {

        // Counts wrap to zero once they pass the limit: Subhanallah and Alhamdulillah keep 0 to
        // 33, Allahu Akbar keeps 0 to 34, and the general counter has no limit. For example, 33
        // plus one tap gives 34, which is over 33, so it becomes 0 before saving.
        switch (mSelectedMethod) {
            case 0:
                //subhanallah
                if (mTasBihCount > 33) {
                    mTasBihCount = 0;
                }
                PrefUtil.setSubhanallahCount(TasbihCountActivity.this, mTasBihCount);
                break;

            case 1:
                //alhamdulillah
                if (mTasBihCount > 33) {
                    mTasBihCount = 0;
                }
                PrefUtil.setAlhamdulillahCount(TasbihCountActivity.this, mTasBihCount);
                break;
            case 2:
                //allahu akbar
                if (mTasBihCount > 34) {
                    mTasBihCount = 0;
                }
                PrefUtil.setAllahuAkbarCount(TasbihCountActivity.this, mTasBihCount);
                break;
            case 3:
                //general
                PrefUtil.setGeneralTasbihCount(TasbihCountActivity.this, mTasBihCount);
                break;
        }

        ((TextView) findViewById(R.id.counterTextView)).setText("" + mTasBihCount);
    }

    private void selectCounter(int position) {

        // Positions outside 0 to 3 match no case and leave both fields as they were.
        switch (position) {
            case 0:
                //subhanallah
                mSelectedMethod = 0;
                mTasBihCount = PrefUtil.getSubhanallahCount(TasbihCountActivity.this);
                break;

            case 1:
                //alhamdulillah
                mSelectedMethod = 1;
                mTasBihCount = PrefUtil.getAlhamdulillahCount(TasbihCountActivity.this);
                break;
            case 2:
                //allahu akbar
                mSelectedMethod = 2;
                mTasBihCount = PrefUtil.getAllahuAkbarCount(TasbihCountActivity.this);
                break;
            case 3:
                //general
                mSelectedMethod = 3;
                mTasBihCount = PrefUtil.getGeneralTasbihCount(TasbihCountActivity.this);
                break;
        }
    }
}
