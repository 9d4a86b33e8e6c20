/*
 * Builds the full-screen scene for choosing a neon picture. A scrollable background takes the
 * touches and forwards them to the GroupButtonsNeonImageY added after it. A top panel, a back
 * button to the menu and a bottom panel are placed on top.
 */
package welbeVo;

import com.cyveto.collorimg.GameActivityY;

import myLib.SceneY;
import myLib.SizeY;
import myLib.ViewSingleY;

import sceneMenu.ViewButtonMenuY;

import scenes.SceneManagerY;

public class WelbeVoY extends SceneY {



	/**
	 * This enum and FOR_SCENE are separate from EvdaRenY's type of the same name.
	 */
	public static enum EvdaRenFor{
		DRAW_DRAWFREE, PAINT;
	}

	public static EvdaRenFor FOR_SCENE;

	/**
	 * Public so ViewChooseScrollNeonImageY can scroll this group and send taps to it.
	 */
	public GroupButtonsNeonImageY mGroupButtons;
	public WelbeVoY() {
		super(SizeY.DISPLAY_WIDTH, SizeY.DISPLAY_HEIGHT);

		fCreateViews();
		fAnimatorRun();
	}

	private void fCreateViews() {

		ViewChooseScrollNeonImageY back = new ViewChooseScrollNeonImageY("gfx/chooseimage/back.png", this);
		fAddView(back);
		back.fSetXYCenter(SizeY.DISPLAY_WIDTH/2, SizeY.DISPLAY_HEIGHT/2);

		mGroupButtons = new GroupButtonsNeonImageY();
		fAddView(mGroupButtons);

		ViewSingleY upPanel = new ViewSingleY("gfx/chooseimage/top_panel.png", false);
		fAddView(upPanel);
		upPanel.setY(0);
		upPanel.fSetXCenter(SizeY.DISPLAY_WIDTH/2);

		// The back button always returns to the MENU scene.
		ViewButtonMenuY menuClose = new ViewButtonMenuY("gfx/up_panel/but_back.png") {

			@Override
			public void fAction() {
				GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.MENU);
			}
		};
		fAddView(menuClose);
		menuClose.fSetXYCenter(SizeY.fGetPositionX(0.14f), SizeY.fGetPositionY(0.045f));

		ViewSingleY downPanel = new ViewSingleY("gfx/admob_front.png", false);
		fAddView(downPanel);
		// The panel's top is GameActivityY.fGetViewHeight() above the y that SizeY gives for 0.945
		// of the display.
		downPanel.setY(SizeY.fGetPositionY(0.945f)-GameActivityY.fGetViewHeight());
		downPanel.fSetXCenter(SizeY.DISPLAY_WIDTH/2);

	}
}
