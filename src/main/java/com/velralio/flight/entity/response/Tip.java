/*
 * Pairs a tip's title with a URL, both public strings.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

public class Tip implements Serializable {
    public String title;
    public String url;
}
