package app.ads;

import android.util.Log;

/**
 * Only logs. reviewInfoReady stays false, so review state is unchanged.
 */
public class InAppReviewFailureListener implements c.b.b.e.a.h.b_2 {
    @Override
    public void b(Exception exception) {
        Log.d("InAppReviewManager", "InAppReviewManager.initialize() fails. : " + exception.getLocalizedMessage());
    }
};
