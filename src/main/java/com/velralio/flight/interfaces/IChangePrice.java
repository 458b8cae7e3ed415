package com.velralio.flight.interfaces;

/**
 * Gets the prices as they were before a change, as whole int amounts.
 */
public interface IChangePrice
{
	/**
	 * @param oldAdultPrice
	 *            原成人票价
	 * @param oldAdultFee
	 *            原成人燃油费
	 * @param oldChildPrice
	 *            原儿童票价
	 * @param oldChildFee
	 *            原儿童燃油费
	 */
	public void callback(int oldAdultPrice, int oldAdultFee, int oldChildPrice, int oldChildFee);
}
