/*
 * Pauses and resumes the activity controller and checks that the menu music and a burning fuse's
 * sound stop and start again. It checks that the music stays off after a resume when sound was
 * switched off. It also checks that the back key is consumed without finishing the activity.
 */
package com.cyveto.collorimg;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import myLib.AudioY;
import org.junit.Test;

public class LifecycleTest extends GameTestBase {
    @Test
    public void pauseAndResumeStopAndRestartMusicAndFuses() {
        toMenu();
        controller.pause();
        assertFalse(AudioY.mMediaPlayer.isPlaying());
        controller.resume();
        assertTrue(AudioY.mMediaPlayer.isPlaying());

        tap(MENU_FIREWORK);
        // The stroke lays a fuse, whose sound plays on the first fuse player.
        stroke(100, 600, 700);
        assertTrue(AudioY.mMediaFuses[0].isPlaying());
        controller.pause();
        assertFalse(AudioY.mMediaFuses[0].isPlaying());
        controller.resume();
        assertTrue(AudioY.mMediaFuses[0].isPlaying());
    }

    @Test
    public void musicStaysOffAfterResumeWhenSoundIsOff() {
        toMenu();
        tap(MENU_SOUND);
        controller.pause().resume();
        assertFalse(AudioY.mMediaPlayer.isPlaying());
    }

    @Test
    public void theBackKeyIsSwallowed() {
        toMenu();
        // True from dispatchKeyEvent means the activity consumed the back press.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
    }
}
