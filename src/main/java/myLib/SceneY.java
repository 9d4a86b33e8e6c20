/*
 * Base for full-screen scenes. The constructor adds the scene to the activity's frame layout when
 * it has no parent and builds a ValueAnimator that serves as a frame clock, feeding fOnUpdate the
 * time elapsed since the last update.
 */
package myLib;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.cyveto.collorimg.GameActivityY;

public abstract class SceneY extends ViewGroupY{
	
	public static long ANIMATOR_TIME = 1000 * 600;					//10min
	public static long ANIMATOR_RESTART_TIME = ANIMATOR_TIME - 100000;
	
	protected ValueAnimator mAnimator;
	protected float mPrevTimeUpdate;
	
	public SceneY(int x , int y) {
		super(x , y);
        if(getParent() == null)
        	GameActivityY.fGetFrameLayout().addView(this, mWidth, mHeight );
        
        fAnimatorCreate();
	}
	
	@Override
	public void fUpdate(float normolizedTime) {}

	public void fFinilize() {
		fAnimatorStop();
	}

	public void fAnimatorCreate() {
		// The value runs from 0 to 600 linearly over 600,000 ms, so one unit is one second and
		// each delta is in seconds.
		mAnimator = ValueAnimator.ofFloat(0f, 600f);        
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  		
			@Override
		    public void onAnimationUpdate(ValueAnimator animation) {
				Float dig = (Float)animation.getAnimatedValue();
				if(dig - mPrevTimeUpdate > 0){
					fOnUpdate( dig - mPrevTimeUpdate );
	        		mPrevTimeUpdate = dig;
				}
			}
		});
		mAnimator.setInterpolator(new LinearInterpolator());                   
		mAnimator.setDuration(ANIMATOR_TIME); 
    }
	
	public void fAnimatorRun() {
		fAnimatorStop();
		mAnimator.start();
	}
	
	public void fAnimatorTryToRestart() {
		// Restarts once past 500 s of the 600 s run, or when stopped, so the clock never runs out.
		if(mAnimator.getCurrentPlayTime() > ANIMATOR_RESTART_TIME || mAnimator.isRunning() == false){
			fAnimatorRun();
		}
	}
	
	public void fAnimatorStop() {
		if ( mAnimator != null ) mAnimator.cancel();
		 // Reset so that the first delta after a restart is measured from 0.
		 mPrevTimeUpdate = 0.0f;
	}
	
}
