package app.ui.adapters;

import androidx.fragment.app.Fragment;

import app.bucket.GiftGridFragment;
import d.o.d.f2;
import d.o.d.r1;

import java.util.List;

public class FragmentsPagerAdapter extends f2 {
    public List<GiftGridFragment> fragments;
    
    public FragmentsPagerAdapter(r1 fm, List<GiftGridFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
    
    @Override
    public int e() {
        return fragments.size();
    }
    
    @Override
    public Fragment v(int position) {
        return fragments.get(position);
    }
}
