// Stand-in for the payment SDK's payment counter (billing stand-in): it requests the order's pay info,
// shows the amount in a plain view, and paying ends unpaid (RESULT_CANCELED).
package com.velralio.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.payment.utils.PaymentUtil;

public abstract class AbsPaymentCounterActivity extends Activity implements IResponseCallback {
	protected int bizType;
	private double totalPrice;
	private TextView amountView;
	private TextView stateView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBizType();
		totalPrice = getIntent().getDoubleExtra("totalPrice", 0);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		layout.setPadding(pad, pad, pad, pad);
		TextView title = new TextView(this);
		title.setText(getIntent().getStringExtra("hotelName"));
		layout.addView(title);
		amountView = new TextView(this);
		amountView.setTextSize(24);
		layout.addView(amountView);
		stateView = new TextView(this);
		layout.addView(stateView);
		Button pay = new Button(this);
		pay.setText("支付");
		pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No payment channel is connected: the order stays unpaid.
				Toast.makeText(AbsPaymentCounterActivity.this, "未接入支付，订单未支付", Toast.LENGTH_SHORT).show();
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		layout.addView(pay);
		if (getCreditCardPayActivity() != null) {
			Button card = new Button(this);
			card.setText("信用卡支付");
			card.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(AbsPaymentCounterActivity.this, getCreditCardPayActivity());
					intent.putExtras(getIntent());
					intent.putExtra("totalPrice", totalPrice);
					intent.putExtra("bizType", bizType);
					startActivity(intent);
				}
			});
			layout.addView(card);
		}
		setContentView(layout);
		showAmount();
		tryRequestBefundToken();
	}

	private void showAmount() {
		amountView.setText("¥" + PaymentUtil.doubleFormat(totalPrice));
	}

	protected abstract void setBizType();

	protected boolean isSupportCA() {
		return false;
	}

	protected Intent getCAPasswordResetActivityIntent(Context context) {
		return null;
	}

	public Class<?> getCreditCardPayActivity() {
		return null;
	}

	/** Requests the order's pay info; the subclass sends it. */
	public void tryRequestBefundToken() {
	}

	public ElongRequest requestHttp(RequestOption option, IHusky husky, Class<? extends IResponse<?>> beanClass, boolean showDialog) {
		option.setBeanClass(beanClass);
		option.setHusky(husky);
		ElongRequest request = RequestExecutor.executeRequest(option.process(), this);
		request.setShowDialog(showDialog);
		return request;
	}

	/** True (and the message shown) when the reply is empty, not JSON, or says IsError. */
	protected boolean checkResponseIsError(String content) {
		JSONObject object = null;
		try {
			object = JSON.parseObject(content);
		} catch (Exception e) {
		}
		if (object == null) {
			stateView.setText("支付信息获取失败");
			return true;
		}
		if (object.getBooleanValue("IsError")) {
			stateView.setText(object.getString("ErrorMessage"));
			return true;
		}
		return false;
	}

	/** Takes the amount of the pay info reply. */
	protected void resolveGetTokenData(JSONObject data) {
		if (data.containsKey("payAmount")) {
			totalPrice = data.getDoubleValue("payAmount");
		}
		stateView.setText("");
		showAmount();
	}

	@Override
	public void onTaskReady(ElongRequest request) {
		if (request.isShowDialog()) {
			stateView.setText("正在获取支付信息…");
		}
	}

	@Override
	public void onTaskDoing(ElongRequest request) {
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> response) {
	}

	@Override
	public void onTaskCancel(ElongRequest request) {
	}

	@Override
	public void onTaskTimeoutMessage(ElongRequest request) {
	}

	@Override
	public void onTaskError(ElongRequest request, NetFrameworkError error) {
		stateView.setText("网络连接错误，请检查您的网络设置！");
	}
}
