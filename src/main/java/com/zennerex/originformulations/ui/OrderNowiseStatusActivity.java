/*
 * Shows one order's number and date above a list of its products. The order and its products
 * arrive through the public static OrderStatusList and ProductList and are kept in the Bundle
 * across recreation. The products are shown through an OrderStatusProductListAdapter.
 */
package com.zennerex.originformulations.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zennerex.originformulations.R;
import com.zennerex.originformulations.adapter.OrderStatusProductListAdapter;
import com.zennerex.originformulations.bean.OrderStatusModel;
import com.zennerex.originformulations.bean.ProductListModel;

import java.util.ArrayList;

public class OrderNowiseStatusActivity extends Activity {


	private Button orderHistory,orderStatus,setting,aboutOrigin;

	public static ListView mainListView ;

	TextView txt_orderNo , txt_orderDate , productname ;

	public static ArrayList<ProductListModel> ProductList=null;
	public static OrderStatusModel OrderStatusList=null;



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
		txt_orderDate.setText(OrderStatusList.getOrderDate().toString());
		txt_orderNo.setText(OrderStatusList.getOrderNo().toString());
		// OrderStatusStageActivity reads its own static OrderStatusList in onCreate, so the order
		// is handed on here, before any stage screen can be opened from this list.
		OrderStatusStageActivity.OrderStatusList=OrderStatusList;

		mainListView = (ListView) findViewById(R.id.mainListView);
		mainListView.setAdapter(new OrderStatusProductListAdapter(this,ProductList));

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// putParcelableArrayList takes an ArrayList of Parcelable, so ProductListModel is
		// Parcelable.
		outState.putParcelableArrayList("ProductList", ProductList);
		outState.putParcelable("OrderStatusList", OrderStatusList);
	}
}
