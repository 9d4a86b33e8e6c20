/*
 * An ImageView base for game objects that all sit flat in the activity's frame layout and are
 * positioned by x/y translation. getX and getY are overridden to return local coordinates. setX
 * and setY store the local value and translate the view to the parent offset plus that value. So
 * the whole position API works in group-relative space, and the fSetGlobal methods convert from
 * screen space by subtracting the offset. Visibility is the AND of the view's own flag and a flag
 * pushed down by its group. The move, scale and rotate helpers each advance one step toward a
 * target per call and report when it is reached.
 */
package myLib;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.cyveto.collorimg.GameActivityY;

public abstract class ViewY extends ImageView {
    protected int mHeight;
    protected int mWidth;
    protected float mLocalX;
    protected float mLocalY;
    /**
     * The global offset of the enclosing group, set through fSetXParent and fSetYParent, and 0
     * while no group has set it.
     */
    protected float mParentX;
    protected float mParentY;
    /**
     * This class only stores this velocity and redirects it in fChangeSpeedXYTo, and never applies
     * it to the position.
     */
    protected float mSpeedX;
    protected float mSpeedY;
    protected boolean mLocalVisible = true;
    protected boolean mParentVisible = true;

    public ViewY(int pWidth, int pHeight) {
        super(GameActivityY.SELF);
        mHeight = pHeight;
        mWidth = pWidth;
    }

    public ViewY(Bitmap pImage) {
        super(GameActivityY.SELF);
        // The bitmap's pixel size becomes the layout size used by fSelfAddOnScene.
        mHeight = pImage.getHeight();
        mWidth = pImage.getWidth();
        setImageBitmap(pImage);
    }

    public ViewY(String pImage, boolean noCopyBitmap) {
        super(GameActivityY.SELF);
        Bitmap bm = GameActivityY.fGetAssetManager().fGetBitmap(pImage, noCopyBitmap);
        mHeight = bm.getHeight();
        mWidth = bm.getWidth();
        setImageBitmap(bm);
    }

    public ViewY() {
        this(0, 0);
    }


    public float fGetX() {
        return getX();
    }

    public float fGetY() {
        return getY();
    }

    public float fGetCenterX() {
        // mWidth / 2 is integer division, so an odd width rounds down: width 25 at x 10 gives a
        // centre of 22.
        return getX() + mWidth / 2;
    }

    public float fGetCenterY() {
        return getY() + mHeight / 2;
    }

    public float fGetGlobalX() {
        return getX() + mParentX;
    }

    public float fGetGlobalY() {
        return getY() + mParentY;
    }
    public float fGetGlobalCenterX() {
        return getX() + mWidth / 2+ mParentX;
    }

    public float fGetGlobalCenterY() {
        return getY() + mHeight / 2+ mParentY;
    }

    public int fGetHeight() {
        return mHeight;
    }

    public int fGetWidth() {
        return mWidth;
    }



    public void fSetX(float pX) {
        setX(pX);
    }

    public void fSetY(float pY) {
        setY(pY);
    }

    public void fSetXY(float pX, float pY) {
        fSetX(pX);
        fSetY(pY);
    }

    public void fSetXCenter(float pX) {
        fSetX(pX - mWidth / 2);
    }

    public void fSetYCenter(float pY) {
        fSetY(pY - mHeight / 2);
    }

    public void fSetXYCenter(float pX, float pY) {
        fSetXCenter(pX);
        fSetYCenter(pY);
    }

    //only used by ViewGroupY
    protected void fSetXParent(float pX) {
        mParentX = pX;
        // Re-applying the stored local x makes the drawn translation pick up the new offset.
        setX(getX());
    }

    //only used by ViewGroupY
    protected void fSetYParent(float pY) {
        mParentY = pY;
        setY(getY());
    }


    public void fSetGlobalX(float pX) {
        // Converts screen space to local space: global 150 with an offset of 100 sets a local x of
        // 50.
        fSetX(pX - mParentX);
    }

