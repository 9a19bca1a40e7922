/*
 * Builds the author screen: a toolbar whose back arrow closes the activity, gift prices read from
 * one of two billing objects inherited from BaseActivity, and click handlers that pick an action
 * by view id. GlobalFunctionStatic.IsForRU() chooses the billing object, and it is checked again
 * in every handler, so prices and purchases come from the same source.
 */
package ru.quavera.decoycorvidae;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import ru.quavera.decoycorvidae.base_util.BaseActivity;
import ru.simargl.ivlib.GlobalFunctionStatic;
import ru.simargl.ivlib.databinding.ActivityAuthorBinding;

public class AuthorActivity extends BaseActivity {
    private ActivityAuthorBinding root;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         root = ActivityAuthorBinding.inflate(getLayoutInflater());
        setContentView(root.getRoot());
        setSupportActionBar(root.toolbar);
        // getSupportActionBar() is called only after setSupportActionBar() on the line above, so
        // the action bar it returns is the toolbar's.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        root.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The same product id feeds each price field: gift goes to tvPrice1, gift_2x to tvPrice2
        // and gift_4x to tvPrice4.
        if ( GlobalFunctionStatic.IsForRU()) {
           // The connection is renewed with the deep-link scheme string before any price is read
           // from it.
           billingRuInstance.reconnect(getString(R.string.deep_link_scheme_autor));
            root.idContentAuthor.llPayRu.setVisibility(View.VISIBLE);
            root.idContentAuthor.tvPrice1.setText(billingRuInstance.getPrice("ru.quavera.decoycorvidae.gift"));
            root.idContentAuthor.tvPrice2.setText(billingRuInstance.getPrice("ru.quavera.decoycorvidae.gift_2x"));
            root.idContentAuthor.tvPrice4.setText(billingRuInstance.getPrice("ru.quavera.decoycorvidae.gift_4x"));
        }else {
            // The llPayRu block stays hidden unless the IsForRU() branch is taken.
            root.idContentAuthor.llPayRu.setVisibility(View.GONE);
            root.idContentAuthor.tvPrice1.setText( groupBillingClass.getPrice("ru.quavera.decoycorvidae.gift"));
            root.idContentAuthor.tvPrice2.setText( groupBillingClass.getPrice("ru.quavera.decoycorvidae.gift_2x"));
            root.idContentAuthor.tvPrice4.setText( groupBillingClass.getPrice("ru.quavera.decoycorvidae.gift_4x"));
        }
    }

    public void btGiftClick(View view) {
        // Each gift button buys the product whose price its screen shows. An id that matches none
        // of the cases throws IllegalStateException.
        switch (view.getId()){
            case R.id.mybt_gift1:
                if (GlobalFunctionStatic.IsForRU())billingRuInstance.purchase("ru.quavera.decoycorvidae.gift");
                else  groupBillingClass.purchase("ru.quavera.decoycorvidae.gift");
                break;
            case R.id.mybt_gift2:
                if (GlobalFunctionStatic.IsForRU()) billingRuInstance.purchase("ru.quavera.decoycorvidae.gift_2x");
                else groupBillingClass.purchase("ru.quavera.decoycorvidae.gift_2x");
                break;
            case R.id.mybt_gift4:
                if (GlobalFunctionStatic.IsForRU())billingRuInstance.purchase("ru.quavera.decoycorvidae.gift_4x");
                else  groupBillingClass.purchase("ru.quavera.decoycorvidae.gift_4x");
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }


    public void ClickSendMessage(View view) {
        // The app name is passed for both text arguments.
        GlobalFunctionStatic.SendMessageToEmail(this,getString(R.string.app_name) ,getString(R.string.app_name));

    }

    public void ClickLink(View view) {
        switch (view.getId()) {
            case R.id.iv_site:GlobalFunctionStatic.Link(this,getString(R.string.added_text_site) );break;
            case R.id.iv_vk: GlobalFunctionStatic.Link(this,getString(R.string.added_text_vk) );break;
            case R.id.iv_tg:  GlobalFunctionStatic.Link(this,getString(R.string.added_text_telegram) );break;
            // The shared text is the added_app, app_name and added_download strings, each followed
            // by a space, then a store link that ends in the package name. The RuStore address is
            // used when IsForRU() is true, otherwise the Google Play address.
            case R.id.iv_share:GlobalFunctionStatic.SendMessage(this,getString(R.string.added_app)+" "+getString(R.string.app_name)+" "+getString(R.string.added_download)+" "+
            (GlobalFunctionStatic.IsForRU() ? "https://apps.rustore.ru/app/" + getPackageName():"https://play.google.com/store/apps/details?id=".concat(getPackageName()) ) );break;
            // Unknown ids are ignored here, whereas btGiftClick throws for them.
            default:return;

        }
    }
    public void ClickPay(View view) {
        // With no default case, any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_paypal: GlobalFunctionStatic.Link(this,getString(R.string.added_text_paypal) );break;
            case R.id.iv_money: GlobalFunctionStatic.Link(this,getString(R.string.added_text_money));break;

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the home item so the event is consumed. Any other item goes to the
        // superclass.
        if (item.getItemId() == android.R.id.home) { this.finish(); return true; } return super.onOptionsItemSelected(item);
    }
}
