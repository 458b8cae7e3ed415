/*
 * Callback reporting status, price change, tax, cabin status and class selections, plus close.
 */
package com.velralio.flight.interfaces;

public interface IChangePriceStar {

    public void callback(int status, int changePrice, int totalTax, int cabinStatus, boolean[] selectClasses);

    public void close();
}
