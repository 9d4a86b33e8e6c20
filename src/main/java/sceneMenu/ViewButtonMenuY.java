package sceneMenu;

import myLib.ViewButtonMovingY;

/**
 * Menu button: an idly wobbling button that calls fAction on a completed tap.
 */
public abstract class ViewButtonMenuY extends ViewButtonMovingY {

	public ViewButtonMenuY(String image) {
		super(image);
	}
}
