/*
 * Response for H5 banners: an error flag, code and message, then a BannerPic whose status tells
 * what content exists and whose picList holds the pictures.
 */
package com.velralio.flight.entity.response;

import java.util.List;

/**
 * H5banner 返回bean
 */
public class BannerResp {

	public boolean IsError;
	public String ErrorCode;
	public String ErrorMessage;
	public BannerPic bannerPic;

	public static class BannerPic {
		public int status;//0表示无信息，1表示有图片（BannerPic），2表示有文字信息（TXT）， 3表示有图片（bannerpic）和文字信息（TXT）
		public List<Pic> picList;
	}
	
	public static class Pic {

		public String url;
		public String link;
		public String note;
		public int login;
	}
}
