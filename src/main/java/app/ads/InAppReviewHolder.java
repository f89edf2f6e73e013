/*
 * Static review state that ReviewInfoCompleteListener and ReviewRequestCompleteListener set;
 * nothing shown here resets the two flags.
 */
package app.ads;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public class InAppReviewHolder {
    public static ReviewManager reviewManager = null;
    public static ReviewInfo reviewInfo = null;
    public static boolean reviewInfoReady = false;
    public static boolean reviewRequested = false;
}
