/*
 * A plain serializable holder for a title, a subtitle, a list of icon entries, and an extra title
 * and description.
 */
package com.velralio.flight.entity;

import java.io.Serializable;
import java.util.List;

public class BindSelf implements Serializable {
    public String title;
    public String subTitle;
    public List<BindSelfIcon> bindSelfIcons;
    public String otherTitle;
    public String otherDesc;

    public static class BindSelfIcon implements Serializable {
        public String url;
        public String desc;
    }


}
