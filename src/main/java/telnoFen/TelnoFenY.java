/*
 * Assembles the paint game scene in order: the paint field, the colour-pour and erase effects, and
 * the upper, sub-lower and lower menus, each given this scene. The menus are also told they serve
 * the PAINT scene. The constructor then selects a default tool and adds a front image above the
 * bottom view area.
 */
package telnoFen;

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

public class TelnoFenY extends GameSceneY {
    public TelnoFenY() {
        fCreateViews();
    }

    private void fCreateViews() {
        // These fields are declared in GameSceneY; this method fills them with the paint variants.
        mViewFieldY = new ViewFieldPaintY(this);
        fAddView(mViewFieldY);

        mPourColorMagicY = new PourColorMagicY(this);
        fAddView(mPourColorMagicY);

        mEraseRainY = new EraseRainY(this);
        fAddView(mEraseRainY);

        mUpMenuY = new UpMenuY(this, SceneManagerY.Scenes.PAINT);
        fAddView(mUpMenuY);

        mSubDownMenuY = new SubDownMenuY(this, SceneManagerY.Scenes.PAINT);
        fAddView(mSubDownMenuY);

        mDownMenuY = new DownMenuY(this, SceneManagerY.Scenes.PAINT);
        fAddView(mDownMenuY);
        // The paint scene starts with the multi-colour tube selected.
        mDownMenuY.fChoosePencil(DownMenuY.DownMenuTools.TUBES, ToolsMenuY.TOOL_POS_MULTI_COLOR);

        ViewSingleY t_front = new ViewSingleY("gfx/admob_front.png", false);
        fAddView(t_front);
        t_front.fSetXCenter(SizeY.DISPLAY_WIDTH / 2);
        // Its top is placed at 0.945 of the height minus the bottom view's height, which moves it
        // up by that view's size.
        t_front.setY(SizeY.fGetPositionY(0.945f) - GameActivityY.fGetViewHeight());
    }
}
