/*
 * Provides a drawing surface where touch strokes build one shared Path. The path is handed to a
 * frame manager until that manager reports finished, and is then committed into the off-screen
 * bitmap mBitmapBack. While the manager is still running, onDraw lets it paint frames straight
 * onto the view canvas. After the result has been committed, onDraw shows the bitmap with the live
 * path on top, and fGetFieldBitmap copies that bitmap out. Tool setters retune the two shared
 * paints and, through fSetStatus, start or stop the scene's shape animator.
 */
package melbeRio;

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

import gallaLor.NeonShapeY;

import scenes.GameSceneY;
import scenes.ViewFieldY;

public class ViewFieldMelbeRioY extends ViewFieldY {

    /**
     * Scene whose menus, buttons, shape flag and animator this view drives.
     */
    private GameSceneY mGameSceneY;

    // Enums //
    private ViewFieldTool mCurrentStatus = ViewFieldTool.NO;

    // Drawing //
    private Paint mPaintMain, mPaintAdditional, mPaintLazer;
    /**
     * Single path shared by touch handling, onDraw, the frame manager and mNeonShapeY; fSetColor
     * resets it.
     */
    private Path mPath;
    private int mCurrentColor;
    private int mCurrentBackColor;
    private Canvas mCanvasBack;
    /**
     * Set once the frame manager's result has been drawn into mCanvasBack, which switches onDraw
     * to bitmap mode; fSetBackColor and fEraseByCloud clear it.
     */
    private boolean mIsFinished;
    private Bitmap mBitmapBack;

    private NeonShapeY mNeonShapeY;
    /**
     * Last touch position, passed to the frame manager whenever it draws.
     */
    private float
            mTouchX, mTouchY
            ;
    private FrameDrawManagerY mFrameDrawManager;

    public ViewFieldMelbeRioY(GameSceneY gameSceneY) {

        // BlurMaskFilter is not rendered by hardware acceleration, so the view uses a software
        // layer for the glow paints.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mFrameDrawManager = new FrameDrawManagerY(gameSceneY, SceneMelbeRioY.NUM_BUT);

        mGameSceneY = gameSceneY;

        // Creates mPath and both paints, so it must run before NeonShapeY below receives mPath.
        fCreateColor();

        mBitmapBack = Bitmap.createBitmap(FIELD_WIDTH, FIELD_HEIGHT, Bitmap.Config.ARGB_8888);
        mCanvasBack = new Canvas(mBitmapBack);
        mCanvasBack.drawColor(Color.BLUE);

        mNeonShapeY = new NeonShapeY(mPath);


        // Paints the bitmap over the blue fill with the near-black default, then makes the stroke
        // colour that same near-black.
        fOnStart();
        fSetColor(Color.argb(255, 5, 5, 5));

        invalidate();

    }// constructor



