/*
 * Backs a list of saved credit cards, showing each card's bank name and icon, its masked number
 * and the holder name. When availableType is 0 the rows are selectable. The row at
 * selectedPosition expands to show last-four-digit and, depending on the card type, CVV inputs,
 * and its EditTexts are handed to the shared cardImpl for the payment code to read. With any other
 * availableType the rows are greyed out and disabled, and taps lead to the card editor. Clicks
 * call back into cardImpl, either to refreshUI with a new position or to open the editor for the
 * card's entry in cardListMap.
 */
package com.velralio.flight.creditcard;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.CreditCardInfo;
import com.velralio.flight.utils.PaymentUtil;

import java.util.List;

/**
 * 信用卡 Adapter
 *
 */
public class CreditCardNewHistoryAdapter extends BaseAdapter {
	private final Context ctx;

	/**
	 * A value of 0 makes the rows selectable. Any nonzero value disables them, and 1 or 2 open the
	 * card editor when tapped.
	 */
	private final int availableType;

	private final List<CreditCardInfo> cardInfoList;

	/**
	 * The row that shows the input fields when availableType is 0. It is compared against each
	 * position as that row is bound.
	 */
	public int selectedPosition = 0;

	/**
	 * Receives the selected row's EditTexts and handles the row click callbacks.
	 */
	public CreditCardPayDefaultImpl cardImpl;

	public CreditCardNewHistoryAdapter(Context ctx, int availableType,
			List<CreditCardInfo> cardInfoList, int selectedPosition,
			CreditCardPayDefaultImpl cardImpl) {
		this.ctx = ctx;
		this.availableType = availableType;
		this.cardInfoList = cardInfoList;
		this.selectedPosition = selectedPosition;
		this.cardImpl = cardImpl;
	}

	@Override
	public int getCount() {
		return cardInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return cardInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position in cardInfoList.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are recycled. A new row caches its view lookups in a ViewHolder stored as its tag,
		// and a reused row reads them back.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(ctx,
					R.layout.creditcard_history_new_item, null);
			holder.bankIcon = (ImageView) convertView
					.findViewById(R.id.iv_bank_icon);
			holder.bankName = (TextView) convertView
					.findViewById(R.id.tv_bankname);
			holder.cardNumber = (TextView) convertView
					.findViewById(R.id.tv_cardnumber);
			holder.iv_card_edit = (ImageView) convertView
					.findViewById(R.id.iv_card_edit);
			holder.ll_four_number_layout = (LinearLayout) convertView
					.findViewById(R.id.ll_four_number_layout);
			holder.ll_verifycode_layout = (LinearLayout) convertView
					.findViewById(R.id.ll_verifycode_layout);
			holder.v_four_number_line = convertView
					.findViewById(R.id.v_four_number_line);
			holder.v_cvv_line = convertView.findViewById(R.id.v_cvv_line);
			holder.v_cardinfo_line = convertView
					.findViewById(R.id.v_cardinfo_line);
			holder.et_last_four_number = (EditText) convertView
					.findViewById(R.id.et_last_four_number);
			holder.et_cvv = (EditText) convertView.findViewById(R.id.et_cvv);
			holder.ll_blankinfo = (LinearLayout) convertView
					.findViewById(R.id.ll_blankinfo);
			holder.history_split_view = convertView
					.findViewById(R.id.creditcard_history_split_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Because the row may be recycled, bindData must set every visibility again for each
		// position.
		return bindData(convertView, holder, position);
	}

