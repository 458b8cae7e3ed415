/*
 * Lists meal products with an image, a sale price, a struck-through market price, a count, and
 * select, add and remove controls. The list can also be cut down to its first few entries.
 * bindViewHolder fills each row from the product at its position and forwards taps to a
 * MealClickListener without changing the product itself. showMeal moves the entries past a given
 * count into mTempItems, and showAll appends them back. Both edit the list from getItems in place,
 * and neither notifies the adapter of the change.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.adapter.ElongBaseAdapter;
import com.velralio.flight.entity.response.TpciProductDetailInfoDTO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class FlightMealAdapter extends ElongBaseAdapter<TpciProductDetailInfoDTO> {
    public static final int DEFAULT_COUNT = 2;
    private MealClickListener mMealClickListener;

    /**
     * Holds the tail entries hidden by showMeal, in their original order, until showAll restores
     * them.
     */
    private List<TpciProductDetailInfoDTO> mTempItems = new ArrayList<>();

    public FlightMealAdapter(Context context) {
        super(context);
    }

    /**
     * Images are stretched to fill the view exactly and are cached in memory and on disk. No
     * placeholder drawable is set for loading or for an empty URI.
     */
    private DisplayImageOptions m_options = new DisplayImageOptions.Builder().showImageForEmptyUri(null).showImageOnLoading(null)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .cacheInMemory(true).cacheOnDisk(true).build();

    @Override
    protected void bindViewHolder(int position, ViewHolder viewHolder, View convertView, ViewGroup parent) {
        // Any exception stops binding and is only printed. The recycled views keep whatever they
        // last showed. A null showInfo clears the image and prices.
        try {
            FlightMealViewHolder holder = (FlightMealViewHolder) viewHolder;
            final TpciProductDetailInfoDTO item = getItem(position);

            if (item.showInfo != null) {
                ImageLoader.getInstance().displayImage(item.showInfo.saleImg, holder.meal_img, m_options);
                holder.meal_price.setText(item.showInfo.salePrice);
                holder.meal_origin_price.setText("¥" + item.showInfo.marketPrice);
            } else {
                // Cancelling first stops a load still running for the product this row showed
                // before from landing in the image after it has been cleared.
                ImageLoader.getInstance().cancelDisplayTask(holder.meal_img);
                holder.meal_img.setImageDrawable(null);
                holder.meal_price.setText("");
                holder.meal_origin_price.setText("");
            }
            // setFlags replaces all paint flags with these two, so the market price is struck
            // through on every bind, even when its text is empty.
            holder.meal_origin_price.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            holder.meal_count.setText(item.mealCount + "份");

            // Any positive count shows the checked mark. For example, mealCount 0 gives the text
            // "0份" and the plain circle, while 2 gives "2份" and the checked mark.
            if (item.mealCount > 0) {
                holder.meal_checked.setImageResource(R.drawable.ic_checked);
            } else {
                holder.meal_checked.setImageResource(R.drawable.ic_cirle_nomal_checked);
            }
            // Each listener captures this row's product, so a tap reports the product most
            // recently bound to the row.
            holder.meal_checked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMealClickListener != null) {
                        mMealClickListener.mealSelect(item);
                    }
                }
            });
            holder.meal_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMealClickListener != null) {
                        mMealClickListener.mealAdd(item);
                    }
                }
            });
            holder.meal_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMealClickListener != null) {
                        mMealClickListener.mealDel(item);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static class FlightMealViewHolder extends ViewHolder {

        @Bind(R.id.meal_img)
        ImageView meal_img;
        @Bind(R.id.meal_price)
        TextView meal_price;
        @Bind(R.id.meal_origin_price)
        TextView meal_origin_price;

        @Bind(R.id.meal_checked)
        ImageView meal_checked;
        @Bind(R.id.meal_count)
        TextView meal_count;
        @Bind(R.id.meal_add)
        ImageView meal_add;
        @Bind(R.id.meal_del)
        ImageView meal_del;

        FlightMealViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    protected ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.flight_meal_item, parent, false);
        return new FlightMealViewHolder(convertView);
    }

    /**
     * Keeps the first count entries and moves the rest to mTempItems. With 5 entries and count 2,
     * entries 2 to 4 are hidden and 2 remain. When the list has count entries or fewer, nothing
     * changes and mTempItems keeps any entries hidden earlier.
     */
    public void showMeal(int count) {
        List<TpciProductDetailInfoDTO> items = getItems();
        if (items != null && items.size() > count) {
            mTempItems.clear();
            List<TpciProductDetailInfoDTO> tpcDTOS = new ArrayList<>();
            for (int i = count; i < items.size(); i++) {
                mTempItems.add(items.get(i));
                tpcDTOS.add(items.get(i));
            }
            if (!tpcDTOS.isEmpty())
                items.removeAll(tpcDTOS);
        }
    }

    /**
     * Appends the hidden entries to the end of the list and empties mTempItems. After showMeal(2)
     * on 5 entries, this restores the order 0 to 4, as long as the list was not changed in
     * between.
     */
    public void showAll() {
        List<TpciProductDetailInfoDTO> items = getItems();
        if (items != null && mTempItems != null && !mTempItems.isEmpty()) {
            items.addAll(mTempItems);
            mTempItems.clear();
        }
    }

    public void setMealClickListener(MealClickListener mealClickListener) {
        this.mMealClickListener = mealClickListener;
    }

    public interface MealClickListener {
        void mealSelect(TpciProductDetailInfoDTO dto);

        void mealDel(TpciProductDetailInfoDTO dto);

        void mealAdd(TpciProductDetailInfoDTO dto);
    }
}
