/*
 * Feeds a gallery-style list of house photo paths, capped at eight, where only the first entry
 * becomes an image request and may carry a panorama button. Each row is sized to the screen width
 * with a 5:3 shape. Clicking the button checks connectivity and a Wi-Fi-only setting before it
 * opens the panorama screen with the house id given through setId. A private helper offers a
 * once-per-day confirmation dialog before it starts a given intent.
 */
package com.jx.zhagen.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jx.zhagen.R;
import com.jx.zhagen.activity.JxPanoramaActivity;
import com.jx.zhagen.utils.DateUtils;
import com.jx.zhagen.utils.JxImageLoaderUtil;
import com.jx.zhagen.utils.JxLocalSharedFileUtils;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxNetUtils;
import com.jx.zhagen.utils.JxShareUtils;
import com.jx.zhagen.utils.JxStringUtils;
import com.jx.zhagen.utils.ToastUntil;
import com.jx.zhagen.utils.UMengStatistics;
import com.jx.zhagen.views.JxTipDialog;

import java.net.URLEncoder;

public class JxGalleryAdapter extends BaseAdapter {

    private Context mContext;
    private String[] mData;
    private int width;
    private int height;
    private JxImageLoaderUtil mAbImageDownloader;

    private boolean isShowSee;//是否显示看房按钮

    private String id;//房源id

    /**
     * Keeps at most the first eight paths. Longer input is copied into a new eight-slot array,
     * while shorter input is held by reference, so later changes to the caller's array show
     * through. The context must be an Activity because it is cast to get the screen width.
     */
    public JxGalleryAdapter(Context context, String[] data) {
        mContext = context;
        if (data.length > 8) {
            mData = new String[8];
            for (int i = 0; i < 8; i++) {
                mData[i] = data[i];
            }
        } else {
            mData = data;
        }
        width = JxStringUtils.getScreenWidth((Activity) mContext);
        // Height is three fifths of the width with integer division, e.g. 1080 gives 648.
        height = width * 3 / 5;
        mAbImageDownloader = new JxImageLoaderUtil(mContext, true);
    }

    @Override
    public int getCount() {
        return mData.length;
    }

    @Override
    public Object getItem(int arg0) {
        return mData[arg0];
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.jx_zhagen_fragment_housedetail_pic, null);
            holder = new ViewHolder();
            holder.itemsIcon = (ImageView) convertView.findViewById(R.id.itemsIcon);
            holder.itemsIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.seeHouseFl = (FrameLayout) convertView.findViewById(R.id.seeHouseFl);
            holder.itemsIcon.getLayoutParams().width = width;
            holder.itemsIcon.getLayoutParams().height = holder.seeHouseFl.getLayoutParams().height = height;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // When the button is turned off, its visibility is left as the layout or an earlier bind
        // set it.
        if (isShowSee) {
            if (position == 0) {
                holder.seeHouseFl.setVisibility(View.VISIBLE);
                holder.seeHouseFl.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (!JxNetUtils.isConnected(mContext)) {
                            ToastUntil.showShortToast(mContext, "无网络，请检查网络设置");
                        } else {
                            UMengStatistics.clickEvent(mContext,
                                    mContext.getString(R.string.jx_house_detail_activity_8));
                            Intent intent = new Intent(mContext, JxPanoramaActivity.class);
                            // The id field is read when the click happens, so a setId call made
                            // after binding still applies.
                            intent.putExtra("id", id);
                            // With the Wi-Fi-only setting on and no Wi-Fi connection only a toast
                            // is shown; otherwise the panorama screen starts at once.
                            if (JxLocalSharedFileUtils.getSettingWifiSwitch(mContext)
                                    && !JxNetUtils.isWifi(mContext)) {
                                ToastUntil.showShortToast(mContext, "请在WiFi环境下使用全景");
                            } else {
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
            } else {
                holder.seeHouseFl.setVisibility(View.GONE);
            }
        }
        // Only the first entry loads an image; every other row only records its position as the
        // image view's tag.
        if (position == 0) {
            // Strips backslashes, square brackets and double quotes, so a value such as
            // ["\/a\/b.jpg"] becomes /a/b.jpg.
            String url = mData[position].replace("\\", "").replace("[", "").replace("]", "").replace("\"", "");
            // Each code point from 19968 to 171941 is replaced everywhere it occurs by its
            // URLEncoder form, which the one-argument call builds with the platform default
            // charset.
            for (int i = 0; i <url.length(); i++) {
                int v= url.codePointAt(i);
                if (v>=19968&&v<=171941){
                    String c = url.substring(i,i+Character.charCount(v));
                    url=url.replace(c,URLEncoder.encode(c));
                }
            }
            String imageUrl = "http://images.housing.example"+url;
            // Nothing is requested when cleaning leaves an empty path.
            if (!JxStringUtils.isNullOrEmpty(url)) {
                JxLogUtil.d("dev.log", "image url ..:" + imageUrl);
                mAbImageDownloader.DisplayImage(imageUrl, holder.itemsIcon, true,null);
            }
        } else {
            holder.itemsIcon.setTag(position);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView itemsIcon;//图片
        FrameLayout seeHouseFl;//看房按钮
    }

    /**
     * Takes effect only on rows bound after the call.
     */
    public void setShowSee(boolean isShowSee) {
        this.isShowSee = isShowSee;
    }

    /**
     * Shows the confirmation at most once per calendar day. Today's date as yyyy-MM-dd is stored
     * under config/panoramaTime before the dialog appears, so cancelling still suppresses it until
     * the date changes, and any later call on the same day starts the intent directly.
     */
    private void showPanoramaDialog(final Intent intent) {
        JxShareUtils shareUtils=new JxShareUtils(mContext);
        String panoramaTime= shareUtils.getStringForShare("config", "panoramaTime");
        String nowTime= DateUtils.getNowTime("yyyy-MM-dd");
        if(TextUtils.isEmpty(panoramaTime)||!nowTime.equals(panoramaTime)){
            shareUtils.setStringForShare("config","panoramaTime",nowTime);
            final JxTipDialog dialog=new JxTipDialog(mContext);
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
        }else{
            mContext.startActivity(intent);
        }
    }

    public void setId(String id) {
        this.id = id;
    }
}
