/*
 * A product picture as its URL and description, in public string fields.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

// 产品图片
public class TpsiImgInfo implements Serializable {
    public String url;
    public String description;
}
