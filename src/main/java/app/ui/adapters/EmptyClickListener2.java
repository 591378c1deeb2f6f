package app.ui.adapters;

import android.view.View;

public class EmptyClickListener2 implements View.OnClickListener {

    public EmptyClickListener2(TopFansAdapter2 adapter) {

    }

    @Override
    public void onClick(View v) {

    }

}
