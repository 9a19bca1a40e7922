// Stand-in for the rewarded-ad services, which are not rebuilt here: an ad loads at once, and
// showing it gives the reward of a watched ad, one day without ads.
package ru.simargl.ads;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import ru.quavera.decoycorvidae.R;
import ru.simargl.ivlib.CommonStringStatic;

public class AdRewardedAssociation {
    private final Activity activity;
    private final TextView textView;
    private final CheckBox checkBox;
    private final ProgressBar progressBar;
    private boolean loaded;

    public AdRewardedAssociation(Activity activity, TextView textView, CheckBox checkBox, ProgressBar progressBar) {
        this.activity = activity;
        this.textView = textView;
        this.checkBox = checkBox;
        this.progressBar = progressBar;
    }

    public void load(String adUnit, String yandexAdUnit) {
        loaded = true;
        progressBar.setVisibility(View.GONE);
        checkBox.setVisibility(View.VISIBLE);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        SaveInfo.SaveOfAdOnDayPreferences(activity, true);
        checkBox.setChecked(true);
        textView.setText(activity.getString(R.string.set_toast_ad_get) + " ( " + activity.getString(R.string.orfo_do) + " "
                + CommonStringStatic.DateFormatForMillisecond(SaveInfo.TimeOfAdPreferences(activity)) + " )");
    }
}
