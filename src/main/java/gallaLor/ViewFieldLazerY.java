/*
 * Drawing surface where finger strokes become glowing lazer lines or neon-shape trails in a
 * persistent off-screen bitmap. Touch down starts mPath and move extends it. In most tools, touch
 * up commits the path into mBitmapBack with a blurred coloured paint under a thin core paint, then
 * re-applies the tool, which clears the path. In NEON_SHAPE mode, shapes are stamped into the
 * bitmap while drawing, and touch up clears the path. mCurrentStatus chooses the behaviour, and
 * fSetStatus also starts or stops the scene's shape animation.
 */
package gallaLor;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import dalleTia.DownMenuY;

import lorviVan.UpMenuY;

import myLib.AudioY;
import myLib.LogY;
import myLib.SizeY;

import resources.ColorsY;

import scenes.GameSceneY;
import scenes.ViewFieldY;

public class ViewFieldLazerY extends ViewFieldY {
    /**
     * NO is handled by the default branches in onDraw and onTouchEvent.
     */
    private ViewFieldY.ViewFieldTool mCurrentStatus = ViewFieldY.ViewFieldTool.NO;

    private Paint mPaintMain, mPaintAdditional, mPaintLazer;
    private Path mPath;
    /**
     * mCurrentBackColor is what the erase tool and cloud erase paint with.
     */
    private int mCurrentColor, mCurrentBackColor;
    private Bitmap mBitmapBack;
    private Canvas mCanvasBack;

    private NeonShapeY mNeonShapeY;

    private GameSceneY mGameSceneY;

