/*
 * Builds the main menu scene: a full-screen background plus buttons that each switch the scene
 * manager to another scene, open an external page, toggle music, or end the process. The
 * constructor lays out the views, starts the animator and, while the activity's SDK field is still
 * null, creates the shared ad SDK object on the activity. The two sound buttons share one
 * position, and fSetSound keeps exactly one of them visible to match AudioY.mSoundIsTurnedOn,
 * starting or pausing the shared media player to match. It runs after layout and again from
 * fShowButtons.
 */
package sceneMenu;

import android.content.Intent;
import android.net.Uri;

import com.cyveto.collorimg.GameActivityY;
import com.revo.color.YovoSDK;

import myLib.AudioY;
import myLib.SceneY;
import myLib.SizeY;
import myLib.ViewButtonScaleY;
import myLib.ViewSingleY;

import evdaRen.EvdaRenY;

import braneRen.BraneRenY;

import scenes.SceneManagerY;

public class SceneMenuY extends SceneY
{
    /**
     * Kept as fields, unlike the other buttons, because fShowButtons and fSetSound change their
     * visibility after layout.
     */
    private ViewButtonMenuY mMenuLogo;
    private ViewButtonMenuY mMenuRate;
    private ViewButtonMenuY mMenuSoundOff;
    private ViewButtonMenuY mMenuSoundOn;

    public SceneMenuY()
    {
        // The scene spans the whole display.
        super(SizeY.DISPLAY_WIDTH, SizeY.DISPLAY_HEIGHT);

        fCreateViews();

        fAnimatorRun();

        // Only a menu built while the activity's SDK field is null creates the object; later menus
        // reuse the one already stored on GameActivityY.SELF.
        if (GameActivityY.SELF.mYovoSDK == null) {
            String t_BannerId[] = new String[6];
            t_BannerId[0] = "YOUR_BANNER_AD_UNIT_ID";
            t_BannerId[1] = "YOUR_BANNER_AD_UNIT_ID";
            t_BannerId[2] = "YOUR_BANNER_AD_UNIT_ID";
            t_BannerId[3] = "YOUR_BANNER_AD_UNIT_ID";
            t_BannerId[4] = "YOUR_BANNER_AD_UNIT_ID";
            t_BannerId[5] = "YOUR_BANNER_AD_UNIT_ID";

            String t_InterId[] = new String[6];
            t_InterId[0] = "YOUR_INTERSTITIAL_AD_UNIT_ID";
            t_InterId[1] = "YOUR_INTERSTITIAL_AD_UNIT_ID";
            t_InterId[2] = "YOUR_INTERSTITIAL_AD_UNIT_ID";
            t_InterId[3] = "YOUR_INTERSTITIAL_AD_UNIT_ID";
            t_InterId[4] = "YOUR_INTERSTITIAL_AD_UNIT_ID";
            t_InterId[5] = "YOUR_INTERSTITIAL_AD_UNIT_ID";

            // Six interstitial and six banner unit IDs are passed to the SDK together with the
            // activity.
            GameActivityY.SELF.mYovoSDK = new YovoSDK(GameActivityY.SELF, t_InterId, 35, t_BannerId, 1);
        }
    }

    private void fCreateViews()
    {
        ViewSingleY t_back = new ViewSingleY("gfx/menu/back.png", false);
        fAddView(t_back);
        // Centring on half the display width and height puts the background in the middle of the
        // screen.
        t_back.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2, SizeY.DISPLAY_HEIGHT / 2);

