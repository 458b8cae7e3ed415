/*
 * Holds delivery details (recipient, phone, address, postcode and delivery type) as Serializable
 * strings with plain get/set pairs and no JSON annotations.
 */
package com.velralio.flight.entity;

import java.io.Serializable;

public class DistributionInfo implements Serializable
{
	/**
	 * The UID is fixed at 1, so Java serialization still accepts stored instances after compatible
	 * changes to this class, as long as the value is left unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String DistributionPerson;//配送人
	private String DistributionPhone;//配送人电话
	private String DistributionAddress;//配送地址
	/**
	 * The postcode is kept as a string, so leading zeros survive and no numeric check is made.
	 */
	private String DistributionPostcode;//邮政编码
	/**
	 * Any string is accepted, because no set of allowed types is enforced here.
	 */
	private String DistributionType;//配送类型

	public String getDistributionPerson()
	{
		return DistributionPerson;
	}

	public void setDistributionPerson(String distributionPerson)
	{
		DistributionPerson = distributionPerson;
	}

	public String getDistributionPhone()
	{
		return DistributionPhone;
	}

	public void setDistributionPhone(String distributionPhone)
	{
		DistributionPhone = distributionPhone;
	}

	public String getDistributionAddress()
	{
		return DistributionAddress;
	}

	public void setDistributionAddress(String distributionAddress)
	{
		DistributionAddress = distributionAddress;
	}

	public String getDistributionPostcode()
	{
		return DistributionPostcode;
	}

	public void setDistributionPostcode(String distributionPostcode)
	{
		DistributionPostcode = distributionPostcode;
	}
	public String getDistributionType() {
		return DistributionType;
	}

	public void setDistributionType(String distributionType) {
		DistributionType = distributionType;
	}
}
