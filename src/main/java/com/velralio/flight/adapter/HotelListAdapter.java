/*
 * Shows hotel entries in a list through the base adapter's two hooks. createViewHolder inflates
 * hotel_list_item and wraps it in a HotelListViewHolder whose fields ButterKnife fills.
 * bindViewHolder writes the name, picture, flight introduction, review score, price and star level
 * of the HotelListInfo at that position. The isShowSubCouponPrice flag, fixed at construction,
 * picks which of two price strings every row displays.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.adapter.ElongBaseAdapter;
import com.velralio.flight.entity.response.HotelListInfo;
import com.velralio.flight.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.math.BigDecimal;

public class HotelListAdapter extends ElongBaseAdapter<HotelListInfo> {

	private ImageLoader imageLoader;

	private DisplayImageOptions options;

	/**
	 * Set once in the constructor, so all rows use the same price field.
	 */
	private boolean isShowSubCouponPrice;

	public HotelListAdapter(Context context, boolean isShowSubCouponPrice) {
		super(context);
		this.isShowSubCouponPrice = isShowSubCouponPrice;
		imageLoader = ImageLoader.getInstance();
		// Initializes the shared ImageLoader singleton with a default configuration built from the
		// adapter's context before any image is requested.
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		// An empty picture URL shows img_recommend_item. Loaded pictures are cached in memory and
		// on disk.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.img_recommend_item).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	static class HotelListViewHolder extends ViewHolder {
		@Bind(R.id.hotellist_item_flight_name)
		TextView introductionForFlight;

		@Bind(R.id.hotellist_hotel_name)
		TextView hotelName;

		@Bind(R.id.hotellist_item_score)
		TextView score;

		@Bind(R.id.hotellist_item_image_url)
		ImageView imageUrl;

		@Bind(R.id.hotellist_item_price)
		TextView price;

		@Bind(R.id.hotellist_item_star)
		TextView start;

		public HotelListViewHolder(View convertView) {
			super(convertView);
			// ButterKnife fills the @Bind fields through
			// HotelListAdapter$HotelListViewHolder$$ViewBinder, looking up each id under
			// convertView.
			ButterKnife.bind(this, convertView);
		}
	}

	@Override
	protected void bindViewHolder(int position, ViewHolder viewHolder,
			View convertView, ViewGroup parent) {
		HotelListInfo hotelListInfo = getItem(position);
		HotelListViewHolder holder = (HotelListViewHolder) viewHolder;
		holder.hotelName.setText(hotelListInfo.HotelName);
		imageLoader.displayImage(hotelListInfo.PicUrl, holder.imageUrl,
				options);
		holder.introductionForFlight.setText(hotelListInfo.introductionForFlight);
		// A missing score, or one whose integer part is 0, shows light gray "暂无点评". intValue
		// truncates, so 0.5 also counts as no score.
		if (hotelListInfo.commentScore == null || hotelListInfo.commentScore.intValue() == 0) {
			holder.score.setTextColor(0xffb2b2b2);
			holder.score.setText("暂无点评");
		} else {
			holder.score.setTextColor(mContext.getResources().getColor(R.color.common_gray));
			// Rounds half-up to one decimal, so 4.65 shows "4.7分".
			holder.score.setText(String.format("%s分", hotelListInfo.commentScore.setScale(1, BigDecimal.ROUND_HALF_UP)));
		}
		// The flag chooses between LowestPriceSubCoupon and LowestPrice; the chosen string is
		// shown as-is.
		holder.price.setText(isShowSubCouponPrice ? hotelListInfo.LowestPriceSubCoupon : hotelListInfo.LowestPrice);
		// The star label comes from Utils using NewStarCode.
		holder.start.setText(Utils.getStarLevelByCode(false,
				hotelListInfo.NewStarCode));
	}

	@Override
	protected ViewHolder createViewHolder(int position, LayoutInflater inflater,
			ViewGroup parent) {
		// Inflating with parent and attachToRoot false applies the parent's layout params without
		// adding the view; the list adds it itself.
		View convertView = inflater.inflate(R.layout.hotel_list_item, parent, false);
		return new HotelListViewHolder(convertView);
	}

}
