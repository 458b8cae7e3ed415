/*
 * Pairs a tip's title with its body text as public strings.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

public class TipItem implements Serializable {
    public String title;
    public String content;
}
