/*
 * Keeps the game's audio in static fields. fInit creates a looping background music player, a
 * looping drawing sound player and a SoundPool of up to 15 streams. It then loads each short
 * effect into mTracks at the index given by its AU_ constant. fPlayEffect looks up that sound id,
 * obeys the global mSoundIsTurnedOn switch and returns a stream id that fStopEffect takes. fInit
 * must run before any play or stop call, since the pool is null until then.
 */
package myLib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;

import com.cyveto.collorimg.R;

@SuppressLint("NewApi")
public class AudioY {
	//soundEffect
	public static int AU_BUT							= 0;
	public static int AU_DELETE							= 1;
	public static int AU_UP_BUTTONS						= 2;
	public static int AU_PAT_0							= 3;
	public static int AU_PAT_1							= 4;
	public static int AU_PAT_2							= 5;
	public static int AU_BUM_0							= 6;
	public static int AU_CAMERA							= 7;
	public static int AU_SLIDE							= 8;


	public static SoundPool mSoundPool;
	public static boolean mSoundIsTurnedOn = true;
	/**
	 * Sized 10; fInit fills indexes 0 to 8.
	 */
	public static int[] mTracks;
	public static MediaPlayer mMediaPlayer, mMediaDrawing;
	public static MediaPlayer[] mMediaFuses = new MediaPlayer[20];

	@SuppressLint("NewApi")
	public static void fInit(Activity activity){
		mMediaPlayer = MediaPlayer.create(activity, R.raw.back_mus);
		mMediaPlayer.setVolume(0.3f, 0.3f);
		mMediaPlayer.setLooping(true);

		mMediaDrawing = MediaPlayer.create(activity, R.raw.eraser_bar);
		mMediaDrawing.setVolume(1.0f, 1.0f);
		mMediaDrawing.setLooping(true);

		// SoundPool.Builder and AudioAttributes exist from API 21 on, so older devices use the
		// constructor with a stream type instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			AudioAttributes aa = new AudioAttributes.Builder()
					.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
					.setUsage(AudioAttributes.USAGE_GAME)
					.build();
			mSoundPool = new SoundPool.Builder().setMaxStreams(15).setAudioAttributes(aa).build();
		} else {
			mSoundPool = new SoundPool(15, AudioManager.STREAM_MUSIC, 100);
		}

		mTracks = new int[10];

		mTracks[AU_BUT] = mSoundPool.load(activity, R.raw.but_click, 1);
		mTracks[AU_DELETE] = mSoundPool.load(activity, R.raw.delete, 1);
		mTracks[AU_UP_BUTTONS] = mSoundPool.load(activity, R.raw.up_buttons, 1);
		mTracks[AU_PAT_0] = mSoundPool.load(activity, R.raw.pat0, 1);
		mTracks[AU_PAT_1] = mSoundPool.load(activity, R.raw.pat1, 1);
		mTracks[AU_PAT_2] = mSoundPool.load(activity, R.raw.pat2, 1);
		mTracks[AU_BUM_0] = mSoundPool.load(activity, R.raw.bum0, 1);
		mTracks[AU_CAMERA] = mSoundPool.load(activity, R.raw.camera, 1);
		mTracks[AU_SLIDE] = mSoundPool.load(activity, R.raw.btn_slide, 1);
	}

	public static int fPlayEffect(int typeSound){
		return fPlayEffect(typeSound, false);
	}

	/**
	 * Example: AU_PAT_1 (4) plays at half volume, while AU_BUT (0) and AU_BUM_0 (6) play at full.
	 * A loop value of -1 makes SoundPool repeat until stopped; with sound off nothing plays and 0
	 * is returned.
	 */
	public static int fPlayEffect(int typeSound, boolean isLooped){
		int streamId = 0;
		float koef = 1.0f;
		
		// Quieter playback for the effects from AU_PAT_0 on, except AU_BUM_0
		if(typeSound >= AU_PAT_0 && typeSound != AU_BUM_0) koef = 0.5f;
		
		if(mSoundIsTurnedOn) streamId = mSoundPool.play(mTracks[typeSound], koef, koef, 0, (isLooped ? -1 : 0), 1.0f);
		return streamId;
	}

	public static void fStopEffect(int streamId){
		mSoundPool.stop(streamId);
	}
}
