/*
 * Stamps random neon shapes at even spacing along a stroke path onto a target canvas. fSetShape
 * must run before fDraw, because mShapes holds no bitmaps until then. Each slot pairs a plain
 * bitmap (index 0) with a glow bitmap (index 1) tinted with one lazer colour. fDraw works
 * incrementally: mCounterDist counts the stamps already placed, so each call adds only stamps for
 * new path length. fReset restarts the count for a new stroke.
 */
package gallaLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;

import com.cyveto.collorimg.GameActivityY;

import myLib.SizeY;

import resources.ColorsY;

public class NeonShapeY {
    private Bitmap[][] mShapes = new Bitmap[10][2];

    private Matrix mMatrix = new Matrix();

    private PathMeasure mPathMeasure;
    /**
     * Gap between stamps is 7.5% of display height, e.g. 75 px on a 1000 px display.
     */
    private float mDistance = SizeY.DISPLAY_HEIGHT * 0.075f;
    float[] mPos = new float[2], mTan = new float[2];

    private Paint mPaint = new Paint();

    private int mCounterDist;
    private int mCounter;

    int mNumColor;

    public NeonShapeY(Path path) {
        mPathMeasure = new PathMeasure(path, false);
    }

    public void fDraw(Canvas canvasBack, Path path) {
        mPathMeasure.setPath(path, false);
        // Stamps go at whole multiples of mDistance, starting one gap in. For a 200 px path and a
        // 75 px gap, stamps land at 75 and 150 and the loop stops at 225, so the next call resumes
        // from there.
        while (mPathMeasure.getLength() > (mCounterDist + 1) * mDistance) {
            mCounterDist++;
            mPathMeasure.getPosTan(mCounterDist * mDistance, mPos, mTan);

            mCounter++;
            // Each stamp uses a random slot and a random offset between -r and r on both axes.
            final int num = SizeY.fNextInt(mShapes.length);
            int r = SizeY.fGetCurrentSize(30f);
            float x = SizeY.fNextInt(-r, r);
            float y = SizeY.fNextInt(-r, r);
            // The tinted glow is drawn first so the plain shape sits on top of it.
            Bitmap b = mShapes[num][1];
            canvasBack.drawBitmap(b, mPos[0] - b.getWidth() / 2 + x, mPos[1] - b.getHeight() / 2 + y, mPaint);
            b = mShapes[num][0];
            canvasBack.drawBitmap(b, mPos[0] - b.getWidth() / 2 + x, mPos[1] - b.getHeight() / 2 + y, mPaint);
        }
    }

    public void fReset() {
        mCounterDist = 0;
    }

    public void fSetShape(int numNeonShape) {
        // setScale replaces the whole matrix, so each slot gets a fresh scale plus rotation rather
        // than piling onto the previous slot's.
        Matrix m = new Matrix();

        // The index is kept so fChangeColor can avoid picking the same colour again.
        mNumColor = SizeY.fNextInt(ColorsY.LAZER_COLORS.length);
        int color = ColorsY.LAZER_COLORS[mNumColor];

        // Each shape number has three templates, each with a plain file "i.png" and a glow file
        // "ii.png", for example "1.png" and "11.png".
        Bitmap[][] bitmapTemplates = new Bitmap[3][2];
        for (int i = 0; i < bitmapTemplates.length; i++) {
            bitmapTemplates[i][0] = GameActivityY.fGetAssetManager().fGetBitmap("gfx/neon/" + String.valueOf(numNeonShape) + "/" + String.valueOf(i) + ".png", true);
            bitmapTemplates[i][1] = GameActivityY.fGetAssetManager().fGetBitmap("gfx/neon/" + String.valueOf(numNeonShape) + "/" + String.valueOf(i) + String.valueOf(i) + ".png", true);
        }

        for (int i = 0; i < mShapes.length; i++) {
            float scale = SizeY.fNextFloat(0.5f, 1.3f);
            m.setScale(scale, scale);
            m.postRotate(SizeY.fNextInt(360));

            final int num = SizeY.fNextInt(3);

            mShapes[i][0] = Bitmap.createBitmap(bitmapTemplates[num][0], 0, 0, bitmapTemplates[num][0].getWidth(), bitmapTemplates[num][0].getHeight(), m, true);
            mShapes[i][1] = Bitmap.createBitmap(bitmapTemplates[num][1], 0, 0, bitmapTemplates[num][1].getWidth(), bitmapTemplates[num][1].getHeight(), m, true);

            // SRC_IN fills only the pixels that are already opaque, so the glow keeps its outline
            // and alpha but takes the chosen colour.
            Canvas c = new Canvas(mShapes[i][1]);
            c.drawColor(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Picks a colour other than the current one. If the random index equals mNumColor, it steps to
     * the next index and wraps, e.g. with 5 colours a repeat of 4 becomes 0. It then retints the
     * existing glow bitmaps in place.
     */
    public void fChangeColor() {
        int numColor = SizeY.fNextInt(ColorsY.LAZER_COLORS.length);
        if (numColor != mNumColor) {
            mNumColor = numColor;
        } else {
            numColor++;
            numColor %= ColorsY.LAZER_COLORS.length;
            mNumColor = numColor;
        }

        int color = ColorsY.LAZER_COLORS[mNumColor];

        for (int i = 0; i < mShapes.length; i++) {
            Canvas c = new Canvas(mShapes[i][1]);
            c.drawColor(color, PorterDuff.Mode.SRC_IN);
        }
    }

}
