/*
 * Shows the flight order list as two tabs, both OrderListNewFragment, under a header chosen by the
 * intent's "type" extra. The fields type and screenWidth, set in initLocalData, feed the steps in
 * initContentView. Those steps bind the views, size the underline to half the screen and build the
 * tabs. Tab changes report an analytics spot event and may broadcast a reload request; page
 * scrolls slide the underline. A click on common_head_ok broadcasts a logout while a user is
 * logged in.
 */
package com.velralio.flight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.base.widget.navigationbar.NavigationBarView;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.fragment.OrderListNewFragment;
import com.velralio.flight.utils.Utils;
import com.velralio.myelong.usermanager.User;

/**
 * @function 订单列表
 */
public class FlightOrderListNewActivity extends BaseVolleyActivity implements
        NavigationBarView.OnTabChangeListener, NavigationBarView.OnPageScrollListener {

    @Bind(R.id.lineIndicator)
    View lineIndicator;

    @Bind(R.id.tabHost)
    NavigationBarView tabHost;

    private int type;

    private int screenWidth;

    @Override
    protected synchronized void initLocalData(Bundle savedInstanceState) {
        super.initLocalData(savedInstanceState);
        // A missing extra gives 0, which initHeader maps to the all-orders title; the same value
        // is passed on to both tab fragments.
        type = getIntent().getIntExtra("type", 0);
        screenWidth = Utils.getScreenWidth(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_flight_order_list_new);
        // Binding must come after setContentView so the views exist, and before the init calls
        // below, which dereference lineIndicator and tabHost.
        ButterKnife.bind(this);
        initHeader();
        initTabLineWidth();
        initTabHost();

        EventReportTools.sendPageOpenEvent("FlightOrderListPage");
    }

    /**
     * Exactly two tabs are added, so the underline spans half the screen; for example, a width of
     * 1080 gives 540.
     */
    private void initTabLineWidth() {
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) lineIndicator
                .getLayoutParams();
        param.width = screenWidth / 2;
        lineIndicator.setLayoutParams(param);
    }

    private void initHeader() {
        String title;
        switch (type) {
            case 1:
                title = getString(R.string.order_list_domestic_title);
                break;

            case 2:
                title = getString(R.string.order_list_global_title);
                break;

            default:
                title = getString(R.string.order_list_all_title);
                break;
        }
        setHeader(title);

        // The logout button label appears only when the caller passes hasLogout as true; it
        // defaults to false.
        boolean hasLogout = getIntent().getBooleanExtra("hasLogout", false);
        if (hasLogout) {
            setRightButton("退出登录");
        }
    }

    private void initTabHost() {
        tabHost.setSmoothly(true);

        // Both tabs carry the same type and differ only by subType, 0 for the first tab and 1 for
        // the second.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", type);
        bundle1.putInt("subType", 0);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", type);
        bundle2.putInt("subType", 1);

        tabHost.addTab(getString(R.string.order_list_tab1),
                OrderListNewFragment.class, bundle1);
        tabHost.addTab(getString(R.string.order_list_tab2),
                OrderListNewFragment.class, bundle2);

        tabHost.setup(getSupportFragmentManager());
        tabHost.setOnTabChangedListener(this);
        tabHost.setOnPageScrollListener(this);
        tabHost.setCurrentTab(0);
    }

    @Override
    public void onTabChanged(int index, String title) {

        switch (index) {
            case 0:
                EventReportTools.sendPageSpotEvent("FlightOrderListPage",
                        "FlightOrderListAll");
                break;
            case 1:
                EventReportTools.sendPageSpotEvent("FlightOrderListPage",
                        "FlightOrderListTravel");
                break;
        }

        // Only selecting the second tab sends the local "loadOrderListData" broadcast; index 0
        // sends none.
        if (index != 0) {
            Intent intent = new Intent("loadOrderListData");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }

    }

    @Override
    public void onPageScrolled(int index, float percent, int lineindex) {

        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) lineIndicator
                .getLayoutParams();
        // screenWidth / 2 is computed first in integer math, then half of lineindex is added. For
        // example, width 1080, index 1 and lineindex 200 give 540 + 100 = 640.
        param.leftMargin = screenWidth / 2 * index + (lineindex / 2);
        lineIndicator.setLayoutParams(param);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.common_head_ok:
                // If no user is logged in, the click does nothing beyond the base class handling.
                if (User.getInstance().isLogin()) {
                    sendLogoutIntent();
                }
                break;

        }

    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this app's process get
     * the logout action.
     */
    private void sendLogoutIntent() {
        Intent intent = new Intent();
        intent.setAction("com.tao.flight.broadcast.action.logout");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
