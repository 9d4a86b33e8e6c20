package com.cyveto.collorimg;

import android.graphics.Bitmap;
import java.io.FileOutputStream;
import org.junit.Test;

/**
 * Starts the game on a 720 x 1280 screen, lets the splash pass, prints the scene reached and
 * writes the screen to target/screen.png. Run: mvn test -Dtest=StartApp
 */
public class StartApp extends GameTestBase {
    @Test
    public void start() throws Exception {
        idle(1500);
        System.out.println("Scene: " + scene());
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
