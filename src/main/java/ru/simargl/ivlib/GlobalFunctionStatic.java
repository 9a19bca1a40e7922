package ru.simargl.ivlib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.util.Locale;

import ru.quavera.decoycorvidae.R;

/**
 * Links, sharing, mail, version and network checks shared by the screens.
 */
public final class GlobalFunctionStatic {

    /**
     * A Russian locale means the RuStore build: RuStore billing and RuStore links. Any other means
     * Google Play.
     */
    public static boolean IsForRU() {
        return "ru".equals(Locale.getDefault().getLanguage());
    }

    public static void Link(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void SendMessage(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Opens a mail app addressed to the author, with the given subject, through a chooser with the
     * given title.
     */
    public static void SendMessageToEmail(Context context, String subject, String title) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.added_email)))
                .putExtra(Intent.EXTRA_SUBJECT, subject);
        context.startActivity(Intent.createChooser(intent, title));
    }

    public static String GetVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean IsNetworkAvailable(Context context) {
        NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
