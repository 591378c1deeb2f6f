/*
 * Fires one burst of confetti from a KonfettiView: it sets up a particle system with four app
 * colors, two shapes and two sizes, then emits 300 particles from a point near the view's upper
 * middle.
 */
package app.ui;

import android.content.Context;

import com.fans.shivangiverma.R;

import nl.dionsegijn.konfetti.KonfettiView;

import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class ConfettiRunnable implements Runnable {
    public final KonfettiView konfettiView;
    public final Context context;

    public ConfettiRunnable(KonfettiView view, Context context) {
        this.konfettiView = view;
        this.context = context;
    }

    @Override
    public void run() {
        ParticleSystem builder = this.konfettiView.build();

        builder.addColors(
                this.context.getResources().getColor(R.color.lt_yellow),
                this.context.getResources().getColor(R.color.lt_purple),
                this.context.getResources().getColor(R.color.lt_orange),
                this.context.getResources().getColor(R.color.lt_pink));

        // Angles from 0 to 359 degrees send particles out in every direction.
        builder.setDirection(0.0, 359.0);
        builder.setSpeed(1.0f, 7.0f);
        builder.setFadeOutEnabled(true);
        builder.setTimeToLive(4000L);
        builder.addShapes(Shape.RECT, Shape.CIRCLE);
        builder.addSizes(new Size(10, 4.0f), new Size(12, 5.0f));

        // getWidth()/2 and getHeight()/3 are integer divisions; a view at (0, 0) sized 1080x1920
        // bursts from (540, 640). Before layout both sizes are 0, which puts the burst at the
        // view's corner.
        float endX = this.konfettiView.getX() + this.konfettiView.getWidth() / 2;
        float endY = this.konfettiView.getY() + this.konfettiView.getHeight() / 3;

        builder.setPosition(endX, endY);
        builder.burst(300);
    }
}
