package com.velralio.flight.activity;

import static com.velralio.flight.activity.FlightListActivityTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;
import com.velralio.flight.entity.Customer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** J08 + J09: choosing saved passengers and adding one (ID number checked, saved on the server, returned as "flight_customer"). */
public class FlightCustomerTest extends ScreenTest {
    static final String ID = "110105198503071230";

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

    static void type(FlightAddCustomerActivity add, String name, String id) {
        ((EditText) add.findViewById(R.id.people_name_text_chinese_value)).setText(name);
        ((EditText) add.findViewById(R.id.et_paper_id_text)).setText(id);
        ((EditText) add.findViewById(R.id.phone_number_text)).setText("13900001111");
        add.findViewById(R.id.common_head_ok).performClick();
    }

    /** Adds a passenger through the add screen and returns what it hands back. */
    static Customer addPassenger(FlightsOrderFillinActivity fillin, String name, String id) {
        FlightAddCustomerActivity add = openAdd(fillin);
        type(add, name, id);
        await(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        return (Customer) shadowOf(add).getResultIntent().getSerializableExtra("flight_customer");
    }

    @Test
    public void addedPassengerIsSavedOnTheServerAndChosenFromTheList() {
        FlightsOrderFillinActivity fillin = FlightsOrderFillinActivityTest.openFillin();

        // J09: saved on the server; the ID number goes out encrypted and the saved entry is found again
        // in the server's list (whose numbers come back encrypted) by its plain number
        Customer added = addPassenger(fillin, "张三", ID);
        assertTrue(added.getId() != 0);
        assertEquals(ID, added.getIdNumber());
        assertEquals("张三", added.getName());

        // J08: the form now opens the select screen, which lists the saved passenger with the number
        // shown as the list shows ID card numbers
        Intent selectIntent = passengerScreen(FlightsOrderFillinActivityTest.openFillin());
        assertEquals(SelectFlightCustomerActivity.class.getName(), selectIntent.getComponent().getClassName());
        SelectFlightCustomerActivity select = open(SelectFlightCustomerActivity.class, selectIntent);
        ListView rows = select.findViewById(R.id.select_customer_list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        int at = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object c = rows.getAdapter().getItem(i);
            if (c instanceof Customer && "张三".equals(((Customer) c).getName())) {
                at = i;
            }
        }
        View row = rows.getAdapter().getView(at, null, rows);
        String shown = String.join(" | ", texts(row));
        assertTrue(shown, shown.contains("110105 19850307 1230"));
        if (!((Customer) rows.getAdapter().getItem(at)).isChecked()) {
            row.findViewById(R.id.ll_select_customer_item).performClick();
        }
        select.findViewById(R.id.common_head_ok).performClick();
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        List<Customer> chosen = (List<Customer>) shadowOf(select).getResultIntent().getSerializableExtra("flight_customer_list");
        assertTrue(chosen.stream().anyMatch(c -> c.isChecked() && ID.equals(c.getIdNumber())));
    }

    @Test
    public void badIdNumbersAreRefused() {
        FlightsOrderFillinActivity fillin = FlightsOrderFillinActivityTest.openFillin();
        FlightAddCustomerActivity add = openAdd(fillin);
        String[][] cases = {
                {"110105198503071231", "身份证无效，不是合法的身份证号码"}, // wrong check digit
                {"11010519850307123", "身份证格式不正确"}, // 17 characters
                {"11010519991345123X", "身份证生日无效"}, // month 13
        };
        for (String[] c : cases) {
            type(add, "李四", c[0]);
            settle();
            String said = String.join(" | ", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
            assertTrue(c[0] + ": " + said, said.contains(c[1]));
            ShadowDialog.getLatestDialog().dismiss();
            assertFalse(add.isFinishing());
        }
    }
}
