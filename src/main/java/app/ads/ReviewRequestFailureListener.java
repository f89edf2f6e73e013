package app.ads;

import android.util.Log;

/**
 * Only logs. reviewRequested keeps its previous value.
 */
public class ReviewRequestFailureListener implements c.b.b.e.a.h.b_2 {
    @Override
    public void b(Exception exception) {
        Log.d("InAppReviewManager", "InAppReviewManager.requestReivew() fails." + exception.getLocalizedMessage());
        // There was some problem, continue regardless of the result.
    }
};
