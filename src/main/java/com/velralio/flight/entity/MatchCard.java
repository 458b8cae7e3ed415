/*
 * Plain public-field holder for a card's two colours, its text colour and its text content.
 */
package com.velralio.flight.entity;

import java.io.Serializable;

/**
 * 
 * @Description:卡片属性
 * @FileName: MatchCard.java
 */
public class MatchCard implements Serializable {

	public String color1;

	public String color2;

	public String contentColor;

	public String content;
}
