/*
 * A concrete leaf view that passes its constructors through to ViewY and has an empty per-frame
 * update. fOnUpdate is final here, so subclasses put their per-frame logic in fUpdate.
 */
package myLib;

import android.graphics.Bitmap;

public class ViewSingleY extends ViewY {
    public ViewSingleY(String pImage, boolean noCopyBitmap) {
        super(pImage, noCopyBitmap);
    }

    public ViewSingleY(Bitmap pImage) {
        super(pImage);
    }

    public ViewSingleY(int pWidth, int pHeight) {
        super(pWidth, pHeight);
    }

    public ViewSingleY() {
        // Width and height are 0, so fSelfAddOnScene adds this view to the frame layout at 0 by 0.
        this(0, 0);
    }

    @Override
    public void fUpdate(float pUpdateTime) {
    }

    @Override
    protected final void fOnUpdate(float pUpdateTime) {
        super.fOnUpdate(pUpdateTime);
    }

    @Override
    protected void fSetVisibleParent(boolean parentVisible) {
        super.fSetVisibleParent(parentVisible);
    }
}
