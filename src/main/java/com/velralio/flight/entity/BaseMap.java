/*
 * A String-to-String HashMap that also carries the service's base address as a constant.
 */
package com.velralio.flight.entity;

import java.util.HashMap;

public class BaseMap extends HashMap<String, String> {

    public static final String HOST = "https://m.travel-app.example/";

}
