package app.ui.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import d.o.d.r1;
import d.o.d.y1;

import java.util.ArrayList;

public class FragmentTabAdapter extends y1 {

    public ArrayList<Fragment> fragments;

    public FragmentTabAdapter(r1 fm, ArrayList<Fragment> fragments, int behaviour) {
        super(fm, behaviour);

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

    @Override
    public void d(ViewGroup container) {
        // A NullPointerException while finishing an update is logged and ignored
        try {
            super.d(container);
        }catch (NullPointerException nullPointerException){
            System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }
}
