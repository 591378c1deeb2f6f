/*
 * Fires one confetti burst from a KonfettiView using four theme colors from resources, rectangles
 * and circles in two sizes, spread in every direction and fading over four seconds.
 */
package app.ui;

import android.content.Context;

import com.fans.shivangiverma.R;

import nl.dionsegijn.konfetti.KonfettiView;

import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class ConfettiRunnable2 implements Runnable {

    public final KonfettiView confettiView;
    public final Context context;

    public ConfettiRunnable2(KonfettiView confettiView, Context context) {
        this.confettiView = confettiView;
        this.context = context;
    }

    @Override
    public void run() {
        ParticleSystem konfettiBuilder = confettiView.build();
        konfettiBuilder.addColors(context.getResources().getColor(R.color.lt_yellow),
                context.getResources().getColor(R.color.lt_purple),
                context.getResources().getColor(R.color.lt_orange),
                context.getResources().getColor(R.color.lt_pink));
        // Angles from 0 to 359 degrees spread particles all around the emission point.
        konfettiBuilder.setDirection(0.0, 359.0);
        konfettiBuilder.setSpeed(1f, 7f);
        konfettiBuilder.setFadeOutEnabled(true);
        // Each particle lives 4000 ms and fades out as it expires.
        konfettiBuilder.setTimeToLive(4000L);
        konfettiBuilder.addShapes(Shape.RECT, Shape.CIRCLE);
        konfettiBuilder.addSizes(new Size(10, 4f), new Size(12, 5f));
        // Emits from the horizontal center, one third down the view, offset by the view's own x
        // and y; a view at (0,100) sized 600x900 emits from (300,400).
        konfettiBuilder.setPosition(confettiView.getX() + confettiView.getWidth() / 2,
                confettiView.getY() + confettiView.getHeight() / 3);
        // Releases all 300 particles at once instead of streaming them.
        konfettiBuilder.burst(300);
    }
}
