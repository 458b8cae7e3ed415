/*
 * Robolectric tests of the flight search home screen: tabs, city and date pickers, passengers and
 * cabin, search, history, guide, child tip and red packet. Before each test the three manager
 * singletons are cleared by reflection, and home() opens the screen and then runs the main looper
 * for a second. Tests tap views, read their labels, and feed results back from the screens the
 * home started through receiveResult. started() drains the activity's queue of started intents, so
 * each call uses up what was queued before it.
 */
package com.velralio.flight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.activity.others.LoginActivity;
import com.velralio.android.flight.R;
import com.velralio.flight.ScreenTest;
import com.velralio.flight.activity.global.GlobalFlightListActivity;
import com.velralio.flight.base.widget.BaseScrollViewPicker;
import com.velralio.flight.dialog.CouponsDialog;
import com.velralio.flight.dialog.CouponsReceivedDialog;
import com.velralio.flight.dialog.GuideTextDialog;
import com.velralio.flight.entity.FlightDatePickerParam;
import com.velralio.flight.entity.FlightGlobalOrderInfo;
import com.velralio.flight.entity.request.GetFlightList4CtripReq;
import com.velralio.flight.manager.CitySelectManager;
import com.velralio.flight.manager.CommonConfigManager;
import com.velralio.flight.manager.CouponsManager;
import com.velralio.flight.manager.FlightSearchManager;
import com.velralio.flight.utils.Utils;
import com.velralio.flight.web.WebViewActivity;
import com.velralio.myelong.usermanager.User;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;

/** The home screen (launcher): tabs, cities, dates, passengers, cabin, search, history, banner and tips. */
public class FlightsSearchActivityTest extends ScreenTest {

