/*
 * Displays the PDF asset named by the articlename extra plus ".pdf", with that same name as the
 * action bar title and a back button that closes the screen.
 */
package com.bridalix.salatenglish.Activitys;

import android.os.Bundle;
import android.view.View;

import com.bridalix.salatenglish.BaseActionBarActivity;
import com.bridalix.salatenglish.R;
import com.joanzapata.pdfview.PDFView;

public class PdfArticleActivity extends BaseActionBarActivity {

    PDFView pdfView;
    String articlename;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pdf_article);
        super.onCreate(savedInstanceState);
        articlename = getIntent().getStringExtra("articlename");
        // Runs after articlename is read, because the title comes from it.
        initContentsArea();
        // A name "Intro" loads the asset "Intro.pdf".
        pdfView = (PDFView) findViewById(R.id.pdfview);
        pdfView.fromAsset(articlename + ".pdf")
                .defaultPage(1)
                .showMinimap(false)
                .enableSwipe(true)
                .load();
    }

    private void initContentsArea() {
        setActionBarTitle(articlename);
        setLeftImageButton(R.drawable.back);
    }

    @Override
    public void clickLeftButton(View v) {
        finish();
    }

    @Override
    public void clickRightButton(View v) {

    }
}
