/*
 * Describes one international journey as a list of legs with an optional tip; callers set and read
 * the fields directly or through the accessors.
 */
package com.velralio.flight.entity.global.response;

import com.velralio.flight.entity.response.Tip;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @描述:[国际航线实体类]
 */
public class JourneyInfo implements Serializable{
	public boolean isSelect;
	public boolean isDouble;
	/**
	 * 联程航段信息
	 */
	public List<Leg> Legs;

	public Tip tip;

	public List<Leg> getLegs() {
		return Legs;
	}

	public Tip getTip() {
		return tip;
	}

	public void setTip(Tip tip) {
		this.tip = tip;
	}
}
