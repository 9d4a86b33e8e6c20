/*
 * A short sparkle burst of fifteen star images that jump to random screen spots for about a
 * second, keeping the game scene's animator running while it plays.
 */
package prilaVel;

import myLib.SizeY;
import myLib.ViewGroupY;
import myLib.ViewSingleY;

import scenes.GameSceneY;

public class PourColorMagicY extends ViewGroupY {

    /**
     * There are three copies of each of five star images, and item i uses stars/(i / 3).png.
     */
    private ViewSingleY[] mItems = new ViewSingleY[3 * 5];
    private GameSceneY mGameSceneY;
    private int mCounter;
    private float mTime;


    public PourColorMagicY(GameSceneY game) {
        this.mGameSceneY = game;
        fCreateItems();
        fSetVisible(false);
    }


    @Override
    public void fUpdate(float delta) {
        mTime -= delta;
        if (mTime < 0) {
            // fRun starts the counter at 15, so 14 timer expiries reshuffle the stars and the
            // fifteenth hides the group and releases the animator, about 15 × 0.065 ≈ 0.98 s in
            // total.
            mCounter--;
            if (mCounter > 0) {
                fSetItemPositions();
                mTime = 0.065f;
            } else {
                fSetVisible(false);
                mGameSceneY.mIsMagicRunning = false;
                mGameSceneY.fAnimatorTryToStop();
            }
        }
    }

    private void fCreateItems() {
        for (int i = 0; i < mItems.length; i++) {
            mItems[i] = new ViewSingleY("gfx/game/field_draw/stars/" + String.valueOf(i / 3) + ".png", false);
            fAddView(mItems[i]);
        }
    }

    private void fSetItemPositions() {
        for (int i = 0; i < mItems.length; i++) {
            mItems[i].fSetXYCenter(SizeY.fNextInt(SizeY.DISPLAY_WIDTH), SizeY.fNextInt(SizeY.DISPLAY_HEIGHT));
        }
    }


    /*** INTERFACE PUBLIC METHODS */
    public void fRun() {
        mCounter = 15;
        mTime = 0.065f;
        fSetVisible(true);
        mGameSceneY.mIsMagicRunning = true;
        mGameSceneY.fAnimatorTryToRestart();
    }


}
