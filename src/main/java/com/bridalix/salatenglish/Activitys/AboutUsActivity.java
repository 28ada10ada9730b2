/*
 * Shows the text of the about.txt asset under an action bar with a back button that closes the
 * screen. onCreate sets the layout before calling the base onCreate, which needs it to find the
 * action bar views. initContentsArea then reads the asset through loadAssetTextAsString and puts
 * the result into the text view.
 */
package com.bridalix.salatenglish.Activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bridalix.salatenglish.BaseActionBarActivity;
import com.bridalix.salatenglish.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AboutUsActivity extends BaseActionBarActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_us);
        super.onCreate(savedInstanceState);
        initContentsArea();
    }

    @Override
    public void clickLeftButton(View v) {
        finish();
    }

    @Override
    public void clickRightButton(View v) {

    }

    private void initContentsArea() {
        setActionBarTitle(getString(R.string.aboutus_title));
        setLeftImageButton(R.drawable.back);
        String about = loadAssetTextAsString(AboutUsActivity.this, "about.txt");
        // A failed read returns null, so an empty string is shown in its place.
        if (about == null) {
            about = "";
        }
        TextView textView = (TextView) findViewById(R.id.textView);
        textView.setText(about);
    }

    /**
     * Joins the lines with '\n' between them and none at the end, so "a\r\nb\n" becomes "a\nb" and
     * an empty file gives "". Any IOException is printed and null is returned, and the reader is
     * closed in finally either way.
     */
    private String loadAssetTextAsString(Context context, String name) {
        BufferedReader in = null;
        try {
            StringBuilder buf = new StringBuilder();
            InputStream is = context.getAssets().open(name);
            in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String str;
            boolean isFirst = true;
            while ((str = in.readLine()) != null) {
                if (isFirst)
                    isFirst = false;
                else
                    buf.append('\n');
                buf.append(str);
            }
            return buf.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

}
