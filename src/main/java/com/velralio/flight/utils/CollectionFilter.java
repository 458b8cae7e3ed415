/*
 * A single-method predicate that says whether an object is accepted.
 */
package com.velralio.flight.utils;

public interface CollectionFilter {

	public boolean accept(Object object);
}
