package com.cyveto.collorimg;

import static org.junit.Assert.*;

import android.graphics.Color;
import org.junit.Test;
import resources.ColorsY;
import scenes.SceneManagerY;

/** Lesson 0: three frames of 260 px with a 2 x 2 grid, at field points (60, 60), (400, 60) and (230, 380). */
public class LessonTest extends GameTestBase {
    private static final float[] LEFT = {72, 218}, OK = {648, 216};

    /** A stroke through the four cells of the frame at x, y. */
    private void cover(float x, float y) {
        float a = 81.25f, b = 178.75f;
        swipe(x + a, y + a + FIELD_TOP, x + b, y + a + FIELD_TOP, x + b, y + b + FIELD_TOP, x + a, y + b + FIELD_TOP);
    }

    @Test
    public void coveringFramesLeadsThroughTheLessonToFreeNeon() {
        choose(MENU_NEON, 1, 0);
        assertEquals(SceneManagerY.Scenes.TEACH_DRAW_NEON, scene());
        assertFalse(visible(game().mButtonLeft));

        // half a frame is not enough
        swipe(141, 251, 239, 251);
        assertFalse(visible(game().mButtonLeft));
        cover(60, 60);
        assertTrue(visible(game().mButtonLeft));
        cover(400, 60);
        assertFalse(visible(game().mButtonOk));
        cover(230, 380);
        assertTrue(visible(game().mButtonOk));

        // the ring of frame 0 is baked into the field on OK
        assertNotEquals(ColorsY.LAZER_COLORS[0], field().getPixel(66, 190));
        tap(OK);
        assertFalse(visible(game().mButtonOk));
        assertEquals(ColorsY.LAZER_COLORS[0], field().getPixel(66, 190));

        stroke(150, 550, 800);
        assertEquals(Color.WHITE, field().getPixel(350, 800));
    }

    @Test
    public void leftGoesBackAFrame() {
        choose(MENU_NEON, 1, 0);
        cover(60, 60);
        assertTrue(visible(game().mButtonLeft));
        tap(LEFT);
        assertFalse(visible(game().mButtonLeft));
        // frame 0 starts again: covering it moves on once more
        cover(60, 60);
        assertTrue(visible(game().mButtonLeft));
    }
}
