/*
 * A bitmap placed at a fixed position that can be hit-tested pixel by pixel and recoloured in
 * place. The bitmap constructor wraps the bitmap in a canvas that fPaintByColor draws into. The
 * colour-only constructor sets neither bitmap, canvas nor position, so the hit, draw and paint
 * methods need the bitmap constructor.
 */
package scenes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;

public class SpritePieceY {

    private float mXPos;
    private float mYPos;

    private Bitmap mBitmap;
    private Canvas mCanvas;
    /**
     * Colour tag for callers; fPaintByColor neither reads nor updates it.
     */
    private int mColor;

    //*******************************
    public SpritePieceY(Bitmap bitmap, float xPos, float yPos)
    {
        mBitmap = bitmap;
        mCanvas = new Canvas(mBitmap);
        fSetPosition(xPos, yPos);
    }

    public SpritePieceY(int color)
    {
        mColor = color;
    }

    public void fSetColor(int color)
    {
        mColor = color;
    }

    public int fGetColor()
    {
        return mColor;
    }

    public boolean fCheckOnHitting(float xPos, float yPos)
    {
        if (fCheckOnHittingInArea(xPos, yPos)) {
            // The strict bounds test keeps the offsets inside the bitmap, so after truncation x
            // falls in 0..width-1 and y in 0..height-1.
            int color = mBitmap.getPixel((int)(xPos - mXPos), (int)(yPos - mYPos));
            int alpha = (color >> 24) & 0xFF;
            // A hit needs a pixel that is not fully transparent and not pure black in RGB, so
            // opaque black pixels never count.
            if (alpha != 0 && (color & 0x00FFFFFF) != 0)
                return true;
        }
            return false;
    }
    public boolean fCheckOnHittingInArea(float xPos, float yPos)
    {
        return (xPos > mXPos && xPos < mXPos + mBitmap.getWidth() && yPos > mYPos && yPos < mYPos + mBitmap.getHeight());
    }
    public void fDrawSprite(Canvas canvas, Paint paint)
    {
        canvas.drawBitmap(mBitmap,mXPos, mYPos, paint);
    }
    public void fPaintByColor(int color)
    {
        // SRC_IN keeps each pixel's alpha and replaces its colour, so the shape is tinted while
        // transparent areas stay transparent; the bitmap itself is changed.
        mCanvas.drawColor(color, PorterDuff.Mode.SRC_IN);
    }
    //********************************************
    private void fSetPosition(float xPos, float yPos)
    {
        mXPos = xPos;
        mYPos = yPos;
    }

}
