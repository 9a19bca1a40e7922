/*
 * Robolectric tests of the author screen: its link icons, sharing, mail and gift purchases.
 * Store-dependent results follow the default locale's language, "ru" for RuStore and anything else
 * for Google Play, so each test sets its language through open before the screen is built. Gift
 * prices come from the static BillingStandIn.Prices map, which is filled before opening and
 * cleared at the end.
 */
package ru.quavera.decoycorvidae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.simargl.billing.BillingStandIn;

@RunWith(RobolectricTestRunner.class)
public class AuthorActivityTest {

    /**
     * The locale is set first because the screen reads it while being created; setup() then runs
     * the screen through create, start and resume.
     */
    private AuthorActivity open(String language) {
        Locale.setDefault(Locale.forLanguageTag(language));
        return Robolectric.buildActivity(AuthorActivity.class).setup().get();
    }

    private Intent click(AuthorActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns and removes the oldest intent the activity has started, or null when it started
        // none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void linksOpenTheirAddresses() {
        AuthorActivity activity = open("en");
        int[] views = {R.id.iv_site, R.id.iv_vk, R.id.iv_tg, R.id.iv_paypal, R.id.iv_money};
        int[] links = {R.string.added_text_site, R.string.added_text_vk, R.string.added_text_telegram,
                R.string.added_text_paypal, R.string.added_text_money};
        for (int i = 0; i < views.length; i++) {
            Intent intent = click(activity, views[i]);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(activity.getString(links[i]), intent.getDataString());
        }
        // A bare View has no id that matches any icon, so ClickLink starts nothing.
        activity.ClickLink(new View(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareEndsWithTheStoreOfTheLocale() {
        // Sharing goes through a chooser, so the text is on the wrapped intent in EXTRA_INTENT.
        Intent shared = click(open("ru"), R.id.iv_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(" https://apps.rustore.ru/app/ru.quavera.decoycorvidae"));
        shared = click(open("en"), R.id.iv_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(" https://play.google.com/store/apps/details?id=ru.quavera.decoycorvidae"));
    }

    @Test
    public void mailGoesToTheAuthor() {
        AuthorActivity activity = open("en");
        // Mail is also wrapped in a chooser; the inner intent is a SENDTO to the author's mailto
        // address.
        Intent mail = click(activity, R.id.bt_send_message).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.added_email), mail.getDataString());
        assertEquals(activity.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void giftsAskTheStoreOfTheLocale() {
        // Put in before open so the screen shows it when created, in tv_price2 as the gift_2x
        // price.
        BillingStandIn.Prices.put("ru.quavera.decoycorvidae.gift_2x", "99 RUB");
        AuthorActivity activity = open("ru");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_pay_ru).getVisibility());
        assertEquals("99 RUB", ((TextView) activity.findViewById(R.id.tv_price2)).getText().toString());
        String[] products = {"gift", "gift_2x", "gift_4x"};
        int[] buttons = {R.id.mybt_gift1, R.id.mybt_gift2, R.id.mybt_gift4};
        // Each button asks the locale's store for its own product, and the toast that reports the
        // failure names both.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals("RuStore: ru.quavera.decoycorvidae." + products[i] + " cannot be bought here", ShadowToast.getTextOfLatestToast());
        }
        activity = open("en");
        assertEquals(View.GONE, activity.findViewById(R.id.ll_pay_ru).getVisibility());
        // The price shows for either store, even while the RuStore payment row is hidden.
        assertEquals("99 RUB", ((TextView) activity.findViewById(R.id.tv_price2)).getText().toString());
        activity.findViewById(R.id.mybt_gift4).performClick();
        assertEquals("Google Play: ru.quavera.decoycorvidae.gift_4x cannot be bought here", ShadowToast.getTextOfLatestToast());
        // A copy that is never reassigned, because the lambda below needs an effectively final
        // variable.
        AuthorActivity screen = activity;
        // A view whose id matches no gift button makes btGiftClick throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> screen.btGiftClick(new View(screen)));
        BillingStandIn.Prices.clear();
    }
}