	private View bindData(View convertView, ViewHolder holder,
			final int position) {
		final CreditCardInfo cardInfo = cardInfoList.get(position);
		if (cardInfo != null) {
			String bankNameInfo = cardInfo.CreditCardType.Name;
			String cardNumberInfo = cardInfo.CreditCardNumber;
			if (!PaymentUtil.isEmptyString(bankNameInfo)) {
				holder.bankName.setText(bankNameInfo);
				CreditCardPayUtil.setBankIcon(holder.bankIcon, bankNameInfo);
			}
			if (!PaymentUtil.isEmptyString(cardNumberInfo)) {
				// The stored number is decoded and decrypted, then masked by showMarkStr, and the
				// holder name is appended after three spaces.
				cardNumberInfo = PaymentUtil.decodingAndDecrypt(cardNumberInfo);
				String cardNoInfo = PaymentUtil.showMarkStr(cardNumberInfo);
				cardNoInfo = cardNoInfo + "   " + cardInfo.HolderName;
				holder.cardNumber.setText(cardNoInfo);
			}

			if (availableType != 0) {// 不显示最后4位的
				setViewDisable(convertView, false, holder.iv_card_edit);// Item设置不可用
			}

			if (availableType == 0) {
				// The split view is hidden only above the first row.
				if (position == 0) {
					holder.history_split_view.setVisibility(View.GONE);
				} else {
					holder.history_split_view.setVisibility(View.VISIBLE);
				}
				if (position == selectedPosition) {
					holder.v_cardinfo_line.setVisibility(View.VISIBLE);
					holder.ll_four_number_layout.setVisibility(View.VISIBLE);
					holder.v_four_number_line.setVisibility(View.VISIBLE);
					// Any Cvv value other than 0 or 1 leaves the CVV views as the recycled row had
					// them.
					if (cardInfo.CreditCardType.Cvv == 1) {// 显示cvv码
						holder.ll_verifycode_layout.setVisibility(View.VISIBLE);
						holder.v_cvv_line.setVisibility(View.VISIBLE);
					} else if (cardInfo.CreditCardType.Cvv == 0) {// 可以不填写cvv码
						holder.ll_verifycode_layout.setVisibility(View.GONE);
						holder.v_cvv_line.setVisibility(View.GONE);
					}
					// cardImpl points at the selected row's fields, so after each bind it holds
					// the inputs of the last selected row drawn.
					cardImpl.etFourNo = holder.et_last_four_number;// 四位尾号
					cardImpl.etCvv = holder.et_cvv;// CVV验证码
					int hintColor = ctx.getResources().getColor(
							R.color.creditcard_edit_hint_color);
					// The hints are recoloured on every bind of the selected row.
					setHintColor(cardImpl.etFourNo, hintColor);// 设置默认提示语灰色字体
					setHintColor(cardImpl.etCvv, hintColor);// 设置默认提示语灰色字体
					holder.iv_card_edit.setVisibility(View.VISIBLE);
					holder.iv_card_edit
							.setBackgroundResource(R.drawable.edit_card_pic);
				} else {
					holder.ll_four_number_layout.setVisibility(View.GONE);
					holder.ll_verifycode_layout.setVisibility(View.GONE);
					holder.v_cardinfo_line.setVisibility(View.GONE);
					holder.v_four_number_line.setVisibility(View.GONE);
					holder.v_cvv_line.setVisibility(View.GONE);
					holder.iv_card_edit.setVisibility(View.INVISIBLE);
				}
			} else {
				holder.history_split_view.setVisibility(View.GONE);
				holder.ll_four_number_layout.setVisibility(View.GONE);
				holder.ll_verifycode_layout.setVisibility(View.GONE);
				holder.v_cardinfo_line.setVisibility(View.GONE);
				holder.v_four_number_line.setVisibility(View.GONE);
				holder.v_cvv_line.setVisibility(View.GONE);
				holder.iv_card_edit.setVisibility(View.VISIBLE);
				holder.iv_card_edit
						.setBackgroundResource(R.drawable.arrow_button_right_light);
			}

			/**
			 * 编辑信用卡
			 */
			holder.iv_card_edit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The editor opens only when the card is a key in cardListMap, and the mapped
					// value is passed on.
					if (cardImpl.cardListMap != null
							&& cardImpl.cardListMap.containsKey(cardInfo)) {
						cardImpl.showEditCreditCardActivity(cardImpl.cardListMap
								.get(cardInfo));// 编辑信用卡
					}
				}
			});

			/**
			 * 刷新banner数据
			 */
			holder.ll_blankinfo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// For type 0, a tap hands the list and this row's position to refreshUI to
					// change the selection. Types 1 and 2 open the editor, and any other type does
					// nothing.
					switch (availableType) {
					case 0:
						cardImpl.refreshUI(cardInfoList, position);
						break;
					case 1:
					case 2:
						if (cardImpl.cardListMap != null
								&& cardImpl.cardListMap.containsKey(cardInfo)) {
							cardImpl.showEditCreditCardActivity(cardImpl.cardListMap
									.get(cardInfo));// 编辑信用卡
						}
						break;
					}
				}
			});
		}
		return convertView;
	}

	/**
	 * Only the disabled path changes the background and hides the arrow. Passing true restores
	 * just the enabled, clickable and focusable flags.
	 */
	private void setViewDisable(View view, boolean isUse,
			ImageView iv_card_edit) {
		view.setEnabled(isUse);
		view.setClickable(isUse);
		view.setFocusable(isUse);
		if (!isUse) {
			view.setBackgroundColor(ctx.getResources().getColor(
					R.color.quickpay_card_background_color));
			iv_card_edit.setVisibility(View.GONE);// 不显示箭头
		}
	}

	private void setHintColor(EditText editView, int color) {
		try {
			SpannableString ss;
			CharSequence hintStr = editView.getHint();
			// A null or empty hint becomes an empty string, so the span then covers the range 0 to
			// 0.
			if (TextUtils.isEmpty(hintStr)) {
				hintStr = "";
			}
			ss = new SpannableString(hintStr);
			ForegroundColorSpan fcs = new ForegroundColorSpan(color);
			ss.setSpan(fcs, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			editView.setHint(ss);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Holds one row's view lookups so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		ImageView bankIcon;
		TextView bankName;
		TextView cardNumber;
		ImageView iv_card_edit; // 使用此卡的箭头栏
		LinearLayout ll_four_number_layout;// 输入最后4位的
		LinearLayout ll_verifycode_layout;// 安全码
		View v_four_number_line;// 4位尾号分割线
		View v_cvv_line;// cvv分割线
		View v_cardinfo_line;// 卡号下空格
		EditText et_last_four_number; // 输入最后4位,
		EditText et_cvv;// 验证信息
		LinearLayout ll_blankinfo;
		View history_split_view;
	}
}
