/*
 * Lets the user pick themes in a list dialog and stores the picks as one string of
 * comma-terminated theme indices. Building the dialog view parses that string into selectedThemes,
 * selecting every Theme when nothing is stored. ThemeAdapter and ThemeItemClickListener are both
 * given this preference while the dialog is open. A positive close joins the tokens back and
 * persists them.
 */
package se.galrotor.wallpaper;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Iterator;

import se.galrotor.wallpaper.bouncyballs.R;

public class MultiSelectThemePref extends DialogPreference {

	private ListView listView;

	private AdapterView.OnItemClickListener itemClickListener = new ThemeItemClickListener(
			this);

	/**
	 * Package-private, so same-package helpers such as the adapter and click listener can reach
	 * it.
	 */
	ArrayList selectedThemes;

	public MultiSelectThemePref(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDialogLayoutResource(R.layout.listview_preference);
		
	}

	@Override
	protected View onCreateDialogView() {
		
		View view = super.onCreateDialogView();

		listView = (ListView) view.findViewById(R.id.ListView);
		ThemeAdapter adapter = new ThemeAdapter(this, view.getContext());

		listView.setAdapter(adapter);

		// Parsed only when the dialog is first built; later openings reuse the existing list.
		if (selectedThemes == null) {
			selectedThemes = new ArrayList();
			String themes = getPersistedString(null);
			
			// With nothing stored, every theme starts selected: 3 themes give "0,1,2,".
			if (themes == null) {
				themes = "";
				int length = Theme.values().length;
				
				for (int i = 0; i < length; i++) {
					themes += Integer.toString(i) + ",";
				}
			}
			// split the comma-terminated theme indices into tokens
			if (themes != null) {
				// Each pass cuts off the text up to and including the first comma, so "0,2,"
				// yields "0," then "2,"; trailing text without a comma is dropped.
				while (themes.length() > 0) {
					int commaIx = themes.indexOf(",");
					if (commaIx < 0) {
						break;
					} else {
						String token = themes.substring(0, ++commaIx);
						themes = themes.replaceFirst(token, "");
						selectedThemes.add(token);
					}
				}
			}
		}

		listView.setOnItemClickListener(itemClickListener);

		return view;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		// A negative close persists nothing.
		if (positiveResult) {
			Iterator iSelectedTheme = selectedThemes.iterator();
			String result = "";
			while (iSelectedTheme.hasNext()) {
				// Tokens keep their commas, so ["0,", "2,"] joins back to "0,2,", the same format
				// read on opening.
				result += (String)iSelectedTheme.next();
			}
			if (result != null) {
				if (shouldPersist()) {
					persistString(result);					
				}
			}
		}

	}
}
