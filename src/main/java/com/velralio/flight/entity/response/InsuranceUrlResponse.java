/*
 * Insurance response giving an address, an insurance id and the standard error fields.
 */
package com.velralio.flight.entity.response;

public class InsuranceUrlResponse {
    public String url;
    public String ErrorMessage;
    public String ErrorCode;
    public boolean IsError;
    public String insuranceId;
}
