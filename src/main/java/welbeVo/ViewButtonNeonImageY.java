/*
 * An image button loaded from gfx/chooseimage/images_neon/<num>.png. It leaves touches to its
 * group, which calls fCheckOnHitting. A hit plays the button sound, stores the number in
 * SceneMelbeRioY.NUM_BUT and switches to the stored scene.
 */
package welbeVo;

import android.view.MotionEvent;

import com.cyveto.collorimg.GameActivityY;

import myLib.AudioY;
import myLib.ViewButtonScaleY;

import scenes.SceneManagerY;

import melbeRio.SceneMelbeRioY;

public class ViewButtonNeonImageY extends ViewButtonScaleY {

	private int mNum;
	private SceneManagerY.Scenes mScene;

	public ViewButtonNeonImageY(int num, SceneManagerY.Scenes scene) {
		super("gfx/chooseimage/images_neon/"+String.valueOf(num)+".png");

		mNum = num;
		mScene = scene;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns false, so this view never takes a touch itself and is reached only through group
		// hit-testing.
		return false;
	}

	@Override
	public void fAction() {
		AudioY.fPlayEffect(AudioY.AU_BUT);
		// The number is stored before fSetScene, and the new scene is what mScene held when the
		// button was built.
		SceneMelbeRioY.NUM_BUT = mNum;
		GameActivityY.fGetSceneManagerY().fSetScene(mScene);
	}

	public boolean fCheckOnHitting(float pX, float pY) {

		// Strict bounds: a point on the border is a miss. The caller has already moved x from the
		// background's space to screen space.
		if(pX > fGetGlobalX() && pX < fGetGlobalX()+mWidth && pY > fGetGlobalY() && pY < fGetGlobalY()+mHeight){

			fAction();
			return true;
		}

		return false;
	}

}
