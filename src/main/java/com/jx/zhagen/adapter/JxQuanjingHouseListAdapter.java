/*
 * Binds a list of house records into list rows, each showing a title, an area/room/orientation
 * line, a price, a distance or charge label, up to three tags and a cover image, with an entry
 * button that opens the panorama screen after network checks. getView reuses inflated rows through
 * a ViewHolder built from the caller's view-id array, and first calls setBack, which queries the
 * browse-history database to color the title. The shared "selecttype" preference is read on every
 * bind and drives both the history query and which widgets are visible. setFlagBusy passes the
 * list's scrolling state to the image loader.
 */
package com.jx.zhagen.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.jx.zhagen.R;
import com.jx.zhagen.activity.JxPanoramaActivity;
import com.jx.zhagen.dao.BrowsHistoryDao;
import com.jx.zhagen.model.JxBrowsHistory;
import com.jx.zhagen.model.JxHouseInfo;
import com.jx.zhagen.utils.DateUtils;
import com.jx.zhagen.utils.JxImageLoaderUtil;
import com.jx.zhagen.utils.JxLocalSharedFileUtils;
import com.jx.zhagen.utils.JxNetUtils;
import com.jx.zhagen.utils.JxShareUtils;
import com.jx.zhagen.utils.JxStringUtils;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.utils.ToastUntil;
import com.jx.zhagen.utils.VolleyTool;
import com.jx.zhagen.views.JxTipDialog;

import java.util.List;

/**
 * 图片加载适配器
 */
