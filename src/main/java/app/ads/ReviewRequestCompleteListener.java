package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The task result is never checked, so reviewRequested becomes true on any completion, including
 * failure.
 */
public class ReviewRequestCompleteListener implements OnCompleteListener<Void> {
    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // The flow has finished. The API does not indicate whether the user
        // reviewed or not, or even whether the review dialog was shown. Thus, no
        // matter the result, we continue our app flow.
        InAppReviewHolder.reviewRequested = true;
        Log.d("InAppReviewManager", "InAppReviewManager.requestReivew() completes.");
    }
};
