/*
 * Serves a fixed, caller-built list of fragments to a ViewPager, one page per list entry.
 */
package app.ui.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    public ArrayList<Fragment> fragments;

    /**
     * behaviour is passed straight to FragmentPagerAdapter and controls how it manages the
     * lifecycle of pages that are not shown.
     */
    public FragmentTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments, int behaviour) {
        super(fm, behaviour);

        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same pre-built instance for a position on every call. The adapter does not
        // create fragments itself, so the list owns them.
        return fragments.get(position);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // A NullPointerException while finishing an update is logged and ignored
        try {
            super.finishUpdate(container);
        }catch (NullPointerException nullPointerException){
            // The exception is swallowed after printing, so the pager carries on as if the update
            // had finished.
            System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }
}