    public ViewFieldLazerY(GameSceneY gameSceneY) {
        // BlurMaskFilter does not work under hardware acceleration, so the view draws in software.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        mGameSceneY = gameSceneY;

        // This must come first: it creates mPath, which NeonShapeY and the later calls use.
        fCreateColor();

        mBitmapBack = Bitmap.createBitmap(FIELD_WIDTH, FIELD_HEIGHT, Bitmap.Config.ARGB_8888);
        mCanvasBack = new Canvas(mBitmapBack);
        // setting a base back color !!!
        mCanvasBack.drawColor(Color.BLUE);

        // The neon helper is given the same Path object that the touch events build.
        mNeonShapeY = new NeonShapeY(mPath);

        // Repaints the whole bitmap black, covering the blue base.
        fOnStart();

        fSetColor(Color.BLACK);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        switch (mCurrentStatus) {
            // Stamps are written into mBitmapBack itself, so they persist, and the live path is
            // not drawn.
            case NEON_SHAPE:
                mNeonShapeY.fDraw(mCanvasBack, mPath);
                canvas.drawBitmap(mBitmapBack, 0f, 0f, mPaintAdditional);
                break;

            default:
                // The committed picture goes down first, then the live stroke as glow with the
                // core on top; nothing is committed yet.
                canvas.drawBitmap(mBitmapBack, 0f, 0f, mPaintAdditional);
                canvas.drawPath(mPath, mPaintMain);
                canvas.drawPath(mPath, mPaintLazer);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (AudioY.mSoundIsTurnedOn) {
                    AudioY.mMediaDrawing.start();
                }
                // Starting a stroke closes the down menu.
                mGameSceneY.mDownMenuY.fSetState(DownMenuY.DownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
                mPath.moveTo(event.getX(), event.getY());
                break;

            case MotionEvent.ACTION_MOVE: {
                mPath.lineTo(event.getX(), event.getY());
            }
            break;

            case MotionEvent.ACTION_UP:
                // After a stroke, the done button is enabled.
                mGameSceneY.mUpMenuY.fTurnOnButton(UpMenuY.BUT_DONE);
                if (AudioY.mMediaDrawing.isPlaying()) {
                    AudioY.mMediaDrawing.pause();
                    // Rewinding means the next stroke's sound starts from the beginning.
                    AudioY.mMediaDrawing.seekTo(0);
                }
                switch (mCurrentStatus) {
                    case NEON_SHAPE:
                        // Resetting lets the next stroke's stamps start at the new path's start,
                        // and each stroke gets a new glow colour.
                        mNeonShapeY.fReset();
                        mNeonShapeY.fChangeColor();
                        mPath.reset();
                        break;
                    default:
                        // Commits the stroke first. The tool setters below then call fSetColor,
                        // which clears mPath, so the committed line does not stay live.
                        // MULTI_LAZER also picks a new random colour for each stroke.
                        fDrawPath(event);

                        if (mCurrentStatus == ViewFieldY.ViewFieldTool.MULTI_LAZER) {
                            fSetColorForMultiLazer();
                            break;
                        }

                        if (mCurrentStatus == ViewFieldY.ViewFieldTool.LAZER) {
                            fSetColorForLazer(mCurrentColor);
                            break;
                        }

                        if (mCurrentStatus == ViewFieldY.ViewFieldTool.ERASE) {
                            fSetColorForErase();
                            break;
                        }

                        break;
                }
                break;

            default:
                break;
        }
        invalidate();

        // Consuming ACTION_DOWN is what lets this view receive the MOVE and UP events that follow.
        return true;
    }

    @Override
    public void fSetBackColor(int color) {
        mCurrentBackColor = color;

        // Filling with the new colour wipes everything drawn so far. The erase tool is re-applied
        // so it paints with the new background.
        mCanvasBack.drawColor(color);
        mPath.reset();
        if (mCurrentStatus == ViewFieldY.ViewFieldTool.ERASE) {
            fSetColorForErase();
        }
        invalidate();
    }

    public void fOnStart() {
        mCurrentBackColor = Color.BLACK;
        mCanvasBack.drawColor(mCurrentBackColor);
    }

    @Override
    public void fUpdate(float delta) {
        LogY.fLogE("CCC", "CCC");
    }

    @Override
    public Bitmap fGetFieldBitmap() {
        // Returns a new bitmap holding a snapshot of the picture, separate from mBitmapBack, which
        // keeps changing.
        Bitmap bitmapField = Bitmap.createBitmap(FIELD_WIDTH, FIELD_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvasBackField = new Canvas(bitmapField);

        canvasBackField.drawBitmap(mBitmapBack, 0f, 0f, mPaintAdditional);

        return bitmapField;
    }

    private void fCreateColor() {
        mPath = new Path();

        // main
        mPaintMain = new Paint();
        mPaintMain.setAntiAlias(true);
        // A radius of 100 rounds the sharp joints left by the lineTo segments.
        mPaintMain.setPathEffect(new CornerPathEffect(100f));
        mPaintMain.setStyle(Paint.Style.STROKE);
        mPaintMain.setStrokeJoin(Paint.Join.ROUND);
        mPaintMain.setStrokeCap(Paint.Cap.ROUND);
        // A blur radius of 17 turns the coloured stroke into a glow. Its width is set by each tool
        // setter.
        mPaintMain.setMaskFilter(new BlurMaskFilter(17, BlurMaskFilter.Blur.NORMAL));

        // lazer
        mPaintLazer = new Paint();
        mPaintLazer.setAntiAlias(true);
        mPaintLazer.setPathEffect(new CornerPathEffect(100f));
        mPaintLazer.setStyle(Paint.Style.STROKE);
        mPaintLazer.setStrokeJoin(Paint.Join.ROUND);
        mPaintLazer.setStrokeCap(Paint.Cap.ROUND);
        mPaintLazer.setColor(Color.WHITE);
        mPaintLazer.setMaskFilter(new BlurMaskFilter(0.7f, BlurMaskFilter.Blur.NORMAL));
        // The core width is 1.2% of display height, e.g. 12 px on a 1000 px display.
        mPaintLazer.setStrokeWidth(SizeY.DISPLAY_HEIGHT * 0.012f);
    }

    @Override
    public void fSetColor(int colorNum) {
        mCurrentColor = colorNum;

        // reset все
        mPath.reset();

        // Set paint parameters
        mPaintMain.setColor(colorNum);
        // SRC_OVER gives normal alpha blending onto the bitmap.
        mPaintMain.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }

    @Override
    public void fSetColorForLazer(int colorNum) {
        fSetStatus(ViewFieldY.ViewFieldTool.LAZER);
        fSetColor(colorNum);
        mPaintLazer.setColor(Color.WHITE);
        mPaintMain.setStrokeWidth(TOOL_SIZE_MIDDLE);
    }

    @Override
    public void fSetColorForMultiLazer() {
        fSetStatus(ViewFieldY.ViewFieldTool.MULTI_LAZER);
        mPaintLazer.setColor(Color.WHITE);
        int numColor = SizeY.fNextInt(ColorsY.LAZER_COLORS.length);
        fSetColor(ColorsY.LAZER_COLORS[numColor]);
        mPaintMain.setStrokeWidth(TOOL_SIZE_MIDDLE);
    }

    @Override
    public void fSetStatus(ViewFieldY.ViewFieldTool statusVFT) {
        mCurrentStatus = statusVFT;
        // Only ANIMATION_SHAPE_ON_SCENE runs the scene animator; any other tool stops it.
        if (statusVFT == ViewFieldY.ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) {
            mGameSceneY.mIsShapeRunning = true;
            mGameSceneY.fAnimatorTryToRestart();
        } else {
            mGameSceneY.mIsShapeRunning = false;
            mGameSceneY.fAnimatorTryToStop();
        }
    }

    @Override
    public void fSetColorForErase() {
        fSetStatus(ViewFieldY.ViewFieldTool.ERASE);
        // Erasing draws in the background colour with a thick stroke, and the core also takes that
        // colour so no white line shows.
        mCurrentColor = mCurrentBackColor;
        fSetColor(mCurrentBackColor);
        mPaintMain.setStrokeWidth(TOOL_SIZE_THICK);
        mPaintLazer.setColor(mCurrentBackColor);
    }

    @Override
    public void fEraseByCloud() {
        // Wipes the picture to the current background colour and drops any live stroke.
        mCanvasBack.drawColor(mCurrentBackColor);
        mPath.reset();
        invalidate();
    }

    @Override
    public void fSetNeonShape(int numNeonShape) {
        // The shapes are built before the status changes, so the first NEON_SHAPE draw has bitmaps
        // ready.
        mNeonShapeY.fSetShape(numNeonShape);
        fSetStatus(ViewFieldY.ViewFieldTool.NEON_SHAPE);
    }

    private void fDrawPath(MotionEvent event) {
        mCanvasBack.drawPath(mPath, mPaintMain);

        mCanvasBack.drawPath(mPath, mPaintLazer);
    }

}
