package app.ui;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class ImageLoadTask implements Runnable {
    public final Context context;
    public final String url;

    public ImageLoadTask(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void run() {
        Picasso.get().load(this.url).into(new BitmapLoadTarget(this));
    }
}
