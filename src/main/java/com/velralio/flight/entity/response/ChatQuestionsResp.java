/*
 * Chat question list response, with the usual error flag, code and message fields.
 */
package com.velralio.flight.entity.response;

import java.util.ArrayList;

/**
 * Responose for chat question
 * 
 */
public class ChatQuestionsResp {
	public boolean IsError;
	public String ErrorCode;
	public String ErrorMessage;

	public ArrayList<String> Questions;
}
