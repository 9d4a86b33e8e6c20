/*
 * Shows a colouring page as a view: tapping a region fills it with a colour, and picture shapes
 * can be launched, dragged and binned on top. Region fills live in SpritePieceY objects in
 * half-scale image coordinates. Each fill repaints them all into a small bitmap, which mMatrix
 * scales and shifts onto mBitmapBack. onDraw stacks that back layer, the cropped outline
 * mBitmapFront, the placed shapes, the bin and the shape in hand. mCurrentStatus picks what a tap
 * does, and fSetStatus tells the game scene to run or stop its animator while a new shape rises in
 * fUpdate. fCreateSpritePieces must run before any fill, since it builds the pieces and the front
 * layer.
 */
package telnoFen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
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
import myLib.LogY;
import myLib.SizeY;

import resources.ImageManagerY;

import sollaRix.SollaRixY;

import scenes.GameSceneY;
import scenes.SceneManagerY;
import scenes.SpritePieceY;
import scenes.SpriteY;
import scenes.ViewFieldY;

public class ViewFieldPaintY  extends ViewFieldY   {
	private GameSceneY mGameSceneY;
	private Bitmap mBitmapFront;
	private Paint mPaintAdditional;
	private SceneManagerY.Scenes mCurrentScene;
	private Canvas mCanvasBack;
	/**
	 * Back layer the size of the field, holding the background colour and every region fill;
	 * onDraw and fGetFieldBitmap draw it first.
	 */
	private Bitmap mBitmapBack;
	/**
	 * Index 0 holds only the background colour; indices 1 and up are region bitmaps that are
	 * painted by colour.
	 */
	private SpritePieceY[] mSpritePieceItems;
	private int mCurrentColor, mCurrentBackColor;
	/**
	 * mPrevStatus keeps the tool that was active before a shape was picked up, so ACTION_UP can
	 * return to it.
	 */
	private ViewFieldTool mCurrentStatus = ViewFieldTool.NO, mPrevStatus = ViewFieldTool.NO;
	private int mBinStatus;
	private SpriteY mSpriteSmallBin;
	private boolean mIsPressed;
	ImageManagerY mResourceManagerY;
	/**
	 * Placed shapes, drawn in list order so the last one is on top; hit testing walks the list
	 * from the end for the same reason.
	 */
	private List<SpriteY> mShapes;
	private float mCurrentTimeDelta;
	private float mAnimationSpeed;
	/**
	 * The single shape being animated or dragged; it is out of mShapes while held and goes back in
	 * when placed.
	 */
	private SpriteY mRefSpriteShape;
	private Matrix mMatrix;
	/**
	 * Last loaded shape sprite; fGetCloneSpriteY builds each new shape from its bitmap.
	 */
	private SpriteY mSpriteForClone;

