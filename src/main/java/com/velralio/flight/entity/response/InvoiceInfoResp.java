/*
 * Invoice titles for a flight order: a total count, a list of invoices and error fields.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 机票订单的发票信息
 */
public class InvoiceInfoResp implements Serializable {
    /**
     * Not derived from the invoices list; nothing keeps the two in step.
     */
    public int totalCount;
    public List<Invoices> invoices;

    public String ErrorMessage;
    public String ErrorCode;
    public boolean IsError;

    /**
     * Static nested, so it can be built and serialized on its own.
     */
    public static class Invoices implements Serializable {
        public String invoiceTitle;
        /**
         * Carries card number, taxpayer number, invoice type, default flag, registration details
         * and a flag for special invoices.
         */
        public long cardNo;
        public String taxpayerNum;
        public int invoiceType;
        public boolean defaultFlag;
        public String registerAddress;
        public String registerBank;
        public String registerBankNum;
        public int invoiceID;
        public String registerPhoneNum;
        public boolean supportSpecialInvoice;
    }
}
