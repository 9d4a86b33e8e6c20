package com.cyveto.collorimg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import scenes.SceneManagerY;

/** Runs the activity as its users do: real touches on the screen, time passing on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<GameActivityY> controller;
    protected GameActivityY activity;

    @Before
    public void startApp() {
        // Robolectric's MediaPlayer needs media info for the raw sounds; an hour never completes here.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        // Frames come only as the clock moves on; otherwise every idle runs the scene animators to their end.
        ShadowChoreographer.setPaused(true);
        myLib.AudioY.mSoundIsTurnedOn = true;
        controller = Robolectric.buildActivity(GameActivityY.class).setup();
        activity = controller.get();
    }

    @After
    public void stopApp() {
        controller.pause().stop().destroy();
    }

    /** Lets time pass frame by frame. */
    protected static void idle(long millis) {
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, millis - t)));
        }
    }

    protected static SceneManagerY.Scenes scene() {
        return GameActivityY.fGetSceneManagerY().fGetCurrentScene();
    }

    protected void toMenu() {
        idle(1000);
        assertEquals(SceneManagerY.Scenes.MENU, scene());
    }

    /** A finger down, moved through the points in turn, and up at the last one, in screen pixels. */
    protected void swipe(float... xy) {
        View root = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            idle(16);
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
        idle(100);
    }

    protected void tap(float x, float y) {
        swipe(x, y);
    }

    /** The whole screen as drawn. */
    protected Bitmap screen() {
        View root = activity.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        return b;
    }
}
