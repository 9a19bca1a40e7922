/*
 * Launcher screen: ClickOpen maps each of three button ids to the screen it starts. The static
 * ShowOptimizationDialog lets any screen ask, through a dialog, for the battery-optimization
 * exemption unless the app already has it. The dialog's positive button opens the system request
 * for this package, and a device with no handler for that request gets a toast instead.
 */
package ru.quavera.decoycorvidae.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import ru.quavera.decoycorvidae.AuthorActivity;
import ru.quavera.decoycorvidae.R;
import ru.quavera.decoycorvidae.base_util.BaseActivity;
import ru.quavera.decoycorvidae.settings.SettingsActivity;
import ru.quavera.decoycorvidae.settings.SettingsAppActivity;

/**
 * The launcher: one button for each of the playback settings, the app settings and the author
 * screen.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Matches the clicked view's id; an id other than the three falls through and starts nothing.
     */
    public void ClickOpen(View view) {
        switch (view.getId()) {
            case R.id.bt_settings: startActivity(new Intent(this, SettingsActivity.class)); break;
            case R.id.bt_settings_app: startActivity(new Intent(this, SettingsAppActivity.class)); break;
            case R.id.bt_author: startActivity(new Intent(this, AuthorActivity.class)); break;
        }
    }

    /**
     * Looped play needs the battery-optimization exemption. While the app lacks it, the dialog
     * offers the system request. Once exempt, nothing is shown.
     */
    public static void ShowOptimizationDialog(Context context) {
        // Checked on each call, so once the exemption is granted, later calls return at once
        // without a dialog.
        if (context.getSystemService(PowerManager.class).isIgnoringBatteryOptimizations(context.getPackageName()))
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.ma_optimization_dialog);
        builder.setPositiveButton(R.string.set_not_dialog_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The "package:" URI names this app, so the system request is about this
                    // package alone.
                    context.startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                            .setData(Uri.parse("package:" + context.getPackageName())));
                } catch (ActivityNotFoundException err) {
                    Toast.makeText(context, R.string.set_ibo_toast2, Toast.LENGTH_LONG).show();
                }
            }
        });
        // A null listener still closes the dialog and does nothing else.
        builder.setNegativeButton(R.string.set_not_dialog_no, null);
        builder.create().show();
    }
}
