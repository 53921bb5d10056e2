/*
 * Binds rental house records to recycled list rows, each showing a photo gallery, a price line
 * with an optional tag, two detail lines, a publish time and a favourite icon. getView builds or
 * reuses a ViewHolder, fills it from the JxHouseInfo at that position, and sends row, gallery and
 * favourite clicks to the ClickSave callback supplied by the caller. Login state and the stored
 * favourite id list are re-read on every bind, so the icon follows changes made elsewhere once the
 * list redraws. Gallery adapters are cached per picture-path string, and the selected picture
 * index is written back into the house record so a recycled row reopens on the same picture.
 */
package com.jx.zhagen.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.model.JxHouseInfo;
import com.jx.zhagen.utils.JxClickUtil;
import com.jx.zhagen.utils.JxImageLoaderUtil;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxStringUtils;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.views.JxPhotoGallery;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JxZFHouseLisetAdapter extends BaseAdapter {

	/**
	 * Holds the styled price text of the row bound most recently; it is rebuilt on each getView
	 * call.
	 */
	private SpannableString word;
	private Context mContext;
	private List<JxHouseInfo> mData;// 页面所要显示的数据集
	private int mResource;// 整个listItem的资源id
	private String mFrom[];// 数组，其包含要动态绑定到相应视图组件上的数据项的名称（如“text”，“title资源文件”等)
	/**
	 * View ids read by index in getView: 0 gallery, 1 price, 2 picture counter, 3 favourite icon,
	 * then the three detail lines, so it needs at least seven entries.
	 */
	private int mTo[];// 整数数组，其中包含要把数据绑定到对应的视图组件上的id号
	private JxImageLoaderUtil mImageLoader;
	private LayoutInflater mInflater;
	/**
	 * Keyed by the whole comma-joined picture path, so records with an identical path share one
	 * gallery adapter.
	 */
	private HashMap<String, JxGalleryAdapter> galleryAdapters = new HashMap<String, JxGalleryAdapter>();
	/**
	 * Shared by all rows: it holds whatever the latest getView call loaded from preferences, and
	 * the favourite click handlers read it from there.
	 */
	String mGuanZhu = "";
	protected boolean isLogin;
	private boolean mBusy = true;// 标识是否,停止滚动(false,true)
	private ClickSave mClickSave;
	protected boolean isTuijiang = false;

	public interface ClickSave {
		void click(View clickView, View layoutView, int position, long longId);

		void toGuanzhuOrCancel(boolean guanzhu, JxHouseInfo houseInfo,
							   int position, boolean isTuijiang);

		void clickGuanZhu(JxHouseInfo houseInfo, int position);
	}

	public JxZFHouseLisetAdapter(Context context, ArrayList<JxHouseInfo> apps,
								 int resource, String[] from, int[] to, ClickSave clickSave,
								 boolean isTuijiang) {
		mContext = context;
		mData = apps;
		this.isTuijiang = isTuijiang;
		mResource = resource;
		mFrom = from;
		mTo = to;
		mClickSave = clickSave;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		isLogin = JxUserInfoUtil.isLogin(mContext);
		mImageLoader = new JxImageLoaderUtil(context);
	}

	/**
	 * 获得图片Loader的实例
	 */
	public JxImageLoaderUtil getImageLoader() {
		return mImageLoader;
	}

	/**
	 * 设置标志
	 *
	 * @param busy
	 *            true表示滚动
	 */
	public void setFlagBusy(boolean busy) {
		this.mBusy = busy;
	}

	public int getCount() {
		return mData.size();
	}

	public Object getItem(int position) {
		return mData.get(position);
	}

	/**
	 * Ids are simply the list positions.
	 */
	public long getItemId(final int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {// 需要创建一个新的视图
			convertView = mInflater.inflate(mResource, parent, false);
			holder = new ViewHolder();
			holder.mImageViewHouseList = (JxPhotoGallery) convertView
					.findViewById(mTo[0]);
			holder.mTextViewPrice = (TextView) convertView
					.findViewById(mTo[1]);
			holder.mTextViewIndex = (TextView) convertView
					.findViewById(mTo[2]);
			holder.mImageViewShouCang = (ImageView) convertView
					.findViewById(mTo[3]);
			holder.mTextViewTwo = (TextView) convertView
					.findViewById(mTo[4]);
			holder.mTextViewThree = (TextView) convertView
					.findViewById(mTo[5]);
			holder.mTextViewFour = (TextView) convertView
					.findViewById(mTo[6]);
			convertView.setTag(holder);
		} else { // 复用视图
			holder = (ViewHolder) convertView.getTag();
		}
		// Re-read here, not cached from the constructor, so favourites changed elsewhere show on
		// the next redraw.
		mGuanZhu = JxUserInfoUtil.getSharedPreferences(mContext)
				.getString("zufangmyfavorite", "");
		isLogin = JxUserInfoUtil.isLogin(mContext);
		if (isLogin) {
			JxLogUtil.e("info", "mGuanZhu-holder.iv_guanzhu---" + mGuanZhu);
			// The stored string is ",id1,id2", so each id is matched between commas.
			if ((mGuanZhu + ",").contains("," + mData.get(position).id + ",")) {
				holder.mImageViewShouCang.setImageDrawable(mContext
						.getResources().getDrawable(
								R.drawable.zg_icon_collect_yes));
			} else {
				holder.mImageViewShouCang.setImageDrawable(mContext
						.getResources().getDrawable(
								R.drawable.zg_icon_collect_not));
			}
		} else {
			holder.mImageViewShouCang.setImageDrawable(mContext.getResources()
					.getDrawable(R.drawable.zg_icon_collect_not));
		}

		String mIndexText = "";
		// 租金
		if (JxStringUtils.isNullOrEmpty(mData
				.get(position).rental)) {
			mIndexText += "面议";
		} else {
			// The rental is parsed as a double and truncated, so "3500.8" is shown as "3500元/月".
			double dd = Double.valueOf(mData.get(position).rental);
			mIndexText += (int) dd + "元/月";
		}
		String mTuiText = "";
		if (!JxStringUtils
				.isNullOrEmpty(mData.get(position).source)) {
			if ("-1".equals(mData.get(position).source)) {
				mTuiText = "认证";
			}
		}
		// Checked after the source test, so a record with source "-1" and houseStatus "2" is
		// tagged 推荐, not 认证.
		if (!JxStringUtils.isNullOrEmpty(mData.get(position).houseStatus)) {
			if ("2".equals(mData.get(position).houseStatus)) {
				mTuiText = "推荐";
			}
		}
		// The text is price, two spaces, then the tag; the range from the end of the price to the
		// end of the whole text is passed along with the green colour.
		word = JxStringUtils.getMoreStyle(null, mIndexText
				+ "  " + mTuiText, 1, mIndexText.length(), (mIndexText
				+ "  " + mTuiText)
				.length(), mContext
				.getResources().getColor(R.color.common_green),
				1);
		JxLogUtil.d("house.log", "zufang state:" + word);
		holder.mTextViewPrice.setText(word);
		String two = "";
		// 小区名称
		two += mData.get(position)
				.communityName
				+ "  ";
		if (JxStringUtils.isNullOrEmpty(mData
				.get(position).bedroomNums)) {
			two += "0室";
		} else {
			two += mData.get(position).bedroomNums
					+ "室";
		}
		if (JxStringUtils.isNullOrEmpty(mData
				.get(position).hallNums)) {
			two += "0厅  ";
		} else {
			two += mData.get(position).hallNums
					+ "厅  ";
		}
		// Rent type "41001" gives 整租, any other non-empty value gives 合租, and an empty value adds
		// nothing.
		if (!JxStringUtils.isNullOrEmpty(mData
				.get(position).rentType)) {
			if (mData.get(position).rentType
					.equals("41001")) {
				two += "整租";
			} else {
				two += "合租";
			}
		}
		holder.mTextViewTwo.setText(two);
		String three = "";
		// 面积
		if (!JxStringUtils.isNullOrEmpty(mData
				.get(position).buildingArea)) {
			three += JxStringUtils.returnStringFloat(mData
					.get(position).buildingArea)
					+ "平米";
		}
		// The floor part is added only when both the floor number and the total floor count are
		// present, as in "•19/20".
		if (!JxStringUtils.isNullOrEmpty(mData
				.get(position).totalFloors)
				&& !JxStringUtils.isNullOrEmpty(mData
				.get(position).floorNo)) {
			// 19/20楼
			three += "•" + mData.get(position).floorNo + "/"
					+ mData.get(position).totalFloors;
		}
		if (!JxStringUtils.isNullOrEmpty(mData
				.get(position).hoName)) {
			three += "•" + mData.get(position).hoName;
		}
		// 建成年份
		if (!JxStringUtils.isNullOrEmpty(mData
				.get(position).finishedYear)) {
			three += "•" + mData.get(position).finishedYear;
		}
		holder.mTextViewThree.setText(three);
		// 发布时间
		if (!JxStringUtils.isNullOrEmpty(mData
				.get(position).disCreateTime)) {
			// The final ten characters of the stored time text are dropped before the suffix is
			// added, so the text must be at least ten characters long.
			holder.mTextViewFour.setText(mData
					.get(position).disCreateTime.substring(0,
					mData.get(position).disCreateTime.length() - 10)
					+ "发布");
		} else {
			holder.mTextViewFour.setText("");
		}
		// A new listener is set on every bind so that a recycled view reports its current
		// position, not the one it was first created for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JxLogUtil.e("listdev", "click");
				mClickSave.click(v, v, position, 0);
			}
		});
		holder.mImageViewHouseList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,
											View view, int itemPosition, long id) {
						JxLogUtil.e("listdev", "click1");
						mClickSave.click(parent, view, position, id);
					}
				});
		if (!JxStringUtils
				.isNullOrEmpty(mData.get(position).picBigPath)) {
			final String[] image = mData.get(position).picBigPath.split(",");
			// Reusing the cached adapter keeps the same image list object for repeat binds of the
			// same path.
			if (galleryAdapters.containsKey(mData.get(position).picBigPath)) {
				holder.mImageViewHouseList.setAdapter(galleryAdapters
						.get(mData.get(position).picBigPath));
			} else {
				JxGalleryAdapter adapter = new JxGalleryAdapter(mContext, image);
				holder.mImageViewHouseList.setAdapter(adapter);
				galleryAdapters.put(mData.get(position).picBigPath, adapter);
			}
			// Restores the picture index saved by onItemSelected, so scrolling a row away and back
			// keeps its picture.
			holder.mImageViewHouseList.setSelection(mData.get(position)
					.getPostion());
			holder.mImageViewHouseList
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
												   View view, int postion, long id) {
							// Backslashes, square brackets and double quotes are stripped from the
							// path piece before it is used in a URL.
							String url = image[postion].replace("\\", "")
									.replace("[", "").replace("]", "")
									.replace("\"", "");
							// 对汉字做URL编码
							for (int i = 0; i < url.length(); i++) {
								char ss = url.charAt(i);
								// Each matching character is replaced everywhere in the string by
								// its URL-encoded form from the single-argument URLEncoder.encode.
								if (ss >= 0x4e00 && ss <= 0x29FA5) {
									url = url
											.replace(
													url.substring(i, i + 1),
													URLEncoder.encode(url
															.substring(i, i + 1)));
								}
							}
							String imageUrl = "http://images.listing-host.example" + url;
							JxLogUtil.e("imageUrl", "listdev" + imageUrl);
							// The gallery child is found by a tag equal to the selected index;
							// when no child carries that tag, no image is loaded for this
							// selection.
							ImageView views = (ImageView) holder.mImageViewHouseList
									.findViewWithTag(postion);
							if (views != null) {
								mImageLoader.DisplayImage(imageUrl,
										views, true, null);
							}
							mData.get(position).setPostion(postion);
							// The counter is 1-based: index 0 of 3 pictures shows "1/3".
							holder.mTextViewIndex.setText(postion + 1 + "/"
									+ image.length + "");
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					});
		} else {
			// Clearing the listener and adapter keeps a recycled view from showing or reporting
			// the pictures of the row it previously held.
			holder.mImageViewHouseList.setOnItemSelectedListener(null);
			holder.mImageViewHouseList.setAdapter(null);
			holder.mTextViewIndex.setText("");
		}
		holder.mImageViewShouCang
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Login is checked again at click time because it may have changed since
						// the row was bound.
						isLogin = JxUserInfoUtil
								.isLogin(mContext);
						if (isLogin) {
							// Repeated taps in quick succession are dropped, as JxClickUtil
							// decides.
							if (JxClickUtil.isFastDoubleClick()) {
								return;
							}

							// Membership in the favourite list decides the call: an existing
							// favourite is sent with false to cancel it, otherwise with true to
							// add it.
							if ((mGuanZhu + ",")
									.contains("," + mData.get(position).id + ",")) {
								mClickSave.toGuanzhuOrCancel(false,
										mData.get(position), position,
										isTuijiang);
							} else {
								mClickSave.toGuanzhuOrCancel(true,
										mData.get(position), position,
										isTuijiang);
							}
						} else {
							// Users who are not logged in are routed to clickGuanZhu instead of
							// changing a favourite.
							mClickSave.clickGuanZhu(mData.get(position), position);
						}
					}
				});
		holder.mImageViewShouCang.setTag(mData.get(position).id);
		return convertView;
	}

	class ViewHolder {
		JxPhotoGallery mImageViewHouseList;
		TextView mTextViewPrice;// 价格
		TextView mTextViewIndex;
		ImageView mImageViewShouCang;
		TextView mTextViewTwo;
		TextView mTextViewThree;
		TextView mTextViewFour;// 时间
	}

	public void setClickSave(ClickSave clickSave) {
		this.mClickSave = clickSave;
	}
}
