/*
 * Robolectric tests of the app settings screen: the version text, the dim switch, the battery
 * exemption row and the three ways to remove ads. Store behavior follows the default locale, so
 * open sets the language before building. Purchase results come from the static
 * GroupBillingClass.Bought and BillingRuInstance.States collections, which clearStores empties
 * after each test so that one test's purchases do not reach the next.
 */
package ru.quavera.decoycorvidae.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import ru.quavera.decoycorvidae.R;
import ru.quavera.decoycorvidae.main.MainActivity;
import ru.rustore.sdk.billingclient.model.purchase.PurchaseState;
import ru.simargl.ads.SaveInfo;
import ru.simargl.billing.BillingRuInstance;
import ru.simargl.billing.GroupBillingClass;
import ru.simargl.ivlib.CommonStringStatic;

/**
 * Instrumenting ru.simargl.ads makes SaveInfo's System.currentTimeMillis calls follow
 * Robolectric's shadow clock, so ShadowSystemClock.advanceBy below moves the one-day removal
 * toward its expiry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "ru.simargl.ads")
public class SettingsAppActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<SettingsAppActivity> open(String language) {
        Locale.setDefault(Locale.forLanguageTag(language));
        return Robolectric.buildActivity(SettingsAppActivity.class).setup();
    }

    /**
     * Clicks the checkbox's parent view, the row around it, not the box itself.
     */
    private static void tapRow(SettingsAppActivity activity, int checkBox) {
        ((View) activity.findViewById(checkBox).getParent()).performClick();
    }

    private static String text(SettingsAppActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @After
    public void clearStores() {
        GroupBillingClass.Bought.clear();
        BillingRuInstance.States.clear();
    }

    @Test
    public void showsVersionAndKeepsDim() {
        ActivityController<SettingsAppActivity> controller = open("en");
        assertEquals("0.11.30.0912", text(controller.get(), R.id.tv_version_app));
        // Turning dim on saves the "DimActivity" flag, which BaseActivity.onResume reads to set
        // brightness 0.1 on any screen resumed afterwards.
        tapRow(controller.get(), R.id.cb_dim);
        // The screen returned to resumes before this one is destroyed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0.1f, main.getWindow().getAttributes().screenBrightness, 0);
        controller.destroy();
        // A fresh screen restores the box from the saved flag.
        assertTrue(((CheckBox) open("en").get().findViewById(R.id.cb_dim)).isChecked());
    }

    @Test
    public void batteryRowRequestsTheExemptionUntilGranted() {
        SettingsAppActivity activity = open("en").get();
        // Without the exemption, tapping the row starts the system request for this package.
        tapRow(activity, R.id.cb_ibo);
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
        assertEquals("package:ru.quavera.decoycorvidae", request.getDataString());
        // From here on, Robolectric throws ActivityNotFoundException for intents that nothing
        // resolves, so the next click reaches the fallback toast.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.cb_ibo).performClick();
        assertEquals(activity.getString(R.string.set_ibo_toast2), ShadowToast.getTextOfLatestToast());

        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // Once the app is exempt, a new screen shows the row checked and disabled, so it cannot
        // ask again.
        CheckBox ibo = open("en").get().findViewById(R.id.cb_ibo);
        assertTrue(ibo.isChecked());
        assertFalse(ibo.isEnabled());
    }

    @Test
    public void aWatchedAdRemovesAdsForADay() {
        ActivityController<SettingsAppActivity> controller = open("en");
        SettingsAppActivity activity = controller.get();
        assertEquals(View.GONE, activity.findViewById(R.id.pb_not_ad).getVisibility());
        // Tapping the row grants a day, and the label then shows the expiry saved in SaveInfo in
        // the short date-time form.
        tapRow(activity, R.id.cb_not_ad);
        long expiry = SaveInfo.TimeOfAdPreferences(activity);
        String label = activity.getString(R.string.set_toast_ad_get) + " ( " + activity.getString(R.string.orfo_do) + " "
                + CommonStringStatic.DateFormatForMillisecond(expiry) + " )";
        assertEquals(label, text(activity, R.id.tv_set_not_ad));
        // After 23 hours the clock is still before the expiry at start plus 24 hours, so the
        // reopened screen stays checked with the same label.
        ShadowSystemClock.advanceBy(Duration.ofHours(23));
        controller.destroy();
        activity = open("en").get();
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_not_ad)).isChecked());
        assertEquals(label, text(activity, R.id.tv_set_not_ad));

        // Now exactly 24 hours have passed. IsOfAdOnDayPreferences needs now < expiry, so at
        // equality the removal has ended and the box is unchecked.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        // With no active network, IsNetworkAvailable returns false, and the test expects
        // ma_txt_ad_toast when the row is tapped.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity = open("en").get();
        assertFalse(((CheckBox) activity.findViewById(R.id.cb_not_ad)).isChecked());
        tapRow(activity, R.id.cb_not_ad);
        assertEquals(activity.getString(R.string.ma_txt_ad_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOneTimeProductIsCheckedOnlyWhenBought() {
        CheckBox global = open("en").get().findViewById(R.id.cb_not_ad_global);
        assertFalse(global.isChecked());
        // On "en" the product goes to Google Play; the purchase fails with a toast and the box
        // stays unchecked.
        global.performClick();
        assertFalse(global.isChecked());
        assertEquals("Google Play: ru.quavera.decoycorvidae.notad cannot be bought here", ShadowToast.getTextOfLatestToast());

        // When the product is marked bought before the screen opens, it shows checked and
        // disabled, SaveInfo records the global flag, and the one-day row is disabled too.
        GroupBillingClass.Bought.add("ru.quavera.decoycorvidae.notad");
        SettingsAppActivity activity = open("en").get();
        global = activity.findViewById(R.id.cb_not_ad_global);
        assertTrue(global.isChecked());
        assertFalse(global.isEnabled());
        assertTrue(SaveInfo.IsOfAdGlobalPreferences(activity));
        assertFalse(activity.findViewById(R.id.cb_not_ad).isEnabled());
    }

    @Test
    public void theSubscriptionIsSoldOnlyOnRuStore() {
        SettingsAppActivity activity = open("en").get();
        // Outside "ru" the subscription row is hidden, and a click gives only the RuStore-only
        // toast.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_ad_off_subscrable).getVisibility());
        activity.findViewById(R.id.cb_not_ad_subscrible).performClick();
        assertEquals(activity.getString(R.string.added_toast_error_onli_rustore), ShadowToast.getTextOfLatestToast());

        // A CONFIRMED subscription shows as checked and disabled, with the "get" text.
        BillingRuInstance.States.put("ru.quavera.decoycorvidae.notad_subscribe", PurchaseState.CONFIRMED);
        ActivityController<SettingsAppActivity> controller = open("ru");
        activity = controller.get();
        CheckBox subscription = activity.findViewById(R.id.cb_not_ad_subscrible);
        assertTrue(subscription.isChecked());
        assertFalse(subscription.isEnabled());
        assertEquals(activity.getString(R.string.set_not_ad_subscribe_get), text(activity, R.id.tv_set_not_ad_subscrible));
        // In "ru" the one-time product asks through a dialog first, and its positive button starts
        // the RuStore purchase once the main looper has run.
        tapRow(activity, R.id.cb_not_ad_global);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("RuStore: ru.quavera.decoycorvidae.notad cannot be bought here", ShadowToast.getTextOfLatestToast());
        controller.destroy();

        // A CLOSED subscription is unchecked, but the box stays disabled and the info text
        // replaces the "get" text.
        BillingRuInstance.States.put("ru.quavera.decoycorvidae.notad_subscribe", PurchaseState.CLOSED);
        activity = open("ru").get();
        subscription = activity.findViewById(R.id.cb_not_ad_subscrible);
        assertFalse(subscription.isChecked());
        assertFalse(subscription.isEnabled());
        assertEquals(activity.getString(R.string.set_not_ad_subscribe_info), text(activity, R.id.tv_set_not_ad_subscrible));
    }
}
