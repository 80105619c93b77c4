/*
 * Hosts the four main tabs under a RadioGroup and switches between them with fragment
 * transactions. Each tab's fragment is built the first time it is selected, kept in the array, and
 * then hidden or shown rather than replaced. current tracks the visible fragment so that a
 * repeated selection does nothing. The screen also listens on EventBus and finishes on LOGIN_OUT.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.fragment.HomeFragment;
import com.lanravan.mjkdoctorapp.fragment.MineFragment;
import com.lanravan.mjkdoctorapp.fragment.PaiItemFragment;
import com.lanravan.mjkdoctorapp.fragment.YiFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen: a bottom tab bar over the home, instruments, mall and mine tabs. Each tab's
 * fragment is made on first use and then shown and hidden. Closes itself on LOGIN_OUT.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Indexed by the child position of a tab button in the RadioGroup: 0 home, 1 instruments, 2
     * mall, 3 mine.
     */
    private final Fragment[] fragments = new Fragment[4];
    private Fragment current;

    @Override
    public int getRootViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void setViews() {
        EventBus.getDefault().register(this);
        RadioGroup tabs = (RadioGroup) findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(this);
        // Checking the home tab here fires onCheckedChanged, which is what puts the first fragment
        // on screen.
        tabs.check(R.id.tab_home);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The index is the button's position among the group's children, so the button order in
        // the layout must match newTab and the array size of 4.
        int index = group.indexOfChild(group.findViewById(checkedId));
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
        }
        Fragment next = fragments[index];
        // RadioGroup.check reports the same tab twice; the second time the add is still pending.
        if (next == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        // A fragment that has been added before is only shown again, which keeps its view and
        // state. A new one is added to the container.
        if (next.isAdded()) {
            transaction.show(next);
        } else {
            transaction.add(R.id.main_container, next);
        }
        // This commits even after the state has been saved, so no exception is thrown, but the
        // change can be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
        // Set right away, before the commit has run, which is what lets the repeated callback hit
        // the early return above.
        current = next;
    }

    /**
     * The fragment of tab index: home, instruments, mall, mine.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new YiFragment();
            case 2:
                return new PaiItemFragment();
            default:
                // Index 3 falls here. Any index above 3 would also give a new MineFragment.
                return new MineFragment();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBuss event) {
        if (event.getState() == EventBuss.LOGIN_OUT) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops LOGIN_OUT events from reaching an activity that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
