/*
 * Shows a map centred on a point passed in the intent as "lat" and "lng" strings, and runs nearby
 * keyword searches around that point, one keyword per category button. A category tap restores the
 * previous category's icon (chosen by the old poiSearchType), highlights the new one and calls
 * doSearchQuery. Results arrive asynchronously in onGetPoiResult, which clears the map and draws a
 * "location" marker plus one marker per result, titled "address,name". onMarkerClick splits that
 * title back into the bottom name and address texts and swaps icons so that only the last tapped
 * result marker stands out. The map view and the search object follow the activity lifecycle
 * through onResume, onPause and onDestroy.
 */
package com.jx.zhagen.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.jx.zhagen.R;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxShareUtils;
import com.jx.zhagen.utils.JxStringUtils;

import java.util.List;

public class JxAroundPoiBaiduActivity extends BaseActivity implements View.OnClickListener, BaiduMap.OnMarkerClickListener, OnGetPoiSearchResultListener {
    private static final String TAG = "JxAroundPoiActivity";
    private PoiSearch mPoiSearch = null;
    private SuggestionSearch mSuggestionSearch = null;
    private BaiduMap mBaiduMap = null;
    private ProgressDialog progDialog = null;
    /**
     * Latitude goes in LOCATION_X and longitude in LOCATION_Y; every LatLng below is built with X
     * first, then Y, in that order.
     */
    double LOCATION_X;// 地点纬度
    double LOCATION_Y;// 地点经度
    /**
     * Keyword of the selected category. resetImageView reads it to find the icon to restore, so
     * each click must call resetImageView before overwriting it. It starts empty, so the first
     * reset changes no icon.
     */
    String poiSearchType = "";

    MapView jxMap = null;

    private ImageView iv_to_loupan;
    private ImageView iv_logo_iszf;
    private TextView tv_name;
    private TextView tv_address;

    private int currentTag = 0;
    private int toTag = 0;

    private RelativeLayout rl_poi_shopping;
    private RelativeLayout rl_poi_school;
    private RelativeLayout rl_poi_bus;
    private RelativeLayout rl_poi_subway;
    private RelativeLayout rl_poi_bank;
    private RelativeLayout rl_poi_hospital;
    private RelativeLayout rl_poi_house;
    private ImageView iv_poi_shop;
    private ImageView iv_poi_school;
    private ImageView iv_poi_bus;
    private ImageView iv_poi_subway;
    private ImageView iv_poi_bank;
    private ImageView iv_poi_hospital;
    private ImageView iv_poi_house;

