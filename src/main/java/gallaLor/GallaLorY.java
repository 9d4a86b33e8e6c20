/*
 * Builds the lazer drawing scene by adding its drawing field, two effect views, the up, sub-down
 * and down menus, and a bottom overlay image in a fixed order. The down menu must exist before a
 * pencil can be preselected on it.
 */
package gallaLor;

import com.cyveto.collorimg.GameActivityY;

import dalleTia.DownMenuY;
import dalleTia.ToolsMenuY;

import garleTo.EraseRainY;

import prilaVel.PourColorMagicY;

import garroNor.SubDownMenuY;

import lorviVan.UpMenuY;

import myLib.SizeY;
import myLib.ViewSingleY;

import scenes.GameSceneY;
import scenes.SceneManagerY;

public class GallaLorY extends GameSceneY {

    public GallaLorY() {
        fCreateViews();
    }


    private void fCreateViews() {
        mViewFieldY = new ViewFieldLazerY(this);
        fAddView(mViewFieldY);

        mPourColorMagicY = new PourColorMagicY(this);
        fAddView(mPourColorMagicY);

        mEraseRainY = new EraseRainY(this);
        fAddView(mEraseRainY);

        // Each menu gets SceneManagerY.Scenes.LAZER so it knows which scene it serves.
        mUpMenuY = new UpMenuY(this, SceneManagerY.Scenes.LAZER);
        fAddView(mUpMenuY);

        mSubDownMenuY = new SubDownMenuY(this, SceneManagerY.Scenes.LAZER);
        fAddView(mSubDownMenuY);

        mDownMenuY = new DownMenuY(this, SceneManagerY.Scenes.LAZER);
        fAddView(mDownMenuY);

        // Preselects the multi-colour lazer once the down menu exists.
        mDownMenuY.fChoosePencil(DownMenuY.DownMenuTools.LAZERS, ToolsMenuY.TOOL_POS_MULTI_COLOR);

        // admob front
        ViewSingleY front = new ViewSingleY("gfx/admob_front.png", false);
        fAddView(front);
        front.fSetXCenter(SizeY.DISPLAY_WIDTH / 2);
        // The overlay's top sits at 94.5% of display height, raised by
        // GameActivityY.fGetViewHeight().
        front.setY(SizeY.fGetPositionY(0.945f) - GameActivityY.fGetViewHeight());
    }

}
