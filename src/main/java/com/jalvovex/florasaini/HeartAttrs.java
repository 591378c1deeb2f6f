package com.jalvovex.florasaini;

import com.fans.shivangiverma.R;

/** The attributes a HeartLayout reads from its layout (res/values/attrs.xml). */
public final class HeartAttrs {
    public static final int[] ATTRS = R.styleable.HeartLayout;

    private HeartAttrs() {
    }
}