    private Marker locationMarker;
    private List<PoiInfo> poiItems;
    private int position_one;
    private int esfFlag;
    /**
     * Result marker currently shown with the highlighted icon. It gets the "read" icon when
     * another marker is tapped, and it is set back to null when the location marker is tapped.
     */
    Marker detailMarker;
    LinearLayout ll_back;
    String mCommunityAddress;
    String mCommuniyName;
    PoiOverlay poiOverlay;
    JxShareUtils mJxShareUtils;
    private DisplayMetrics metrics;
    boolean isESF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_poi);
        jxMap = (MapView) findViewById(R.id.jxMap);

        // The listener is set before any search is started, so every list result reaches
        // onGetPoiResult and every detail result reaches onGetPoiDetailResult.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        mBaiduMap = jxMap.getMap();
        // Double.valueOf throws NumberFormatException on a non-numeric extra and
        // NullPointerException when the extra is absent, so callers must always pass both
        // coordinates as strings.
        LOCATION_X = Double.valueOf(getIntent().getStringExtra("lat"));// 小区所在纬度
        LOCATION_Y = Double.valueOf(getIntent().getStringExtra("lng"));// 小区所在经度
        JxLogUtil.e("info", "LOCATION_X----" + LOCATION_X);
        JxLogUtil.e("info", "LOCATION_Y----" + LOCATION_Y);
        mCommuniyName = getIntent().getStringExtra("communityName");// 小区名称
        mCommunityAddress = getIntent().getStringExtra("communityAddress");// 小区地址
        // The name and address are read before initWidget, which shows them. initWidget must run
        // before initData, because initData registers listeners on the views it finds.
        initWidget();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the search object. Any result still pending after this point is not delivered
        // to the listener.
        mPoiSearch.destroy();
        jxMap.onDestroy();
    }

    private void initData() {
        mJxShareUtils = new JxShareUtils(this);
        esfFlag = 1;
        JxLogUtil.e("info", "aaaaaaaaa----" + esfFlag);
        if (esfFlag == 1) {
            isESF = true;
        }
        else {
            isESF = false;
        }
        LatLng ll = new LatLng(LOCATION_X, LOCATION_Y);
        // 把地图中心移到小区位置
        MapStatus mMapStatus = new MapStatus.Builder(mBaiduMap.getMapStatus()).target(ll).zoom(17).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.animateMapStatus(mMapStatusUpdate);
        // The built-in zoom buttons are hidden. Returning to the base point is done through
        // iv_logo_iszf instead.
        jxMap.showZoomControls(false);
        registerlistener();
        // poiSearchType is still empty here, so this reset changes nothing. The screen then opens
        // with the bus row highlighted and runs the same first search as a tap on that row.
        resetImageView();
        iv_poi_bus.setImageResource(R.drawable.mapdetail_icon_traffic_c);
        poiSearchType = "\u516c\u4ea4";
        doSearchQuery(poiSearchType);
    }

    private void registerlistener() {
        rl_poi_school.setOnClickListener(this);
        rl_poi_bus.setOnClickListener(this);
        rl_poi_subway.setOnClickListener(this);
        rl_poi_bank.setOnClickListener(this);
        rl_poi_hospital.setOnClickListener(this);
        rl_poi_shopping.setOnClickListener(this);
        mBaiduMap.setOnMarkerClickListener(this);
        iv_logo_iszf.setOnClickListener(this);
        ll_back.setOnClickListener(this);

    }

    private void initWidget() {
        iv_logo_iszf = (ImageView) findViewById(R.id.iv_logo_iszf);
        rl_poi_shopping = (RelativeLayout) findViewById(R.id.rl_poi_shopping);
        rl_poi_school = (RelativeLayout) findViewById(R.id.rl_poi_school);
        rl_poi_bus = (RelativeLayout) findViewById(R.id.rl_poi_bus);
        rl_poi_subway = (RelativeLayout) findViewById(R.id.rl_poi_subway);
        rl_poi_bank = (RelativeLayout) findViewById(R.id.rl_poi_bank);
        rl_poi_hospital = (RelativeLayout) findViewById(R.id.rl_poi_hospital);

        iv_poi_shop = (ImageView) findViewById(R.id.iv_poi_shopping);
        iv_poi_school = (ImageView) findViewById(R.id.iv_poi_school);
        iv_poi_bus = (ImageView) findViewById(R.id.iv_poi_bus);
        iv_poi_subway = (ImageView) findViewById(R.id.iv_poi_subway);
        iv_poi_bank = (ImageView) findViewById(R.id.iv_poi_bank);
        iv_poi_hospital = (ImageView) findViewById(R.id.iv_poi_hospital);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_address = (TextView) findViewById(R.id.tv_address);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);

        if (!JxStringUtils.isNullOrEmpty(mCommuniyName)) {
            tv_name.setText(mCommuniyName);
        }
        if (!JxStringUtils.isNullOrEmpty(mCommunityAddress)) {
            tv_address.setText(mCommunityAddress);
        }
    }

    /**
     * Converts dp to pixels using the screen density and rounds by adding 0.5 before the int cast
     * truncates. For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // Each category case follows the same order: reset the old icon while poiSearchType still
        // holds the old keyword, highlight the new icon, store the new keyword, then search.
        // Swapping these steps would leave two rows highlighted.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_poi_bus:
                toTag = 0;
                currentTag = 0;
                resetImageView();
                iv_poi_bus.setImageResource(R.drawable.mapdetail_icon_traffic_c);
                poiSearchType = "\u516c\u4ea4";
                doSearchQuery(poiSearchType);
                break;
            case R.id.rl_poi_school:
                toTag = 1;
                currentTag = 1;
                resetImageView();
                iv_poi_school.setImageResource(R.drawable.mapdetail_icon_school_c);
                poiSearchType = "\u5b66\u6821";
                doSearchQuery(poiSearchType);
                break;
            case R.id.rl_poi_hospital:
                toTag = 2;
                currentTag = 2;
                resetImageView();
                iv_poi_hospital.setImageResource(R.drawable.mapdetail_icon_hospital_c);
                poiSearchType = "\u533b\u9662";
                doSearchQuery(poiSearchType);
                break;
            case R.id.rl_poi_shopping:
                toTag = 3;
                currentTag = 3;
                resetImageView();
                iv_poi_shop.setImageResource(R.drawable.mapdetail_icon_shopping_c);
                poiSearchType = "\u8d2d\u7269";
                doSearchQuery(poiSearchType);
                break;
            case R.id.rl_poi_bank:
                toTag = 4;
                currentTag = 4;
                resetImageView();
                iv_poi_bank.setImageResource(R.drawable.mapdetail_icon_bank_c);
                poiSearchType = "\u94f6\u884c";
                doSearchQuery(poiSearchType);
                break;
            // The subway row carries the entertainment category: its image gets the entertainment
            // icons, and the keyword it sends matches the one resetImageView pairs with
            // iv_poi_subway.
            case R.id.rl_poi_subway:
                toTag = 5;
                currentTag = 5;
                resetImageView();
                iv_poi_subway.setImageResource(R.drawable.mapdetail_icon_entertainment_c);
                poiSearchType = "\u5a31\u4e50";
                doSearchQuery(poiSearchType);
                break;
            // Pans back to the base point at zoom 17, the same as initData, without starting a new
            // search.
            case R.id.iv_logo_iszf:
                LatLng ll = new LatLng(LOCATION_X, LOCATION_Y);
                // 把地图中心移回小区位置
                MapStatus mMapStatus = new MapStatus.Builder(mBaiduMap.getMapStatus()).target(ll).zoom(17).build();
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                mBaiduMap.animateMapStatus(mMapStatusUpdate);
                break;
            default:
                break;
        }
    }

    /**
     * Matches the current keyword against the six category keywords and puts back the unselected
     * icon of the one that matches. An empty or unknown keyword leaves every icon as it is.
     */
    private void resetImageView() {
        if (poiSearchType.equals("\u5b66\u6821")) {
            iv_poi_school.setImageResource(R.drawable.mapdetail_icon_school);
        }
        else if (poiSearchType.equals("\u516c\u4ea4")) {
            iv_poi_bus.setImageResource(R.drawable.mapdetail_icon_traffic);
        }
        else if (poiSearchType.equals("\u5a31\u4e50")) {
            iv_poi_subway.setImageResource(R.drawable.mapdetail_icon_entertainment);
        }
        else if (poiSearchType.equals("\u94f6\u884c")) {
            iv_poi_bank.setImageResource(R.drawable.mapdetail_icon_bank);
        }
        else if (poiSearchType.equals("\u533b\u9662")) {
            iv_poi_hospital.setImageResource(R.drawable.mapdetail_icon_hospital);
        }
        else if (poiSearchType.equals("\u8d2d\u7269")) {
            iv_poi_shop.setImageResource(R.drawable.mapdetail_icon_shopping);
        }
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(String keyword) {
        // Asks for the first page (pageNum 0) of at most 20 matches within radius 2000 of the base
        // point. The answer comes later through onGetPoiResult. The base name and address are
        // restored so that text left over from a tapped marker is replaced.
        mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword(keyword).pageCapacity(20).pageNum(0).location(new LatLng(LOCATION_X, LOCATION_Y)).radius(2000));
        if (!JxStringUtils.isNullOrEmpty(mCommuniyName)) {
            tv_name.setText(mCommuniyName);
        }
        if (!JxStringUtils.isNullOrEmpty(mCommunityAddress)) {
            tv_address.setText(mCommunityAddress);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The title tells the marker kinds apart: "location" means the base point, and anything
        // else is a result title in the form "address,name".
        String addressInfo = marker.getTitle();
        LatLng latLng = marker.getPosition();
        // Only pans to the tapped marker. The current zoom is reused so the view does not zoom in
        // or out.
        MapStatus mMapStatus = new MapStatus.Builder(mBaiduMap.getMapStatus()).target(latLng).zoom(mBaiduMap.getMapStatus().zoom).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.animateMapStatus(mMapStatusUpdate);
        // Lifts the tapped marker above the others. The previously tapped marker is dropped back
        // to z-index 0 below.
        marker.setZIndex(15);
        if (!JxStringUtils.isNullOrEmpty(addressInfo) && addressInfo.equals("location")) {
            if (!JxStringUtils.isNullOrEmpty(mCommuniyName)) {
                tv_name.setText(mCommuniyName);
            }
            if (!JxStringUtils.isNullOrEmpty(mCommunityAddress)) {
                tv_address.setText(mCommunityAddress);
            }
            if (detailMarker != null) {
                detailMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.mapdetail_icon_label_read));
                detailMarker.setZIndex(0);
            }
            // After the base point is tapped, no result marker remains highlighted.
            detailMarker = null;
        }
        else {
            // 标题格式为 "地址,名称"
            String[] StringTemp = marker.getTitle().split(",(?=[^,]*$)", -1);
            if (!JxStringUtils.isNullOrEmpty(StringTemp[1])) {
                tv_name.setText(StringTemp[1]);
            }
            if (!JxStringUtils.isNullOrEmpty(StringTemp[0])) {
                tv_address.setText(StringTemp[0]);
            }
            // A previously tapped result marker gets the "read" icon to show it was visited. If
            // the previous marker was the base point, it keeps its own icon and only loses its
            // raised z-index.
            if (detailMarker != null && !detailMarker.getTitle().equals("location")) {
                detailMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.mapdetail_icon_label_read));
                detailMarker.setZIndex(0);
            }
            else if (detailMarker != null && detailMarker.getTitle().equals("location")) {
                detailMarker.setZIndex(0);
            }
            detailMarker = marker;
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.mapdetail_icon_label_c));
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        jxMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        jxMap.onPause();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

        // Answers the detail search started in MyPoiOverlay.onPoiClick. On any error code a fixed
        // message is shown; on success a toast shows "name: address".
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "\u62b1\u6b49\uff0c\u672a\u627e\u5230\u7ed3\u679c", Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(this, result.getName() + ": " + result.getAddress(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // When the result is null or nothing was found, the old markers are cleared and only the
        // base-point marker is drawn, so results from the previous category do not remain.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {

            mBaiduMap.clear();
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(LOCATION_X, LOCATION_Y)).icon(BitmapDescriptorFactory.fromResource(R.drawable.mapdetail_icon_location));
            // onMarkerClick relies on this exact title to recognise the base-point marker.
            markerOption.title("location");
            markerOption.perspective(true);
            markerOption.draggable(true);
            mBaiduMap.addOverlay(markerOption);
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            mBaiduMap.clear();
            PoiOverlay overlay = new MyPoiOverlay(mBaiduMap);
            overlay.setData(result);
            poiOverlay = new MyPoiOverlay(mBaiduMap);
            poiOverlay.removeFromMap();
            poiOverlay.addToMap();
            poiOverlay.zoomToSpan();
            // The base-point marker is added first. The same options object is then reused in the
            // loop, which overwrites its icon, title and position before each addOverlay call.
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(LOCATION_X, LOCATION_Y)).icon(BitmapDescriptorFactory.fromResource(R.drawable.mapdetail_icon_location));
            markerOption.title("location");
            markerOption.perspective(true);
            markerOption.draggable(true);
            mBaiduMap.addOverlay(markerOption);
            // A success result with no POI list leaves only the base-point marker on the map.
            if (result.getAllPoi() == null) {
                return;
            }
            for (int i = 0; i < result.getAllPoi().size(); i++) {
                PoiInfo tempPoiInfo = result.getAllPoi().get(i);
                markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.mapdetail_icon_label));
                // Builds the "address,name" title that onMarkerClick splits at the last comma.
                markerOption.title(tempPoiInfo.address + "," + tempPoiInfo.name);
                markerOption.position(tempPoiInfo.location);
                markerOption.perspective(true);
                markerOption.draggable(true);
                mBaiduMap.addOverlay(markerOption);
            }
            return;
        }
        // Builds the toast text from a fixed prefix, each suggested city followed by a comma, and
        // a fixed suffix. For cities X and Y this gives prefix + "X,Y," + suffix. Any other error
        // code leaves the map and the screen unchanged.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
            String strInfo = "\u5728";
            for (CityInfo cityInfo : result.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "\u627e\u5230\u7ed3\u679c";
            Toast.makeText(this, strInfo, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Overlay whose POI taps start a detail search for the tapped POI's uid; the answer arrives in
     * onGetPoiDetailResult. Every POI it draws uses the plain label icon.
     */
    class MyPoiOverlay extends PoiOverlay {

        public MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            // index is the position in the POI list of the result given to this overlay through
            // setData, and getPoiResult returns that result.
            PoiInfo poi = getPoiResult().getAllPoi().get(index);
            mPoiSearch.searchPoiDetail((new PoiDetailSearchOption()).poiUid(poi.uid));
            return true;
        }

        protected BitmapDescriptor getBitmapDescriptor(int index) {
            return BitmapDescriptorFactory.fromResource(R.drawable.mapdetail_icon_label);
        }
    }
}
