/*
 * Serializable display data for one ancillary offer: titles, description, a price string, a link
 * and extra description URLs.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.ArrayList;

public class AncillaryRespDetail implements Serializable{
	public String title;
	public String price;
	public String url;
	public String desc;
	public String descTitle;
	public String titleDesc;
	public ArrayList<String> descUrls;
}
