/*
 * A positioned bitmap with a visibility flag. The bitmap is passed in or loaded by file name from
 * the activity's asset manager. Positions are set in pixels or in relative units converted through
 * SizeY, either as the top-left corner or as the centre, where half the bitmap size is subtracted.
 * Hidden sprites neither draw nor report hits, and the empty fOnUpdate is left for subclasses to
 * override.
 */
package scenes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.cyveto.collorimg.GameActivityY;

import myLib.SizeY;

public class SpriteY {

    protected float mXPos;
    protected float mYPos;

    protected Bitmap mBitmap;
    protected boolean mIsVisible = true;


    //******************************************************

    public SpriteY(Bitmap bitmap)
    {
        mBitmap = bitmap;
    }

    public SpriteY(String fileName)
    {
        mBitmap = GameActivityY.fGetAssetManager().fGetBitmap(fileName, false);
    }

    public Bitmap fGetBitmap()
    {
        return mBitmap;
    }

    public float fGetX(){ return mXPos;};
    public float fGetY() {return mYPos;}
    /**
     * getWidth()/2 is integer division, so for an odd width the centre is rounded down, e.g. width
     * 101 adds 50.
     */
    public float fGetCenterX(){ return mXPos + mBitmap.getWidth()/2;};
    public float fGetCenterY() {return mYPos + mBitmap.getHeight()/2;}

    public void fSetX(float pX){mXPos = pX;}
    public void fSetY(float pY) {mYPos = pY;}
    //****************************************************************
    public void fSetYInPixelsInCenter(float pY)
    {
        // Stores the top edge so the bitmap's vertical middle lands on pY; x is left unchanged.
        mYPos = pY - mBitmap.getHeight()/2;
    }

    public void fSetIsVisible(boolean value)
    {
        mIsVisible = value;
    }

    public void fOnUpdate(float deltaTime)
    {

    }

    public void fSetXYRelativeStandart(float xPos, float yPos)
    {
        // SizeY converts the relative values to pixels; this sets the top-left corner, unlike
        // fSetXYRelativeInCenter.
        mXPos = SizeY.fGetPositionX(xPos);
        mYPos = SizeY.fGetPositionY(yPos);
    }

    public void fSetXYInPixelsStandart(float xPos, float yPos)
    {
        mXPos = xPos;
        mYPos = yPos;
    }

    public void fSetXYInPixelsInCenter(float xPos, float yPos)
    {
        mXPos = xPos - mBitmap.getWidth()/2;
        mYPos = yPos - mBitmap.getHeight()/2;
    }
    public void fSetXYRelativeInCenter(float xPos, float yPos)
    {
        mXPos = SizeY.fGetPositionX(xPos) - mBitmap.getWidth()/2;
        mYPos = SizeY.fGetPositionY(yPos) - mBitmap.getHeight()/2;
    }

    public boolean fCheckOnHitting(float xPos, float yPos)
    {
        // Strict comparisons make a point exactly on an edge a miss.
        if (mIsVisible)
            return (xPos > mXPos && xPos < mXPos + mBitmap.getWidth() && yPos > mYPos && yPos < mYPos + mBitmap.getHeight());
        else
            return false;
    }
    public void fDrawSprite(Canvas canvas, Paint paint)
    {
        if (mIsVisible)
            canvas.drawBitmap(mBitmap,mXPos, mYPos, paint);
    }

    /**
     * Only the matrix places this draw, so mXPos and mYPos are ignored here, as they are in the
     * explicit-position overload below.
     */
    public void fDrawSprite(Canvas canvas, Matrix matrix, Paint paint)
    {
        if (mIsVisible)
            canvas.drawBitmap(mBitmap, matrix, paint);
    }
    public void fDrawSprite(Canvas canvas, float xPos, float yPos,  Paint paint)
    {
        if (mIsVisible)
            canvas.drawBitmap(mBitmap,xPos, yPos, paint);
    }
    //********************************************
}
