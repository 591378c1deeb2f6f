package com.jalvovex.florasaini.heart;

import android.content.res.TypedArray;
import android.view.ViewGroup;

import com.fans.shivangiverma.R;

/** How a HeartLayout's hearts fly: each one is shown in the layout and floats away. */
public abstract class HeartAnimator {
    public final Config config;

    public HeartAnimator(Config config) {
        this.config = config;
    }

    public abstract void show(HeartDrawable heart, ViewGroup parent);

    /** Where a heart starts, how far it sways and rises, and for how long. */
    public static class Config {
        public float initX, initY, xRand, animLength;
        public int animDuration;

        public static Config fromAttributes(TypedArray a) {
            Config config = new Config();
            config.initX = a.getDimension(R.styleable.HeartLayout_initX, 30);
            config.initY = a.getDimension(R.styleable.HeartLayout_initY, 30);
            config.xRand = a.getDimension(R.styleable.HeartLayout_xRand, 40);
            config.animLength = a.getDimension(R.styleable.HeartLayout_animLength, 300);
            config.animDuration = a.getInteger(R.styleable.HeartLayout_anim_duration, 3000);
            return config;
        }
    }
}
