/*
 * Shows the customer's orders with their status as a searchable list. onCreate binds the views and
 * calls OrderStatus. OrderStatus requests the OrderDetail service with token, customer and session
 * ids read from Pref. It parses the reply into orders that hold products, which in turn hold
 * stages, and hands the orders to an OrderStatusListAdapter that the search box filters once it
 * exists. The reply is parsed and errors are handled as in OrderHistoryActivity; the two differ in
 * endpoint, title and adapter.
 */
package com.zennerex.originformulations.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.zennerex.originformulations.R;
import com.zennerex.originformulations.adapter.OrderStatusListAdapter;
import com.zennerex.originformulations.bean.OrderStatusModel;
import com.zennerex.originformulations.bean.ProductListModel;
import com.zennerex.originformulations.bean.StageListModel;
import com.zennerex.originformulations.uc.ProgressBarCircular;
import com.zennerex.originformulations.utils.Const;
import com.zennerex.originformulations.utils.Pref;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderStatusActivity extends Activity {

    /**
     * Null until the first reply is parsed, which the search watcher checks before filtering.
     */
    private OrderStatusListAdapter dataAdapter;
    public static ListView mainListView;

    /**
     * Public and static, so it outlives this instance; a fresh list replaces it on each parsed
     * reply.
     */
    public static ArrayList<OrderStatusModel> OrderStatusList = null;

    private Button orderHistory, orderStatus, setting, aboutOrigin;

    ProgressBarCircular progreesbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_status);

        ((TextView) findViewById(R.id.txt_title)).setText("Order Status");

        // Bound before OrderStatus runs at the end of onCreate, since that method shows the
        // progress bar at once.
        progreesbar = (ProgressBarCircular) findViewById(R.id.progreesbar);

        EditText myFilter = (EditText) findViewById(R.id.etSearch);
        myFilter.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Text typed before the reply arrives filters nothing and is not applied again
                // once the adapter is set.
                if (dataAdapter != null)
                    dataAdapter.getFilter().filter(s.toString());

            }
        });

        // Must be bound before OrderStatus runs, because its callback sets this view's adapter.
        mainListView = (ListView) findViewById(R.id.mainListView);

        // Called on every onCreate, so recreating the screen requests the orders again; the parsed
        // list is not kept in a Bundle.
        OrderStatus(getApplicationContext(), this);
    }

    // fetches the open orders and fills the list
    public void OrderStatus(final Context context, final Activity act) {
        AQuery aq = new AQuery(context);
        // Made visible before the request; each outcome of the callback hides it again.
        progreesbar.setVisibility(View.VISIBLE);
        // Same three query parameters as the history request, each percent-encoded by Uri.encode
        // so that & or = in a stored id cannot break the query.
        String url = "https://api.orders.example/OriginFormulationServices/OrderDetailService.svc/OrderDetail/?TokenId="
                + Uri.encode(Pref.getValue(context, Const.TokenID, ""))
                + "&CustomerId="
                + Uri.encode(Pref.getValue(context, Const.CustomerID, ""))
                + "&SessionId="
                + Uri.encode(Pref.getValue(context, Const.SessionID,""));
        aq.ajax(url, String.class, new AjaxCallback<String>() {
            public void callback(String url, String json, AjaxStatus status) {
                Log.d("json", String.valueOf(json));
                // AQuery hands a null body to the callback when the request fails. Then, as when
                // the body can't be parsed, the progress bar is hidden and the failure shown.
                if (json != null) {
                    try {
                        // new JSONObject throws JSONException for a body that is not a JSON
                        // object, and the catch below turns that into the server error Toast.
                        JSONObject jo = new JSONObject(json);
                        JSONArray ja = jo.getJSONArray("OrderNoDateList");
                        Log.d("JSONArray",ja.toString());

                        // Assigned before the orders are parsed, so a missing key part way through
                        // leaves the static holding the orders read so far, while the list view
                        // keeps its previous adapter.
                        OrderStatusList = new ArrayList<OrderStatusModel>();
                        // Expected shape: OrderNoDateList holds orders, each with OrderNo,
                        // OrderDate and ProductList; each product has eight fields read with
                        // getString plus StageListItems of IsInStage and Stage pairs. For example,
                        // two orders of one product with four stages give two OrderStatusModels,
                        // each with one product whose StageList has four entries.
                        for (int i = 0; i < ja.length(); i++) {

                            JSONObject jsonobj = ja.getJSONObject(i);
                            OrderStatusModel order = new OrderStatusModel();

                            order.setOrderNo(jsonobj.getString("OrderNo"));
                            order.setOrderDate(jsonobj
                                    .getString("OrderDate"));
                            Log.d("getOrderDate", jsonobj
                                    .getString("OrderNo"));

                            ArrayList<ProductListModel> ProductList = new ArrayList<ProductListModel>();
                            JSONArray jaProductList = jsonobj
                                    .getJSONArray("ProductList");
                            Log.d("jaProductList",jaProductList.toString());
                            for (int j = 0; j < jaProductList.length(); j++) {

                                JSONObject jsProductList = jaProductList
                                        .getJSONObject(j);

                                ProductListModel product = new ProductListModel();

                                // getString throws when a key is absent, so one missing field in
                                // any product aborts the whole reply.
                                product.setCategory(jsProductList.getString("Category"));
                                product.setProductName(jsProductList
                                        .getString("ProductName"));
                                product.setNoOfUnitsPurchased(jsProductList
                                        .getString(
                                                "NoOfUnitsPurchased"));
                                product.setMRP(jsProductList.getString("MRP"));
                                product.setPOSDate(jsProductList
                                        .getString("POSDate"));
                                product.setPurchaseOrderNO(jsProductList
                                        .getString("PurchaseOrderNO"));
                                product.setRate(jsProductList.getString(
                                        "Rate"));
                                product.setPack(jsProductList.getString(
                                        "Pack"));

                                ArrayList<StageListModel> StageList = new ArrayList<StageListModel>();
                                JSONArray jaStageList = jsProductList
                                        .getJSONArray("StageListItems");
                                // An empty StageListItems array leaves the product with an empty,
                                // non-null StageList.
                                for (int k = 0; k < jaStageList
                                        .length(); k++) {
                                    JSONObject jsStageList = jaStageList
                                            .getJSONObject(k);
                                    StageListModel stage = new StageListModel();

                                    stage.setIsInStage(jsStageList
                                            .getString("IsInStage"));
                                    stage.setStage(jsStageList
                                            .getString("Stage"));

                                    StageList.add(stage);
                                }
                                product.setStageList(StageList);
                                ProductList.add(product);
                            }
                            order.setProductList(ProductList);
                            OrderStatusList.add(order);
                        }
                        Log.d("DEBUG", "cate list added"	+ OrderStatusList.size());
                        // call adapter
                        dataAdapter = new OrderStatusListAdapter(act,
                                R.layout.row_main_order_list, OrderStatusList);
                        mainListView.setAdapter(dataAdapter);
                        // On success the progress bar is hidden here, after every order has been parsed.
                        progreesbar.setVisibility(View.GONE);
                    } catch (JSONException e) {
                        // Hidden here too, so a failed parse does not leave the spinner running.
                        progreesbar.setVisibility(View.GONE);
                        Toast.makeText(context, Const.ServerError, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    progreesbar.setVisibility(View.GONE);
                    Toast.makeText(context, Const.ServerError, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
