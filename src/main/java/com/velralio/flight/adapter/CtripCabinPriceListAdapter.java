/*
 * Lists cabin price entries, each drawn by a GlobalCabinPriceInfoView filled from one CabinPrice
 * and the adapter-wide tax flag. The views' rule and booking actions are forwarded to this
 * adapter's showCabinRules and requestCabinBook, which have empty bodies here, so a subclass
 * overrides them to respond; the booking call also receives the row position read from the view's
 * tag.
 */
package com.velralio.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velralio.flight.entity.global.response.CabinPrice;
import com.velralio.flight.widget.global.GlobalCabinPriceInfoView;

import java.util.List;

/**
 * 价格详情列表适配器
 * 
 * 
 */
public class CtripCabinPriceListAdapter extends BaseAdapter {
	private Context context;// 上下文
	private List<CabinPrice> cabinPriceList;// 仓位价格信息
	/**
	 * Fixed for the adapter's lifetime and passed to every row when it is filled.
	 */
	private boolean isTax;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文
	 * @param cabinPriceList
	 *            仓位价格信息列表
	 */
	public CtripCabinPriceListAdapter(Context context, List<CabinPrice> cabinPriceList,boolean isTax) {
		this.context = context;
		this.cabinPriceList = cabinPriceList;
		this.isTax=isTax;
	}

	@Override
	public int getCount() {
		// cabinPriceList must not be null; it is not copied, so changes to the caller's list
		// appear after the next refresh.
		return cabinPriceList.size();
	}

	@Override
	public Object getItem(int position) {
		return cabinPriceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GlobalCabinPriceInfoView cabinPriceInfoView;
		if (convertView != null) {
			// The adapter only creates GlobalCabinPriceInfoView rows, so a recycled view is cast
			// back to that type.
			cabinPriceInfoView = (GlobalCabinPriceInfoView) convertView;

		} else {
			cabinPriceInfoView = new GlobalCabinPriceInfoView(context) {
				@Override
				public void showCabinRules(CabinPrice cabinPriceInfo) {
					CtripCabinPriceListAdapter.this.showCabinRules(cabinPriceInfo);
				}

				@Override
				public void requestCabinBook(CabinPrice cabinPriceInfo) {
					// The position is read from the view's tag at click time, so a recycled view
					// reports the row it currently shows.
					CtripCabinPriceListAdapter.this.requestCabinBook(cabinPriceInfo, (Integer) getTag());

				}
			};
		}
		cabinPriceInfoView.updateCabinPriceInfo(cabinPriceList.get(position),isTax);
		// The tag is rewritten on every bind, which keeps the position used by requestCabinBook
		// current.
		cabinPriceInfoView.setTag(position);
		return cabinPriceInfoView;
	}

	/**
	 * 填开BOOK页
	 * 
	 * @param cabinPriceInfo
	 * @param position
	 */
	public void requestCabinBook(CabinPrice cabinPriceInfo, int position) {

	}

	/**
	 * 显示退改签
	 * 
	 * @param cabinPriceInfo
	 */
	public void showCabinRules(CabinPrice cabinPriceInfo) {

	}
}
