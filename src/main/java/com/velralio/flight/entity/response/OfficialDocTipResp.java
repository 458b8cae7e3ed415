/*
 * Response with error code, message and flag plus the disclaimer text.
 */
package com.velralio.flight.entity.response;

/**
 * 改签免责提示
 */
public class OfficialDocTipResp {

    public String ErrorCode;

    public String ErrorMessage;

    public boolean IsError;

    public String disclaimerDesc;

}
