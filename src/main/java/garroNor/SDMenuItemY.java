/*
 * A tappable, gently rocking button that shows one shape or color image and, when activated,
 * applies that choice to the drawing field and closes the sub-menu. fSetItem must run first. It
 * records the tool, loads the picture by number from the shapes or blurs folder, and builds the
 * action that fAction later delegates to. Touch-down plays a sound chosen by the tool.
 */
package garroNor;

import android.graphics.Bitmap;

import com.cyveto.collorimg.GameActivityY;

import dalleTia.DownMenuY;

import myLib.AudioY;
import myLib.SizeY;
import myLib.ViewButtonScaleY;

import resources.ColorsY;

import scenes.GameSceneY;

public class SDMenuItemY extends ViewButtonScaleY {

    /**
     * This is built anew by every fSetItem call and stays null until then, so fAction does nothing
     * on an item that was never set up.
     */
    private SDMenuItemAction mSDMenuItemAction;
    private DownMenuY.DownMenuTools mTool;

    /**
     * The speed and the target flip sign together each time fRotateTo returns true, so the item
     * swings towards 3, then -3, then 3 again.
     */
    private float mRotateSpeed = 0.1f;
    private float mRotateDestination = 3f;

    public SDMenuItemY(String pathToImages) {
        super(pathToImages);

    }


    @Override
    public void fAction() {
        if (mSDMenuItemAction != null) {
            mSDMenuItemAction.fAction();
        }
    }


    @Override
    public void fUpdate(float delta) {
        super.fUpdate(delta);
        if (fRotateTo(mRotateDestination, mRotateSpeed)) {
            mRotateDestination = -mRotateDestination;
            mRotateSpeed = -mRotateSpeed;
        }
    }

    @Override
    protected void fActionTouchDown() {
        super.fActionTouchDown();

        // Switching on mTool throws NullPointerException if the item is touched before fSetItem
        // has assigned a tool.
        switch (mTool) {
            case SHAPES:
                // Shape items play a random pattern effect that fNextInt draws between AU_PAT_0
                // and AU_PAT_2 + 1. Every other tool plays the plain button sound.
                AudioY.fPlayEffect(SizeY.fNextInt(AudioY.AU_PAT_0, AudioY.AU_PAT_2 + 1));
                break;
            default:
                AudioY.fPlayEffect(AudioY.AU_BUT);
                break;
        }

    }

    public void fSetItem(final GameSceneY gameSceneY, final DownMenuY.DownMenuTools tool, final int num) {

        mTool = tool;
        switch (tool) {
            case SHAPES:
                Bitmap bitmap = GameActivityY.fGetAssetManager().fGetBitmap("gfx/game/subdown_menu/shapes/" + String.valueOf(num) + ".png", false);
                fSetImageBitmapInCenter(bitmap);
                mSDMenuItemAction = new SDMenuItemAction() {
                    @Override
                    public void fAction() {
                        gameSceneY.mViewFieldY.fSetShape(num);
                        gameSceneY.mSubDownMenuY.fSetState(SubDownMenuY.SubDownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
                    }
                };
                break;
            default:

                bitmap = GameActivityY.fGetAssetManager().fGetBitmap("gfx/game/subdown_menu/blurs/" + String.valueOf(num) + ".png", false);
                fSetImageBitmapInCenter(bitmap);
                // For any tool other than shapes, num picks both the blurs image and the
                // ColorsY.ALL_COLORS entry, so num 3 shows blurs/3.png and applies ALL_COLORS[3].
                mSDMenuItemAction = new SDMenuItemAction() {
                    @Override
                    public void fAction() {
                        switch (tool) {
                            case PENCILS:
                                gameSceneY.mViewFieldY.fSetColorForPencil(ColorsY.ALL_COLORS[num]);
                                break;
                            case BRUSHES:
                                gameSceneY.mViewFieldY.fSetColorForBrush(ColorsY.ALL_COLORS[num]);
                                break;
                            case TUBES:
                                gameSceneY.mViewFieldY.fSetColorForTube(ColorsY.ALL_COLORS[num]);
                                break;
                            case LAZERS:
                                gameSceneY.mViewFieldY.fSetColorForLazer(ColorsY.ALL_COLORS[num]);
                                break;
                            // A tool outside these four sets no color but still closes the
                            // sub-menu below.
                            default:
                                break;
                        }
                        gameSceneY.mSubDownMenuY.fSetState(SubDownMenuY.SubDownMenuState.MOVING_FROM_OPEN_TO_CLOSE);
                    }
                };
                break;
        }
    }


    private abstract class SDMenuItemAction {
        public abstract void fAction();
    }


}
