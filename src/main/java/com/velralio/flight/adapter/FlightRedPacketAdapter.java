/*
 * Lists red packets and marks each one usable or not for the current price. A packet is usable
 * when it is flagged available and its `smallAmount` does not exceed `facePrice`. The same
 * `isEnabled` check drives clickability and the usable or greyed rendering in `renderItemView`.
 * `facePrice` should be set before rows are bound, because rows already drawn keep the look they
 * got from the earlier value.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.base.adapter.ElongBaseAdapter;
import com.velralio.flight.entity.response.RedPacket;

public class FlightRedPacketAdapter extends ElongBaseAdapter<RedPacket> {
  static class RedPacketViewHolder extends ViewHolder {

    @Bind(R.id.left_bg)
    ImageView leftBg;

    @Bind(R.id.name)
    TextView name;

    @Bind(R.id.deadline_description)
    TextView deadlineDescription;

    @Bind(R.id.expire_tip)
    TextView expireTip;

    @Bind(R.id.rule)
    TextView rule;

    @Bind(R.id.price_symbol)
    TextView priceSymbol;

    @Bind(R.id.amount)
    TextView amount;

    @Bind(R.id.selected_icon)
    ImageView selectedIcon;

    public RedPacketViewHolder(View convertView) {
      super(convertView);
      ButterKnife.bind(this, convertView);
    }
  }

  /**
   * Starts at 0.0, so before `setFacePrice` only packets whose `smallAmount` is 0 or less can be
   * enabled.
   */
  public double facePrice;

  public void setFacePrice(double facePrice) {
    this.facePrice = facePrice;
  }

  @Override public boolean isEnabled(int position) {
    // With `facePrice` 500, an available packet with `smallAmount` 300 is enabled, and one with
    // 600 is not. A list view also treats disabled rows as not clickable.
    return getItem(position).available == 1 && getItem(position).smallAmount <= facePrice;
  }

  public FlightRedPacketAdapter(Context context) {
    super(context);
  }

  @Override
  protected void bindViewHolder(int position, ViewHolder viewHolder, View convertView, ViewGroup parent) {
    RedPacketViewHolder holder = (RedPacketViewHolder) viewHolder;
    RedPacket item = getItem(position);
    renderItemView(holder, item, position);
  }

  private void renderItemView(RedPacketViewHolder holder, RedPacket item, int position) {
    // Types 1 and 2 choose the domestic or global background in its enabled or disabled form. Any
    // other type leaves `leftBg` as it was.
    switch (item.redPacketType) {
      case 1: // 国内红包
        holder.leftBg.setBackgroundResource(isEnabled(position)?R.drawable.red_packet_left_domestic:R.drawable.red_packet_left_domestic_disable);
        break;
      case 2: // 国际红包
        holder.leftBg.setBackgroundResource(isEnabled(position)?R.drawable.red_packet_left_global:R.drawable.red_packet_left_global_disable);
        break;
      default:
        break;
    }
    holder.name.setText(item.name);
    // 按红包是否可用设置颜色
    holder.name.setTextColor(isEnabled(position)?mContext.getResources().getColor(R.color.common_new_black):mContext.getResources().getColor(R.color.common_light_gray));

    holder.deadlineDescription.setText(String.format("有效期至%s", item.effectiveEndTime));
    // 按是否可用设置颜色
    holder.deadlineDescription.setTextColor(isEnabled(position)?mContext.getResources().getColor(R.color.common_gray):mContext.getResources().getColor(R.color.common_light_gray));

    // Empty or null tips hide the view; otherwise the tip is shown in parentheses.
    if (!TextUtils.isEmpty(item.timeLimitTips)) {
      holder.expireTip.setVisibility(View.VISIBLE);
      holder.expireTip.setText(String.format("(%s)", item.timeLimitTips));
      // 按是否可用设置颜色
      holder.expireTip.setTextColor(isEnabled(position)?mContext.getResources().getColor(R.color.common_gray):mContext.getResources()
              .getColor(R.color.common_light_gray));
    } else {
      holder.expireTip.setVisibility(View.GONE);
    }

    if (!TextUtils.isEmpty(item.productDes)) {
      holder.rule.setVisibility(View.VISIBLE);
      holder.rule.setText(item.productDes);
      // 按是否可用设置颜色
      holder.rule.setTextColor(isEnabled(position)?mContext.getResources().getColor(R.color.common_gray):mContext.getResources().getColor(R.color.common_red));

      // The icon follows `available` alone, not `isEnabled`. An available packet that is disabled
      // only by the price threshold keeps the normal icon while its text turns red.
      holder.rule.setCompoundDrawablesWithIntrinsicBounds(item.available == 1 ? R.drawable.red_packet_note_icon : R.drawable.red_packet_note_icon_red, 0, 0, 0);
    } else {
      holder.rule.setVisibility(View.GONE);
    }

    holder.amount.setText(String.valueOf(item.amount));
    // 按是否可用设置颜色
    holder.amount.setTextColor(isEnabled(position)?mContext.getResources().getColor(R.color.common_red): mContext.getResources().getColor(R.color.common_light_gray));
    holder.priceSymbol.setTextColor(isEnabled(position)?mContext.getResources().getColor(R.color.common_red):mContext.getResources().getColor(R.color.common_light_gray));
    // INVISIBLE keeps the icon's space, so rows stay aligned. The tick shows only when the packet
    // is both selected and enabled.
    holder.selectedIcon.setVisibility(item.isSelected && isEnabled(position) ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  protected ViewHolder createViewHolder(int position, LayoutInflater inflater, ViewGroup parent) {
    View convertView = inflater.inflate(R.layout.red_packet_item_layout, parent, false);
    return new RedPacketViewHolder(convertView);
  }

}
