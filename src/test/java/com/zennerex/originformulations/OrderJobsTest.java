/*
 * Checks the two order lists, current status and history, from loading through search down to the
 * product, stage and detail screens, and their recovery after the process is killed. Every test
 * signs in first, so the lists are fetched for that account. A list screen shows a progress view
 * while its request is out and hides it once settle() has run the callback. Rows are inflated
 * straight from each list's adapter and clicked, and the intent each click starts is launched with
 * Screens.start, so every step receives the previous screen's intent. Stage colours are compared
 * through the drawable resource that each background was created from.
 */
package com.zennerex.originformulations;

import static com.zennerex.originformulations.Screens.await;
import static com.zennerex.originformulations.Screens.open;
import static com.zennerex.originformulations.Screens.settle;
import static com.zennerex.originformulations.Screens.signIn;
import static com.zennerex.originformulations.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.callback.AjaxCallback;

import com.zennerex.originformulations.ui.HistoryNowiseStatusActivity;
import com.zennerex.originformulations.ui.HistoryStatusStageActivity;
import com.zennerex.originformulations.ui.OrderHistoryActivity;
import com.zennerex.originformulations.ui.OrderHistoryDetailsActivity;
import com.zennerex.originformulations.ui.OrderNowiseStatusActivity;
import com.zennerex.originformulations.ui.OrderStatusActivity;
import com.zennerex.originformulations.ui.OrderStatusDetailsActivity;
import com.zennerex.originformulations.ui.OrderStatusStageActivity;
import com.zennerex.originformulations.utils.Const;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Detail view ids, in the order in which assertDetails expects its values: order number and
     * date, product, purchase date, purchase order number, rate, packing, MRP, units and category.
     */
    private static final int[] DETAIL_IDS = {R.id.txt_orderNo, R.id.txt_orderDate, R.id.productname, R.id.Purchase_Date,
            R.id.PurchaseOrderNo, R.id.Rate, R.id.Packing, R.id.MRP, R.id.Units, R.id.Category};

    /**
     * Both list screens; the restore test and the failure test run their steps once for each, in
     * this order, which also indexes the expected values.
     */
    private static final List<Class<? extends Activity>> LISTS = List.of(OrderStatusActivity.class, OrderHistoryActivity.class);

    @Before
    public void signInFirst() throws Exception {
        // Runs before each test, so the lists are fetched with this account's stored session.
        signIn("asha@example.com", "asha@123");
    }

    private static ListAdapter list(Activity screen) {
        return ((ListView) screen.findViewById(R.id.mainListView)).getAdapter();
    }

    private static View row(Activity screen, int position) {
        // Passing a null convertView makes the adapter inflate a fresh row on every call, so the
        // row reflects the adapter's current data, for example after a search filter.
        return list(screen).getView(position, null, screen.findViewById(R.id.mainListView));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int background(View parent, int id) {
        // Returns the drawable resource id the background was created from, so a colour is
        // compared as a resource id such as R.drawable.green_button.
        return shadowOf(parent.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Clicks the row and returns the screen that it opened. */
    private static Activity openRow(Activity screen, int position) throws Exception {
        // The click starts the next screen from this activity; start() then builds that screen
        // from the same intent and its extras, as the system would.
        row(screen, position).performClick();
        return start(shadowOf(screen).getNextStartedActivity());
    }

    /** Saves the screen's state, forgets what the process held, as when the system kills it, and restores the screen. */
    private static Activity restored(Activity screen) throws Exception {
        Bundle state = new Bundle();
        // Saves the screen's state as the system does before stopping it.
        new Instrumentation().callActivityOnSaveInstanceState(screen, state);
        // Writing the bundle to a parcel and reading it back drops every live object reference, so
        // the restored screen gets only what was really serialized; the position has to be reset
        // to 0 before the read.
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Nulling every static field of the six drill-down screens mimics a new process, so only
        // data kept in the saved state or the intent can refill them.
        for (Class<?> type : List.of(OrderNowiseStatusActivity.class, OrderStatusStageActivity.class, OrderStatusDetailsActivity.class,
                HistoryNowiseStatusActivity.class, HistoryStatusStageActivity.class, OrderHistoryDetailsActivity.class)) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    field.set(null, null);
                }
            }
        }
        // The bundle is read only after the statics are cleared, and with the test class loader,
        // so the parcelable order models can be rebuilt.
        Bundle saved = parcel.readBundle(OrderJobsTest.class.getClassLoader());
        // setup(saved) hands the bundle to the restore callbacks, together with the intent the
        // screen was first started with.
        return Robolectric.buildActivity(screen.getClass(), screen.getIntent()).setup(saved).get();
    }

    /** Opens the list screen, with its request held back until the progress view has been seen. */
    private static Activity loadedList(Class<? extends Activity> type) throws Exception {
        CountDownLatch hold = new CountDownLatch(1);
        // Because Screens limits the network to one request at a time, this blocking task takes
        // the only slot; the screen's own request then waits behind it, so the progress view can
        // be seen while it is still showing.
        AjaxCallback.execute(() -> {
            try {
                // The 30 s cap stops the worker from blocking forever if an assertion below fails
                // before countDown runs.
                hold.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        Activity screen = Robolectric.setupActivity(type);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progreesbar).getVisibility());
        // Releasing the hold lets the list request go out; settle() then waits for the answer and
        // runs its callback, which hides the progress view.
        hold.countDown();
        settle();
        assertEquals(View.GONE, screen.findViewById(R.id.progreesbar).getVisibility());
        return screen;
    }

    /** The order numbers that the list shows. */
    private static String shown(Activity screen) {
        StringBuilder orders = new StringBuilder();
        for (int i = 0; i < list(screen).getCount(); i++) {
            // Joins the order numbers with commas and no spaces; an empty list gives "".
            orders.append(i == 0 ? "" : ",").append(text(row(screen, i), R.id.txt_orderNo));
        }
        return orders.toString();
    }

    /** Types the search text and checks the order numbers that the list then shows. */
    private static void assertSearch(Activity screen, String text, String expected) throws Exception {
        ((EditText) screen.findViewById(R.id.etSearch)).setText(text);
        // Filtering may apply asynchronously, so the rows are polled for up to 10 s; the assertion
        // that follows reports the last state if the rows never matched.
        await(() -> shown(screen).equals(expected));
        assertEquals(expected, shown(screen));
    }

    @Test
    public void orderStatusListsSearchesAndDrillsDownToDetails() throws Exception {
        Activity orders = loadedList(OrderStatusActivity.class);
        assertEquals("Order Status", text(orders.getWindow().getDecorView(), R.id.txt_title));
        assertEquals("ORD-1001,ORD-1002", shown(orders));
        View first = row(orders, 0);
        assertEquals("ORD-1001", text(first, R.id.txt_orderNo));
        assertEquals("01/12/2026", text(first, R.id.txt_orderDate));
        // The first order's stage button is green and the second's is orange, each checked through
        // the drawable it was built from.
        assertEquals(R.drawable.green_button, background(first, R.id.btn_stage));
        assertEquals(R.drawable.orange_button, background(row(orders, 1), R.id.btn_stage));

        // Search ignores case and matches text other than the order number: "PARACET" finds only
        // ORD-1001 and "cough" only ORD-1002. A search with no match empties the list, and
        // clearing the text brings both orders back.
        assertSearch(orders, "PARACET", "ORD-1001");
        assertSearch(orders, "cough", "ORD-1002");
        assertSearch(orders, "insulin", "");
        assertSearch(orders, "", "ORD-1001,ORD-1002");

        // Clicking the first order opens its product list, which carries that order through the
        // intent.
        Activity products = openRow(orders, 0);
        assertEquals(OrderNowiseStatusActivity.class, products.getClass());
        assertEquals("ORD-1001", text(products.getWindow().getDecorView(), R.id.txt_orderNo));
        // The second product shows three stage buttons, the first green and the other two blue.
        View product = row(products, 1);
        assertEquals("Paracetamol 650 Tablets", text(product, R.id.txt_stage));
        assertEquals(R.drawable.green_button, background(product, R.id.btn_stage1));
        assertEquals(R.drawable.blue_button, background(product, R.id.btn_stage2));
        assertEquals(R.drawable.blue_button, background(product, R.id.btn_stage3));

        // Its stage screen lists three stages; the first is green and the second blue.
        Activity stages = openRow(products, 1);
        assertEquals(OrderStatusStageActivity.class, stages.getClass());
        assertEquals("Paracetamol 650 Tablets", text(stages.getWindow().getDecorView(), R.id.productname));
        assertEquals(3, list(stages).getCount());
        assertEquals("Order Received", text(row(stages, 0), R.id.txt_stage));
        assertEquals(R.drawable.green_button, background(row(stages, 0), R.id.btn_stage));
        assertEquals(R.drawable.blue_button, background(row(stages, 1), R.id.btn_stage));

        // The details button on the stage screen opens the full record of that product within its
        // order.
        Activity details = open(stages, R.id.btn_details);
        assertEquals(OrderStatusDetailsActivity.class, details.getClass());
        assertDetails(details, "ORD-1001", "01/12/2026", "Paracetamol 650 Tablets", "28/11/2026", "PO-5501", "24.00",
                "10x15", "32.00", "100", "Tablets");
    }

    @Test
    public void orderHistoryListsSearchesAndDrillsDownToDetails() throws Exception {
        // History follows the same path through its own set of screens.
        Activity history = loadedList(OrderHistoryActivity.class);
        assertEquals("Order History", text(history.getWindow().getDecorView(), R.id.txt_title));
        assertEquals("ORD-0901,ORD-0902", shown(history));
        assertEquals("10/10/2026", text(row(history, 0), R.id.txt_orderDate));
        assertSearch(history, "VITAMIN c", "ORD-0902");

        Activity products = openRow(history, 0);
        assertEquals(HistoryNowiseStatusActivity.class, products.getClass());
        assertEquals("02/11/2026", text(products.getWindow().getDecorView(), R.id.txt_orderDate));
        // This product list holds two entries, and the first one's third stage button is green.
        assertEquals(2, list(products).getCount());
        assertEquals(R.drawable.green_button, background(row(products, 0), R.id.btn_stage3));

        Activity stages = openRow(products, 0);
        assertEquals(HistoryStatusStageActivity.class, stages.getClass());
        // The third stage, Dispatched, is green.
        assertEquals("Dispatched", text(row(stages, 2), R.id.txt_stage));
        assertEquals(R.drawable.green_button, background(row(stages, 2), R.id.btn_stage));

        Activity details = open(stages, R.id.btn_details);
        assertEquals(OrderHistoryDetailsActivity.class, details.getClass());
        assertDetails(details, "ORD-0902", "02/11/2026", "Vitamin C 500 Tablets", "28/10/2026", "PO-5402", "30.00",
                "1x30", "40.00", "120", "Tablets");
    }

    @Test
    public void drillDownScreensComeBackAfterTheProcessIsKilled() throws Exception {
        // For each list: the order number of its second row, the name of that order's first
        // product, and the category the details screen shows.
        String[][] expected = {{"ORD-1002", "Amoxicillin 250 Capsules", "Capsules"}, {"ORD-0902", "Vitamin C 500 Tablets", "Tablets"}};
        for (int i = 0; i < LISTS.size(); i++) {
            Activity orders = Robolectric.setupActivity(LISTS.get(i));
            // Each list is loaded and answered before the drill-down starts.
            settle();
            // Every step is saved, cleared and restored before the next screen is opened from it,
            // so each screen has to rebuild from its saved state and intent alone.
            Activity products = restored(openRow(orders, 1));
            assertEquals(expected[i][0], text(products.getWindow().getDecorView(), R.id.txt_orderNo));
            Activity stages = restored(openRow(products, 0));
            assertEquals(expected[i][1], text(stages.getWindow().getDecorView(), R.id.productname));
            // The restored stage screen still lists all three stages.
            assertEquals(3, list(stages).getCount());
            View details = restored(open(stages, R.id.btn_details)).getWindow().getDecorView();
            assertEquals(expected[i][0], text(details, R.id.txt_orderNo));
            assertEquals(expected[i][2], text(details, R.id.Category));
        }
    }

    @Test
    public void ordersNotAnsweredOrNotReadableStopTheProgressAndSaySo() throws Exception {
        // Signs in as a second account so that two kinds of failure can be checked: an answer that
        // cannot be read, then no answer at all.
        signIn("meera@example.com", "meera@123");
        assertListsFailVisibly(); // her account holds no order lists to read
        // An empty PKCS12 store loaded from null holds no certificates, so a socket factory built
        // on it trusts no server and every HTTPS handshake fails.
        KeyStore trustsNothing = KeyStore.getInstance("PKCS12");
        trustsNothing.load(null, null);
        AjaxCallback.setSSF(new SSLSocketFactory(trustsNothing)); // no answer: the backend's certificate is not trusted
        try {
            assertListsFailVisibly();
        } finally {
            // Restoring the default factory in finally keeps later tests in this process able to
            // connect, even when an assertion fails.
            AjaxCallback.setSSF(null);
        }
    }

    private static void assertListsFailVisibly() throws Exception {
        for (Class<? extends Activity> type : LISTS) {
            // Clearing the toasts first ensures that the toast checked belongs to this screen.
            ShadowToast.reset();
            Activity screen = Robolectric.setupActivity(type);
            settle();
            // On either failure the progress view is hidden and the Const.ServerError toast is
            // shown.
            assertEquals(View.GONE, screen.findViewById(R.id.progreesbar).getVisibility());
            assertEquals(Const.ServerError, ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Expected values are matched to DETAIL_IDS by position, so they must come in that order;
     * extra values are ignored and too few throw an index error.
     */
    private static void assertDetails(Activity details, String... expected) {
        View screen = details.getWindow().getDecorView();
        for (int i = 0; i < DETAIL_IDS.length; i++) {
            assertEquals(expected[i], text(screen, DETAIL_IDS[i]));
        }
    }
}
