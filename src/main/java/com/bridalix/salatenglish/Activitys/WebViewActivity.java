/*
 * Shows the page at the URL intent extra in a WebView, titled with the TITLE extra, with a back
 * button that finishes the screen.
 */
package com.bridalix.salatenglish.Activitys;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.bridalix.salatenglish.BaseActionBarActivity;
import com.bridalix.salatenglish.R;

public class WebViewActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view);
        super.onCreate(savedInstanceState);
        initContentsArea();
    }

    private void initContentsArea() {
        setActionBarTitle(getIntent().getStringExtra("TITLE"));
        setLeftImageButton(R.drawable.back);
        WebView webView = (WebView) findViewById(R.id.webView);
        // The URL extra is passed to loadUrl unchecked, so the caller must put a full, valid
        // address in it.
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

    @Override
    public void clickLeftButton(View v) {
        finish();
    }

    /**
     * The right button does nothing on this screen.
     */
    @Override
    public void clickRightButton(View v) {

    }
}
