/*
 * Serializable fare-rule container: the outbound and return rule lists are private behind
 * accessors, while othersList is public.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;
import java.util.List;

public class FareRuleAndTransitVisa implements Serializable {
	/**
	 * Both rule lists stay null until their setters are called.
	 */
	private List<Pair> goFareRules;
	private List<Pair> returnFareRules;
	public List<Pair> othersList;//0-transit;1-visa

	public List<Pair> getGoFareRules() {
		return goFareRules;
	}

	public void setGoFareRules(List<Pair> goFareRules) {
		this.goFareRules = goFareRules;
	}

	public List<Pair> getReturnFareRules() {
		return returnFareRules;
	}

	public void setReturnFareRules(List<Pair> returnFareRules) {
		this.returnFareRules = returnFareRules;
	}
}
