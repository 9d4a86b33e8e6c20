/*
 * Switches the app between screens by key. fSetScene records the requested key, finalizes and
 * drops the current scene at once, then posts a task to the activity's handler. That task clears
 * assets and the frame layout and builds the scene for that key. The constructor starts on PRELOAD
 * through fInit. Because the build happens in the posted task, fGetCurrentScene reports the new
 * key before the matching scene object exists, and each call in a row queues its own build task.
 */
package scenes;

import com.cyveto.collorimg.GameActivityY;

import myLib.SceneY;

import evdaRen.EvdaRenY;

import welbeVo.WelbeVoY;

import sollaRix.SollaRixY;

import telteRo.TelteRoY;

import evmeVan.EvmeVanY;

import braneRen.BraneRenY;

import galsaDex.GalsaDexY;

import gallaLor.GallaLorY;

import sceneMenu.SceneMenuY;

import telnoFen.TelnoFenY;

import talnoRex.TalnoRexY;

import melbeRio.SceneMelbeRioY;

public class SceneManagerY {

    /**
     * Keys accepted by fSetScene; each has its own case in the posted switch that picks the scene
     * class.
     */
    public enum Scenes {PRELOAD, MENU, GALLERY,IMAGE_IN_GALLERY,CHOOSE_IMAGE,
                        DRAW_FREE,DRAW,PAINT,LAZER,FIRE_WORK,CHOOSE_NEON_IMAGE,TEACH_DRAW_NEON};

    /**
     * Key of the last requested scene, set at once by fSetScene, before the matching scene is
     * built.
     */
    private Scenes mEnumScene;
    /**
     * Scene built by the latest posted task; null from fSetScene until that task runs.
     */
    private SceneY mCurrentScene;

    //*******************************************
    public SceneManagerY()
    {
        fInit();
    }

    public void fInit()
    {
        fSetScene(Scenes.PRELOAD);
    }

    public Scenes fGetCurrentScene()
    {
        return mEnumScene;
    }

    public void fSetScene(final Scenes sceneKey)
    {
        mEnumScene = sceneKey;
        // The old scene is stopped on the caller's side before the posted task cleans assets and
        // removes views.
        if (mCurrentScene != null)
        {
            mCurrentScene.fFinilize();
            mCurrentScene = null;
        }

        GameActivityY.fGetHandlerY().post(new Runnable() {
            @Override
            public void run() {
                // A scene that an earlier task built after this switch was asked for is finalized
                // here, since fSetScene found none to finalize.
                if (mCurrentScene != null) mCurrentScene.fFinilize();
                // Assets and views of the old scene are released before the new scene's
                // constructor runs, so what the new scene loads is not wiped afterwards.
                GameActivityY.fGetAssetManager().fClean();
                GameActivityY.fGetFrameLayout().removeAllViews();
                switch (sceneKey)
                {
                    case PRELOAD:
                        mCurrentScene = new TalnoRexY();
                        break;
                    case MENU:
                        mCurrentScene = new SceneMenuY();
                        break;
                    case GALLERY:
                        // Only some keys log an analytics event; PRELOAD, MENU, IMAGE_IN_GALLERY
                        // and CHOOSE_IMAGE switch without one.
                        GameActivityY.fFirebaseAnalyticsLogEvent("GALLERY");
                        mCurrentScene = new BraneRenY();
                        break;
                    case IMAGE_IN_GALLERY:
                        mCurrentScene = new GalsaDexY();
                        break;
                    case CHOOSE_IMAGE:
                        mCurrentScene = new EvdaRenY();
                        break;
                    case DRAW_FREE:
                        GameActivityY.fFirebaseAnalyticsLogEvent("DRAW_FREE");
                        mCurrentScene = new TelteRoY();
                        break;
                    case DRAW:
                        GameActivityY.fFirebaseAnalyticsLogEvent("DRAW");
                        mCurrentScene = new SollaRixY();
                        break;
                    case PAINT:
                        GameActivityY.fFirebaseAnalyticsLogEvent("PAINT");
                        mCurrentScene = new TelnoFenY();
                        break;
                    case LAZER:
                        GameActivityY.fFirebaseAnalyticsLogEvent("LAZER");
                        mCurrentScene = new GallaLorY();
                        break;
                    case FIRE_WORK:
                        GameActivityY.fFirebaseAnalyticsLogEvent("FIRE_WORK");
                        mCurrentScene = new EvmeVanY();
                        break;
                    case CHOOSE_NEON_IMAGE:
                        GameActivityY.fFirebaseAnalyticsLogEvent("CHOOSE_NEON_IMAGE");
                        mCurrentScene = new WelbeVoY();
                        break;
                    case TEACH_DRAW_NEON:
                        GameActivityY.fFirebaseAnalyticsLogEvent("TEACH_DRAW_NEON");
                        mCurrentScene = new SceneMelbeRioY();
                        break;
                }
            }
        });
    }
}
