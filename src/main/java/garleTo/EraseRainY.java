/*
 * Plays a short rain animation of 20 sprites that ends by erasing the drawing field. fRun resets
 * and shows the sprites, marks the cloud erase as running on the game scene and restarts its
 * animator. fUpdate counts down, fades the sprites near the end, then hides them, erases the
 * field, clears the flag and asks the animator to stop.
 */
package garleTo;

import myLib.SizeY;
import myLib.ViewGroupY;

import scenes.GameSceneY;

public class EraseRainY extends ViewGroupY {
    public float mAlpha = 1f;
    private EraseRainItemY[] mItems;
    private float mTime;
    private GameSceneY mGameSceneY;

    public EraseRainY(GameSceneY gameSceneY) {
        mGameSceneY = gameSceneY;

        fCreateItems();
        fSetVisible(false);
    }

    @Override
    public void fUpdate(float delta) {
        mTime -= delta;
        if (mTime < 0) {
            fSetVisible(false);
            mGameSceneY.mViewFieldY.fEraseByCloud();
            mGameSceneY.mIsCloudEraseRunning = false;
            mGameSceneY.fAnimatorTryToStop();
        } else if (mTime < 0.5f) {
            // Over the last 0.5 s of the 0.9 s run, alpha falls by 2 per second and reaches about
            // 0 as the timer expires. The guard keeps negative alpha off the items.
            mAlpha -= 2f * delta;
            if (mAlpha >= 0) {
                for (int i = 0; i < mItems.length; i++) {
                    mItems[i].setAlpha(mAlpha);
                }
            }
        }
    }

    private void fCreateItems() {
        mItems = new EraseRainItemY[20];
        for (int i = 0; i < mItems.length; i++) {
            // i / 5 gives five sprites per image, using files 0 to 3.
            mItems[i] = new EraseRainItemY("gfx/game/field_draw/rain/" + String.valueOf(i / 5) + ".png");
            fAddView(mItems[i]);
        }
    }

    private void fSetItemPositions() {
        for (int i = 0; i < mItems.length; i++) {
            mItems[i].fSetXYCenter(SizeY.fNextInt(SizeY.DISPLAY_WIDTH), SizeY.fNextInt(SizeY.DISPLAY_HEIGHT));
        }
    }

    public void fRun() {
        mTime = 0.9f;
        mAlpha = 1f;
        for (int i = 0; i < mItems.length; i++) {
            mItems[i].setAlpha(mAlpha);
        }
        fSetItemPositions();

        fSetVisible(true);
        mGameSceneY.mIsCloudEraseRunning = true;
        mGameSceneY.fAnimatorTryToRestart();
    }
}
