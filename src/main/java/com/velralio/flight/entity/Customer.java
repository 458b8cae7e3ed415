/*
 * Holds one passenger's document, name, contact and selection data. fastjson fills it from JSON,
 * and the @JSONField names on the setters map capitalised keys such as "IdNumber" onto the fields.
 * equals and hashCode use only id, idType, cardNo, idNumber and name, so records that differ only
 * in phone, sex or checked state count as the same passenger in sets and maps. Sorting is separate
 * from equality: compareTo orders passengers by the public showType grouping code alone.
 */
package com.velralio.flight.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 乘机人信息
 *
 */
public class Customer implements Serializable, Comparable<Customer> {

	/**
	 * Fixed so that serialized instances stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The three CUSTOMER_ constants match the 0/1/2 codes documented on guestType.
	 */
	public static final int CUSTOMER_ADULT = 0;

	public static final int CUSTOMER_CHILD = 1;

	public static final int CUSTOMER_BABY = 2;

	/**
	 * The SHOW_TYPE_ values 1 to 5 are stored in showType; compareTo sorts them in ascending
	 * order, so own customers come before unselectable history entries.
	 */
	public static final int SHOW_TYPE_OWN_CUSTOMER = 1;// 自己添加过，在乘机人列表存在的乘客

	public static final int SHOW_TYPE_OWN_PLACEHOLDER = 2;// 自己添加过，但并不在乘机人列表存在

	public static final int SHOW_TYPE_SELECTED = 3;// 未添加过，服务器返回的已选乘机人

	public static final int SHOW_TYPE_PLACEHOLDER = 4;// 未添加过，不会被选择的占位乘客

	public static final int SHOW_TYPE_UNSELECTED = 5; // 未添加过，服务器返回的历史乘机人中不可选的乘机人

	/**
	 * One more than the largest show type value, 5.
	 */
	public static final int SHOW_TYPE_COUNT = 6; // 乘客类型的个数

	private long id;

	/**
	 * 证件类型<0:身份证 1:护照 2:港澳通行证 3:台湾通行证 4:军官证 5:士兵证 6:港澳台通用证 7:户口簿 8:出生证 9:国际海员证 10:其他>
	 */
	private int idType;

	/** 证件号码 */
	private String idNumber;

	/** 名字 */
	private String name;

	/** 姓 */
	private String FirstName;

	/** 名 */
	private String LastName;

	/** 密码 */
	private String pwd;

	/** 国家 */
	private String country;

	/** 国家名 */
	private String countryName;

	/** 性别 M男 F女 */
	private String sex;

	/** 生日 */
	private String birthday;

	/** 储蓄卡卡号 */
	private String cardNo;

	/** 手机号码 */
	private String phoneNo;

	/** 邮箱 */
	private String email;

	/** 乘机人类型<0成人,1儿童,2婴儿> */
	private int guestType;

	/** 是否选中 */
	private boolean checked;

	/**
	 * Filled from the "AccessToken" key; not part of equals, hashCode or toString.
	 */
	private String accessToken;

	/** 证件效期，用于国际机票 */
	public String CertificatePeriod;

	/** 证件类型名称 */
	private String idTypeName;

	/**
	 * Public and not annotated, so it is set directly by callers; the default of 0 sorts ahead of
	 * every SHOW_TYPE_ constant.
	 */
	public int showType;

	/** 是否选为本人 */
	public boolean isChooseOwn;

	/** 已保存乘机人 */
	private boolean own;

	/**
	 * fastjson creates instances through this no-argument constructor and then calls the annotated
	 * setters.
	 */
	public Customer() {
		super();
	}

	public String getAccessToken() {
		return accessToken;
	}

	/**
	 * Only the setter carries the JSON name, so the name applies when parsing.
	 */
	@JSONField(name = "AccessToken")
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getBirthday() {
		return birthday;
	}

	@JSONField(name = "BirthDay")
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCardNo() {
		return cardNo;
	}

	@JSONField(name = "CardNo")
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCountry() {
		return country;
	}

	@JSONField(name = "Country")
	public void setCountry(String country) {
		this.country = country;
	}

	public String getCountryName() {
		return countryName;
	}

	@JSONField(name = "CountryName")
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getEmail() {
		return email;
	}

	@JSONField(name = "Email")
	public void setEmail(String email) {
		this.email = email;
	}

	public int getGuestType() {
		return guestType;
	}

	@JSONField(name = "GuestType")
	public void setGuestType(int guestType) {
		this.guestType = guestType;
	}

	public long getId() {
		return id;
	}

	@JSONField(name = "Id")
	public void setId(long id) {
		this.id = id;
	}

	public String getIdNumber() {
		return idNumber;
	}

	@JSONField(name = "IdNumber")
	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public int getIdType() {
		return idType;
	}

	@JSONField(name = "IdType")
	public void setIdType(int idType) {
		this.idType = idType;
	}

	public String getIdTypeName() {
		return idTypeName;
	}

	@JSONField(name = "IdTypeName")
	public void setIdTypeName(String idTypeName) {
		this.idTypeName = idTypeName;
	}

	public String getName() {
		return name;
	}

	@JSONField(name = "Name")
	public void setName(String name) {
		this.name = name;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	@JSONField(name = "PhoneNo")
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getPwd() {
		return pwd;
	}

	@JSONField(name = "Pwd")
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getSex() {
		return sex;
	}

	@JSONField(name = "Sex")
	public void setSex(String sex) {
		this.sex = sex;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getFirstName() {
		return FirstName;
	}

	public void setFirstName(String firstName) {
		FirstName = firstName;
	}

	public String getLastName() {
		return LastName;
	}

	public void setLastName(String lastName) {
		LastName = lastName;
	}

	public boolean isOwn() {
		return own;
	}

	public void setOwn(boolean own) {
		this.own = own;
	}

	/**
	 * The getClass comparison means a subclass instance is never equal to a plain Customer.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		Customer customer = (Customer) o;

		// Primitive fields are compared first; the string checks after them are null-safe, and two
		// nulls count as equal.
		if (id != customer.id)
			return false;
		if (idType != customer.idType)
			return false;
		if (cardNo != null ? !cardNo.equals(customer.cardNo)
				: customer.cardNo != null)
			return false;
		if (idNumber != null ? !idNumber.equals(customer.idNumber)
				: customer.idNumber != null)
			return false;
		return !(name != null ? !name.equals(customer.name)
				: customer.name != null);

	}

	/**
	 * Mixes the same five fields that equals compares, so equal customers always produce equal
	 * hashes.
	 */
	@Override
	public int hashCode() {
		int result = cardNo != null ? cardNo.hashCode() : 0;
		// Folds the 64-bit id into an int by XOR-ing its high and low halves; for example, id 1
		// contributes 1.
		result = 31 * result + (int) (id ^ (id >>> 32));
		result = 31 * result + (idNumber != null ? idNumber.hashCode() : 0);
		result = 31 * result + idType;
		result = 31 * result + (name != null ? name.hashCode() : 0);
		return result;
	}

	/**
	 * A customer with idType 0 and no other data prints "idType= 0  idNumber= null  name= null".
	 */
	@Override
	public String toString() {
		return "idType= " + idType + "  idNumber= " + idNumber + "  name= "
				+ name;
	}

	/**
	 * Returns 0 for any two customers with the same showType, even when equals is false.
	 */
	@Override
	public int compareTo(Customer another) {
		return showType > another.showType ? 1
				: showType < another.showType ? -1 : 0;
	}
}
