/*
 * Draws a thumbnail button for one gallery image. The file is decoded at reduced size and then
 * shrunk further. The view's own touch events are turned off; the group instead calls
 * fCheckOnHitting with the coordinates of a tap. A hit stores the file path in GalsaDexY.PATH and
 * switches scenes.
 */
package braneRen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;

import com.cyveto.collorimg.GameActivityY;

import myLib.AudioY;
import myLib.ViewButtonScaleY;

import galsaDex.GalsaDexY;

import scenes.SceneManagerY;

public class ViewButtonGalleryY extends ViewButtonScaleY {
	private String mFilePath;
	private int mImageNum;
	
	public ViewButtonGalleryY(String filePath) {
		super(fGetScaledBitmap(filePath));
		mFilePath = filePath;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves touches to the background view, which forwards them here.
		return false;
	}

	@Override
	public void fAction() {
		AudioY.fPlayEffect(AudioY.AU_BUT);
		GalsaDexY.PATH = mFilePath;
		GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.IMAGE_IN_GALLERY);
	}

	public boolean fCheckOnHitting(float pX, float pY) {
		// Uses strict bounds, so a tap exactly on an edge is a miss.
		if (pX > fGetGlobalX() && pX < fGetGlobalX() + mWidth && pY > fGetGlobalY() && pY < fGetGlobalY() + mHeight) {
			fAction();
			return true;
		}
		return false;
	}

	private static Bitmap fGetScaledBitmap(String filePath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// For example, an 800x600 file decodes as 400x300 and is then scaled to 280x210.
		options.inSampleSize = 2;
		options.inMutable = false;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
		return Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth() * 0.7f), (int)(bitmap.getHeight() * 0.7f), true);
	}

}
