package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Only logs. reviewRequested keeps its previous value.
 */
public class ReviewRequestFailureListener implements OnFailureListener {
    @Override
    public void onFailure(@NonNull Exception exception) {
        Log.d("InAppReviewManager", "InAppReviewManager.requestReivew() fails." + exception.getLocalizedMessage());
        // There was some problem, continue regardless of the result.
    }
};
