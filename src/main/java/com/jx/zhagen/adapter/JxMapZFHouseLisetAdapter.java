/*
 * Binds rental house records to list rows, filling layout, area, floor, price and year text, a
 * status badge, a thumbnail and a favourite icon. View ids come in through the mTo array in a
 * fixed order. The favourite state is worked out on each bind from the login state and a stored
 * string of favourite ids. Taps on the favourite icon are not handled here but passed to a
 * ClickSave callback, which chooses between adding, removing or the logged-out path.
 */
package com.jx.zhagen.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.List;

public class JxMapZFHouseLisetAdapter extends BaseAdapter {
    private Context mContext;
    private List<JxHouseInfo> mData;
    private int mResource;
    private int[] mTo;
    private String[] mFrom;
    private LayoutInflater mInflater;
    private JxImageLoaderUtil mImageLoader;
    private ClickSave mClickSave;

    private SpannableString word;
    String itemsTextRoom, itemsTextFloor;
    boolean isLogin = false;
    String mGuanZhu;

    boolean isTuiJiang = false;

    /**
     * mTo must hold at least ten view ids, ordered as getView reads them: image, favourite icon,
     * layout, rent type, area, floor, community name, price, year, status badge.
     */
    public JxMapZFHouseLisetAdapter(Context context,
                                    ArrayList<JxHouseInfo> data, int resource,
                                    int[] to, ClickSave listlisenter, boolean isTuiJiang) {
        mContext = context;
        mData = data;
        mResource = resource;
        mTo = to;
        this.isTuiJiang = isTuiJiang;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mImageLoader = new JxImageLoaderUtil(context, true);
        mClickSave = listlisenter;
    }

    /**
     * Exposes the same loader that every row uses, so callers can act on it directly.
     */
    public JxImageLoaderUtil getImageLoader() {
        return mImageLoader;
    }

    /**
     * Passed to every image request as its third argument; it starts true and changes only through
     * setFlagBusy.
     */
    private boolean mBusy = true;

    public void setFlagBusy(boolean busy) {
        this.mBusy = busy;
    }

    public int getCount() {
        return mData.size();
    }

