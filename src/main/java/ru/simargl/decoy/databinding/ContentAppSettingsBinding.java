/*
 * Holds the controls of the app settings content: the dim, battery and three ad-removal
 * checkboxes, a progress bar and a text for each ad-removal choice, the subscription row and
 * divider layouts, and the version text. bind wraps a view that is already inflated. Every lookup
 * runs once in the constructor, so the fields keep these references for the binding's life.
 */
package ru.simargl.decoy.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ru.quavera.decoycorvidae.R;

/**
 * Automatically generated file. Do not modify!
 */
public final class ContentAppSettingsBinding {
  public final CheckBox cbDim;
  public final CheckBox cbIbo;
  public final CheckBox cbNotAd;
  public final CheckBox cbNotAdGlobal;
  public final CheckBox cbNotAdSubscrible;
  public final LinearLayout llAdOffSubscrable;
  public final LinearLayout llDividerSubscrible;
  public final ProgressBar pbNotAd;
  public final ProgressBar pbNotAdGlobal;
  public final ProgressBar pbNotAdSubscrible;
  public final TextView tvSetNotAd;
  public final TextView tvSetNotAdGlobal;
  public final TextView tvSetNotAdSubscrible;
  public final TextView tvVersionApp;

  /**
   * Each lookup searches only under the given root, and an id absent from it leaves that field
   * null with no error here.
   */
  private ContentAppSettingsBinding(View rootView) {
    cbDim = rootView.findViewById(R.id.cb_dim);
    cbIbo = rootView.findViewById(R.id.cb_ibo);
    cbNotAd = rootView.findViewById(R.id.cb_not_ad);
    cbNotAdGlobal = rootView.findViewById(R.id.cb_not_ad_global);
    cbNotAdSubscrible = rootView.findViewById(R.id.cb_not_ad_subscrible);
    llAdOffSubscrable = rootView.findViewById(R.id.ll_ad_off_subscrable);
    llDividerSubscrible = rootView.findViewById(R.id.ll_divider_subscrible);
    pbNotAd = rootView.findViewById(R.id.pb_not_ad);
    pbNotAdGlobal = rootView.findViewById(R.id.pb_not_ad_global);
    pbNotAdSubscrible = rootView.findViewById(R.id.pb_not_ad_subscrible);
    tvSetNotAd = rootView.findViewById(R.id.tv_set_not_ad);
    tvSetNotAdGlobal = rootView.findViewById(R.id.tv_set_not_ad_global);
    tvSetNotAdSubscrible = rootView.findViewById(R.id.tv_set_not_ad_subscrible);
    tvVersionApp = rootView.findViewById(R.id.tv_version_app);
  }

  /**
   * Inflates nothing: the view must already exist, as when ActivityAppSettingsBinding passes it
   * in.
   */
  public static ContentAppSettingsBinding bind(View rootView) {
    return new ContentAppSettingsBinding(rootView);
  }
}
