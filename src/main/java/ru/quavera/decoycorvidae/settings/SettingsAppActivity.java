/*
 * Runs the app-level settings screen: a dim toggle, a battery-optimisation exemption, and three
 * ways to remove ads. These are a one-day option unlocked by a rewarded ad, a one-time global
 * purchase and a subscription. When GlobalFunctionStatic.IsForRU() is true, the RuStore helper
 * billingRuInstance sets up the subscription and global rows, and checkOfAdsGooglePlay is
 * consulted only when a saved global flag is not confirmed there. Otherwise the subscription rows
 * are hidden and groupBillingClass alone drives the global row. checkStateEthernet runs after the
 * billing setup and again on every connectivity broadcast, choosing between the one-day checkbox
 * and its loading spinner. onDestroy saves the one-day and global checkbox states through SaveInfo
 * and unregisters the receiver.
 */
package ru.quavera.decoycorvidae.settings;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import ru.quavera.decoycorvidae.R;
import ru.quavera.decoycorvidae.base_util.BaseActivity;
import ru.rustore.sdk.billingclient.model.purchase.PurchaseState;
import ru.simargl.ads.AdRewardedAssociation;
import ru.simargl.ads.SaveInfo;
import ru.simargl.decoy.databinding.ActivityAppSettingsBinding;
import ru.simargl.ivlib.CommonStringStatic;
import ru.simargl.ivlib.GlobalFunctionStatic;

public class SettingsAppActivity extends BaseActivity {

    /**
     * Rewarded-ad helper bound to the one-day row's text, checkbox and progress bar.
     */
    private AdRewardedAssociation adRewarded;
    private ActivityAppSettingsBinding root;

    /**
     * An inner class, so each broadcast calls checkStateEthernet on this activity instance.
     */
    private final NetworkStateReceiver mNetStateReceiver = new NetworkStateReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        root = ActivityAppSettingsBinding.inflate(getLayoutInflater());
        setContentView(root.getRoot());

