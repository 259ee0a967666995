/*
 * Shows one product of an order with the list of its stages, plus a button that opens the
 * product's details. It reads the public static ProductList and OrderStatusList and keeps them in
 * the Bundle across recreation. It shows ProductList.getStageList through an
 * OrderStatusStageListAdapter, and OrderNowiseStatusActivity sets this screen's OrderStatusList.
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

public class OrderStatusStageActivity extends Activity {


	private Button orderHistory,orderStatus,setting,aboutOrigin;

	Button btn_details;

	public static ListView mainListView ;

	TextView txt_orderNo , txt_orderDate , productname ;

	public static ProductListModel ProductList=null;
	/**
	 * Set by OrderNowiseStatusActivity before this screen opens; both statics are read in
	 * onCreate.
	 */
	public static OrderStatusModel OrderStatusList=null;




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

		((TextView)findViewById(R.id.txt_title)).setText("Order Status Stage");

		txt_orderNo = (TextView) findViewById(R.id.txt_orderNo);
		txt_orderDate = (TextView) findViewById(R.id.txt_orderDate);
		productname = (TextView) findViewById(R.id.productname);
		btn_details = (Button) findViewById(R.id.btn_details);

		Log.d("Productlist",ProductList.getProductName().toString());
		txt_orderDate.setText(OrderStatusList.getOrderDate().toString());
		txt_orderNo.setText(OrderStatusList.getOrderNo().toString());
		productname.setText(ProductList.getProductName().toString());

		mainListView = (ListView) findViewById(R.id.mainListView);
		// The adapter gets the StageList built from the product's StageListItems when the reply
		// was parsed.
		mainListView.setAdapter(new OrderStatusStageListAdapter(this,ProductList.getStageList()));


		btn_details.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// OrderStatusDetailsActivity reads these statics in its onCreate, so they are
				// assigned before startActivity; both screens then share the same model objects,
				// not copies.
				OrderStatusDetailsActivity.ProductList=ProductList;
				OrderStatusDetailsActivity.OrderStatusList=OrderStatusList;
				WebInterface.animationButton(v);
				Intent i = new Intent(OrderStatusStageActivity.this,OrderStatusDetailsActivity.class);
				startActivity(i);

			}
		});

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys match those read in onCreate, so a recreated screen shows the same product and
		// stages.
		outState.putParcelable("ProductList", ProductList);
		outState.putParcelable("OrderStatusList", OrderStatusList);
	}
}
