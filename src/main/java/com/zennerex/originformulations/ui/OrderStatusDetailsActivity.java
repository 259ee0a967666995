/*
 * Shows the full details of one product of an order as labelled fields. OrderStatusStageActivity
 * fills the public static ProductList and OrderStatusList before starting it. onSaveInstanceState
 * copies both into the Bundle so onCreate can read them back when the activity is recreated. Both
 * model types are Parcelable, as putParcelable requires.
 */
package com.zennerex.originformulations.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zennerex.originformulations.R;
import com.zennerex.originformulations.bean.OrderStatusModel;
import com.zennerex.originformulations.bean.ProductListModel;

public class OrderStatusDetailsActivity extends Activity {


	private Button orderHistory,orderStatus,setting,aboutOrigin;

	public static ListView mainListView ;

	TextView txt_orderNo , txt_orderDate , productname , Purchase_Date ,PurchaseOrderNo,Rate,Packing,MRP,Category,Units ;

	/**
	 * Both statics must hold the chosen product and its order before onCreate runs, unless a saved
	 * state supplies them; when set from the stage screen they refer to the same objects that
	 * screen holds.
	 */
	public static ProductListModel ProductList=null;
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

		setContentView(R.layout.activity_order_status_details);

		((TextView)findViewById(R.id.txt_title)).setText("Order Status Detail");


		txt_orderNo = (TextView) findViewById(R.id.txt_orderNo);
		txt_orderDate = (TextView) findViewById(R.id.txt_orderDate);
		productname = (TextView) findViewById(R.id.productname);
		Purchase_Date = (TextView) findViewById(R.id.Purchase_Date);
		PurchaseOrderNo = (TextView) findViewById(R.id.PurchaseOrderNo);
		Rate = (TextView) findViewById(R.id.Rate);
		Packing = (TextView) findViewById(R.id.Packing);
		MRP = (TextView) findViewById(R.id.MRP);
		Units = (TextView) findViewById(R.id.Units);
		Category = (TextView) findViewById(R.id.Category);


		// Each value is read through toString, so each getter must return non-null; only the order
		// number and date come from OrderStatusList.
		Log.d("Productlist",ProductList.getProductName().toString());
		txt_orderDate.setText(OrderStatusList.getOrderDate().toString());
		txt_orderNo.setText(OrderStatusList.getOrderNo().toString());
		productname.setText(ProductList.getProductName().toString());
		Purchase_Date.setText(ProductList.getPOSDate().toString());
		PurchaseOrderNo.setText(ProductList.getPurchaseOrderNO().toString());
		Rate.setText(ProductList.getRate().toString());
		MRP.setText(ProductList.getMRP().toString());
		Units.setText(ProductList.getNoOfUnitsPurchased().toString());
		Category.setText(ProductList.getCategory().toString());

		Packing.setText(ProductList.getPack().toString());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys match those read in onCreate, so a recreated screen shows the same product and
		// order.
		outState.putParcelable("ProductList", ProductList);
		outState.putParcelable("OrderStatusList", OrderStatusList);
	}
}
