/*
 * Creates seven neon picture buttons in two columns and works out a scroll length with a lower
 * bound. ViewChooseScrollNeonImageY moves the group within -fGetLength() and 0, and sends taps to
 * fCheckOnHitting.
 */
package welbeVo;

import myLib.SizeY;
import myLib.ViewGroupSingleY;

import scenes.SceneManagerY;

public class GroupButtonsNeonImageY  extends ViewGroupSingleY{

	public static final int IMAGES_ACCOUNT = 7;
	
	private ViewButtonNeonImageY [] mButtons;
	private float mLength;
	
 public GroupButtonsNeonImageY() {

		fCreateButtons();
		fSetButtonsOnPositions();
	}
 
 public float fGetLength() {
		return mLength;
	}
	
	private void fCreateButtons(){
		mButtons = new ViewButtonNeonImageY[IMAGES_ACCOUNT];

		for(int i = 0; i < mButtons.length; i++){

			ViewButtonNeonImageY buttonImage;
			// Index 0 shows image 6 and opens LAZER. Indices 1 to 6 show images 0 to 5 and open
			// TEACH_DRAW_NEON.
			if(i == 0){
				buttonImage = new ViewButtonNeonImageY(6, SceneManagerY.Scenes.LAZER);
			}else{
				buttonImage = new ViewButtonNeonImageY(i-1, SceneManagerY.Scenes.TEACH_DRAW_NEON);
			}

			fAddView(buttonImage);
			mButtons[i] = buttonImage;
		}
	}
 
 private void fSetButtonsOnPositions() {
		
		float leftX = SizeY.DISPLAY_WIDTH/2 - SizeY.fGetCurrentSize(180);
		float rightX = SizeY.DISPLAY_WIDTH/2 + SizeY.fGetCurrentSize(180);

		float pY = 0.0f;
		float deltaY = 0.25f;
		for(int i = 0; i < mButtons.length; i++){
			
			float pX;
			
			// Even indices start a new row a quarter of the display height lower and add that
			// quarter to mLength. Seven buttons make 4 rows, so mLength = 1.0H before the
			// subtraction.
			if(i%2 == 0){
				pY += deltaY;
				pX = leftX;
				mLength += SizeY.DISPLAY_HEIGHT*deltaY;
			}else{
				pX = rightX;
			}
			
			mButtons[i].fSetXYCenter(pX, SizeY.fGetPositionY(pY));
		}		
		
		
		// With 4 rows, mLength = 1.0H - 0.6H = 0.4H.
		mLength-= SizeY.DISPLAY_HEIGHT*0.6f;
		// This keeps the length at least H/20. For example, 2 rows give 0.5H - 0.6H = -0.1H, which
		// is raised to 0.05H.
		if(mLength < SizeY.DISPLAY_HEIGHT/20.0f){
			mLength  = SizeY.DISPLAY_HEIGHT/20.0f;
		}
	}
 public void fCheckOnHitting(float pX, float pY) {

			// The loop stops at the first button hit, so a single tap switches scene at most once.
			for(ViewButtonNeonImageY buttonImage:mButtons){
				if(buttonImage.fCheckOnHitting(pX, pY)){
					break;
				}
			}
	}

}
