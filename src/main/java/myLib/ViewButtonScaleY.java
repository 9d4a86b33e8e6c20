/*
 * An image button that shrinks to 97% of its size while pressed and calls the subclass's fAction
 * only when the press is released inside the view. onTouchEvent keeps one flag for the gesture. A
 * press sets the flag and shrinks the view, and a move outside the width or height clears the flag
 * and restores the scale. A release restores the scale and fires fAction only if the flag is still
 * set. Every scale it sets is multiplied by a mirror factor of -1 or 1, so a flipped button stays
 * flipped through the press animation.
 */
package myLib;

import android.graphics.Bitmap;
import android.view.MotionEvent;

public abstract class ViewButtonScaleY extends ViewSingleY {
    private boolean mIsClicked;
    private float mMirrorScaleX = 1;
    private float mMirrorScaleY = 1;

    public ViewButtonScaleY(String pImage) {
        super(pImage, false);
    }

    public ViewButtonScaleY(Bitmap pImage) {
        super(pImage);
    }

    public void fSetMirrorScaleX(boolean pValue) {
        // The flip is applied to the current scale at once, while the press and release scales are
        // rebuilt later from the stored factor alone.
        mMirrorScaleX = pValue ? -1 : 1;
        setScaleX(getScaleX() * mMirrorScaleX);
    }

    public void fSetMirrorScaleY(boolean pValue) {
        mMirrorScaleY = pValue ? -1 : 1;
        setScaleY(getScaleY() * mMirrorScaleY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent pMotionEvent) {
        switch (pMotionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsClicked = true;
                fActionTouchDown();
                break;
            case MotionEvent.ACTION_UP:
                if (mIsClicked) {
                    mIsClicked = false;
                    fActionTouchUp();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (pMotionEvent.getX() > getWidth() || pMotionEvent.getX() < 0 || pMotionEvent.getY() > getHeight() || pMotionEvent.getY() < 0) {
                    if (mIsClicked) {
                        mIsClicked = false;
                        fActionTouchDragged();
                    }
                }
                break;

            default:
                break;
        }
        // Returns true for every action so the view keeps receiving the move and release events of
        // the gesture.
        return true;
    }

    protected void fActionTouchDown(){
        setScaleX(mMirrorScaleX*0.97f);
        setScaleY(mMirrorScaleY*0.97f);
    }

    protected void fActionTouchUp(){
        setScaleX(mMirrorScaleX*1f);
        setScaleY(mMirrorScaleY*1f);
        fAction();
    }

    protected void fActionTouchDragged(){
        setScaleX(mMirrorScaleX*1f);
        setScaleY(mMirrorScaleY*1f);
    }

    public abstract void fAction();
}
