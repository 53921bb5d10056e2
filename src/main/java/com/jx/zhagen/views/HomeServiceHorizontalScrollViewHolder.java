/*
 * Builds a two-row grid of six home-service entries inside a supplied RelativeLayout and starts
 * the matching activity when an entry is tapped. initData, run once from the constructor, pairs
 * three parallel resource arrays with a list of activity classes by index and wraps each set in a
 * model. It then hands the models to the inner adapter. getView stores each entry's target class
 * in the row's tag holder. onItemClick reads that class back to build the Intent, records a click
 * statistic and, for some entries, adds a service_type extra.
 */
package com.jx.zhagen.views;

import android.content.Context;
import android.content.Intent;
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
import com.jx.zhagen.utils.UMengStatistics;

import java.util.ArrayList;
import java.util.List;

public class HomeServiceHorizontalScrollViewHolder implements
		AdapterView.OnItemClickListener {
	Context mContext;
	private RelativeLayout mScrollView;
	/** gridview holder */
	private GridView homeServiceLocalGridView;
	private HomeServiceViewPagerAdapter homeServiceGridViewAdapter;
	/**站内服务网格View资源*/
	private static final int[] ONE_PAGE_GRID_ITEM_IMG_IDS = {
			R.drawable.home_service_fangdaijisuanqi_bg,//房贷计算器
			R.drawable.home_service_shuifeijisuanqi_bg,//税费计算器
			R.drawable.home_service_goufangzige_bg,//查看购房资格
			R.drawable.home_service_fabuweituo_bg,//极速委托
			R.drawable.home_service_quanjingkanfang_bg,//查看实勘
			R.drawable.home_service_zhagendai_bg};
			
	/**站内服务网格View文字数据*/
	private static final int[] ONE_PAGE_GRID_ITEM_NAME_STR_IDS = {
			R.string.home_service_grid_item_name_str_fangdaijisuanqi,//房贷计算器
			R.string.home_service_grid_item_name_str_shuifeijisuanqi,//税费计算器
			R.string.home_service_grid_item_name_str_goufangzige,//查看购房资格
			R.string.home_service_grid_item_name_str_fabuweituo,//极速委托
			R.string.home_service_grid_item_name_str_quanjingkanfang,//查看实勘
			R.string.home_service_grid_item_name_str_zhagendai,};
	
	/**站内服务网格View描述数据*/
	private static final int[] ONE_PAGE_GRID_ITEM_DESC_STR_IDS = {
			R.string.home_service_grid_item_desc_str_null,//房贷计算器
			R.string.home_service_grid_item_desc_str_null,//税费计算器
			R.string.home_service_grid_item_desc_str_null,//查看购房资格
			R.string.home_service_grid_item_desc_str_fabuweituo,//极速委托
			R.string.home_service_grid_item_desc_str_quanjingkanfang,//查看实勘
			R.string.home_service_grid_item_desc_str_zhagendai,};

	public HomeServiceHorizontalScrollViewHolder(RelativeLayout scrollview,
			Context context) {
		mScrollView = scrollview;
		mContext = context;
		initView();
	}

	private void initView() {
		initData();
	}

	private void initData() {
		// Entries must follow the arrays' order index by index; indices 2, 3 and 5 share one
		// activity and are told apart only by the service_type extra added in onItemClick.
		List<Class> serviceClass = new ArrayList<Class>();
		// 房贷计算器
		serviceClass.add(JxCalcFDActivity.class);
		// 税费计算器
		serviceClass.add(JxCalcSFActivity.class);
		// 查看购房资格
		serviceClass.add(JxHomeServiceCommenActivity.class);
		// 极速委托
		serviceClass.add(JxHomeServiceCommenActivity.class);
		// 全景看房
		serviceClass.add(JxPanoramicListAcivity.class);
		// 闸根贷
		serviceClass.add(JxHomeServiceCommenActivity.class);

		List<HomeServiceGridViewItemModel> mServiceLists = new ArrayList<HomeServiceGridViewItemModel>();
		// The loop length comes from the image array, so the name, description and class lists
		// must have at least as many entries or get() throws IndexOutOfBoundsException.
		for (int y = 0; y < ONE_PAGE_GRID_ITEM_IMG_IDS.length; y++) {
			HomeServiceGridViewItemModel model = new HomeServiceGridViewItemModel();
			model.setItemBgId(ONE_PAGE_GRID_ITEM_IMG_IDS[y]);
			model.setItemNameId(ONE_PAGE_GRID_ITEM_NAME_STR_IDS[y]);
			model.setItemDescId(ONE_PAGE_GRID_ITEM_DESC_STR_IDS[y]);

			if (serviceClass.get(y) != null)
				model.setItemClass(serviceClass.get(y));
			
			mServiceLists.add(model);
		}

		homeServiceLocalGridView = new GridView(mContext);
		// Half the entries, rounded up, gives two rows: 6 entries make 3 columns, and 7 would make
		// 4 columns with one cell left empty in the second row.
		homeServiceLocalGridView.setNumColumns((mServiceLists.size() / 2)
				+ (mServiceLists.size() % 2));// 服务上下两排居中展示
		homeServiceLocalGridView
				.setSelector(R.drawable.home_service_gridview_item_selector);
		homeServiceLocalGridView.setOnItemClickListener(this);
		homeServiceLocalGridView
				.setHorizontalSpacing(mContext
						.getResources()
						.getDimensionPixelSize(
								R.dimen.home_service_grid_spaceing_length));// 水平间隔
		homeServiceLocalGridView
				.setVerticalSpacing(mContext
						.getResources()
						.getDimensionPixelSize(
								R.dimen.home_service_grid_spaceing_length));
		GridViewAdapter adapter = new GridViewAdapter(mServiceLists);
		homeServiceLocalGridView.setAdapter(adapter);
		// 使GridView居中显示
		int padding = mContext.getResources().getDimensionPixelSize(
				R.dimen.home_service_grid_spaceing_length);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The grid is made one and a half screens wide, plus padding on both sides; e.g. a 1080 px
		// screen with padding p gives 1620 + 2p.
		int screenWidth = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 1.5);
		lp.width = (padding * 2) + screenWidth;
		// This padding equals the extra width added to lp, so the columns share the 1.5-screen
		// width.
		homeServiceLocalGridView.setPadding(padding, 0, padding, 0);
		mScrollView.addView(homeServiceLocalGridView, lp);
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
			// The target class is set on every bind because recycled rows carry the holder of an
			// earlier position, and onItemClick reads this field.
			viewHolder.toClass = (Class) model.getItemClass();
			viewHolder.serviceBgRl.setBackgroundResource(model.getItemBgId());
			// An alpha of 200 out of 255 leaves the tile background slightly translucent.
			viewHolder.serviceBgRl.getBackground().setAlpha(200);
			viewHolder.serviceNameTv.setText(mContext.getResources().getString(
					model.getItemNameId()));
			// The description view is hidden when its string is empty or only whitespace, and the
			// row then shows just the name.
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
		// The clicked view is the row root whose tag getView set, so its holder holds the class
		// bound to this position.
		Class toClass = ((GridViewAdapter.ViewHolder) view.getTag()).toClass;
		if (toClass != null) {
			Intent intent = new Intent(mContext, toClass);
			// position indexes the six-entry list in the arrays' order, so cases 0 to 5 must be
			// kept in step with the arrays and serviceClass.
			switch (position) {
			case 0:
				UMengStatistics.clickEvent(
						mContext,
						mContext.getResources().getString(
								R.string.jx_home_service_fangdaijisuanqi_click));
				break;
			case 1:
				UMengStatistics.clickEvent(
						mContext,
						mContext.getResources().getString(
								R.string.jx_home_service_shuifeijisuanqi_click));
				break;
			case 2:// 查看购房资格
				UMengStatistics.clickEvent(
						mContext,
						mContext.getResources().getString(
								R.string.jx_home_service_chakangoufangzige_click));
				intent.putExtra("service_type", "chakan_foufang_zige");
				break;
			case 3:// 极速委托
				UMengStatistics.clickEvent(
						mContext,
						mContext.getResources().getString(
								R.string.jx_home_service_fabuweituo_click));
				intent.putExtra("service_type", "fast_entrast");
				break;
			case 4:
				UMengStatistics.clickEvent(
						mContext,
						mContext.getResources().getString(
								R.string.jx_home_service_qianjingkanfang_click));
				break;
			case 5:// 闸根贷
				UMengStatistics.clickEvent(
						mContext,
						mContext.getResources().getString(
								R.string.jx_home_service_zhagendai_click));
				intent.putExtra("service_type", "zhagen_dai");
				break;			
			default:
				break;
			}
			// The activity is started only when a target class was bound; a row with no class does
			// nothing.
			mContext.startActivity(intent);
		}

	}
}
