/*
 * Builds the free-drawing scene by adding a set of views in turn: the drawing field, two effect
 * views, the up, sub-down and down menus, and a front image. The down menu is set to the
 * multi-color pencil entry. The front image is centered horizontally and raised from 0.945 of
 * display height by the activity's view height. The constructor then starts the scene's animator
 * once every view is in place.
 */
package telteRo;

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

public class TelteRoY extends GameSceneY {

    public static int NUM_BUT = 1;

    public TelteRoY() {
        fCreateViews();
        fAnimatorRun();
    }

    private void fCreateViews() {
        mViewFieldY = new ViewFieldDrawFreeY(this);
        fAddView(mViewFieldY);
        mPourColorMagicY = new PourColorMagicY(this);
        fAddView(mPourColorMagicY);
        mEraseRainY = new EraseRainY(this);
        fAddView(mEraseRainY);
        mUpMenuY = new UpMenuY(this, SceneManagerY.Scenes.DRAW);
        fAddView(mUpMenuY);
        mSubDownMenuY = new SubDownMenuY(this, SceneManagerY.Scenes.DRAW);
        fAddView(mSubDownMenuY);
        mDownMenuY = new DownMenuY(this, SceneManagerY.Scenes.DRAW);
        fAddView(mDownMenuY);
        mDownMenuY.fChoosePencil(DownMenuY.DownMenuTools.PENCILS, ToolsMenuY.TOOL_POS_MULTI_COLOR);
        ViewSingleY front = new ViewSingleY("gfx/admob_front.png", false);
        fAddView(front);
        front.fSetXCenter(SizeY.DISPLAY_WIDTH / 2);
        front.setY(SizeY.fGetPositionY(0.945f) - GameActivityY.fGetViewHeight());
    }
}
