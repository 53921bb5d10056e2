package com.jx.zhagen.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

/**
 * DatePickerDialog whose positive button may be replaced by the caller. The replaced handler runs
 * only after the date on the picker has been handed to the OnDateSetListener.
 */
public class JxDatePickerDialog extends DatePickerDialog {
	private OnDateSetListener mListener;

	public JxDatePickerDialog(Context context, OnDateSetListener callBack, int year,
			int monthOfYear, int dayOfMonth) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
		mListener = callBack;
	}

	@Override
	@Deprecated
	public void setButton(CharSequence text, final DialogInterface.OnClickListener listener) {
		super.setButton(text, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				DatePicker picker = getDatePicker();
				picker.clearFocus();
				if (mListener != null) {
					mListener.onDateSet(picker, picker.getYear(), picker.getMonth(),
							picker.getDayOfMonth());
				}
				if (listener != null) {
					listener.onClick(dialog, which);
				}
			}
		});
	}
}
