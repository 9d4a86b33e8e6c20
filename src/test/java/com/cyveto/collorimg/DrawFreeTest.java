/*
 * Robolectric tests of free drawing. The multi pencil gives each stroke some palette colour, and a
 * chosen pencil draws its own colour. The rising-shape and eraser checks shared with DrawTest also
 * run in this scene.
 */
package com.cyveto.collorimg;

import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.Test;
import resources.ColorsY;
import scenes.SceneManagerY;

public class DrawFreeTest extends GameTestBase {
    @Test
    public void multiPencilTakesAPaletteColourPerStrokeAndAPencilItsColour() {
        choose(MENU_DRAW, 0, 0);
        assertEquals(SceneManagerY.Scenes.DRAW_FREE, scene());
        for (int y = 300; y <= 500; y += 100) {
            stroke(200, 600, y);
            int colour = field().getPixel(400, y);
            // Each stroke's colour only has to be one of the palette's colours, not a particular
            // one.
            assertTrue(Integer.toHexString(colour), Arrays.stream(ColorsY.ALL_COLORS).anyMatch(c -> c == colour));
        }

        openTools();
        // Tool 8 of the 9 in the open row draws palette colour 30.
        tapTool(8, 9, TOOL_ROW_OPEN);
        stroke(200, 600, 880);
        assertEquals(ColorsY.ALL_COLORS[30], field().getPixel(400, 880));
    }

    @Test
    public void touchesWhileAShapeRises() {
        choose(MENU_DRAW, 0, 0);
        touchesWhileAShapeRises(0, 3);
    }

    @Test
    public void theEraserFollowsAFill() {
        choose(MENU_DRAW, 0, 0);
        eraserFollowsAFill();
    }
}
