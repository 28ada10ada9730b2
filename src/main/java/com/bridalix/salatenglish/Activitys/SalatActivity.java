/*
 * Acts as the home screen. It has an action bar with a settings button on the right and no left
 * action, plus handlers that each start another screen; the Give a Quran handler starts a
 * WebViewActivity with TITLE and URL extras. Each time the screen resumes it asks SalaatUtil to
 * enable or disable a broadcast receiver. On orientation changes it hides the banner image in
 * landscape and shows it in portrait.
 */
package com.bridalix.salatenglish.Activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bridalix.salatenglish.BaseActionBarActivity;
import com.bridalix.salatenglish.R;
import com.bridalix.salatenglish.util.SalaatUtil;

public class SalatActivity extends BaseActionBarActivity {

    ImageView banner1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_salat);
        super.onCreate(savedInstanceState);
        banner1 = (ImageView) findViewById(R.id.banner1);

        initContentsArea();
    }

    private void initContentsArea() {
        setActionBarTitle(getString(R.string.home_title));
        setRightImageButton(R.drawable.setting);
    }

    /**
     * No left button image is set on this screen, and a tap here does nothing.
     */
    @Override
    public void clickLeftButton(View v) {

    }

    @Override
    public void clickRightButton(View v) {
        SalaatUtil.gotoSettings = true;
        startActivity(new Intent(SalatActivity.this, SalatSettingsActivity.class));
    }

    /**
     * These handlers are public, return void and take one View, which is the form an
     * android:onClick attribute in a layout needs.
     */
    public void quranClicked(View view) {
        startActivity(new Intent(SalatActivity.this, QuranActivity.class));
    }

    public void salatClicked(View view) {
        startActivity(new Intent(SalatActivity.this, SalatTimeActivity.class));
    }

    public void tasbihClicked(View view) {
        startActivity(new Intent(SalatActivity.this, TasbihCountActivity.class));
    }

    public void givequranClicked(View view) {
        Intent i = new Intent(SalatActivity.this, WebViewActivity.class);
        i.putExtra("TITLE", getResources().getString(R.string.givequran_title));
        i.putExtra("URL", getResources().getString(R.string.give_a_quran_url));
        startActivity(i);
    }

    public void siteClicked(View view) {
        startActivity(new Intent(SalatActivity.this, SiteActivity.class));
    }

    public void aboutClicked(View view) {
        Intent i = new Intent(SalatActivity.this, AboutUsActivity.class);
        startActivity(i);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first start.
        SalaatUtil.enableOrDisableBroadCastReceiver(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only landscape and portrait are handled, so any other orientation value leaves the
        // banner as it is. Nothing checks the orientation at creation, so the banner starts with
        // the layout's visibility.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            banner1.setVisibility(View.GONE);
        }else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            banner1.setVisibility(View.VISIBLE);
        }
    }
}
