/*
 * Credit-card payment screen for a flights order: it shows the amount due on creation and on each
 * refresh, sends the card and inherited order fields to a pay request, and closes with RESULT_OK
 * once the pay result arrives.
 */
package paymentimpl.creditcard;

import android.content.res.Resources;
import android.os.Bundle;

import com.velralio.payment.entity.CreditCardInfo;
import com.velralio.payment.paymethod.creditcard.CreditCardPayDefaultActivity;
import com.velralio.payment.paymethod.creditcard.CreditCardPayUtil;
import com.velralio.payment.utils.PaymentUtil;

public class FlightsCreditCardPayImpl extends CreditCardPayDefaultActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		initView();
	}

	protected void initView() {
		setPayButtonContent("确认支付");
		// Default amount is totalPrice minus caPayAmount, e.g. 500 minus 120 gives 380 before
		// formatting.
		String price = PaymentUtil.doubleFormat(totalPrice - caPayAmount);
		//最终预际支付金额
		String showTotalStr = getPriceString(price, "RMB");
		// When isOpenCA is set, caAmount is subtracted instead of caPayAmount.
		if (isOpenCA) {
			price = PaymentUtil.doubleFormat(totalPrice - caAmount);
			showTotalStr = getPriceString(price, "RMB");
		}
		
		setPayPriceTotalStr(showTotalStr);
	}

	@Override
	public void processRefreshView() {
		initView();
	}

	@Override
	public void processPayResullt() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public Resources getResources() {

		return getApplicationContext().getResources();
	}

	@Override
	public void next(CreditCardInfo creditCardInfo) {
		String bankCode = creditCardInfo.getCreditCardType().getId();
		// The card type's id serves as the bank code, mapped to a category id for the request.
		int categoryId = getProductId(bankCode);
		CreditCardPayUtil.requestPay(this, orderId, caAmount, notifyUrl,
				tradeToken, bizType, creditCardInfo, totalPrice, isOpenCA,
				caPayAmount, categoryId);

	}
}
