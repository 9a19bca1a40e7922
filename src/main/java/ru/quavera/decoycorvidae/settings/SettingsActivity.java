/*
 * Runs the playback-repeat settings screen: a loop checkbox, a delay seek bar limited to 0–90 and
 * a play-count seek bar whose progress 0–3 stands for counts 1–4. onCreate loads the values from
 * the "PlaySetup" preferences. onDestroy writes them back. Before writing, if any value differs
 * from the stored one and GlobalFunction.IsWorkMyService reports true, it sends a "CHANGE_REPEAT"
 * broadcast carrying the new values. The seek bar listeners only copy progress into their text
 * views.
 */
package ru.quavera.decoycorvidae.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import java.util.Objects;

import ru.quavera.decoycorvidae.base_util.BaseActivity;
import ru.quavera.decoycorvidae.base_util.GlobalFunction;
import ru.quavera.decoycorvidae.main.MainActivity;
import ru.simargl.decoy.databinding.ActivitySettingsBinding;

public class SettingsActivity extends BaseActivity {

    private ActivitySettingsBinding root;
    /**
     * One Intent is held for the activity's lifetime and gets its extras filled just before it is
     * broadcast in onDestroy.
     */
    private final Intent intentBroadcastRepeat = new Intent("CHANGE_REPEAT");
    private SharedPreferences mSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        root = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(root.getRoot());

        setSupportActionBar(root.asToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        mSettings = getSharedPreferences("PlaySetup", MODE_PRIVATE);

        // Delay ranges 0–90. The count bar ranges 0–3, which shows as 1–4 through the +1 offset
        // used everywhere below.
        root.idContentSettings.sbDelay.setMax(90);
        root.idContentSettings.sbMaxCountTrek.setMax(3);

        root.idContentSettings.sbDelay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                root.idContentSettings.tvDelay.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The seek bar is zero-based, the shown count starts at 1
        root.idContentSettings.sbMaxCountTrek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                root.idContentSettings.tvMaxCountTrek.setText(String.valueOf(progress + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // All three keys are written together in onDestroy, so the presence of "EnableLoop" means
        // a full set was saved. Before that, the widgets keep their layout defaults.
        if (mSettings.contains("EnableLoop")) {
            root.idContentSettings.cbLoop.setChecked(mSettings.getBoolean("EnableLoop", false));
            root.idContentSettings.sbDelay.setProgress(mSettings.getInt("DelayTime", 0));
            // The count is stored 1-based, so a stored 3 becomes progress 2.
            root.idContentSettings.sbMaxCountTrek.setProgress(mSettings.getInt("MAX_COUNT_PLAY_TREK", 1) - 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Compares against the stored values using the same defaults as loading. For example,
        // stored count 2 with the bar at progress 2 gives 3 ≠ 2, so a broadcast is sent.
        if (mSettings.getBoolean("EnableLoop", false) != root.idContentSettings.cbLoop.isChecked() ||
                mSettings.getInt("DelayTime", 0) != root.idContentSettings.sbDelay.getProgress() ||
                mSettings.getInt("MAX_COUNT_PLAY_TREK", 1) != (root.idContentSettings.sbMaxCountTrek.getProgress() + 1)) {
            // The broadcast goes out only while the service is reported running. The preferences
            // below are written in every case.
            if (GlobalFunction.IsWorkMyService(this)) {
                intentBroadcastRepeat.putExtra("REPEAT_TREK", root.idContentSettings.cbLoop.isChecked());
                intentBroadcastRepeat.putExtra("DELAY_BETWEEN_REPEAT_TIME", root.idContentSettings.sbDelay.getProgress());
                intentBroadcastRepeat.putExtra("MAX_COUNT_PLAY_TREK", root.idContentSettings.sbMaxCountTrek.getProgress() + 1);
                sendBroadcast(intentBroadcastRepeat);
            }
        }
        // apply() writes asynchronously. Because saving happens in onDestroy, leaving through the
        // home arrow (finish) also saves.
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putBoolean("EnableLoop", root.idContentSettings.cbLoop.isChecked());
        editor.putInt("DelayTime", root.idContentSettings.sbDelay.getProgress());
        editor.putInt("MAX_COUNT_PLAY_TREK", root.idContentSettings.sbMaxCountTrek.getProgress() + 1);
        editor.apply();
        super.onDestroy();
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
     * Click handler for the loop row. A tap on the checkbox already toggles it, so only other
     * views toggle it by hand. Turning loop on shows MainActivity's optimisation dialog.
     */
    public void changeStatusRepeatSound(View v) {
        if (v.getId() != root.idContentSettings.cbLoop.getId())
            root.idContentSettings.cbLoop.setChecked(!root.idContentSettings.cbLoop.isChecked());

        if (root.idContentSettings.cbLoop.isChecked())
            MainActivity.ShowOptimizationDialog(this);
    }
}
