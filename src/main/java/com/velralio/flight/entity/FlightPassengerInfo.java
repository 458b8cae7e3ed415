/*
 * Holds one passenger's booking data for the fill-in screen and phone booking: name, birth date,
 * document type and number, contact details, nationality, and insurance and selection flags. A
 * show_type value marks each entry as normal, placeholder or missing data, and compareTo sorts by
 * it so normal entries come first. Accessors are one-line except setGuestType, which maps -1 to 1.
 */
package com.velralio.flight.entity;

import java.io.Serializable;

/**
 * 存储填写界面输入的乘机人信息/电话订票的乘机人
 *
 */
public class FlightPassengerInfo implements Serializable,Comparable<FlightPassengerInfo>{

    public static final int SHOW_TYPE_NORMAL = 0;
    public static final int SHOW_TYPE_PLACEHOLDER = 1;
    public static final int SHOW_TYPE_LOSE_INFO = 2;
    /**
     * Equals the number of show types above it (0, 1 and 2) rather than naming a fourth state.
     */
    public static final int SHOW_TYPE_COUNT = 3;

    /**
     * Fixed at 1L; every field here is a primitive or a String, so Java serialization can write
     * the whole object.
     */
    private static final long serialVersionUID = 1L;

    private long Id;// 乘机人的ID号码
    /**
     * Public, so assigning it directly skips the -1 to 1 mapping that setGuestType applies.
     */
    public int GuestType;// 乘机人类型（成人、儿童、婴儿
    private int IdType;// 国内传入证件类型(1:二代身份证 。。。。。。Int)
    private String IdTypeName;// 国际传入证件类型名称（护照，二代身份证。。。。。string）
    private String CertificatePeriod;// 证件有效期
    private String IdNumber;// 证件号码
    private String Name;// 姓名
    public String BirthDay;// 出生日期
    private String PhoneNo;// 电话
    private String Email;// 邮箱
    private String Sex;// 性别（男、女）
    public String Country;//国家
    public String CountryName;//国家名字


    private String firstName;// 名
    private String lastName;

    private boolean isBuyInsure;// 是否购买保险

    private boolean isSelect;// 是否选择乘机人

    /**
     * Defaults to 0, SHOW_TYPE_NORMAL, on a new instance.
     */
    private int show_type;//  0 正常数据 1 联系人不足占位 2 联系人缺失数据

    public FlightPassengerInfo(){
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public boolean isBuyInsure() {
        return isBuyInsure;
    }

    public void setBuyInsure(boolean isBuyInsure) {
        this.isBuyInsure = isBuyInsure;
    }

    /**
     * isSelect and isBuyInsure start false and change only through their setters.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public int getGuestType() {
        return GuestType;
    }

    /**
     * -1 is stored as 1, and every other value, including 0 or out-of-range numbers, is stored
     * unchanged; for example setGuestType(-1) makes getGuestType() return 1, while setGuestType(2)
     * makes it return 2.
     */
    public void setGuestType(int guestType) {
        if (guestType == -1) {
            this.GuestType = 1;
        } else {
            this.GuestType = guestType;
        }
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getIdNumber() {
        return IdNumber;
    }

    public void setIdNumber(String idNumber) {
        this.IdNumber = idNumber;
    }

    public int getIdType() {
        return IdType;
    }

    public void setIdType(int idType) {
        this.IdType = idType;
    }

    public String getIdTypeName() {
        return IdTypeName;
    }

    public void setIdTypeName(String idTypeName) {
        this.IdTypeName = idTypeName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.PhoneNo = phoneNo;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        this.Sex = sex;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        this.Country = country;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        this.CountryName = countryName;
    }

    public String getCertificatePeriod() {
        return CertificatePeriod;
    }

    public void setCertificatePeriod(String certificatePeriod) {
        this.CertificatePeriod = certificatePeriod;
    }

    /**
     * Concatenates fields as they are, so unset values appear as the text null.
     */
    @Override
    public String toString() {
        return "Name= " + Name + "IdType= " + IdType + "  IdNumber= " + IdNumber + "  firstName= "
                + firstName + "  lastName= " + lastName;
    }

    /**
     * Compares show_type values directly; for example, a placeholder (1) against a normal entry
     * (0) returns 1, so after sorting the normal entry comes first. Entries with equal show_type
     * compare as 0 and keep their order under a stable sort.
     */
    @Override
    public int compareTo(FlightPassengerInfo another) {
        if (this.show_type > another.getShow_type()) {
            return 1;
        } else if (this.show_type < another.getShow_type()) {
            return -1;
        } else {
            return 0;
        }
    }
}
