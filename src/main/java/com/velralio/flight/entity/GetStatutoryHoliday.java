/*
 * Serializable response holding an error flag, message and code, together with a list of dated
 * holiday and workday status entries.
 */
package com.velralio.flight.entity;

import java.io.Serializable;
import java.util.List;

public class GetStatutoryHoliday implements Serializable
{
    public boolean IsError;

    public String ErrorMessage;

    public String ErrorCode;

    public List<StatutoryHoliday> statutoryHoliday;

    public static class StatutoryHoliday implements Serializable
    {
        public String holidayWorkdayDate; // 日期

        public int status; // 状态值

        public String statusDes; // 状态描述
    }

}
