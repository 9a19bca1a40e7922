/*
 * View binding for the author screen: inflate builds the layout with no parent, and the
 * constructor binds the included author content by id and finds the toolbar.
 */
package ru.simargl.ivlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import ru.quavera.decoycorvidae.R;

/**
 * Automatically generated file. Do not modify!
 */
public final class ActivityAuthorBinding {
  private final LinearLayout rootView;
  public final ContentAuthorBinding idContentAuthor;
  public final Toolbar toolbar;

  private ActivityAuthorBinding(View rootView) {
    // The layout's root must be a LinearLayout for this cast, and getRoot returns this same view.
    this.rootView = (LinearLayout) rootView;
    idContentAuthor = ContentAuthorBinding.bind(rootView.findViewById(R.id.id_content_author));
    toolbar = rootView.findViewById(R.id.toolbar);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAuthorBinding inflate(LayoutInflater inflater) {
    return new ActivityAuthorBinding(inflater.inflate(R.layout.activity_author, null, false));
  }
}
