/*
 * A spinning bitmap piece that fades out, with its own paint. fTurnOn places it with a random
 * angle and alpha 200 and marks it moving. fOnUpdate spins and drifts it, and after a 0.5 delay
 * lowers alpha by 450 per unit of deltaTime until the alpha reaches zero, which stops the piece.
 * fDrawSprite draws only while moving and returns that flag.
 */
package scenes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import myLib.SizeY;

public class SpritePieceTestY {
    protected float mRotation;
    /**
     * Time left before fading starts, counted down from 0.5 by each update.
     */
    protected float mTimeToAlpha;
    /**
     * Kept as a float so small per-frame decreases add up; only the int cast reaches the paint.
     */
    protected float mAlpha;
    protected float mSpeedTranslate;
    protected Paint mPaint;

    protected Bitmap mBitmap;
    protected Matrix mMatrix;

    private boolean mAnimationIsMoving;

    public SpritePieceTestY(Bitmap bitmap)
    {
        mBitmap = bitmap;
        mMatrix = new Matrix();
        mPaint = new Paint();
        mSpeedTranslate = SizeY.DISPLAY_WIDTH/12.0f;
    }

    public boolean fGetIsAnimationMoving() { return mAnimationIsMoving; }
    public void fSetAnimationMovingIs(boolean value) { mAnimationIsMoving = value; }

    public void fOnStart()
    {
        fSetAnimationMovingIs(false);
    }

    public void fTurnOn(float x, float y)
    {
        mRotation = 0;
        mMatrix.reset();
        mMatrix.preTranslate(x, y);
        mMatrix.preRotate(SizeY.fNextInt(360));

        mAlpha = 200;
        mTimeToAlpha = 0.5f;
        mPaint.setAlpha((int)mAlpha);

        fSetAnimationMovingIs(true);
    }

    public void fOnUpdate(float deltaTime)
    {
        if (mAnimationIsMoving) {
            mMatrix.preRotate(1.9f);
            float dT = mSpeedTranslate * deltaTime;
            mMatrix.preTranslate(dT, dT);

            mTimeToAlpha = mTimeToAlpha - deltaTime;
            if (mTimeToAlpha < 0)
            {
                // Example: starting at 200 and losing 450 per unit, fading takes about 0.44 units,
                // so the piece stops about 0.94 units after fTurnOn.
                mAlpha = mAlpha - 450*deltaTime;
                int newAlpha = (int)mAlpha;
                // At zero or below the paint keeps its last positive alpha; clearing the flag ends
                // drawing instead.
                if (newAlpha > 0)
                    mPaint.setAlpha(newAlpha);
                else
                {
                    fSetAnimationMovingIs(false);
                }
            }
        }
    }

    public boolean fDrawSprite(Canvas canvas)
    {
        if (mAnimationIsMoving)
            canvas.drawBitmap(mBitmap, mMatrix, mPaint);
        return mAnimationIsMoving;
    }
}
