/*
 * A titled comfort block with its mark text and a list of ComfortItem entries.
 */
package com.velralio.flight.entity.response;

import java.util.List;

public class ComfortInfo {

	public String title;
	public String comfortMark;
	public List<ComfortItem> infos;
}
