/*
 * Builds the drawing scene by creating its views and adding each to the scene in a fixed order:
 * the drawing field, the colour splash and erase rain effects, the up, sub-down and down menus,
 * and a front image layer for the ad.
 */
package sollaRix;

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

/**
 * This scene is dedicated for drawing and creating
 */
public class SollaRixY extends GameSceneY {
    /**
     * Read by ViewFieldDrawY.fOnStart, which passes it to fCreateSpritePieces as the image number
     * for ImageManagerY.
     */
    public static int NUM_BUT = 1;

    public SollaRixY() {
        fCreateViews();
    }

    private void fCreateViews() {
        //create view for field
        mViewFieldY = new ViewFieldDrawY(this);
        fAddView(mViewFieldY);

        //create color splash graphic effect
        mPourColorMagicY = new PourColorMagicY(this);
        fAddView(mPourColorMagicY);

        //create erase rain
        mEraseRainY = new EraseRainY(this);
        fAddView(mEraseRainY);

        //create menus
        mUpMenuY = new UpMenuY(this, SceneManagerY.Scenes.DRAW);
        fAddView(mUpMenuY);

        mSubDownMenuY = new SubDownMenuY(this, SceneManagerY.Scenes.DRAW);
        fAddView(mSubDownMenuY);

        mDownMenuY = new DownMenuY(this, SceneManagerY.Scenes.DRAW);
        fAddView(mDownMenuY);
        // The down menu starts with the pencil group and its multi-colour tool selected.
        mDownMenuY.fChoosePencil(DownMenuY.DownMenuTools.PENCILS, ToolsMenuY.TOOL_POS_MULTI_COLOR);

        //create front layer for ad
        ViewSingleY front = new ViewSingleY("gfx/admob_front.png", false);
        fAddView(front);
        front.fSetXCenter(SizeY.DISPLAY_WIDTH / 2);
        // The layer sits at 94.5% of display height, raised by the activity's view height.
        front.setY(SizeY.fGetPositionY(0.945f) - GameActivityY.fGetViewHeight());
    }
}
