/*
 * Holds one passenger's identity and certificate data plus the tickets issued for them. equals and
 * hashCode define identity by gender, passenger type, certificate type, name, birthday,
 * certificate number and validity period. Two records with the same person data are therefore
 * equal even when certificateName or the ticket lists differ. Both methods use the same seven
 * fields, so the type keeps the equals/hashCode contract as a key in hash-based sets and maps.
 */
package com.velralio.flight.entity.response;

import java.util.ArrayList;

public class OrderDetailPassenger {
    public String passengerName;

    public int gender;

    public int passengerType;

    public String birthday;

    public String certificateNumber;

    public int certificateType;

    public String validPeriod;

    public String certificateName;

    //机票
    public ArrayList<OrderDetailPassengerTicket> passagerTikects;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderDetailPassenger)) return false;

        OrderDetailPassenger that = (OrderDetailPassenger) o;

        // Each string field counts as matching when both are null or both hold equal text; a null
        // on only one side makes the objects unequal.
        return gender == that.gender
                && passengerType == that.passengerType
                && certificateType == that.certificateType
                && !(passengerName != null ? !passengerName.equals(that.passengerName) : that.passengerName != null)
                && !(birthday != null ? !birthday.equals(that.birthday) : that.birthday != null)
                && !(certificateNumber != null ? !certificateNumber.equals(that.certificateNumber) : that.certificateNumber != null)
                && !(validPeriod != null ? !validPeriod.equals(that.validPeriod) : that.validPeriod != null);

    }

    @Override
    public int hashCode() {
        int result = passengerName != null ? passengerName.hashCode() : 0;
        result = 31 * result + gender;
        result = 31 * result + passengerType;
        result = 31 * result + (birthday != null ? birthday.hashCode() : 0);
        result = 31 * result + (certificateNumber != null ? certificateNumber.hashCode() : 0);
        result = 31 * result + certificateType;
        result = 31 * result + (validPeriod != null ? validPeriod.hashCode() : 0);
        return result;
    }
}
