/*
 * Declares a class with no fields, constructors or methods.
 */
package com.velralio.flight.widget;

public class flightCabinSetItemView {
}
