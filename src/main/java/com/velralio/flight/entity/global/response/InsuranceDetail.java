package com.velralio.flight.entity.global.response;

import java.io.Serializable;

public class InsuranceDetail implements Serializable {
    public String CertificateNumber;//InsuranceDetails.CertificateNumber 保险证件号 string $...
    /**
     * Only codes 1 to 5 are listed. Any other value has no listed meaning here.
     */
    public int CertificateType;//InsuranceDetails.CertificateType 保险类型：证件类型（1 身份证，2 护照，3 军人证，4 港澳通行证，5 台湾通行证） integer $int32
    /**
     * Date text in yyyy-MM-dd form; nothing here parses it.
     */
    public String EffectiveTime;//InsuranceDetails.EffectiveTime 保险生效时间 string $yyyy-MM-dd
    public int InsuranceCount;//InsuranceDetails.InsuranceCount 保险数量 integer $int32
    public String InsuranceName;//InsuranceDetails.InsuranceName 保险产品名称 string $...
    /**
     * This is a double, so values like 0.1 are not exact.
     */
    public double InsuranceSalePrice;//InsuranceDetails.InsuranceSalePrice 保险价格 number $decimal
    public int Status;//InsuranceDetails.Status 状态 integer $int32
    public String StatusName;//InsuranceDetails.StatusName 状态 string $...
    public String TravelerName;//InsuranceDetails.TravelerName 被保险人名字 string $...
}
