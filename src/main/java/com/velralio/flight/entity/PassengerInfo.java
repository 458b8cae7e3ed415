/*
 * Holds one passenger's identity: name, birthday, country, passenger type, and a certificate
 * number with its type. All values are text except CertificateType, an int that reads 0 when never
 * set, while unset strings read null.
 */
package com.velralio.flight.entity;

public class PassengerInfo {

	private String Birthday;
	private String CertificateNumber;
	private String PassengerType;
	private int CertificateType;
	private String Country;
	private String Name;

	public String getBirthday() {
		return Birthday;
	}

	public void setBirthday(String birthday) {
		Birthday = birthday;
	}

	public String getCertificateNumber() {
		return CertificateNumber;
	}

	public void setCertificateNumber(String certificateNumber) {
		CertificateNumber = certificateNumber;
	}

	public int getCertificateType() {
		return CertificateType;
	}

	public void setCertificateType(int certificateType) {
		CertificateType = certificateType;
	}

	public String getCountry() {
		return Country;
	}

	public void setCountry(String country) {
		Country = country;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getPassengerType() {
		return PassengerType;
	}

	public void setPassengerType(String passengerType) {
		PassengerType = passengerType;
	}
}
