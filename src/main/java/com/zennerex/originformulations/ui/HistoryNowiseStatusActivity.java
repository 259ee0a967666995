/*
 * Shows one order's number, date and product list. Its inputs come through the static fields
 * OrderStatusList and ProductList, which the caller must set before launch, because onCreate
 * dereferences them directly. It also puts the order into HistoryStatusStageActivity's static
 * field ahead of the next screen. onSaveInstanceState stores both values so that onCreate can take
 * them back.
 */
package com.zennerex.originformulations.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zennerex.originformulations.R;
import com.zennerex.originformulations.adapter.HistoryStatusProductListAdapter;
import com.zennerex.originformulations.bean.OrderStatusModel;
import com.zennerex.originformulations.bean.ProductListModel;

import java.util.ArrayList;

public class HistoryNowiseStatusActivity extends Activity {

    public static OrderStatusModel OrderStatusList;
    public static ListView mainListView;
    public static ArrayList<ProductListModel> ProductList;
    TextView txt_orderNo, txt_orderDate, productname;
    private Button setting;
    private Button orderHistory;
    private Button aboutOrigin;
    private Button orderStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the system kills the process the static fields are empty again, so the screen takes
        // back what it saved.
        if (savedInstanceState != null) {
            ProductList = savedInstanceState.getParcelableArrayList("ProductList");
            OrderStatusList = savedInstanceState.getParcelable("OrderStatusList");
        }
        setContentView(R.layout.activity_order_status_item);

        txt_orderNo = (TextView) findViewById(R.id.txt_orderNo);
        txt_orderDate = (TextView) findViewById(R.id.txt_orderDate);
        ((TextView) findViewById(R.id.txt_title)).setText("Order History Status");

        txt_orderDate.setText(OrderStatusList.getOrderDate().toString());
        txt_orderNo.setText(OrderStatusList.getOrderNo().toString());

        // The stage screen reads its order from this static field, not from intent extras, so the
        // order is handed over before any product row is chosen. The product for that screen is
        // not set here.
        HistoryStatusStageActivity.OrderStatusList = OrderStatusList;
        mainListView = (ListView) findViewById(R.id.mainListView);
        // The adapter gets the same ProductList reference that is held statically and saved in
        // onSaveInstanceState.
        mainListView.setAdapter(new HistoryStatusProductListAdapter(this,
                ProductList));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values can go into the Bundle because every model down to StageListModel implements
        // Parcelable; the keys must match the ones read in onCreate.
        outState.putParcelableArrayList("ProductList", ProductList);
        outState.putParcelable("OrderStatusList", OrderStatusList);
    }
}
