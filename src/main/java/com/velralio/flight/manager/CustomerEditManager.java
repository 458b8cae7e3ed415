/*
 * Holds helper logic for editing passenger records. It formats and stores a picked birthday,
 * copies form values onto a Customer, and maps ID-type names to numeric codes. It builds
 * CustomerEditReq objects from a Customer or a FlightPassengerInfo, and runs duplicate-ID,
 * ID-format and infant-age checks over passenger lists. A single instance is shared through
 * getInstance. Its methods keep no state of their own: they read only their arguments, the
 * SharedPreferences they are given and the shared User instance, so they can be called in any
 * order.
 */
package com.velralio.flight.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velralio.flight.base.manager.BaseManager;
import com.velralio.flight.entity.Customer;
import com.velralio.flight.entity.FlightPassengerInfo;
import com.velralio.flight.entity.request.CustomerEditReq;
import com.velralio.flight.entity.response.OrderPassenger;
import com.velralio.flight.utils.Utils;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CustomerEditManager extends BaseManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile CustomerEditManager INSTANCE;

    private CustomerEditManager(Context context) {
        super(context);
    }

    /**
     * The instance is built once with the Context of the first caller; Context arguments on later
     * calls are ignored.
     */
    public static CustomerEditManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (CustomerEditManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CustomerEditManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * mMonth is zero-based, so the returned string shows mMonth + 1 while the stored
     * "seleted_month" keeps the raw value; mDay is used as given. For example, (2020, 0, 5)
     * returns "2020-01-05" and stores 2020, 0 and 5. apply() writes in the background, so the
     * method does not wait for the disk.
     */
    public String saveBirthDayToLocal(SharedPreferences sp, int myear, int mMonth, int mDay) {
        String month;
        String day;
        // Pads to two digits: months 1–9 get a leading zero, and 10–12 are used as they are.
        if (mMonth + 1 > 9) {
            month = "" + (mMonth + 1);
        } else {
            month = "0" + (mMonth + 1);
        }
        if (mDay > 9) {
            day = "" + mDay;
        } else {
            day = "0" + mDay;
        }
        String riqi = myear + "-" + month + "-" + day;
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("seleted_year", myear);
        editor.putInt("seleted_month", mMonth);
        editor.putInt("seleted_day", mDay);
        editor.apply();
        return riqi;
    }

    /**
     * A null customer is skipped silently. The numeric IdType is derived from the name through
     * getIdType, so the two fields always agree.
     */
    public void buildCustomer(Customer customer, String newName, String newFirstName, String newLastName, int newGuestType, String mSelectedIdTypeName, String newIdNumber, String newBirthDay, String bookMobile) {
        if (customer != null) {
            customer.setName(newName);
            customer.setFirstName(newFirstName);
            customer.setLastName(newLastName);
            customer.setGuestType(newGuestType);
            customer.setIdTypeName(mSelectedIdTypeName);
            customer.setIdType(getIdType(mSelectedIdTypeName));
            customer.setIdNumber(newIdNumber);
            customer.setBirthday(newBirthDay);
            customer.setPhoneNo(bookMobile);
        }
    }

    /**
     * Returns the code for a known ID-type name. A null, empty or unlisted name falls back to 6,
     * the same code as "其他"; for example, "护照" gives 4 and "abc" gives 6.
     */
    public static int getIdType(String mSelectedIdTypeName) {
        int mIdType = 6;
        // The emptiness check also keeps null out of the string switch, which would otherwise
        // throw NullPointerException.
        if (!TextUtils.isEmpty(mSelectedIdTypeName)) {
            switch (mSelectedIdTypeName) {
                case "身份证":
                    mIdType = 0;
                    break;
                case "军人证":
                    mIdType = 1;
                    break;
                case "回乡证":
                    mIdType = 2;
                    break;
                case "护照":
                    mIdType = 4;
                    break;
                case "居留证":
                    mIdType = 5;
                    break;
                case "港澳居民居住证":
                    mIdType = 17;
                    break;
                case "台湾居民居住证":
                    mIdType = 18;
                    break;
                case "其他":
                    mIdType = 6;
                    break;
                case "台胞证":
                    mIdType = 7;
                    break;
                default:
                    break;
            }
        }
        return mIdType;
    }

    /**
     * Returns true only when the name is none of the six listed; null, empty, "身份证" and "军人证" all
     * give true.
     */
    public boolean isEnglishChineseSwitch(String mSelectedIdTypeName) {
        return !"护照".equals(mSelectedIdTypeName)
                && !"台胞证".equals(mSelectedIdTypeName)
                && !"回乡证".equals(mSelectedIdTypeName)
                && !"港澳居民居住证".equals(mSelectedIdTypeName)
                && !"台湾居民居住证".equals(mSelectedIdTypeName)
                && !"其他".equals(mSelectedIdTypeName);
    }

    /**
     * Null input gives null. The birthday is sent both as the raw string and as a Date parsed with
     * "yyyy-MM-dd". The card number comes from the current User, and the ID number goes through
     * Utils.encryptAndEncoding before it is placed in the request. isDeleteFirst is always true,
     * and CustomerType is fixed at 1.
     */
    public CustomerEditReq buildCustomerEditReq(Customer customerEdit) {
        if (customerEdit == null) {
            return null;
        }
        CustomerEditReq editReq = new CustomerEditReq();
        editReq.BirthDayStr = customerEdit.getBirthday();
        editReq.BirthDay = Utils.formatStringToDate("yyyy-MM-dd", customerEdit.getBirthday());
        editReq.CardNo = User.getInstance().getCardNo();
        editReq.Country = customerEdit.getCountry();
        editReq.FirstName = customerEdit.getFirstName();
        editReq.LastName = customerEdit.getLastName();
        editReq.Name = customerEdit.getName();
        editReq.CountryName = customerEdit.getCountryName();
        editReq.Email = customerEdit.getEmail();
        editReq.GuestType = customerEdit.getGuestType();
        editReq.Sex = customerEdit.getSex();
        editReq.isDeleteFirst = true;
        editReq.Id = String.valueOf(customerEdit.getId());
        editReq.IdNumber = Utils.encryptAndEncoding(customerEdit.getIdNumber());
        editReq.PhoneNo = customerEdit.getPhoneNo();
        editReq.IdType = customerEdit.getIdType();
        editReq.IdTypeName = customerEdit.getIdTypeName();
        editReq.Pwd = customerEdit.getPwd();
        editReq.CustomerType = 1;
        editReq.CertificatePeriod = customerEdit.CertificatePeriod;
        return editReq;
    }

    /**
     * Uses the same mapping as buildCustomerEditReq, but reads from FlightPassengerInfo, leaves
     * Pwd unset and uses a different CustomerType.
     */
    public CustomerEditReq buildGlobalCustomerEditReq(FlightPassengerInfo customerEdit) {
        if (customerEdit == null) {
            return null;
        }
        CustomerEditReq editReq = new CustomerEditReq();
        editReq.BirthDayStr = customerEdit.getBirthDay();
        editReq.BirthDay = Utils.formatStringToDate("yyyy-MM-dd", customerEdit.getBirthDay());
        editReq.CardNo = User.getInstance().getCardNo();
        editReq.Country = customerEdit.getCountry();
        editReq.FirstName = customerEdit.getFirstName();
        editReq.LastName = customerEdit.getLastName();
        editReq.Name = customerEdit.getName();
        editReq.CountryName = customerEdit.getCountryName();
        editReq.Email = customerEdit.getEmail();
        editReq.GuestType = customerEdit.getGuestType();
        editReq.Sex = customerEdit.getSex();
        editReq.isDeleteFirst = true;
        editReq.Id = String.valueOf(customerEdit.getId());
        editReq.IdNumber = Utils.encryptAndEncoding(customerEdit.getIdNumber());
        editReq.PhoneNo = customerEdit.getPhoneNo();
        editReq.IdType = customerEdit.getIdType();
        editReq.IdTypeName = customerEdit.getIdTypeName();
        editReq.CustomerType = 4;   //海外乘机人。
        editReq.CertificatePeriod = customerEdit.getCertificatePeriod();
        return editReq;
    }

    /**
     * Returns true when any other entry has both the same ID type and the same number. Skipping
     * index position keeps the edited entry from matching itself; a position outside the list
     * checks every entry. idNumber must not be null, because equals is called on it, and list
     * entries must not be null either.
     */
    public boolean checkIDIfExists(List<Customer> mCustomers, int position, int idType, String idNumber) {
        if (mCustomers != null) {
            int size = mCustomers.size();
            for (int i = 0; i < size; i++) {
                if (position != i) {
                    Customer customer = mCustomers.get(i);
                    int customerIdType = customer.getIdType();
                    String customerIdNumber = customer.getIdNumber();
                    if (customerIdType == idType && idNumber.equals(customerIdNumber)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Finds duplicates by comparing the set size with the list size. For example, numbers A, B, A
     * give a set of 2 against 3 entries, so the result is true. A null list, an empty list or any
     * null entry gives false. Only the number is compared, not the type, and two null numbers
     * count as a duplicate.
     */
    public boolean checkAllIdExists(List<OrderPassenger> mOrderPassengers) {
        if (mOrderPassengers != null) {
            Set<String> newSet = new HashSet<>();
            for (OrderPassenger orderPassenger : mOrderPassengers) {
                if (orderPassenger != null) {
                    newSet.add(orderPassenger.certificateNumber);
                } else {
                    return false;
                }
            }
            return newSet.size() != mOrderPassengers.size();
        }
        return false;
    }

    /**
     * Same set-size duplicate check as checkAllIdExists, using getIdNumber of each
     * FlightPassengerInfo.
     */
    public boolean checkGlobalAllIdExists(List<FlightPassengerInfo> mOrderPassengers) {
        if (mOrderPassengers != null) {
            Set<String> newSet = new HashSet<>();
            for (FlightPassengerInfo orderPassenger : mOrderPassengers) {
                if (orderPassenger != null) {
                    newSet.add(orderPassenger.getIdNumber());
                } else {
                    return false;
                }
            }
            return newSet.size() != mOrderPassengers.size();
        }
        return false;
    }

    /**
     * 验证身份证位数及除末位外是否为数字，不验证实际意义
     */
    public boolean checkIDVilidate(int mCertificateTypeIndex, String idNumberShow) {
        // Only type index 0 is checked; every other index returns true. The input is trimmed
        // first, so surrounding spaces do not change the length. A null idNumberShow throws when
        // the index is 0. For example, 17 digits followed by "X" passes.
        if (mCertificateTypeIndex == 0) {
            String idNumber = idNumberShow.trim();
            int idLength = idNumber.length();
            if ((idLength == 15 || idLength == 18)) {
                String cardNo2 = idNumber.substring(0, idLength - 1);
                if (!Utils.isNumeric(cardNo2)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 检验所有乘机人是否都通过婴儿年龄校验。
     */
    public boolean verifyBaby(List<Customer> mPassengers, String mDepartDateShow) {
        // A null or empty list, or an empty depart date, gives false rather than true. The check
        // stops at the first passenger that fails Utils.verifyBaby, and a null entry in the list
        // would throw.
        if (mPassengers != null && !mPassengers.isEmpty() && !TextUtils.isEmpty(mDepartDateShow)) {
            for (Customer passenger : mPassengers) {
                boolean result = Utils.verifyBaby(mDepartDateShow, passenger.getBirthday());
                if (!result) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 检验所有乘机人是否都通过婴儿年龄校验。
     */
    public boolean verifyBaby(ArrayList<OrderPassenger> mPassengers, String mDepartDateShow) {
        // Same rule as the Customer overload, reading the public birthday field of each
        // OrderPassenger.
        if (mPassengers != null && !mPassengers.isEmpty() && !TextUtils.isEmpty(mDepartDateShow)) {
            for (OrderPassenger passenger : mPassengers) {
                boolean result = Utils.verifyBaby(mDepartDateShow, passenger.birthday);
                if (!result) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

}