	public ViewFieldPaintY(GameSceneY pGameSceneY) {
		super();
		// mMatrix maps piece coordinates to the screen: scale by twice indexScale, then shift left
		// by the horizontal crop, undoing the steps in fPaintAfterHittingOn.
		mMatrix = new Matrix();
		mGameSceneY = pGameSceneY;
		mCurrentScene = GameActivityY.fGetSceneManagerY().fGetCurrentScene();
		mBitmapBack = Bitmap.createBitmap(FIELD_WIDTH, FIELD_HEIGHT, Bitmap.Config.ARGB_8888);

		mCanvasBack = new Canvas(mBitmapBack);

		//speed for shape
		mAnimationSpeed = SizeY.fGetCurrentSize(2500f);
		//for delete
		mSpriteSmallBin = new SpriteY("gfx/game/field_draw/bin.png");
		mSpriteSmallBin.fSetXYInPixelsStandart(SizeY.fGetCurrentSize(10f), SizeY.fGetCurrentSize(15f));
		mPaintAdditional = new Paint();
		mShapes = new ArrayList<SpriteY>(15);
		float scale=SizeY.indexScale*2;
		mMatrix.setScale(scale, scale);
		mMatrix.postTranslate((SizeY.DISPLAY_WIDTH-SizeY.fGetCurrentSize(IMAGE_NATIVE_WIDTH))/2, 0);


		// fOnStart draws on mCanvasBack and clears mShapes, so it can only run after both exist.
		fOnStart();

		// Black is the starting colour for the single-colour tube.
		fSetColor(Color.BLACK);
		invalidate();
	}
	/**
	 * Layers are drawn back to front: fills, outline, placed shapes, bin, then the held or rising
	 * shape above everything.
	 */
	protected void onDraw(Canvas pCanvas) {
		pCanvas.drawBitmap(mBitmapBack, 0, 0, mPaintAdditional);
		pCanvas.drawBitmap(mBitmapFront, 0, 0, mPaintAdditional);
		if (mShapes.size() > 0) {
			for (int i = 0; i < mShapes.size(); i++) {
				mShapes.get(i).fDrawSprite(pCanvas, mPaintAdditional);
			}
		}
		if (mBinStatus == BIN_STATUS_DRAW_SMALL) {
			mSpriteSmallBin.fDrawSprite(pCanvas, mPaintAdditional);
		}
		if (mCurrentStatus == ViewFieldTool.SHAPE || mCurrentStatus == ViewFieldTool.MOVE_SHAPE || mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) {
			if (mRefSpriteShape != null) {
				mRefSpriteShape.fDrawSprite(pCanvas, mPaintAdditional);
			}
		}
	}
	public boolean onTouchEvent(MotionEvent pMotionEvent) {
		switch (pMotionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mIsPressed = true;
			mGameSceneY.mSubDownMenuY.fSetState(SubDownMenuY.SubDownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
			mGameSceneY.mDownMenuY.fSetState(DownMenuY.DownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
			// A touch on a placed shape picks it up instead of filling; the drawing sound then
			// plays while it is dragged.
			if (!fCheckOnShapeHitting(pMotionEvent.getX(), pMotionEvent.getY())) {
				AudioY.fPlayEffect(SizeY.fNextInt(AudioY.AU_PAT_1, AudioY.AU_PAT_2 + 1));
				fPaintAfterHittingOn(pMotionEvent.getX(), pMotionEvent.getY());

			} else {
				if (AudioY.mSoundIsTurnedOn) {
					AudioY.mMediaDrawing.start();
				}
			}

			break;
		case MotionEvent.ACTION_UP:

			mGameSceneY.mUpMenuY.fTurnOnButton(UpMenuY.BUT_DONE);

			// Pausing and rewinding makes the next drag start the sound from the beginning.
			if (AudioY.mMediaDrawing.isPlaying()) {
				AudioY.mMediaDrawing.pause();
				AudioY.mMediaDrawing.seekTo(0);
			}

			mIsPressed = false;
			switch (mCurrentStatus) {
			// Re-applying the current tool also routes through fSetStatus, which stops the scene
			// animator.
			case MULTI_TUBE:
				fSetColorForMultiTube();
				break;
			case TUBE:
				fSetColorForTube(mCurrentColor);
				break;
			case SHAPE:
				mRefSpriteShape = null;
				mBinStatus = BIN_STATUS_NO_DRAW;
				break;
			case MOVE_SHAPE:
				// Releasing over the bin leaves the shape out of mShapes, which deletes it;
				// anywhere else puts it back as the topmost shape.
				if (!mSpriteSmallBin.fCheckOnHitting(pMotionEvent.getX(), pMotionEvent.getY())) {
					mShapes.add(mRefSpriteShape);
				}
				else{
					AudioY.fPlayEffect(AudioY.AU_DELETE);
				}
				fSetStatus(mPrevStatus);
				mRefSpriteShape = null;
				mBinStatus = BIN_STATUS_NO_DRAW;

				break;
			case ALL_NULL:
				break;
			case NO:
				break;
			case ANIMATION_SHAPE_ON_SCENE:
				break;
			}
			break;
		case MotionEvent.ACTION_CANCEL:

			break;
		case MotionEvent.ACTION_MOVE:
			if (mCurrentStatus == ViewFieldTool.SHAPE || mCurrentStatus == ViewFieldTool.MOVE_SHAPE) {
				if (mRefSpriteShape != null) {
					mRefSpriteShape.fSetXYInPixelsInCenter(pMotionEvent.getX(), pMotionEvent.getY());
				}
			}
			break;
		}
		// Every event redraws, and returning true keeps the rest of the gesture coming to this
		// view.
		invalidate();
		return true;
	}
	@Override
	public void fSetBackColor(int pBackColor) {
		if (mCanvasBack != null) {
			mCanvasBack.drawColor(pBackColor);
		}
		mSpritePieceItems[0].fSetColor(pBackColor);
		for (int i = mSpritePieceItems.length -1; i >= 1; i--) {
			mSpritePieceItems[i].fPaintByColor(pBackColor);
		}
		mCurrentBackColor = pBackColor;

		mShapes.clear();
		mRefSpriteShape = null;
		// A shape still rising goes too, so its animation ends with it.
		if (mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) {
			fSetStatus(ViewFieldTool.SHAPE);
		}
		invalidate();
	}

	public void fOnStart() {
		mCurrentBackColor = Color.WHITE;
		mCanvasBack.drawColor(mCurrentBackColor);
		fSetVisible(true);
		mBinStatus = BIN_STATUS_NO_DRAW;
		mShapes.clear();
		mRefSpriteShape = null;
		// Rebuilding the pieces also sets the tool to MULTI_TUBE.
		fCreateSpritePieces(SollaRixY.NUM_BUT);
	}
	@Override
	public void fUpdate(float dt) {
		LogY.fLogE("CCC","CCC");
		mCurrentTimeDelta = mCurrentTimeDelta + dt;
		if (mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) {
			float newY = mRefSpriteShape.fGetCenterY() - mAnimationSpeed * dt;
			if (newY > SizeY.DISPLAY_HEIGHT * 0.4f) {
				mRefSpriteShape.fSetYInPixelsInCenter(newY);

			} else {
				mRefSpriteShape.fSetYInPixelsInCenter(SizeY.DISPLAY_HEIGHT * 0.4f);
				mShapes.add(mRefSpriteShape);
				mRefSpriteShape = null;
				mBinStatus = BIN_STATUS_NO_DRAW;
				fSetStatus(ViewFieldTool.SHAPE);
			}

			// During a touch onTouchEvent already invalidates, so a redraw here is needed only
			// when no finger is down.
			if (!mIsPressed){
				invalidate();
			}

		}

	}



	@Override
	public Bitmap fGetFieldBitmap() {

		Bitmap tempBitmap = Bitmap.createBitmap(FIELD_WIDTH, FIELD_HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas tempCanvas = new Canvas(tempBitmap);
		tempCanvas.drawBitmap(mBitmapBack, 0, 0, mPaintAdditional);
		if (mBitmapFront != null) {
			tempCanvas.drawBitmap(mBitmapFront, 0, 0, mPaintAdditional);
		}

		if (mShapes != null && mShapes.size() > 0) {
			for (int i = 0; i < mShapes.size(); i++) {
				mShapes.get(i).fDrawSprite(tempCanvas, mPaintAdditional);
			}
		}

		if (mCurrentStatus == ViewFieldTool.SHAPE || mCurrentStatus == ViewFieldTool.MOVE_SHAPE || mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) {
			if (mRefSpriteShape != null) {
				mRefSpriteShape.fDrawSprite(tempCanvas, mPaintAdditional);
			}
		}

		return tempBitmap;
	}

	@Override
	public void fSetColor(int pNewColor) {
		mCurrentColor = pNewColor;
	}
	@Override
	public void fSetColorForTube(int pNewColor) {
		fSetStatus(ViewFieldTool.TUBE);
		fSetColor(pNewColor);
	}
	@Override
	public void fSetColorForMultiTube() {
		fSetStatus(ViewFieldTool.MULTI_TUBE);
	}

	@Override
	public void fSetStatus(ViewFieldTool status) {
		this.mCurrentStatus = status;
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
		fSetStatus(ViewFieldTool.TUBE);
		mCurrentColor = mCurrentBackColor;
		fSetColor(mCurrentBackColor);

	}
	@Override
	public void fSetShape(int numShape) {
		mSpriteForClone = new SpriteY("gfx/game/field_draw/field_images/" + String.valueOf(numShape) + ".png");
		mRefSpriteShape = fGetCloneSpriteY();
		mRefSpriteShape.fSetXYRelativeInCenter(0.5f, 1);
		fSetStatus(ViewFieldTool.ANIMATION_SHAPE_ON_SCENE);
	}

	@Override
	public void fEraseByCloud() {
		if (mCanvasBack != null) {
			mCanvasBack.drawColor(mCurrentBackColor);
		}
		mSpritePieceItems[0].fSetColor(mCurrentBackColor);
		for (int i = mSpritePieceItems.length -1; i >= 1; i--) {
			mSpritePieceItems[i].fPaintByColor(mCurrentBackColor);
		}
		mShapes.clear();
		mRefSpriteShape = null;
		if (mCurrentStatus == ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) {
			fSetStatus(ViewFieldTool.SHAPE);
		}
		invalidate();
	}
	/**
	 * Returns null when no shape has been loaded; otherwise it wraps a bitmap made by
	 * Bitmap.createBitmap from the loaded one in a new SpriteY, so each placed shape is its own
	 * sprite.
	 */
	private SpriteY fGetCloneSpriteY() {
		SpriteY resultSprite = null;
		if (mSpriteForClone != null) {
			Bitmap spriteBitmap = mSpriteForClone.fGetBitmap();
			spriteBitmap = Bitmap.createBitmap(spriteBitmap);
			resultSprite = new SpriteY(spriteBitmap);
		}

		return resultSprite;
	}
	public boolean fCheckOnShapeHitting(float pX, float pY) {
		// No shape is taken while a new one rises, since both would need mRefSpriteShape.
		if (mShapes.size() > 0 && mCurrentStatus != ViewFieldTool.ANIMATION_SHAPE_ON_SCENE) {
			// Searches from the topmost shape so that, where shapes overlap, the one drawn on top
			// is taken.
			for (int i = mShapes.size() - 1; i >= 0; i--) {
				if (mShapes.get(i).fCheckOnHitting(pX, pY)) {
					mRefSpriteShape = mShapes.get(i);
					mShapes.remove(i);
					// mPrevStatus is overwritten only when it is not already MOVE_SHAPE, so the
					// tool to return to is kept.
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
	 * The image manager's last path is the outline, so the pieces array is one shorter than its
	 * list, and index 0 gets only the background colour.
	 */
	public void fCreateSpritePieces(int pNumImage) {
		mResourceManagerY = new ImageManagerY(pNumImage);
		// Set directly rather than through fSetStatus, so the scene animator is left alone.
		mCurrentStatus = ViewFieldTool.MULTI_TUBE;
		mSpritePieceItems = new SpritePieceY[mResourceManagerY.fGetLenght() - 1];
		for (int i = 0; i < mResourceManagerY.fGetLenght() -1; i++) {
			if (i > 0) {
				// Piece positions are halved into the same space that fPaintAfterHittingOn maps
				// touch points into.
				mSpritePieceItems[i] = new SpritePieceY(fGetNotCashedOriginalBitmap(mResourceManagerY.fGetPath(i), true), mResourceManagerY.fGetX(i) / 2.0f, mResourceManagerY.fGetY(i) / 2.0f);
				mSpritePieceItems[i].fPaintByColor(mCurrentBackColor);
			} else {
				mSpritePieceItems[i] = new SpritePieceY(mCurrentBackColor);
			}
		}
		mBitmapFront = fGetNotCashedOriginalBitmap(mResourceManagerY.fGetPath(mResourceManagerY.fGetLenght() - 1), true);
		mBitmapFront = fGetScaledBitmap(mBitmapFront, true);
		// Crops the scaled outline around its horizontal centre: a 1200 px wide image on a 1080 px
		// display starts at x = 60.
		mBitmapFront = Bitmap.createBitmap(mBitmapFront, (SizeY.fGetCurrentSize(IMAGE_NATIVE_WIDTH) - SizeY.DISPLAY_WIDTH) / 2, 0, FIELD_WIDTH, FIELD_HEIGHT);
	}
	/**
	 * Maps a screen point into piece space by adding the crop offset, then dividing by indexScale
	 * and by 2. With a 60 px offset and an indexScale of 1.5, x = 300 becomes 360, then 240, then
	 * 120, and mMatrix maps 120 back to 300.
	 */
	private void fPaintAfterHittingOn(float pX, float pY) {
		pX += (SizeY.fGetCurrentSize(IMAGE_NATIVE_WIDTH) - SizeY.DISPLAY_WIDTH) / 2;
		pX /= SizeY.indexScale;
		pX/=2;
		pY /= SizeY.indexScale;
		pY/=2;
		// Walks from the last piece so the topmost region under the point wins, and the break
		// stops after one fill; if none is hit, the loop reaches index 0 and colours the
		// background instead.
		for (int i = mSpritePieceItems.length - 1; i >= 0; i--) {
			if (i > 0) {
				if (mSpritePieceItems[i].fCheckOnHitting((int)pX, (int)pY)) {
					switch (mCurrentStatus) {
					case NO:
						break;
					case ALL_NULL:
						break;
					case MULTI_TUBE:
						int currColor = mResourceManagerY.fGetColor(i);
						mSpritePieceItems[i].fPaintByColor(currColor);
						break;
					case TUBE:
						mSpritePieceItems[i].fPaintByColor(mCurrentColor);
						break;
					case ANIMATION_SHAPE_ON_SCENE:
						break;

					}

					break;
				}
			} else {
				switch (mCurrentStatus) {
				case NO:
					break;
				case MULTI_TUBE:
					mSpritePieceItems[0].fSetColor(mResourceManagerY.fGetColor(0));
					break;
				case TUBE:
					mSpritePieceItems[0].fSetColor(mCurrentColor);
					break;
				case ALL_NULL:
					break;
				case ANIMATION_SHAPE_ON_SCENE:
					break;

				}

			}
		}
		// Every fill rebuilds the whole picture: the background colour plus all region sprites go
		// on a fixed 575 by 515 bitmap, which is then drawn onto the back layer through mMatrix.
		Bitmap temprBitmap = Bitmap.createBitmap(575,515, Bitmap.Config.ARGB_8888);
		Canvas temprCanvas = new Canvas(temprBitmap);
		temprCanvas.drawColor(mSpritePieceItems[0].fGetColor());
		for (int i = 1; i < mSpritePieceItems.length; i++) {
			mSpritePieceItems[i].fDrawSprite(temprCanvas, mPaintAdditional);
		}
		mCanvasBack.drawBitmap(temprBitmap,mMatrix , mPaintAdditional);

	}
	/**
	 * Decodes an asset at full resolution, mutable when asked; on an IOException it returns null.
	 */
	public Bitmap fGetNotCashedOriginalBitmap(String imSource, boolean pMutable){
		Bitmap resAssetBitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		options.inMutable = pMutable;
		InputStream imStream = null;
		try {
			imStream = GameActivityY.fGetAssetManager().fGetAssetManager().open(imSource);
			resAssetBitmap = BitmapFactory.decodeStream(imStream, null, options);
			imStream.close();
		} catch (IOException e){
		}
		return resAssetBitmap;
	}
	/**
	 * Sizes are truncated: a 575 px wide source at an indexScale of 1.5 becomes 862 px.
	 */
	private Bitmap fGetScaledBitmap(Bitmap pSource, boolean pMutable) {
		int newWidth, newHeight;
		float index = SizeY.indexScale;
		newWidth = (int)(pSource.getWidth() * index);
		newHeight = (int)(pSource.getHeight() * index);
		Bitmap resBitmap = Bitmap.createScaledBitmap(pSource, newWidth, newHeight, true);

		return resBitmap;

	}

}
