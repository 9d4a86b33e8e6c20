/*
 * Handles all touches for the gallery on a full-screen background. Vertical drags scroll the
 * button group. A gesture with little total travel is passed on as a tap. After a longer drag, the
 * last per-event movement keeps going and fades out in fUpdate.
 */
package braneRen;

import android.view.MotionEvent;

import myLib.SizeY;
import myLib.ViewSingleY;

public class ViewChooseScrollGalleryY extends ViewSingleY {
	private float mDeltaMoving;
	private boolean mIsSelfGoing;
	private BraneRenY mBraneRenY;
	private float mSpaceMovingForTouchAction;
	private float mDeltaTouchX;
	private float mPrevPositionY;
	private float mSumDistanceY;
	
	public ViewChooseScrollGalleryY(String fileName, BraneRenY braneRenY) {
		super(fileName, false);
		mBraneRenY = braneRenY;
		// Tap threshold: on a 1920-pixel-high display, up to 19.2 pixels of total vertical travel
		// still counts as a tap.
		mSpaceMovingForTouchAction = SizeY.DISPLAY_HEIGHT * 0.01f;
		// Offset subtracted from a tap's x position before hit-testing; for example, a 1200-wide
		// image on a 1080-wide display gives 60.
		mDeltaTouchX = (mWidth - SizeY.DISPLAY_WIDTH) / 2;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Zeroing this also ends any running inertia at the next fUpdate, since its size is
			// then below 1.
			mDeltaMoving = 0.0f;
			mSumDistanceY = 0.0f;
			mPrevPositionY = event.getY();
			break;
			
		case MotionEvent.ACTION_UP:
			// a short move counts as a tap, a longer one keeps scrolling by inertia
			if (mSumDistanceY < mSpaceMovingForTouchAction)
				mBraneRenY.mGroupButtons.fCheckOnHitting(event.getX() - mDeltaTouchX, event.getY());
			else
				mIsSelfGoing = true;
			break;
			
		case MotionEvent.ACTION_MOVE:
			mDeltaMoving = event.getY() - mPrevPositionY;
			mSumDistanceY += Math.abs(mDeltaMoving);
			// An upward drag moves the group towards -fGetLength(), a downward drag towards 0.
			if (mDeltaMoving < 0)
				mBraneRenY.mGroupButtons.fMoveYTo(-mBraneRenY.mGroupButtons.fGetLength(), mDeltaMoving);
			else
				mBraneRenY.mGroupButtons.fMoveYTo(0, mDeltaMoving);
			mPrevPositionY = event.getY();
			break;
		}
		return true;
	}
	
	@Override
	public void fUpdate(float delta) {
		super.fUpdate(delta);
		if (mIsSelfGoing) {
			if (Math.abs(mDeltaMoving) > 1.0f) {
				// For example, at delta 0.016 each update keeps 94.4% of the speed; if delta
				// reaches about 0.286 the factor would not be positive, so 1 is used instead.
				mDeltaMoving *= 1 - 3.5f * delta > 0 ? 1 - 3.5f * delta : 1;
				if (mDeltaMoving < 0)
					mBraneRenY.mGroupButtons.fMoveYTo(-mBraneRenY.mGroupButtons.fGetLength(), mDeltaMoving);
				else
					mBraneRenY.mGroupButtons.fMoveYTo(0, mDeltaMoving);
			} else {
				mIsSelfGoing = false;
			}
		}
	}
}
