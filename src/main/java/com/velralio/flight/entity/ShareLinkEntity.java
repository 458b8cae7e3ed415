/*
 * Public-field holder for a share's title, link and text.
 */
package com.velralio.flight.entity;

public class ShareLinkEntity {

    public String title; // 分享文章标题
    public String link; // 分享链接
    public String content; // 分享文案
}
