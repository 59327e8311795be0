// Stand-in for the PDF viewer library, which is not served here: it opens a bundled asset with
// Apache PDFBox, keeps the page count and title, renders each page and draws the pages one under
// the other, each scaled to the view's width.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PDFView extends View {
    private int pageCount;
    private String documentTitle;
    private final List<Bitmap> pages = new ArrayList<>();

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getDocumentTitle() {
        return documentTitle;
    }

    /**
     * Stacks every page at the view's width with no zoom or scrolling, unlike the library, which
     * renders only visible parts and lets the user scroll and zoom.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = 0;
        for (Bitmap page : pages) {
            int height = page.getHeight() * getWidth() / page.getWidth();
            canvas.drawBitmap(page, null, new Rect(0, top, getWidth(), top + height), null);
            top += height;
        }
    }

    public class Configurator {
        private final String assetName;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        /**
         * Opens and renders the whole document synchronously on the calling thread, whereas the
         * library's load() decodes in the background and renders pages on demand.
         */
        public void load() {
            try (InputStream in = getContext().getAssets().open(assetName);
                 PDDocument document = Loader.loadPDF(in.readAllBytes())) {
                pageCount = document.getNumberOfPages();
                documentTitle = document.getDocumentInformation().getTitle();
                PDFRenderer renderer = new PDFRenderer(document);
                for (int i = 0; i < pageCount; i++) {
                    BufferedImage image = renderer.renderImage(i);
                    int width = image.getWidth();
                    int height = image.getHeight();
                    int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
                    pages.add(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot open PDF asset " + assetName, e);
            }
            invalidate();
        }
    }
}