    @Override
    protected void onDraw(Canvas canvas) {

        // The full background is refilled on every frame before any stroke is drawn.
        canvas.drawColor(mCurrentBackColor);

        // Until the result is committed, the manager paints its frames; once it reports finished,
        // the live path is also overlaid, with the blurred glow under the white core.
        if (!mIsFinished) {
            mFrameDrawManager.fDrawFramesOnCanvas(
                    mCurrentStatus, mTouchX, mTouchY,
                    canvas, mPath,
                    mPaintLazer, mPaintMain
            );

            if (mFrameDrawManager.fIsFinished()) {
                canvas.drawPath(mPath, mPaintMain);
                canvas.drawPath(mPath, mPaintLazer);
            }
        } else {
            // Committed strokes come from the bitmap, and the path currently being drawn goes on
            // top.
            canvas.drawBitmap(mBitmapBack, 0, 0, mPaintAdditional);
            canvas.drawPath(mPath, mPaintMain);
            canvas.drawPath(mPath, mPaintLazer);
        }
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are stored before the switch so the commit on ACTION_UP uses the release
        // point.
        mTouchX = event.getX();
        mTouchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (AudioY.mSoundIsTurnedOn) {
                    AudioY.mMediaDrawing.start();
                }
                mGameSceneY.mDownMenuY.fSetState(DownMenuY.DownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
                // The path is not reset here, so a new subpath starts beside whatever is already
                // in it.
                mPath.moveTo(event.getX(), event.getY());
                break;

            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(event.getX(), event.getY());
                break;

            case MotionEvent.ACTION_UP:
                mGameSceneY.mUpMenuY.fTurnOnButton(UpMenuY.BUT_DONE);
                // fTouchUp runs only while the manager is still working.
                if (!mFrameDrawManager.fIsFinished()) {
                    mFrameDrawManager.fTouchUp(mPath, mPaintLazer, mPaintMain);
                }

                // The first release after the manager finishes commits its frames into the bitmap
                // exactly once, and mIsFinished blocks any repeat.
                if (!mIsFinished && mFrameDrawManager.fIsFinished()) {
                    mIsFinished = true;
                    mFrameDrawManager.fDrawFramesOnCanvas(
                            mCurrentStatus, mTouchX, mTouchY,
                            mCanvasBack, mPath,
                            mPaintLazer, mPaintMain
                    );
                    mGameSceneY.mButtonLeft.fSetVisible(false);
                    mGameSceneY.mButtonOk.fSetVisible(false);
                }

                // Stops the drawing sound and rewinds it, so the next touch-down plays it from the
                // start.
                if (AudioY.mMediaDrawing.isPlaying()) {
                    AudioY.mMediaDrawing.pause();
                    AudioY.mMediaDrawing.seekTo(0);
                }
                fDrawPath(event);
                // Each branch calls fSetColor, which resets mPath, so the next stroke starts
                // empty; multi-laser also picks a fresh colour after every stroke.
                if (mCurrentStatus == ViewFieldTool.MULTI_LAZER) {
                    fSetColorForMultiLazer();
                } else
                if (mCurrentStatus == ViewFieldTool.LAZER) {
                    fSetColorForLazer(mCurrentColor);
                } else
                if (mCurrentStatus == ViewFieldTool.ERASE) {
                    fSetColorForErase();
                }
                break;

            default: break;
        }
        invalidate();

        // Returning true keeps the move and up events of the gesture coming to this view.
        return true;
    }



    @Override
    public void fSetBackColor(int color) {
        mCurrentBackColor = color;
        // Filling the bitmap wipes every committed stroke.
        mCanvasBack.drawColor(color);
        mPath.reset();
        // The eraser paints with the background colour, so it must be reapplied to match the new
        // one.
        if (mCurrentStatus == ViewFieldTool.ERASE) {
            fSetColorForErase();
        }
        // Resetting the manager and the flag restarts the frame sequence.
        mFrameDrawManager.fReset();
        mIsFinished = false;
        invalidate();
    }



    /**
     * Sets the default background and fills the bitmap with it, without requesting a redraw.
     */
    public void fOnStart() {
        mCurrentBackColor = Color.argb(255, 5, 5, 5);
        mCanvasBack.drawColor(mCurrentBackColor);
    }



    @Override
    public void fUpdate(float delta) {
        LogY.fLogE("CCC", "CCC");
    }



