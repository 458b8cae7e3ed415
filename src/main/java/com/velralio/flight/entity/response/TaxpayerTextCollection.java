/*
 * Serializable set of taxpayer-id texts: illustration title and content, tips for empty, invalid
 * or unsubmitted input, and a string named errorTaxpayerIdRegex.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;

/**
 * 纳税人识别号 文案类型
 */
public class TaxpayerTextCollection implements Serializable {

    /**
     * details related to taxpayer id validation
     */
    public String taxpayerIdIllustrationContent;

    public String taxpayerIdIllustrationTitle;

    public String nullTaxpayerIdTips;

    public String errorTaxpayerIdRegex;

    public String errorTaxpayerIdTips;

    public String nullSubmitTaxpayerIdTips;
}
