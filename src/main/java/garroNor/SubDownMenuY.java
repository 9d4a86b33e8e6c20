/*
 * A panel of five item buttons that slides vertically between a hidden closed position and an open
 * position above it, filled with shapes or colors for the chosen tool. fSetItems loads and lays
 * out the items. fSetState switches the state and tells the game scene whether its animation is
 * running. fUpdate moves the panel each frame until it reaches a border, then settles it as OPENED
 * or CLOSED.
 */
package garroNor;

import com.cyveto.collorimg.GameActivityY;

import dalleTia.DownMenuY;

import myLib.SizeY;
import myLib.ViewGroupSingleY;
import myLib.ViewSingleY;

import scenes.GameSceneY;
import scenes.SceneManagerY;

public class SubDownMenuY extends ViewGroupSingleY {

    private GameSceneY mGameSceneY;
    private SubDownMenuState mState = SubDownMenuState.CLOSED;
    private SDMenuItemY[] mItems = new SDMenuItemY[5];


    private final float BORDER_OPENED;
    private final float BORDER_CLOSED;


    public SubDownMenuY(GameSceneY game, SceneManagerY.Scenes sceneId) {
        this.mGameSceneY = game;

        // The Y must be set before the borders are derived, because both read fGetY. Closed is
        // this starting Y, and open lies 520 scaled units above it.
        fSetY(SizeY.fGetPositionY(1.095f) - GameActivityY.fGetViewHeight());

        this.mSpeedY = SizeY.fGetCurrentSize(2100f);

        BORDER_OPENED = fGetY() + SizeY.fGetCurrentSize(-520f);
        BORDER_CLOSED = fGetY();


        fCreateBack();

        fCreateButtons();


    }


    public void fSetState(SubDownMenuState state) {

        // Resting states clear the scene's running flag and ask it to stop animating, and only
        // CLOSED also hides the panel. Moving states show the panel and restart the animator so
        // that fUpdate keeps being driven.
        if (state == SubDownMenuState.CLOSED || state == SubDownMenuState.OPENED) {
            mGameSceneY.mIsSubDownMenuRunning = false;
            mGameSceneY.fAnimatorTryToStop();
            if (state == SubDownMenuState.CLOSED) {
                fSetVisible(false);
            }
        } else {
            fSetVisible(true);
            mGameSceneY.mIsSubDownMenuRunning = true;
            mGameSceneY.fAnimatorTryToRestart();
        }
        this.mState = state;
    }

    public void fSetItems(DownMenuY.DownMenuTools tool, int num) {

        if (tool == DownMenuY.DownMenuTools.SHAPES) {
            // Shapes fill four items from index num * 4, so page 2 shows shapes 8 to 11. Other
            // tools fill all five items from num * 5, so page 2 shows 10 to 14.
            for (int i = 0; i < mItems.length - 1; i++) {
                mItems[i].fSetItem(mGameSceneY, tool, num * 4 + i);
            }
        } else {
            for (int i = 0; i < mItems.length; i++) {
                mItems[i].fSetItem(mGameSceneY, tool, num * 5 + i);
            }
        }
        fSetViewsOnPositions(tool);

    }


    @Override
    public void fUpdate(float delta) {
        super.fUpdate(delta);
        switch (mState) {
            case OPENED:
                break;
            case CLOSED:
                break;
            case MOVING_FROM_OPEN_TO_CLOSE:
                if (fMoveYTo(BORDER_CLOSED, mSpeedY * delta)) {
                    fSetState(SubDownMenuState.CLOSED);
                }
                break;
            case MOVING_FROM_CLOSE_TO_OPENED:
                // Opening moves up towards the smaller BORDER_OPENED, hence the negated step.
                if (fMoveYTo(BORDER_OPENED, -mSpeedY * delta)) {
                    fSetState(SubDownMenuState.OPENED);
                }
                break;
        }
    }


    private void fCreateBack() {
        ViewSingleY menuBack = new ViewSingleY("gfx/game/subdown_menu/back.png", false);
        fAddView(menuBack);
        menuBack.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2, SizeY.fGetCurrentSize(64f));
    }


    private void fCreateButtons() {
        for (int i = 0; i < mItems.length; i++) {
            // Every item starts with the first shape image until fSetItems assigns real content.
            SDMenuItemY item = new SDMenuItemY("gfx/game/subdown_menu/shapes/0.png");
            fAddView(item);
            mItems[i] = item;
        }
    }


    private void fSetViewsOnPositions(DownMenuY.DownMenuTools tool) {

        if (tool == DownMenuY.DownMenuTools.SHAPES) {

            // Four shape slots are spaced a quarter of 600 scaled units apart. Starting 1.5 spaces
            // left of the middle gives centers at -1.5, -0.5, 0.5 and 1.5 spaces, symmetric about
            // the display middle.
            final float space = (float) SizeY.fGetCurrentSize(600f) / (mItems.length - 1);
            float firstPosition = SizeY.DISPLAY_WIDTH / 2 - (mItems.length - 1) / (2f) * space + 0.5f * space;
            for (int i = 0; i < mItems.length; i++) {
                // the last item is not used for shapes and is moved off screen
                if (i == mItems.length - 1) {
                    mItems[i].setX(SizeY.fGetPositionX(1.2f));
                } else {
                    mItems[i].fSetXCenter(i * space + firstPosition);
                }
            }
        } else {
            // Five color slots are spaced a fifth of 630 scaled units apart, starting 1.9 spaces
            // left of the middle. Their centers run from -1.9 to 2.1 spaces, a tenth of a space
            // right of center.
            final float space = (float) SizeY.fGetCurrentSize(630f) / mItems.length;
            float firstPosition = SizeY.DISPLAY_WIDTH / 2 - mItems.length / (2f) * space + 0.6f * space;
            for (int i = 0; i < mItems.length; i++) {
                mItems[i].fSetXCenter(i * space + firstPosition);
            }
        }
    }


    /*** ENUMS */
    public enum SubDownMenuState {OPENED, CLOSED, MOVING_FROM_OPEN_TO_CLOSE, MOVING_FROM_CLOSE_TO_OPENED}


}
