/*
 * Base for drawing-area views. It allocates a full-width ARGB bitmap whose height is
 * fGetCurrentSize(1090) minus the activity's view height, and places it at y =
 * fGetCurrentSize(110). It declares the tool modes and stroke sizes shared by subclasses. Colour,
 * tool, shape and click hooks are empty, so a subclass overrides only those it supports, and
 * fGetFieldBitmap returns null unless overridden.
 */
package scenes;

import android.graphics.Bitmap;

import com.cyveto.collorimg.GameActivityY;

import myLib.SizeY;
import myLib.ViewY;

abstract public class ViewFieldY extends ViewY{
    protected static final int BIN_STATUS_NO_DRAW = 0;
    protected static final int BIN_STATUS_DRAW_SMALL = 1;//only flag
    /**
     * Tool modes passed to fSetStatus; this base ignores them.
     */
    public enum ViewFieldTool {NO, BRUSH,MULTI_BRUSH, PENCIL,MULTI_PENCIL,LAZER,MULTI_LAZER, TUBE,MULTI_TUBE, FIREWORK,MULTI_FIREWORK,
                            CLOUD_ERASE, SHAPE,NEON_SHAPE,ERASE, MOVE_SHAPE,ANIMATION_SHAPE_ON_SCENE, ALL_NULL}

    /**
     * Stroke thickness scales with display height, e.g. 1920 px gives about 94, 65 and 36 px.
     */
    public static final float TOOL_SIZE_THICK = SizeY.DISPLAY_HEIGHT*0.049f;
    public static final float TOOL_SIZE_MIDDLE = SizeY.DISPLAY_HEIGHT*0.034f;
    public static final float TOOL_SIZE_THIN = SizeY.DISPLAY_HEIGHT*0.019f;

    final protected int FIELD_WIDTH = SizeY.DISPLAY_WIDTH;
    /**
     * Field height uses 1020 where the view bitmap uses 1090, with the same activity view height
     * subtracted from both.
     */
    final protected int FIELD_HEIGHT = SizeY.fGetCurrentSize(1020) - GameActivityY.fGetViewHeight();

    /**
     * Fixed source image size in pixels, not scaled through SizeY here.
     */
    final protected int IMAGE_NATIVE_WIDTH = 1150;
    final protected int IMAGE_NATIVE_HEIGHT = 1030;

    public ViewFieldY()
    {
        super(Bitmap.createBitmap(SizeY.DISPLAY_WIDTH, SizeY.fGetCurrentSize(1090) - GameActivityY.fGetViewHeight(), Bitmap.Config.ARGB_8888));
        fSetXY(0, SizeY.fGetCurrentSize(110));
    }

    public void fSetBackColor(int color){}
    public void fSetColor(int color){}
    public void fSetColorForBrush(int color){}
    public void fSetColorForMultiBrush(){}
    public void fSetColorForTube(int color){}
    public void fSetColorForMultiTube(){}
    public void fSetColorForPencil(int color){}
    public void fSetColorForMultiPencil(){}
    public void fSetColorForLazer(int color){}
    public void fSetColorForMultiLazer(){}
    public void fSetColorForFireWork(int color, int num){}
    public void fSetColorForMultiFireWork(){}
    public void fSetStatus(ViewFieldTool status){}
    public void fSetColorForErase(){}
    public void fEraseByCloud(){}

    public void fSetShape(int numShape){};
    public void fSetNeonShape(int numNeonShape){}
    public void fClickLeft(){};
    public void fClickOk(){};

    public Bitmap fGetFieldBitmap()
    {
        return null;
    }
}
