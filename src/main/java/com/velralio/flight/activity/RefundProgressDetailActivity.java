/*
 * Shows the refund progress of one order as a list. It reads the order number from the launching
 * intent, asks the server for that order's refund details and fills a list the adapter already
 * displays. The list object made in initLocalData is handed to the adapter in initContentView.
 * Later results are cleared and refilled into that same object, so notifyDataSetChanged is enough
 * to redraw. onTaskReady shows the progress overlay when the request starts, onTaskPost hides it
 * on a usable result or a parse failure, and onTaskError toasts and closes the screen.
 */
package com.velralio.flight.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.adapter.RefundDetailAdapter;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.entity.request.GetRefundDetailReq;
import com.velralio.flight.entity.response.GetRefundDetailAppResp;
import com.velralio.flight.entity.response.RefundBaseAppInfo;
import com.velralio.flight.interfaces.OnNetworkErrorListener;
import com.velralio.flight.utils.ToastUtils;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.ArrayList;

public class RefundProgressDetailActivity extends BaseVolleyActivity implements OnNetworkErrorListener
{

    @Bind(R.id.content_listView)
    ListView contentListView;

    private ArrayList<RefundBaseAppInfo> refundBaseAppInfos;

    private String orderNo;

    @Bind(R.id.progressbar_flight_order_list)
    FrameLayout progressbarFlightOrderList;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The request is sent right away with orderNo. initLocalData must already have read it
        // from the intent, or the request carries a null order number.
        getData();
        
    }
    
    /**
     * 获取数据
     */
    private void getData()
    {
        GetRefundDetailReq refundDetailReq = new GetRefundDetailReq();
        refundDetailReq.orderNo = orderNo;
        requestHttp(refundDetailReq, MyElongAPI.GET_REFUND_DETAIL, StringResponse.class, false);
    }

    @Override
    protected synchronized void initLocalData(Bundle savedInstanceState)
    {
        super.initLocalData(savedInstanceState);

        // Created once and never replaced. The adapter keeps this reference, so results must
        // change its contents rather than assign a new list.
        refundBaseAppInfos = new ArrayList<RefundBaseAppInfo>();
        // Null when the intent has no "orderNo" extra.
        orderNo = getIntent().getStringExtra("orderNo");
    }

    private RefundDetailAdapter adapter;

    @Override
    protected void initContentView()
    {
        setContentView(R.layout.act_flight_refund_progress_detail);
        // Must come before contentListView is used below, since the field stays null until
        // binding.
        ButterKnife.bind(this);
        setHeader("退票详情");
        
        adapter = new RefundDetailAdapter(this);
        adapter.setItems(refundBaseAppInfos);
        contentListView.setAdapter(adapter);
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response)
    {
        super.onTaskPost(request, response);

        // Nothing further happens when no JSON object can be parsed, so the overlay stays as it
        // is.
        JSONObject jsonObject = parseResult(response);
        if (jsonObject == null)
            return;

        // The request's husky tag tells which API call this response answers.
        MyElongAPI api = (MyElongAPI) request.getRequestOption().getHusky();
        switch (api)
        {
            case GET_REFUND_DETAIL:
                // Passes this activity as the error listener, so a rejected response can lead to
                // onNetWorkError below.
                if (checkNetworkResponse(jsonObject, this))
                {
                    try
                    {
                        GetRefundDetailAppResp refundBaseAppInfosResult = (GetRefundDetailAppResp) JSON.parseObject(jsonObject.toString(),
                                GetRefundDetailAppResp.class);
                        // A missing or empty list changes nothing: the overlay stays visible and
                        // the old rows remain.
                        if (refundBaseAppInfosResult != null
                            && refundBaseAppInfosResult.refundBaseAppInfoList != null
                            && !refundBaseAppInfosResult.refundBaseAppInfoList.isEmpty())
                        {
                            progressbarFlightOrderList.setVisibility(View.GONE);
                            refundBaseAppInfos.clear();
                            refundBaseAppInfos.addAll(refundBaseAppInfosResult.refundBaseAppInfoList);
                            // addAll copied the same object references into refundBaseAppInfos, so
                            // flagging the last response entry also flags the last shown row. With
                            // three entries, index 2 gets isOpen = true before the adapter
                            // redraws.
                            refundBaseAppInfosResult.refundBaseAppInfoList.get(refundBaseAppInfosResult.refundBaseAppInfoList.size()-1).isOpen = true;
                            adapter.notifyDataSetChanged();
                        }
                    }
                    catch (Exception e)
                    {
                        // Any exception while parsing or copying still hides the overlay, so the
                        // screen does not spin forever.
                        progressbarFlightOrderList.setVisibility(View.GONE);
                        ToastUtils.showToast(this, "数据加载失败！");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTaskReady(ElongRequest request)
    {
        super.onTaskReady(request);
        MyElongAPI api = (MyElongAPI) request.getRequestOption().getHusky();
        switch (api)
        {
            case GET_REFUND_DETAIL:
                // Hidden again only when a non-empty list arrives or the list fails to parse.
                progressbarFlightOrderList.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError ex)
    {
        super.onTaskError(request, ex);
        // Only a failed refund-detail request closes the screen; failures of other calls just go
        // to the base class.
        if (request.getRequestOption().getHusky() == MyElongAPI.GET_REFUND_DETAIL)
        {
            ToastUtils.showToast(this, "网络错误！");
            finish();
        }
    }

    @Override
    public void onNetWorkError(Object... params)
    {
        // Reached through checkNetworkResponse when the server reports an error; the screen is
        // left through back().
        back();

    }

}
