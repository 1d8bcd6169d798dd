/*
 * Runs a tab bar over one fragment container. select hides the current tab's fragment, then adds
 * the chosen one on first use or shows it again, commits, and recolours every tab label. fragments
 * is indexed by TabbarEnum ordinal and current names the visible tab, and select keeps the two in
 * step.
 */
package com.calnovex.jydycs.activitys;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovex.jydycs.R;
import com.calnovex.jydycs.enums.TabbarEnum;
import com.calnovex.jydycs.fragment.HomePageFragment;
import com.calnovex.jydycs.fragment.MessageFragment;
import com.calnovex.jydycs.fragment.PersonalFragment;

/**
 * The tab screen. Child i of ll_tabbar is tab TabbarEnum.values()[i]; each fragment is created on
 * its first selection and then only hidden and shown again.
 */
public class MainActivity extends BaseActivity {

    private LinearLayout ll_tabbar;
    /**
     * One slot per tab, indexed by ordinal; null until that tab is first chosen.
     */
    private Fragment[] fragments = new Fragment[TabbarEnum.values().length];
    private TabbarEnum current;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // ll_tabbar needs at least as many children as there are tabs.
        for (int i = 0; i < fragments.length; i++) {
            ll_tabbar.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    protected void setData() {
        // Opens on the home tab; current is still null, so nothing is hidden.
        select(TabbarEnum.HOMEPAGE);
    }

    @Override
    public void onClick(View v) {
        select(TabbarEnum.values()[ll_tabbar.indexOfChild(v)]);
    }

    private void select(TabbarEnum tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            // The previous fragment is hidden, not removed, so its views and state persist.
            // Choosing the current tab hides it and shows it again in the same transaction.
            transaction.hide(fragments[current.ordinal()]);
        }
        Fragment fragment = fragments[tab.ordinal()];
        if (fragment == null) {
            fragment = newFragment(tab);
            fragments[tab.ordinal()] = fragment;
            transaction.add(R.id.fl_content, fragment);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
        // Every tab child must be a TextView: the chosen one gets colorPrimary and the rest get
        // gray.
        for (TabbarEnum t : TabbarEnum.values()) {
            ((TextView) ll_tabbar.getChildAt(t.ordinal())).setTextColor(getResources()
                    .getColor(t == tab ? R.color.colorPrimary : R.color.gray));
        }
        current = tab;
    }

    private Fragment newFragment(TabbarEnum tab) {
        switch (tab) {
            case HOMEPAGE:
                return new HomePageFragment();
            case MESSAGE:
                return new MessageFragment();
            default:
                // Any tab other than HOMEPAGE and MESSAGE gets PersonalFragment.
                return new PersonalFragment();
        }
    }
}
