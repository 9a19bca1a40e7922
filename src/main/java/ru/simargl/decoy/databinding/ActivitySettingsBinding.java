/*
 * Same pattern for the playback settings layout: inflate builds it detached, then the constructor
 * finds the toolbar and binds the content section through ContentSettingsBinding.
 */
package ru.simargl.decoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import ru.quavera.decoycorvidae.R;

/**
 * Automatically generated file. Do not modify!
 */
public final class ActivitySettingsBinding {
  private final LinearLayout rootView;
  public final ContentSettingsBinding idContentSettings;
  public final Toolbar asToolbar;

  private ActivitySettingsBinding(View rootView) {
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    this.rootView = (LinearLayout) rootView;
    idContentSettings = ContentSettingsBinding.bind(rootView.findViewById(R.id.id_content_settings));
    asToolbar = rootView.findViewById(R.id.as_toolbar);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
    return new ActivitySettingsBinding(inflater.inflate(R.layout.activity_settings, null, false));
  }
}
