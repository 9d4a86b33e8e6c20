package com.cyveto.collorimg;

import static org.junit.Assert.*;

import android.graphics.Color;
import java.util.Arrays;
import org.junit.Test;
import resources.ColorsY;
import scenes.SceneManagerY;

public class FireworkTest extends GameTestBase {
    private void openFireworks() {
        toMenu();
        tap(MENU_FIREWORK);
        assertEquals(SceneManagerY.Scenes.FIRE_WORK, scene());
    }

    @Test
    public void aTapExplodesThere() {
        openFireworks();
        tap(360, 400 + FIELD_TOP);
        play(300);
        int burst = field().getPixel(360, 400);
        assertTrue(Arrays.stream(ColorsY.FIREWORKS_COLORS).anyMatch(c -> c == burst));
        play(2000);
        assertEquals(Color.BLACK, field().getPixel(360, 400));
    }

    @Test
    public void aDrawnLineBurnsAsAFuseAndExplodesAtItsEnd() {
        openFireworks();
        tapTool(3, 7, TOOL_ROW_CLOSED);
        int green = ColorsY.FIREWORKS_COLORS[2];
        stroke(100, 600, 700);
        assertEquals(green, field().getPixel(200, 700));
        play(1600);
        assertEquals(Color.BLACK, field().getPixel(200, 700));
        assertEquals(green, field().getPixel(600, 700));
        play(2000);
        assertEquals(Color.BLACK, field().getPixel(600, 700));
    }

    @Test
    public void backLeavesForTheMenu() throws Exception {
        openFireworks();
        tap(UP_BACK);
        waitFor(() -> scene() == SceneManagerY.Scenes.MENU);
    }
}
