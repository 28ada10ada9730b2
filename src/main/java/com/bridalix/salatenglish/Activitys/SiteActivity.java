/*
 * Offers links from an action bar screen with a back button. Four handlers open WebViewActivity
 * with a TITLE and a URL taken from string resources, and one opens AboutUsActivity. As on the
 * home screen, the banner image is hidden in landscape and shown in portrait when orientation
 * changes reach the activity.
 */
package com.bridalix.salatenglish.Activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bridalix.salatenglish.BaseActionBarActivity;
import com.bridalix.salatenglish.R;

public class SiteActivity extends BaseActionBarActivity {

    ImageView banner1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_site);
        super.onCreate(savedInstanceState);
        banner1 = (ImageView) findViewById(R.id.banner1);
        initContentsArea();
    }

    private void initContentsArea() {
        setActionBarTitle(getString(R.string.site_title));
        setLeftImageButton(R.drawable.back);
    }

    @Override
    public void clickLeftButton(View v) {
        finish();
    }

    @Override
    public void clickRightButton(View v) {

    }

    /**
     * Each handler is public with a single View parameter, the form an android:onClick attribute
     * in a layout calls. The TITLE and URL keys are the same ones the home screen uses for
     * WebViewActivity.
     */
    public void homeClicked(View view) {
        Intent i = new Intent(SiteActivity.this, WebViewActivity.class);
        i.putExtra("TITLE", getResources().getString(R.string.home));
        i.putExtra("URL", getResources().getString(R.string.home_url));
        startActivity(i);
    }

    public void getInvolvedClicked(View view) {
        Intent i = new Intent(SiteActivity.this, WebViewActivity.class);
        i.putExtra("TITLE", getResources().getString(R.string.get_involved));
        i.putExtra("URL", getResources().getString(R.string.get_involved_url));
        startActivity(i);
    }

    public void projectsClicked(View view) {
        Intent i = new Intent(SiteActivity.this, WebViewActivity.class);
        i.putExtra("TITLE", getResources().getString(R.string.projects));
        i.putExtra("URL", getResources().getString(R.string.testimonials_url));
        startActivity(i);
    }

    public void aboutusClicked(View view) {
        // No extras are needed, because the about screen always loads the same asset text.
        Intent i = new Intent(SiteActivity.this, AboutUsActivity.class);
        startActivity(i);
    }

    public void contactusClicked(View view) {
        Intent i = new Intent(SiteActivity.this, WebViewActivity.class);
        i.putExtra("TITLE", getResources().getString(R.string.contact_us));
        i.putExtra("URL", getResources().getString(R.string.contact_us_url));
        startActivity(i);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Other orientation values leave the banner unchanged. Nothing sets it at creation, so it
        // starts with the layout's visibility.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            banner1.setVisibility(View.GONE);
        }else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            banner1.setVisibility(View.VISIBLE);
        }
    }
}
