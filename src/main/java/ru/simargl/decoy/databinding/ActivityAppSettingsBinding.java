/*
 * View binding for the app settings layout: inflate builds the view tree with no parent, and the
 * private constructor finds the toolbar and binds the included content section by its id.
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
public final class ActivityAppSettingsBinding {
  private final LinearLayout rootView;
  public final ContentAppSettingsBinding idContentAppSettings;
  public final Toolbar asToolbar;

  private ActivityAppSettingsBinding(View rootView) {
    this.rootView = (LinearLayout) rootView;
    idContentAppSettings = ContentAppSettingsBinding.bind(rootView.findViewById(R.id.id_content_app_settings));
    asToolbar = rootView.findViewById(R.id.as_toolbar);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAppSettingsBinding inflate(LayoutInflater inflater) {
    // With no parent and attachToRoot false, the caller must pass getRoot() to setContentView
    // itself.
    return new ActivityAppSettingsBinding(inflater.inflate(R.layout.activity_app_settings, null, false));
  }
}
