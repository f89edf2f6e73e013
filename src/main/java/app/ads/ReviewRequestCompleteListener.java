package app.ads;

import android.util.Log;

import c.b.b.e.a.h.r;

/**
 * The task result is never checked, so reviewRequested becomes true on any completion, including
 * failure.
 */
public class ReviewRequestCompleteListener implements c.b.b.e.a.h.a_2<Void> {
    @Override
    public void a(r<Void> task) {
        // The flow has finished. The API does not indicate whether the user
        // reviewed or not, or even whether the review dialog was shown. Thus, no
        // matter the result, we continue our app flow.
        InAppReviewHolder.reviewRequested = true;
        Log.d("InAppReviewManager", "InAppReviewManager.requestReivew() completes.");
    }
};
