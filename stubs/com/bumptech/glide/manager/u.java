// Stands in for Play Services Vision (the R8-merged copy inside app.dispatch2.PasswordStrengthChecker) (play-services-vision is not served): Detector.Detections under this obfuscated name; k = the detected items.
package com.bumptech.glide.manager;

import android.util.SparseArray;

public class u {

    public SparseArray<?> k;
}
