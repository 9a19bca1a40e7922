/*
 * Robolectric test that builds the launcher, clicks each of its three buttons in turn and checks
 * which screen's class the next started intent names.
 */
package ru.quavera.decoycorvidae.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.quavera.decoycorvidae.AuthorActivity;
import ru.quavera.decoycorvidae.R;
import ru.quavera.decoycorvidae.settings.SettingsActivity;
import ru.quavera.decoycorvidae.settings.SettingsAppActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Class<?>[] screens = {SettingsActivity.class, SettingsAppActivity.class, AuthorActivity.class};
        int[] buttons = {R.id.bt_settings, R.id.bt_settings_app, R.id.bt_author};
        // buttons[i] and screens[i] pair by index, and getNextStartedActivity removes each intent
        // it returns, so each pass sees only the intent its own click started.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
