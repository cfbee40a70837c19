/*
 * Pager adapter whose pages come from a list of fragment classes that other code fills in. The
 * number of pages is the size of that list. Each page is built by reflection from its class's
 * no-argument constructor. FragmentPagerAdapter calls getItem only when no fragment for that
 * position is already held by the FragmentManager.
 */
package com.alibaba.aliwork.bundle.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pnf.dex2jar0;

import java.util.ArrayList;

final class HomePagerAdapter extends FragmentPagerAdapter {
    /**
     * Position i in this list is page i. HomeTabSelectListener moves the pager to a tab's
     * position, so this order has to match the tab order.
     */
    ArrayList<Class<? extends Fragment>> fragmentClasses = new ArrayList<>();
    
    HomePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
    
    // page count
    @Override
    public final int getCount() {
        return this.fragmentClasses.size();
    }
    
    // creates the fragment for the given page
    @Override
    public final Fragment getItem(int i) {
        dex2jar0.mark(dex2jar0.flag() ? 1 : 0);
        Class cls = this.fragmentClasses.get(i);
        try {
            // Needs an accessible no-argument constructor on a concrete class. Otherwise the
            // reflective exception is wrapped in the support library's unchecked
            // Fragment.InstantiationException, which names the class. A position past the end of
            // the list throws IndexOutOfBoundsException from get.
            return (Fragment) cls.newInstance();
        } catch (InstantiationException e) {
            throw new Fragment.InstantiationException("unable to instantiate fragment " + cls.getName(), e);
        } catch (IllegalAccessException e) {
            throw new Fragment.InstantiationException("unable to instantiate fragment " + cls.getName(), e);
        }
    }
}
