/*
 * Shows each CustomData as one row with its icon followed by its text. A row is built in code the
 * first time a position needs one; when the list hands back an old row, the same two child views
 * are found again by position and only refilled.
 */
package jp.co.welsaza.millionaire;

import java.util.List;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * CustomDataのアイコンと文字列を一行ずつ表示するアダプタです。
 * 行のレイアウトはコードで組み立てます。
 */
public class CustomAdapter extends ArrayAdapter<CustomData> {

	public CustomAdapter(Context context, int textViewResourceId, List<CustomData> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any recycled view is assumed to be a row this adapter built, so the cast holds.
		LinearLayout row = (LinearLayout) convertView;
		ImageView image;
		TextView text;
		if (row == null) {
			// 横並びのアイコンと文字列
			Context context = getContext();
			row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			image = new ImageView(context);
			text = new TextView(context);
			text.setPadding(10, 0, 0, 0);
			row.addView(image);
			row.addView(text);
		} else {
			// Child 0 is the image and child 1 the text, in the order addView put them when the
			// row was built.
			image = (ImageView) row.getChildAt(0);
			text = (TextView) row.getChildAt(1);
		}

		CustomData item = getItem(position);
		image.setImageBitmap(item.getImageData());
		text.setText(item.getTextData());
		return row;
	}
}
