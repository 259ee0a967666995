/*
 * Shows one product of an order with its list of stages, and leads on to
 * OrderHistoryDetailsActivity. Like the order screen, it reads its inputs from the static fields
 * OrderStatusList and ProductList, which must be filled before launch, and it saves them for
 * restoring in onCreate. The details button copies both statics into OrderHistoryDetailsActivity's
 * fields before starting it, so the next screen works on the same objects.
 */
package com.zennerex.originformulations.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zennerex.originformulations.R;
import com.zennerex.originformulations.adapter.OrderStatusStageListAdapter;
import com.zennerex.originformulations.bean.OrderStatusModel;
import com.zennerex.originformulations.bean.ProductListModel;
import com.zennerex.originformulations.utils.WebInterface;

public class HistoryStatusStageActivity extends Activity {

    public static OrderStatusModel OrderStatusList;
    public static ProductListModel ProductList;
    public static ListView mainListView;
    TextView txt_orderNo, txt_orderDate, productname;
    private Button setting;
    private Button orderHistory;
    private Button aboutOrigin;
    private Button orderStatus;
    Button btn_details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the system kills the process the static fields are empty again, so the screen takes
        // back what it saved.
        if (savedInstanceState != null) {
            ProductList = savedInstanceState.getParcelable("ProductList");
            OrderStatusList = savedInstanceState.getParcelable("OrderStatusList");
        }
        setContentView(R.layout.activity_order_status_stages);

        ((TextView) findViewById(R.id.txt_title)).setText("Order History Status Stage");

        txt_orderNo = (TextView) findViewById(R.id.txt_orderNo);
        txt_orderDate = (TextView) findViewById(R.id.txt_orderDate);
        productname = (TextView) findViewById(R.id.productname);
        btn_details = (Button) findViewById(R.id.btn_details);

        // ProductList and its name must be non-null; this log call is the first place they are
        // dereferenced, before any view is filled.
        Log.d("Productlist", ProductList.getProductName().toString());

        txt_orderDate.setText(OrderStatusList.getOrderDate().toString());
        txt_orderNo.setText(OrderStatusList.getOrderNo().toString());
        productname.setText(ProductList.getProductName().toString());

        mainListView = (ListView) findViewById(R.id.mainListView);
        // The adapter receives the product's own stage list of StageListModel items, not a copy
        // made here.
        mainListView.setAdapter(new OrderStatusStageListAdapter(this,
                ProductList.getStageList()));


        btn_details.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The fields are assigned before startActivity, so they are already in place when
                // the new activity's onCreate reads them.
                OrderHistoryDetailsActivity.ProductList = HistoryStatusStageActivity.ProductList;
                OrderHistoryDetailsActivity.OrderStatusList = HistoryStatusStageActivity.OrderStatusList;
                WebInterface.animationButton(v);

                Intent i = new Intent(HistoryStatusStageActivity.this, OrderHistoryDetailsActivity.class);

                startActivity(i);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate with getParcelable under these same keys.
        outState.putParcelable("ProductList", ProductList);
        outState.putParcelable("OrderStatusList", OrderStatusList);
    }
}
