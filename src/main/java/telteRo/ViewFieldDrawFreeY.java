/*
 * Implements a drawing surface that keeps finished strokes in an off-screen back bitmap and draws
 * shape sprites over it. Touches extend mPath, and on release the path is painted into the back
 * bitmap through mCanvasBack. The current tool's setter then resets the paint and clears the path.
 * Shapes chosen with fSetShape rise in fUpdate to 40% of display height and then join mShapes;
 * placed shapes can be picked up, dragged, and dropped on the bin to remove them. mCurrentStatus
 * selects the branch taken by touch, drawing and update, and fSetStatus tells the scene whether
 * its animator should run.
 */
package telteRo;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;

import com.cyveto.collorimg.GameActivityY;

import dalleTia.DownMenuY;

import garroNor.SubDownMenuY;

import java.util.ArrayList;
import java.util.List;

import lorviVan.UpMenuY;

import myLib.AudioY;
import myLib.SizeY;

import resources.ColorsY;
import resources.ImageManagerY;

import scenes.GameSceneY;
import scenes.SceneManagerY;
import scenes.SpriteY;
import scenes.ViewFieldY;

public class ViewFieldDrawFreeY extends ViewFieldY {

    //Graphic
    private Bitmap mBitmapFront, mBitmapBack;
    private Canvas mCanvasBack;

    //Colors
    private Paint mPaintMain;
    private Path mPath;
    private int mCurrentColor;
    private int mCurrentBackColor;

    //Scene
    private GameSceneY mGameSceneY;
    private SceneManagerY.Scenes mCurrentScene;

    //Shapes
    private List<SpriteY> mShapes;
    private SpriteY mRefSpriteShape;
    private float mAnimationSpeed = SizeY.fGetCurrentSize(2500);
    private SpriteY mSpriteForClone;

    //Bin
    private SpriteY mSpriteSmallBin;
    /**
     * BIN_STATUS_DRAW_SMALL shows the bin while a placed shape is being dragged, BIN_STATUS_NO_DRAW
     * hides it.
     */
    private int mBinStatus;

    private Paint mPaintAdditional;
    private ViewFieldTool mCurrentStatus = ViewFieldTool.NO, mPrevStatus = ViewFieldTool.NO;
    private boolean mIsPressed;
    private int mCounterDraw;

    ImageManagerY mResourceManagerY;

