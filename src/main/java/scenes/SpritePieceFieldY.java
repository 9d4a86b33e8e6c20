/*
 * A bitmap piece drawn through a matrix with a shared paint. fTurnOn places it at a point with a
 * random start angle. Each fOnUpdate then spins it 1.9 degrees and moves it diagonally in its own
 * rotated frame, so it drifts along a curve, and fDrawSprite paints it.
 */
package scenes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import myLib.SizeY;

public class SpritePieceFieldY {
    protected float mXPos;
    protected float mYPos;

    protected Bitmap mBitmap;
    protected Matrix mMatrix;
    protected Paint mPaint;

    protected float mSpeedTranslate;
    protected float mRotation;

    public SpritePieceFieldY(Bitmap bitmap, Paint paint)
    {
        mBitmap = bitmap;
        mMatrix = new Matrix();
        mPaint = paint;

        // Speed is one twelfth of the display width per unit of deltaTime, e.g. 1080 px wide gives
        // 90 px.
        mSpeedTranslate = SizeY.DISPLAY_WIDTH/12.0f;
    }


    public void fOnStart()
    {
    }

    public void fTurnOn(float x, float y)
    {
        mXPos = x;
        mYPos = y;

        mRotation = 0;

        mMatrix.reset();
        // Translating first and then rotating in local space turns the bitmap about its top-left
        // corner, which sits at (x, y).
        mMatrix.preTranslate(x, y);
        mMatrix.preRotate(SizeY.fNextInt(360));
    }

    public void fOnUpdate(float deltaTime)
    {
        // mXPos and mYPos only advance one pixel per update; drawing uses mMatrix alone.
        mXPos = mXPos + 1;
        mYPos = mYPos + 1;

        mMatrix.preRotate(1.9f);
        float dT = mSpeedTranslate*deltaTime;
        mMatrix.preTranslate(dT, dT);
    }

    public void fDrawSprite(Canvas canvas)
    {
        canvas.drawBitmap(mBitmap, mMatrix, mPaint);
    }
}
