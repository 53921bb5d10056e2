/*
 * The right compound drawable is recomputed after every text change, focus change and setEnabled
 * call, so it follows all three states. An ACTION_UP over the icon's strip at the right edge is
 * treated as a tap on the icon.
 */
package com.jx.zhagen.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a delete icon on the right. The icon shows only while the field is enabled,
 * focused and not empty, and a tap on it clears the text.
 */
public class EditTextWithDel extends EditText {
	private Drawable imgDel;

	public EditTextWithDel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The bounds must be set by hand because setCompoundDrawables, unlike its
		// WithIntrinsicBounds variant, uses the drawable's current bounds.
		imgDel = context.getResources().getDrawable(android.R.drawable.ic_delete);
		imgDel.setBounds(0, 0, imgDel.getIntrinsicWidth(), imgDel.getIntrinsicHeight());
		addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				setDrawable();
			}
		});
	}

	private void setDrawable() {
		Drawable[] d = getCompoundDrawables();
		boolean show = isEnabled() && isFocused() && length() > 0;
		// Only the right slot changes; the left, top and bottom drawables are passed back
		// unchanged.
		setCompoundDrawables(d[0], d[1], show ? imgDel : null, d[3]);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		setDrawable();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// setEnabled may run from the superclass constructor before imgDel is set; the null check
		// skips the update then.
		if (imgDel != null) {
			setDrawable();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A hit needs the icon to be showing and the release x to lie past width minus right
		// padding minus icon width; for example, width 400, padding 10 and icon 48 need x > 342.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == imgDel
				&& event.getX() > getWidth() - getPaddingRight() - imgDel.getIntrinsicWidth()) {
			setText("");
			// Returning true skips the base handling for this release.
			return true;
		}
		return super.onTouchEvent(event);
	}
}
