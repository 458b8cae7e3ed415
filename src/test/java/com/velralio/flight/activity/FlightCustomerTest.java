package com.velralio.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;
import com.velralio.flight.entity.Customer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Choosing saved passengers and adding one (number checked, saved on the server, returned as
 * "flight_customer"). The passenger travels on a passport: the ID-card format check rests on patterns the first
 * commit hides, so it refuses every ID-card number (see badNumbersAreRefused).
 */
public class FlightCustomerTest extends ScreenTest {
    static final String PASSPORT = "E12345678";

    /** The order form's passenger button opens the add screen while there are no saved passengers, else the select screen. */
    static Intent passengerScreen(FlightsOrderFillinActivity fillin) {
        fillin.findViewById(R.id.select_customer).performClick();
        return nextScreen(fillin);
    }

    /** The add screen, opened from the select screen's "add" button when the form opens the select screen. */
    static FlightAddCustomerActivity openAdd(FlightsOrderFillinActivity fillin) {
        Intent next = passengerScreen(fillin);
        if (next.getComponent().getClassName().equals(SelectFlightCustomerActivity.class.getName())) {
            SelectFlightCustomerActivity select = open(SelectFlightCustomerActivity.class, next);
            select.findViewById(R.id.add_customer_button_flight).performClick();
            next = nextScreen(select);
        }
        assertEquals(FlightAddCustomerActivity.class.getName(), next.getComponent().getClassName());
        return open(FlightAddCustomerActivity.class, next);
    }

