/*
 * Groups add-on offers under a title, with an optional cash block that holds an icon link, a title
 * and content.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.ArrayList;

public class AncillaryRespInfo implements Serializable {
	
	public String title;
	public ArrayList<AncillaryResp> infos;
	public AuxliaryCash auxliaryCash;
	
	public static class  AuxliaryCash implements Serializable {
		
		public String iconUrl;
		public String title;
		public String content;
	}
	
}
