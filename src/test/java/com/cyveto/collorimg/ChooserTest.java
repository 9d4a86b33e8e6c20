/*
 * Robolectric tests of the three picture choosers reached from the menu. They check how many
 * buttons each chooser shows, that the first button opens the free mode, that back returns to the
 * menu, and that a drag scrolls and glides without opening a picture. Which picture opened is read
 * from the NUM_BUT static of the scene classes.
 */
package com.cyveto.collorimg;

import static org.junit.Assert.*;

import evdaRen.EvdaRenY;
import evdaRen.ViewButtonImageY;
import melbeRio.SceneMelbeRioY;
import org.junit.Test;
import scenes.SceneManagerY;
import sollaRix.SollaRixY;
import welbeVo.ViewButtonNeonImageY;

public class ChooserTest extends GameTestBase {
    @Test
    public void drawChooserOpensFreeDrawingThenPictures() {
        toMenu();
        tap(MENU_DRAW);
        assertEquals(SceneManagerY.Scenes.CHOOSE_IMAGE, scene());
        // The draw chooser shows 21 image buttons; the first of them opens free drawing rather
        // than a picture.
        assertEquals(21, views(ViewButtonImageY.class).size());
        tap(180, 640);
        assertEquals(SceneManagerY.Scenes.DRAW, scene());
        // NUM_BUT holds the number of the button that opened the scene; the tap at 180, 640 gives
        // 1.
        assertEquals(1, SollaRixY.NUM_BUT);
    }

    @Test
    public void theFirstDrawPictureIsFreeDrawing() {
        choose(MENU_DRAW, 0, 0);
        assertEquals(SceneManagerY.Scenes.DRAW_FREE, scene());
    }

    @Test
    public void paintChooserOpensPictureByPicture() {
        toMenu();
        tap(MENU_PAINT);
        assertEquals(20, views(ViewButtonImageY.class).size());
        tap(UP_BACK);
        assertEquals(SceneManagerY.Scenes.MENU, scene());
        tap(MENU_PAINT);
        tap(540, 320);
        assertEquals(SceneManagerY.Scenes.PAINT, scene());
        assertEquals(1, SollaRixY.NUM_BUT);
    }

    @Test
    public void neonChooserOpensFreeNeonThenLessons() {
        toMenu();
        tap(MENU_NEON);
        assertEquals(7, views(ViewButtonNeonImageY.class).size());
        tap(UP_BACK);
        assertEquals(SceneManagerY.Scenes.MENU, scene());
        tap(MENU_NEON);
        tap(180, 960);
        assertEquals(SceneManagerY.Scenes.TEACH_DRAW_NEON, scene());
        // Neon lessons keep their own NUM_BUT in SceneMelbeRioY; the button at 180, 960 gives 3.
        assertEquals(3, SceneMelbeRioY.NUM_BUT);
    }

    @Test
    public void theFirstNeonButtonIsFreeNeon() {
        choose(MENU_NEON, 0, 0);
        assertEquals(SceneManagerY.Scenes.LAZER, scene());
    }

    @Test
    public void aDragScrollsAndGlidesWithoutOpeningAndASmallWiggleStillTaps() {
        toMenu();
        tap(MENU_DRAW);
        EvdaRenY chooser = views(EvdaRenY.class).get(0);
        // A 300 px upward drag ends without opening anything and leaves the list at least 300 px
        // up.
        swipe(540, 700, 540, 600, 540, 500, 540, 400);
        assertEquals(SceneManagerY.Scenes.CHOOSE_IMAGE, scene());
        float released = chooser.mGroupButtons.fGetY();
        assertTrue(released <= -300);
        idle(1000);
        float glided = chooser.mGroupButtons.fGetY();
        // After a second of idle time, the list has glided at least another 50 px in the same
        // direction.
        assertTrue(glided < released - 50);

        // the list cannot be pulled below its start
        for (int i = 0; i < 3; i++) swipe(540, 150, 540, 650, 540, 1150);
        idle(1000);
        assertEquals(0, chooser.mGroupButtons.fGetY(), 0);

        // A 4 px wiggle that returns to its start still counts as a tap on the button under it.
        swipe(180, 640, 184, 644, 180, 640);
        assertEquals(SceneManagerY.Scenes.DRAW, scene());
        assertEquals(1, SollaRixY.NUM_BUT);
    }
}
