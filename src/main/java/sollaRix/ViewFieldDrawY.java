/*
 * Runs a touch drawing field over three full-field bitmaps: a back bitmap holding a coloured plate
 * built from ImageManagerY pieces, a middle bitmap that receives finished strokes and the
 * background colour, and a front bitmap loaded from the last resource path. A press either starts
 * a Path or picks up a placed shape; moves extend the path or drag the shape; a release commits
 * the path to the middle bitmap and re-arms the current tool, which resets the path. onDraw and
 * fGetFieldBitmap stack back, middle and front, then the placed shapes, then the shape in hand.
 * fSetShape starts a new shape rising from the bottom, fUpdate moves it, and fSetStatus tells the
 * owning scene to run its animator only while that rise lasts.
 */
package sollaRix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;

import com.cyveto.collorimg.GameActivityY;

import dalleTia.DownMenuY;

import garroNor.SubDownMenuY;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import lorviVan.UpMenuY;

import myLib.AudioY;
import myLib.SizeY;

import resources.ImageManagerY;

import scenes.GameSceneY;
import scenes.SceneManagerY;
import scenes.SpriteY;
import scenes.ViewFieldY;

public class ViewFieldDrawY extends ViewFieldY {
    private float mCurrentTimeDelta;

    private int mCurrentColor;
    private int mCurrentBackColor;
    private ViewFieldTool mCurrentStatus = ViewFieldTool.NO;
    /**
     * Tool active before a shape was picked up; restored when that shape is released.
     */
    private ViewFieldTool mPrevStatus = ViewFieldTool.NO;

    private boolean mIsPressed;

    private Path mPath;

    private Paint mPaintMain;

    private Canvas mCanvasBack;
    private Bitmap mBitmapBack;

    private Canvas mCanvasBackMidle;
    private Bitmap mBitmapMidle;

    private Bitmap mBitmapFront;

    /**
     * Pixels per unit of delta that a rising shape climbs, scaled to the screen; at scale 1 and
     * delta 0.016 it moves 2500 * 0.016 = 40 px.
     */
    private float mAnimationSpeed = SizeY.fGetCurrentSize(2500f);

    private SceneManagerY.Scenes mCurrentScene;

    private SpriteY mSpriteSmallBin;

    private Paint mPaintAdditional;

    private List<SpriteY> mShapes;
    private SpriteY mRefSpriteShape;
    private SpriteY mSpriteForClone;

    /**
     * Set to BIN_STATUS_DRAW_SMALL only while a placed shape is being dragged, so the bin sprite
     * is drawn only then.
     */
    private int mBinStatus;

    private GameSceneY mGameSceneY;

    /**
     * Assigned in fCreateSpritePieces, which fOnStart calls before reading it for the front image.
     */
    ImageManagerY mResourceManagerY;

