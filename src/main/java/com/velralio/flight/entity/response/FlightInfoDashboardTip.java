/*
 * A titled tip with a colour for the title and a body text.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

public class FlightInfoDashboardTip implements Serializable {

    public String title;

    public String titleColor;

    public String content;
}
