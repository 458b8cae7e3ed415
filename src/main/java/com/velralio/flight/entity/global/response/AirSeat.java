package com.velralio.flight.entity.global.response;

import java.io.Serializable;

/**
 * There is no serialVersionUID, so Java computes one from the class shape.
 */
public class AirSeat implements Serializable {
    public long AirSeatId;// AirSeatId integer 座位信息id
    public String SeatNo;//SeatNo 座位号
    public String Segment;//Segment 行程段
    public String TravelerName;//TravelerName 乘机人姓名
}
