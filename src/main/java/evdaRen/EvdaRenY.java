/*
 * Builds the full-screen picture-choosing scene. A scrollable background view takes every touch
 * and drives the button group added after it. A top panel, a back button to the menu and a bottom
 * panel are layered over the group. GroupButtonsY reads the static FOR_SCENE in its constructor,
 * so FOR_SCENE has to be set before this scene is built.
 */
package evdaRen;

import com.cyveto.collorimg.GameActivityY;

import myLib.SceneY;
import myLib.SizeY;
import myLib.ViewSingleY;

import sceneMenu.ViewButtonMenuY;

import scenes.SceneManagerY;

public class EvdaRenY extends SceneY {


	public static enum EvdaRenFor{
		DRAW_DRAWFREE, PAINT;
	}
	
	/**
	 * Read once by the GroupButtonsY constructor to choose between the draw buttons and the paint
	 * buttons; changing it later does not rebuild an existing group.
	 */
	public static EvdaRenFor FOR_SCENE;
	
	/**
	 * Public because ViewChooseScrollY reaches it through the scene to scroll the group and to
	 * pass taps to it.
	 */
	public GroupButtonsY mGroupButtons;
	public EvdaRenY() {
		super(SizeY.DISPLAY_WIDTH, SizeY.DISPLAY_HEIGHT);

		fCreateViews();
		fAnimatorRun();
	}

	private void fCreateViews() {

		// The background gets this scene and reads mGroupButtons only when a touch arrives, so
		// creating the group after it is fine.
		ViewChooseScrollY back = new ViewChooseScrollY("gfx/chooseimage/back.png", this);
		fAddView(back);
		back.fSetXYCenter(SizeY.DISPLAY_WIDTH/2, SizeY.DISPLAY_HEIGHT/2);
		
		mGroupButtons = new GroupButtonsY();
		fAddView(mGroupButtons);
			
		ViewSingleY upPanel = new ViewSingleY("gfx/chooseimage/top_panel.png", false);
		fAddView(upPanel);
		upPanel.setY(0);
		upPanel.fSetXCenter(SizeY.DISPLAY_WIDTH/2);
		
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
		// The top of this panel is placed GameActivityY.fGetViewHeight() above the y that SizeY
		// gives for 0.945 of the display.
		downPanel.setY(SizeY.fGetPositionY(0.945f)-GameActivityY.fGetViewHeight());
		downPanel.fSetXCenter(SizeY.DISPLAY_WIDTH/2);
		
	}
}
