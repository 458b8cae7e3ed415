/*
 * Callback that receives the index of the newly selected FlightTabLayout tab.
 */
package com.velralio.flight.widget.tab;

public interface TabOnClickListener {
    void onClick(int postion);
}
