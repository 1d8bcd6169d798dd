/*
 * Base for the app's tab fragments. onCreateView inflates the subclass layout and wraps it in a
 * LoadingView. It then binds fields to views by name and calls initData, setData and processLogic
 * in that order, returning the wrapper. Subclasses supply the layout id and the three hooks, and
 * can use the loading, error, navigation and text helpers.
 */
package com.calnovex.jydycs.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridarex.library.View.LoadingView;
import com.bridarex.library.View.widget.HeaderScrollHelper;
import com.calnovex.jydycs.R;
import com.calnovex.jydycs.Xd_Application;
import com.calnovex.jydycs.activitys.BaseActivity;

import java.lang.reflect.Field;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer, View.OnClickListener {
    public Context mContext;
    protected LoadingView loadingView;
    public View view;
    protected Xd_Application application;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is set only when the host is a BaseActivity; otherwise it stays null, and that
        // null is what the LoadingView receives.
        if (context instanceof BaseActivity) {
            mContext = context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        application = new Xd_Application();

        view = inflater.inflate(getContentView(), container, false);
        loadingView = new LoadingView(mContext, view);
        // The fragment shows the LoadingView's root, not the inflated layout, so the loading and
        // error layouts can cover the content.
        ViewGroup rootView = loadingView.attchView();

        // Binding runs before initData so subclass hooks can use view fields that their own code
        // never assigns.
        autoInitAllWidgets(view);
        initData();
        setData();
        processLogic();

        return rootView;
    }

    protected abstract int getContentView();

    protected abstract void initData();

    protected abstract void setData();

    protected abstract void processLogic();

    protected void showLoadingLayout() {
        loadingView.showLoadingLayout();
    }

    protected void hideLoadingLayout() {
        loadingView.hideLoadingLayout();
    }

    protected void showErrorLayout(LoadingView.LayoutUIListener listener) {
        loadingView.showErrorLayout(listener);
    }

    /**
     * 按字段名查找同名的 R.id 并绑定控件，找不到的字段跳过
     */
    protected void autoInitAllWidgets(View parentView) {
        // Only fields declared on the concrete subclass are scanned, not inherited ones. A field
        // name with no R.id entry, or a view whose type does not fit the field, throws and leaves
        // that field unchanged.
        Field[] allFields = getClass().getDeclaredFields();

        for (Field field : allFields) {
            field.setAccessible(true);
            try {
                int id = R.id.class.getField(field.getName()).getInt(new R.id());
                field.set(this, parentView.findViewById(id));
            } catch (Exception e) {

            }
        }
    }

    protected void startActivity(Class<?> pClass) {
        startActivity(new Intent(getActivity(), pClass));
    }

    protected void setText(TextView textView, String text) {
        // If either argument is null the call does nothing.
        if (text == null || textView == null) {
            return;
        }
        textView.setText(text);
    }
}