    public void fSetGlobalY(float pY) {
        fSetY(pY - mParentY);
    }

    public void fSetGlobalCenterX(float pX) {
        fSetXCenter(pX - mParentX);
    }

    public void fSetGlobalCenterY(float pY) {
        fSetYCenter(pY - mParentY);
    }

    public void fSetImageBitmapInCenter(Bitmap pImage) {
        float x = fGetCenterX();
        float y = fGetCenterY();
        // Layout params exist only once the view has been added to a layout, and the layout size
        // follows the new bitmap before the old centre is restored.
        getLayoutParams().height = pImage.getHeight();
        getLayoutParams().width = pImage.getWidth();
        super.setImageBitmap(pImage);
        mWidth = pImage.getWidth();
        mHeight = pImage.getHeight();
        fSetXCenter(x);
        fSetYCenter(y);
        // This pair leaves the view locally visible afterwards, even if it was hidden before the
        // call.
        fSetVisible(false);
        fSetVisible(true);
    }

    @Override
    public void setX(float x) {
        mLocalX = x;
        // The view is drawn at the offset plus the local value, but getX returns only the local
        // value: with offset 100 and x 20, the view is drawn at 120 and getX returns 20.
        super.setX(mParentX + x);
    }

    @Override
    public void setY(float y) {
        mLocalY = y;
        super.setY(mParentY + y);
    }

    @Override
    public float getX() {
        return mLocalX;
    }

    @Override
    public float getY() {
        return mLocalY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent pMotionEvent) {
        return false;
    }

    protected void fOnUpdate(float pUpdateTime) {
        if (mParentVisible && mLocalVisible) {
            fUpdate(pUpdateTime);
        }
    }

    public void fSelfAddOnScene() {
        if (getParent() == null) {
            // The view is added only when it has no parent, since adding a view that already has
            // one throws, and it is given its stored width and height.
            GameActivityY.fGetFrameLayout().addView(this, mWidth, mHeight);
        }
    }

    public void fSelfRemoveOnScene() {
        if (getParent() != null) {
            GameActivityY.fGetFrameLayout().removeView(this);
        }
    }

    protected void fSetVisibleParent(boolean parentVisible) {
        mParentVisible = parentVisible;
        // INVISIBLE rather than GONE keeps the view laid out at its size while it is hidden.
        setVisibility(mLocalVisible && mParentVisible ? VISIBLE : INVISIBLE);
    }

    public void fSetVisible(boolean localVisible) {
        mLocalVisible = localVisible;
        setVisibility(mLocalVisible && mParentVisible ? VISIBLE : INVISIBLE);
    }

    public boolean fMoveXTo(float pX, float pSpeed) {
        boolean isGoingOn = true;
        // Steps the local x by pSpeed and clamps at the target once the step would reach or pass
        // it, returning true on that call. Example: from 0 toward 10 at speed 4, x goes to 4, then
        // 8, then 10, returning true on the third call. The sign of pSpeed alone picks the
        // direction, so a speed pointing away from the target lands on it at once. A speed of 0
        // below the target never arrives.
        float nextX = getX() + pSpeed;
        if (pSpeed < 0) {
            isGoingOn = nextX > pX;
            if (!isGoingOn) {
                nextX = pX;
            }
            fSetX(nextX);
        } else {
            isGoingOn = nextX < pX;
            if (!isGoingOn) {
                nextX = pX;
            }
            fSetX(nextX);
        }
        return !isGoingOn;
    }

    public boolean fMoveYTo(float pY, float pSpeed) {
        boolean isGoingOn = true;
        // Uses the same step-and-clamp rule as fMoveXTo, applied to the local y.
        float nextY = getY() + pSpeed;
        if (pSpeed < 0) {
            isGoingOn = nextY > pY;
            if (!isGoingOn) {
                nextY = pY;
            }
            fSetY(nextY);
        } else {
            isGoingOn = nextY < pY;
            if (!isGoingOn) {
                nextY = pY;
            }
            fSetY(nextY);
        }
        return !isGoingOn;
    }

