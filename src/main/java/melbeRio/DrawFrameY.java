/*
 * Draws one tracing frame: the player's strokes are masked to the opaque pixels of a front
 * picture, committed onto a main bitmap on touch-up, and a grid of check cells records which parts
 * of the frame the touch has crossed. fTurnOn must run before fDrawPath or fTouchUp, since it
 * builds the front and mask bitmaps they use. fDrawPath draws the live stroke and marks cells;
 * fTouchUp stamps the stroke into the main bitmap and, once every cell is marked, drops the mask
 * so the frame stops taking strokes. fTurnOff and fReset wipe the main bitmap.
 */
package melbeRio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.cyveto.collorimg.GameActivityY;

import myLib.SizeY;

import scenes.ViewFieldY;

public class DrawFrameY {

    /**
     * Fixed drawing area size, scaled by SizeY; only the width is used here, to centre frames
     * horizontally.
     */
    public static final float DRAW_EX_WIDTH = SizeY.fGetCurrentSize(720);
    public static final float DRAW_EX_HEIGHT = SizeY.fGetCurrentSize(825);

    /**
     * One flag per grid cell, indexed [column][line], set once a touch point falls inside that
     * cell.
     */
    private boolean[][] mChecks;
    private float mX;
    private float mY;
    private Bitmap mBitmapFrameFront;
    private Bitmap mBitmapFrameMain;
    private Bitmap mBitmapFrameMask;
    private Canvas mCanvasFrameMask;
    private Canvas mCanvasFrameMain;
    private FrameDataY mFrameDataY;
    /**
     * Last stroke moved into frame-local coordinates, kept between calls so fTouchUp commits the
     * same path that fDrawPath drew.
     */
    private Path mPath = new Path();
    private Paint mPaintMain;
    private Paint mPaintSimple;

    public DrawFrameY(FrameDataY aFrameDataY)
    {
        mFrameDataY = aFrameDataY;
        mChecks = new boolean[aFrameDataY.COLUMNS][aFrameDataY.LINES];
        mPaintSimple = new Paint();
        mPaintMain = new Paint();
        // DST_IN keeps the strokes already on the mask only where the bitmap drawn with this paint
        // is opaque, clipping them to the front picture's shape.
        mPaintMain.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mBitmapFrameMain = GameActivityY.fGetAssetManager().fGetScaledBitmap(mFrameDataY.PATH_BACK, Bitmap.Config.ARGB_8888, true);
        mCanvasFrameMain = new Canvas(mBitmapFrameMain);
        // Centres the drawing area on the display and adds the frame's own offset; Y uses the
        // frame offset alone.
        mX = ((SizeY.DISPLAY_WIDTH - DRAW_EX_WIDTH) / 2f) + aFrameDataY.X;
        mY = aFrameDataY.Y;
    }

    /**
     * The grid spans the middle 75% of the main bitmap, leaving 12.5% on each side: for a 400px
     * wide bitmap with 4 columns each cell is 75px wide, and column 0 runs from mX+50 to mX+125.
     */
    private void fCheckOnDraw(float aX, float aY)
    {
        for (int i = 0; i < mChecks.length; i++) {
            for (int j = 0; j < mChecks[i].length; j++) {
                float diffX = mBitmapFrameMain.getWidth() * 0.75f / mChecks.length;
                float diffY = mBitmapFrameMain.getHeight() * 0.75f / mChecks[i].length;
                float xx = mX + mBitmapFrameMain.getWidth() * 0.25f / 2f;
                float yy = mY + mBitmapFrameMain.getHeight() * 0.25f / 2f;
                boolean touched = fCheckOnArea(aX, aY, xx + i * diffX, xx + (i + 1) * diffX, yy + j * diffY, yy + (j + 1) * diffY);
                if (touched) {
                    mChecks[i][j] = true;
                }
            }
        }
    }

    private boolean fCheckOnArea(float aX, float aY, float aXFrom, float aXTo, float aYFrom, float aYTo)
    {
        // Bounds are strict, so a point exactly on a cell edge marks neither neighbour.
        if (aX > aXFrom && aX < aXTo) {
            if (aY > aYFrom && aY < aYTo) {
                return true;
            }
        }
        return false;
    }

