/*
 * Shows three labelled point values and their sum in a dialog, taking labels and points from the
 * fragment arguments under fixed keys. onCreate copies the arguments into fields and onCreateView
 * binds them to the layout's views, so the arguments must be set before the fragment is created.
 * Tapping the close image dismisses the dialog.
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

public class SubscriptionResultDialogFragment extends DialogFragment {

    /**
     * Filled from the arguments in onCreate and read only in onCreateView.
     */
    public String homePointText, memberPointText, joinPointText;
    public int homePoint, memberPoint, joinPoint;

    /**
     * The views of this instance's layout.
     */
    public TextView homePointLabel, memberPointLabel, joinPointLabel;
    public TextView homePointView, memberPointView, joinPointView;
    public TextView totalPointView;
    /**
     * Static, so every instance shares it and it holds the sum from the most recently created
     * view. It is recomputed each time, not accumulated.
     */
    public static int totalPoints;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Without arguments, the texts stay null and the points stay 0, which the views then show.
        if(getArguments() != null) {
            // getString gives null for a missing key, and setText(null) then shows an empty label.
            this.homePointText = getArguments().getString("HOME_POINT_STRING");
            this.memberPointText = getArguments().getString("MEMBER_POINT_STRING");
            this.joinPointText = getArguments().getString("JOIN_POINT_STRING");

            // getInt gives 0 for a missing key, so an absent point adds nothing to the total.
            this.homePoint = getArguments().getInt("HOME_POINT");
            this.memberPoint = getArguments().getInt("MEMBER_POINT");
            this.joinPoint = getArguments().getInt("JOIN_POINT");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.subscription_result_dialog_fragment, container, false);
        ImageView homeTextIconView = view.findViewById(R.id.subscription_result_close);

        homeTextIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        homePointLabel = view.findViewById(R.id.subscription_result_home_point_string);
        memberPointLabel = view.findViewById(R.id.subscription_result_member_point_string);
        joinPointLabel = view.findViewById(R.id.subscription_result_join_point_string);

        homePointView = view.findViewById(R.id.subscription_result_home_point);
        memberPointView = view.findViewById(R.id.subscription_result_member_point);
        joinPointView = view.findViewById(R.id.subscription_result_join_point);

        totalPointView = view.findViewById(R.id.subscription_result_total_point);

        homePointLabel.setText(homePointText);
        memberPointLabel.setText(memberPointText);
        joinPointLabel.setText(joinPointText);

        // Points are turned into strings because setText(int) would treat an int as a string
        // resource id.
        homePointView.setText(String.valueOf(homePoint));
        memberPointView.setText(String.valueOf(memberPoint));
        joinPointView.setText(String.valueOf(joinPoint));

        // Example: 100, 200 and 300 points give a total of 600.
        totalPoints = homePoint + memberPoint + joinPoint;
        totalPointView.setText(String.valueOf(totalPoints));

        return view;
    }
}
