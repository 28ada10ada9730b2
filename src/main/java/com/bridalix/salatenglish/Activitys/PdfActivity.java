/*
 * Opens one numbered PDF asset chosen by the PARA_INDEX extra and shows it in a swipeable PDF
 * view, under a titled action bar with a back button. onCreate works out the file name and the
 * title suffix first, and initContentsArea then uses them.
 */
package com.bridalix.salatenglish.Activitys;

import android.os.Bundle;
import android.view.View;

import com.bridalix.salatenglish.BaseActionBarActivity;
import com.bridalix.salatenglish.R;
import com.joanzapata.pdfview.PDFView;

public class PdfActivity extends BaseActionBarActivity{


    private String mFileName = "";
    private String mFileNamePrefix = "";
    private int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pdf);
        super.onCreate(savedInstanceState);
        mIndex = getIntent().getIntExtra("PARA_INDEX", 0);
        // The extra is zero-based, so position 0 becomes file number 1. Numbers below 10 get a
        // leading zero: 0 gives "Para-01.pdf" and title suffix "01", while 9 gives "Para-10.pdf".
        mIndex = mIndex + 1;
        if (mIndex < 10) {
            mFileNamePrefix = "0";
        }

        mFileName = "Para-" + mFileNamePrefix + mIndex + ".pdf";
        initContentsArea();
    }


    private void initContentsArea() {
        setActionBarTitle(getString(R.string.pdf_title) + " - " + mFileNamePrefix + mIndex);
        setLeftImageButton(R.drawable.back);
        PDFView pdfView = (PDFView) findViewById(R.id.pdfview);
        pdfView.fromAsset(mFileName)
                .defaultPage(1)
                .showMinimap(false)
                .enableSwipe(true)
                .load();

    }

    @Override
    public void clickLeftButton(View v) {
            finish();
    }

    @Override
    public void clickRightButton(View v) {

    }
}