    public void fDrawPath(ViewFieldY.ViewFieldTool aCurrentState, float aeX, float aeY, Canvas aCanvas, Path aPath, Paint aPaintLazer, Paint aPaintBrush)
    {
        // Null before fTurnOn, after fTurnOff, and after the frame is completed, so in those
        // states no live stroke is shown.
        if (mCanvasFrameMask != null) {
            fCheckOnDraw(aeX, aeY);
            aPath.offset(-mX, -mY, mPath);
            // The mask is cleared and redrawn from the whole path on each call, brush under laser,
            // so only the current path appears.
            mCanvasFrameMask.drawColor(0, PorterDuff.Mode.CLEAR);
            mCanvasFrameMask.drawPath(mPath, aPaintBrush);
            mCanvasFrameMask.drawPath(mPath, aPaintLazer);
            mCanvasFrameMask.drawBitmap(mBitmapFrameFront, 0, 0, mPaintMain);
            // Screen order is the front picture, then the committed strokes on the main bitmap,
            // then the masked live stroke on top.
            aCanvas.drawBitmap(mBitmapFrameFront, mX, mY, mPaintSimple);
            aCanvas.drawBitmap(mBitmapFrameMain, mX, mY, mPaintSimple);
            aCanvas.drawBitmap(mBitmapFrameMask, mX, mY, mPaintSimple);
        }
    }

    public void fDrawBitmapOnCanvas(Canvas aCanvas)
    {
        aCanvas.drawBitmap(mBitmapFrameMain, mX, mY, mPaintSimple);
    }

    public void fTouchUp(Path aPath, Paint aPaintLazer, Paint aPaintBrush)
    {
        mCanvasFrameMask.drawColor(0, PorterDuff.Mode.CLEAR);
        mCanvasFrameMask.drawPath(mPath, aPaintBrush);
        mCanvasFrameMask.drawPath(mPath, aPaintLazer);
        mCanvasFrameMask.drawBitmap(mBitmapFrameFront, 0, 0, mPaintMain);
        // The masked stroke is stamped into the main bitmap, so it stays visible through
        // fDrawBitmapOnCanvas.
        mCanvasFrameMain.drawBitmap(mBitmapFrameMask, 0, 0, mPaintSimple);
        // Once every cell is covered, dropping the mask canvas makes fDrawPath skip this frame.
        if (fIsDrawn()) {
            mBitmapFrameFront = null;
            mBitmapFrameMask = null;
            mCanvasFrameMask = null;
        }
    }

    public void fReset()
    {
        // Wipes committed strokes to transparent and unmarks every cell; the front and mask
        // bitmaps are left as they are.
        mCanvasFrameMain.drawColor(0, PorterDuff.Mode.CLEAR);
        for (int i = 0; i < mChecks.length; i++) {
            for (int j = 0; j < mChecks[i].length; j++) {
                mChecks[i][j] = false;
            }
        }
    }

    /**
     * True only when every cell is marked; a grid with no cells counts as drawn.
     */
    public boolean fIsDrawn()
    {
        for (int i = 0; i < mChecks.length; i++) {
            for (int j = 0; j < mChecks[i].length; j++) {
                if (mChecks[i][j] == false) {
                    return false;
                }
            }
        }
        return true;
    }

    public void fTurnOn()
    {
        Bitmap bitmapFront = GameActivityY.fGetAssetManager().fGetScaledBitmap(mFrameDataY.PATH_FRONT, Bitmap.Config.ARGB_8888, true);
        // The front bitmap is the back image with the front image drawn over it. The main bitmap
        // is reloaded from the back image, dropping earlier strokes, and the mask starts empty at
        // the front's size.
        mBitmapFrameFront = GameActivityY.fGetAssetManager().fGetScaledBitmap(mFrameDataY.PATH_BACK, Bitmap.Config.ARGB_8888, true);
        Canvas canvasFront = new Canvas(mBitmapFrameFront);
        canvasFront.drawBitmap(bitmapFront, 0, 0, mPaintSimple);
        mBitmapFrameMain = GameActivityY.fGetAssetManager().fGetScaledBitmap(mFrameDataY.PATH_BACK, Bitmap.Config.ARGB_8888, true);
        mCanvasFrameMain = new Canvas(mBitmapFrameMain);
        mBitmapFrameMask = Bitmap.createBitmap(mBitmapFrameFront.getWidth(), mBitmapFrameFront.getHeight(), Bitmap.Config.ARGB_8888);
        mCanvasFrameMask = new Canvas(mBitmapFrameMask);
    }

    public void fTurnOff()
    {
        mCanvasFrameMain.drawColor(0, PorterDuff.Mode.CLEAR);
        mBitmapFrameFront = null;
        mBitmapFrameMask = null;
        mCanvasFrameMask = null;
    }

}
