/*
 * Serializable stopover holding the city name and how long the stop lasts.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

public class StopOver implements Serializable{
    public String CityName;

    //停留时长，整型，分钟为单位，( 小时 ✖ 60 + 分钟 )
    public int Duration;
}
