/*
 * Fills rows of a flight order list from `OrderListNewItem` data. `bindViewHolder` sets the status
 * colour, the continue-pay button, the route text, the trip arrow and either the status text or
 * the issued icon. It then rebuilds up to two segment sub-views through `buildSegmentView`. The
 * continue-pay callback is stored through `setContinuePayClickListener` and read only when the
 * button is tapped, so it can be set before or after rows are bound.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.adapter.ElongBaseAdapter;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.response.OrderListNewItem;
import com.velralio.flight.entity.response.OrderListNewItemFlight;
import com.velralio.flight.entity.response.OrderListNewItemSegment;
import com.velralio.flight.utils.DateTimeConvertUtils;

import java.util.ArrayList;
import java.util.Locale;

public class FlightOrderListNewAdapter extends ElongBaseAdapter<OrderListNewItem> {
  /**
   * Field ids match the ones the view binder looks up; `ButterKnife.bind` in the constructor fills
   * them once per inflated row.
   */
  static class OrderListNewViewHolder extends ElongBaseAdapter.ViewHolder {

    @Bind(R.id.startCity)
    TextView startCity;

    @Bind(R.id.arrow)
    ImageView arrow;

    @Bind(R.id.arriveCity)
    TextView arriveCity;


    @Bind(R.id.order_status)
    TextView orderStatus;

    @Bind(R.id.flight_segment_wrapper)
    LinearLayout flightSegmentWrapper;

    @Bind(R.id.continue_pay_bt)
    TextView continuePayBt;

    @Bind(R.id.continue_pay_wrapper)
    RelativeLayout continuePayWrapper;

    @Bind(R.id.drawn_icon)
    ImageView drawnIcon;

    public OrderListNewViewHolder(View convertView) {
      super(convertView);
      ButterKnife.bind(this, convertView);
    }
  }

  /**
   * Receives the whole order item of the row whose pay button was tapped.
   */
  public interface ContinuePayClickListener {
    public void continuePayClicked(OrderListNewItem orderListNewItem);
  }

  private static int TONGCHENG_ORDER = 2;

  private static int ELONG_ORDER = 1;

  public FlightOrderListNewAdapter(Context context) {
    super(context);
  }

  public void setContinuePayClickListener(final ContinuePayClickListener continuePayClickListener) {
    this.continuePayClickListener = continuePayClickListener;
  }

  /**
   * Stays null until the setter is called; while null, taps on the pay button do nothing and
   * report no event.
   */
  private ContinuePayClickListener continuePayClickListener;

  @Override
  protected void bindViewHolder(final int position, ViewHolder viewHolder, View convertView, ViewGroup parent) {
    final OrderListNewItem item = getItem(position);
    final OrderListNewViewHolder holder = (OrderListNewViewHolder) viewHolder;

    int color;
    try {
      // `Color.parseColor` accepts forms such as "#RRGGBB" and throws on a malformed or null
      // string; any such failure falls back to `common_red`. The one colour is reused for the pay
      // button and the status text.
      color = Color.parseColor(item.orderStatusColor);
    } catch (Exception e) {
      color = mContext.getResources().getColor(R.color.common_red);
    }
    if (item.continuePay == 1) { // 继续支付按钮
      holder.continuePayWrapper.setVisibility(View.VISIBLE);
      // `mutate()` gives this row its own drawable state, so setting the colour does not change
      // other users of the same resource. The cast requires the resource to be a shape drawable.
      GradientDrawable payBg = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.order_list_new_pay_button).mutate();
      payBg.setColor(color);
      payBg.setStroke(0,color);// 设置无边框
      holder.continuePayBt.setBackgroundDrawable(payBg);
      // The anonymous listener captures this row's final `item`, so a recycled button reports the
      // order it was last bound to.
      holder.continuePayBt.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (continuePayClickListener != null) {
            EventReportTools.sendPageSpotEvent("FlightOrderListPage", "FlightOrderListPay");
            continuePayClickListener.continuePayClicked(item);
          }
        }
      });
    } else {
      // When hidden, the button keeps any listener from an earlier binding, but it cannot be
      // tapped while GONE.
      holder.continuePayWrapper.setVisibility(View.GONE);
    }

    holder.startCity.setText(item.departInfo);

    holder.arriveCity.setText(item.arriveInfo);

    // 判断是否是往返
    holder.arrow.setImageResource(item.tripType == 0 ? R.drawable.order_list_arrow_single : R.drawable.order_list_arrow_round);

    // 订单状态颜色取响应数据的orderStatusColor
    if (!"已出票".equals(item.orderStatusName)) {
      // The literal-first `equals` is null-safe: a null status name takes this branch and shows
      // empty text. Only the exact issued status hides the text and shows the icon.
      holder.drawnIcon.setVisibility(View.GONE);
      holder.orderStatus.setVisibility(View.VISIBLE);
      holder.orderStatus.setText(item.orderStatusName);
      holder.orderStatus.setTextColor(color);
    } else {
      holder.orderStatus.setVisibility(View.GONE);
      // 已出票时，显示出票图标
      holder.drawnIcon.setVisibility(View.VISIBLE);
    }

    // A recycled row still holds the previous order's segment views; without clearing them,
    // segments would pile up on each bind.
    holder.flightSegmentWrapper.removeAllViews();
    ArrayList<OrderListNewItemSegment> segments = item.segments;
    // Shows at most two segments, so three segments give size 2 and an empty list gives none.
    // `segments` must not be null.
    int size = Math.min(segments.size(), 2);
    for (int i = 0; i < size; i++) {
      // `size` is passed so the segment view can tell the last index and whether to use the
      // outbound/return labels.
      View segmentView = buildSegmentView(holder.flightSegmentWrapper,segments.get(i), item, i, size);
      holder.flightSegmentWrapper.addView(segmentView);
    }

  }

  private View buildSegmentView(ViewGroup parentView,OrderListNewItemSegment segment, OrderListNewItem item, int index, int size) {
    // Each segment view is freshly inflated, so only the branches that hide views need to set
    // visibility. The parent is passed only for layout params; the caller adds the view.
    View segmentView = mInflater.inflate(R.layout.order_list_new_item_segment, parentView, false);
    TextView flight_date = ButterKnife.findById(segmentView, R.id.flight_date);
    TextView time_difference = ButterKnife.findById(segmentView, R.id.time_difference);
    TextView price = ButterKnife.findById(segmentView, R.id.price);
    TextView flight_number_1 = ButterKnife.findById(segmentView, R.id.flight_number_1);
    TextView flight_number_2 = ButterKnife.findById(segmentView, R.id.flight_number_2);
    View transfer_tag = ButterKnife.findById(segmentView, R.id.transfer_tag);
    TextView sequence = ButterKnife.findById(segmentView, R.id.sequence);
    TextView price_symbol = ButterKnife.findById(segmentView, R.id.price_symbol);
    View dash_line = ButterKnife.findById(segmentView, R.id.dash_line);
    // The start and arrive strings must be in "yyyy-MM-dd HH:mm:ss" form. The date is shown as
    // month and day, and both times as HH:mm, giving for example "<date> 08:05-10:30".
    String departDate = DateTimeConvertUtils.formatStringDate("yyyy-MM-dd HH:mm:ss", "M月d日", segment.startDate);
    String departTime = DateTimeConvertUtils.formatStringDate("yyyy-MM-dd HH:mm:ss", "HH:mm", segment.startDate);
    String arriveTime = DateTimeConvertUtils.formatStringDate("yyyy-MM-dd HH:mm:ss", "HH:mm", segment.arriveDate);
    flight_date.setText(String.format("%s %s-%s", departDate, departTime, arriveTime));
    if (segment.duration > 0) {
      time_difference.setVisibility(View.VISIBLE);
      // A positive day offset gets an explicit plus, so 1 shows "+1天". A negative one already
      // carries its minus, so -1 shows "-1天". Zero hides the label.
      time_difference.setText(String.format(Locale.getDefault(), "+%d天", segment.duration));
    } else if (segment.duration < 0) {
      time_difference.setVisibility(View.VISIBLE);
      time_difference.setText(String.format(Locale.getDefault(), "%d天", segment.duration));
    } else {
      time_difference.setVisibility(View.GONE);
    }

    // The order's total price appears once, on the first segment only.
    if (index == 0) { // 显示价格
      price.setVisibility(View.VISIBLE);
      price_symbol.setVisibility(View.VISIBLE);
      price.setText(item.totalPrice);
    } else {
      price.setVisibility(View.GONE);
      price_symbol.setVisibility(View.GONE);
    }

    ArrayList<OrderListNewItemFlight> flights = segment.flights;
    // `flights` must hold at least one entry, or `get(0)` throws. Name and number are joined
    // without a space, so "AB" and "123" give "AB123".
    if (flights.get(0) != null) {
      flight_number_1.setText(String.format("%s%s", flights.get(0).flightName, flights.get(0).flightNumber));
    } else {
      flight_number_1.setVisibility(View.GONE);
    }

    // A second flight in the segment marks a connection, so the transfer tag is shown with its
    // flight number.
    if (flights.size() > 1 && flights.get(1) != null) {
      transfer_tag.setVisibility(View.VISIBLE);
      flight_number_2.setText(String.format("%s%s", flights.get(1).flightName, flights.get(1).flightNumber));
    } else {
      flight_number_2.setVisibility(View.GONE);
      transfer_tag.setVisibility(View.GONE);
    }

    // 显示去程 or 返程
    if (item.tripType == 1 && item.orderType == 1 && item.orderChannelType != 1) {
      // Round-trip orders with `orderType` 1 and a channel other than 1 label every segment "往返".
      // Otherwise, two segments are labelled by index and a single one gets no label.
      sequence.setVisibility(View.VISIBLE);
      sequence.setText("往返");
    } else if (size > 1) {
      sequence.setVisibility(View.VISIBLE);
      sequence.setText(index == 0 ? "去程" : "返程");
    } else {
      sequence.setVisibility(View.GONE);
    }
    //最后一段且无继续支付时隐藏虚线
    dash_line.setVisibility(index != size-1||item.continuePay==1?View.VISIBLE:View.GONE);
    return segmentView;
  }

  @Override
  protected ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
    View convertView = inflater.inflate(R.layout.order_list_new_item,
            parent, false);
    return new OrderListNewViewHolder(convertView);
  }
}
