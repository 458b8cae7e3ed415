/*
 * Serializable passenger identity in order results, with separate first, last, full and English
 * names; sex and certificate type are int codes.
 */
package com.velralio.flight.entity.global.response;

import java.io.Serializable;

public class PassengerInfo implements Serializable {
	public String FirstName;
	public String LastName;
	public String Name;
	public String NameEn;
	public String Birthday;
	public String PassengerType;
	public String ValidPeriod;
	public String Country;
	public String CertificateNumber;
	public int Sex;
	public int CertificateType;

}