    public ViewFieldDrawY(GameSceneY gameSceneY) {
        mGameSceneY = gameSceneY;

        mCurrentScene = GameActivityY.fGetSceneManagerY().fGetCurrentScene();

        // Must run before fOnStart and fSetColor, which use mPath and mPaintMain.
        fCreateColor();

        mSpriteSmallBin = new SpriteY("gfx/game/field_draw/bin.png");
        mSpriteSmallBin.fSetXYInPixelsStandart(SizeY.fGetCurrentSize(10f), SizeY.fGetCurrentSize(15f));

        // Created before fOnStart, because fCreateSpritePieces draws with it.
        mPaintAdditional = new Paint();

        mShapes = new ArrayList<>(15);
        fOnStart();
        // The status stays NO until a tool setter runs, so onDraw draws the live path directly
        // onto the screen canvas.
        fSetColor(Color.BLACK);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //background for back canvas
        canvas.drawBitmap(mBitmapBack, 0, 0, mPaintAdditional);

        //if we are here to erase anything, erase all from mask midle canvas
        if (mCurrentStatus == ViewFieldTool.MULTI_PENCIL || mCurrentStatus == ViewFieldTool.MULTI_BRUSH) {
            // In the multi modes the path is applied to the middle bitmap on every frame, using a
            // transparent colour with SRC_OUT, which clears those pixels so the back plate shows
            // through.
            mCanvasBackMidle.drawPath(mPath, mPaintMain);

            //draw erase mask
            canvas.drawBitmap(mBitmapMidle, 0, 0, mPaintAdditional);

            canvas.drawBitmap(mBitmapFront, 0, 0, mPaintAdditional);
        } else {
            canvas.drawBitmap(mBitmapMidle, 0, 0, mPaintAdditional);

            // In the other modes the live stroke is drawn only on screen, between middle and
            // front, and is written into the middle bitmap on release.
            canvas.drawPath(mPath, mPaintMain);

            canvas.drawBitmap(mBitmapFront, 0, 0, mPaintAdditional);
        }
        //draw all sprites
        if (mShapes.size() > 0) {
            for (int i = 0; i < mShapes.size(); i++) {
                mShapes.get(i).fDrawSprite(canvas, mPaintAdditional);
            }
        }
        if (mBinStatus == BIN_STATUS_DRAW_SMALL) {
            mSpriteSmallBin.fDrawSprite(canvas, mPaintAdditional);
        }

        // The shape in hand is drawn last, above the placed shapes and the bin.
        if ((mCurrentStatus == ViewFieldTool.SHAPE || mCurrentStatus == ViewFieldTool.MOVE_SHAPE || mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) && mRefSpriteShape != null) {
            mRefSpriteShape.fDrawSprite(canvas, mPaintAdditional);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN, MOVE and UP are matched on the unmasked action; any other action just reaches
        // the invalidate call.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (AudioY.mSoundIsTurnedOn) {
                    AudioY.mMediaDrawing.start();
                }
                mIsPressed = true;
                // A press closes both lower menus.
                mGameSceneY.mSubDownMenuY.fSetState(SubDownMenuY.SubDownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
                mGameSceneY.mDownMenuY.fSetState(DownMenuY.DownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
                //if we hit the shapes, get the shape and not touch the current
                if (!fCheckOnShapeHitting(event.getX(), event.getY())) {
                    mPath.moveTo(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // While a shape is rising, the path is still extended, since only SHAPE and
                // MOVE_SHAPE drag the shape.
                if (mCurrentStatus != ViewFieldTool.SHAPE && mCurrentStatus != ViewFieldTool.MOVE_SHAPE) {
                    mPath.lineTo(event.getX(), event.getY());
                } else {
                    if (mRefSpriteShape != null) {
                        mRefSpriteShape.fSetXYInPixelsInCenter(event.getX(), event.getY());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                mGameSceneY.mUpMenuY.fTurnOnButton(UpMenuY.BUT_DONE);
                if (AudioY.mMediaDrawing.isPlaying()) {
                    AudioY.mMediaDrawing.pause();
                    AudioY.mMediaDrawing.seekTo(0);
                }
                mIsPressed = false;
                switch (mCurrentStatus) {
                    // A shape released over the bin is dropped with the delete sound. Otherwise it
                    // is appended to mShapes at its new position, so it is drawn on top and found
                    // first by the next hit test.
                    case MOVE_SHAPE:
                        //check if the shape is ovr bin
                        if (!mSpriteSmallBin.fCheckOnHitting(event.getX(), event.getY())) {//just put it on the screen
                            mShapes.add(mRefSpriteShape);
                        } else {
                            AudioY.fPlayEffect(AudioY.AU_DELETE);
                        }

                        fSetStatus(mPrevStatus);
                        mRefSpriteShape = null;
                        mBinStatus = BIN_STATUS_NO_DRAW;
                        break;
                    case SHAPE:
                        mRefSpriteShape = null;
                        mBinStatus = BIN_STATUS_NO_DRAW;
                        break;
                    case MULTI_BRUSH:
                        // Each drawing tool commits the path to the middle bitmap, then calls its
                        // own setter again, which goes through fSetColor and resets the path for
                        // the next stroke.
                        fDrawPath(event);
                        fSetColorForMultiBrush();
                        break;
                    case MULTI_PENCIL:
                        fDrawPath(event);
                        fSetColorForMultiPencil();
                        break;
                    case PENCIL:
                        fDrawPath(event);
                        fSetColorForPencil(mCurrentColor);
                        break;
                    case BRUSH:
                        fDrawPath(event);
                        fSetColorForBrush(mCurrentColor);
                        break;
                    case ERASE:
                        fDrawPath(event);
                        fSetColorForErase();
                        break;
                    default:
                        break;
                }
                break;
        }

        invalidate();
        return true;
    }

    @Override
    public void fSetBackColor(int color) {
        // Filling the middle bitmap covers every stroke and every hole cut by the multi tools; the
        // back plate is untouched.
        mCanvasBackMidle.drawColor(color);
        mCurrentBackColor = color;
        //reset shapes
        mShapes.clear();
        mRefSpriteShape = null;
        // A shape still rising goes too, so its animation ends with it.
        if (mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) {
            fSetStatus(ViewFieldTool.SHAPE);
        }
        // Erase paints with mCurrentBackColor, so it is re-armed here with the new colour.
        if (mCurrentStatus == ViewFieldTool.ERASE) {
            fSetColorForErase();
            mPath.reset();
        } else {
            mPath.reset();
        }
        invalidate();
    }

    public void fOnStart() {
        mCurrentBackColor = Color.WHITE;

        // Must exist before fCreateSpritePieces draws the plate onto mCanvasBack.
        mBitmapBack = Bitmap.createBitmap(FIELD_WIDTH, FIELD_HEIGHT, Bitmap.Config.ARGB_8888);
        mCanvasBack = new Canvas(mBitmapBack);
        mCanvasBack.drawColor(mCurrentBackColor);

        mBitmapMidle = Bitmap.createBitmap(FIELD_WIDTH, FIELD_HEIGHT, Bitmap.Config.ARGB_8888);
        mCanvasBackMidle = new Canvas(mBitmapMidle);
        // Starts opaque white, hiding the plate until a multi tool cuts through it.
        mCanvasBackMidle.drawColor(Color.WHITE);

        mBinStatus = BIN_STATUS_NO_DRAW;

        fCreateSpritePieces(SollaRixY.NUM_BUT);

        // The last resource index holds the front image; fCreateSpritePieces' loop stops before
        // it.
        mBitmapFront = fGetNotCashedOriginalBitmap(mResourceManagerY.fGetPath(mResourceManagerY.fGetLenght() - 1), true);
        mBitmapFront = fGetScaledBitmap(mBitmapFront, true);
        // The crop offset centres the scaled image. For example, with
        // fGetCurrentSize(IMAGE_NATIVE_WIDTH) at 1150 and a 1080-wide display, columns from 35
        // onward are kept.
        mBitmapFront = Bitmap.createBitmap(mBitmapFront, (SizeY.fGetCurrentSize(IMAGE_NATIVE_WIDTH) - SizeY.DISPLAY_WIDTH) / 2, 0, FIELD_WIDTH, FIELD_HEIGHT);
    }

    @Override
    public void fUpdate(float delta) {
        mCurrentTimeDelta += delta;

        if (mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) {
            // The shape rises as its centre Y decreases. With DISPLAY_HEIGHT 2000 it stops at 800,
            // joins mShapes, and the status returns to SHAPE, which stops the animator.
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
            // While a finger is down, each touch event already calls invalidate.
            if (!mIsPressed) {
                invalidate();
            }
        }
    }

    @Override
    public Bitmap fGetFieldBitmap() {
        //create temporary bitmap
        Bitmap bitmapField = Bitmap.createBitmap(FIELD_WIDTH, FIELD_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvasBackField = new Canvas(bitmapField);

        canvasBackField.drawBitmap(mBitmapBack, 0, 0, mPaintAdditional);

        if (mBitmapMidle != null) {
            canvasBackField.drawBitmap(mBitmapMidle, 0, 0, mPaintAdditional);
        }
        if (mBitmapFront != null) {
            canvasBackField.drawBitmap(mBitmapFront, 0, 0, mPaintAdditional);
        }
        //draw all sprites
        if (mShapes != null && mShapes.size() > 0) {
            for (int i = 0; i < mShapes.size(); i++) {
                mShapes.get(i).fDrawSprite(canvasBackField, mPaintAdditional);
            }
        }

        if ((mCurrentStatus == ViewFieldTool.SHAPE || mCurrentStatus == ViewFieldTool.MOVE_SHAPE || mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) && mRefSpriteShape != null) {
            mRefSpriteShape.fDrawSprite(canvasBackField, mPaintAdditional);
        }

        return bitmapField;
    }

    private void fCreateColor() {
        mPath = new Path();

        mPaintMain = new Paint();

        mPaintMain.setAntiAlias(true);
        // Corners are rounded with radius 100 and edges softened by a 0.7 blur; the stroke width
        // is left to the tool setters.
        mPaintMain.setPathEffect(new CornerPathEffect(100));
        mPaintMain.setStyle(Paint.Style.STROKE);
        mPaintMain.setStrokeJoin(Paint.Join.ROUND);
        mPaintMain.setStrokeCap(Paint.Cap.ROUND);
        mPaintMain.setMaskFilter(new BlurMaskFilter(0.7f, BlurMaskFilter.Blur.NORMAL));
    }

    @Override
    public void fSetColor(int color) {
        mCurrentColor = color;
        mPath.reset();
        mPaintMain.setColor(color);
        // This resets the mode to SRC_OVER, so the multi setters must set SRC_OUT after calling
        // it, as they do.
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
        fSetColor(Color.TRANSPARENT);
        mPaintMain.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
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
        fSetColor(Color.TRANSPARENT);
        mPaintMain.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        mPaintMain.setStrokeWidth(TOOL_SIZE_THIN);
    }

    @Override
    public void fSetStatus(ViewFieldTool status) {
        // Every status other than ANIMATION_SHAPE_ON_SCENE stops the scene animator, including the
        // drawing tools.
        mCurrentStatus = status;

        //if status is animate sprite, we need to restart the sprite animation. Stop in every other case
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
        // Erasing paints with the background colour under its own status, so each release and
        // each new background colour re-arm it with that colour.
        fSetStatus(ViewFieldTool.ERASE);
        mCurrentColor = mCurrentBackColor;
        fSetColor(mCurrentBackColor);
        mPaintMain.setStrokeWidth(TOOL_SIZE_THICK);
    }

    @Override
    public void fSetShape(int numShape) {
        // The shape number picks the file; for example, 3 gives field_images/3.png.
        mSpriteForClone = new SpriteY("gfx/game/field_draw/field_images/" + String.valueOf(numShape) + ".png");
        mRefSpriteShape = fGetCloneSpriteY();
        // The relative position (0.5, 1) is the start point from which fUpdate raises the shape.
        mRefSpriteShape.fSetXYRelativeInCenter(0.5f, 1f);
        //initialize animation

        fSetStatus(ViewFieldTool.ANIMATION_SHAPE_ON_SCENE);
    }

    @Override
    public void fEraseByCloud() {
        // Clears like fSetBackColor, but keeps the current background colour and does not re-arm
        // erase.
        mCanvasBackMidle.drawColor(mCurrentBackColor);
        //reset shapes
        mShapes.clear();
        mRefSpriteShape = null;
        if (mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) {
            fSetStatus(ViewFieldTool.SHAPE);
        }
        mPath.reset();
        invalidate();
    }

    private void fDrawPath(MotionEvent event) {
        mCanvasBackMidle.drawPath(mPath, mPaintMain);
    }

    private SpriteY fGetCloneSpriteY() {
        SpriteY sprite;
        if (mSpriteForClone != null) {
            Bitmap bitmap = mSpriteForClone.fGetBitmap();
            sprite = new SpriteY(Bitmap.createBitmap(bitmap));
        } else {
            sprite = null;
        }

        return sprite;
    }

    public boolean fCheckOnShapeHitting(float pX, float pY) {
        // No shape is taken while a new one rises, since both would need mRefSpriteShape.
        if (mShapes.size() > 0 && mCurrentStatus != ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) {
            // Searching from the end means the most recently added shape, drawn on top, wins.
            for (int i = mShapes.size() - 1; i >= 0; i--) {
                if (mShapes.get(i).fCheckOnHitting(pX, pY)) {
                    mRefSpriteShape = mShapes.get(i);
                    mShapes.remove(i);
                    if (mPrevStatus != ViewFieldTool.MOVE_SHAPE) {
                        mPrevStatus = mCurrentStatus;
                        fSetStatus(ViewFieldTool.MOVE_SHAPE);
                    }
                    // While a shape is held, the bin is shown as a drop target.
                    mBinStatus = BIN_STATUS_DRAW_SMALL;
                    return true;
                }
            }
        }
        return false;
    }

    public void fCreateSpritePieces(int numImage) {
        //create resource manager
        mResourceManagerY = new ImageManagerY(numImage);

        //calculate the width and height of the plate
        int MAX_USED_WIDTH = 575;
        int MAX_USED_HEIGHT = 515;
        Bitmap temprBitmap = Bitmap.createBitmap(MAX_USED_WIDTH, MAX_USED_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas temprCanvas = new Canvas(temprBitmap);
        temprCanvas.drawColor(mResourceManagerY.fGetColor(0));

        // Pieces run from index 1 to length - 2; index 0 gives only the plate colour and the last
        // index is the front image.
        for (int i = 1; i < mResourceManagerY.fGetLenght() - 1; i++) {
            Bitmap bitmap = fGetNotCashedOriginalBitmap(mResourceManagerY.fGetPath(i), true);
            Canvas bitmapCanvas = new Canvas(bitmap);
            // SRC_IN with a solid colour recolours the piece while keeping its alpha; this needs
            // the mutable bitmap requested above.
            bitmapCanvas.drawColor(mResourceManagerY.fGetColor(i), PorterDuff.Mode.SRC_IN);
            float currentX = mResourceManagerY.fGetX(i) / 2.0f;
            float currentY = mResourceManagerY.fGetY(i) / 2.0f;
            temprCanvas.drawBitmap(bitmap, currentX, currentY, mPaintAdditional);
        }
        Matrix matrix = new Matrix();
        float scale = SizeY.indexScale * 2.0f;
        matrix.setScale(scale, scale);
        // The horizontal shift centres the scaled plate on the display, using the same offset the
        // front crop removes.
        matrix.postTranslate((SizeY.DISPLAY_WIDTH - SizeY.fGetCurrentSize(IMAGE_NATIVE_WIDTH)) / 2, 0);
        mCanvasBack.drawBitmap(temprBitmap, matrix, mPaintAdditional);
    }

    /**
     * Decodes the asset at full size with the requested mutability; on IOException it returns
     * null.
     */
    public Bitmap fGetNotCashedOriginalBitmap(String imSource, boolean isMutable) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inSampleSize = 1;
        options.inMutable = isMutable;

        try {
            InputStream str = GameActivityY.fGetAssetManager().fGetAssetManager().open(imSource);
            bitmap = BitmapFactory.decodeStream(str, null, options);
            str.close();
        } catch (IOException e) {
        }

        return bitmap;
    }

    private Bitmap fGetScaledBitmap(Bitmap bitmap, boolean isMutable) {
        float scale = SizeY.indexScale;
        // Both sides are truncated to int; for example, width 1151 at scale 0.5 becomes 575.
        return Bitmap.createScaledBitmap(bitmap,
                (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale),
                true);
    }
}