    public boolean fMoveCenterXTo(float pCenterX, float pSpeed) {
        // Uses the laid-out getWidth instead of mWidth, halved with integer division.
        return fMoveXTo(pCenterX - getWidth() / 2, pSpeed);
    }

    public boolean fMoveCenterYTo(float pCenterY, float pSpeed) {
        return fMoveYTo(pCenterY - getHeight() / 2, pSpeed);
    }

    public boolean fScaleXTo(float pX, float pSpeed) {
        boolean isGoingOn = true;
        // Uses the same step-and-clamp rule as fMoveXTo, applied to scaleX.
        float nextX = getScaleX() + pSpeed;
        if (pSpeed < 0) {
            isGoingOn = nextX > pX;
            if (!isGoingOn) {
                nextX = pX;
            }
            setScaleX(nextX);
        } else {
            isGoingOn = nextX < pX;
            if (!isGoingOn) {
                nextX = pX;
            }
            setScaleX(nextX);
        }
        return !isGoingOn;
    }

    public boolean fScaleYTo(float pY, float pSpeed) {
        boolean isGoingOn = true;
        float nextY = getScaleY()+ pSpeed;
        if (pSpeed < 0) {
            isGoingOn = nextY > pY;
            if (!isGoingOn) {
                nextY = pY;
            }
            setScaleY(nextY);
        } else {
            isGoingOn = nextY < pY;
            if (!isGoingOn) {
                nextY = pY;
            }
            setScaleY(nextY);
        }
        return !isGoingOn;
    }

    public boolean fScaleTo(float pR, float pSpeed) {
        // The non-short-circuit & makes both axes step on every call, and the result is true only
        // once both have reached pR.
        return fScaleXTo(pR, pSpeed) & fScaleYTo(pR, pSpeed);
    }

    public boolean fRotateTo(float pRotation, float pSpeed) {
        boolean isGoingOn = true;
        // Rotation is not wrapped, so turning from 10 to 350 at a positive speed goes through 340
        // degrees.
        float nextRotate = getRotation()+ pSpeed;
        if (pSpeed < 0) {
            isGoingOn = nextRotate > pRotation;
            if (!isGoingOn) {
                nextRotate = pRotation;
            }
            setRotation(nextRotate);
        } else {
            isGoingOn = nextRotate < pRotation;
            if (!isGoingOn) {
                nextRotate = pRotation;
            }
            setRotation(nextRotate);
        }
        return !isGoingOn;
    }

    public void fSetSpeedXY(float pSpeedX, float pSpeedY) {
        mSpeedX = pSpeedX;
        mSpeedY = pSpeedY;
    }

    public void fChangeSpeedXYTo(float pX, float pY) {
        // Aims the stored speed at (pX, pY) from the view's local centre. Each component's sign is
        // set to match its direction, and a distance of 0 flips the sign. The component on the
        // shorter axis is then scaled by the ratio of the distances. Example: speeds (5, 5) with
        // the target 30 right and 10 down give (5, 5 × 10 / 30 ≈ 1.67).
        float x = pX - fGetCenterX();
        mSpeedX = mSpeedX * x > 0 ? mSpeedX : -mSpeedX;
        float y = pY - fGetCenterY();
        mSpeedY = mSpeedY * y > 0 ? mSpeedY : -mSpeedY;
        if (Math.abs(x) > Math.abs(y)) {
            if (x != 0) {
                mSpeedY = mSpeedY * (Math.abs(y) / Math.abs(x));
            }
        } else {
            if (y != 0) {
                mSpeedX = mSpeedX * (Math.abs(x) / Math.abs(y));
            }
        }
    }

    /**
     * Per-frame hook, called from fOnUpdate only while both visibility flags are true.
     */
    public abstract void fUpdate(float pUpdateTime);

}