    //==============================================================================================
    public ViewFieldDrawFreeY(GameSceneY gameSceneY) {
        mGameSceneY = gameSceneY;
        mCurrentScene = GameActivityY.fGetSceneManagerY().fGetCurrentScene();
        // fCreateColor must run first because it creates mPath and mPaintMain, which fSetColor
        // below uses.
        fCreateColor();
        mSpriteSmallBin = new SpriteY("gfx/game/field_draw/bin.png");
        mSpriteSmallBin.fSetXYInPixelsStandart(SizeY.fGetCurrentSize(10), SizeY.fGetCurrentSize(15));
        mPaintAdditional = new Paint();
        mShapes = new ArrayList<SpriteY>(15);
        // The back bitmap must exist before the first onDraw and before any setter touches
        // mCanvasBack.
        fOnStart();
        // Only the color is set here, and the status stays NO until one of the tool setters is
        // called.
        fSetColor(Color.BLACK);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layers are drawn back to front: finished strokes, the stroke in progress, placed shapes,
        // the bin, then the held or rising shape so it stays on top of everything.
        canvas.drawBitmap(mBitmapBack, 0, 0, mPaintAdditional);
        canvas.drawPath(mPath, mPaintMain);
        {
            if (mShapes.size() > 0) {
                for (int i = 0; i < mShapes.size(); i++) {
                    mShapes.get(i).fDrawSprite(canvas, mPaintAdditional);
                }
            }
        }
        if (mBinStatus == BIN_STATUS_DRAW_SMALL) {
            mSpriteSmallBin.fDrawSprite(canvas, mPaintAdditional);
        }
        if ((mCurrentStatus == ViewFieldTool.SHAPE || mCurrentStatus == ViewFieldTool.MOVE_SHAPE || mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE)
                && mRefSpriteShape != null) {
            mRefSpriteShape.fDrawSprite(canvas, mPaintAdditional);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (AudioY.mSoundIsTurnedOn) {
                    AudioY.mMediaDrawing.start();
                }
                mIsPressed = true;
                mGameSceneY.mSubDownMenuY.fSetState(SubDownMenuY.SubDownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
                mGameSceneY.mDownMenuY.fSetState(DownMenuY.DownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
                // A touch that lands on a placed shape picks that shape up, so no new stroke is
                // started.
                if (!fCheckOnShapeHitting(event.getX(), event.getY())) {
                    mPath.moveTo(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // In these two statuses the finger drags the held sprite by its center. In every
                // other status, including a rising shape, the finger extends the path.
                if (mCurrentStatus == ViewFieldTool.SHAPE || mCurrentStatus == ViewFieldTool.MOVE_SHAPE) {
                    if (mRefSpriteShape != null) {
                        mRefSpriteShape.fSetXYInPixelsInCenter(event.getX(), event.getY());
                    }
                } else {
                    mPath.lineTo(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                mGameSceneY.mUpMenuY.fTurnOnButton(UpMenuY.BUT_DONE);
                if (AudioY.mMediaDrawing.isPlaying()) {
                    AudioY.mMediaDrawing.pause();
                    AudioY.mMediaDrawing.seekTo(0);
                }
                mIsPressed = false;
                // Each drawing tool paints the path into the back bitmap, then calls its own
                // setter. That setter goes through fSetColor, which resets the path so the next
                // stroke starts empty. The multi tools pick a fresh random color for every stroke
                // this way.
                switch (mCurrentStatus) {
                    case PENCIL:
                        fDrawPath(event);
                        fSetColorForPencil(mCurrentColor);
                        break;
                    case MULTI_PENCIL:
                        fDrawPath(event);
                        fSetColorForMultiPencil();
                        break;
                    case BRUSH:
                        fDrawPath(event);
                        fSetColorForBrush(mCurrentColor);
                        break;
                    case MULTI_BRUSH:
                        fDrawPath(event);
                        fSetColorForMultiBrush();
                        break;
                    case ERASE:
                        fDrawPath(event);
                        fSetColorForErase();
                        break;
                    case MOVE_SHAPE:
                        // A sprite released over the bin is not re-added and its reference is
                        // cleared below, so it is removed. Otherwise it goes to the end of mShapes
                        // and is drawn above the others.
                        if (!mSpriteSmallBin.fCheckOnHitting(event.getX(), event.getY())) {
                            mShapes.add(mRefSpriteShape);
                        } else {
                            AudioY.fPlayEffect(AudioY.AU_DELETE);
                        }
                        // Restores the tool that was active before the shape was picked up.
                        fSetStatus(mPrevStatus);
                        mRefSpriteShape = null;
                        mBinStatus = BIN_STATUS_NO_DRAW;
                        break;
                    case SHAPE:
                        mRefSpriteShape = null;
                        mBinStatus = BIN_STATUS_NO_DRAW;
                        break;
                }
                break;
            default:
                break;
        }
        invalidate();
        // Returning true keeps the move and up events of this gesture coming to the view.
        return true;
    }

    @Override
    public void fSetBackColor(int color) {
        mCanvasBack.drawColor(color);
        mCurrentBackColor = color;
        mShapes.clear();
        mRefSpriteShape = null;
        // A shape still rising goes too, so its animation ends with it.
        if (mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) {
            fSetStatus(ViewFieldTool.SHAPE);
        }
        if (mCurrentStatus == ViewFieldTool.ERASE) {
            fSetColorForErase();
        }
        mPath.reset();
        invalidate();
    }

    public void fOnStart() {
        // Replaces the back bitmap with a fresh white one of the field size, which drops all
        // finished strokes.
        mBitmapBack = Bitmap.createBitmap(FIELD_WIDTH, FIELD_HEIGHT, Bitmap.Config.ARGB_8888);
        mCanvasBack = new Canvas(mBitmapBack);
        mCurrentBackColor = Color.WHITE;
        mCanvasBack.drawColor(mCurrentBackColor);
        mBinStatus = BIN_STATUS_NO_DRAW;
    }

    @Override
    public void fUpdate(float delta) {
        if (mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) {
            // The sprite moves up by mAnimationSpeed times delta each update. For example, with
            // DISPLAY_HEIGHT 1000 the stop line is 400. A center at 450 with a step of 80 would
            // reach 370, so it is clamped to 400 and the shape is placed.
            float position = mRefSpriteShape.fGetCenterY() - mAnimationSpeed * delta;
            if (position > SizeY.DISPLAY_HEIGHT * 0.4f) {
                mRefSpriteShape.fSetYInPixelsInCenter(position);
            } else {
                mRefSpriteShape.fSetYInPixelsInCenter(SizeY.DISPLAY_HEIGHT * 0.4f);
                mShapes.add(mRefSpriteShape);
                mRefSpriteShape = null;
                mBinStatus = BIN_STATUS_NO_DRAW;
                fSetStatus(ViewFieldTool.SHAPE);
            }
            // While a finger is down, onTouchEvent already invalidates on each event.
            if (!mIsPressed) {
                invalidate();
            }
        }
    }

    @Override
    public Bitmap fGetFieldBitmap() {
        // A new bitmap is made on each call. It holds the finished strokes and the shapes, but not
        // the unfinished path or the bin.
        Bitmap bitmapField = Bitmap.createBitmap(FIELD_WIDTH, FIELD_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvasBackField = new Canvas(bitmapField);
        canvasBackField.drawBitmap(mBitmapBack, 0, 0, mPaintAdditional);
        if (mShapes != null && mShapes.size() > 0)
            for (int i = 0; i < mShapes.size(); i++) mShapes.get(i).fDrawSprite(canvasBackField, mPaintAdditional);
        if ((mCurrentStatus == ViewFieldTool.SHAPE || mCurrentStatus == ViewFieldTool.MOVE_SHAPE || mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) && mRefSpriteShape != null) {
                mRefSpriteShape.fDrawSprite(canvasBackField, mPaintAdditional);
            }
        return bitmapField;
    }

    private void fCreateColor() {
        mPath = new Path();
        mPaintMain = new Paint();
        mPaintMain.setAntiAlias(true);
        // A corner radius of 100 rounds the joins between path segments, and the 1-pixel blur
        // softens stroke edges.
        mPaintMain.setPathEffect(new CornerPathEffect(100));
        mPaintMain.setStyle(Paint.Style.STROKE);
        mPaintMain.setStrokeJoin(Paint.Join.ROUND);
        mPaintMain.setStrokeCap(Paint.Cap.ROUND);
        mPaintMain.setMaskFilter(new BlurMaskFilter(1, BlurMaskFilter.Blur.NORMAL));
    }

    @Override
    public void fSetColor(int color) {
        mCurrentColor = color;
        // Resetting discards any stroke that has not yet been painted into the back bitmap.
        mPath.reset();
        mPaintMain.setColor(color);
        // SRC_OVER is ordinary alpha blending. Erasing works by painting the back color, not
        // through a clearing mode.
        mPaintMain.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }

    @Override
    public void fSetColorForBrush(int color) {
        fSetStatus(ViewFieldTool.BRUSH);
        fSetColor(color);
        mPaintMain.setStrokeWidth(TOOL_SIZE_THICK);
    }

    @Override
    public void fSetColorForMultiBrush() {
        fSetStatus(ViewFieldTool.MULTI_BRUSH);
        // The color index comes from SizeY.fNextInt bounded by the palette length.
        int numColor = SizeY.fNextInt(ColorsY.ALL_COLORS.length);
        fSetColor(ColorsY.ALL_COLORS[numColor]);
        mPaintMain.setStrokeWidth(TOOL_SIZE_THICK);
    }

    @Override
    public void fSetColorForPencil(int color) {
        fSetStatus(ViewFieldTool.PENCIL);
        fSetColor(color);
        mPaintMain.setStrokeWidth(TOOL_SIZE_THIN);
    }

    @Override
    public void fSetColorForMultiPencil() {
        fSetStatus(ViewFieldTool.MULTI_PENCIL);
        int numColor = SizeY.fNextInt(ColorsY.ALL_COLORS.length);
        fSetColor(ColorsY.ALL_COLORS[numColor]);
        mPaintMain.setStrokeWidth(TOOL_SIZE_THIN);
    }

    @Override
    public void fSetStatus(ViewFieldTool status) {
        mCurrentStatus = status;
        //SHAPE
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
        // The eraser is a thick brush painted in the current back color, under its own status so
        // that a new back color reaches it.
        fSetStatus(ViewFieldTool.ERASE);
        mCurrentColor = mCurrentBackColor;
        fSetColor(mCurrentBackColor);
        mPaintMain.setStrokeWidth(TOOL_SIZE_THICK);
    }

    @Override
    public void fSetShape(int numShape) {
        // The numbered image is kept as a template, and the sprite placed on the field is made
        // from it by fGetCloneSpriteY.
        mSpriteForClone = new SpriteY("gfx/game/field_draw/field_images/" + String.valueOf(numShape) + ".png");
        mRefSpriteShape = fGetCloneSpriteY();
        // Relative position x 0.5, y 1.0 puts the sprite's center horizontally mid-screen at the
        // bottom edge, where fUpdate starts moving it up.
        mRefSpriteShape.fSetXYRelativeInCenter(0.5f, 1.0f);
        fSetStatus(ViewFieldTool.ANIMATION_SHAPE_ON_SCENE);
    }

    @Override
    public void fEraseByCloud() {
        // Clears like fSetBackColor but keeps the current back color, so the eraser paint needs no
        // update.
        mCanvasBack.drawColor(mCurrentBackColor);
        mShapes.clear();
        mRefSpriteShape = null;
        if (mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) {
            fSetStatus(ViewFieldTool.SHAPE);
        }
        mPath.reset();
        invalidate();
    }

    private void fDrawPath(MotionEvent event) {
        // The path is drawn with mPaintMain as it is at release, so the stroke keeps the color and
        // width it was drawn with.
        mCanvasBack.drawPath(mPath, mPaintMain);
    }

    private SpriteY fGetCloneSpriteY() {
        SpriteY sprite = null;
        // Returns null when no shape image has been loaded yet.
        if (mSpriteForClone != null) {
            Bitmap bitmap = mSpriteForClone.fGetBitmap();
            sprite = new SpriteY(Bitmap.createBitmap(bitmap));
        }
        return sprite;
    }

    public boolean fCheckOnShapeHitting(float pX, float pY) {
        // No shape is taken while a new one rises, since both would need mRefSpriteShape.
        if (mShapes.size() > 0 && mCurrentStatus != ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) {
            //CHECK TO MOVE SHAPE
            for (int i = mShapes.size() - 1; i >= 0; i--) {
                if (mShapes.get(i).fCheckOnHitting(pX, pY)) {
                    mRefSpriteShape = mShapes.get(i);
                    mShapes.remove(i);
                    // mPrevStatus records the tool in use, so that ACTION_UP can return to it
                    // after the drag.
                    if (mPrevStatus != ViewFieldTool.MOVE_SHAPE) {
                        mPrevStatus = mCurrentStatus;
                        fSetStatus(ViewFieldTool.MOVE_SHAPE);
                    }
                    // The bin is shown for as long as the shape is held, giving a drop target.
                    mBinStatus = BIN_STATUS_DRAW_SMALL;
                    return true;
                }
            }
        }
        return false;
    }

}
