package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.engine.GlideException;

import e.d.a.o.a;
import e.d.a.s.e_2;
import e.d.a.s.l.h_2;

public class ImageLoadListener implements e_2<Drawable> {
    public final ProgressBar progressBar;

    public ImageLoadListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public boolean a(GlideException e, Object model, h_2<Drawable> target, boolean isFirstResource) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean b(Drawable resource, Object model, h_2<Drawable> target, a dataSource, boolean isFirstResource) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        return false;
    }
}
