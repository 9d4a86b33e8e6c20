/*
 * A toggle button made of two child image views in a group, with only one of them visible at a
 * time. It starts by showing the BUT_UP image. Each press that is released without moving outside
 * the group's bounds swaps the visible image and then calls the subclass's fAction. Dragging out
 * cancels the tap.
 */
package myLib;

import android.view.MotionEvent;

public abstract class ViewButtonTwoImagesY extends ViewGroupSingleY {
    /**
     * These values index mViews and are also the values held in mCurrentButton.
     */
    public static final int BUT_DOWN = 0;
    public static final int BUT_UP = 1;

    private ViewY[] mViews;
    private boolean mIsClicked;
    private int mCurrentButton;

    public ViewButtonTwoImagesY(ViewSingleY pButDown, ViewSingleY pButUp) {
        fCreateImages(pButDown, pButUp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent pMotionEvent) {
        switch (pMotionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsClicked = true;
                break;
            case MotionEvent.ACTION_UP:
                if (mIsClicked) {
                    mIsClicked = false;
                    // The image is swapped before fAction runs, so the button already shows its
                    // new state while the action executes.
                    fSetButton(mCurrentButton == BUT_DOWN ? BUT_UP : BUT_DOWN);
                    fAction();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (pMotionEvent.getX() > getWidth() || pMotionEvent.getX() < 0 || pMotionEvent.getY() > getHeight() || pMotionEvent.getY() < 0) {
                    if (mIsClicked) {
                        mIsClicked = false;
                        // Dragging out keeps the current image and skips fAction.
                        fSetButton(mCurrentButton);
                    }
                }
                break;

            default:

                break;
        }
        return true;
    }

    private void fCreateImages(ViewSingleY pButDown, ViewSingleY pButUp) {
        mViews = new ViewY[2];
        mViews[BUT_DOWN] = pButDown;
        mViews[BUT_UP] = pButUp;
        // Each child is added to the scene with the group's visibility, and the fSetButton call
        // that follows hides the BUT_DOWN image.
        fAddView(mViews[BUT_DOWN]);
        fAddView(mViews[BUT_UP]);
        fSetButton(BUT_UP);
    }

    private void fSetButton(int pButton) {
        mCurrentButton = pButton;
        for (int i = 0; i < mViews.length; i++) {
            mViews[i].fSetVisible(i == pButton);
        }

    }

    public abstract void fAction();

}
