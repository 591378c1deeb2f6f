package app.ui;

import android.content.Context;

import com.fans.shivangiverma.R;

import nl.dionsegijn.konfetti.KonfettiView;

import o.a.a.c_2;
import o.a.a.f.d_2;

public class ConfettiRunnable2 implements Runnable {

    public final KonfettiView confettiView;
    public final Context context;

    public ConfettiRunnable2(KonfettiView confettiView, Context context) {
        this.confettiView = confettiView;
        this.context = context;
    }

    @Override
    public void run() {
        c_2 konfettiBuilder = confettiView.a();
        konfettiBuilder.a(context.getResources().getColor(R.color.lt_yellow),
                context.getResources().getColor(R.color.lt_purple),
                context.getResources().getColor(R.color.lt_orange),
                context.getResources().getColor(R.color.lt_pink));
        konfettiBuilder.g(0.0, 359.0);
        konfettiBuilder.j(1f, 7f);
        konfettiBuilder.h(true);
        konfettiBuilder.k(4000L);
        konfettiBuilder.b(o.a.a.f.c_2.RECT, o.a.a.f.c_2.CIRCLE);
        konfettiBuilder.c(new d_2(10, 4f), new d_2(12, 5f));
        konfettiBuilder.i(confettiView.getX() + confettiView.getWidth() / 2,
                confettiView.getY() + confettiView.getHeight() / 3);
        konfettiBuilder.d(300);
    }
}
