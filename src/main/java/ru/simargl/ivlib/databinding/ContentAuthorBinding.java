/*
 * Holds the author content's RuStore payment row and three price texts, each looked up once under
 * the view passed to bind.
 */
package ru.simargl.ivlib.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.quavera.decoycorvidae.R;

/**
 * Automatically generated file. Do not modify!
 */
public final class ContentAuthorBinding {
  public final LinearLayout llPayRu;
  public final TextView tvPrice1;
  public final TextView tvPrice2;
  public final TextView tvPrice4;

  /**
   * A missing id leaves its field null rather than failing here.
   */
  private ContentAuthorBinding(View rootView) {
    llPayRu = rootView.findViewById(R.id.ll_pay_ru);
    tvPrice1 = rootView.findViewById(R.id.tv_price1);
    tvPrice2 = rootView.findViewById(R.id.tv_price2);
    tvPrice4 = rootView.findViewById(R.id.tv_price4);
  }

  public static ContentAuthorBinding bind(View rootView) {
    return new ContentAuthorBinding(rootView);
  }
}
