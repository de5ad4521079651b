/*
 * List adapter with one row per Theme constant: a check box, a label and a 50x50 icon at the
 * right. getView builds each row from scratch on every call and ignores convertView. A row shows
 * checked when pref.selectedThemes holds its position followed by a comma, such as "2,".
 * ThemeItemClickListener toggles entries in that same form.
 */
package se.galrotor.wallpaper;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import se.galrotor.wallpaper.bouncyballs.R;

final class ThemeAdapter extends BaseAdapter {

	private MultiSelectThemePref pref;
	private Context context = null;

	public ThemeAdapter(MultiSelectThemePref pr, Context ctx) {
		super();
		pref = pr;
		context = ctx;
	}

	public final int getCount() {
		return Theme.values().length;
	}

	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout layout = new RelativeLayout(context);

		// The check box only shows state: it takes neither focus nor clicks, so taps go to the
		// list's own item-click handling.
		CheckBox cb = new CheckBox(context);
		cb.setFocusable(false);
		cb.setClickable(false);
		
		// The check box is added first so that it is child 0. ThemeItemClickListener reads it with
		// getChildAt(0) and a cast, which relies on this order.
		layout.addView(cb);
		
		TextView tv = new TextView(context);
		tv.setTextColor(Color.WHITE);

		// The label's RIGHT_OF rule needs an id on the check box; row 2, for example, gets id 35.
		cb.setId(position + 33);
		
		layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		
		ImageView iv = new ImageView(context);

		RelativeLayout.LayoutParams ivLayoutParams = new RelativeLayout.LayoutParams(50,50);
		ivLayoutParams.rightMargin = 10;
		ivLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ivLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

		RelativeLayout.LayoutParams tvLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);		
		tvLayoutParams.addRule(RelativeLayout.RIGHT_OF, cb.getId());
		tvLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		
		// Theme.values() is indexed by position, so row order follows the enum's declaration
		// order. A constant without a case here gets no icon and no text.
		switch (Theme.values()[position]) {
			case HALLOWEEN:
				iv.setImageResource(R.drawable.pumpkin1_50);
				tv.setText("Pumpkins");
				break;
			case CHRISTMAS:
				iv.setImageResource(R.drawable.xm_ball1);
				tv.setText("Christmas balls");
				break;
			case SOCCER:
				iv.setImageResource(R.drawable.soccer_ball);
				tv.setText("Soccer balls");
				break;
			case GOLF:
				iv.setImageResource(R.drawable.golf_ball_50);
				tv.setText("Golf balls");
				break;
			case RUGBY:
				iv.setImageResource(R.drawable.rugby_ball);
				tv.setText("Rugby balls");
				break;
			case AMERICAN_FOOTBALL:
				iv.setImageResource(R.drawable.football1_final);
				tv.setText("American footballs");
				break;
		}
		
		layout.addView(tv,tvLayoutParams);
		layout.addView(iv,ivLayoutParams);
		
		String key = String.valueOf(position);
		// With a null or empty selection, every row is shown checked.
		if (pref.selectedThemes == null || pref.selectedThemes.size() <= 0) {
			cb.setChecked(true);
		} else {
			if (pref.selectedThemes.contains(key + ",")) {
				cb.setChecked(true);
			} else {
				cb.setChecked(false);
			}
		}
		
		return layout;
	}
}
