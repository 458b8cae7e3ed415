/*
 * Serializable response with an error flag, a flag for whether the user has orders, default title
 * and button fields, and a list of order cards that each carry their own buttons.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.List;

public class OrderDetailTransferInfo implements Serializable {

    public boolean IsError;

    public String ErrorMessage;

    public String ErrorCode;

    public boolean hasOrder;

    public String defaultTitle;

    public String defaultBtnUrl;

    public String defaultBtnText;

    public List<OrderList> orderList;

    /**
     * As a non-static inner class, each OrderList keeps a reference to its enclosing response,
     * which Java serialization writes along with it. Buttons is static and has no such link.
     */
    public class OrderList implements Serializable {
        public String title;

        public String upText;

        public String dateText;

        public String downText;

        public List<Buttons> buttons;
    }

    public static class Buttons implements Serializable {
        public String text;

        public String url;
    }


}
