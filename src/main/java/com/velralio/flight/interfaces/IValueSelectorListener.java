/*
 * Callback that receives a selector's key together with the values it picked.
 */
package com.velralio.flight.interfaces;

public interface IValueSelectorListener {
	
	/** 选择器选中后返回对象，select选择的key对应顺序的数据 **/
	public abstract void onValueSelected(int key, Object... values);
}
