/*
 * Chat questions request whose six fields are all strings with capitalised names.
 */
package com.velralio.flight.entity.request;

import com.velralio.flight.base.request.BaseFlightRequest;

public class GetChatQuestionsReq extends BaseFlightRequest {
	public String Platform;
	public String ExtType;
	public String Query;
	public String RequestId;
	public String Token;
	public String SourceCode;
}
