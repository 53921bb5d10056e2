/*
 * Shows a swipeable full-screen gallery of remote images, with one PhotoView page for each entry
 * of imagelist, a "n/total" title, and up to three section tabs that jump to their section and
 * highlight the current one. initData builds imagelist from the intent and installs ImageAdapter,
 * which creates each page and loads its image. The page listener reloads the selected page,
 * updates the counter and tab colours, and stores the position in which, which onResume applies
 * again. A touch on a page calls onGalleryTouch, which toggles the title bar 300 ms later through
 * handle, unless a page change in between has cleared isShowTitle.
 */
package com.jx.zhagen.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.utils.JxImageLoaderUtil;
import com.jx.zhagen.utils.JxStringUtils;
import com.jx.zhagen.views.PhotoView;

import java.net.URLEncoder;

/**
 * 图片浏览
 */
public class JxImageViewScanActivity extends BaseActivity implements PhotoView.PhotoViewListener {

    ViewPager gallery;

    ImageView imageSwitcher;

    private TextView tvHuXing, tvShiNei, tvXiaoQu;

    private ImageView jx_title_back_iv;

    private TextView jx_title_name;

    private View line1;

    private LinearLayout title;

    private JxImageLoaderUtil mAbImageDownloader = null;

    /**
     * Relative image paths, one per page. Its length is both the page count and the denominator of
     * the title counter.
     */
    private String[] imagelist;

    /**
     * Raw comma-joined list from the "imagelists" extra. It is split into imagelist only when the
     * caller is not the house detail screen.
     */
    private String imagelists;

    private Context context;

    /**
     * 当前的图片位置
     */
    protected int currentPosition;

    int width;

    int height;

    int imagePosition;

    /**
     * Index of the shown page. It starts from the "which" extra, is updated on every page
     * selection and is applied again in onResume.
     */
    private int which;

