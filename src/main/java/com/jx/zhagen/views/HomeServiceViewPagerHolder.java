/*
 * Splits six home-service entries into ViewPager pages of up to four, each a two-column GridView,
 * and hands the pages to a ViewPager through HomeServiceViewPagerAdapter. initData, run once from
 * the constructor, pairs the parallel resource arrays with a list of activity classes by index. It
 * builds one model list and grid per page and collects the grids in mViews for the pager adapter.
 * The inner adapter binds each row and tags it with its target class, and onItemClick reads that
 * tag to start the activity, adding a service_type extra for some positions.
 */
package com.jx.zhagen.views;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.activity.JxCalcFDActivity;
import com.jx.zhagen.activity.JxCalcSFActivity;
import com.jx.zhagen.activity.JxHomeServiceCommenActivity;
import com.jx.zhagen.activity.JxPanoramicListAcivity;
import com.jx.zhagen.adapter.HomeServiceViewPagerAdapter;
import com.jx.zhagen.model.HomeServiceGridViewItemModel;
import com.jx.zhagen.utils.JxLogUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeServiceViewPagerHolder implements AdapterView.OnItemClickListener {
	Context mContext;
	private static final int CHANGEVIEW = 111;

	private ViewPager mViewPager;
	/** gridview holder */
	private GridView homeServiceLocalGridView;
	private HomeServiceViewPagerAdapter homeServiceGridViewAdapter;
	private List<TextView> points;

	/**
	 * Fixed page count; with six entries and four per page this gives page 0 with entries 0 to 3
	 * and page 1 with entries 4 and 5.
	 */
	private int mViewPagerCount = 2;
	int currentItem = 0;

	/** 站内服务网格View资源 */
	private static final int[] ONE_PAGE_GRID_ITEM_IMG_IDS = {
			R.drawable.home_service_fangdaijisuanqi_bg,// 房贷计算器
			R.drawable.home_service_shuifeijisuanqi_bg,// 税费计算器
			R.drawable.home_service_fabuweituo_bg,// 极速委托
			R.drawable.home_service_quanjingkanfang_bg,// 查看实勘
			R.drawable.home_service_goufangzige_bg,// 查看购房资格
			R.drawable.home_service_zhagendai_bg };

	/** 站内服务网格View文字数据 */
	private static final int[] ONE_PAGE_GRID_ITEM_NAME_STR_IDS = {
			R.string.home_service_grid_item_name_str_fangdaijisuanqi,// 房贷计算器
			R.string.home_service_grid_item_name_str_shuifeijisuanqi,// 税费计算器
			R.string.home_service_grid_item_name_str_fabuweituo,// 极速委托
			R.string.home_service_grid_item_name_str_quanjingkanfang,// 查看实勘
			R.string.home_service_grid_item_name_str_goufangzige,// 查看购房资格
			R.string.home_service_grid_item_name_str_zhagendai, };

	/** 站内服务网格View描述数据 */
	private static final int[] ONE_PAGE_GRID_ITEM_DESC_STR_IDS = {
			R.string.home_service_grid_item_desc_str_null,// 房贷计算器
			R.string.home_service_grid_item_desc_str_null,// 税费计算器
			R.string.home_service_grid_item_desc_str_fabuweituo,// 极速委托
			R.string.home_service_grid_item_desc_str_quanjingkanfang,// 查看实勘
			R.string.home_service_grid_item_desc_str_null,// 查看购房资格
			R.string.home_service_grid_item_desc_str_zhagendai, };
	/**
	 * The page grids in paging order, handed to HomeServiceViewPagerAdapter.
	 */
	private List<View> mViews;

	public HomeServiceViewPagerHolder(ViewPager viewpager, Context context) {
		mViewPager = viewpager;
		mContext = context;
		initView();
	}

	private void initView() {
		initData();

	}

	private void initData() {
		points = new ArrayList<TextView>();
		mViews = new ArrayList<View>();
		// Activity classes in the same order as the three arrays, since the loop below reads all
		// four by the same index.
		List<Class> serviceClass = new ArrayList<Class>();
		// 房贷计算器
		serviceClass.add(JxCalcFDActivity.class);
		// 税费计算器
		serviceClass.add(JxCalcSFActivity.class);
		// 极速委托
		serviceClass.add(JxHomeServiceCommenActivity.class);
		// 全景看房
		serviceClass.add(JxPanoramicListAcivity.class);
		// 查看购房资格
		serviceClass.add(JxHomeServiceCommenActivity.class);
		// 闸根贷
		serviceClass.add(JxHomeServiceCommenActivity.class);

		for (int i = 0; i < mViewPagerCount; i++) {
			List<HomeServiceGridViewItemModel> mServiceLists = new ArrayList<HomeServiceGridViewItemModel>();

			// 每页最多4项
			int count;
			// The page's end index is capped at the array length; e.g. page 0 gets count 4, and
			// page 1 gets 8 > 6 so count is 6 and y runs over 4 and 5. Raising the page count
			// beyond what the entries fill would make an empty grid, because its start index would
			// already be past count.
			if (((i + 1) * 4) <= ONE_PAGE_GRID_ITEM_IMG_IDS.length) {
				count = (i + 1) * 4;
			} else {
				count = ONE_PAGE_GRID_ITEM_IMG_IDS.length;
			}
			for (int y = i * 4; y < count; y++) {
				HomeServiceGridViewItemModel model = new HomeServiceGridViewItemModel();
				model.setItemBgId(ONE_PAGE_GRID_ITEM_IMG_IDS[y]);
				model.setItemNameId(ONE_PAGE_GRID_ITEM_NAME_STR_IDS[y]);
				model.setItemDescId(ONE_PAGE_GRID_ITEM_DESC_STR_IDS[y]);
				if (serviceClass.get(y) != null)
					model.setItemClass(serviceClass.get(y));
				mServiceLists.add(model);
			}

			GridView childGridView = new GridView(mContext);
			// Two columns with up to four items gives at most a 2 by 2 block per page.
			childGridView.setNumColumns(2);
			childGridView
					.setSelector(R.drawable.home_service_gridview_item_selector);
			childGridView.setOnItemClickListener(this);
			childGridView
					.setHorizontalSpacing(mContext
							.getResources()
							.getDimensionPixelSize(
									R.dimen.home_service_grid_spaceing_length));// 水平间隔
			childGridView
					.setVerticalSpacing(mContext
							.getResources()
							.getDimensionPixelSize(
									R.dimen.home_service_grid_spaceing_length));

			GridViewAdapter adapter = new GridViewAdapter(mServiceLists);
			childGridView.setAdapter(adapter);
			mViews.add(childGridView);
		}
		homeServiceGridViewAdapter = new HomeServiceViewPagerAdapter(mViews,
				mContext);
		mViewPager.setAdapter(homeServiceGridViewAdapter);
	}

	private class GridViewAdapter extends BaseAdapter {
		List<HomeServiceGridViewItemModel> mLists;
		LayoutInflater inflater;

		public GridViewAdapter(List<HomeServiceGridViewItemModel> lists) {
			mLists = lists;
			inflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			return mLists.size();
		}

		@Override
		public Object getItem(int position) {
			return mLists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HomeServiceGridViewItemModel model = mLists.get(position);
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = inflater
						.inflate(R.layout.home_service_gridview_item, null);
				viewHolder = new ViewHolder();
				viewHolder.serviceBgRl = (RelativeLayout) convertView
						.findViewById(R.id.home_service_gridview_item_rl);
				viewHolder.serviceNameTv = (TextView) convertView
						.findViewById(R.id.home_service_gridview_item_name_tv);
				viewHolder.serviceDescTv = (TextView) convertView
						.findViewById(R.id.home_service_gridview_item_desc_tv);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Set on every bind because recycled rows keep the holder of an earlier position, and
			// onItemClick takes the target class from here.
			viewHolder.toClass = (Class) model.getItemClass();
			viewHolder.serviceBgRl.setBackgroundResource(model.getItemBgId());
			viewHolder.serviceBgRl.getBackground().setAlpha(200);
			viewHolder.serviceNameTv.setText(mContext.getResources().getString(
					model.getItemNameId()));
			// Rows whose description string is blank after trimming hide the description view and
			// show only the name.
			if (!TextUtils.isEmpty(mContext.getResources().getString(
					model.getItemDescId()).trim())) {
				viewHolder.serviceDescTv.setVisibility(View.VISIBLE);
				viewHolder.serviceDescTv.setText(mContext.getResources()
						.getString(model.getItemDescId()));
			} else {
				viewHolder.serviceDescTv.setVisibility(View.GONE);
			}

			return convertView;
		}

		private class ViewHolder {
			private Class toClass;
			private RelativeLayout serviceBgRl;
			private TextView serviceNameTv;
			private TextView serviceDescTv;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		JxLogUtil.v("jack.log", "home service item click:" + position);
		// The row root's tag is the holder filled in getView, so it carries the class bound to the
		// tapped cell.
		Class toClass = ((GridViewAdapter.ViewHolder) view.getTag()).toClass;
		if (toClass != null) {
			Intent intent = new Intent(mContext, toClass);
			// position counts from 0 within the tapped page's own grid, so the first cell on the
			// second page also arrives here as 0.
			switch (position) {
			case 0:// 查看购房资格
				intent.putExtra("service_type", "chakan_foufang_zige");
				break;
			case 1:// 闸根贷
				intent.putExtra("service_type", "zhagen_dai");
				break;
			case 2:// 极速委托
				intent.putExtra("service_type", "fast_entrast");
				break;
			default:
				break;
			}
			// The activity is started only when a class was bound to the row; otherwise the tap is
			// only logged.
			mContext.startActivity(intent);
		}

	}
}
