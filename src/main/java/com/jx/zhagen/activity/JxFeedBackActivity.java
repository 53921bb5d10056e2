/*
 * Shows the device's feedback history in a list and lets the user send new feedback from a text
 * editor. onCreate wires the widgets, then asks HttpApi for the list. Both requests report back
 * through AsyncResponseListener, whose flag picks the branch: 1 for a post, 2 for a list. After a
 * successful post the editor is cleared and the list is requested again, so the new entry shows
 * up. Each request shows the progress dialog from onStart until onFinish.
 */
package com.jx.zhagen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.R;
import com.jx.zhagen.http.BaseStringHttpResponseListener;
import com.jx.zhagen.http.HttpApi;
import com.jx.zhagen.utils.JxDeviceUtil;
import com.jx.zhagen.utils.JxJsonUtils;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.ToastUntil;

public class JxFeedBackActivity extends BaseActivity implements
		View.OnClickListener {

	private ListView mList;
	private EditText mContentEt;
	private RelativeLayout mBackLayout;
	private BaseActivity mActivity;
	private TextView mSendTv;
	/**
	 * Sent as "1" or "0" with every list request, including the reload after a post.
	 */
	String isPush = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jx_zhagen_feed_back);
		mActivity = this;

		// A missing "isPush" extra reads as false, which gives "0".
		isPush = getIntent().getBooleanExtra("isPush", false) ? "1"
				: "0";
		initWidget();
		initDate();
	}

	private void initDate() {
		// Uses a flag-2 listener, so the response goes to the list branch of onSuccess and fills
		// mList.
		HttpApi.getInstance(mActivity).doFeedBackList(
				mActivity,
				JxDeviceUtil
						.getDeviceId(mActivity),
				"1", "10", new AsyncResponseListener(2), isPush);
	}

	private void initWidget() {
		mContentEt = (EditText) findViewById(R.id.about_feedback_editor);
		mList = (ListView) findViewById(R.id.lv);
		mBackLayout = (RelativeLayout) findViewById(R.id.jx_feedback_title_back_layout);
		mSendTv = (TextView) findViewById(R.id.jx_tv_title_right);
		// The send button and the back layout share this activity's onClick, which tells them
		// apart by view id.
		mSendTv.setOnClickListener(this);
		mBackLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jx_feedback_title_back_layout:
			doActivityFinish();
			break;
		case R.id.jx_tv_title_right:
			// Checks run in order on the trimmed text: empty shows one prompt; fewer than 3
			// characters shows another (for example "ab " trims to "ab", length 2); no network
			// shows a third. Only after all three pass is the trimmed text posted.
			if (!TextUtils.isEmpty(mContentEt.getText().toString().trim())) {
				if (mContentEt.getText().toString().trim().length() >= 3) {
					if (JxDeviceUtil.isNetworkAvailable(this)) {
						HttpApi.getInstance(mActivity).doFeedBackPost(
								mActivity,
								JxDeviceUtil.getDeviceId(mActivity),
								mContentEt.getText().toString().trim(),
								new AsyncResponseListener(1));
					} else
						ToastUntil.showShortToast(mActivity, "网络连接失败，请检查网络。");
				} else
					ToastUntil.showShortToast(mActivity, "反馈信息至少包含3个字");
			} else
				ToastUntil.showShortToast(mActivity, "请输入内容");
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes on back key-down but still passes the event to super.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			doActivityFinish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void doActivityFinish() {
		// overridePendingTransition must follow finish() so the zoom animations apply to this
		// exit; both the back layout and the back key come here.
		finish();
		overridePendingTransition(R.anim.zoombackin, R.anim.zoombackout);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * flag 1 marks a post response and 2 a list response. The constructor stores it on the
	 * listener, and onSuccess reads it from there.
	 */
	public class AsyncResponseListener extends BaseStringHttpResponseListener {
		private final int flag;

		public AsyncResponseListener(int flag) {
			super(mActivity);
			this.flag = flag;
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			// The raw body goes to JxJsonUtils and is logged before it is parsed.
			new JxJsonUtils().JsonException(content);
			JxLogUtil.e("jack.log", "feedback return json..:" + content);
			try {
				JSONObject object = JSON.parseObject(content);
				// A reply counts as success only if "status" is present and equal to 1; otherwise
				// the "msg" text, if any, is shown.
				if (object.containsKey("status")
						&& (object.getIntValue("status") == 1)) {
					if (AsyncResponseListener.this.flag == 1) {
						// For a post, the toast, the editor clear and the list reload all happen
						// only when the reply has "msg".
						if (object.containsKey("msg")) {
							ToastUntil.showShortToast(mActivity,
									object.getString("msg"));
							mContentEt.getText().clear();
							HttpApi.getInstance(mActivity).doFeedBackList(
									mActivity,
									JxDeviceUtil
											.getDeviceId(mActivity),
									"1", "10", new AsyncResponseListener(2),
									isPush);
						}
					} else {
						// Each list reply builds a new adapter over the "data" array, replacing
						// the old rows.
						JSONArray array = object.getJSONArray("data");
						mList.setAdapter(new JxFeedBackListAdapter(array));
					}
				} else {
					if (object.containsKey("msg")) {
						ToastUntil.showShortToast(mActivity,
								object.getString("msg"));
					}
				}
			} catch (Exception e) {
			}
		}

		@Override
		public void onStart() {
			// Paired with removeProgressDialog in onFinish, so the dialog covers the whole
			// request.
			mActivity.showProgressDialog();
			super.onStart();
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			super.onFailure(statusCode, content, error);
		}

		@Override
		public void onFinish() {
			mActivity.removeProgressDialog();
			super.onFinish();
		}
	}

	/**
	 * Shows one row per element of the JSONArray; getCount is the array size.
	 */
	class JxFeedBackListAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private JSONArray array;
		private ViewHolder holder;

		public JxFeedBackListAdapter(JSONArray array) {
			super();
			this.array = array;
		}

		@Override
		public int getCount() {
			return array.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// One ViewHolder per inflated row, kept as the view's tag; recycled rows reuse it
				// from getTag.
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mActivity).inflate(
						R.layout.jx_zhagen_feed_back_item, null);
				holder.question = (TextView) convertView
						.findViewById(R.id.question_tv);
				holder.answer = (TextView) convertView
						.findViewById(R.id.answer_tv);
				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();

			try {
				// The user's own "feedback" text, with a fixed prefix.
				holder.question.setText("我: " + array.getJSONObject(position)
						.getString("feedback"));
			} catch (Exception e) {
			}
			try {
				String reply = array.getJSONObject(position).getString(
						"reply_content");
				// An empty or null "reply_content" shows a fixed waiting message in place of a
				// reply.
				if (!TextUtils.isEmpty(reply))
					holder.answer.setText("扎根: " + reply);
				else
					holder.answer.setText("扎根: 请耐心等待我们的回复!");
			} catch (Exception e) {
			}
			try {
				array.getJSONObject(position).getString("createtime");
			} catch (Exception e) {
			}
			return convertView;
		}
	}

	class ViewHolder {
		TextView question, answer;
	}
}
