/*
 * Runs the game as one full-screen activity and exposes its helpers through static getters that
 * read SELF. onCreate sets SELF and then builds the random source, handler, frame layout, asset
 * manager and scene manager, so the getters depend on onCreate having run. The lifecycle callbacks
 * pause and resume the shared AudioY players. When an SDK is set, they also pass pause, resume and
 * finish on to it.
 */
package com.cyveto.collorimg;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.revo.color.DataY;
import com.revo.color.YovoSDK;

import java.util.Random;

import myLib.AssetManagerY;
import myLib.AudioY;
import myLib.SizeY;

import scenes.SceneManagerY;

public class GameActivityY extends Activity {

    /* this static activity; *****************************************************************************************************************/

    public static GameActivityY SELF;

    /* view stuff; *****************************************************************************************************************/

    private FrameLayout mFrameLayout;

    /* my beautiful stuff; *****************************************************************************************************************/

    private AssetManagerY mAssetManagerY;
    private SceneManagerY mSceneManagerY;
    private Handler mHandler;
    private Random mRandom;

	/**
	 * Every use here checks for null, so the ad calls are skipped while no SDK is set.
	 */
	public YovoSDK mYovoSDK;

	/* firebase analytics */
    private FirebaseAnalytics mFirebaseAnalytics;

    /******************************************************************************************************************/

    public static FrameLayout fGetFrameLayout(){
        // Each static getter reads SELF, so calling one before onCreate throws
        // NullPointerException.
        return SELF.mFrameLayout;
    }
    public static AssetManagerY fGetAssetManager(){ return SELF.mAssetManagerY; }
    public static SceneManagerY fGetSceneManagerY(){ return SELF.mSceneManagerY;}
    public static Handler fGetHandlerY(){return SELF.mHandler;}
    public static Random fGetRandomY(){return SELF.mRandom;}
	/**
	 * Returns DataY's banner height constant, not a measured view size.
	 */
	public static int fGetViewHeight(){return DataY.BANNER_HEIGHT_PX;}

    /******************************************************************************************************************/

    public void fShowInterstitional(){
        // With no SDK, the interstitial state is marked done at once instead of an ad being shown.
        if( mYovoSDK != null) mYovoSDK.fShowInter();
		else YovoSDK.setInterState(YovoSDK.IS_DONE);
    }

    public static void fFirebaseAnalyticsLogEvent(String id) {
        // Logs with no parameters and needs the analytics instance that onCreate creates.
        SELF.mFirebaseAnalytics.logEvent(id, null);
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView is called below.
        requestWindowFeature( Window.FEATURE_NO_TITLE );

		// Полный экран
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );

        setContentView(R.layout.activity_main);
		/* firebase analytics */
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Set before SizeY, AudioY and the managers are initialized, so SELF is already available
        // while they are set up.
        SELF = this;

        SizeY.fInit();

        /* audio *****************************************************************************************************************/

        AudioY.fInit( this );

        /* my beautiful stuff *****************************************************************************************************************/

        mRandom = new Random();

        mHandler = new Handler();

        // frameMain is part of activity_main, so this lookup needs the setContentView call above.
        mFrameLayout = (FrameLayout)findViewById( R.id.frameMain );

        mAssetManagerY = new AssetManagerY();
        mSceneManagerY = new SceneManagerY();
    }

    @Override
    protected void onResume() {
        // Music restarts only when sound is on and it is not already playing. Fuse players restart
        // whenever sound is on.
        if( AudioY.mMediaPlayer != null && !AudioY.mMediaPlayer.isPlaying() && AudioY.mSoundIsTurnedOn ) AudioY.mMediaPlayer.start();
        if( AudioY.mMediaFuses != null && AudioY.mSoundIsTurnedOn ) for( int i=0; i<AudioY.mMediaFuses.length; i++ )  if( AudioY.mMediaFuses[i]!=null ) AudioY.mMediaFuses[i].start();
        super.onResume();
		// false tells the SDK the activity is running again, after the superclass has resumed.
		if( mYovoSDK != null) mYovoSDK.fOnPause( false );
    }


    @Override
    protected void onPause() {
        // Every player that is playing is paused, whatever the sound setting is.
        if( AudioY.mMediaPlayer != null && AudioY.mMediaPlayer.isPlaying() ) AudioY.mMediaPlayer.pause();
        if( AudioY.mMediaDrawing != null && AudioY.mMediaDrawing.isPlaying() ) AudioY.mMediaDrawing.pause();
        if( AudioY.mMediaFuses != null ) for( int i=0; i<AudioY.mMediaFuses.length; i++ ) if( AudioY.mMediaFuses[i]!=null&&AudioY.mMediaFuses[i].isPlaying() )AudioY.mMediaFuses[i].pause();
        super.onPause();
		if( mYovoSDK != null) mYovoSDK.fOnPause( true );
    }


    @Override
    protected void onDestroy() {
		// The SDK is finished before the superclass tears the activity down.
		if( mYovoSDK != null) mYovoSDK.fFinish();

        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the back key is swallowed
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true marks the event as handled, so the default back action of finishing
            // the activity does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
