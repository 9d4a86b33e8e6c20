package com.cyveto.collorimg;

import static org.junit.Assert.*;

import android.graphics.Color;
import org.junit.Test;
import resources.ColorsY;
import scenes.SceneManagerY;

/** Painting picture 0: plate colour 0; piece 1 (round field point 265, 300) colour 7; piece 2 (round 495, 650) colour 12. */
public class PaintTest extends GameTestBase {
    private void tapField(float x, float y) {
        tap(x, y + FIELD_TOP);
    }

    @Test
    public void aTapFillsAPieceOrElseThePlate() {
        choose(MENU_PAINT, 0, 0);
        assertEquals(SceneManagerY.Scenes.PAINT, scene());
        assertEquals(Color.WHITE, field().getPixel(265, 300));

        // the multi tube gives each part its own colour
        tapField(265, 300);
        assertEquals(ColorsY.ALL_COLORS[7], field().getPixel(265, 300));
        assertEquals(Color.WHITE, field().getPixel(650, 100));
        tapField(650, 100);
        assertEquals(ColorsY.ALL_COLORS[0], field().getPixel(650, 100));
        assertEquals(ColorsY.ALL_COLORS[7], field().getPixel(265, 300));

        // a coloured tube gives its colour to a piece and to the plate
        openTools();
        tapTool(2, 9, TOOL_ROW_OPEN);
        tapField(495, 650);
        assertEquals(ColorsY.ALL_COLORS[1], field().getPixel(495, 650));
        tapField(650, 100);
        assertEquals(ColorsY.ALL_COLORS[1], field().getPixel(650, 100));

        // the eraser gives back the back colour
        openTools();
        tapTool(0, 9, TOOL_ROW_OPEN);
        tapField(265, 300);
        assertEquals(Color.WHITE, field().getPixel(265, 300));
        assertEquals(ColorsY.ALL_COLORS[1], field().getPixel(495, 650));
    }

    @Test
    public void touchesWhileAShapeRises() {
        choose(MENU_PAINT, 0, 0);
        touchesWhileAShapeRises(1, 2);
    }
}