    public Object getItem(int arg0) {
        return mData.get(arg0);
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(mResource, parent, false);

            holder = new ViewHolder();
            holder.mImageViewHouseList = (ImageView) convertView
                    .findViewById(mTo[0]);//图片
            holder.iv_guanzhu = (ImageView) convertView
                    .findViewById(mTo[1]);//关注
            holder.tv_huxing = (TextView) convertView
                    .findViewById(mTo[2]);//户型
            holder.tv_zf_style = (TextView) convertView
                    .findViewById(mTo[3]);//租房类型比如整租、合租
            holder.tv_area = (TextView) convertView
                    .findViewById(mTo[4]);//面积
            holder.tv_floor = (TextView) convertView
                    .findViewById(mTo[5]);//层数
            holder.tv_building_orientation = (TextView) convertView
                    .findViewById(mTo[6]);//小区名字、和朝向
            holder.tv_rent_money = (TextView) convertView
                    .findViewById(mTo[7]);//价格
            holder.tv_zf_update_time = (TextView) convertView
                    .findViewById(mTo[8]);//建筑年代

            holder.mTextViewHouseState = (TextView) convertView.findViewById(mTo[9]);//House状态
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final JxHouseInfo mHouseInfo = mData.get(position);
        // Login is checked again on each bind. mGuanZhu is refreshed only while logged in, and the
        // click handler below reads it again.
        isLogin = JxUserInfoUtil.isLogin(mContext);
        if (isLogin) {
            SharedPreferences sharedPreferences = JxUserInfoUtil.getSharedPreferences(mContext);
            // Favourites are kept as one stored string, ",id1,id2", and a row counts as favourited
            // when that string holds its id between commas.
            mGuanZhu = sharedPreferences.getString("zufangmyfavorite", "");
            JxLogUtil.e("info", "mGuanZhu-holder.iv_guanzhu---" + mGuanZhu);
            // For example a stored ",12,34" becomes ",12,34,", which contains ",34," for id 34 but
            // not ",3," for id 3, so one id cannot match inside another.
            if ((mGuanZhu + ",").contains("," + mHouseInfo.id + ",")) {
                holder.iv_guanzhu.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zg_icon_collect_yes));
            } else {
                holder.iv_guanzhu.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zg_icon_collect_not));
            }
        } else {
            // Logged-out rows always show the empty icon, whatever is stored.
            holder.iv_guanzhu.setImageDrawable(mContext.getResources().getDrawable(R.drawable.zg_icon_collect_not));
        }

        String imageUrl = "http://images.housing.example" + mData.get(position).fullViewPath;
        JxLogUtil.e("CHENGDU", "" + imageUrl);
        // The three checks run in order and each overwrites the text and colour of the one before,
        // so 推荐 wins over 新上, which wins over 认证.
        String mState = "";
        // 认证
        if (!JxStringUtils.isNullOrEmpty(mData.get(position).source)
                && "-1".equals(mData.get(position).source)) {
            holder.mTextViewHouseState.setBackgroundColor(mContext.getResources()
                    .getColor(R.color.renzhengcolor));
            mState = "认证";
        }
        //新上
        if (!JxStringUtils.isNullOrEmpty(mData.get(position).isNewTag)
                && "11".equals(mData.get(position).isNewTag)) {
            mState = "新上";
            holder.mTextViewHouseState.setBackgroundColor(mContext.getResources()
                    .getColor(R.color.newup));
        }
        //推荐
        if (!JxStringUtils.isNullOrEmpty(mData.get(position).houseStatus)
                && "2".equals(mData.get(position).houseStatus)) {
            mState = "推荐";
            holder.mTextViewHouseState.setBackgroundColor(mContext.getResources()
                    .getColor(R.color.seventwo));
        }
        // With no match the badge is hidden, which also clears a badge left on a recycled row.
        if (JxStringUtils.isNullOrEmpty(mState)) {
            holder.mTextViewHouseState.setVisibility(View.GONE);
        } else {
            holder.mTextViewHouseState.setVisibility(View.VISIBLE);
            holder.mTextViewHouseState.setText(mState);
        }
        // The placeholder is set first so a reused row does not keep the previous house's picture
        // when this record has no path.
        holder.mImageViewHouseList
                .setImageResource(R.drawable.zg_icon_list_default2_200_148);
        if (!JxStringUtils.isNullOrEmpty(mData.get(position).fullViewPath)) {
            mImageLoader.DisplayImage(imageUrl, holder.mImageViewHouseList,
                    mBusy, null);
        }
        // Missing counts read as 0, e.g. 2 bedrooms with no hall count gives 2室0厅.
        if (JxStringUtils.isNullOrEmpty(mData.get(position).bedroomNums)) {
            itemsTextRoom = "0" + "室";
        } else {
            itemsTextRoom = mData.get(position).bedroomNums + "室";
        }
        if (JxStringUtils.isNullOrEmpty(mData.get(position).hallNums)) {
            itemsTextRoom += "0" + "厅";
        } else {
            itemsTextRoom += mData.get(position).hallNums + "厅";
        }
        holder.tv_huxing.setText(itemsTextRoom);
        if (!JxStringUtils.isNullOrEmpty(mData.get(position).rentType)) {
            // rentType must parse as an integer, and a non-numeric value throws
            // NumberFormatException. Only 41001 and 41002 set text; other values leave the view
            // unchanged.
            if (Integer.valueOf(mData.get(position).rentType) == 41001) {
                holder.tv_zf_style.setText("整租");
            } else if (Integer.valueOf(mData.get(position).rentType) == 41002) {
                holder.tv_zf_style.setText("合租");
            }
        }
        if (!JxStringUtils.isNullOrEmpty(mData.get(position).buildingArea)) {
            holder.tv_area.setText(mData.get(position).buildingArea + "平米");
        }
        // Floor text is floor/total with 0 for either missing part, e.g. floor 5 and no total
        // gives 5/0层.
        if (JxStringUtils.isNullOrEmpty(mData.get(position).floorNo)) {
            itemsTextFloor = "0" + "/";
        } else {
            itemsTextFloor = mData.get(position).floorNo + "/";
        }
        if (JxStringUtils.isNullOrEmpty(mData.get(position).totalFloors)) {
            itemsTextFloor += "0" + "层";
        } else {
            itemsTextFloor += mData.get(position).totalFloors + "层";
        }
        holder.tv_floor.setText(itemsTextFloor);
        if (!JxStringUtils.isNullOrEmpty(mData.get(position).hoName)) {
            holder.tv_building_orientation.setText(mData.get(position).hoName);
        }
        if (!JxStringUtils.isNullOrEmpty(mData.get(position).rental)) {
            // Rental is parsed as a double and truncated toward zero, so 2500.8 shows as 2500元; a
            // non-numeric value throws NumberFormatException.
            double dd=Double.valueOf(mData.get(position).rental);
            holder.tv_rent_money.setText((int)dd + "元");
        }
        if (!JxStringUtils.isNullOrEmpty(mData.get(position).finishedYear)) {
            holder.tv_zf_update_time.setText(mData.get(position).finishedYear + "年");
        }
        //关注
        holder.iv_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login and the favourite string are read again at click time, since they may have
                // changed after the row was bound.
                isLogin = JxUserInfoUtil.isLogin(mContext);
                if (isLogin) {
                    mGuanZhu = JxUserInfoUtil.getSharedPreferences(mContext).getString("zufangmyfavorite", "");
                    // The fast double click guard applies only to logged-in taps; logged-out taps
                    // always reach clickGuanZhu.
                    if (!JxClickUtil.isFastDoubleClick()) {
                        // A record that is already favourited sends false to cancel, and any other
                        // sends true to add; isTuiJiang is passed as the isUpdateData argument.
                        if ((mGuanZhu + ",").contains("," + mData.get(position).id + ",")) {
                            mClickSave.toGuanzhuOrCancel(false, mData.get(position), position, isTuiJiang);
                        } else {
                            mClickSave.toGuanzhuOrCancel(true, mData.get(position), position, isTuiJiang);
                        }
                    }
                } else {
                    mClickSave.clickGuanZhu(mData.get(position), position);
                }
            }
        });
        // The community id, not the house id, is stored as the icon's tag.
        holder.iv_guanzhu.setTag(mData.get(position).communityId);
        return convertView;
    }

    /**
     * The click handler reads this field when tapped, so replacing it also affects rows already
     * bound.
     */
    public void setClickSave(ClickSave mClickSave) {
        this.mClickSave = mClickSave;
    }

    /**
     * Callbacks for the favourite icon, where position is the adapter position of the tapped row.
     */
    public interface ClickSave {
        /**
         * @param isGuanZhu    true：关注   false：取消关注
         */
        void toGuanzhuOrCancel(boolean isGuanZhu, JxHouseInfo mHouseInfo, int position, boolean isUpdateData);

        /**
         * 未登录时点击关注
         */
        void clickGuanZhu(JxHouseInfo mHouseInfo, int position);
    }

    class ViewHolder {
        ImageView mImageViewHouseList;//图片
        ImageView iv_guanzhu;//关注按钮
        TextView tv_huxing;//户型
        TextView tv_zf_style;//租房类型比如整租、合租
        TextView tv_area;//面积
        TextView tv_floor;//层数
        TextView tv_building_orientation;//小区名字、和朝向
        TextView tv_rent_money;//价格
        TextView tv_zf_update_time;//建筑年代


        TextView mTextViewHouseState;//House状态
        TextView[] mTextViewTs = new TextView[3];
    }

}
