/*
 * Creates one image button per picture, laid out in a two-column grid. The button set depends on
 * EvdaRenY.FOR_SCENE. The constructor also works out how far the group may scroll.
 * ViewChooseScrollY moves the group within -fGetLength() and 0, and sends taps to fCheckOnHitting,
 * which starts the action of the first button that contains the point.
 */
package evdaRen;

import myLib.SizeY;
import myLib.ViewGroupSingleY;

import scenes.SceneManagerY;

public class GroupButtonsY extends ViewGroupSingleY {

	public static final int IMAGES_ACCOUNT = 21;
	
	private ViewButtonImageY [] mButtons;
	private float mLength;
	
	public GroupButtonsY() {

		if(EvdaRenY.FOR_SCENE == EvdaRenY.EvdaRenFor.DRAW_DRAWFREE){
			fCreateButtonsForDrawDrawFree();
		}else if(EvdaRenY.FOR_SCENE == EvdaRenY.EvdaRenFor.PAINT){
			fCreateButtonsForPaint();
		}
		fSetButtonsOnPositions();
	}

	public float fGetLength() {
		return mLength;
	}

	private void fCreateButtonsForDrawDrawFree(){
		// Builds 21 buttons. Index 0 shows image 20 and opens DRAW_FREE. Indices 1 to 20 show
		// images 0 to 19 and open DRAW.
		mButtons = new ViewButtonImageY[IMAGES_ACCOUNT];

		for(int i = 0; i < mButtons.length; i++){

			ViewButtonImageY buttonImage;
			if(i == 0){
				buttonImage = new ViewButtonImageY(20, SceneManagerY.Scenes.DRAW_FREE);
			}else{
				buttonImage = new ViewButtonImageY(i-1, SceneManagerY.Scenes.DRAW);
			}

			fAddView(buttonImage);
			mButtons[i] = buttonImage;
		}
	}
	
	private void fCreateButtonsForPaint(){
		// Builds 20 buttons showing images 0 to 19, each of which opens PAINT.
		mButtons = new ViewButtonImageY[IMAGES_ACCOUNT-1];

		for(int i = 0; i < mButtons.length; i++){

			ViewButtonImageY buttonImage = new ViewButtonImageY(i, SceneManagerY.Scenes.PAINT);

			fAddView(buttonImage);
			mButtons[i] = buttonImage;
		}
	}
	
	
	private void fSetButtonsOnPositions() {
		
		// The two column centres sit 180 scaled units to the left and to the right of the screen
		// centre.
		float leftX = SizeY.DISPLAY_WIDTH/2 - SizeY.fGetCurrentSize(180);
		float rightX = SizeY.DISPLAY_WIDTH/2 + SizeY.fGetCurrentSize(180);

		float pY = 0.0f;
		float deltaY = 0.25f;
		for(int i = 0; i < mButtons.length; i++){
			
			float pX;
			
			// Each even index starts a new row one quarter of the display height lower, and that
			// quarter is added to mLength. Odd indices fill the right column of the same row.
			if(i%2 == 0){
				pY += deltaY;
				pX = leftX;
				mLength += SizeY.DISPLAY_HEIGHT*deltaY;
			}else{
				pX = rightX;
			}
			
			mButtons[i].fSetXYCenter(pX, SizeY.fGetPositionY(pY));
		}		
		
		
		// With 21 buttons there are 11 rows, so mLength = 2.75H - 0.7H = 2.05H. With 20 buttons
		// there are 10 rows, so mLength = 1.8H.
		mLength-= SizeY.DISPLAY_HEIGHT*0.7f;
	}
	
	public void fCheckOnHitting(float pX, float pY) {

		// The loop stops at the first hit, so one tap starts at most one button's action.
		for(ViewButtonImageY buttonImage:mButtons){
			if(buttonImage.fCheckOnHitting(pX, pY)){
				break;
			}
		}
	}
}
