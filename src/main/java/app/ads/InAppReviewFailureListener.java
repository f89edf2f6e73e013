/*
 * Logs a failed task's localized message under the InAppReviewManager tag; reviewInfoReady in
 * InAppReviewHolder stays as it was.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public class InAppReviewFailureListener implements OnFailureListener {
    @Override
    public void onFailure(@NonNull Exception exception) {
        Log.d("InAppReviewManager", "InAppReviewManager.initialize() fails. : " + exception.getLocalizedMessage());
    }
};