    @Override
    public Bitmap fGetFieldBitmap() {
        // Returns a new bitmap holding only the committed layer, not frames or a path drawn only
        // onto the view canvas.
        Bitmap bitmapField = Bitmap.createBitmap(FIELD_WIDTH, FIELD_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvasBackField = new Canvas(bitmapField);
        canvasBackField.drawBitmap(mBitmapBack, 0, 0, mPaintAdditional);
        return bitmapField;
    }



    /**
     * Both paints round the corners of the lineTo polyline with a radius of 100. The main paint is
     * a wide blurred glow whose width each tool sets. The laser paint is a thin white core sized
     * at 1.2% of the display height, so a 1920 px display gives 23.04 px.
     */
    private void fCreateColor() {
        mPath = new Path();
        mPaintMain = new Paint();
        mPaintMain.setAntiAlias(true);
        mPaintMain.setPathEffect(new CornerPathEffect(100F));
        mPaintMain.setStyle(Paint.Style.STROKE);
        mPaintMain.setStrokeJoin(Paint.Join.ROUND);
        mPaintMain.setStrokeCap(Paint.Cap.ROUND);
        mPaintMain.setMaskFilter(new BlurMaskFilter(17F, BlurMaskFilter.Blur.NORMAL));

        mPaintLazer = new Paint();
        mPaintLazer.setAntiAlias(true);
        mPaintLazer.setPathEffect(new CornerPathEffect(100F));
        mPaintLazer.setStyle(Paint.Style.STROKE);
        mPaintLazer.setStrokeJoin(Paint.Join.ROUND);
        mPaintLazer.setStrokeCap(Paint.Cap.ROUND);
        mPaintLazer.setColor(Color.WHITE);
        mPaintLazer.setMaskFilter(new BlurMaskFilter(0.7F, BlurMaskFilter.Blur.NORMAL));
        mPaintLazer.setStrokeWidth(SizeY.DISPLAY_HEIGHT * 0.012F);
    }



    @Override
    public void fSetColor(int color) {
        // Changing colour also discards the path in progress; SRC_OVER gives normal alpha
        // blending.
        mCurrentColor = color;
        mPath.reset();
        mPaintMain.setColor(color);
        mPaintMain.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }



    @Override
    public void fSetColorForLazer(int color) {
        // The status is set first, so the shape animator stops before the paints change.
        fSetStatus(ViewFieldTool.LAZER);
        fSetColor(color);
        mPaintLazer.setColor(Color.WHITE);
        mPaintMain.setStrokeWidth(TOOL_SIZE_MIDDLE);
    }



    @Override
    public void fSetColorForMultiLazer() {
        fSetStatus(ViewFieldTool.MULTI_LAZER);
        mPaintLazer.setColor(Color.WHITE);
        // The colour comes from LAZER_COLORS at whatever index fNextInt returns for the array
        // length.
        int numColor = SizeY.fNextInt(ColorsY.LAZER_COLORS.length);
        fSetColor(ColorsY.LAZER_COLORS[numColor]);
        mPaintMain.setStrokeWidth(TOOL_SIZE_MIDDLE);
    }



    @Override
    public void fSetStatus(ViewFieldTool status) {
        mCurrentStatus = status;
        // Only ANIMATION_SHAPE_ON_SCENE runs the animator; every other status stops it.
        if (status == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) {
            mGameSceneY.mIsShapeRunning = true;
            mGameSceneY.fAnimatorTryToRestart();
        } else {
            mGameSceneY.mIsShapeRunning = false;
            mGameSceneY.fAnimatorTryToStop();
        }
    }



    @Override
    public void fSetColorForErase() {
        fSetStatus(ViewFieldTool.ERASE);
        // Erasing draws the background colour with a thick stroke, and the core is recoloured too,
        // so no white centre shows.
        mCurrentColor = mCurrentBackColor;
        fSetColor(mCurrentBackColor);
        mPaintMain.setStrokeWidth(TOOL_SIZE_THICK);
        mPaintLazer.setColor(mCurrentBackColor);
    }



    @Override
    public void fEraseByCloud() {
        // Clears the drawing as fSetBackColor does, but keeps the background colour and the
        // current tool.
        mCanvasBack.drawColor(mCurrentBackColor);
        mPath.reset();
        mFrameDrawManager.fReset();
        mIsFinished = false;
        invalidate();
    }



    @Override
    public void fSetNeonShape(int numNeonShape) {
        mNeonShapeY.fSetShape(numNeonShape);
        fSetStatus(ViewFieldTool.NEON_SHAPE);
    }



    private void fDrawPath(MotionEvent event) {
        // The event parameter is unused. Before the manager finishes, it moves to the next frame
        // only after the current one reports drawn.
        if (!mFrameDrawManager.fIsFinished()) {
            if (mFrameDrawManager.fIsDrawn()) {
                mFrameDrawManager.fShowNextFrame();
            }
        } else {
            // After the manager finishes, each stroke is committed into the bitmap, glow first and
            // then core.
            mCanvasBack.drawPath(mPath, mPaintMain);
            mCanvasBack.drawPath(mPath, mPaintLazer);
        }
    }



    @Override
    public void fClickLeft() {
        // Steps the manager back one frame and redraws.
        mFrameDrawManager.fShowPrevFrame();
        invalidate();
    }



    @Override
    public void fClickOk() {
        // Both buttons are hidden on every press, even when there is nothing yet to commit.
        mGameSceneY.mButtonLeft.fSetVisible(false);
        mGameSceneY.mButtonOk.fSetVisible(false);
        // Performs the same one-time commit as a finger release once the manager has finished.
        if (!mIsFinished && mFrameDrawManager.fIsFinished()) {
            mIsFinished = true;
            mFrameDrawManager.fDrawFramesOnCanvas(
                    mCurrentStatus, mTouchX, mTouchY,
                    mCanvasBack, mPath,
                    mPaintLazer, mPaintMain
            );
            mGameSceneY.mButtonLeft.fSetVisible(false);
            mGameSceneY.mButtonOk.fSetVisible(false);
        }
    }

}// class