    /** The managers keep the first context and config they get (one per process on a device); each test starts afresh. */
    @Before
    public void freshManagers() throws Exception {
        // Each of the three manager classes has its static INSTANCE field set to null. set(null,
        // null) takes no receiver because the field is static. If a class lacks the field,
        // getDeclaredField throws, and setup fails before any test runs.
        for (Class<?> type : new Class<?>[]{FlightSearchManager.class, CitySelectManager.class, CommonConfigManager.class}) {
            // setAccessible lets the write go through whatever access modifier the field has.
            Field instance = type.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * This advances the paused main looper's clock by ms and runs every task that falls due within
     * that span. For example, idle(1000) runs a task posted with a 900 ms delay but leaves one
     * posted at 1100 ms.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static FlightsSearchActivity home() {
        // The intent is empty, so the screen starts with its own default route, tab and dates. The
        // second of idle that follows lets startup work posted to the looper finish before a test
        // reads the form.
        FlightsSearchActivity home = open(FlightsSearchActivity.class, new Intent());
        idle(1000);
        return home;
    }

    /** A screen that the system recreates (a rotation) leaves the activity stack with its old instance. */
    @Test
    public void recreatedScreenLeavesTheActivityStack() {
        // setup() drives create, start and resume. recreate() then destroys that instance and
        // builds a second one, and finish() closes the second. The assertion fails if the stack
        // tracked by Utils still points at the first, destroyed instance.
        ActivityController<FlightsSearchActivity> home = Robolectric.buildActivity(FlightsSearchActivity.class, new Intent()).setup();
        FlightsSearchActivity old = home.get();
        home.recreate();
        home.get().finish();
        assertNotSame(old, Utils.getTopActivity());
    }

    /** A tap, then the time the screen takes (the click listeners take one tap per frame). */
    static void tap(View view) {
        // performClick runs the listener at once. The idle that follows lets posted work run and
        // the click lock lapse before the next tap.
        view.performClick();
        idle(1000);
    }

    private static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The screen of the given class that the activity started last (permission requests go the same way). */
    static Intent started(Activity activity, Class<? extends Activity> type) {
        Intent found = null;
        // Every queued intent is popped, matching or not, and found is overwritten on each match,
        // so the last matching screen is returned. Intents without a component, such as implicit
        // ones, never match. When nothing matches, the result is null, which the refused-search
        // test relies on.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        return found;
    }

    private static String label(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String day(Calendar c) {
        // Calendar.MONTH counts from zero, hence the +1, and nothing is zero-padded. For 5 March
        // the month is 2, so the label reads 3月5日.
        return (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日";
    }

    /** The city picker's result as FlightCitySelectActivity.saveBack builds it. */
    private static Intent city(String name, String code, int demosticOrGlobal) {
        // short_name and airportCode are always empty here. Tests pass 2 for cities picked on the
        // domestic tabs and 3 on the international tab, the same value the home sends there as
        // demostic_global_type.
        return new Intent().putExtra("city_name", name).putExtra("city_three_letter", code)
                .putExtra("city_demostic_global", demosticOrGlobal).putExtra("short_name", "").putExtra("airportCode", "");
    }

    @Test
    public void startFillsTheHomeWithRouteDateBannerAndTips() {
        FlightsSearchActivity home = home();
        // The test polls until the disclaimer has text before it checks the rest of the form.
        await(() -> label(home, R.id.disclaimer_intro).length() > 0);
        assertEquals("北京", label(home, R.id.flightssearch_leavecity));
        assertEquals("上海", label(home, R.id.flightssearch_arrivecity));
        Calendar leave = Calendar.getInstance();
        // The default departure is today plus three days. Calendar.add rolls over the month end,
        // so on 30 January the expected label is 2月2日.
        leave.add(Calendar.DAY_OF_MONTH, 3);
        assertEquals(day(leave), label(home, R.id.flightsearch_leave_date));
        assertTrue(shown(home, R.id.ll_search_tips));
        assertEquals("近期部分航班受天气影响，请提前关注航班动态", label(home, R.id.tv_flight_tips));
        assertEquals("本平台提供的航班信息仅供参考，以航空公司公布为准。", label(home, R.id.disclaimer_intro));
        assertTrue(shown(home, R.id.real_ads));
        assertFalse(shown(home, R.id.default_ads));
        ViewGroup banner = home.findViewById(R.id.ads_container);
        // The banner counts as loaded only once its first child is an ImageView with a drawable,
        // not merely once the child view exists.
        await(() -> banner.getChildCount() > 0 && ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        // the tip opens its page
        tap(home.findViewById(R.id.ll_search_tips));
        assertNotNull(started(home, TipsPageActivity.class));
        // the links of the common config: seat selection, special fares, flight status; the first opens its page
        assertTrue(shown(home, R.id.bottom_chooseseat) && shown(home, R.id.bottom_specialticket) && shown(home, R.id.bottom_flightnews));
        tap(home.findViewById(R.id.bottom_chooseseat));
        assertEquals("http://127.0.0.1/h5/seat", started(home, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void tabsSwitchBetweenOneWayRoundTripAndInternational() {
        FlightsSearchActivity home = home();
        // On the one-way tab the return-date trigger is hidden. The round tab shows it, already
        // filled with a date.
        assertFalse(shown(home, R.id.flightssearch_arrivedate_trigger));
        click(home, R.id.rb_search_tab_round);
        assertTrue(shown(home, R.id.flightssearch_arrivedate_trigger));
        assertTrue(label(home, R.id.flightsearch_arrive_date).endsWith("日"));
        assertFalse(shown(home, R.id.ll_space_select_wrapper));

        // The international tab brings its own default arrival, 洛杉矶, plus the cabin picker and the
        // passenger counts, and it hides the child and infant boxes.
        click(home, R.id.rb_search_tab_global);
        assertEquals("北京", label(home, R.id.flightssearch_leavecity));
        assertEquals("洛杉矶", label(home, R.id.flightssearch_arrivecity));
        assertTrue(shown(home, R.id.ll_space_select_wrapper));
        assertEquals("[1, 成人, 0, 儿童]", texts(home.findViewById(R.id.select_peopple_num)).toString());
        assertFalse(shown(home, R.id.rl_child_baby_select));

        // Going back to one-way restores 上海 as the arrival, so the international route does not
        // overwrite the domestic one.
        click(home, R.id.rb_search_tab_single);
        assertEquals("上海", label(home, R.id.flightssearch_arrivecity));
        assertFalse(shown(home, R.id.flightssearch_arrivedate_trigger));
        assertTrue(shown(home, R.id.rl_child_baby_select));
    }

    @Test
    public void pickedCitiesAndDatesComeBackToTheForm() {
        FlightsSearchActivity home = home();
        click(home, R.id.flightssearch_arrivecity_trigger);
        Intent pick = started(home, FlightCitySelectActivity.class);
        // leave_arrive_type is 1 for the arrival trigger; the departure trigger sends 0, as the
        // refused-search test checks.
        assertEquals(1, pick.getIntExtra("leave_arrive_type", -1));
        assertEquals("上海", pick.getStringExtra("short_name_arrive"));
        // receiveResult hands the picker's result to the home as if that screen had finished with
        // RESULT_OK. The idle then lets the form redraw.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, city("广州", "CAN", 2));
        idle(1000);
        assertEquals("广州", label(home, R.id.flightssearch_arrivecity));

        click(home, R.id.rb_search_tab_round);
        click(home, R.id.flightssearch_leavedate_trigger);
        Intent dates = started(home, FlightDatePickerActivity.class);
        // The date request already carries CAN, which shows that the picked city reached the form
        // before the date picker was opened.
        FlightDatePickerParam param = (FlightDatePickerParam) dates.getSerializableExtra("FlightDatepickerParam");
        assertTrue(param.isRoundWay);
        assertEquals("CAN", param.arriveCity);
        Calendar go = Calendar.getInstance();
        go.add(Calendar.DAY_OF_MONTH, 10);
        Calendar back = (Calendar) go.clone();
        back.add(Calendar.DAY_OF_MONTH, 4);
        shadowOf(home).receiveResult(dates, Activity.RESULT_OK,
                new Intent().putExtra("pickedDate", go).putExtra("backDate", back));
        idle(1000);
        assertEquals(day(go), label(home, R.id.flightsearch_leave_date));
        assertEquals(day(back), label(home, R.id.flightsearch_arrive_date));
        // The departure is 10 days ahead and the return 4 days after it, yet the label reads 5天.
        // The interval therefore counts both end days, and going on day 10 and returning on day 14
        // gives five days.
        assertEquals("5天", label(home, R.id.tv_interval_days));
    }

    @Test
    public void domesticSearchOpensTheListAndKeepsTheRouteInHistory() throws Exception {
        FlightsSearchActivity home = home();
        assertFalse(shown(home, R.id.history_stations_tabview));
        click(home, R.id.rb_search_tab_round);
        click(home, R.id.cb_child);
        // Ticking the child box on the round tab yields isBaby "1", searchType 1, economy "Y" and
        // a return date in the request.
        click(home, R.id.flightsearch_submit);

        Intent list = started(home, FlightListActivity.class);
        GetFlightList4CtripReq req = (GetFlightList4CtripReq) list.getSerializableExtra("getflightlist4ctripreqparams");
        assertEquals("BJS", req.departCode);
        assertEquals("SHA", req.arriveCityCode);
        assertEquals(1, req.searchType);
        assertEquals("Y", req.classTypes);
        assertEquals("1", req.isBaby);
        assertNotNull(req.returnDate);
        assertTrue(list.getBooleanExtra("isRound", false));

        // the route is now in the history row, its words in full height, which a new start shows again
        assertTrue(shown(home, R.id.history_stations_tabview));
        TextView words = home.findViewById(R.id.history_start_station);
        View item = (View) words.getParent();
        // The history item is scrolled into view so it is laid out on screen before the screenshot
        // and the height checks. The assertion message carries the text and both heights.
        item.requestRectangleOnScreen(new Rect(0, 0, item.getWidth(), item.getHeight()), true);
        idle(500);
        screenshot(home, "home-history");
        // The words must be at least one line tall and the item at least as tall as the words, so
        // the text is not clipped.
        assertTrue(words.getText() + " " + item.getHeight() + "/" + words.getHeight(), "北京".contentEquals(words.getText())
                && words.getHeight() >= words.getLineHeight() && item.getHeight() >= words.getHeight());
        // A second home instance shows the same route, so the history outlives the activity that
        // searched.
        FlightsSearchActivity again = home();
        View history = again.findViewById(R.id.history_stations_tabview);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertTrue(texts(history).contains("北京"));
        assertTrue(texts(history).contains("上海"));
    }

    @Test
    public void internationalSearchCarriesPassengersAndCabin() {
        FlightsSearchActivity home = home();
        click(home, R.id.rb_search_tab_global);

        // passengers: two adults, one child
        click(home, R.id.select_peopple_num);
        // The latest dialog is the passenger picker just opened. One add moves adults from 1 to 2,
        // another moves children from 0 to 1, and confirm writes both counts back.
        Dialog people = ShadowDialog.getLatestDialog();
        tap(people.findViewById(R.id.global_hotel_restruct_select_person_adult_add));
        tap(people.findViewById(R.id.global_hotel_restruct_select_person_children_add));
        tap(people.findViewById(R.id.top_bar_confirm));
        assertEquals("[2, 成人, 1, 儿童]", texts(home.findViewById(R.id.select_peopple_num)).toString());

        // cabin: scroll the picker to the third row (first class)
        click(home, R.id.space_select_wrapper);
        Dialog cabin = ShadowDialog.getLatestDialog();
        BaseScrollViewPicker<?> picker = (BaseScrollViewPicker<?>) cabin.findViewById(R.id.space_select_picker);
        ViewGroup rows = (ViewGroup) picker.getChildAt(0);
        // Scrolling by two row heights from the top lands on the row at index 2, the third. For
        // example, rows 40 px high give scrollTo(0, 80). This relies on each row having a fixed
        // layout height.
        picker.scrollTo(0, rows.getChildAt(0).getLayoutParams().height * 2);
        tap(cabin.findViewById(R.id.top_bar_confirm));
        assertEquals("头等舱", label(home, R.id.space_select_text));

        // then another arrival city (the form is drawn again)
        click(home, R.id.flightssearch_arrivecity_trigger);
        Intent pick = started(home, FlightCitySelectActivity.class);
        assertEquals(3, pick.getIntExtra("demostic_global_type", -1));
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, city("东京", "TYO", 3));
        idle(1000);
        assertEquals("东京", label(home, R.id.flightssearch_arrivecity));
        // The cabin label survives the redraw caused by the new arrival city.
        assertEquals("头等舱", label(home, R.id.space_select_text));

        click(home, R.id.flightsearch_submit);
        Intent list = started(home, GlobalFlightListActivity.class);
        FlightGlobalOrderInfo info = (FlightGlobalOrderInfo) list.getSerializableExtra("flightGlobalOrderInfo");
        assertEquals("BJS", info.getDepartCityCode());
        assertEquals("TYO", info.getArriveCityCode());
        // First class travels as class type F together with the classType extra "2". searchType is
        // 0 on this tab, and the travellers list holds adults first, then children.
        assertEquals("F", info.getClassTypes());
        assertEquals("2", list.getStringExtra("classType"));
        assertEquals(0, info.getSearchType());
        assertEquals(2, info.getTravelersInfo().size());
        assertEquals(2, info.getTravelersInfo().get(0).TravelerCount);
        assertEquals(1, info.getTravelersInfo().get(1).TravelerCount);
    }

    @Test
    public void featureGuideShowsOnlyOnce() throws Exception {
        FlightsSearchActivity home = home();
        // The guide appears some time after startup, so the test waits for it instead of reading
        // the latest dialog at once.
        await(() -> ShadowDialog.getLatestDialog() instanceof GuideTextDialog);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(texts(guide.getWindow().getDecorView()).contains("往返、国际机票都可以在这里搜索"));
        tap(guide.findViewById(R.id.btn_close));
        assertFalse(guide.isShowing());

        // the next start of the program asks the config again and gets the same guide
        home.finish();
        // Clearing the managers again makes the second home load its config anew, as a fresh
        // process would.
        freshManagers();
        FlightsSearchActivity again = home();
        await(() -> again.findViewById(R.id.disclaimer_intro).getVisibility() == View.VISIBLE);
        // The test waits until the reloaded config holds the guide, so the count below is not
        // taken before the home could have shown it.
        await(() -> CommonConfigManager.getInstance(again).getCommonConfig().functionGuide != null);
        settle();
        // Shown dialogs accumulate over the whole test, so a count of one means the second start
        // did not show the guide again.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof GuideTextDialog).count());
    }

    @Test
    public void childTipExplainsChildAndInfantTickets() {
        FlightsSearchActivity home = home();
        assertFalse(shown(home, R.id.tv_child_baby_tip));
        View row = home.findViewById(R.id.rl_child_baby_select);
        // The row is scrolled on screen first so the touch coordinates fall on the child box.
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        touch(home.findViewById(R.id.cb_child));
        assertTrue(shown(home, R.id.tv_child_baby_tip));
        // the tip shows below the boxes: a touch on 携带婴儿 still ticks it
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        touch(home.findViewById(R.id.cb_baby));
        assertTrue(((CheckBox) home.findViewById(R.id.cb_baby)).isChecked());
        touch(home.findViewById(R.id.tv_child_baby_tip));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(texts(popup.getContentView()).contains("儿童/婴儿票说明"));
    }

    @Test
    public void sameDepartureAndArrivalIsRefused() {
        FlightsSearchActivity home = home();
        click(home, R.id.flightssearch_leavecity_trigger);
        Intent pick = started(home, FlightCitySelectActivity.class);
        assertEquals(0, pick.getIntExtra("leave_arrive_type", -1));
        // Picking 上海 as the departure makes it equal to the default arrival. Submit then shows the
        // toast and starts no list.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, city("上海", "SHA", 2));
        idle(1000);
        click(home, R.id.flightsearch_submit);
        assertEquals("出发城市与到达城市不能相同", ShadowToast.getTextOfLatestToast());
        assertNull(started(home, FlightListActivity.class));
    }

    /** The host's first-order red packet check on the home (CouponsManager.checkCoupons(activity)) for a signed-in new user. */
    @Test
    public void firstOrderRedPacketClosesAndOpens() {
        FlightsSearchActivity home = home();
        // A LoginActivity is built and its 登录 button pressed to sign a user in; the home stays the
        // activity passed to checkCoupons.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        find(login.getWindow().getDecorView(), Button.class, b -> "登录".contentEquals(b.getText())).performClick();
        CouponsManager.getInstance(home).checkCoupons(home);
        idle(500);
        // The red packet comes asynchronously, so the test waits until the latest dialog is a
        // CouponsDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof CouponsDialog);
        Dialog packet = ShadowDialog.getLatestDialog();
        assertTrue(text(packet), text(packet).contains("新用户专享红包") && text(packet).contains("¥50"));
        touch(packet.findViewById(R.id.coupons_close));
        assertFalse(packet.isShowing());

        // still a new user: offered again, and opened
        CouponsManager.getInstance(home).checkCoupons(home);
        idle(500);
        // The wait also requires a different dialog from the closed one, since the closed packet
        // is still a CouponsDialog.
        await(() -> ShadowDialog.getLatestDialog() != packet && ShadowDialog.getLatestDialog() instanceof CouponsDialog);
        Dialog again = ShadowDialog.getLatestDialog();
        touch(again.findViewById(R.id.coupons_open));
        // Opening the packet closes it and shows a CouponsReceivedDialog in its place.
        await(() -> ShadowDialog.getLatestDialog() instanceof CouponsReceivedDialog);
        assertFalse(again.isShowing());
        assertTrue(text(ShadowDialog.getLatestDialog()), text(ShadowDialog.getLatestDialog()).contains("红包已存入"));
        Dialog received = ShadowDialog.getLatestDialog();
        touch(received.findViewById(R.id.coupons_confirm));
        assertFalse(received.isShowing());

        // another new user (another card) signed in on the same server is offered it too
        User.getInstance().login(JSON.parseObject("{CardNo:190000000000000002}"), "second");
        CouponsManager.getInstance(home).checkCoupons(home);
        idle(500);
        await(() -> ShadowDialog.getLatestDialog() != received && ShadowDialog.getLatestDialog() instanceof CouponsDialog);
        assertTrue(text(ShadowDialog.getLatestDialog()), text(ShadowDialog.getLatestDialog()).contains("¥50"));
    }
}
