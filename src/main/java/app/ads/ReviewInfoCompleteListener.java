/*
 * On a successful task, stores the ReviewInfo result in InAppReviewHolder and sets
 * reviewInfoReady; an unsuccessful task changes nothing and logs nothing.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.android.play.core.review.ReviewInfo;

public class ReviewInfoCompleteListener implements OnCompleteListener<ReviewInfo> {
    @Override
    public void onComplete(@NonNull Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // We can get the ReviewInfo object
            InAppReviewHolder.reviewInfo = task.getResult();
            InAppReviewHolder.reviewInfoReady = true;
            Log.d("InAppReviewManager", "InAppReviewManager.initialize() completes.");
        }
    }
};