        // Draw and paint both open CHOOSE_IMAGE, and the mode stored in EvdaRenY.FOR_SCENE before
        // the switch is all that tells the two apart.
        ViewButtonMenuY t_draw = new ViewButtonMenuY("gfx/menu/but_draw.png") {
            @Override
            public void fAction() {
                ///draw
                EvdaRenY.FOR_SCENE = EvdaRenY.EvdaRenFor.DRAW_DRAWFREE;
                GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.CHOOSE_IMAGE);
            }
        };
        fAddView(t_draw);
        // Draw and paint form the first row, mirrored 170 scaled units either side of centre;
        // lazer and firework form the second row the same way.
        t_draw.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2 - SizeY.fGetCurrentSize(170), SizeY.fGetPositionY(0.315f));

        ViewButtonMenuY t_paint = new ViewButtonMenuY("gfx/menu/but_paint.png") {
            @Override
            public void fAction() {
                EvdaRenY.FOR_SCENE = EvdaRenY.EvdaRenFor.PAINT;
                GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.CHOOSE_IMAGE);
            }
        };
        fAddView(t_paint);
        t_paint.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2 + SizeY.fGetCurrentSize(170), SizeY.fGetPositionY(0.315f));

        ViewButtonMenuY t_lazer = new ViewButtonMenuY("gfx/menu/but_lazer.png") {
            @Override
            public void fAction() {
                GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.CHOOSE_NEON_IMAGE);
            }
        };
        fAddView(t_lazer);
        t_lazer.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2 - SizeY.fGetCurrentSize(170), SizeY.fGetPositionY(0.634f));

        ViewButtonMenuY t_firework = new ViewButtonMenuY("gfx/menu/but_firework.png") {
            @Override
            public void fAction() {
                GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.FIRE_WORK);
            }
        };
        fAddView(t_firework);
        // Firework uses a slightly different Y fraction from lazer's, so the two buttons are not
        // exactly level.
        t_firework.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2 + SizeY.fGetCurrentSize(170), SizeY.fGetPositionY(0.639f));

        ViewButtonScaleY t_close = new ViewButtonScaleY("gfx/menu/but_exit.png") {
            @Override
            public void fAction() {
                System.exit(0);
            }
        };
        fAddView(t_close);
        // The exit button sits near the top-left corner, 50 scaled units in from each edge.
        t_close.fSetXYCenter(SizeY.fGetCurrentSize(50), SizeY.fGetCurrentSize(50));

        mMenuLogo = new ViewButtonMenuY("gfx/menu/but_more_games.png") {
            @Override
            public void fAction() {
                GameActivityY.SELF.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.moregames.example/game/com.cyveto.collorimg")));
                GameActivityY.fFirebaseAnalyticsLogEvent("Yovo");
            }
        };
        fAddView(mMenuLogo);
        mMenuLogo.fSetXYCenter(SizeY.fGetPositionX(0.5f), SizeY.fGetPositionY(0.085f));

        mMenuRate = new ViewButtonMenuY("gfx/menu/but_rate.png") {
            @Override
            public void fAction() {
                // The market URI is tried first. If starting that activity throws, the https store
                // page is opened instead, and the rate event is logged either way.
                try{
                    GameActivityY.SELF.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.cyveto.collorimg")));
                } catch (Exception e) {
                    GameActivityY.SELF.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.cyveto.collorimg")));
                }
                GameActivityY.fFirebaseAnalyticsLogEvent("GoogleRate");
            }
        };
        fAddView(mMenuRate);
        mMenuRate.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2 - SizeY.fGetCurrentSize(160), SizeY.fGetPositionY(0.085f));

        mMenuSoundOff = new ViewButtonMenuY("gfx/menu/but_sound_off.png") {
            @Override
            public void fAction() {
                // Tapping the off icon turns sound on; fSetSound then swaps which of the two
                // overlapping icons shows and resumes playback.
                AudioY.mSoundIsTurnedOn = true;
                fSetSound();
            }
        };
        fAddView(mMenuSoundOff);
        mMenuSoundOff.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2 + SizeY.fGetCurrentSize(160), SizeY.fGetPositionY(0.085f));

        mMenuSoundOn = new ViewButtonMenuY("gfx/menu/but_sound_on.png") {
            @Override
            public void fAction() {
                // The on icon does the reverse, and fSetSound pauses playback.
                AudioY.mSoundIsTurnedOn = false;
                fSetSound();
            }
        };
        fAddView(mMenuSoundOn);
        mMenuSoundOn.fSetXYCenter(SizeY.DISPLAY_WIDTH / 2 + SizeY.fGetCurrentSize(160), SizeY.fGetPositionY(0.085f));

        ViewButtonMenuY t_gallery = new ViewButtonMenuY("gfx/menu/but_gallery.png") {
            @Override
            public void fAction() {
                // The gallery always opens at page 0.
                BraneRenY.CURRENT_PAGE = 0;
                GameActivityY.fGetSceneManagerY().fSetScene(SceneManagerY.Scenes.GALLERY);
            }
        };

        float deltamg, posYmg = SizeY.fGetPositionY(0.87f);

        // Lift the button above the bottom banner when it would overlap it
        if (t_gallery.fGetHeight() / 2 + posYmg > SizeY.DISPLAY_HEIGHT - GameActivityY.fGetViewHeight())
        {
            // The overlap is how far the button's lower edge passes the top of the bottom view,
            // and the button moves up by 1.25 times that to leave a gap. For example, with posYmg
            // 1110, a button 120 high, a display 1280 high and a view 150 high, the edge at 1170
            // passes 1130 by 40, so posYmg becomes 1060 and the edge ends at 1120, 10 above the
            // view.
            deltamg = (t_gallery.fGetHeight() / 2 + posYmg) - (SizeY.DISPLAY_HEIGHT - GameActivityY.fGetViewHeight());
            posYmg -= 1.25f * deltamg;
        }
        fAddView(t_gallery);
        t_gallery.fSetXYCenter(SizeY.fGetPositionX(0.5f), posYmg);

        // Runs once layout is done, so the sound icons and the player match the current flag from
        // the start.
        fSetSound();
    }

    /**
     * Makes the logo and rate buttons visible again and re-syncs the sound icons and the player
     * with the flag.
     */
    public void fShowButtons()
    {
        mMenuLogo.fSetVisible(true);
        mMenuRate.fSetVisible(true);
        fSetSound();
    }

    private void fSetSound()
    {
        if(AudioY.mSoundIsTurnedOn) {
            mMenuSoundOff.fSetVisible(false);
            mMenuSoundOn.fSetVisible(true);

            // The player is started only when it exists and is not already playing; the else
            // branch pauses it only when it exists and is playing.
            if (AudioY.mMediaPlayer != null && !AudioY.mMediaPlayer.isPlaying()) AudioY.mMediaPlayer.start();
        } else {
            mMenuSoundOff.fSetVisible(true);
            mMenuSoundOn.fSetVisible(false);

            if (AudioY.mMediaPlayer != null && AudioY.mMediaPlayer.isPlaying()) AudioY.mMediaPlayer.pause();
        }
    }
}
