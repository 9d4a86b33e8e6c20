/*
 * A full-screen background that reads every touch for the picture list. Dragging scrolls the
 * button group of the EvdaRenY scene. A release after very little travel counts as a tap and goes
 * to the group. A release after a drag starts a glide that fUpdate slows each frame. onTouchEvent
 * and fUpdate share the drag state in the fields.
 */
package evdaRen;

import android.view.MotionEvent;

import myLib.SizeY;
import myLib.ViewSingleY;

public class ViewChooseScrollY extends ViewSingleY {

	private EvdaRenY mEvdaRenY;
	/**
	 * A tap threshold of 1% of the display height, compared with the total vertical travel. For
	 * example, a display 1000 high gives 10.
	 */
	private float mSpaceMovingForTouchAction;
	private float mPrevPositionY;
	private float mDeltaMoving;
	private float mSumDistanceY;
	private boolean mIsSelfGoing;
	private float mDeltaTouchX;
	
	public ViewChooseScrollY(String nameFile, EvdaRenY evdaRenY) {
		super(nameFile, false);

		mEvdaRenY = evdaRenY;
		
		mSpaceMovingForTouchAction = SizeY.DISPLAY_HEIGHT*0.01f;
		// Half the width by which the centred image is wider than the screen. It is subtracted
		// from the x of a tap before the tap goes to the group.
		mDeltaTouchX = (mWidth-SizeY.DISPLAY_WIDTH)/2;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		
		case MotionEvent.ACTION_DOWN:
			// Zeroing mDeltaMoving also ends a running glide at the next fUpdate, because 0 fails
			// the greater-than-1 test.
			mDeltaMoving = 0;
			mSumDistanceY = 0;
			mPrevPositionY = event.getY();
			break;
			
		case MotionEvent.ACTION_UP:
			// A short press ends in a tap test. A longer drag keeps its last mDeltaMoving as the
			// starting speed of the glide.
			if(mSumDistanceY < mSpaceMovingForTouchAction){
				mEvdaRenY.mGroupButtons.fCheckOnHitting(event.getX()-mDeltaTouchX, event.getY());
			}else{
			mIsSelfGoing = true;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			mDeltaMoving = event.getY()-mPrevPositionY;
			// The absolute value is summed, so shaking up and down still adds up to a drag.
			mSumDistanceY +=Math.abs(mDeltaMoving);
			
			// A negative delta is an upward drag and is passed with -fGetLength() as the target.
			// Otherwise 0 is the target.
			if(mDeltaMoving < 0){
				mEvdaRenY.mGroupButtons.fMoveYTo(-mEvdaRenY.mGroupButtons.fGetLength(), mDeltaMoving);
			}else{
				mEvdaRenY.mGroupButtons.fMoveYTo(0, mDeltaMoving);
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
				// The speed is multiplied by 1 - 3.5 × seconds each frame. At 0.016 s that is
				// 0.944. When the product would be zero or negative (about 0.286 s or more), the
				// factor is 1 and there is no slowing that frame.
				mDeltaMoving*= 1.f-3.5f*secondsElapsed > 0 ? 1.f - 3.5f*secondsElapsed : 1;
				if(mDeltaMoving < 0){
					mEvdaRenY.mGroupButtons.fMoveYTo(-mEvdaRenY.mGroupButtons.fGetLength(), mDeltaMoving);
				}else{
					mEvdaRenY.mGroupButtons.fMoveYTo(0, mDeltaMoving);
				}
			}else{
				// The glide ends once a step is no more than 1 unit.
				mIsSelfGoing = false;
			}
		}
	}
}
