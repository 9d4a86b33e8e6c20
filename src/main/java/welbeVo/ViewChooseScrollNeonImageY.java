/*
 * The touch surface behind the neon picture list. A drag moves the button group of the WelbeVoY
 * scene step by step. A release after under 1% of the display height of total travel is a tap sent
 * to the group. A release after more travel starts a glide that fUpdate shrinks each frame.
 * onTouchEvent and fUpdate share the drag fields.
 */
package welbeVo;

import android.view.MotionEvent;

import myLib.SizeY;
import myLib.ViewSingleY;

public class ViewChooseScrollNeonImageY extends ViewSingleY {

	private WelbeVoY mWelbeVoY;
	private float mSpaceMovingForTouchAction;
	private float mPrevPositionY;
	private float mDeltaMoving;
	private float mSumDistanceY;
	private boolean mIsSelfGoing;
	private float mDeltaTouchX;
	
	public ViewChooseScrollNeonImageY(String nameFile, WelbeVoY sceneChoose) {
		super(nameFile, false);

		mWelbeVoY = sceneChoose;
		// The tap limit is compared with the summed absolute vertical travel of one press.
		mSpaceMovingForTouchAction = SizeY.DISPLAY_HEIGHT*0.01f;
		// The centred background extends past the screen by this much on each side. Taps subtract
		// it from x before hit-testing.
		mDeltaTouchX = (mWidth-SizeY.DISPLAY_WIDTH)/2;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		
		case MotionEvent.ACTION_DOWN:
			// This resets the press. Setting mDeltaMoving to 0 also makes the next fUpdate end any
			// glide still running.
			mDeltaMoving = 0;
			mSumDistanceY = 0;
			mPrevPositionY = event.getY();
			break;
			
		case MotionEvent.ACTION_UP:
			// For example, with H = 800 a press that travels under 8 units is a tap. Otherwise the
			// last step becomes the glide speed.
			if(mSumDistanceY < mSpaceMovingForTouchAction){
				mWelbeVoY.mGroupButtons.fCheckOnHitting(event.getX()-mDeltaTouchX, event.getY());
			}else{
			mIsSelfGoing = true;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			mDeltaMoving = event.getY()-mPrevPositionY;
			mSumDistanceY +=Math.abs(mDeltaMoving);
			
			// An upward step (negative) goes with -fGetLength() as the target, and a downward step
			// goes with 0.
			if(mDeltaMoving < 0){
				mWelbeVoY.mGroupButtons.fMoveYTo(-mWelbeVoY.mGroupButtons.fGetLength(), mDeltaMoving);
			}else{
				mWelbeVoY.mGroupButtons.fMoveYTo(0, mDeltaMoving);
			}
			
			mPrevPositionY = event.getY();
			break;

		default:
			break;
		}
		
		return true;
	}

	@Override
	public void fUpdate(float secondsElapsed) {
		super.fUpdate(secondsElapsed);

		// inertial scrolling after the finger is released
		if(mIsSelfGoing){
			if(Math.abs(mDeltaMoving) > 1){
				// The decay factor is 1 - 3.5 × seconds. At 0.02 s it is 0.93. If the frame is
				// long enough to make it zero or negative, 1 is used instead and the step is kept.
				mDeltaMoving*= 1.f-3.5f*secondsElapsed > 0 ? 1.f - 3.5f*secondsElapsed : 1;
				if(mDeltaMoving < 0){
					mWelbeVoY.mGroupButtons.fMoveYTo(-mWelbeVoY.mGroupButtons.fGetLength(), mDeltaMoving);
				}else{
					mWelbeVoY.mGroupButtons.fMoveYTo(0, mDeltaMoving);
				}
			}else{
				// When a step falls to 1 unit or less, the glide stops until the next release.
				mIsSelfGoing = false;
			}
		}
	}
}
