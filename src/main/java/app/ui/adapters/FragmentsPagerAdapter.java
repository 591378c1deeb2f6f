/*
 * Serves a list of gift grid fragments to a ViewPager through FragmentStatePagerAdapter. That
 * adapter can destroy off-screen pages and restore them from saved state.
 */
package app.ui.adapters;

import androidx.fragment.app.Fragment;

import app.bucket.GiftGridFragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentsPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference, so the page count and the pages follow this list.
     */
    public List<GiftGridFragment> fragments;
    
    public FragmentsPagerAdapter(FragmentManager fm, List<GiftGridFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
    
    @Override
    public int getCount() {
        return fragments.size();
    }
    
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
