/*
 * The description text of a detail picture, in a public field that is null until set.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

// 详情图片
public class DetailImgInfo implements Serializable {
    public String description;
}
