/*
 * Renders one cabin fare row: plan name, an optional subtitle and icon, the adult price with or
 * without tax, the remaining tickets, label chips, a sale tip and a combined-booking area. The
 * constructor inflates the layout and binds the views. Callers then pass a CabinPrice to
 * updateCabinPriceInfo, which stores it and redraws everything through updateView. Taps on the
 * rules, booking and combined-booking controls go through onClick to the abstract requestCabinBook
 * and showCabinRules, which read the CabinPrice from the last update.
 */
package com.velralio.flight.widget.global;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.flight.R;
import com.velralio.flight.entity.global.response.CabinPrice;
import com.velralio.flight.entity.global.response.LabelInfo;
import com.velralio.flight.manager.GlobalFlightConfigManager;
import com.velralio.flight.utils.IFlightUtils;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.widget.GradientTextViewBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public abstract class GlobalCabinPriceInfoView extends LinearLayout {
	@Bind(R.id.cabin_blank)
	View cabin_blank;
	@Bind(R.id.main_view)
	LinearLayout main_view;
	/**
	 * 直销售icon
	 */
	@Bind(R.id.iv_direct_sales_icon)
	ImageView ivDirectSalesIcon;
	/**
	 * 舱位
	 */
	@Bind(R.id.cabinType)
	TextView cabinType;
	/**
	 * 标签容器
	 */
	@Bind(R.id.ll_label_container)
	LinearLayout ll_label_container;
	/**
	 * 价格
	 */
	@Bind(R.id.cabinPrice)
	TextView cabinPrice;
	/**
	 * 币种符号
	 */
	@Bind(R.id.price_symbol)
	TextView priceSymbol;
	@Bind(R.id.ll_cabinPriceRules)
	LinearLayout ll_cabinPriceRules;
	@Bind(R.id.cabinPriceRules)
	TextView cabinPriceRules;
	/**
	 * 价格税费
	 */
	@Bind(R.id.cabinTaxtion)
	TextView cabinTaxtion;
	/**
	 * 标题下提示
	 */
	@Bind(R.id.cabinTypeSubTitle)
	TextView cabinTypeSubTitle;
	@Bind(R.id.ll_cabin_book)
	LinearLayout ll_cabin_book;
	/**
	 * 剩余票量
	 */
	@Bind(R.id.cabinTicketCount)
	TextView cabinTicketCount;
	/**
	 * 热销提示
	 */
	@Bind(R.id.tv_hot_selling_tip)
	TextView tv_hot_selling_tip;
	/**
	 * 套餐说明
	 */
	@Bind(R.id.tv_package_desc)
	TextView tv_package_desc;
	/**
	 * 同时预订区域
	 */
	@Bind(R.id.rl_double_order)
	RelativeLayout rl_double_order;
	/**
	 * 同时预订
	 */
	@Bind(R.id.tv_double_order)
	TextView tv_double_order;
	/**
	 * 占位标签
	 */
	@Bind(R.id.label_blank)
	View label_blank;
	/**
	 * Set only by updateCabinPriceInfo and read without a null check by updateView, onClick and
	 * the image callback, so an update must happen before the row is clicked.
	 */
	private CabinPrice mCabinPriceInfo;
	/**
	 * When true the price line shows the fare alone and the tax line shows the tax; when false the
	 * tax is folded into the price and the tax line is hidden.
	 */
	private boolean isTax;
	Context context;

	public GlobalCabinPriceInfoView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private DisplayImageOptions m_options;

	private void init() {
		m_options = new DisplayImageOptions.Builder().showImageForEmptyUri(null)
				.showImageOnLoading(null).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.cacheInMemory(true).cacheOnDisk(true).build();
		// Inflating with this as root attaches the layout to this LinearLayout; ButterKnife.bind
		// must follow, because it looks the ids up in the inflated tree.
		LayoutInflater.from(getContext()).inflate(R.layout.iflight_item_cabinpriceinfo, this);
		ButterKnife.bind(this);
	}

	public void updateCabinPriceInfo(CabinPrice cabinPriceInfo, boolean isTax) {
		mCabinPriceInfo = cabinPriceInfo;
		this.isTax = isTax;
		updateView();
	}

	@OnClick({ R.id.ll_cabinPriceRules, R.id.ll_cabin_book, R.id.tv_double_order })
	void onClick(View v) {
		// Both booking branches act only when the fare count is above zero, so a sold-out or
		// negative count makes the tap do nothing. from is set before requestCabinBook: 1 for the
		// booking area with no doubleBook, 3 for it with one, 2 for the combined-booking button.
		switch (v.getId()) {
		case R.id.ll_cabin_book:
			if (mCabinPriceInfo.getFareInfo().getCount() > 0) {
				if (mCabinPriceInfo.doubleBook == null) {
					mCabinPriceInfo.from = 1;
				} else {
					mCabinPriceInfo.from = 3;
				}
				requestCabinBook(mCabinPriceInfo);
			}
			break;
		case R.id.ll_cabinPriceRules:
			showCabinRules(mCabinPriceInfo);
			break;
		case R.id.tv_double_order:
			if (mCabinPriceInfo.getFareInfo().getCount() > 0) {
				mCabinPriceInfo.from = 2;
				requestCabinBook(mCabinPriceInfo);
			}
			break;
		}
	}

	@SuppressLint("StringFormatMatches")
	private void updateView() {
		cabinType.setText(mCabinPriceInfo.getPlanInfo().getPlanCategoryCn());
		cabinPriceRules.setText(mCabinPriceInfo.getFareInfo().cabinClassShow);
		int padding = Utils.dip2px(getContext(), 12);
		if (!TextUtils.isEmpty(mCabinPriceInfo.getPlanInfo().subPlanCategoryCN)) {
			cabin_blank.setVisibility(View.VISIBLE);
			cabinTypeSubTitle.setVisibility(View.VISIBLE);
			cabinTypeSubTitle.setText(mCabinPriceInfo.getPlanInfo().subPlanCategoryCN);
			cabinTypeSubTitle.setTextColor(Utils.parseColor(
					mCabinPriceInfo.getPlanInfo().subPlanCategoryCNColer, "#FFFFFF"));
			// Clearing first means a reused row never keeps the previous cabin's image while the
			// new one loads or when the new cabin has no URL.
			cabinTypeSubTitle.setBackground(null);
			if (!TextUtils.isEmpty(mCabinPriceInfo.getPlanInfo().subPlanCategoryCNBottomUrl)) {
				// The image loads asynchronously, so the subtitle background is set later,
				// when loading completes for the current URL.
				ImageLoader.getInstance().loadImage(
						mCabinPriceInfo.getPlanInfo().subPlanCategoryCNBottomUrl,
						Utils.imageLoaderOptions, new SimpleImageLoadingListener() {
							@Override
							public void onLoadingComplete(String imageUri, View view,
									Bitmap loadedImage) {
								// Comparing with the currently bound cabin's URL drops a bitmap
								// that arrives after the row has been updated with another cabin.
								if (TextUtils.equals(imageUri,
										mCabinPriceInfo.getPlanInfo().subPlanCategoryCNBottomUrl)) {
									cabinTypeSubTitle.setBackground(new BitmapDrawable(
											getResources(), loadedImage));
								}
							}
						});
			}
			// The top padding shrinks from 12dp to 6dp only when the subtitle is shown; the other
			// sides stay 12dp.
			main_view.setPadding(padding, Utils.dip2px(getContext(), 6), padding, padding);
		} else {
			cabin_blank.setVisibility(View.GONE);
			cabinTypeSubTitle.setVisibility(View.GONE);
			main_view.setPadding(padding, padding, padding, padding);
		}
		if (!TextUtils.isEmpty(mCabinPriceInfo.getPlanInfo().IconUrl)) {
			ivDirectSalesIcon.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(mCabinPriceInfo.getPlanInfo().IconUrl,
					ivDirectSalesIcon, m_options);
		} else {
			ivDirectSalesIcon.setVisibility(View.GONE);
		}

		// Takes the first non-null Adult fare and stops. When the config manager marks child
		// selection, it uses the per-capita tax-free price and tax; otherwise it uses Amount and
		// Tax. With no Adult fare, both price lines become invisible.
		IFlightUtils.PriceInfo adultPriceInfo = null;
		for (int i = 0, count = mCabinPriceInfo.getFarePrices().size(); i < count; i++) {
			if (mCabinPriceInfo.getFarePrices().get(i) != null
					&& "Adult".equals(mCabinPriceInfo.getFarePrices().get(i).travelerCategoryCode)) {
				adultPriceInfo = new IFlightUtils.PriceInfo();
				if (GlobalFlightConfigManager.getInstance(context).mIsSelectChild) {
					adultPriceInfo.fareprice = String.valueOf(mCabinPriceInfo.getFarePrices()
							.get(i).perCapitaTaxFreePrice);
					adultPriceInfo.taxtion = (double) mCabinPriceInfo.getFarePrices().get(i).perCapitaTaxPrice;
				} else {
					adultPriceInfo.fareprice = mCabinPriceInfo.getFarePrices().get(i).Amount;
					adultPriceInfo.taxtion = mCabinPriceInfo.getFarePrices().get(i).Tax;
				}
				break;
			}
		}

		if (adultPriceInfo != null) {
			if (!TextUtils.isEmpty(adultPriceInfo.fareprice)) {
				cabinPrice.setVisibility(View.VISIBLE);
				if (!isTax) {
					// fareprice must parse as a whole number here. Example: "1200" with taxtion
					// 350.6 gives 1550.6, and the int cast shows 1550, truncating rather than
					// rounding.
					double adultPrice = Integer.valueOf(adultPriceInfo.fareprice);
					if (adultPriceInfo.taxtion > 0) {
						adultPrice += adultPriceInfo.taxtion;
					}
					cabinPrice.setText((int) adultPrice + "");
				} else {
					cabinPrice.setText(adultPriceInfo.fareprice);
				}
			}

			// The tax line ends up visible only when isTax is true and the tax is positive, shown
			// truncated to int; INVISIBLE keeps its space in the layout.
			if (adultPriceInfo.taxtion > 0) {
				cabinTaxtion.setVisibility(View.VISIBLE);
				if (!isTax) {
					cabinTaxtion.setVisibility(View.INVISIBLE);
				} else {
					double taxtion = adultPriceInfo.taxtion;
					cabinTaxtion.setText(getResources().getString(R.string.iflight_taxation,
							(int) taxtion));
				}
			} else {
				cabinTaxtion.setVisibility(View.INVISIBLE);
			}
		} else {
			cabinPrice.setVisibility(View.INVISIBLE);
			cabinTaxtion.setVisibility(View.INVISIBLE);
		}

		int ticketCount = mCabinPriceInfo.getFareInfo().getCount();

		// A count of 0 greys the booking area and shows sold-out text in gray. A count from 1 to 8
		// shows the remaining number in red, so 5 is formatted into field_remain_tickets. A count
		// of 9 or more, or a negative one, hides the line.
		if (ticketCount == 0) {
			ll_cabin_book.setBackgroundResource(R.drawable.cabin_list_item_book_bg_grey);
			cabinTicketCount.setVisibility(View.VISIBLE);
			cabinTicketCount.setText("已售完");
			cabinTicketCount.setTextColor(getResources().getColor(R.color.common_light_gray));
		} else {
			ll_cabin_book.setBackgroundResource(R.drawable.cabin_list_item_book_bg);
			if (ticketCount > 0 && ticketCount < 9) {
				cabinTicketCount.setVisibility(View.VISIBLE);
				cabinTicketCount.setText(String.format(
						getResources().getString(R.string.field_remain_tickets), ticketCount));
				cabinTicketCount.setTextColor(getResources().getColor(R.color.common_red));
			} else {
				cabinTicketCount.setVisibility(View.GONE);
			}
		}
		// label_blank shows only when both label chips and the sale tip are present; either one
		// missing clears showBlank.
		boolean showBlank = true;
		if (mCabinPriceInfo.lblTags != null && !mCabinPriceInfo.lblTags.isEmpty()) {
			ll_label_container.setVisibility(View.VISIBLE);
			addLabel();
		} else {
			ll_label_container.setVisibility(View.GONE);
			showBlank = false;
		}
		if (!TextUtils.isEmpty(mCabinPriceInfo.salePoint)) {
			tv_hot_selling_tip.setVisibility(View.VISIBLE);
			tv_hot_selling_tip.setText(mCabinPriceInfo.salePoint);
			if (!TextUtils.isEmpty(mCabinPriceInfo.salePointColor)) {
				tv_hot_selling_tip.setTextColor(Utils.parseColor(mCabinPriceInfo.salePointColor,
						"#3FADF5"));
			}
		} else {
			tv_hot_selling_tip.setVisibility(View.GONE);
			showBlank = false;
		}
		label_blank.setVisibility(showBlank ? View.VISIBLE : View.GONE);
		// The description under the price is INVISIBLE when doubleBook is absent or its text
		// empty, keeping its space.
		if (mCabinPriceInfo.doubleBook != null) {
			rl_double_order.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(mCabinPriceInfo.doubleBook.descUnderThePrice)) {
				tv_package_desc.setVisibility(View.VISIBLE);
				tv_package_desc.setText(mCabinPriceInfo.doubleBook.descUnderThePrice);
			} else {
				tv_package_desc.setVisibility(View.INVISIBLE);
			}
		} else {
			rl_double_order.setVisibility(View.GONE);
			tv_package_desc.setVisibility(View.INVISIBLE);
		}
	}

	private void addLabel() {
		// updateView can run many times on one row, so old chips are removed first or labels from
		// earlier cabins would pile up.
		ll_label_container.removeAllViews();
		for (LabelInfo labelInfo : mCabinPriceInfo.lblTags) {
			// The stroke falls back to the text color when borderColor is empty. Background alpha
			// is 255 × 0.1 × borderTransparency truncated, so a borderTransparency of 4 gives 102.
			TextView labelTv = new GradientTextViewBuilder(context)
					.setStrokeColor(
							TextUtils.isEmpty(labelInfo.borderColor) ? labelInfo.color
									: labelInfo.borderColor).setTextColor(labelInfo.color)
					.setBgAlpha((int) (255 * 0.1 * labelInfo.borderTransparency))
					.setBgColor(android.R.color.transparent)
					.setTextSizeByDimenID(R.dimen.global_label_text_size)
					.setCornerRadius(Utils.dip2px(getContext(), 10)).setStrokeWidth(1).build();
			// Type 4 appends a yen sign and the price to the title, so title "Save" with price 50
			// shows "Save¥50"; any other type shows the title alone.
			if (labelInfo.type == 4) {
				labelTv.setText(String.format("%s\u00a5%s", labelInfo.title, labelInfo.price));
			} else {
				labelTv.setText(labelInfo.title);
			}

			int widthPadding = Utils.dip2px(getContext(), 4);
			int heightPadding = Utils.dip2px(getContext(), 2);
			labelTv.setPadding(widthPadding, heightPadding, widthPadding, heightPadding);
			labelTv.setIncludeFontPadding(false);
			labelTv.setGravity(Gravity.CENTER);
			ll_label_container.addView(labelTv);
		}
	}

	public abstract void requestCabinBook(CabinPrice cabinPriceInfo);

	public abstract void showCabinRules(CabinPrice cabinPriceInfo);
}
