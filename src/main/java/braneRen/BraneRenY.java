/*
 * Builds the gallery scene: a scrollable background, one page of image buttons, top and bottom
 * panels, a back-to-menu button and left/right paging arrows. Paging state is kept in the static
 * fields, so it survives from one scene instance to the next. The button group is created before
 * the arrows, and its constructor sets the visibility flags that the arrows and their strip then
 * read. An arrow press changes CURRENT_PAGE and asks the scene manager for the GALLERY scene.
 */
package braneRen;

import com.cyveto.collorimg.GameActivityY;

import myLib.AudioY;
import myLib.SceneY;
import myLib.SizeY;
import myLib.ViewButtonScaleY;
import myLib.ViewSingleY;

import evdaRen.EvdaRenY;

import sceneMenu.ViewButtonMenuY;

import scenes.SceneManagerY;

public class BraneRenY extends SceneY {
	public static boolean BUT_NEXT_VISIBLE;
	public static boolean BUT_PREV_VISIBLE;
	public static int CURRENT_IMAGE_NUM;
	/**
	 * Zero-based page index; -1 makes the button group open the last page.
	 */
	public static int CURRENT_PAGE;
	public static EvdaRenY.EvdaRenFor FOR_SCENE;
	/**
	 * Public because the background view forwards taps and scroll moves to it.
	 */
	public GroupButtonsGalleryY mGroupButtons;
	
	public BraneRenY() {
		super(SizeY.DISPLAY_WIDTH, SizeY.DISPLAY_HEIGHT);
		
		fCreateViews();
		fAnimatorRun();
	}
	
	private void fCreateViews() {
		// Gets this scene so its touch handler can reach mGroupButtons.
		ViewChooseScrollGalleryY back = new ViewChooseScrollGalleryY("gfx/chooseimage/back.png", this);
		fAddView(back);
		back.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2, SizeY.DISPLAY_HEIGHT / 2);

		// Must be built before the arrows below, because its constructor sets BUT_PREV_VISIBLE and
		// BUT_NEXT_VISIBLE.
		mGroupButtons = new GroupButtonsGalleryY();
		fAddView(mGroupButtons);
		
		ViewSingleY upPanel = new ViewSingleY("gfx/chooseimage/top_panel.png", false);
		fAddView(upPanel);
		upPanel.setY(0.0f);
		upPanel.fSetXCenter(SizeY.DISPLAY_WIDTH / 2);
		
		ViewButtonMenuY menuClose = new ViewButtonMenuY("gfx/up_panel/but_back.png") {
			public void fAction() {
				GameActivityY.SELF.fShowInterstitional();
				GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.MENU);
			}
		};
		fAddView(menuClose);
		menuClose.fSetXYCenter(SizeY.fGetPositionX(0.14f), SizeY.fGetPositionY(0.045f));
		
		ViewSingleY downPanel = new ViewSingleY("gfx/admob_front.png", false);
		fAddView(downPanel);
		downPanel.setY(SizeY.fGetPositionY(0.945f) - GameActivityY.fGetViewHeight());
		downPanel.fSetXCenter(SizeY.DISPLAY_WIDTH / 2);
		
		ViewSingleY backForLeftRight = new ViewSingleY("gfx/gallery/back.png", false);
		fAddView(backForLeftRight);
		backForLeftRight.fSetXYCenter(SizeY.fGetPositionX(0.5f), SizeY.fGetPositionY(0.95f) - GameActivityY.fGetViewHeight());
		// The strip behind the arrows shows whenever at least one arrow does.
		backForLeftRight.fSetVisible(BUT_NEXT_VISIBLE || BUT_PREV_VISIBLE);

		ViewButtonScaleY left = new ViewButtonScaleY("gfx/gallery/left.png") {
			@Override
			protected void fActionTouchDown() {
				super.fActionTouchDown();
				AudioY.fPlayEffect(AudioY.AU_SLIDE);
			}
			@Override
			public void fAction() {
				// Shown only when the page is above 0, so this step never goes below 0.
				CURRENT_PAGE--;
				GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.GALLERY);
			}
		};
		fAddView(left);
		// The arrows sit 90 scaled units either side of the centre, over the strip.
		left.fSetXYCenter(SizeY.fGetPositionX(0.5f) - SizeY.fGetCurrentSize(90.0f), SizeY.fGetPositionY(0.95f) - GameActivityY.fGetViewHeight());
		left.fSetVisible(BUT_PREV_VISIBLE);
		
		ViewButtonScaleY right = new ViewButtonScaleY("gfx/gallery/right.png") {
			@Override
			protected void fActionTouchDown() {
				super.fActionTouchDown();
				AudioY.fPlayEffect(AudioY.AU_SLIDE);
			}
			@Override
			public void fAction() {
				// Shown only below the last page, and the group clamps any page past the end back
				// to the last one.
				CURRENT_PAGE++;
				GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.GALLERY);
			}
		};
		fAddView(right);
		right.fSetXYCenter(SizeY.fGetPositionX(0.5f) + SizeY.fGetCurrentSize(90.0f), SizeY.fGetPositionY(0.95f) - GameActivityY.fGetViewHeight());
		right.fSetVisible(BUT_NEXT_VISIBLE);
	}
}
