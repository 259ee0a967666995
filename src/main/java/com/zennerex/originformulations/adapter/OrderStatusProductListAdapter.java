/*
 * Shows one row per product of a current order, with its name and three stage buttons. Each of the
 * first three stages whose flag reads "True", ignoring case, is coloured green. The product list
 * lives in a static field that all instances share. Each row's view id is set to its position so
 * that its click listener can fetch the product again. Tapping a row stores that product in a
 * static field of OrderStatusStageActivity and then starts that activity.
 */
package com.zennerex.originformulations.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zennerex.originformulations.R;
import com.zennerex.originformulations.bean.ProductListModel;
import com.zennerex.originformulations.ui.OrderStatusStageActivity;
import com.zennerex.originformulations.utils.WebInterface;

import java.util.ArrayList;

/**
 * Lists the products of a current order with their first three stages marked.
 */
public class OrderStatusProductListAdapter extends BaseAdapter {
	private Activity activity;

	/**
	 * Static, so a newly built adapter replaces the list that every instance and every row
	 * listener read.
	 */
	private static ArrayList<ProductListModel> arrayList;
	private static LayoutInflater inflater = null;
	ProductListModel tempValues = null;

	public OrderStatusProductListAdapter(Activity context,
			ArrayList<ProductListModel> narrayList) {
		activity = context;
		arrayList = narrayList;

		Log.e("this.arrayList", arrayList.size() + "");
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	/**
	 * Returns the position, not the product, so callers must index arrayList themselves.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolderItem {
		TextView txt_stage;
		Button orderStage1;
		Button orderStage2;
		Button orderStage3;

	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a new row, so buttons begin with the layout's background instead of
		// a colour from another product.
		ViewHolderItem holder = new ViewHolderItem();
		View vi = inflater.inflate(R.layout.row_order_status_item_list, null);

		holder.txt_stage = (TextView) vi.findViewById(R.id.txt_stage);
		holder.orderStage1 = (Button) vi.findViewById(R.id.btn_stage1);
		holder.orderStage2 = (Button) vi.findViewById(R.id.btn_stage2);
		holder.orderStage3 = (Button) vi.findViewById(R.id.btn_stage3);
		vi.setTag(holder);
		// An empty list yields the plain row with no name and no listener.
		if (arrayList.size() > 0) {
			/**
			 * Define Flow Status
			 */
			tempValues = arrayList.get(position);
			// Stages past index 2 are looped over but have no button. For example, flags False,
			// True, True colour buttons 2 and 3 green.
			for (int i = 0; i < tempValues.getStageList().size(); i++) {
				if (tempValues.getStageList().get(i).getIsInStage()
						.equalsIgnoreCase("True")) {
					if (i == 0) {
						holder.orderStage1
								.setBackground(activity
										.getResources()
										.getDrawable(R.drawable.green_button));
					}
					if (i == 1) {
						holder.orderStage2
								.setBackground(activity
										.getResources()
										.getDrawable(R.drawable.green_button));
					}
					if (i == 2) {
						holder.orderStage3
								.setBackground(activity
										.getResources()
										.getDrawable(R.drawable.green_button));
					}
				}
			}

			holder.txt_stage.setText(tempValues.getProductName());

			// The view id holds the position for the listener to read back.
			vi.setId(position);

			vi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The product is stored before the activity starts so that the stage screen
					// can read it on opening.
					OrderStatusStageActivity.ProductList = arrayList.get(v
							.getId());

					WebInterface.animationButton(v);

					Intent i = new Intent(activity,
							OrderStatusStageActivity.class);
					activity.startActivity(i);

				}
			});
		}

		return vi;
	}
}
