/*
 * Shows the white splash scene at 100 ms, and after 1000 ms in all the menu has replaced it.
 */
package com.cyveto.collorimg;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import org.junit.Test;
import scenes.SceneManagerY;

public class StartTest extends GameTestBase {
    @Test
    public void splashShowsThenMenu() {
        idle(100);
        assertEquals(SceneManagerY.Scenes.PRELOAD, scene());
        assertEquals(Color.WHITE, screen().getPixel(20, 640));
        idle(900);
        assertEquals(SceneManagerY.Scenes.MENU, scene());
    }
}
