// Stand-in for com.appeaser.imagetransitionlibrary.ImageTransitionUtil (ImageTransition library, not on Maven Central):
// its default shared-element callback; here one that leaves the shared elements as they are.
package com.appeaser.imagetransitionlibrary;

import android.app.SharedElementCallback;

public class ImageTransitionUtil {
    public static final SharedElementCallback DEFAULT_SHARED_ELEMENT_CALLBACK = new SharedElementCallback() {
    };
}