        setSupportActionBar(root.asToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        adRewarded = new AdRewardedAssociation(this, root.idContentAppSettings.tvSetNotAd,
                root.idContentAppSettings.cbNotAd, root.idContentAppSettings.pbNotAd);

        // LoadBool is inherited from BaseActivity. The dim option defaults to off.
        root.idContentAppSettings.cbDim.setChecked(LoadBool("DimActivity", false));

        root.idContentAppSettings.tvVersionApp.setText(GlobalFunctionStatic.GetVersionName(this));
        root.idContentAppSettings.cbNotAd.setChecked(SaveInfo.IsOfAdOnDayPreferences(this));

        // While the one-day option is active, the row text gets the expiry moment from
        // SaveInfo.TimeOfAdPreferences appended in parentheses.
        if (root.idContentAppSettings.cbNotAd.isChecked()) {
            root.idContentAppSettings.tvSetNotAd.setText(getString(R.string.set_toast_ad_get) + " ( " +
                    getString(R.string.orfo_do) + " " +
                    CommonStringStatic.DateFormatForMillisecond(SaveInfo.TimeOfAdPreferences(this)) + " )");
        }

        if (GlobalFunctionStatic.IsForRU()) {
            billingRuInstance.reconnect(getString(R.string.deep_link_scheme_settings));

            // Shows the subscription price, then registers this row's progress bar and checkbox
            // with the helper under the same product id.
            root.idContentAppSettings.tvSetNotAdSubscrible.setText(billingRuInstance.getPrice("ru.quavera.decoycorvidae.notad_subscribe"));
            billingRuInstance.addDynamicView("ru.quavera.decoycorvidae.notad_subscribe", this,
                    root.idContentAppSettings.pbNotAdSubscrible, root.idContentAppSettings.cbNotAdSubscrible);
            // A confirmed subscription locks the checkbox on and records the flag locally.
            if (billingRuInstance.getState("ru.quavera.decoycorvidae.notad_subscribe") == PurchaseState.CONFIRMED) {
                root.idContentAppSettings.cbNotAdSubscrible.setEnabled(false);
                root.idContentAppSettings.cbNotAdSubscrible.setChecked(true);
                SaveInfo.SaveOfAdSubscribePreferences(this, true);
                root.idContentAppSettings.tvSetNotAdSubscrible.setText(getString(R.string.set_not_ad_subscribe_get));
            } else if (SaveInfo.IsOfAdSubscribePreferences(this)) {
                if (billingRuInstance.getState("ru.quavera.decoycorvidae.notad_subscribe") != PurchaseState.CONFIRMED) {
                    if (billingRuInstance.getState("ru.quavera.decoycorvidae.notad_subscribe") == PurchaseState.CLOSED) {
                        root.idContentAppSettings.cbNotAdSubscrible.setEnabled(false);
                        root.idContentAppSettings.cbNotAdSubscrible.setChecked(false);
                        root.idContentAppSettings.tvSetNotAdSubscrible.setText(getString(R.string.set_not_ad_subscribe_info));
                    } else {
                        root.idContentAppSettings.cbNotAdSubscrible.setEnabled(true);
                        root.idContentAppSettings.cbNotAdSubscrible.setChecked(false);
                        root.idContentAppSettings.tvSetNotAdSubscrible.setText(R.string.set_not_ad_detail_glob);
                    }
                } else {
                    root.idContentAppSettings.cbNotAdSubscrible.setEnabled(false);
                    root.idContentAppSettings.cbNotAdSubscrible.setChecked(true);
                    root.idContentAppSettings.tvSetNotAdSubscrible.setText(getString(R.string.set_not_ad_subscribe_get));
                }
            }

            root.idContentAppSettings.tvSetNotAdGlobal.setText(billingRuInstance.getPrice("ru.quavera.decoycorvidae.notad"));
            billingRuInstance.addDynamicView("ru.quavera.decoycorvidae.notad", this,
                    root.idContentAppSettings.pbNotAdGlobal, root.idContentAppSettings.cbNotAdGlobal);
            // A confirmed global purchase locks its checkbox on and saves the flag.
            if (billingRuInstance.getState("ru.quavera.decoycorvidae.notad") == PurchaseState.CONFIRMED) {
                root.idContentAppSettings.cbNotAdGlobal.setEnabled(false);
                root.idContentAppSettings.cbNotAdGlobal.setChecked(true);
                SaveInfo.SaveOfAdGlobalPreferences(this, true);
            } else if (SaveInfo.IsOfAdGlobalPreferences(this)) {
                // The saved flag is not confirmed by RuStore, so the row is re-enabled.
                // checkOfAdsGooglePlay then gets a chance to lock it again if groupBillingClass
                // reports state 1.
                if (billingRuInstance.getState("ru.quavera.decoycorvidae.notad") != PurchaseState.CONFIRMED) {
                    root.idContentAppSettings.cbNotAdGlobal.setEnabled(true);
                    root.idContentAppSettings.cbNotAdGlobal.setChecked(false);
                    checkOfAdsGooglePlay();
                } else {
                    root.idContentAppSettings.cbNotAdGlobal.setEnabled(false);
                    root.idContentAppSettings.cbNotAdGlobal.setChecked(true);
                }
            }
        } else {
            // Outside the RU path the subscription row and its divider are hidden, and only
            // groupBillingClass decides the global row.
            root.idContentAppSettings.llAdOffSubscrable.setVisibility(View.GONE);
            root.idContentAppSettings.llDividerSubscrible.setVisibility(View.GONE);
            checkOfAdsGooglePlay();
        }

        // Must run after the billing checks, because it reads whether the global checkbox ended up
        // checked.
        checkStateEthernet();

        // Re-evaluates the one-day row whenever the system reports a connectivity change.
        IntentFilter intentFilter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetStateReceiver, intentFilter);
    }

    /**
     * Sets the global row from groupBillingClass the same way the RuStore branch does.
     */
    private void checkOfAdsGooglePlay() {
        root.idContentAppSettings.tvSetNotAdGlobal.setText(groupBillingClass.getPrice("ru.quavera.decoycorvidae.notad"));
        groupBillingClass.addDynamicView("ru.quavera.decoycorvidae.notad", this,
                root.idContentAppSettings.pbNotAdGlobal, root.idContentAppSettings.cbNotAdGlobal);
        // State 1 means purchased, 2 means not purchased
        if (groupBillingClass.getState("ru.quavera.decoycorvidae.notad") == 1) {
            root.idContentAppSettings.cbNotAdGlobal.setEnabled(false);
            root.idContentAppSettings.cbNotAdGlobal.setChecked(true);
            SaveInfo.SaveOfAdGlobalPreferences(this, true);
            Log.d("BILING", "!!! PurchasesDetail.PURCHASED1");
        } else if (SaveInfo.IsOfAdGlobalPreferences(this)) {
            if (groupBillingClass.getState("ru.quavera.decoycorvidae.notad") == 2) {
                Log.d("BILING", "!!! PurchasesDetail.NO_PURCHASED2");
                root.idContentAppSettings.cbNotAdGlobal.setEnabled(true);
                root.idContentAppSettings.cbNotAdGlobal.setChecked(false);
            } else {
                Log.d("BILING", "!!! PurchasesDetail");
                root.idContentAppSettings.cbNotAdGlobal.setEnabled(false);
                root.idContentAppSettings.cbNotAdGlobal.setChecked(true);
            }
        }
    }

    /**
     * Runs on every resume, so returning from the system exemption dialog refreshes the checkbox.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkPreferenceIBO();
    }

    private void checkPreferenceIBO() {
        String packageName = getPackageName();
        PowerManager pm = getSystemService(PowerManager.class);
        // Once exempt, the checkbox is locked on. Otherwise it is only unchecked and its enabled
        // state is left unchanged.
        if (pm.isIgnoringBatteryOptimizations(packageName)) {
            root.idContentAppSettings.cbIbo.setChecked(true);
            root.idContentAppSettings.cbIbo.setEnabled(false);
        } else {
            root.idContentAppSettings.cbIbo.setChecked(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The one-day and global checkbox states are persisted each time the activity is
        // destroyed.
        SaveInfo.SaveOfAdOnDayPreferences(this, root.idContentAppSettings.cbNotAd.isChecked());
        SaveInfo.SaveOfAdGlobalPreferences(this, root.idContentAppSettings.cbNotAdGlobal.isChecked());
        if (mNetStateReceiver != null) unregisterReceiver(mNetStateReceiver);
    }

    /**
     * Ignored while disabled, which is the case once the global option is checked. Checking never
     * sticks here: the box is reset to off and the rewarded ad is shown if loaded, otherwise a
     * toast appears.
     */
    public void changeStatusAD(View v) {
        if (!root.idContentAppSettings.cbNotAd.isEnabled()) return;
        if (v.getId() != root.idContentAppSettings.cbNotAd.getId())
            root.idContentAppSettings.cbNotAd.setChecked(!root.idContentAppSettings.cbNotAd.isChecked());
        if (root.idContentAppSettings.cbNotAd.isChecked()) {
            root.idContentAppSettings.cbNotAd.setChecked(false);
            if (adRewarded.isLoaded()) adRewarded.show();
            else
                Toast.makeText(getBaseContext(), getResources().getString(R.string.ma_txt_ad_toast), Toast.LENGTH_LONG).show();
        } else
            root.idContentAppSettings.tvSetNotAd.setText(getString(R.string.set_not_ad_one_time_title));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With the global option checked, the one-day checkbox is visible but disabled and the spinner
     * is hidden. Online, the checkbox is swapped for the spinner while a rewarded ad loads from
     * two ad-unit strings. Offline, the checkbox shows without loading.
     */
    public void checkStateEthernet() {
        if (root.idContentAppSettings.cbNotAdGlobal.isChecked()) {
            root.idContentAppSettings.cbNotAd.setVisibility(View.VISIBLE);
            root.idContentAppSettings.cbNotAd.setEnabled(false);
            root.idContentAppSettings.pbNotAd.setVisibility(View.GONE);
        } else {
            if (GlobalFunctionStatic.IsNetworkAvailable(getApplication())) {
                root.idContentAppSettings.cbNotAd.setVisibility(View.GONE);
                root.idContentAppSettings.pbNotAd.setVisibility(View.VISIBLE);
                adRewarded.load(getString(R.string.full_screen_ad_video), getString(R.string.full_screen_ad_video_yandex));
            } else {
                root.idContentAppSettings.cbNotAd.setVisibility(View.VISIBLE);
                root.idContentAppSettings.pbNotAd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The dim choice is saved immediately through BaseActivity's SaveBool.
     */
    public void changeStatusDim(View v) {
        if (v.getId() != root.idContentAppSettings.cbDim.getId()) {
            root.idContentAppSettings.cbDim.setChecked(!root.idContentAppSettings.cbDim.isChecked());
        }
        SaveBool("DimActivity", root.idContentAppSettings.cbDim.isChecked());
    }

    /**
     * When already exempt, this only shows a toast. Otherwise it opens the system request for this
     * package. If no activity handles that intent, a different toast is shown.
     */
    public void changeIgnoreBatteryOptimization(View v) {
        if (root.idContentAppSettings.cbIbo.isChecked())
            Toast.makeText(getBaseContext(), getResources().getString(R.string.set_ibo_toast), Toast.LENGTH_LONG).show();
        else {
            try {
                startActivity(new Intent(
                        Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                        .setData(Uri.parse("package:" + getPackageName())));
            } catch (ActivityNotFoundException err) {
                Toast.makeText(getBaseContext(), getResources().getString(R.string.set_ibo_toast2), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The checkbox's own click has already toggled it. Forcing it off while enabled makes the
     * handler below take the request path. For example, a not-exempt box flips to checked, is
     * reset to off, and the dialog opens. onResume then restores the real state.
     */
    public void changeIgnoreBatteryOptimizationCB(View v) {
        if (root.idContentAppSettings.cbIbo.isEnabled()) root.idContentAppSettings.cbIbo.setChecked(false);
        changeIgnoreBatteryOptimization(v);
    }

    /**
     * Like the global handler: the box is reset to off and the subscription is bought, after a
     * confirmation dialog if the global option is already checked.
     */
    public void changeStatusADS(View v) {
        if (!root.idContentAppSettings.cbNotAdSubscrible.isEnabled()) return;
        if (v.getId() != root.idContentAppSettings.cbNotAdSubscrible.getId())
            root.idContentAppSettings.cbNotAdSubscrible.setChecked(!root.idContentAppSettings.cbNotAdSubscrible.isChecked());
        if (root.idContentAppSettings.cbNotAdSubscrible.isChecked()) {
            root.idContentAppSettings.cbNotAdSubscrible.setChecked(false);
            if (root.idContentAppSettings.cbNotAdGlobal.isChecked())
                showDialogConfirmation(true);
            else
                purchaseAdSubscrible();
        }
    }

    /**
     * Mirror of changeStatusADS. If a subscription is already checked, the user is asked to
     * confirm before buying the global option.
     */
    public void changeStatusADG(View v) {
        if (!root.idContentAppSettings.cbNotAdGlobal.isEnabled()) return;
        if (v.getId() != root.idContentAppSettings.cbNotAdGlobal.getId())
            root.idContentAppSettings.cbNotAdGlobal.setChecked(!root.idContentAppSettings.cbNotAdGlobal.isChecked());
        if (root.idContentAppSettings.cbNotAdGlobal.isChecked()) {
            root.idContentAppSettings.cbNotAdGlobal.setChecked(false);
            if (root.idContentAppSettings.cbNotAdSubscrible.isChecked())
                showDialogConfirmation(false);
            else
                purchaseAdGlobal();
        }
    }

    /**
     * "Yes" continues with the chosen purchase. "No" just closes the dialog.
     */
    private void showDialogConfirmation(boolean subscrible) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        if (subscrible)
            builder.setMessage(R.string.set_not_dialog_info_sub);
        else
            builder.setMessage(R.string.set_not_dialog_info_g);

        builder.setPositiveButton(getString(R.string.set_not_dialog_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (subscrible) purchaseAdSubscrible();
                else purchaseAdGlobal();
            }
        });
        builder.setNegativeButton(getString(R.string.set_not_dialog_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The subscription can only be bought through RuStore. Elsewhere a toast is shown instead.
     */
    private void purchaseAdSubscrible() {
        if (GlobalFunctionStatic.IsForRU())
            billingRuInstance.purchase("ru.quavera.decoycorvidae.notad_subscribe");
        else
            Toast.makeText(getBaseContext(), getResources().getString(R.string.added_toast_error_onli_rustore), Toast.LENGTH_LONG).show();
    }

    /**
     * The global option is bought through whichever billing helper matches the region check.
     */
    private void purchaseAdGlobal() {
        if (GlobalFunctionStatic.IsForRU())
            billingRuInstance.purchase("ru.quavera.decoycorvidae.notad");
        else
            groupBillingClass.purchase("ru.quavera.decoycorvidae.notad");
    }

    /**
     * Reacts to CONNECTIVITY_ACTION broadcasts registered in onCreate.
     */
    private class NetworkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkStateEthernet();
        }
    }
}
