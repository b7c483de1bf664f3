/*
 * Maps touchpad gestures to remote key codes published through LiveData: a single tap to ENTER, a
 * double tap to BACK, a long press to HOME, and a fling to one of four DPAD directions. Every
 * gesture goes through changeAction, and observers read the latest code from getAction.
 * clearActions posts null to drop the last code.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.lifecycle.MutableLiveData;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;

import javax.inject.Inject;

public class TouchpadListener extends GestureDetector.SimpleOnGestureListener {
	private final MutableLiveData<ButtonKeyCode> action = new MutableLiveData<>();

	@Inject
	public TouchpadListener() {
	}

	public MutableLiveData<ButtonKeyCode> getAction() {
		return action;
	}

	public void clearActions() {
		action.postValue(null);
	}

	private void changeAction(ButtonKeyCode code) {
		// postValue delivers on the main thread later, so rapid gestures posted before delivery
		// can overwrite each other and only the last one reaches observers.
		action.postValue(code);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		changeAction(ButtonKeyCode.BACK);
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		changeAction(ButtonKeyCode.HOME);
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		changeAction(ButtonKeyCode.ENTER);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Only the start and end points decide the direction; the velocity arguments are not used.
		SwipeDirection swipeDirection = getSwipeDirection(e1, e2);
		switch (swipeDirection) {
			case UP:
				changeAction(ButtonKeyCode.DPAD_UP);
				break;
			case DOWN:
				changeAction(ButtonKeyCode.DPAD_DOWN);
				break;
			case LEFT:
				changeAction(ButtonKeyCode.DPAD_LEFT);
				break;
			case RIGHT:
				changeAction(ButtonKeyCode.DPAD_RIGHT);
				break;
		}
		// Always reports the fling as handled, because every direction maps to a key.
		return true;
	}

	/**
	 * The axis with the larger movement decides the direction. For example, a fling from (100,200)
	 * to (180,230) moves 80 in x and 30 in y, so it is RIGHT. Equal movement goes to the vertical
	 * branch, and because screen y grows downward, a smaller end y counts as UP.
	 */
	private SwipeDirection getSwipeDirection(MotionEvent e1, MotionEvent e2) {
		boolean isRightSwipe = e1.getX() < e2.getX();
		boolean isUpSwipe = e1.getY() > e2.getY();
		if (Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY())) {
			return isRightSwipe ? SwipeDirection.RIGHT : SwipeDirection.LEFT;
		} else {
			return isUpSwipe ? SwipeDirection.UP : SwipeDirection.DOWN;
		}
	}

	enum SwipeDirection {
		LEFT,
		RIGHT,
		UP,
		DOWN
	}
}
