/*
 * Handles a tap on a theme row. The position plus a comma, such as "3,", is removed from
 * pref.selectedThemes if present and added if not, and the row's first-child check box is set to
 * match. When selectedThemes is null, nothing changes.
 */
package se.galrotor.wallpaper;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

final class ThemeItemClickListener implements AdapterView.OnItemClickListener {
	private MultiSelectThemePref pref;

	ThemeItemClickListener(MultiSelectThemePref inPref) {
		pref = inPref;
	}

	public final void onItemClick(AdapterView parent, View v, int position,
			long id) {
		String key = String.valueOf(position);
		CheckBox cb = (CheckBox)((RelativeLayout)v).getChildAt(0);
		if (pref.selectedThemes != null) {
			if (pref.selectedThemes.remove(key + ",")) {
				if (cb != null)
					cb.setChecked(false);
			} else {
				pref.selectedThemes.add(key + ",");
				if (cb != null)
					cb.setChecked(true);
			}
		}
	}
}
