/*
 * Drives the fireworks scene with touches on the decor view and checks the field bitmap. A tap
 * bursts into one of the fireworks colours, which then fades to black. A drawn line keeps its
 * colour, burns out from its start and explodes at its end. A cancelled drag stops the drawing
 * sound, and the back button leads to the menu.
 */
package com.cyveto.collorimg;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.util.Arrays;
import myLib.AudioY;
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
        // The guard lets this test run on its own, starting from the splash, and also when called
        // at the end of the cancel test, which is already in the fireworks scene.
        if (scene() != SceneManagerY.Scenes.FIRE_WORK) openFireworks();
        // Taps are in screen pixels and getPixel is in field pixels, so field point (360, 400) is
        // tapped at y 400 + FIELD_TOP.
        tap(360, 400 + FIELD_TOP);
        // play draws the screen every 50 ms, six times here, as a device would while the burst
        // grows.
        play(300);
        int burst = field().getPixel(360, 400);
        assertTrue(Arrays.stream(ColorsY.FIREWORKS_COLORS).anyMatch(c -> c == burst));
        play(2000);
        assertEquals(Color.BLACK, field().getPixel(360, 400));
    }

    @Test
    public void aDrawnLineBurnsAsAFuseAndExplodesAtItsEnd() {
        openFireworks();
        // With 7 buttons each 720/7 px wide, slot 3 lies at 51.4 + 3 × 102.9 ≈ 360, the middle of
        // the closed tool row.
        tapTool(3, 7, TOOL_ROW_CLOSED);
        int green = ColorsY.FIREWORKS_COLORS[2];
        stroke(100, 600, 700);
        assertEquals(green, field().getPixel(200, 700));
        // After 1600 ms the start of the line at x 200 has burnt out, while x 600 near its end
        // still shows green.
        play(1600);
        assertEquals(Color.BLACK, field().getPixel(200, 700));
        assertEquals(green, field().getPixel(600, 700));
        play(2000);
        assertEquals(Color.BLACK, field().getPixel(600, 700));
    }

    @Test
    public void aCancelledDragStopsItsSoundAndTheNextTapExplodes() {
        openFireworks();
        View root = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        // The events are sent by hand because swipe always ends with ACTION_UP, and this test
        // needs ACTION_CANCEL instead.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 500, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 16, MotionEvent.ACTION_MOVE, 300, 500, 0));
        assertTrue(AudioY.mMediaDrawing.isPlaying());
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 32, MotionEvent.ACTION_CANCEL, 300, 500, 0));
        assertFalse(AudioY.mMediaDrawing.isPlaying());
        aTapExplodesThere();
    }

    @Test
    public void backLeavesForTheMenu() throws Exception {
        openFireworks();
        tap(UP_BACK);
        waitFor(() -> scene() == SceneManagerY.Scenes.MENU);
    }
}
