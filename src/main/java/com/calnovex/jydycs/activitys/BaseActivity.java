/*
 * Base for the app's screens. It styles the status and navigation bars, registers the activity
 * with the app manager and runs a fixed startup sequence. onCreate inflates getContentView(),
 * binds each declared field whose name matches an R.id entry, then calls initData and then
 * setData, so subclasses can use their view fields in both. It also offers helpers for starting an
 * activity, setting text with a null check, and showing or hiding one reusable loading dialog.
 */
package com.calnovex.jydycs.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.bridarex.library.View.LoadingDialog;
import com.bridarex.library.manager.ImageManager;
import com.gyf.barlibrary.ImmersionBar;
import com.calnovex.jydycs.R;
import com.calnovex.jydycs.Xd_Application;

import java.lang.reflect.Field;

public abstract class BaseActivity extends FragmentActivity implements View
        .OnClickListener {

    protected Context mContext;

    protected Xd_Application application;

    protected ImageManager imageManager;

    protected abstract int getContentView();

    protected abstract void initData();

    protected abstract void setData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Two ImmersionBar chains on the same activity. The first ties the bar to the toolbar view
        // and whitens the navigation bar; the second switches to a dark status-bar font and dark
        // navigation icons.
        ImmersionBar.with(this).titleBar(R.id.toolbar).navigationBarColorInt(Color.WHITE).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .init();


        mContext = this;
        // Registration here and removal in onDestroy both go through the app manager this object
        // returns.
        application = new Xd_Application();
        application.getAppManager().addActivity(this);
        imageManager = new ImageManager(this);
        // With FLAG_ACTIVITY_BROUGHT_TO_FRONT set on the launch intent, the activity finishes
        // before any layout is inflated, so getContentView, initData and setData never run.
        if ((getIntent().getFlags() & Intent
                .FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Binding must follow setContentView, because findViewById only sees the inflated layout.
        // initData and setData run after binding so their fields are already set.
        setContentView(getContentView());
        autoInitAllWidgets();
        initData();
        setData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the same manager it was added to in onCreate.
        application.getAppManager().finishActivity(this);
    }

    // Binds each declared field to the view whose R.id name matches the field name
    private void autoInitAllWidgets() {
        // getDeclaredFields returns only the runtime subclass's own fields, not BaseActivity's. A
        // name with no matching R.id makes getField throw, and the empty catch skips it, so fields
        // such as token stay untouched. A matching id that is not in this layout sets the field to
        // null.
        Field[] fields = this.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            try {
                // getInt reads the static id constant, so the R.id instance passed in is ignored.
                Field res = R.id.class.getField(field.getName());
                field.set
                        (this, findViewById(res.getInt(new R.id())));
            } catch (Exception e) {
            }
        }
    }

    protected void startActivity(Class<?> c) {
        startActivity(new Intent(this, c));
    }

    protected void setText(TextView textView, String text) {
        if (text != null && textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Created on the first show and reused afterwards; every show call sets its message and cancel
     * mode again.
     */
    private LoadingDialog loadingDialog;

    protected void showProgressDialog(String message) {
        showProgressDialog(message, false);
    }

    protected void showProgressDialog(boolean isCancel) {
        showProgressDialog("", isCancel);
    }

    protected void showProgressDialog(String message, boolean isCancel) {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(mContext);
        loadingDialog.setMessage(message);
        loadingDialog.setCanceledOnTouchOutside(isCancel);
        loadingDialog.show();
    }

    /**
     * hide keeps the dialog for later reuse, and nothing happens if it was never shown.
     */
    protected void hintProgressDialog() {
        if (loadingDialog != null)
            loadingDialog.hide();
    }
}
