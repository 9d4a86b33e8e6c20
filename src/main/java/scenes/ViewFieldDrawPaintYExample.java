/*
 * A finger-drawing field view that works in one of four scenes, read once from the scene manager
 * at construction. In DRAW_FREE and LAZER a stroke on a Path is drawn onto a persistent back
 * bitmap. In DRAW a white middle layer is cleared to reveal a coloured picture under an outline,
 * and in PAINT picture pieces are filled by tapping. Touch events grow mPath while the finger
 * moves and commit it to a bitmap on release, while the fSetColorFor... methods pick the tool by
 * setting mCurrentStatus, colour, stroke width and transfer mode. New shapes rise in fUpdate and
 * can then be dragged, or dropped on the small bin to discard them. fOnStart must run after the
 * bitmaps, paints, test pieces and shape list exist, and fTurnOff drops scene bitmaps that
 * fOnStart later rebuilds.
 */
package scenes;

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
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.cyveto.collorimg.GameActivityY;

import dalleTia.DownMenuY;

import garroNor.SubDownMenuY;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import myLib.SizeY;

import resources.ColorsY;
import resources.ImageManagerY;

import sollaRix.SollaRixY;

public class ViewFieldDrawPaintYExample extends ViewFieldY {
    /**
     * Stroke in progress: started on ACTION_DOWN, extended on each ACTION_MOVE, committed on
     * ACTION_UP and emptied by fSetColor. It stays null in PAINT, so every use checks the scene or
     * null first.
     */
    private Path mPath;

    /**
     * mPaintMain strokes mPath, mPaintLazer draws the thin white core of LAZER strokes over it,
     * and mPaintAdditional is a default paint for bitmap and sprite blits. The first two are null
     * in PAINT, and mPaintLazer exists only in LAZER.
     */
    private Paint mPaintMain, mPaintLazer, mPaintAdditional;

    /**
     * Chosen tool colour. ERASE replaces it with mCurrentBackColor, and in PAINT, BRUSH and ERASE
     * taps fill pieces with it.
     */
    private int mCurrentColor;
    private int mCurrentBackColor;

    /**
     * mCurrentStatus selects the tool for touch handling; mPrevStatus holds the tool to restore
     * when a dragged shape is released.
     */
    private ViewFieldTool mCurrentStatus = ViewFieldTool.NO;
    private ViewFieldTool mPrevStatus = ViewFieldTool.NO;

    /**
     * Seconds accumulated by fUpdate since test pieces were last launched; fRunSpritePiecesTest
     * resets it.
     */
    private float mCurrentTimeDelta;

    /**
     * Shape kept outside mShapes while it rises, is dragged or is held. It must be non-null while
     * the status is ANIMATION_SHAPE_ON_SCENE, because fUpdate reads it without a check.
     */
    private SpriteY mRefSpriteShape;

    private boolean mIsPressed;

    /**
     * BIN_STATUS_DRAW_SMALL shows the small bin while a shape is held; BIN_STATUS_NO_DRAW hides
     * it.
     */
    private int mBinStatus;

    // test
    private SpritePieceTestY[] mSpritesTest;

    private GameSceneY mGameSceneY;

    private SceneManagerY.Scenes mCurrentScene;

    /**
     * Persistent bottom layer: committed strokes in DRAW_FREE and LAZER, the coloured picture
     * pieces in DRAW and PAINT.
     */
    private Canvas mCanvasBack;
    private Bitmap mBitmapBack;

    /**
     * Rise speed of a new shape, subtracted from its centre Y in proportion to the frame time.
     */
    private float mAnimationSpeed;

    private SpriteY mSpriteSmallBin;

    /**
     * Scales the 475 by 500 piece composite onto mCanvasBack. It is set in the constructor before
     * fOnStart draws with it.
     */
    private Matrix mMatrixPP = new Matrix();

    /**
     * Template sprite for the chosen shape; each stamped shape is a new SpriteY built from its
     * bitmap.
     */
    private SpriteY mSpriteForClone;
    /**
     * Placed shapes in drawing order, so the last one is on top and is hit-tested first.
     */
    private List<SpriteY> mShapes;

    /**
     * Outline image drawn above strokes and pieces in DRAW and PAINT.
     */
    private Bitmap mBitmapFront;

    /**
     * PAINT pieces: index 0 holds only a colour for the area outside all pieces, and indexes 1 and
     * up hold piece bitmaps with positions.
     */
    private SpritePieceY[] mSpritePieceItems;

    // During DRAW
    private Canvas mCanvasBackMidle;
    /**
     * White cover over the picture in DRAW. Multi tools clear holes in it to show mBitmapBack,
     * while other tools paint on it.
     */
    private Bitmap mBitmapMidle;

    /**
     * Per-picture data: index 0 is the side colour, the last index is the outline, and the indexes
     * between are pieces with paths, positions and colours.
     */
    ImageManagerY mResourceManagerY;

