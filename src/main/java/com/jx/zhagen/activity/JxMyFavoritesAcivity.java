/*
 * Shows the user's favorites on two pages, one JxMyFavoritesFragment for type 1 (sell) and one for
 * type 3 (rent), switched by two tabs above a JxViewPager. Every onStart rebuilds both fragments
 * and the adapter after removing the previous fragments. It then returns to the last chosen page
 * and shows the login overlay when nobody is logged in. MyPagerAdapter does not let the pager host
 * fragments: it adds each fragment to the FragmentManager with no container and places the
 * fragment's view into the pager itself.
 */
package com.jx.zhagen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.fragment.JxMyFavoritesFragment;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.views.JxViewPager;

import java.util.ArrayList;
import java.util.List;

public class JxMyFavoritesAcivity extends BaseActivity implements View.OnClickListener {

    private TextView tabSellHouse, tabRentHouse;
    /**
     * Type values handed to each fragment in its "type" argument.
     */
    private final int SELL_HOUSE = 1;
    private final int RENT_HOUSE = 3;
    private ImageView titleLeft;
    private View unLogin;
    private Button btnLogin;
    private int type = SELL_HOUSE;
    private JxViewPager viewPager;
    private List<JxMyFavoritesFragment> fragmentList;
    /**
     * The page chosen by the tabs. It is kept across rebuilds so that initData reopens it.
     */
    private int currentItem = 0;
    private MyPagerAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorites);
        initViews();
        setListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilding on each start means that returning from the login screen recreates the pages
        // and rechecks the login overlay.
        initData();
    }

    private void initViews(){
        tabSellHouse = (TextView) getView(R.id.tab_sell_house);
        tabRentHouse = (TextView) getView(R.id.tab_rent_house);
        titleLeft = (ImageView) getView(R.id.btn_title_left);
        viewPager = (JxViewPager) getView(R.id.viewPager);
        unLogin = getView(R.id.view_unlogin);
        btnLogin = (Button) getView(R.id.btn_login);

        viewPager.setOffscreenPageLimit(0);
    }

    private void setListener(){
        tabSellHouse.setOnClickListener(this);
        tabRentHouse.setOnClickListener(this);
        titleLeft.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
    }


    private void initData(){

        // The fragments from the previous start are still added to the manager, so they are
        // removed before new ones are made. This commit is asynchronous; the
        // executePendingTransactions call in instantiateItem also flushes these removals.
        if (fragmentList != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (Fragment old : fragmentList) {
                ft.remove(old);
            }
            ft.commit();
        }
        fragmentList = new ArrayList<>();
        Bundle bundleSell = new Bundle();
        JxMyFavoritesFragment sellHouseFragment = new JxMyFavoritesFragment();
        bundleSell.putInt("type",SELL_HOUSE);
        sellHouseFragment.setArguments(bundleSell);
        fragmentList.add(sellHouseFragment);

        Bundle bundleRent = new Bundle();
        JxMyFavoritesFragment rentHouseFragment = new JxMyFavoritesFragment();
        bundleRent.putInt("type",RENT_HOUSE);
        rentHouseFragment.setArguments(bundleRent);
        fragmentList.add(rentHouseFragment);

        adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentItem);

        // The overlay covers the pages when logged out; the pages are built either way.
        unLogin.setVisibility(JxUserInfoUtil.isLogin(mContext)?View.GONE:View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_login:
                startActivity(new Intent(mContext, JxLoginAndRegActivity.class));
                break;
            case R.id.tab_sell_house:
                // A tab tap recolors both labels, switches the page and remembers it in
                // currentItem.
                tabSellHouse.setTextColor(getResources().getColor(R.color.green));
                tabRentHouse.setTextColor(getResources().getColor(R.color.black_title));
                fragmentsUpdateFlag[0] = true;
                viewPager.setCurrentItem(0);
                currentItem = 0;
                break;
            case R.id.tab_rent_house:
                tabRentHouse.setTextColor(getResources().getColor(R.color.green));
                tabSellHouse.setTextColor(getResources().getColor(R.color.black_title));
                viewPager.setCurrentItem(1);
                fragmentsUpdateFlag[1] = true;
                currentItem = 1;
                break;
        }
    }

    /**
     * One entry per page by position, 0 for sell and 1 for rent; each tab handler sets the entry
     * for its page.
     */
    boolean[] fragmentsUpdateFlag = new boolean[2];


    /**
     * Each page is the fragment's root view, and that view is also the object returned from
     * instantiateItem, so isViewFromObject is an identity check.
     */
    class MyPagerAdapter extends PagerAdapter {

        FragmentManager fm;

        public MyPagerAdapter(FragmentManager fm) {
            this.fm = fm;
        }

        @Override
        public int getCount() {
            // This is two after initData, which adds both fragments before creating the adapter.
            return fragmentList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Only the view is detached; the fragment stays added, so a later instantiateItem
            // reuses it and re-attaches the same view.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fragment not yet added is added with no container and a tag of its class name. The
            // pending transactions then run at once, so its view exists before getView() is used
            // below.
            Fragment fragment = fragmentList.get(position);
             if (!fragment.isAdded()) {
                 FragmentTransaction ft = fm.beginTransaction();
                ft.add(fragment, fragment.getClass().getSimpleName());
                ft.commit();

            /**
             * 在用FragmentTransaction.commit()方法提交FragmentTransaction对象后
             * 会在进程的主线程中，用异步的方式来执行。
             * 如果想要立即执行这个等待中的操作，就要调用这个方法（只能在主线程中调用）。
             * 要注意的是，所有的回调和相关的行为都会在这个调用中被执行完成，因此要仔细确认这个方法的调用位置。
             */
                 fm.executePendingTransactions();
             }

            // A fragment that is already added is not added again, and its view is put back only
            // when it has been detached from the pager.
            if (fragment.getView().getParent() == null) {
                container.addView(fragment.getView());
            }

            // The view itself is the page key passed back to isViewFromObject and destroyItem.
            return fragment.getView();
        }
    }

}
