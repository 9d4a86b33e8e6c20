package garleTo;

import myLib.ViewSingleY;

/**
 * One drop image of the erase rain.
 */
public class EraseRainItemY extends ViewSingleY {

    public EraseRainItemY(String image) {
        super(image, false);
    }
}
