/*
 * A dialog that displays two strings passed in the arguments under "AGE" and "MEMBER_POINT_STRING"
 * and dismisses itself when the close image is tapped.
 */
package app.ixdaro.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelvidor.ixdaro.R;

public class HomelessPeriodResultFragment extends DialogFragment {
  public TextView ageText, resultText;
  public String age, memberPointString;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments both fields stay null. onCreate runs before onCreateView, so the values
    // are ready when the views are filled.
    if (getArguments() != null) {
      age = getArguments().getString("AGE");
      memberPointString = getArguments().getString("MEMBER_POINT_STRING");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View layout = inflater.inflate(R.layout.homeless_period_result_dialog_fragment, container, false);
    ImageView close = layout.findViewById(R.id.homeless_period_result_close);
    close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });

    ageText = layout.findViewById(R.id.homeless_period_result_age);
    resultText = layout.findViewById(R.id.homeless_period_result_string);

    ageText.setText(age);
    resultText.setText(memberPointString);

    return layout;
  }
}