    /**
     * Order matters here. The scene must be known before fCreateColor decides which paints to
     * make, and the back bitmap, test pieces, shape list and mMatrixPP must exist before fOnStart
     * uses them.
     */
    public ViewFieldDrawPaintYExample(GameSceneY gameSceneY) {
        super();

        // The blur mask filters on the stroke paints are only drawn by software rendering, so the
        // view gets a software layer where layer types exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        mGameSceneY = gameSceneY;

        mCurrentScene = GameActivityY.fGetSceneManagerY().fGetCurrentScene();

        fCreateColor();

        mBitmapBack = Bitmap.createBitmap(SizeY.DISPLAY_WIDTH, SizeY.fGetCurrentSize(1000), Bitmap.Config.ARGB_8888);
        mCanvasBack = new Canvas(mBitmapBack);
        // fOnStart repaints this with the scene's background colour.
        mCanvasBack.drawColor(Color.BLUE);

        mAnimationSpeed = SizeY.fGetCurrentSize(2500);

        // create small Bin
        mSpriteSmallBin = new SpriteY("gfx/game/field_draw/bin.png");
        mSpriteSmallBin.fSetXYInPixelsStandart(SizeY.fGetCurrentSize(10), SizeY.fGetCurrentSize(50));

        mPaintAdditional = new Paint();

        mShapes = new ArrayList(15);

        fCreateSpritePieceFields();

        // 950/475 is 2, so on a 1423-pixel-high display the scale is 2 and the 475 by 500
        // composite fills 950 by 1000. In general the factor equals DISPLAY_HEIGHT/711.5, the same
        // one fGetScaledBitmap applies to the outline.
        float scale = (SizeY.DISPLAY_HEIGHT/1423f)*950f/475f;
        mMatrixPP.setScale(scale, scale);

        fOnStart();

        // Starts with black. In PAINT this only stores the colour, because there is no path or
        // main paint.
        fSetColor(Color.BLACK);

        invalidate();
    }

