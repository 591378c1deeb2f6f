package app.ui;

import android.content.Context;

import com.fans.shivangiverma.R;

import nl.dionsegijn.konfetti.KonfettiView;

import o.a.a.c_2;
import o.a.a.f.d_2;

public class ConfettiRunnable implements Runnable {
    public final KonfettiView konfettiView;
    public final Context context;

    public ConfettiRunnable(KonfettiView view, Context context) {
        this.konfettiView = view;
        this.context = context;
    }

    @Override
    public void run() {
        c_2 builder = this.konfettiView.a();

        builder.a(
                this.context.getResources().getColor(R.color.lt_yellow),
                this.context.getResources().getColor(R.color.lt_purple),
                this.context.getResources().getColor(R.color.lt_orange),
                this.context.getResources().getColor(R.color.lt_pink));

        builder.g(0.0, 359.0);
        builder.j(1.0f, 7.0f);
        builder.h(true);
        builder.k(4000L);
        builder.b(o.a.a.f.c_2.RECT, o.a.a.f.c_2.CIRCLE);
        builder.c(new d_2(10, 4.0f), new d_2(12, 5.0f));

        float endX = this.konfettiView.getX() + this.konfettiView.getWidth() / 2;
        float endY = this.konfettiView.getY() + this.konfettiView.getHeight() / 3;

        builder.i(endX, endY);
        builder.d(300);
    }
}
