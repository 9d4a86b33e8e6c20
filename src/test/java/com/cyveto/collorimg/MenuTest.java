/*
 * Checks the menu's sound switch: the music, the effects, and the icon colour read from the drawn
 * screen. It checks the rate button, which falls back from the store app to the web store, and the
 * more-games button's browser intent.
 */
package com.cyveto.collorimg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import myLib.AudioY;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MenuTest extends GameTestBase {
    @Test
    public void soundButtonSwitchesMusicAndEffects() {
        toMenu();
        assertTrue(AudioY.mMediaPlayer.isPlaying());
        // The screen pixel at (520, 65) lies on the sound button and is green while sound is on
        // and grey while it is off.
        assertEquals(0xFF2E7D32, screen().getPixel(520, 65));

        tap(MENU_SOUND);
        assertFalse(AudioY.mSoundIsTurnedOn);
        assertFalse(AudioY.mMediaPlayer.isPlaying());
        // fPlayEffect returns 0 while sound is off and nonzero once it is back on.
        assertEquals(0, AudioY.fPlayEffect(AudioY.AU_BUT));
        assertEquals(0xFFBDBDBD, screen().getPixel(520, 65));

        tap(MENU_SOUND);
        assertTrue(AudioY.mMediaPlayer.isPlaying());
        assertNotEquals(0, AudioY.fPlayEffect(AudioY.AU_BUT));
        assertEquals(0xFF2E7D32, screen().getPixel(520, 65));
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWebStore() {
        toMenu();
        tap(MENU_RATE);
        // By default Robolectric records a started intent whether or not anything resolves it, so
        // the store-app intent is taken as is.
        assertEquals(Uri.parse("market://details?id=com.cyveto.collorimg"), shadowOf(activity).getNextStartedActivity().getData());

        // with no store app, only a browser
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cyveto.collorimg"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        tap(MENU_RATE);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void moreGamesOpensTheBrowser() {
        toMenu();
        tap(MENU_MORE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.moregames.example/game/com.cyveto.collorimg", intent.getDataString());
    }
}
