/*
 * Shows current orders as rows of order number, date and a status button, with a search that keeps
 * only orders holding a product whose name contains the typed text. The button is green when the
 * order's first product has any stage flagged True, and orange otherwise. originalList, copied at
 * construction, is what every search scans. The static arrayList is what getCount and getView
 * read, and publishResults replaces it with each result. Tapping a row passes that order and its
 * products to OrderNowiseStatusActivity through static fields and starts that screen.
 */
package com.zennerex.originformulations.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.TextView;

import com.zennerex.originformulations.R;
import com.zennerex.originformulations.bean.OrderStatusModel;
import com.zennerex.originformulations.ui.OrderNowiseStatusActivity;
import com.zennerex.originformulations.utils.WebInterface;

import java.util.ArrayList;

/**
 * Lists current orders, filterable by product name.
 */
public class OrderStatusListAdapter extends ArrayAdapter<OrderStatusModel> {
	private Context activity;

	/**
	 * Static, so the newest adapter's list is the one seen by all instances and by every row
	 * listener already set.
	 */
	private static ArrayList<OrderStatusModel> arrayList;
	private static LayoutInflater inflater = null;
	OrderStatusModel tempValues = null;

	public OrderStatusListAdapter(Context context, int textViewResourceId,
			ArrayList<OrderStatusModel> objects) {
		super(context, textViewResourceId, objects);
		activity = context;
		arrayList = objects;
		Log.e("this.arrayList", arrayList.size() + "");
		originalList = new ArrayList<OrderStatusModel>();
		// A separate copy, so that clearing and refilling the adapter in publishResults leaves the
		// searched set unchanged.
		originalList.addAll(objects);
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Follows the static list, which the last search may have narrowed.
		return arrayList.size();
	}

	static class ViewHolderItem {
		TextView orderNo;
		TextView orderDate;
		Button orderStage;

	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderItem holder = new ViewHolderItem();
		View vi = inflater.inflate(R.layout.row_main_order_list, null);

		holder.orderNo = (TextView) vi.findViewById(R.id.txt_orderNo);
		holder.orderDate = (TextView) vi.findViewById(R.id.txt_orderDate);
		holder.orderStage = (Button) vi.findViewById(R.id.btn_stage);
		vi.setTag(holder);
		// With no orders, the inflated row comes back empty and with no listener.
		if (arrayList.size() > 0) {
			/**
			 * Define Flow Status
			 */
			tempValues = arrayList.get(position);
			boolean inStage = false;
			// Requires at least one product per order, because only product 0's stages are read.
			// The loop breaks at the first True flag.
			for (int i = 0; i < tempValues.getProductList().get(0)
					.getStageList().size(); i++) {

				if (tempValues.getProductList().get(0).getStageList().get(i)
						.getIsInStage().equalsIgnoreCase("True")) {
					inStage = true;
					Log.d("TAG", "true");
					break;
				}
				Log.d("TAG", "false");
			}
			Log.d("inStage", "::::" + inStage);
			// For example, first-product flags False, True, False break at index 1 and give green;
			// all False give orange.
			if (inStage) {
				holder.orderStage.setBackground(activity.getResources()
						.getDrawable(R.drawable.green_button));
			} else {
				holder.orderStage.setBackground(activity.getResources()
						.getDrawable(R.drawable.orange_button));
			}

			holder.orderDate.setText(tempValues.getOrderDate());
			holder.orderNo.setText(tempValues.getOrderNo());

			// The position is kept as the view id so that the listener can fetch the right order.
			vi.setId(position);

			vi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Set before startActivity so that OrderNowiseStatusActivity reads this order
					// when it opens.
					OrderNowiseStatusActivity.ProductList = arrayList.get(
							v.getId()).getProductList();
					OrderNowiseStatusActivity.OrderStatusList = arrayList
							.get(v.getId());
					WebInterface.animationButton(v);

					Intent i = new Intent(activity,
							OrderNowiseStatusActivity.class);
					activity.startActivity(i);

				}
			});

			return vi;
		}

		return vi;
	}

	private final ArrayList<OrderStatusModel> originalList;
	private ProductNameFilter filter;

	@Override
	public Filter getFilter() {
		// Built once, on first request, and returned on every later call.
		if (filter == null) {
			filter = new ProductNameFilter();
		}
		return filter;
	}

	// Filter Class
	private class ProductNameFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// Both the text and each product name are lowercased, so "PARA" and "para" match the
			// same orders. An order is added once, at its first matching product.
			constraint = constraint.toString().toLowerCase();
			FilterResults result = new FilterResults();
			// With empty text the full originalList is returned. Otherwise each order is kept at
			// most once.
			if (constraint != null && constraint.toString().length() > 0) {
				ArrayList<OrderStatusModel> filteredItems = new ArrayList<OrderStatusModel>();
				for (int i = 0, l = originalList.size(); i < l; i++) {

					OrderStatusModel order = originalList.get(i);

					for (int k = 0, m = order.getProductList().size(); k < m; k++) {
						if (order.getProductList().get(k).ProductName
								.toString().toLowerCase()
								.contains(constraint)) {
							filteredItems.add(order);
							break;
						}
					}

				}

				// For example, 3 orders with one match give a count of 1.
				result.count = filteredItems.size();
				result.values = filteredItems;
			} else {
				synchronized (this) {
					result.values = originalList;
					result.count = originalList.size();
				}
			}
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Called on the UI thread once filtering ends. arrayList is replaced before the
			// adapter's items are cleared and refilled, so the row count and the rows match the
			// result.
			arrayList = (ArrayList<OrderStatusModel>) results.values;
			notifyDataSetChanged();
			clear();
			for (int i = 0, l = arrayList.size(); i < l; i++)
				add(arrayList.get(i));
			notifyDataSetInvalidated();
		}
	}

}
