/*
 * Handles a tap on the background list, possibly storing the choice, then closes the preference's
 * dialog.
 */
package se.galrotor.wallpaper;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

final class BackgroundItemClickListener implements AdapterView.OnItemClickListener {

  private BackgroundWallpaperPref pref;

  BackgroundItemClickListener(BackgroundWallpaperPref pref) {
    this.pref = pref;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    if (pref.shouldPersist()) {
      // Position indexes backgrounds directly, so position 2 stores "bgs/" followed by
      // backgrounds[2].
      pref.persistString("bgs/" + pref.backgrounds[position]);
    }
    Dialog dialog = pref.getDialog();
    if (dialog != null) {
      dialog.dismiss();
    }
  }

}
