package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the PDFView of android-pdfview (com.joanzapata.pdfview), which no registry here serves.
 * It has only the members this app calls. load() opens the named asset, so a missing file fails as it
 * would on a phone; it renders nothing.
 */
public class PDFView extends View {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public class Configurator {

        private final String assetName;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public Configurator showMinimap(boolean showMinimap) {
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public void load() {
            try {
                InputStream in = getContext().getAssets().open(assetName);
                in.close();
            } catch (IOException e) {
                throw new RuntimeException("Asset not found: " + assetName, e);
            }
        }
    }
}
