/*
 * Lounge products for an order, each with image addresses and a list of title and text labels.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.List;

public class GlobalFlightOrderLoungeResponse implements Serializable {
    public List<GlobalLoungeProduct> loungeProductList;

    /**
     * Both nested classes are non-static inner classes, so each instance keeps a hidden reference
     * to its enclosing object, and serializing it writes that object too.
     */
    public class GlobalLoungeProduct implements Serializable {
        public String[] vipImage;
        public List<LabelText> lbTxtList;

        public class LabelText implements Serializable {
            public String title;
            public String text;
        }
    }
}
