// Stand-in for ShareSDK's one-key share (no registry serves it): keeps what it is given; show()
// opens a plain panel that lists only the custom entries the app gave it (a tap runs the app's
// listener; finish() closes the panel) and shares nothing.
package cn.sharesdk.onekeyshare;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OnekeyShare {
	private int mNotificationIcon;
	private String mNotificationTitle;
	private String mText;
	private String mUrl;
	private boolean mSilent;
	private ShareContentCustomizeCallback mCallback;
	private Bitmap mCustomerLogo;
	private String mCustomerLabel;
	private View.OnClickListener mCustomerListener;
	private Dialog mPanel;

	public void setDialogMode() {
	}

	public void disableSSOWhenAuthorize() {
	}

	public void setNotification(int icon, String title) {
		mNotificationIcon = icon;
		mNotificationTitle = title;
	}

	public void setText(String text) {
		mText = text;
	}

	public void setUrl(String url) {
		mUrl = url;
	}

	public void setSilent(boolean silent) {
		mSilent = silent;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		mCallback = callback;
	}

	public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
		mCustomerLogo = logo;
		mCustomerLabel = label;
		mCustomerListener = listener;
	}

	public void show(Context context) {
		LinearLayout entries = new LinearLayout(context);
		entries.setOrientation(LinearLayout.VERTICAL);
		if (mCustomerLabel != null) {
			TextView entry = new TextView(context);
			entry.setText(mCustomerLabel);
			entry.setOnClickListener(mCustomerListener);
			entries.addView(entry);
		}
		mPanel = new Dialog(context);
		mPanel.setContentView(entries);
		mPanel.show();
	}

	public void finish() {
		if (mPanel != null) {
			mPanel.dismiss();
		}
	}
}