public class JxQuanjingHouseListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list is kept by reference, not copied, so getCount, getItem and getView always
     * read its current contents.
     */
    private List<JxHouseInfo> mData;
    private LayoutInflater mInflater;
    private BrowsHistoryDao mDao;
    /**
     * Result of the most recent history query in setBack, overwritten on every row bind.
     */
    private List<JxBrowsHistory> newList;
    private int mResource;
    private String[] mFrom;
    /**
     * Read by index in getView: 0 to 12 must be the icon, title, floor line, address, price,
     * distance, three tag views, root, location icon, charge label and panorama entry, in that
     * order; a shorter array throws on the first inflate.
     */
    private int[] mTo;
    private JxImageLoaderUtil mImageLoader;
    private SpannableString word;
    /**
     * Starts true and is handed to DisplayImage for each row image.
     */
    private boolean mBusy = true;
    private static final String TAG = "LoaderAdapter";
    private final int RENT_HOUSE = 3;
    private final int SALE_HOUSE = 1;
    private int type = RENT_HOUSE;

    /**
     * Creates the history DAO and the image loader once per adapter; the DAO is opened and closed
     * on each row bind in setBack, not here.
     */
    public JxQuanjingHouseListAdapter(Context context, List<JxHouseInfo> data, int resource, String[] from, int[] to) {
        mContext = context;
        mData = data;
        mResource = resource;
        mFrom = from;
        mTo = to;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDao = new BrowsHistoryDao(mContext);
        mImageLoader = new JxImageLoaderUtil(mContext, true);
    }

    public JxImageLoaderUtil getImageLoader() {
        return mImageLoader;
    }

    /**
     * 用于设置当前listView是否处于滑动状态
     *
     * @param busy
     */
    public void setFlagBusy(boolean busy) {
        // Only rows bound after this call pass the new value to the loader; rows already shown are
        // not rebound here.
        this.mBusy = busy;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mData.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The row id is simply the position.
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates mResource and caches every child lookup in a ViewHolder stored as the
        // view tag, so recycled views skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(mResource, parent, false);
            holder = new ViewHolder();
            holder.itemsIcon = (ImageView) convertView.findViewById(mTo[0]);
            holder.itemsTitle = (TextView) convertView.findViewById(mTo[1]);
            holder.itemsTextFloor = (TextView) convertView.findViewById(mTo[2]);
            holder.itemsTextRoom = (TextView) convertView.findViewById(mTo[3]);
            holder.itemsTextPrice = (TextView) convertView.findViewById(mTo[4]);
            holder.itemsTextZjfei = (TextView) convertView.findViewById(mTo[5]);
            holder.mTextViewTs[0] = (TextView) convertView.findViewById(mTo[6]);
            holder.mTextViewTs[1] = (TextView) convertView.findViewById(mTo[7]);
            holder.mTextViewTs[2] = (TextView) convertView.findViewById(mTo[8]);
            holder.itemRoot = (RelativeLayout) convertView.findViewById(mTo[9]);
            // Looked up by a fixed layout id instead of mTo, so every row layout must contain this
            // view.
            holder.itemsLinearLayoutZjfei = (LinearLayout) convertView.findViewById(R.id.itemsLinearLayoutZjfei);
            holder.mImageViewLocation = (ImageView) convertView.findViewById(mTo[10]);
            holder.mTextViewCharge = (TextView) convertView.findViewById(mTo[11]);
            holder.mLinearLayoutQuanjinEnter = (LinearLayout) convertView.findViewById(mTo[12]);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Title color is reset from browse history on every bind, so a recycled row never keeps
        // the previous item's color.
        setBack(position, holder);
        final String imageUrl = "http://images.listing.example" + mData.get(position).fullViewPath;
        holder.itemsTitle.setText(mData.get(position).houseTitle);
        holder.itemsTextRoom.setText(mData.get(position).addr);
        // For example bedroomNums 3 and hallNums 2 give "3室2厅".
        String itemsTextRoom = mData.get(position).bedroomNums + "室";
        itemsTextRoom = itemsTextRoom + mData.get(position).hallNums + "厅";
        String s1 = JxStringUtils.returnStringFloat(mData.get(position).buildingArea);

        // The floor line joins the area text, "平米", the rooms and the orientation, using "暂无朝向"
        // when hoName is empty, e.g. "<area>平米    3室2厅    南".
        if (JxStringUtils.isNullOrEmpty(mData.get(position).hoName)) {
            s1 = s1 + "平米    " + itemsTextRoom + "    " + "暂无朝向";
        } else {
            s1 = s1 + "平米    " + itemsTextRoom + "    " + mData.get(position).hoName;
        }
        holder.itemsTextFloor.setText(s1);
        // An empty total price shows "面议" instead of a number.
        if (JxStringUtils.isNullOrEmpty(mData.get(position).houseTotalPrice)) {
            holder.itemsTextPrice.setText("面议");
        } else {
            // The int cast truncates toward zero: "125.8" becomes "125", then "125万元" with range 0
            // to 3 (the digits) passed to getMoreStyle with the deepgreen color; a non-numeric
            // value throws NumberFormatException.
            double dd = Double.valueOf(mData.get(position).houseTotalPrice);
            String ddd = (int) dd + "";
            word = JxStringUtils.getMoreStyle(null, ddd + "万元", 2, 0, ddd.length(), mContext.getResources().getColor(R.color.deepgreen), 1);
            holder.itemsTextPrice.setText(word);
        }
        // With selecttype "1" the row shows the charge label and hides the location icon and
        // distance; otherwise it shows the location icon and, when score is present, the distance.
        if (new JxShareUtils(mContext).getStringForShare("selecttype", "selecttype").equals("1")) {
            holder.mImageViewLocation.setVisibility(View.GONE);
            holder.mTextViewCharge.setVisibility(View.VISIBLE);
            holder.itemsTextZjfei.setVisibility(View.GONE);
            holder.itemsLinearLayoutZjfei.setVisibility(View.GONE);
        } else {
            holder.mImageViewLocation.setVisibility(View.VISIBLE);
            holder.mTextViewCharge.setVisibility(View.GONE);
            String scoreText = mData.get(position).score;
            if (JxStringUtils.isNullOrEmpty(scoreText)) {
                holder.itemsTextZjfei.setVisibility(View.GONE);
                holder.itemsLinearLayoutZjfei.setVisibility(View.GONE);
            } else {
                holder.itemsTextZjfei.setVisibility(View.VISIBLE);
                holder.itemsLinearLayoutZjfei.setVisibility(View.VISIBLE);
                // score is multiplied by 1000 and rounded to whole meters: "1.2346" gives 1234.6,
                // rounded to 1235, shown as "1235 米  ".
                Float distanceKm = Float.parseFloat(scoreText);
                holder.itemsTextZjfei.setText(Math.round(distanceKm * 1000) + " 米  ");
            }
        }

        // Tags come from splitting tabName on commas and stripping quotes and square brackets, so
        // ["a","b"] shows a and b; pieces past the third are ignored, and unused slots are
        // INVISIBLE so their layout space stays.
        if (JxStringUtils.isNullOrEmpty(mData.get(position).tabName)) {
            holder.mTextViewTs[0].setVisibility(View.INVISIBLE);
            holder.mTextViewTs[1].setVisibility(View.INVISIBLE);
            holder.mTextViewTs[2].setVisibility(View.INVISIBLE);
        } else {
            holder.mTextViewTs[0].setVisibility(View.VISIBLE);
            holder.mTextViewTs[1].setVisibility(View.VISIBLE);
            holder.mTextViewTs[2].setVisibility(View.VISIBLE);
            String[] mTs = mData.get(position).tabName.split(",");
            // With one piece there is no comma, so cleaning the whole tabName gives the same text
            // as cleaning that piece.
            if (mTs.length == 1) {
                holder.mTextViewTs[0].setText(mData.get(position).tabName.replace("\"", "").replace("[", "").replace("]", ""));
                holder.mTextViewTs[1].setVisibility(View.INVISIBLE);
                holder.mTextViewTs[2].setVisibility(View.INVISIBLE);
            } else if (mTs.length == 2) {
                holder.mTextViewTs[0].setText(mTs[0].replace("\"", "").replace("[", "").replace("]", ""));
                holder.mTextViewTs[1].setText(mTs[1].replace("\"", "").replace("[", "").replace("]", ""));
                holder.mTextViewTs[2].setVisibility(View.INVISIBLE);
            } else {
                holder.mTextViewTs[0].setText(mTs[0].replace("\"", "").replace("[", "").replace("]", ""));
                holder.mTextViewTs[1].setText(mTs[1].replace("\"", "").replace("[", "").replace("]", ""));
                holder.mTextViewTs[2].setText(mTs[2].replace("\"", "").replace("[", "").replace("]", ""));
            }
        }
        // An empty path shows the placeholder without starting any load.
        if (JxStringUtils.isNullOrEmpty(mData.get(position).fullViewPath)) {
            holder.itemsIcon.setImageResource(R.drawable.default_640_420);
        } else {
            mImageLoader.DisplayImage(imageUrl, holder.itemsIcon, mBusy, null);
        }
        // A fresh listener is attached on every bind, capturing this position and replacing the
        // one from the row's earlier item.
        holder.mLinearLayoutQuanjinEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Offline, the click only shows a toast and does not navigate.
                if (!JxNetUtils.isConnected(mContext)) {
                    ToastUntil.showShortToast(mContext, "无网络，请检查网络设置");
                } else {
                    final Intent intent = new Intent();
                    intent.setClass(mContext, JxPanoramaActivity.class);
                    intent.putExtra("id", mData.get(position).id);
                    // When the WiFi-only setting is on and the device is not on WiFi, a toast is
                    // shown instead; otherwise JxPanoramaActivity starts with the house id under
                    // "id".
                    if (JxLocalSharedFileUtils.getSettingWifiSwitch(mContext) && !JxNetUtils.isWifi(mContext)) {
                        ToastUntil.showShortToast(mContext, "请在WiFi环境下使用全景");
                    }else {
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Asks at most once per calendar day: if the stored "panoramaTime" equals today's yyyy-MM-dd
     * the intent starts directly; otherwise today is stored before the dialog shows, so even a
     * cancel counts as today's prompt.
     */
    private void showPanoramaDialog(final Intent intent) {
        final JxShareUtils shareUtils = new JxShareUtils(mContext);
        String panoramaTime = shareUtils.getStringForShare("config", "panoramaTime");
        String nowTime = DateUtils.getNowTime("yyyy-MM-dd");
        if (!TextUtils.isEmpty(panoramaTime) && nowTime.equals(panoramaTime)) {
            mContext.startActivity(intent);
        } else {
            shareUtils.setStringForShare("config", "panoramaTime", nowTime);
            final JxTipDialog dialog = new JxTipDialog(mContext);
            dialog.setStrCancel("取消");
            dialog.setMessage("当前手机无wifi，会浪费大量流量，是否继续？");
            dialog.setStrOk("观看");
            dialog.setPositiveButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(intent);
                    dialog.dismiss();
                }
            });
            dialog.setNegativeButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private void setBack(int position, ViewHolder hold) {
        String selection = "";
        // Builds the WHERE clause from three conditions, e.g. "houseType =  1 AND type = 1 AND id
        // = 42": houseType 1 or 2 by selecttype, type 1 when a user id exists else 0, then the
        // item id.
        if (new JxShareUtils(mContext).getStringForShare("selecttype", "selecttype").equals("1")) {
            selection = selection + "houseType =  1 ";
        } else {
            selection = selection + "houseType = 2 ";
        }
        selection = selection + "AND ";
        if (JxStringUtils.isNullOrEmpty(JxUserInfoUtil.getUserId(mContext))) {
            selection = selection + "type = 0";
        } else {
            selection = selection + "type = 1";
        }
        selection = selection + " AND id = " + mData.get(position).id;
        // The database is opened, queried and closed on each bind, on whichever thread calls
        // getView.
        mDao.startReadableDatabase(false);
        mDao.queryCount(selection, null);
        newList = mDao.queryList(selection, null);
        mDao.closeDatabase(false);
        // Any matching history row marks the house as viewed (underline color); no rows or a null
        // result gives the select color.
        if (newList != null && newList.size() > 0) {
            // 已查看
            hold.itemsTitle.setTextColor(mContext.getResources().getColor(R.color.underline));
        } else {
            hold.itemsTitle.setTextColor(mContext.getResources().getColor(R.color.select));
        }
    }

    /**
     * 下载网络图片,宽400，高度为auto
     *
     * @param itemImage
     * @param url
     */
    private void downloadImage(final ImageView itemImage, String url) {
        // Requests the image at most 400 px wide with no height limit (maxHeight 0), so Volley
        // scales the height to keep the aspect ratio; on failure the placeholder is shown.
        ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                itemImage.setImageBitmap(response);
            }
        }, 400, 0, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                itemImage.setImageResource(R.drawable.default_640_420);
            }
        });
        // The request is tagged with its URL, so it can be cancelled through the queue by that
        // tag.
        request.setTag(url);
        request.setShouldCache(true);
        VolleyTool.getInstance(mContext).getmRequestQueue().add(request);
    }

    class ViewHolder {
        ImageView itemsIcon;
        TextView itemsTitle;
        TextView itemsTextFloor;
        TextView itemsTextRoom;
        TextView itemsTextPrice;
        TextView itemsTextZjfei;
        /**
         * Exactly three tag slots, filled from mTo[6] to mTo[8].
         */
        private TextView[] mTextViewTs = new TextView[3];
        ImageView mImageViewLocation;
        TextView mTextViewCharge;
        LinearLayout mLinearLayoutQuanjinEnter;
        RelativeLayout itemRoot;
        LinearLayout itemsLinearLayoutZjfei;
    }
}
