package ru.quavera.decoycorvidae.base_util;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import ru.simargl.billing.BillingRuInstance;
import ru.simargl.billing.GroupBillingClass;

/**
 * Base of every screen: the two billing clients, the app's "AppSetup" preferences and the dimmed
 * window.
 */
public class BaseActivity extends AppCompatActivity {
    protected BillingRuInstance billingRuInstance;
    protected GroupBillingClass groupBillingClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billingRuInstance = new BillingRuInstance(this);
        groupBillingClass = new GroupBillingClass(this);
    }

    /**
     * While "DimActivity" is on, the window is dimmed. Otherwise the system brightness applies.
     */
    @Override
    protected void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = LoadBool("DimActivity", false) ? 0.1f : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(params);
    }

    public boolean LoadBool(String key, boolean defaultValue) {
        return getSharedPreferences("AppSetup", MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public void SaveBool(String key, boolean value) {
        getSharedPreferences("AppSetup", MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
