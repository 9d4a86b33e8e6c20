/*
 * Adds an idle wobble to a scaling button. On each fUpdate three independent tasks count down a
 * random delay of 0 to 3.99 seconds and then run: one rocks the rotation, one pulses the X scale
 * and one pulses the Y scale. After its cycle each task draws a new delay and starts over, so
 * buttons built at the same time drift apart.
 */
package myLib;

public abstract  class ViewButtonMovingY extends ViewButtonScaleY{
	private final int ANI_UP 		= 0;
	private final int ANI_DOWN  	= 1;
	protected int mCurrentAnimationX , mCurrentAnimationY;
	protected float mTimeToAnimationX , mTimeToAnimationY ;
	protected float mSpeedScaleX , mSpeedScaleY;
	protected float mTimeToAnimationRotation , mSpeedScaleRotation = 30.0f , mMaxAngle = 4.0f;
	protected int mNumRotation;
	
	public ViewButtonMovingY(String name) {
		super(name);
		
		fSetDataForTaskX();
		fSetDataForTaskY();
		fSetDataForTaskRotation();
	}

	protected float fGetScaleUpIndex() {
		return 1.07f;
	}
	
	protected float fGetScaleDownIndex() {
		return 0.93f;
	}
	
	protected float fGetSpeedRotation() {
		return 30.0f;
	}
	
	protected float fGetMaxAngle() {
		return 4.0f;
	}
	
	/**
	 * fNextInt(2) picks ANI_UP or ANI_DOWN. The speed of 0.16 to 0.32 scale units per second is
	 * positive for growing and negative for shrinking.
	 */
	protected void fSetDataForTaskX(){
		mTimeToAnimationX = SizeY.fNextFloat(4.0f);
		mCurrentAnimationX = SizeY.fNextInt(2);
		
		int i = (mCurrentAnimationX == ANI_UP) ? 1 : -1;
		mSpeedScaleX =  i * SizeY.fNextFloat(0.16f, 0.32f);
	}
	
	protected void fSetDataForTaskY(){
		mTimeToAnimationY = SizeY.fNextFloat(4.0f);
		mCurrentAnimationY = SizeY.fNextInt(  2);
		
		int i = (mCurrentAnimationY == ANI_UP) ? 1 : -1;
		mSpeedScaleY =  i * SizeY.fNextFloat(0.16f, 0.32f);
	}
	
	protected void fSetDataForTaskRotation(){
		mTimeToAnimationRotation = SizeY.fNextFloat( 4.0f );
		// Replaces the 4.0 set at construction with 2 degrees. mSpeedScaleRotation keeps its sign
		// across restarts, because eight flips per cycle leave it where it began.
		mMaxAngle = 2.0f;
		mNumRotation = 0;
		setRotation( 0 );
	}

	@Override
	public void fUpdate(float normolizedTime) {
		super.fUpdate(normolizedTime);
		fUpdateTaskForRotation(normolizedTime);
		fUpdateTaskScaleX(normolizedTime);
		fUpdateTaskScaleY(normolizedTime);
	}
	
	protected void fUpdateTaskForRotation(float pSecondsElapsed){
		mTimeToAnimationRotation -= pSecondsElapsed;
		if ( mTimeToAnimationRotation < 0 ){
			// Swing back and forth up to 8 times, settling at zero angle on the last swing
			if ( mNumRotation < 8 ){
				// At 30 degrees per second a full swing from -2 to 2 degrees takes about 0.13 s;
				// reaching a limit counts a swing and reverses the speed.
				float rotate = getRotation() + mSpeedScaleRotation * pSecondsElapsed;
				if (mSpeedScaleRotation < 0){
					if ( rotate > -mMaxAngle ){
						setRotation( rotate );
					} else {						
						setRotation( -mMaxAngle );
						mNumRotation++;
						mSpeedScaleRotation *= -1;

						if ( mNumRotation == 7 ) mMaxAngle = 0.0f;
					}
				}else{
					if ( rotate < mMaxAngle ){
						setRotation( rotate );
					} else{
						setRotation( mMaxAngle );
						mNumRotation++;
						mSpeedScaleRotation *= -1;
						if ( mNumRotation== 7 ) mMaxAngle = 0.0f;
					}
				}
			} else {
				fSetDataForTaskRotation();
			}
		}
	}
	
	protected void fUpdateTaskScaleX(float pSecondsElapsed){
		mTimeToAnimationX -= pSecondsElapsed;
		if ( mTimeToAnimationX < 0 ){
			switch ( mCurrentAnimationX ){
				case ANI_UP:
					// Phase one moves toward 1.07 with positive speed. When fScaleXTo returns true
					// the speed flips and phase two heads back to 1.0, after which new random
					// settings are drawn.
					if (mSpeedScaleX > 0){
						if (fScaleXTo(fGetScaleUpIndex(),  mSpeedScaleX * pSecondsElapsed)){
							mSpeedScaleX *= -1;
						}
					}else{
						if (fScaleXTo(1.0f,  mSpeedScaleX * pSecondsElapsed)){
							fSetDataForTaskX();
						}
					}
					break;
					
				case ANI_DOWN:
					// Mirror of ANI_UP: negative speed toward 0.93 first, then positive speed back
					// to 1.0.
					if (mSpeedScaleX < 0){
						if (fScaleXTo(fGetScaleDownIndex(),  mSpeedScaleX * pSecondsElapsed)){
							mSpeedScaleX *= -1;
						}
					}else{
						if (fScaleXTo(1.0f,  mSpeedScaleX * pSecondsElapsed)){
							fSetDataForTaskX();
						}
					}
					break;
			}
		}
	}
	
	protected void fUpdateTaskScaleY(float pSecondsElapsed){
		mTimeToAnimationY -= pSecondsElapsed;
		if ( mTimeToAnimationY < 0 ){
			// Same two-phase cycle as the X task, stepped through fScaleTo.
			switch ( mCurrentAnimationY ){
				case ANI_UP:
					if (mSpeedScaleY > 0){
						if (fScaleTo(fGetScaleUpIndex(), mSpeedScaleY * pSecondsElapsed)){
							mSpeedScaleY *= -1;
						}
					}else{
						if (fScaleTo(1.0f,  mSpeedScaleY * pSecondsElapsed)){
							fSetDataForTaskY();
						}
					}
					break;
					
				case ANI_DOWN:
					if (mSpeedScaleY < 0){
						if (fScaleTo(fGetScaleDownIndex(),  mSpeedScaleY * pSecondsElapsed)){
							mSpeedScaleY *= -1;
						}
					}else{
						if (fScaleTo(1.0f,  mSpeedScaleY * pSecondsElapsed)){
							fSetDataForTaskY();
						}
					}
					break;
			}
		}
	}
}
