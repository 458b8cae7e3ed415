// Stand-in for the payment SDK's credit card screen (billing stand-in): shows the amount in a plain
// view; paying is refused and ends unpaid (RESULT_CANCELED).
package com.velralio.payment.paymethod.creditcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.payment.entity.CreditCardInfo;

public abstract class CreditCardPayDefaultActivity extends Activity {
	protected double totalPrice;
	protected double caPayAmount;
	protected double caAmount;
	protected boolean isOpenCA;
	protected String orderId;
	protected String notifyUrl;
	protected String tradeToken;
	protected int bizType;
	private TextView priceView;
	private Button payButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		totalPrice = intent.getDoubleExtra("totalPrice", 0);
		caPayAmount = intent.getDoubleExtra("caPayAmount", 0);
		caAmount = intent.getDoubleExtra("caAmount", 0);
		isOpenCA = intent.getBooleanExtra("isOpenCA", false);
		orderId = intent.getStringExtra("orderId");
		notifyUrl = intent.getStringExtra("notifyUrl");
		tradeToken = intent.getStringExtra("tradeToken");
		bizType = intent.getIntExtra("bizType", 0);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		layout.setPadding(pad, pad, pad, pad);
		priceView = new TextView(this);
		priceView.setTextSize(24);
		layout.addView(priceView);
		payButton = new Button(this);
		payButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				next(new CreditCardInfo());
			}
		});
		layout.addView(payButton);
		setContentView(layout);
	}

	public void setPayButtonContent(String text) {
		payButton.setText(text);
	}

	public String getPriceString(String price, String currency) {
		return ("RMB".equals(currency) ? "¥" : currency + " ") + price;
	}

	public void setPayPriceTotalStr(String text) {
		priceView.setText(text);
	}

	/** The product (category) id of a card type; none is known here. */
	public int getProductId(String bankCode) {
		return 0;
	}

	public abstract void processRefreshView();

	public abstract void processPayResullt();

	public abstract void next(CreditCardInfo creditCardInfo);
}
