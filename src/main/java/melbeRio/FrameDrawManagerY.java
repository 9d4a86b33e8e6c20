/*
 * Steps the player through the frames of one field in order, creating each DrawFrameY lazily. One
 * current frame takes live strokes while earlier frames show their committed strokes. The scene's
 * left and Ok buttons are shown and hidden as the current index moves.
 */
package melbeRio;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import scenes.GameSceneY;
import scenes.ViewFieldY;

public class FrameDrawManagerY {

    /**
     * Current frame index; equals mFrames.length once the last frame is passed.
     */
    private int mCurrNumOfElement;
    private DrawFrameY[] mFrames;
    private FrameDataManagerY mFrameDataManagerY;
    private GameSceneY mGameScene;

    public FrameDrawManagerY(GameSceneY aGameScene, int aElementNum)
    {
        mGameScene = aGameScene;
        mFrameDataManagerY = new FrameDataManagerY(aElementNum);
        mFrames = new DrawFrameY[mFrameDataManagerY.fGetFramesLenght()];
        fAddFrame(mCurrNumOfElement);
        mFrames[mCurrNumOfElement].fTurnOn();
    }

    public void fDrawFramesOnCanvas(ViewFieldY.ViewFieldTool aCurrentState, float aeX, float aeY, Canvas aCanvas, Path aPath, Paint aPaintLazer, Paint aPaintBrush)
    {
        for (int i = 0; i < mFrames.length; i++) {
            DrawFrameY drawFrameY = mFrames[i];
            // Frames are created in order, so the first null ends the list.
            if (drawFrameY == null) {
                break;
            }
            if (i != mCurrNumOfElement) {
                drawFrameY.fDrawBitmapOnCanvas(aCanvas);
            } else {
                drawFrameY.fDrawPath(aCurrentState, aeX, aeY, aCanvas, aPath, aPaintLazer, aPaintBrush);
            }
        }
    }

    public void fShowNextFrame() // Next frame show.
    {
        // The frame left behind is not turned off, so its committed strokes stay on screen.
        mCurrNumOfElement++;
        if (mCurrNumOfElement < mFrames.length) {
            mGameScene.mButtonLeft.fSetVisible(true);
            if (mFrames[mCurrNumOfElement] == null) {
                fAddFrame(mCurrNumOfElement);
            }
            mFrames[mCurrNumOfElement].fTurnOn();
        } else {
            mGameScene.mButtonOk.fSetVisible(true);
        }
    }

    public void fShowPrevFrame() // Previous frame show.
    {
        if (mCurrNumOfElement < mFrames.length) {
            // Skipped when finished, since the index is then past the end.
            mFrames[mCurrNumOfElement].fTurnOff();
        }
        if (mCurrNumOfElement > 0) {
            mCurrNumOfElement--;
            // fTurnOn reloads the main bitmap, so the strokes of the frame stepped back to are
            // cleared.
            mFrames[mCurrNumOfElement].fTurnOn();
            mGameScene.mButtonOk.fSetVisible(false);
        }
        if (mCurrNumOfElement == 0) {
            mGameScene.mButtonLeft.fSetVisible(false);
        }
        // Also unmarks the current frame's cells, so it must be traced again.
        mFrames[mCurrNumOfElement].fReset();
    }

    private void fAddFrame(int aIdx)
    {
        mFrames[aIdx] = new DrawFrameY(mFrameDataManagerY.fGetFrame(aIdx));
    }

    public boolean fIsFinished()
    {
        return mCurrNumOfElement >= mFrames.length;
    }

    public void fReset()
    {
        mCurrNumOfElement = 0;
        for (int i = 0; i < mFrames.length; i++) {
            DrawFrameY drawFrameY = mFrames[i];
            if (drawFrameY == null) {
                break;
            }
            drawFrameY.fReset();
        }
        // Only frame 0 is turned on; the other created frames keep their bitmaps, which fReset has
        // just cleared.
        mFrames[0].fTurnOn();
        mGameScene.mButtonLeft.fSetVisible(false);
        mGameScene.mButtonOk.fSetVisible(false);
    }

    public boolean fIsDrawn()
    {
        return mFrames[mCurrNumOfElement].fIsDrawn();
    }

    public void fTouchUp(Path aPath, Paint aPaintLazer, Paint aPaintBrush)
    {
        mFrames[mCurrNumOfElement].fTouchUp(aPath, aPaintLazer, aPaintBrush);
    }

}
