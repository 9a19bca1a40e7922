/*
 * Holds the playback settings controls, found once by bind under the given root: the loop
 * checkbox, plus the delay and track-count seek bars with their value texts.
 */
package ru.simargl.decoy.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import ru.quavera.decoycorvidae.R;

/**
 * Automatically generated file. Do not modify!
 */
public final class ContentSettingsBinding {
  public final CheckBox cbLoop;
  public final SeekBar sbDelay;
  public final SeekBar sbMaxCountTrek;
  public final TextView tvDelay;
  public final TextView tvMaxCountTrek;

  /**
   * Any id missing under this root leaves its field null.
   */
  private ContentSettingsBinding(View rootView) {
    cbLoop = rootView.findViewById(R.id.cb_loop);
    sbDelay = rootView.findViewById(R.id.sb_delay);
    sbMaxCountTrek = rootView.findViewById(R.id.sb_max_count_trek);
    tvDelay = rootView.findViewById(R.id.tv_delay);
    tvMaxCountTrek = rootView.findViewById(R.id.tv_max_count_trek);
  }

  public static ContentSettingsBinding bind(View rootView) {
    return new ContentSettingsBinding(rootView);
  }
}
