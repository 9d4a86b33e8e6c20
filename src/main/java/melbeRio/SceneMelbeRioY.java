/*
 * Sets up the scene for this drawing mode: the drawing field, effect views, menus, a bottom
 * overlay and the previous and Ok buttons. The two buttons start hidden and route taps to the
 * field view, while FrameDrawManagerY shows or hides them through the mButtonLeft and mButtonOk
 * fields.
 */
package melbeRio;

import com.cyveto.collorimg.GameActivityY;

import dalleTia.DownMenuY;
import dalleTia.ToolsMenuY;

import garleTo.EraseRainY;

import prilaVel.PourColorMagicY;

import garroNor.SubDownMenuY;

import lorviVan.UpMenuY;

import myLib.AudioY;
import myLib.SizeY;
import myLib.ViewButtonScaleY;
import myLib.ViewSingleY;

import scenes.GameSceneY;
import scenes.SceneManagerY;

public class SceneMelbeRioY extends GameSceneY {
    public static int NUM_BUT = 1;

    public SceneMelbeRioY()
    {
        fCreateViews();
    }

    private void fCreateViews()
    {
        mViewFieldY = new ViewFieldMelbeRioY(this); // View Field.
        fAddView(mViewFieldY);

        mPourColorMagicY = new PourColorMagicY(this); // View Magic Pour.
        fAddView(mPourColorMagicY);

        mEraseRainY = new EraseRainY(this); // View Rain.
        fAddView(mEraseRainY);

        mUpMenuY = new UpMenuY(this, SceneManagerY.Scenes.TEACH_DRAW_NEON); // View Up menu.
        fAddView(mUpMenuY);

        mSubDownMenuY = new SubDownMenuY(this, SceneManagerY.Scenes.TEACH_DRAW_NEON);
        fAddView(mSubDownMenuY);

        mDownMenuY = new DownMenuY(this, SceneManagerY.Scenes.TEACH_DRAW_NEON); // View Down menu.
        fAddView(mDownMenuY);
        // Starts with the lasers tool in multi colour, so a tool is already selected.
        mDownMenuY.fChoosePencil(DownMenuY.DownMenuTools.LAZERS, ToolsMenuY.TOOL_POS_MULTI_COLOR);

        ViewSingleY v = new ViewSingleY("gfx/admob_front.png", false); // Front overlay at the bottom of the screen.
        fAddView(v);
        v.fSetXCenter(SizeY.DISPLAY_WIDTH / 2);
        // Sits on the bottom edge, raised by the height that GameActivityY.fGetViewHeight returns.
        v.setY(SizeY.DISPLAY_HEIGHT - GameActivityY.fGetViewHeight());

        /** Just a class which can scale and send message when user touch the view. (Buttons) */
        mButtonLeft = new ViewButtonScaleY("gfx/teach_to_draw/but_prev_next/left.png") {
            @Override
            public void fAction()
            {
                AudioY.fPlayEffect(AudioY.AU_BUT);
                // A tap goes to the field view's fClickLeft; the button itself holds no frame
                // state.
                SceneMelbeRioY.this.mViewFieldY.fClickLeft();
            }
        };
        fAddView(mButtonLeft);
        mButtonLeft.fSetX(SizeY.fGetPositionX(0.03f));
        mButtonLeft.fSetY(SizeY.fGetPositionY(0.131f));
        mButtonLeft.fSetVisible(false);

        mButtonOk = new ViewButtonScaleY("gfx/teach_to_draw/but_prev_next/ok.png") {
            @Override
            public void fAction()
            {
                AudioY.fPlayEffect(AudioY.AU_BUT);
                SceneMelbeRioY.this.mViewFieldY.fClickOk();
            }
        };
        fAddView(mButtonOk);
        // Mirrors the left button: the right edge minus its own width and the same 3% margin.
        mButtonOk.fSetX(SizeY.DISPLAY_WIDTH - mButtonOk.fGetWidth() - SizeY.fGetPositionX(0.03f));
        mButtonOk.fSetY(SizeY.fGetPositionY(0.13f));
        // Hidden until the last frame is passed, when FrameDrawManagerY shows it.
        mButtonOk.fSetVisible(false);
    }

}
