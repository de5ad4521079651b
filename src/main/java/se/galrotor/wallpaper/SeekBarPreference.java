/*
 * Dialog preference that edits an integer with a seek bar under a large value label. The
 * constructor reads the unit text, the default and the max from android: attributes in the XML,
 * with max falling back to 100. onCreateDialogView builds the layout and loads the stored value.
 * Every progress change then updates the label, stores the value and notifies listeners at once,
 * not only when the dialog closes.
 */
package se.galrotor.wallpaper;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class SeekBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {

	private int maxProgress = 0;
	private String unit = null;
	private int defaultProgress = 0;
	private Context context;
	
	private SeekBar seekBar;
	private TextView valueLabel;

	private int progress = 0;

	public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The android:text attribute acts as a unit suffix: progress 50 with text "%" shows "50%",
		// and a missing attribute leaves a bare number.
		this.unit = attrs.getAttributeValue("http://schemas.android.com/apk/res/android",
				"text");
		this.defaultProgress = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
				"defaultValue", 0);
		this.maxProgress = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
				"max", 100);
	}
	
	private void updateLabel(int progress)
	{
		String progressStr = String.valueOf(progress);
		this.valueLabel.setText(this.unit != null ? progressStr.concat(this.unit) : progressStr);		
	}

	@Override
	protected void onBindDialogView(View v)
	{
		super.onBindDialogView(v);
		// DialogPreference calls this after onCreateDialogView, so seekBar already exists here.
		// Max and progress are applied again to the view being bound.
		this.seekBar.setMax(maxProgress);
		this.seekBar.setProgress(progress);
	}

	@Override
	protected View onCreateDialogView()
	{
		LinearLayout.LayoutParams params;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(8, 8, 8, 8);

		this.valueLabel = new TextView(context);
		this.valueLabel.setGravity(Gravity.CENTER_HORIZONTAL);
		this.valueLabel.setTextSize(32);
		params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(valueLabel, params);
		
		this.seekBar = new SeekBar(context);
		this.seekBar.setOnSeekBarChangeListener(this);
		this.seekBar.setPadding(4, 4, 4, 4);
		layout.addView(this.seekBar,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

		// The stored value is reloaded every time the dialog is built, falling back to
		// defaultProgress from the XML.
		if (this.shouldPersist()) {
			this.progress = this.getPersistedInt(defaultProgress);
		}

		seekBar.setMax(maxProgress);
		seekBar.setProgress(progress);
		updateLabel(progress);
		return layout;
	}

	@Override 
	protected Object onGetDefaultValue(TypedArray ta, int index)
	{
		// Reads the android:defaultValue slot, with 0 when it is absent; the result reaches
		// onSetInitialValue as defaultValue.
		int retValue = ta.getInt(index, 0);
		return retValue;
	}

	@Override 
	public void onProgressChanged(SeekBar seek, int value, boolean fromTouch)
	{
		// Storing on every change means closing the dialog cannot undo a move. The result of
		// callChangeListener is not checked, so a listener returning false does not stop the value
		// being stored.
		updateLabel(value);
		if(this.shouldPersist())
			this.persistInt(value);
		this.callChangeListener(value);
	}

	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValue)
	{
		super.onSetInitialValue(restore, defaultValue);
		// When restoring, progress is read from storage, or set to 0 if this preference does not
		// persist.
		if (restore)
			progress = shouldPersist() ? this.getPersistedInt(defaultProgress) : 0;
		else {
			// Otherwise progress takes the value from onGetDefaultValue, while storage receives
			// defaultProgress. Both are read from the same android:defaultValue attribute.
			progress = (Integer)defaultValue;
			if(shouldPersist())
				persistInt(defaultProgress);
		}
	}

	public void onStartTrackingTouch(SeekBar seek) {}

	public void onStopTrackingTouch(SeekBar seek) {}

	public void setDefaultValue(Object defaultValue)
	{
		super.setDefaultValue(defaultValue);
		// The argument only goes to the superclass; storage receives defaultProgress, the XML
		// value read in the constructor.
		if(shouldPersist())
			this.persistInt(defaultProgress);
	}

}
