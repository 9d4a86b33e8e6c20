package scenes;

import dalleTia.DownMenuY;

import garleTo.EraseRainY;

import garroNor.SubDownMenuY;

import lorviVan.UpMenuY;

import myLib.SceneY;
import myLib.SizeY;
import myLib.ViewButtonScaleY;

import prilaVel.PourColorMagicY;

/**
 * Base of the game scenes: a full-screen scene holding the field, the effects and the menus. The
 * animator runs while any of the running flags is set.
 */
public abstract class GameSceneY extends SceneY {
    public ViewFieldY mViewFieldY;
    public PourColorMagicY mPourColorMagicY;
    public EraseRainY mEraseRainY;
    public UpMenuY mUpMenuY;
    public SubDownMenuY mSubDownMenuY;
    public DownMenuY mDownMenuY;
    public ViewButtonScaleY mButtonLeft;
    public ViewButtonScaleY mButtonOk;

    public boolean mIsDownMenuRunning;
    public boolean mIsSubDownMenuRunning;
    public boolean mIsShapeRunning;
    public boolean mIsMagicRunning;
    public boolean mIsCloudEraseRunning;
    public boolean mIsUpdateRunning;

    public GameSceneY() {
        super(SizeY.DISPLAY_WIDTH, SizeY.DISPLAY_HEIGHT);
    }

    /**
     * Stops the animator only when no menu, shape, magic, cloud or update flag is set.
     */
    public void fAnimatorTryToStop() {
        if (!mIsDownMenuRunning && !mIsSubDownMenuRunning && !mIsShapeRunning && !mIsMagicRunning
                && !mIsCloudEraseRunning && !mIsUpdateRunning) {
            fAnimatorStop();
        }
    }
}