    /** Opens the document type list by touching its row. */
    static PopupWindow openTypes(FlightAddCustomerActivity add) {
        // the picker hides the keyboard of the focused field (Robolectric keeps the activity's focus in its shadow:
        // it gets the window's own, which the layout gives the name field)
        shadowOf(add).setCurrentFocus(add.getWindow().getDecorView().findFocus());
        touch(add.findViewById(R.id.paper_type));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks "护照" in the document type list (the screen then asks for the English name and the birthday). */
    static void choosePassport(FlightAddCustomerActivity add) {
        PopupWindow popup = openTypes(add);
        ListView types = popup.getContentView().findViewById(R.id.popup_multicheck_list);
        for (int i = 0; i < types.getChildCount(); i++) {
            if ("护照".equals(types.getItemAtPosition(i))) {
                touch(types.getChildAt(i));
            }
        }
        assertFalse(popup.isShowing());
        shadowOf(Looper.getMainLooper()).idle(); // the screen takes the next tap only after this one is done
    }

    static void pickBirthday(FlightAddCustomerActivity add, int year, int month, int day) {
        add.findViewById(R.id.select_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types number and phone and taps "确定" (the name and birthday are already filled). */
    static void confirm(FlightAddCustomerActivity add, String number, String phone) {
        ((EditText) add.findViewById(R.id.et_paper_id_text)).setText(number);
        ((EditText) add.findViewById(R.id.phone_number_text)).setText(phone);
        add.findViewById(R.id.common_head_ok).performClick();
    }

    /** Fills a passport passenger ZHANG/SAN born 1985-03-07 and taps "确定". */
    static void typePassport(FlightAddCustomerActivity add, String number) {
        choosePassport(add);
        ((EditText) add.findViewById(R.id.people_name_text_english_first_value)).setText("ZHANG");
        ((EditText) add.findViewById(R.id.people_name_text_english_last_value)).setText("SAN");
        pickBirthday(add, 1985, 3, 7);
        confirm(add, number, "13900001111");
    }

    /** The screen stays and its info dialog says the message; the dialog is then closed. */
    static void refused(FlightAddCustomerActivity add, String message) {
        settle();
        String said = text(ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(said, said.contains(message));
        assertFalse(said, add.isFinishing());
    }

    @Test
    public void addedPassengerIsSavedOnTheServerAndChosenFromTheList() {
        FlightsOrderFillinActivity fillin = FlightsOrderFillinActivityTest.openFillin();

        // Saved on the server; the number goes out encrypted and the saved entry is found again
        // in the server's list (whose numbers come back encrypted) by its plain number, which gives it its id
        FlightAddCustomerActivity add = openAdd(fillin);
        typePassport(add, PASSPORT);
        await(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        Customer added = (Customer) shadowOf(add).getResultIntent().getSerializableExtra("flight_customer");
        assertTrue(added.getId() != 0);
        assertEquals(PASSPORT, added.getIdNumber());
        assertEquals(4, added.getIdType());
        assertEquals("ZHANG", added.getLastName());
        assertEquals("1985-03-07", added.getBirthday());

        // The form now opens the select screen, which lists the saved passenger with its document
        Intent selectIntent = passengerScreen(FlightsOrderFillinActivityTest.openFillin());
        assertEquals(SelectFlightCustomerActivity.class.getName(), selectIntent.getComponent().getClassName());
        SelectFlightCustomerActivity select = open(SelectFlightCustomerActivity.class, selectIntent);
        ListView rows = select.findViewById(R.id.select_customer_list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        int at = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object c = rows.getAdapter().getItem(i);
            if (c instanceof Customer && PASSPORT.equals(((Customer) c).getIdNumber())) {
                at = i;
            }
        }
        View row = rows.getAdapter().getView(at, null, rows);
        String shown = String.join(" | ", texts(row));
        assertTrue(shown, shown.contains("护照/") && shown.contains(PASSPORT));
        if (!((Customer) rows.getAdapter().getItem(at)).isChecked()) {
            row.findViewById(R.id.ll_select_customer_item).performClick();
        }
        select.findViewById(R.id.common_head_ok).performClick();
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        List<Customer> chosen = (List<Customer>) shadowOf(select).getResultIntent().getSerializableExtra("flight_customer_list");
        assertTrue(chosen.stream().anyMatch(c -> c.isChecked() && PASSPORT.equals(c.getIdNumber())));
    }

    /** Editing one of nine chosen passengers keeps it chosen and the count at nine. */
    @Test
    public void editedPassengerStaysChosenAtTheLimitOfNine() {
        for (int i = 1; i <= 9; i++) {
            Orders.post(server, "newflight/customer", JSON.parseObject("{LastName:'NINE',FirstName:'P" + i
                    + "',IdType:4,IdTypeName:'护照',IdNumber:'G1000000" + i + "',BirthDayStr:'1988-05-06',Sex:'M',GuestType:0}"));
        }
        Intent selectIntent = passengerScreen(FlightsOrderFillinActivityTest.openFillin());
        SelectFlightCustomerActivity select = open(SelectFlightCustomerActivity.class, selectIntent);
        ListView rows = select.findViewById(R.id.select_customer_list);
        for (int pass = 0; pass < 2; pass++) { // uncheck the others first, then check the nine
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                Object c = rows.getAdapter().getItem(i);
                if (c instanceof Customer && ((Customer) c).showType != 4 && ((Customer) c).showType != 2
                        && ((Customer) c).isChecked() == (pass == 0) && "NINE".equals(((Customer) c).getLastName()) == (pass == 1)) {
                    rows.getAdapter().getView(i, null, rows).findViewById(R.id.ll_select_customer_item).performClick();
                }
            }
        }
        int at = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object c = rows.getAdapter().getItem(i);
            if (at < 0 && c instanceof Customer && "NINE".equals(((Customer) c).getLastName())) {
                at = i;
            }
        }
        String edited = ((Customer) rows.getAdapter().getItem(at)).getIdNumber();
        rows.performItemClick(rows.getAdapter().getView(at, null, rows), at, at);
        Intent editIntent = nextScreen(select);
        FlightAddCustomerActivity edit = open(FlightAddCustomerActivity.class, editIntent);
        edit.findViewById(R.id.common_head_ok).performClick();
        await(edit::isFinishing);
        shadowOf(select).receiveResult(editIntent, Activity.RESULT_OK, result(edit));
        settle();
        Customer after = null;
        int chosen = 0;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object c = rows.getAdapter().getItem(i);
            if (c instanceof Customer && ((Customer) c).showType != 4) {
                after = edited.equals(((Customer) c).getIdNumber()) ? (Customer) c : after;
                chosen += ((Customer) c).isChecked() ? 1 : 0;
            }
        }
        assertTrue(edited + " dropped from the selection", after.isChecked());
        assertEquals(9, chosen);
    }

    @Test
    public void badNumbersAreRefused() {
        FlightsOrderFillinActivity fillin = FlightsOrderFillinActivityTest.openFillin();
        FlightAddCustomerActivity add = openAdd(fillin);
        ((EditText) add.findViewById(R.id.people_name_text_chinese_value)).setText("李明");

        // an ID card (the screen's first type): a well-formed number fails the format check, whose
        // patterns the first commit hides; length and characters are checked before it
        confirm(add, "110105198503071230", "");
        refused(add, "身份证格式不正确");
        confirm(add, "1234", "");
        refused(add, "证件号码需（5到20个字符）");
        confirm(add, "11010519850307-23", "");
        refused(add, "证件号码只能是数字或字母");

        // the type list closes on its 关闭 and on the dimmed area above it
        for (int close : new int[]{R.id.popup_multicheck_close, R.id.popup_multicheck_list_window}) {
            PopupWindow popup = openTypes(add);
            assertTrue(texts(popup.getContentView()).contains("关闭"));
            touch(popup.getContentView().findViewById(close));
            assertFalse(popup.isShowing());
        }

        // a passport: the birthday must be chosen, and a phone must be 11 digits starting with 1
        choosePassport(add);
        ((EditText) add.findViewById(R.id.people_name_text_english_first_value)).setText("LI");
        ((EditText) add.findViewById(R.id.people_name_text_english_last_value)).setText("MING");
        confirm(add, PASSPORT, "");
        refused(add, "请选择出生日期！");
        pickBirthday(add, 1985, 3, 7);
        confirm(add, PASSPORT, "2390000111");
        refused(add, "请输入正确的手机号码");
    }
}
