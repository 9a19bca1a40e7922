/*
 * Robolectric tests of the playback settings screen, which restores its controls from the
 * "PlaySetup" preferences when built and saves them when destroyed. On destroy it also broadcasts
 * CHANGE_REPEAT with the new values, but only when something changed and a service of this app is
 * running. The loop checkbox toggles from its whole row, and checking it asks for the
 * battery-optimization exemption while the app lacks it.
 */
package ru.quavera.decoycorvidae.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ru.quavera.decoycorvidae.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences playSetup = app.getSharedPreferences("PlaySetup", Context.MODE_PRIVATE);

    @Test
    public void restoresAndSavesThePlaySetup() {
        // apply updates the in-memory preferences at once, so the screen built next reads these
        // values.
        playSetup.edit().putBoolean("EnableLoop", true).putInt("DelayTime", 30).putInt("MAX_COUNT_PLAY_TREK", 4).apply();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_loop)).isChecked());
        assertEquals("30", ((TextView) activity.findViewById(R.id.tv_delay)).getText().toString());
        // The count bar runs one below the stored count: 4 shows as progress 3, and progress 1
        // below is saved as 2.
        assertEquals(3, ((SeekBar) activity.findViewById(R.id.sb_max_count_trek)).getProgress());
        assertEquals("4", ((TextView) activity.findViewById(R.id.tv_max_count_trek)).getText().toString());
        ((SeekBar) activity.findViewById(R.id.sb_max_count_trek)).setProgress(1);
        // Destroying the screen is what writes the values back.
        controller.destroy();
        assertEquals(2, playSetup.getInt("MAX_COUNT_PLAY_TREK", 0));
        assertEquals(30, playSetup.getInt("DelayTime", 0));
    }

    @Test
    public void tellsARunningServiceOnlyOfAChange() {
        ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        // Built from the app context, so the component has this app's package and IsWorkMyService
        // finds a running service.
        service.service = new ComponentName(app, "PlayService");
        List<ActivityManager.RunningServiceInfo> services = Collections.singletonList(service);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(services);
        // No control changed, so nothing is broadcast.
        Robolectric.buildActivity(SettingsActivity.class).setup().destroy();
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());

        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        ((SeekBar) controller.get().findViewById(R.id.sb_delay)).setProgress(5);
        controller.destroy();
        Intent intent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("CHANGE_REPEAT", intent.getAction());
        // With nothing saved in a fresh test, the loop is off and the count is 1; only the delay
        // was changed.
        assertEquals(false, intent.getBooleanExtra("REPEAT_TREK", true));
        assertEquals(5, intent.getIntExtra("DELAY_BETWEEN_REPEAT_TIME", 0));
        assertEquals(1, intent.getIntExtra("MAX_COUNT_PLAY_TREK", 0));

        // With no service running, the next change is saved but not broadcast, so the count of
        // broadcasts stays at one.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.emptyList());
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        ((SeekBar) controller.get().findViewById(R.id.sb_delay)).setProgress(6);
        controller.destroy();
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void theLoopRowTogglesAndAsksForTheExemption() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CheckBox loop = activity.findViewById(R.id.cb_loop);
        ((View) loop.getParent()).performClick();
        // The row click turned the box on, and because the app is not yet exempt, that showed the
        // exemption dialog.
        assertTrue(loop.isChecked());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a posted message, so the main looper must run
        // before the started request can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("package:ru.quavera.decoycorvidae", shadowOf(activity).getNextStartedActivity().getDataString());

        ShadowDialog.reset();
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // The first click unchecks the box and the second checks it again; now that the app is
        // exempt, no dialog appears.
        loop.performClick();
        loop.performClick();
        assertTrue(loop.isChecked());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
