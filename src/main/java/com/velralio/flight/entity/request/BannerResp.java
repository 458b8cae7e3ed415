/*
 * Banner response: error fields, then a BannerPic holding a status and a list of Pic entries, each
 * with an image url, link and note.
 */
package com.velralio.flight.entity.request;

import java.util.List;

public class BannerResp {
    public String ErrorCode;
    public String ErrorMessage;
    public boolean IsError;
    public BannerPic bannerPic;

    static public class Pic {
        public int login;
        public String link;
        public String note;
        public String url;
    }

    static public class BannerPic {
        public int status;
        public List<Pic> picList;
    }
}
