/*
 * Turns tap gestures into click events published through LiveData. A confirmed single tap posts
 * LEFT and a double tap posts RIGHT, and observers read them from getClickType. clearClicks posts
 * null, so an observer that attaches later does not receive a click that was already handled.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.lifecycle.MutableLiveData;

import javax.inject.Inject;

public class MouseLayoutListener extends GestureDetector.SimpleOnGestureListener {
	public static final byte[] RIGHT_CLICK_DOWN_REPORT = new byte[]{0x02, 0x00, 0x00};
	public static final byte[] LEFT_CLICK_DOWN_REPORT = new byte[]{0x01, 0x00, 0x00};
	public static final byte[] KEY_UP_REPORT = new byte[]{0x00, 0x00, 0x00};
	private final MutableLiveData<ClickType> clickType = new MutableLiveData<>();

	@Inject
	public MouseLayoutListener() {
	}

	public MutableLiveData<ClickType> getClickType() {
		return clickType;
	}

	public void clearClicks() {
		// postValue hands the value to the main thread later, so this can be called from any
		// thread.
		clickType.postValue(null);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		clickType.postValue(ClickType.RIGHT);
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// The detector fires this only after ruling out a double tap, so one tap never produces
		// both LEFT and RIGHT.
		clickType.postValue(ClickType.LEFT);
		return true;
	}

	public enum ClickType {
		LEFT,
		RIGHT
	}
}
