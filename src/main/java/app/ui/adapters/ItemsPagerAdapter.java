/*
 * Pages over a list of BucketListScreen fragments: v returns the fragment at a position and e
 * returns the list size, so valid positions run from 0 to size minus one.
 */
package app.ui.adapters;

import androidx.fragment.app.Fragment;

import app.bucket.BucketListScreen;

import d.o.d.f2;
import d.o.d.r1;

import java.util.List;

public class ItemsPagerAdapter extends f2 {
    public List<BucketListScreen> fragments;

    public ItemsPagerAdapter(r1 fm, List<BucketListScreen> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment v(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int e() {
        return this.fragments.size();
    }
}
