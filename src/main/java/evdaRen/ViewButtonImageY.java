/*
 * An image button loaded from gfx/chooseimage/images/<num>.png. It ignores direct touches and is
 * hit-tested by its group. On a hit it plays the button sound, stores its number in
 * SollaRixY.NUM_BUT and switches to its scene.
 */
package evdaRen;

import android.view.MotionEvent;

import com.cyveto.collorimg.GameActivityY;

import myLib.AudioY;
import myLib.ViewButtonScaleY;

import sollaRix.SollaRixY;

import scenes.SceneManagerY;

public class ViewButtonImageY extends ViewButtonScaleY {
	
	private int mNum;
	private SceneManagerY.Scenes mScene;
	
	public ViewButtonImageY(int num, SceneManagerY.Scenes scene) {
		super("gfx/chooseimage/images/"+String.valueOf(num)+".png");

		mNum = num;
		mScene = scene;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves the touch unhandled, so taps reach this button only through
		// fCheckOnHitting.
		return false;
	}

	@Override
	public void fAction() {
		AudioY.fPlayEffect(AudioY.AU_BUT);
		// NUM_BUT is set before fSetScene is called.
		SollaRixY.NUM_BUT = mNum;
		GameActivityY.fGetSceneManagerY().fSetScene(mScene);
	}

	public boolean fCheckOnHitting(float pX, float pY) {

		// The comparisons are strict, so a point exactly on an edge misses. pX and pY must be in
		// the same space as fGetGlobalX and fGetGlobalY.
		if(pX > fGetGlobalX() && pX < fGetGlobalX()+mWidth && pY > fGetGlobalY() && pY < fGetGlobalY()+mHeight){

			fAction();
			return true;
		}

		return false;
	}

}
