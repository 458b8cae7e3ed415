/*
 * A guide key paired with an image address for that guide.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

public class Guide  implements Serializable{
	public String guideKey;
	public String guidePicUrl;
}
