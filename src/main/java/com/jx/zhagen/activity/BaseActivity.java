/*
 * Base screen for the app's activities. Each instance registers an exit broadcast receiver in
 * onCreate and removes it in onDestroy. It also offers a typed view lookup, a helper that switches
 * screens and finishes, an update prompt, an exit prompt and a progress dialog. The update prompt
 * reads force, declare and url from stored preferences: url decides whether the update button
 * opens a web page or starts UpdateService, and force decides whether cancel just closes the
 * prompt or ends the whole process. The progress dialog is one instance, built on first use and
 * driven through managed dialog id 0.
 */
package com.jx.zhagen.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.jx.zhagen.R;
import com.jx.zhagen.app.JxApplication;
import com.jx.zhagen.broadcast.JxExitAppReceiver;
import com.jx.zhagen.service.UpdateService;
import com.jx.zhagen.utils.JxSPUitls;
import com.jx.zhagen.views.JxTipDialog;
import com.jx.zhagen.views.RotationHelper;

public class BaseActivity extends FragmentActivity {

	public String tag;
	public BaseActivity mContext;
	public RotationHelper rotationHelper;
	public ViewGroup container;

	/**
	 * Every live BaseActivity listens for this action, so one broadcast reaches all of them.
	 */
	private static final String EXIT_APP_ACTION = "com.micen.exit_app";
	private JxExitAppReceiver exitReceiver = new JxExitAppReceiver();


	public ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mContext is this activity itself, and subclasses and anonymous listeners use it as their
		// Context.
		mContext = this;
		registerExitReceiver();
	}

	/**
	 * Starts clazz with its simple name in the "tag" extra, then finishes the current screen so it
	 * leaves the back stack. For example, JxAboutAcivity is sent with tag "JxAboutAcivity".
	 */
	public void startAcitivity(Class clazz) {
		Intent in = new Intent();
		in.setClass(this, clazz);
		Bundle bundle = new Bundle();
		bundle.putString("tag", clazz.getSimpleName());
		in.putExtras(bundle);
		startActivity(in);
		finish();
	}


	// 注册exit广播接收器
	private void registerExitReceiver() {
		IntentFilter exitFilter = new IntentFilter();
		exitFilter.addAction(EXIT_APP_ACTION);
		registerReceiver(exitReceiver, exitFilter);
	}

	// 注销exit广播接收器
	private void unRegisterExitReceiver() {
		unregisterReceiver(exitReceiver);
	}

	/**
	 * 便携式的findviewbyid 方法，以减少强制类型转换和减少findviewbyid的书写
	 * 
	 * @param id
	 * @return 转换的范型
	 */
	public final <E extends View> E getView(int id) {
		try {
			// The cast is unchecked. Through erasure, a wrong view type shows up as a
			// ClassCastException where the caller assigns the result.
			return (E) findViewById(id);
		} catch (ClassCastException ex) {
			throw ex;
		}
	}

	/**
	 *弹出版本更新提示框
	 */
	public void showUpdateDialog() {
		final Integer force = (Integer) JxSPUitls.get(mContext, "force", 0);
		String declare = (String)JxSPUitls.get(mContext, "declare", "版本更新");
		final String url = (String)JxSPUitls.get(mContext, "url", "");
		final JxTipDialog dialog = new JxTipDialog(mContext);
		// force == 1 means a mandatory update, so the cancel button is relabelled to exit.
		if (force == 1) {
			dialog.setStrCancel("退出");
		} else {
			dialog.setStrCancel(getResources().getString(R.string.cancle_text));
		}
		dialog.setMessage(declare);
		dialog.setStrOk(getResources().getString(R.string.update_text));
		dialog.setCancelable(false);


		final JxTipDialog finalDialog = dialog;
		dialog.setPositiveButton(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// An address containing ".apk" is downloaded by UpdateService, and any other
					// address opens a fixed page in a browser. The dialog is dismissed in finally
					// whether or not starting either one throws.
					if (!url.contains(".apk")) {
						Uri uri = Uri.parse("http://downloads.example/");
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(it);


					} else {
						mContext.startService(new Intent(mContext, UpdateService.class));
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					finalDialog.dismiss();
				}
			}
		});
		dialog.setNegativeButton(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// For a mandatory update, cancel sends the task to the back, stops UpdateService,
				// calls the app's exit and then kills its own process, so the app cannot be used
				// without updating.
				if (force == 1) {
					BaseActivity.this.moveTaskToBack(true);
					stopService(new Intent(BaseActivity.this.mContext, UpdateService.class));
					JxApplication.getInstance().exit();
					int nPid = android.os.Process.myPid();
					android.os.Process.killProcess(nPid);
					System.exit(0);
				} else {
					finalDialog.dismiss();
				}
			}
		});
		dialog.show();
	}

	/** 退出应用程序提示框 */
	public Dialog ExitDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("退出应用程序");
		builder.setMessage("确定要退出程序吗?");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				BaseActivity.this.moveTaskToBack(true);
				JxApplication.getInstance().exit();
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {}
		});
		return builder.create();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; the receiver is registered once per activity
		// instance.
		unRegisterExitReceiver();
	}

	/**
	 * 显示进度提示框
	 */
	public void showProgressDialog() {
		showProgressDialog(null);
	}

	/**
	 * 显示进度提示框
	 */
	public void showProgressDialog(String message) {
		// The dialog is built once and reused; later calls only change its message.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		mProgressDialog.setMessage(message);
		// Shown and removed under id 0, which onCreateDialog answers with mProgressDialog.
		showDialog(0);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return id == 0 ? mProgressDialog : super.onCreateDialog(id);
	}

	/**
	 * 取消进度提示框
	 */
	public void removeProgressDialog() {
		// Removing id 0 makes the next showDialog(0) call onCreateDialog again, which returns the
		// same mProgressDialog.
		removeDialog(0);
	}
}
