/*
 * Feeds scene names to a list view. Each row is a newly inflated item layout showing the scene's
 * English name or its scene name, chosen by the country code given to the constructor. The row at
 * the selected position gets larger text; setSelectedPosition stores that index and asks attached
 * views to redraw.
 */
package com.jallerix.parentingradio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallerix.parentingradio.R;
import com.jallerix.parentingradio.model.Scene;

import java.util.List;

/**
 * 场景名称适配器
 * 
 */
public class SceneAdapter extends BaseAdapter {
	private int selectedPosition = 0;
	private List<Scene> scenes = null;
	private Context context;
	private String label;
	private int screenWidth;
	private String countryCode;

	public SceneAdapter(Context context, List<Scene> scenes, int screenWidth,String countryCode) {
		this.context = context;
		this.scenes = scenes;
		this.screenWidth = screenWidth;
		this.countryCode =countryCode;
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		// 刷新适配器
		notifyDataSetChanged();
	}

	public int getCount() {
		// A null scene list counts as empty, so no rows are asked for.
		return scenes == null ? 0 : scenes.size();
	}

	public Object getItem(int position) {
		return scenes == null ? null : scenes.get(position);
	}

	public long getItemId(int position) {
		// The item id is the position itself.
		return scenes == null ? 0 : position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a country code that trims to exactly "US" shows English names; every other value
		// shows the scene name.
		if (countryCode.trim().equals("US")) {
			// The modulo wraps large positions: with 5 scenes, position 7 shows scene 2.
			label = scenes.get(position % scenes.size()).getEnglish();
		} else {
			label = scenes.get(position % scenes.size()).getScenename();
		}


		// A new row is inflated on every call; the recycled convertView is not reused.
		convertView = LayoutInflater.from(context).inflate(
				2130903047, null);
		TextView itemNameView = (TextView) convertView.findViewById(R.id.itemName);

		// Only the size differs: the selected row is drawn at 28 and the others at 18, both in
		// white.
		if (selectedPosition == position) {
			itemNameView.setText(label);
			itemNameView.setTextColor(Color.WHITE);
			itemNameView.setTextSize(28);
		} else {
			itemNameView.setText(label);
			itemNameView.setTextColor(Color.WHITE);
			itemNameView.setTextSize(18);
		}

		return convertView;
	}

}
