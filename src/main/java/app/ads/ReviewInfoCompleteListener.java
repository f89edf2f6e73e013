package app.ads;

import android.util.Log;

import c.b.b.e.a.h.r;

import com.google.android.play.core.review.ReviewInfo;

public class ReviewInfoCompleteListener implements c.b.b.e.a.h.a_2<ReviewInfo> {
    @Override
    public void a(r<ReviewInfo> task) {
        // Only a successful task stores reviewInfo and sets the ready flag. Otherwise the holder
        // keeps its earlier values.
        if (task.f()) {
            // We can get the ReviewInfo object
            ReviewInfo reviewInfo = task.e();
            InAppReviewHolder.reviewInfo = reviewInfo;
            InAppReviewHolder.reviewInfoReady = true;
            Log.d("InAppReviewManager", "InAppReviewManager.initialize() completes.");
        }
    }
};
