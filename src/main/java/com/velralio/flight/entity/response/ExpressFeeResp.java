/*
 * Paper ticket mailing response: error fields, whether mailing is possible, description text, two
 * lists of ExpressFeeInfo options and member data.
 */
package com.velralio.flight.entity.response;

import java.util.List;

/**
 * 打印纸质票信息
 */
public class ExpressFeeResp {
	public boolean IsError;
	public String ErrorCode;
	public String ErrorMessage;
	public boolean canMail;
	public String mailContentStr;
	public int MailContent;
	public String mailDescribe;
	public List<ExpressFeeInfo> mailConfigDetailList;
	public List<ExpressFeeInfo> expressFeeList;
	public MemberInfo member;
}
