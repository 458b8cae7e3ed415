/*
 * Shows saved credit cards as list rows: a masked holder name, the bank name, a masked and spaced
 * card number, and an optional tip. The tip is set when the isOpenCA flag is on and the card type
 * is marked unsupported in the map. getView inflates a new row on every call and
 * onListItemPopulate fills it. The static helpers mask strings: one keeps a fixed range of
 * characters visible, the other keeps a prefix or a suffix.
 */
package com.velralio.flight.creditcard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.BaseVolleyActivity;
import com.velralio.flight.entity.CreditCardInfo;
import com.velralio.flight.utils.Utils;

import java.util.HashMap;
import java.util.List;

/**
 * [信用卡列表适配器]<br/>
 * 
 */
public class CreditCardListAdapter extends BaseAdapter {

    /**
     * Mode values accepted by generateStringMask; any value other than 1 or 2 behaves like 0 and
     * masks every character.
     */
    public static final int STRINGMASK_MODE_ALL = 0;
    public static final int STRINGMASK_MODE_KEEPPREFIX = 1;
    public static final int STRINGMASK_MODE_KEEPSUFFIX = 2;

    private final BaseVolleyActivity mContext;
    private final List<CreditCardInfo> mCreditCards;
    private static final String TAG = CreditCardListAdapter.class.getSimpleName();
    private final boolean isOpenCA;
    /**
     * Keyed by card type id. Only a key mapped to false shows the unsupported tip; missing keys
     * and true values leave the tip empty.
     */
    private final HashMap<String, Boolean> checkBankSupportCA;

    /**
     * 创建对象
     */
    public CreditCardListAdapter(BaseVolleyActivity context, List<CreditCardInfo> listData, boolean isOpenCA,
            HashMap<String, Boolean> checkBankSupportCA) {

        mContext = context;
        mCreditCards = listData;
        this.isOpenCA = isOpenCA;
        this.checkBankSupportCA = checkBankSupportCA;
    }

    public int getCount() {

        return mCreditCards.size();
    }

    public Object getItem(int position) {

        return mCreditCards.get(position);
    }

    public long getItemId(int position) {

        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a fresh row is inflated and fully populated for every
        // position.
        View view = LayoutInflater.from(mContext).inflate(R.layout.creditcardinfo_item, parent, false);
        onListItemPopulate(view, position);

        return view;
    }

    protected void onListItemPopulate(View v, int position) {
        String holderName;
        CreditCardInfo item = mCreditCards.get(position);

        holderName = item.HolderName;
        // Cards with a nonzero Id get the first character of a non-empty, not yet masked name
        // replaced, for example "Abc" becomes "*bc". Cards with Id 0 keep the stored name.
        if (item.Id != 0 && holderName.length() > 0 && !holderName.startsWith("*")) {
            holderName = "*" + holderName.substring(1);
        }

        ((TextView) v.findViewById(R.id.holder_name)).setText(holderName);
        ((TextView) v.findViewById(R.id.bank_name)).setText(item.CreditCardType.Name);

        String card = item.CreditCardNumber;
        // The stored number is encoded, so it is decoded before any masking or slicing.
        card = Utils.decodingAndDecrypt(card);

        // 未掩码的卡号只显示第9到12位
        if (item.Id != 0 && !card.startsWith("*")) {
            // Only positions 9 to 12 stay visible; for example "1234567812345678" becomes
            // "********1234****".
            card = getCreditcardDisplayedStr(card, 9, 12);
        }

        // 取前12位，每4位之间插入空格
        StringBuffer cardNo = new StringBuffer(card.substring(0, 12));
        // card must have at least 12 characters or substring throws. Example: "********1234"
        // becomes "****    ********1234" after the first insert, then "****    ****    1234" after
        // the second, because the second offset counts the spaces already added.
        cardNo.insert(4, "    ").insert(12, "    ");
        ((TextView) v.findViewById(R.id.creditcard_no)).setText(cardNo.toString());

        TextView tx = ((TextView) v.findViewById(R.id.ca_tips));

        // The tip defaults to empty and is filled only when every condition below holds.
        tx.setText("");
        if (isOpenCA && checkBankSupportCA != null) {
            // The containsKey check means get never returns null here, so unboxing the Boolean
            // below cannot fail.
            if (item.getCreditCardType() != null && checkBankSupportCA.containsKey(item.getCreditCardType().getId())) {
                if (!checkBankSupportCA.get(item.getCreditCardType().getId())) {
                    tx.setText(mContext.getString(R.string.ca_cant_support));
                }
            }
        }
    }

    /**
     * 卡号掩码检索实现
     * 
     * @param cardNo 原卡号
     * @param startShowIndex 显示的起始位（从1开始）
     * @param endShowIndex 显示的结束位
     * @return 掩码后的卡号
     */
    public static String getCreditcardDisplayedStr(String cardNo, int startShowIndex, int endShowIndex) {

        // Builds an all-asterisk string of the same length, then copies back characters from
        // startShowIndex-1 to endShowIndex-1. The bounds are 1-based and inclusive; start values
        // of 0 or below are clamped to 1. endShowIndex must not exceed the length or charAt
        // throws. Example: ("1234567812345678", 9, 12) gives "********1234****".
        StringBuffer buf = new StringBuffer();
        int size = cardNo.length();

        for (int i = 0; i < size; i++) {
            buf.append('*');
        }

        startShowIndex = (startShowIndex <= 0) ? 1 : startShowIndex;
        for (int j = startShowIndex - 1; j < endShowIndex; j++) {
            buf.setCharAt(j, cardNo.charAt(j));
        }

        return buf.toString();
    }

    /**
     * 字符串掩码产生器
     *
     * @param str 原串
     * @param mode 掩码产生类型（0：全*，1：保留前n位后全*，2：保留后n位前全*）
     * @param keepChars 仅模式1或2时有效，表示保留字符个数。
     */
    public static final String generateStringMask(String str, int mode, int keepChars) {

        // Example with "abcdef": mode 0 gives "******", mode 1 with keepChars 2 gives "ab****",
        // mode 2 with keepChars 2 gives "****ef". keepChars must lie between 0 and the string
        // length in modes 1 and 2, or subSequence throws.
        StringBuffer buf = new StringBuffer();
        int charsRemain = str.length();

        if (mode == STRINGMASK_MODE_KEEPPREFIX) {
            buf.append(str.subSequence(0, keepChars));
            charsRemain -= keepChars;
        }

        if (mode == STRINGMASK_MODE_KEEPSUFFIX) {
            charsRemain -= keepChars;
        }

        for (int i = 0; i < charsRemain; i++) {
            buf.append('*');
        }

        if (mode == STRINGMASK_MODE_KEEPSUFFIX) {
            buf.append(str.subSequence(str.length() - keepChars, str.length()));
        }

        return buf.toString();
    }
}
