/*
 * Checks the free neon scene on the field bitmap. Strokes have a white core with a coloured glow,
 * the eraser paints black, and a shape tool stamps white and neon-coloured shapes along a drag.
 */
package com.cyveto.collorimg;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import java.util.Arrays;
import org.junit.Test;
import resources.ColorsY;
import scenes.SceneManagerY;

public class NeonTest extends GameTestBase {
    @Test
    public void glowingStrokesInAColourAndTheEraser() {
        choose(MENU_NEON, 0, 0);
        assertEquals(SceneManagerY.Scenes.LAZER, scene());
        stroke(150, 550, 300);
        assertEquals(Color.WHITE, field().getPixel(350, 300));
        // The core is white; 18 px below it the glow must still be coloured.
        assertNotEquals(Color.BLACK, field().getPixel(350, 318));

        openTools();
        tapTool(2, 8, TOOL_ROW_OPEN);
        stroke(150, 550, 500);
        assertEquals(Color.WHITE, field().getPixel(350, 500));
        int glow = field().getPixel(350, 518);
        int pink = ColorsY.LAZER_COLORS[0];
        // Only the hue is checked: red and blue above green, as in the first neon colour, rather
        // than an exact pixel value.
        assertTrue(Color.red(glow) > Color.green(glow) && Color.blue(glow) > Color.green(glow));
        assertTrue(Color.red(pink) > Color.green(pink) && Color.blue(pink) > Color.green(pink));

        openTools();
        tapTool(0, 8, TOOL_ROW_OPEN);
        stroke(150, 550, 500);
        assertEquals(Color.BLACK, field().getPixel(350, 500));
    }

    @Test
    public void neonShapesAreStampedAlongTheFinger() {
        choose(MENU_NEON, 0, 0);
        openTools();
        // Tool set 1 of 2 sits at x = 2 × 720/3 = 480, and tool 4 of 6 at x = 60 + 4 × 120 = 540.
        tapToolSet(1, 2);
        tapTool(4, 6, TOOL_ROW_OPEN);
        assertEquals(0, count(field(), Color.WHITE));
        // These points are in screen pixels, so the drag runs over field y 290 to 370.
        swipe(100, 400, 250, 420, 400, 440, 550, 460, 650, 480);
        Bitmap after = field();
        assertTrue(count(after, Color.WHITE) > 200);
        assertTrue(Arrays.stream(ColorsY.LAZER_COLORS).anyMatch(c -> count(after, c) > 200));
    }

    /**
     * Only every second pixel in each direction is sampled, so a count of 200 stands for about 800
     * pixels.
     */
    private static int count(Bitmap bitmap, int colour) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 2)
            for (int x = 0; x < bitmap.getWidth(); x += 2)
                if (bitmap.getPixel(x, y) == colour) n++;
        return n;
    }
}