    /**
     * Set by a page touch and cleared by a page change. The delayed handler message only toggles
     * the title while this is true, so a swipe within 300 ms of a touch cancels the toggle.
     */
    private boolean isShowTitle;
    /**
     * Whether the title bar is currently shown. It starts true, is flipped by each delayed touch
     * message, and is forced false when a page is selected.
     */
    private boolean isTtouch = true;
    /**
     * First page of the HuXing section. Pages from 0 up to huIndex - 1 are highlighted as ShiNei.
     */
    private int huIndex;
    /**
     * First page of the XiaoQu section. It is tested before huIndex in onPageSelected, so it needs
     * to be at least huIndex for the middle tab to ever be highlighted.
     */
    private int quIndex;
    private static final String SplashScreen = "JxImageViewScan";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jx_zhagen_viewscan);
        context = this;
        // initView has to run before initData and registerListener, because both of them use the
        // views it looks up.
        initTitle();
        initView();
        initData();
        registerListener();
    }

    private void initTitle() {
    }

    /**
     * Takes one of two inputs. From the house detail ("houseDetail" true), "imagelist" is an array
     * with per-section lengths and section start indices. Otherwise "imagelists" is a comma-joined
     * string, in which case the tabs and line are hidden.
     */
    private void initData() {
        Intent intent = getIntent();
        which = intent.getIntExtra("which", 0);
        imagelists = intent.getStringExtra("imagelists");
        // The section lengths only decide which tabs are hidden: a section with zero images gets
        // no tab.
        if (intent.getBooleanExtra("houseDetail", false)) {
            imagelist = intent.getStringArrayExtra("imagelist");
            int hu = intent.getIntExtra("huLength", 0);
            int shi = intent.getIntExtra("shiLength", 0);
            int qu = intent.getIntExtra("quLength", 0);
            huIndex = intent.getIntExtra("huIndex", 0);
            quIndex = intent.getIntExtra("quIndex", 0);

            if (hu == 0){
                tvHuXing.setVisibility(View.GONE);
            }

            if (shi == 0) {
                tvShiNei.setVisibility(View.GONE);
            }

            if (qu == 0) {
                tvXiaoQu.setVisibility(View.GONE);
            }

            // This asks for the starting page before any adapter is set. onResume applies which
            // again once the adapter exists.
            gallery.setCurrentItem(which);
        } else {
            // Without house-detail sections, the divider and all three tabs are hidden.
            View line1 = findViewById(R.id.line1);
            line1.setVisibility(View.GONE);
            tvXiaoQu.setVisibility(View.GONE);
            tvShiNei.setVisibility(View.GONE);
            tvHuXing.setVisibility(View.GONE);
            // Example: "[\"/a.jpg\",\"/b.jpg\"]" splits into "[\"/a.jpg\"" and "\"/b.jpg\"]". The
            // brackets and quotes left on each piece are stripped when its URL is built.
            imagelist = imagelists.split(",");
        }
        mAbImageDownloader = new JxImageLoaderUtil(this);

        width = JxStringUtils.getScreenWidth(mContext);

        // Three fifths of the screen width, so a 1080 px wide screen gives 648.
        height = width * 3 / 5;

        if (imagelist != null && imagelist.length > 0) {
            // The adapter is installed only when there is at least one image.
            gallery.setAdapter(new ImageAdapter(this));
        }

        // Shows the 1-based position over the total, so which = 2 with 7 images gives "3/7".
        jx_title_name.setText("" + (which + 1) + "/" + imagelist.length);
    }

    private void registerListener() {
        /**
         * 页面监听
         */
        gallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * 当新的页面被选中时调用
             */
            @Override
            public void onPageSelected(int position) {
                // Selecting a page hides the title bar and clears isShowTitle, so a touch message
                // still pending from the previous page does nothing.
                isShowTitle=false;
                isTtouch=false;
                jx_title_back_iv.setVisibility(View.INVISIBLE);
                jx_title_name.setVisibility(View.INVISIBLE);
                line1.setVisibility(View.INVISIBLE);
                title.setVisibility(View.INVISIBLE);

                jx_title_name.setText("" + (position + 1) + "/"
                        + imagelist.length);
                // The tab is chosen by section start. With huIndex 5 and quIndex 8, pages 0-4
                // highlight ShiNei, pages 5-7 highlight HuXing and pages 8 and up highlight
                // XiaoQu.
                if (position >= quIndex){
                    tvHuXing.setTextColor(context.getResources().getColor(R.color.white));
                    tvShiNei.setTextColor(context.getResources().getColor(R.color.white));
                    tvXiaoQu.setTextColor(context.getResources().getColor(R.color.personal_orange));
                }else if (position >= huIndex){
                    tvShiNei.setTextColor(context.getResources().getColor(R.color.white));
                    tvHuXing.setTextColor(context.getResources().getColor(R.color.personal_orange));
                    tvXiaoQu.setTextColor(context.getResources().getColor(R.color.white));
                }else if (position >= 0){
                    tvShiNei.setTextColor(context.getResources().getColor(R.color.personal_orange));
                    tvHuXing.setTextColor(context.getResources().getColor(R.color.white));
                    tvXiaoQu.setTextColor(context.getResources().getColor(R.color.white));
                }
                // Strips backslashes, brackets and double quotes, so "[\"/a.jpg\"" becomes
                // "/a.jpg". ImageAdapter cleans entries the same way.
                String s = imagelist[position].replace("\\", "").replace("[", "").replace("]", "").replace("\"", "");
                // 对汉字做 URL 编码
                for (int i = 0; i < s.length(); i++) {
                    int code = s.codePointAt(i);
                    if (code >= 0x4E00 && code <= 0x29fa5) {
                        String c = s.substring(i, i + Character.charCount(code));
                        s = s.replace(c, URLEncoder.encode(c));
                    }

                }
                String url = "http://images.example" + s;
                // Reloads the selected image into its page only if that page is currently a child
                // of the pager. Otherwise findPage returns null and the page is left to
                // instantiateItem.
                PhotoView photoView = findPage(position);
                if (photoView != null) {
                    mAbImageDownloader.DisplayImage(url, photoView, true, null);
                }
                which = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Finds the live page for a position by the Integer tag that instantiateItem stores under
     * R.id.gallery. It returns null when the pager holds no child with that tag.
     */
    private PhotoView findPage(int position) {
        for (int i = 0; i < gallery.getChildCount(); i++) {
            View child = gallery.getChildAt(i);
            if (Integer.valueOf(position).equals(child.getTag(R.id.gallery))) {
                return (PhotoView) child;
            }
        }
        return null;
    }

    private void initView() {
        gallery = (ViewPager) findViewById(R.id.gallery);
        tvHuXing = (TextView) findViewById(R.id.tvHuXing);
        tvHuXing.setOnClickListener(onCliker);

        tvShiNei = (TextView) findViewById(R.id.tvShiNei);
        tvShiNei.setOnClickListener(onCliker);

        tvXiaoQu = (TextView) findViewById(R.id.tvXiaoQu);
        tvXiaoQu.setOnClickListener(onCliker);
       jx_title_back_iv = (ImageView)findViewById(R.id.jxImageTitleBack);
        jx_title_back_iv.setOnClickListener(onCliker);

        jx_title_name = (TextView)findViewById(R.id.jxImageTitleText);
       line1 = findViewById(R.id.line1);
       title = (LinearLayout) findViewById(R.id.title);
    }

    /**
     * Back closes the screen, and each tab jumps to the first page of its section: ShiNei to 0,
     * HuXing to huIndex, XiaoQu to quIndex. When the page actually changes, onPageSelected also
     * runs and applies the same colours from the new position.
     */
    View.OnClickListener onCliker = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.jxImageTitleBack:
                    finish();
                    break;
                case R.id.tvHuXing:
                    gallery.setCurrentItem(huIndex);
                    tvShiNei.setTextColor(context.getResources().getColor(R.color.white));
                    tvHuXing.setTextColor(context.getResources().getColor(R.color.personal_orange));
                    tvXiaoQu.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case R.id.tvShiNei:
                    gallery.setCurrentItem(0);
                    tvShiNei.setTextColor(context.getResources().getColor(R.color.personal_orange));
                    tvHuXing.setTextColor(context.getResources().getColor(R.color.white));
                    tvXiaoQu.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case R.id.tvXiaoQu:
                    gallery.setCurrentItem(quIndex);
                    tvHuXing.setTextColor(context.getResources().getColor(R.color.white));
                    tvShiNei.setTextColor(context.getResources().getColor(R.color.white));
                    tvXiaoQu.setTextColor(context.getResources().getColor(R.color.personal_orange));
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Message 0 comes from onGalleryTouch. It flips isTtouch and shows or hides the back button,
     * counter, divider and title bar together, but only while isShowTitle is still set.
     */
    public Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (isShowTitle) {
                        isTtouch = !isTtouch;
                        if (isTtouch) {
                            jx_title_back_iv.setVisibility(View.VISIBLE);
                            jx_title_name.setVisibility(View.VISIBLE);
                            line1.setVisibility(View.VISIBLE);
                            title.setVisibility(View.VISIBLE);
                        } else {
                            jx_title_back_iv.setVisibility(View.INVISIBLE);
                            jx_title_name.setVisibility(View.INVISIBLE);
                            line1.setVisibility(View.INVISIBLE);
                            title.setVisibility(View.INVISIBLE);
                        }
                    }

                    break;

                default:
                    break;
            }
        }
    };

    /**
     *
     *         ImageView适配器
     *
     */
    class ImageAdapter extends PagerAdapter {

        public ImageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return imagelist.length;
        }

        private Context context;

        /**
         * Create the page for the given position. The adapter is responsible for
         * adding the view to the container given here, although it only must ensure
         * this is done by the time it returns from finishUpdate(android.view.ViewGroup).
         *
         * @param container The containing View in which the page will be shown.
         * @param position  The page position to be instantiated.
         * @return Returns the PhotoView representing the new page.
         */
        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            final PhotoView photoView = new PhotoView(container.getContext());
            photoView.setPhotoViewListener(JxImageViewScanActivity.this);
            // findPage uses this tag to look up the page for a position.
            photoView.setTag(R.id.gallery, position);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            String url = imagelist[position].replace("\\", "").replace("[", "").replace("]", "").replace("\"", "");

            for (int i = 0; i < url.length(); i++) {
                int code = url.codePointAt(i);
                if (code >= 0x4E00 && code <= 0x29fa5) {
                    String c = url.substring(i, i + Character.charCount(code));
                    url = url.replace(c, URLEncoder.encode(c));
                }
            }
            photoView.setAdjustViewBounds(true);

            String urlPath = "http://images.example" + url;

            mAbImageDownloader.DisplayImage(urlPath, photoView, true, null);
            // If DisplayImage has not put a drawable on the view by the time it returns, a default
            // image is shown in its place.
            if (photoView.getDrawable() == null) {
                photoView.setImageResource(R.drawable.houser_detail_default);
            }

            return photoView;
        }
        /**
         * Remove a page for the given position. The adapter is responsible
         * for removing the view from its container, although it only must ensure
         * this is done by the time it returns from finishUpdate(android.view.ViewGroup).
         *
         * @param container The containing View from which the page will be removed.
         * @param position  The page position to be removed.
         * @param object    The same object that was returned by
         *                  instantiateItem(android.view.View, int).
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
        /**
         * Determines whether a page View is associated with a specific key object
         * as returned by instantiateItem(ViewGroup, int). This method is
         * required for a PagerAdapter to function properly.
         *
         * @param view   Page View to check for association with <code>object</code>
         * @param object Object to check for association with <code>view</code>
         * @return true if <code>view</code> is associated with the key object <code>object</code>
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the last shown page. On first start this runs after onCreate, so the adapter is
        // set by then.
        gallery.setCurrentItem(which);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    int mode = NONE;
    float oldDist;
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF start = new PointF();
    PointF mid = new PointF();

    @Override
    public void onGalleryTouch() {
        // Marks the touch as valid and sends message 0 to handle 300 ms later. A page selected
        // before then clears isShowTitle, and the toggle is skipped.
        isShowTitle=true;
        Message message=new Message();
        message.what=0;
        handle.sendMessageDelayed(message,300);
    }
}
