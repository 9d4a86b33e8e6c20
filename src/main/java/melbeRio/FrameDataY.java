package melbeRio;

import myLib.SizeY;

/**
 * One lesson frame read from its file names, "frame_x_y_columns_lines_back.png" and
 * "..._front.png": position (scaled like other positions), check grid and the two image paths.
 */
public class FrameDataY {

    public final float X;
    public final float Y;
    public final int COLUMNS;
    public final int LINES;
    public final String PATH_BACK;
    public final String PATH_FRONT;

    public FrameDataY(String aPathPrefix, String aX, String aY, String aColumns, String aLines)
    {
        X = SizeY.fGetCurrentSize(Float.valueOf(aX));
        Y = SizeY.fGetCurrentSize(Float.valueOf(aY));
        COLUMNS = Integer.valueOf(aColumns);
        LINES = Integer.valueOf(aLines);
        String name = aPathPrefix + aX + "_" + aY + "_" + aColumns + "_" + aLines;
        PATH_BACK = name + "_back.png";
        PATH_FRONT = name + "_front.png";
    }
}