    /**
     * Layers from bottom to top: back bitmap, scene layer with the live stroke, placed shapes, the
     * small bin and the held shape.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // back
        canvas.drawBitmap(mBitmapBack, 0,0, mPaintAdditional);
        // field
        switch (mCurrentScene) {
            case DRAW_FREE:
                // The live stroke is drawn over the back bitmap until ACTION_UP copies it there.
                canvas.drawPath(mPath, mPaintMain);
                break;

            case LAZER:
                canvas.drawPath(mPath, mPaintMain);
                // Two passes over the same path: the blurred coloured stroke makes the glow and
                // the white paint draws its core.
                canvas.drawPath(mPath, mPaintLazer);
                break;
        }

        switch (mCurrentScene) {
            case DRAW:
                if (mCurrentStatus == ViewFieldTool.MULTI_PENCIL || mCurrentStatus == ViewFieldTool.MULTI_BRUSH) {
                    // Multi tools use a transparent SRC_OUT paint that clears what it covers, so
                    // the path is applied to the middle layer itself to cut through to
                    // mBitmapBack. On the view canvas it would also clear the back drawn just
                    // before. Redrawing the whole path each frame only clears the same pixels
                    // again.
                    mCanvasBackMidle.drawPath(mPath, mPaintMain);
                    canvas.drawBitmap(mBitmapMidle, 0,0, mPaintAdditional);
                    canvas.drawBitmap(mBitmapFront, 0,0, mPaintAdditional);
                } else {
                    // Other tools show the live stroke between the middle layer and the outline.
                    canvas.drawBitmap(mBitmapMidle, 0,0, mPaintAdditional);
                    canvas.drawPath(mPath, mPaintMain);
                    canvas.drawBitmap(mBitmapFront, 0,0, mPaintAdditional);
                }
                break;

            case PAINT:
                // In PAINT the coloured pieces are already in mBitmapBack, so only the outline
                // goes over it.
                canvas.drawBitmap(mBitmapFront, 0,0, mPaintAdditional);
                break;
        }


        // shapes
        if (mShapes.size() > 0) {
            // The held shape is not in mShapes, so it is drawn once below, above all placed
            // shapes.
            for (int i = 0; i < mShapes.size(); i++) {
                mShapes.get(i).fDrawSprite(canvas, mPaintAdditional);
            }
        }

        if (mBinStatus == BIN_STATUS_DRAW_SMALL) {
            mSpriteSmallBin.fDrawSprite(canvas, mPaintAdditional);
        }

        if (mCurrentStatus == ViewFieldTool.SHAPE || mCurrentStatus == ViewFieldTool.MOVE_SHAPE || mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE)  {
            if (mRefSpriteShape != null) {
                mRefSpriteShape.fDrawSprite(canvas, mPaintAdditional);
            }
        }
    }

    /**
     * Launches test pieces at the touch point at most once per 0.03 seconds of accumulated update
     * time. It takes the first pieces that are not moving, up to a count from SizeY.fNextInt(1,
     * 4), and returns once that many were started, or after fewer if not enough are free.
     */
    private void fRunSpritePiecesTest(MotionEvent event) {
        if (mCurrentTimeDelta > 0.03f) {
            mCurrentTimeDelta = 0;
            int counter = SizeY.fNextInt(1, 4);
            for (int i = 0; i < mSpritesTest.length; i++) {
                if (mSpritesTest[i].fGetIsAnimationMoving()) {

                } else {
                    mSpritesTest[i].fTurnOn(event.getX(), event.getY());
                    counter--;
                    if (counter <= 0) {
                        return;
                    }
                }
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event ends in invalidate and returns true, so the view keeps receiving the whole
        // gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The scene animator is stopped while a finger is down, and ACTION_UP restarts it.
                // Meanwhile fUpdate skips its own invalidate because mIsPressed is set.
                mGameSceneY.fAnimatorStop();
                mIsPressed = true;

                mGameSceneY.mSubDownMenuY.fSetState(SubDownMenuY.SubDownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
                mGameSceneY.mDownMenuY.fSetState(DownMenuY.DownMenuState.MOVING_FROM_OPEN_TO_CLOSE);

                fRunSpritePiecesTest(event);

                // A touch on a placed shape picks it up instead of starting a stroke or a paint
                // tap.
                if (fCheckOnShapeHitting(event.getX(), event.getY())) {
                    break;
                }

                switch (mCurrentScene) {
                    case PAINT:
                        // PAINT has no path; a tap recolours the piece under the finger at once.
                        fPaintAfterHittingOn(event.getX(), event.getY());
                        break;

                    default:
                        switch (mCurrentStatus) {
                            case CLOUD_ERASE:
                                mPath.moveTo(event.getX(), event.getY());
                                break;

                            default:
                                mPath.moveTo(event.getX(), event.getY());
                                break;
                        }
                        break;
                }

                break;

            case MotionEvent.ACTION_MOVE:
                fRunSpritePiecesTest(event);

                switch (mCurrentStatus) {
                    // The picked-up shape follows the finger by its centre.
                    case SHAPE:
                    case MOVE_SHAPE:
                        if (mRefSpriteShape != null) {
                            mRefSpriteShape.fSetXYInPixelsInCenter(event.getX(), event.getY());
                        }
                        break;

                    default:
                        switch (mCurrentScene) {
                            // Moves do nothing in PAINT, where only the down point paints.
                            case PAINT:
                                break;

                            default:
                                mPath.lineTo(event.getX(), event.getY());
                                break;
                        }
                        break;
                }
                break;

            case MotionEvent.ACTION_UP:
                mGameSceneY.fAnimatorRun();
                mIsPressed = false;

                fRunSpritePiecesTest(event);

                // Each stroke tool commits the path with fDrawPath and then calls its own setter
                // again. That setter's fSetColor empties mPath for the next stroke, and the multi
                // setters draw a new random colour each time.
                switch (mCurrentStatus) {
                    case PENCIL:
                        fDrawPath(event);
                        fSetColorForPencil(mCurrentColor);
                        break;

                    case MULTI_PENCIL:
                        fDrawPath(event);
                        fSetColorForMultiPencil();
                        break;

                    case MULTI_BRUSH:
                        fDrawPath(event);
                        fSetColorForMultiBrush();
                        break;

                    case BRUSH:
                        fDrawPath(event);
                        fSetColorForBrush(mCurrentColor);
                        break;

                    case ERASE:
                        fDrawPath(event);
                        fSetColorForErase();
                        break;

                    case SHAPE:
                        mRefSpriteShape = null;
                        mBinStatus = BIN_STATUS_NO_DRAW;
                        break;

                    case MOVE_SHAPE:
                        // A shape dropped on the bin is not put back into mShapes, which deletes
                        // it. The tool from before the drag comes back either way.
                        if (!mSpriteSmallBin.fCheckOnHitting(event.getX(), event.getY())) { // not dropped on the bin
                            mShapes.add(mRefSpriteShape);
                        }
                        fSetStatus(mPrevStatus);
                        mRefSpriteShape = null;
                        mBinStatus = BIN_STATUS_NO_DRAW;
                        break;
                }
                break;

            default:
                break;
        }
        invalidate();

        return true;
    }

    /**
     * Fills the scene's background layer with the new colour, which also wipes what was drawn so
     * far: strokes in DRAW_FREE and LAZER, the revealed holes in DRAW, and piece colours in PAINT.
     */
    @Override
    public void fSetBackColor(int pColor) {
        switch (mCurrentScene) {
            case DRAW_FREE:
                mCanvasBack.drawColor(pColor);
                break;

            case LAZER:
                mCanvasBack.drawColor(pColor);
                break;

            case DRAW:
                // In DRAW the middle layer takes the colour and covers the picture again;
                // mBitmapBack with the pieces is left as it is.
                mCanvasBackMidle.drawColor(pColor);
                break;

            case PAINT:
                // paint background
                if (mCanvasBack != null) {
                    mCanvasBack.drawColor(pColor);
                }

                // side pieces
                mSpritePieceItems[0].fSetColor(pColor);

                for (int i = mSpritePieceItems.length - 1; i >= 1; i--) {
                    mSpritePieceItems[i].fPaintByColor(pColor);
                }

                break;
        }

        // Placed and held shapes are removed as well, and the tool state is brought in line with
        // the new colour below.
        mCurrentBackColor = pColor;
        mShapes.clear();
        mRefSpriteShape = null;
        // A shape still rising goes too, so its animation ends with it.
        if (mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) {
            fSetStatus(ViewFieldTool.SHAPE);
        }

        // An active eraser is set up again so it paints in the new background colour.
        if (mCurrentStatus == ViewFieldTool.ERASE) {
            fSetColorForErase();
        }

        // no path exists in PAINT
        if (mPath != null) {
            mPath.reset();
        }
        invalidate();
    }

    /**
     * Resets the field for a new start. LAZER begins on black and the other scenes on white, DRAW
     * gets a fresh white middle layer, shapes and the bin are cleared, and DRAW and PAINT rebuild
     * their picture from SollaRixY.NUM_BUT.
     */
    public void fOnStart() {
        for (int i = 0; i < mSpritesTest.length; i++) {
            mSpritesTest[i].fOnStart();
        }

        mCurrentBackColor = mCurrentScene == SceneManagerY.Scenes.LAZER ? Color.BLACK : Color.WHITE;
        mCanvasBack.drawColor(mCurrentBackColor);

        if (mCurrentScene == SceneManagerY.Scenes.DRAW) {
            // A new bitmap is made on each call, which also restores it after fTurnOff set it to
            // null.
            mBitmapMidle = Bitmap.createBitmap(SizeY.DISPLAY_WIDTH, SizeY.fGetCurrentSize(1000), Bitmap.Config.ARGB_8888);
            mCanvasBackMidle = new Canvas(mBitmapMidle);
            mCanvasBackMidle.drawColor(Color.WHITE);
        }

        fSetVisible(true);

        mBinStatus = BIN_STATUS_NO_DRAW;
        mShapes.clear();
        mRefSpriteShape = null;

        if (mCurrentScene == SceneManagerY.Scenes.DRAW || mCurrentScene == SceneManagerY.Scenes.PAINT) {
            fCreateSpritePieces(SollaRixY.NUM_BUT);
        }
    }

    /**
     * Adds the frame time to mCurrentTimeDelta, steps the test pieces and moves a rising shape.
     */
    @Override
    public void fUpdate(float pTimeDeltaInSec) {
        mCurrentTimeDelta += pTimeDeltaInSec;

        for (int i = 0; i < mSpritesTest.length; i++) {
            mSpritesTest[i].fOnUpdate(pTimeDeltaInSec);
            if (mSpritesTest[i].fGetIsAnimationMoving()) {
            }
        }

        // animation shape on scene
        if (mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) {
            // Y shrinks upward. For example, with mAnimationSpeed at 2500 and a 0.02 second frame,
            // the centre moves up 50.
            float currentY = mRefSpriteShape.fGetCenterY() - (mAnimationSpeed * pTimeDeltaInSec);
            // Once the next step would reach 40% of the display height, the shape is pinned there,
            // added to mShapes and control goes back to the SHAPE tool.
            if (currentY > SizeY.DISPLAY_HEIGHT * 0.4f) {
                mRefSpriteShape.fSetYInPixelsInCenter(currentY);
            } else {
                mRefSpriteShape.fSetYInPixelsInCenter(SizeY.DISPLAY_HEIGHT * 0.4f);
                mShapes.add(mRefSpriteShape);
                mRefSpriteShape = null;
                mBinStatus = BIN_STATUS_NO_DRAW;
                // Set directly, leaving mPrevStatus untouched.
                mCurrentStatus = ViewFieldTool.SHAPE;
            }

            // While pressed, touch events already invalidate.
            if (!mIsPressed) {
                invalidate();
            }
        }
    }

    /**
     * Renders a fresh bitmap of the field in onDraw's layer order but without the live stroke or
     * the bin. It is sized with fGetCurrentSize(980), rather than the 1000 used for the back
     * layer.
     */
    @Override
    public Bitmap fGetFieldBitmap() {
        Bitmap bitmapField = Bitmap.createBitmap(SizeY.DISPLAY_WIDTH, SizeY.fGetCurrentSize(980), Bitmap.Config.ARGB_8888);
        Canvas canvasBackField = new Canvas(bitmapField);

        // back
        canvasBackField.drawBitmap(mBitmapBack, 0,0, mPaintAdditional);

        // field
        if (mCurrentScene == SceneManagerY.Scenes.DRAW) {
            if (mBitmapMidle != null) {
                canvasBackField.drawBitmap(mBitmapMidle, 0,0, mPaintAdditional);
            }
        }

        // The outline exists only in DRAW and PAINT, and the null check covers a call after
        // fTurnOff.
        if (mCurrentScene != SceneManagerY.Scenes.DRAW_FREE
                && mCurrentScene != SceneManagerY.Scenes.LAZER) {
            if (mBitmapFront != null) {
                canvasBackField.drawBitmap(mBitmapFront, 0,0, mPaintAdditional);
            }
        }


        // shapes
        if (mShapes != null && mShapes.size() > 0) {
            for (int i = 0; i < mShapes.size(); i++) {
                mShapes.get(i).fDrawSprite(canvasBackField, mPaintAdditional);
            }
        }

        if (mCurrentStatus == ViewFieldTool.SHAPE || mCurrentStatus == ViewFieldTool.MOVE_SHAPE || mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE)  {
            if (mRefSpriteShape != null) {
                mRefSpriteShape.fDrawSprite(canvasBackField, mPaintAdditional);
            }
        }

        return bitmapField;
    }

    /**
     * Builds the stroke paints for the current scene; PAINT gets none.
     */
    private void fCreateColor() {
        if (mCurrentScene != SceneManagerY.Scenes.PAINT) {
            mPath = new Path();
            mPaintMain = new Paint();
            mPaintMain.setAntiAlias(true);
            // Corner radius 100 rounds the polyline of touch points into a smooth curve, and the
            // 0.7 blur softens the edge.
            mPaintMain.setPathEffect(new CornerPathEffect(100));
            mPaintMain.setStyle(Paint.Style.STROKE);
            mPaintMain.setStrokeJoin(Paint.Join.ROUND);
            mPaintMain.setStrokeCap(Paint.Cap.ROUND);
            mPaintMain.setMaskFilter(new BlurMaskFilter(0.7f, BlurMaskFilter.Blur.NORMAL));
            mPaintMain.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        }

        if (mCurrentScene == SceneManagerY.Scenes.LAZER) {
            // LAZER swaps in a blur of 17, so the coloured stroke becomes a wide glow, and
            // mPaintLazer draws a sharp white core of fixed width over it.
            mPaintMain.setMaskFilter(new BlurMaskFilter(17, BlurMaskFilter.Blur.NORMAL));

            mPaintLazer = new Paint();
            mPaintLazer.setAntiAlias(true);
            mPaintLazer.setPathEffect(new CornerPathEffect(100));
            mPaintLazer.setStyle(Paint.Style.STROKE);
            mPaintLazer.setStrokeJoin(Paint.Join.ROUND);
            mPaintLazer.setStrokeCap(Paint.Cap.ROUND);
            mPaintLazer.setColor(Color.WHITE);
            mPaintLazer.setMaskFilter(new BlurMaskFilter(0.7f, BlurMaskFilter.Blur.NORMAL));
            mPaintLazer.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

            // For example, on a 1080-pixel-wide display the core is 20.52 pixels wide.
            mPaintLazer.setStrokeWidth(SizeY.DISPLAY_WIDTH * 0.019f);
        }
    }

    /**
     * Changing colour drops any unfinished stroke and resets the transfer mode to SRC_OVER,
     * undoing a multi tool's SRC_OUT. Callers that need SRC_OUT set it after this call.
     */
    @Override
    public void fSetColor(int pColor) {
        mCurrentColor = pColor;

        if (mCurrentScene != SceneManagerY.Scenes.PAINT) {
            mPath.reset();
            mPaintMain.setColor(pColor);
            mPaintMain.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        }
    }

    /**
     * Status first, then colour, then width. In PAINT only status and colour change, and they then
     * apply to taps.
     */
    @Override
    public void fSetColorForBrush(int pColor) {
        fSetStatus(ViewFieldTool.BRUSH);
        fSetColor(pColor);

        if (mCurrentScene != SceneManagerY.Scenes.PAINT) {
            mPaintMain.setStrokeWidth(TOOL_SIZE_THICK);
        }
    }

    /**
     * In DRAW_FREE each stroke gets a random colour, and in DRAW the tool clears the middle layer
     * with a transparent SRC_OUT stroke to uncover the picture. In LAZER and PAINT only the status
     * changes; in PAINT that makes a tap fill a piece with its own colour from mResourceManagerY.
     */
    @Override
    public void fSetColorForMultiBrush() {
        fSetStatus(ViewFieldTool.MULTI_BRUSH);

        if (mCurrentScene == SceneManagerY.Scenes.DRAW_FREE) {
            int numColor = SizeY.fNextInt(ColorsY.ALL_COLORS.length);
            fSetColor(ColorsY.ALL_COLORS[numColor]);

            mPaintMain.setStrokeWidth(TOOL_SIZE_THICK);
        } else if (mCurrentScene == SceneManagerY.Scenes.DRAW) {
            fSetColor(Color.TRANSPARENT);
            mPaintMain.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
            mPaintMain.setStrokeWidth(TOOL_SIZE_THICK);
        }
    }

    /**
     * In LAZER the white core is restored, since the eraser sets it to the background colour, and
     * the stroke is middle width rather than thin.
     */
    @Override
    public void fSetColorForPencil(int pColor) {
        fSetStatus(ViewFieldTool.PENCIL);

        fSetColor(pColor);

        if (mCurrentScene != SceneManagerY.Scenes.PAINT) {
            if (mCurrentScene != SceneManagerY.Scenes.LAZER) {
                mPaintMain.setStrokeWidth(TOOL_SIZE_THIN);
            } else {
                mPaintLazer.setColor(Color.WHITE);
                mPaintMain.setStrokeWidth(TOOL_SIZE_MIDDLE);
            }
        }
    }

    /**
     * Same random-colour and clearing scheme as the multi brush, but thin. LAZER draws from
     * ColorsY.LAZER_COLORS with a white core, and PAINT changes only the status.
     */
    @Override
    public void fSetColorForMultiPencil() {
        fSetStatus(ViewFieldTool.MULTI_PENCIL);


        switch (mCurrentScene) {
            case DRAW_FREE:
                int numColor = SizeY.fNextInt(ColorsY.ALL_COLORS.length);
                fSetColor(ColorsY.ALL_COLORS[numColor]);

                mPaintMain.setStrokeWidth(TOOL_SIZE_THIN);
                break;

            case LAZER:
                mPaintLazer.setColor(Color.WHITE);
                numColor = SizeY.fNextInt(ColorsY.LAZER_COLORS.length);
                fSetColor(ColorsY.LAZER_COLORS[numColor]);

                mPaintMain.setStrokeWidth(TOOL_SIZE_MIDDLE);
                break;

            case DRAW:
                fSetColor(Color.TRANSPARENT);
                mPaintMain.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                mPaintMain.setStrokeWidth(TOOL_SIZE_THIN);
                break;
        }
    }

    /**
     * Behaves the same as fSetColorForPencil and records PENCIL, so ACTION_UP restores the tool
     * through that method.
     */
    @Override
    public void fSetColorForLazer(int pColor) {
        fSetStatus(ViewFieldTool.PENCIL);

        fSetColor(pColor);

        if (mCurrentScene != SceneManagerY.Scenes.PAINT) {
            if (mCurrentScene != SceneManagerY.Scenes.LAZER) {
                mPaintMain.setStrokeWidth(TOOL_SIZE_THIN);
            } else {
                mPaintLazer.setColor(Color.WHITE);
                mPaintMain.setStrokeWidth(TOOL_SIZE_MIDDLE);
            }
        }
    }

    /**
     * Behaves the same as fSetColorForMultiPencil and records MULTI_PENCIL.
     */
    @Override
    public void fSetColorForMultiLazer() {
        fSetStatus(ViewFieldTool.MULTI_PENCIL);

        switch (mCurrentScene) {
            case DRAW_FREE:
                int numColor = SizeY.fNextInt(ColorsY.ALL_COLORS.length);
                fSetColor(ColorsY.ALL_COLORS[numColor]);

                mPaintMain.setStrokeWidth(TOOL_SIZE_THIN);
                break;

            case LAZER:
                mPaintLazer.setColor(Color.WHITE);
                numColor = SizeY.fNextInt(ColorsY.LAZER_COLORS.length);
                fSetColor(ColorsY.LAZER_COLORS[numColor]);

                mPaintMain.setStrokeWidth(TOOL_SIZE_MIDDLE);
                break;

            case DRAW:
                fSetColor(Color.TRANSPARENT);
                mPaintMain.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                mPaintMain.setStrokeWidth(TOOL_SIZE_THIN);
                break;
        }
    }

    @Override
    public void fSetStatus(ViewFieldTool pStatus) {
        mCurrentStatus = pStatus;
    }

    @Override
    public void fSetColorForErase() {
        fSetStatus(ViewFieldTool.ERASE);

        // Erasing is a thick brush in the background colour, under its own status so that a new
        // background colour reaches it. In LAZER the white core takes that colour too, so the
        // erase stroke leaves no white line.
        mCurrentColor = mCurrentBackColor;

        // fSetColor also resets path and transfer mode. In PAINT the stored colour then makes taps
        // fill pieces with the background.
        fSetColor(mCurrentBackColor);

        if (mCurrentScene != SceneManagerY.Scenes.PAINT) {
            mPaintMain.setStrokeWidth(TOOL_SIZE_THICK);
            if (mCurrentScene == SceneManagerY.Scenes.LAZER) {
                mPaintLazer.setColor(mCurrentBackColor);
            }
        }
    }

    /**
     * Loads the shape image by its number, stamps a new sprite centred at relative position (0.5,
     * 1) and starts its rise in fUpdate. Until it settles it cannot be picked up.
     */
    @Override
    public void fSetShape(int pNumberShapeFromSollaRix) {
        mSpriteForClone = new SpriteY("gfx/game/field_draw/field_images/" + String.valueOf(pNumberShapeFromSollaRix) + ".png");
        // A separate SpriteY per stamp lets each placed shape keep its own position.
        mRefSpriteShape = fGetCloneSpriteY();
        mRefSpriteShape.fSetXYRelativeInCenter(0.5f, 1);

        fSetStatus(ViewFieldTool.ANIMATION_SHAPE_ON_SCENE);
    }

    /**
     * Clears the field like fSetBackColor, but keeps the current background colour and leaves the
     * eraser paint alone.
     */
    @Override
    public void fEraseByCloud() {
        // back
        switch (mCurrentScene) {
            case DRAW_FREE:
                mCanvasBack.drawColor(mCurrentBackColor);
                break;

            case LAZER:
                mCanvasBack.drawColor(mCurrentBackColor);
                break;

            case DRAW:
                // Covering the middle layer hides the picture revealed so far in DRAW.
                mCanvasBackMidle.drawColor(mCurrentBackColor);
                break;

            case PAINT:
                // paint background
                if (mCanvasBack != null) {
                    mCanvasBack.drawColor(mCurrentBackColor);
                }

                // side pieces
                mSpritePieceItems[0].fSetColor(mCurrentBackColor);

                for (int i = mSpritePieceItems.length - 1; i >= 1; i--) {
                    mSpritePieceItems[i].fPaintByColor(mCurrentBackColor);
                }
                break;
        }

        // forward
        mShapes.clear();
        mRefSpriteShape = null;
        if (mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) {
            fSetStatus(ViewFieldTool.SHAPE);
        }
        // no path exists in PAINT
        if (mPath != null) {
            mPath.reset();
        }
        invalidate();
    }

    /**
     * Commits the finished stroke: the final point is added and the path is drawn into the scene's
     * persistent layer. PAINT has no case, so nothing happens there. The caller's setter then
     * resets mPath, so the stroke survives only in the bitmap.
     */
    private void fDrawPath(MotionEvent event) {
        switch (mCurrentScene) {
            case DRAW_FREE:
                mPath.lineTo(event.getX(), event.getY());
                mCanvasBack.drawPath(mPath, mPaintMain);
                break;

            case LAZER:
                mPath.lineTo(event.getX(), event.getY());
                mCanvasBack.drawPath(mPath, mPaintMain);
                // Same two passes as onDraw, so the committed laser line looks like the live one.
                mCanvasBack.drawPath(mPath, mPaintLazer);
                break;

            case DRAW:
                mPath.lineTo(event.getX(), event.getY());
                // In DRAW the stroke goes into the middle layer, where SRC_OUT strokes clear it
                // and other strokes paint on it.
                mCanvasBackMidle.drawPath(mPath, mPaintMain);
                break;
        }
    }

    /**
     * Returns a new sprite over a bitmap made from the template's bitmap, or null when no template
     * has been set.
     */
    private SpriteY fGetCloneSpriteY() {
        SpriteY cloneSprite = null;
        if (mSpriteForClone != null) {
            Bitmap bitmapClone = mSpriteForClone.fGetBitmap();
            bitmapClone = Bitmap.createBitmap(bitmapClone);
            cloneSprite = new SpriteY(bitmapClone);
        }
        return cloneSprite;
    }

    /**
     * Checks placed shapes from the top down, so the topmost one under the point is taken. It
     * leaves mShapes and becomes mRefSpriteShape until ACTION_UP puts it back or bins it. Returns
     * true when a shape was taken.
     */
    public boolean fCheckOnShapeHitting(float pX, float pY) {
        // No shape is taken while a new one rises, since both would need mRefSpriteShape.
        if (mShapes.size() > 0 && mCurrentStatus != ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) {
            for (int i = mShapes.size() - 1; i >= 0; i--) {
                if (mShapes.get(i).fCheckOnHitting(pX, pY)) {
                    // hitted
                    mRefSpriteShape = mShapes.get(i);
                    mShapes.remove(i);

                    // Keeps the tool in use before the drag for ACTION_UP to restore; it is not
                    // overwritten while the saved value is MOVE_SHAPE.
                    if (mPrevStatus != ViewFieldTool.MOVE_SHAPE) {
                        mPrevStatus = mCurrentStatus;
                        fSetStatus(ViewFieldTool.MOVE_SHAPE);
                    }

                    mBinStatus = BIN_STATUS_DRAW_SMALL;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Builds the picture for DRAW or PAINT from mResourceManagerY. In DRAW the pieces are drawn
     * once, tinted, into mCanvasBack for the middle layer to hide. In PAINT they become
     * mSpritePieceItems, which keep their own colour and are recomposed on each tap. Both scenes
     * load the last entry as the outline.
     */
    public void fCreateSpritePieces(int pNameIndex) {
        mResourceManagerY = new ImageManagerY(pNameIndex);

        if (mCurrentScene == SceneManagerY.Scenes.DRAW) {
            Bitmap temprBitmap = Bitmap.createBitmap(475, 500, Bitmap.Config.ARGB_8888);
            Canvas temprCanvas = new Canvas(temprBitmap);

            // side pieces
            temprCanvas.drawColor(mResourceManagerY.fGetColor(0));

            // Index 0 is the side colour and the last index is the outline, so only indexes 1 to
            // length minus 2 are pieces.
            for (int i = 1; i < mResourceManagerY.fGetLenght() - 1; i++) {
                // Loaded mutable because a Canvas is put on it to tint it.
                Bitmap bitmap = fGetNotCashedOriginalBitmap(mResourceManagerY.fGetPath(i), true);
                Canvas pieceCanvas = new Canvas(bitmap);

                int color = mResourceManagerY.fGetColor(i);
                // SRC_IN keeps the piece's alpha and replaces its pixels with the colour, so each
                // piece becomes a solid shape in that colour.
                pieceCanvas.drawColor(color, PorterDuff.Mode.SRC_IN);

                // Stored positions are halved to fit the 475 by 500 composite, which mMatrixPP
                // then scales to the display.
                float currentX = (mResourceManagerY.fGetX(i)) / 2f;
                float currentY = (mResourceManagerY.fGetY(i)) / 2f;

                temprCanvas.drawBitmap(bitmap, currentX, currentY, mPaintAdditional);
            }

            mCanvasBack.drawBitmap(temprBitmap, mMatrixPP, mPaintAdditional);
        } else if (mCurrentScene == SceneManagerY.Scenes.PAINT) {
            // PAINT starts on the multi brush, so a tap fills a piece with its own colour.
            mCurrentStatus = ViewFieldTool.MULTI_BRUSH;
            // One entry per index except the outline, so entries line up with mResourceManagerY's
            // indexes and fPaintAfterHittingOn can look up fGetColor(i).
            mSpritePieceItems = new SpritePieceY[mResourceManagerY.fGetLenght() - 1];

            for (int i = 0; i < mResourceManagerY.fGetLenght() - 1; i++) {
                if (i > 0) {
                    mSpritePieceItems[i] = new SpritePieceY(fGetNotCashedOriginalBitmap(mResourceManagerY.fGetPath(i), true), (mResourceManagerY.fGetX(i)) / 2f, (mResourceManagerY.fGetY(i)) / 2f);
                    // Pieces start in the background colour, waiting to be painted.
                    mSpritePieceItems[i].fPaintByColor(mCurrentBackColor);
                } else {
                    mSpritePieceItems[i] = new SpritePieceY(mCurrentBackColor);
                }
            }
        }

        // front piece
        mBitmapFront = fGetNotCashedOriginalBitmap(mResourceManagerY.fGetPath(mResourceManagerY.fGetLenght() - 1), true);
        // For example, on a 1423-pixel-high display the outline is scaled by 2.
        mBitmapFront = fGetScaledBitmap(mBitmapFront, true);
    }

    /**
     * Recolours what a PAINT tap lands on and redraws the whole picture into mCanvasBack.
     */
    private void fPaintAfterHittingOn(float pX, float pY) {

        // at first find sprite piece that has these coordinates
        float indexHittingMultiply = 0.7f;

        // Maps the touch into piece coordinates. With indexScale 1, a tap at x 700 becomes 700 / 2
        // / 0.7 = 500.
        pX = ((pX / SizeY.indexScale) / 2f) / indexHittingMultiply;
        pY = ((pY / SizeY.indexScale) / 2f) / indexHittingMultiply;

        // Searches from the highest index down, the reverse of drawing order, so the piece on top
        // wins; the first hit is recoloured and the loop stops. Only when no piece is hit does the
        // loop reach index 0 and colour the area around the pieces.
        for (int i = mSpritePieceItems.length - 1; i >= 0; i--) {
            if (i > 0) {
                if (mSpritePieceItems[i].fCheckOnHitting((int)pX, (int)pY)) {
                    // BRUSH fills with the tool colour, ERASE with the background colour held in
                    // mCurrentColor, and MULTI_BRUSH with the piece's own colour. Other tools
                    // change nothing.
                    switch (mCurrentStatus) {
                        case ERASE:
                        case BRUSH:
                            mSpritePieceItems[i].fPaintByColor(mCurrentColor);
                            break;

                        case MULTI_BRUSH:
                            int color = mResourceManagerY.fGetColor(i);
                            mSpritePieceItems[i].fPaintByColor(color);
                            break;
                    }
                    break;
                }
            } else {
                // side item of picture
                switch (mCurrentStatus) {
                    case ERASE:
                    case BRUSH:
                        mSpritePieceItems[0].fSetColor(mCurrentColor);
                        break;

                    case MULTI_BRUSH:
                        mSpritePieceItems[0].fSetColor(mResourceManagerY.fGetColor(0));
                        break;
                }
            }
        }

        // after doing all others pictures, we draw all of them on big back picture of Draw Scene
        Bitmap temprBitmap = Bitmap.createBitmap(475, 500, Bitmap.Config.ARGB_8888);
        Canvas temprCanvas = new Canvas(temprBitmap);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;

        // side pieces
        temprCanvas.drawColor(mSpritePieceItems[0].fGetColor());

        // main pieces
        for (int i = 1; i < mSpritePieceItems.length; i++) {
            mSpritePieceItems[i].fDrawSprite(temprCanvas, mPaintAdditional);
        }

        mCanvasBack.drawBitmap(temprBitmap, mMatrixPP, mPaintAdditional);
    }

    /**
     * Releases the scene's large bitmaps, pieces and shapes, while mBitmapBack is kept. fOnStart
     * recreates the middle layer and, through fCreateSpritePieces, the outline and pieces; in DRAW
     * onDraw uses the middle layer unchecked, so fOnStart must run before the next draw.
     */
    public void fTurnOff() {
        // set null
        mBitmapFront = null;

        // set null
        if (mSpritePieceItems != null) {
            for (int i = 0; i < mSpritePieceItems.length; i++) {
                mSpritePieceItems[i] = null;
            }
            // set null
            mSpritePieceItems = null;
        }

        mCanvasBackMidle = null;
        mBitmapMidle = null;

        // all shapes
        mShapes.clear();

        // clear garbage
        System.gc();
    }

    /**
     * Creates 80 test pieces. Piece i takes slot i % 6, so pieces 0, 6, 12 and so on share a slot.
     */
    private void fCreateSpritePieceFields() {
        // test pieces share six empty bitmap slots
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        Bitmap[] bitmaps = new Bitmap[6];

        mSpritesTest = new SpritePieceTestY[80];

        for (int i = 0; i < mSpritesTest.length; i++) {
            mSpritesTest[i] = new SpritePieceTestY(bitmaps[i % bitmaps.length]);
        }
    }

    /**
     * Decodes an asset freshly on each call with no downsampling; pIsMutable decides whether the
     * result can back a Canvas. Returns null when the asset cannot be opened or read.
     */
    public Bitmap fGetNotCashedOriginalBitmap(String pString, boolean pIsMutable) {
        Bitmap bitmap = null;
        InputStream is;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inMutable = pIsMutable;

        try {
            is = GameActivityY.fGetAssetManager().fGetAssetManager().open(pString);
            bitmap = BitmapFactory.decodeStream(is, null, options);
            is.close();
        } catch (IOException ex) {
            // unreadable asset: null is returned
        }

        return bitmap;
    }

    /**
     * Scales by DISPLAY_HEIGHT/711.5 in both directions, truncating to whole pixels. For example,
     * a 475 by 500 image on a 1423-pixel-high display becomes 950 by 1000.
     */
    private Bitmap fGetScaledBitmap(Bitmap pBitmap, boolean pMutable) {
        float scaleIndex = SizeY.DISPLAY_HEIGHT / 711.5f;
        int newWidth = (int) (pBitmap.getWidth() * scaleIndex);
        int newHeight = (int) (pBitmap.getHeight() * scaleIndex);

        return Bitmap.createScaledBitmap(pBitmap, newWidth, newHeight, true);
    }
}
