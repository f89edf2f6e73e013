package app.ads;

import com.google.android.play.core.review.ReviewInfo;

/**
 * Shared static review state. reviewInfo is meaningful only once reviewInfoReady is true.
 */
public class InAppReviewHolder {
    public static c.b.b.e.a.f.c_2 reviewManager = null;
    public static ReviewInfo reviewInfo = null;
    public static boolean reviewInfoReady = false;
    public static boolean reviewRequested = false;
}
