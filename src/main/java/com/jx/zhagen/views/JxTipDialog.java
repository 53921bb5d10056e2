/*
 * A full-screen confirm dialog that keeps its texts and click listeners in fields and applies them
 * to the layout only in onCreate. The setters must therefore be called before the first show. Type
 * 2 hides the two-button row and shows a single button that uses the OK text and the positive
 * listener. show sets the static isShow flag, and cancel or dismiss clear it.
 */
package com.jx.zhagen.views;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.utils.JxDeviceUtil;

public class JxTipDialog extends AlertDialog {

	/**
	 * Static, so it is shared by every instance: the last show, cancel or dismiss on any dialog
	 * decides its value.
	 */
	public static boolean isShow;
	private String message = "真的要删除吗";
	private String strOk = "是";
	private String strCancel = "否";
	private android.view.View.OnClickListener PositiveButton;
	private android.view.View.OnClickListener NegativeButton;
	private Context context;
	private TextView textMessage;
	private Button btnOk, btnCancel, dialogTipBtn;
	private RelativeLayout tipTrueBtnRl;
	private int type;


	public JxTipDialog(Context context) {
		super(context, R.style.tip_dialog);
		this.context = context;
	}
	
	public JxTipDialog(Context context, int type) {
		super(context, R.style.tip_dialog);
		this.context = context;
		this.type = type;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jx_zhagen_tip_dialog);
		RelativeLayout relative = (RelativeLayout) findViewById(R.id.tipDialog);
		// The root layout takes the full screen width and height reported by JxDeviceUtil.
		relative.getLayoutParams().width = JxDeviceUtil.getScreenWidth(context);
		relative.getLayoutParams().height = JxDeviceUtil.getScreenHeight(
				context);
		tipTrueBtnRl = (RelativeLayout) findViewById(R.id.tipTrueBtnRl);
		btnCancel = (Button) findViewById(R.id.dialogTipBtnCancel);
		btnCancel.setText(strCancel);
		btnCancel.setOnClickListener(this.NegativeButton);


		btnOk = (Button) findViewById(R.id.dialogTipBtnOk);
		btnOk.setText(strOk);
		btnOk.setOnClickListener(this.PositiveButton);
	
		textMessage = (TextView) findViewById(R.id.dialogTipTextView);
		textMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
		textMessage.setText(message);


		// Any type other than 2 keeps the OK/Cancel pair, including the default 0 left by the
		// one-argument constructor.
		if (type == 2) {
			tipTrueBtnRl.setVisibility(View.GONE);
			dialogTipBtn = (Button) findViewById(R.id.dialogTipBtn);
			dialogTipBtn.setText(strOk);
			dialogTipBtn.setOnClickListener(this.PositiveButton);
			dialogTipBtn.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void show() {
		super.show();
		isShow = true;
	}

	@Override
	public void cancel() {
		super.cancel();
		isShow = false;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		isShow = false;
	}

	public void setStrCancel(String st) {
		strCancel = st;
	}

	/**
	 * These setters only store the value, so a change made after onCreate has run does not reach
	 * the views already built.
	 */
	public void setStrOk(String st) {
		strOk = st;
	}

	public void setMessage(String msg) {
		this.message = msg;
	}

	public void setPositiveButton(
			android.view.View.OnClickListener positiveButton) {
		PositiveButton = positiveButton;
	}

	public void setNegativeButton(
			android.view.View.OnClickListener negativeButton) {
		NegativeButton = negativeButton;
	}
}
