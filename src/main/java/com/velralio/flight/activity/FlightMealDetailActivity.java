/*
 * Shows one product from an order's brief info, a meal on screen. Content setup binds the views,
 * builds the image options and sends a request carrying the orderId and qrcode extras from the
 * launching intent. onTaskPost parses the reply and fills the text views and image from the first
 * product in the list. A cancelled request, a request error or a network error shows a toast and
 * closes the activity.
 */
package com.velralio.flight.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.flight.R;
import com.velralio.flight.base.activity.BaseVolleyActivity;
import com.velralio.flight.constants.MyElongAPI;
import com.velralio.flight.entity.request.GetOrderBriefInfoReq;
import com.velralio.flight.entity.response.GetOrderBriefInfoResp;
import com.velralio.flight.entity.response.OrderBriefProductInfo;
import com.velralio.flight.interfaces.OnNetworkErrorListener;
import com.velralio.flight.utils.ToastUtils;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class FlightMealDetailActivity extends BaseVolleyActivity implements OnNetworkErrorListener
{
	/**
	 * These fields are filled by ButterKnife.bind through the generated binder, so they must not
	 * be private.
	 */
	@Bind(R.id.meal_name)
	TextView meal_name;
	@Bind(R.id.meal_info_title)
	TextView meal_info_title;
	@Bind(R.id.meal_code)
	TextView meal_code;
	@Bind(R.id.meal_info_des)
	TextView meal_info_des;
	@Bind(R.id.restaurant_des)
	TextView restaurant_des;
	@Bind(R.id.meal_img)
	ImageView meal_img;

	@Override
	protected void initContentView()
	{
		setContentView(R.layout.act_flight_meal_layout);
		// Binding has to follow setContentView because the views are looked up in the inflated
		// layout.
		ButterKnife.bind(this);
		setHeader("机场美食");
		// The options are built before the request goes out because updateOrderBriefInfo needs
		// them; images are cached in memory and on disk and stretched to the view's exact size.
		m_options = new DisplayImageOptions.Builder().showImageForEmptyUri(null)
		        .showImageOnLoading(null)
		        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(true)
		        .cacheOnDisk(true).build();
		getOrderBriefInfoReq();
	}

	private void getOrderBriefInfoReq()
	{
		GetOrderBriefInfoReq getOrderBriefInfoReq = new GetOrderBriefInfoReq();
		// A missing extra gives null, which is sent in the request as is.
		getOrderBriefInfoReq.orderId = getIntent().getStringExtra("orderId");
		getOrderBriefInfoReq.qrcode = getIntent().getStringExtra("qrcode");
		// The result arrives in onTaskPost, onTaskError or onTaskCancel.
		requestHttp(getOrderBriefInfoReq, MyElongAPI.getOrderBriefInfo, StringResponse.class);
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t)
	{
		super.onTaskPost(request, t);
		// When parsing gives null, nothing is shown and the progress bar stays visible.
		JSONObject result = parseResult(t);
		if (result == null)
		{
			return;
		}
		// The request's option is cast to MyElongAPI to choose a handler; only getOrderBriefInfo
		// is acted on.
		switch ((MyElongAPI) request.getRequestOption().getHusky())
		{
		case getOrderBriefInfo:
		{
			GetOrderBriefInfoResp getOrderBriefInfoResp = (GetOrderBriefInfoResp) JSON
			        .parseObject(result.toString(), GetOrderBriefInfoResp.class);
			if (getOrderBriefInfoResp != null)
			{
				updateOrderBriefInfo(getOrderBriefInfoResp);
			}
		}
		default:
			break;
		}
	}

	private void updateOrderBriefInfo(GetOrderBriefInfoResp getOrderBriefInfoResp)
	{
		// With a null or empty product list the progress bar stays up and the views stay blank.
		if (getOrderBriefInfoResp.orderBriefProductInfoList == null
		        || getOrderBriefInfoResp.orderBriefProductInfoList.isEmpty())
		{
			return;
		}
		findViewById(R.id.progressbar_flight_order_lounge).setVisibility(View.GONE);
		// Only the first product is shown, and any later entries are ignored.
		OrderBriefProductInfo orderBriefProductInfo = getOrderBriefInfoResp.orderBriefProductInfoList
		        .get(0);
		meal_name.setText(orderBriefProductInfo.productShowName);
		meal_info_title.setText(orderBriefProductInfo.productDesc);
		meal_code.setText(orderBriefProductInfo.productCode);
		meal_info_des.setText(orderBriefProductInfo.useIntroduction);
		restaurant_des.setText(orderBriefProductInfo.productAddressDesc);
		// The image view is made visible only when a picture URL exists; otherwise it keeps the
		// layout's visibility.
		if (!TextUtils.isEmpty(orderBriefProductInfo.productPic))
		{
			meal_img.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(orderBriefProductInfo.productPic, meal_img,
			        m_options);
		}
	}

	@Override
	public void onTaskCancel(ElongRequest request)
	{
		super.onTaskCancel(request);
		// A cancelled request is handled like a failed one: a toast is shown and the activity
		// closes.
		netError();
	}

	@Override
	public void onTaskError(ElongRequest request, NetFrameworkError ex)
	{
		super.onTaskError(request, ex);
		netError();
	}

	@Override
	public void onNetWorkError(Object... args)
	{
		netError();
	}

	/**
	 * 网络错误 提示用户并关闭页面
	 */
	private void netError()
	{
		ToastUtils.showToast(this, "网络错误！");
		finish();
	}

	/**
	 * Set in initContentView and read in updateOrderBriefInfo.
	 */
	protected DisplayImageOptions m_options;

	/**
	 * No view id is handled here; every click goes to the base class.
	 */
	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		default:
			break;
		}
	}
}
