/*
 * Shows one row per stage of a product, with the stage name and a button that is green when the
 * stage's in-stage flag equals "true" ignoring case, and blue otherwise. The rows are display only
 * and have no click listener. The stage list is kept in a static field shared by all instances.
 */
package com.zennerex.originformulations.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zennerex.originformulations.R;
import com.zennerex.originformulations.bean.StageListModel;

import java.util.ArrayList;

/**
 * Lists the stages of a product, marking the ones it is in.
 */
public class OrderStatusStageListAdapter extends BaseAdapter {
	private Activity activity;

	/**
	 * Static, so the list given to the newest adapter is the one every instance shows.
	 */
	private static ArrayList<StageListModel> arrayList;
	private static LayoutInflater inflater = null;
	StageListModel tempValues = null;

	public OrderStatusStageListAdapter(Activity context,
			ArrayList<StageListModel> narrayList) {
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
	 * Returns the position itself, not the stage.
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
		Button orderStage;

	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderItem holder = new ViewHolderItem();
		// A new row is inflated for each call, so each button starts from the layout's own
		// background.
		View vi = inflater.inflate(R.layout.row_main_order_stage_list, null);

		holder.txt_stage = (TextView) vi.findViewById(R.id.txt_stage);
		holder.orderStage = (Button) vi.findViewById(R.id.btn_stage);
		vi.setTag(holder);
		// When the list is empty, the unfilled row is returned.
		if (arrayList.size() > 0) {
			/**
			 * Define Flow Status
			 */
			tempValues = arrayList.get(position);

			holder.txt_stage.setText(tempValues.getStage());

			// The flag must not be null, since equalsIgnoreCase is called on it. For example,
			// "TRUE" gives green, while "false" or "yes" gives blue.
			if (tempValues.getIsInStage().equalsIgnoreCase("true")) {
				holder.orderStage.setBackground(activity.getResources()
						.getDrawable(R.drawable.green_button));
			} else {
				holder.orderStage.setBackground(activity.getResources()
						.getDrawable(R.drawable.blue_button));
			}

		}

		return vi;
	}
}
