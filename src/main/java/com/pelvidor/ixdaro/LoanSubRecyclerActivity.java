/*
 * Shows the rows of the tb_data table in a RecyclerView, under a header of fixed column titles.
 * onCreate builds one list: the header at position 0, then one DataItem per table row in ascending
 * uid order. It hands that list to LoanAdapter. The adapter uses each item's getItemViewType, 0
 * for the header and 1 for data, to choose the row layout and view holder. It uses the same value
 * again in onBindViewHolder to cast holder and item consistently. onResume reapplies fullscreen
 * and keep-screen-on window flags from the default preferences.
 */
package com.pelvidor.ixdaro;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import app.ixdaro.ui.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LoanSubRecyclerActivity extends AppCompatActivity implements View.OnClickListener {

    public RecyclerView recyclerView;

    // items of the recycler view
    public ArrayList<ListItem> items;

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R. layout.activity_loan_sub_recyclerview);

        // for the back button in the app bar
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        // Together with the line above this shows the up arrow, whose tap reaches
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.loan_sub_recyclerview);

        HeaderItem headerItem;
        DataItem dataItem;

        items = new ArrayList<>();
        headerItem = new HeaderItem();
        headerItem.round = "회차";
        headerItem.principal = "월납입원금";
        headerItem.interest = "월이자";
        headerItem.balance = "대출잔금";
        // The header is always added first, so data rows start at position 1.
        items.add(headerItem);

        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // Columns are read by position, so SELECT * relies on the table's column order: the first
        // four map to month, principal, interest and balance. For example, with three rows the
        // list holds four items, and position 2 shows the row with the second-smallest uid.
        Cursor cursor = database.rawQuery("SELECT * from tb_data order by uid asc", null);
        // An empty result adds nothing, leaving a list with only the header row.
        if(cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                dataItem = new DataItem();
                dataItem.month = cursor.getInt(0);
                dataItem.principal = cursor.getString(1);
                dataItem.interest = cursor.getString(2);
                dataItem.balance = cursor.getString(3);
                items.add(dataItem);
            }
        }
        // The items already hold copies of the column values, so the list stays usable after the
        // cursor and helper are closed.
        cursor.close();
        dbHelper.close();

        // setting the layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));

        // adding adapter to recyclerview
        recyclerView.setAdapter(new LoanAdapter(items));
    }

    @Override
    public void onResume() {
        // An unset fullScreen means fullscreen, and an unset screenOn lets the screen turn off.
        super.onResume();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if(prefs.getBoolean("fullScreen", true))
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if(prefs.getBoolean("screenOn", false))
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // add any click handlers here
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home)
        {
            finish(); // 즉 onBackPressed()
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling the superclass handler.
        finish();
    }

    // base class for list items
    // we will have two list item types - header and data
    public abstract static class ListItem {

        // types
        public abstract int getItemViewType();
    }

    /**
     * Holds the column titles for position 0; view type 0 sends it to the header layout and
     * holder.
     */
    public static class HeaderItem extends ListItem {
        public String round, principal, interest, balance;

        @Override
        public int getItemViewType() {
            return 0;
        }
    }

    /**
     * One table row; month is shown via String.valueOf, so 12 becomes "12", and the other values
     * are kept as the strings read from the cursor.
     */
    public static class DataItem extends ListItem {
        public int month;
        public String principal, interest, balance;

        @Override
        public int getItemViewType() {
            return 1;
        }
    }

    public static class LoanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The adapter keeps the list it is given, not a copy, so later changes to that list appear
         * only once the adapter is notified.
         */
        public final List<ListItem> items;

        public LoanAdapter(List<ListItem> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Delegates to the item, so each position's type always matches the item's class.
            return items.get(position).getItemViewType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Any type other than 0 gets the data layout and holder.
            if (viewType == 0) {
                Log.d("LOAN", "onCreateViewHolder:TYPE_HEADER");
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loan_sub_recycler_item_header, parent, false);
                return new HeaderViewHolder(view);
            } else {
                Log.d("LOAN", "onCreateViewHolder:TYPE_DATA");
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loan_sub_recycler_item_data, parent, false);
                return new DataViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ListItem listItem = items.get(position);
            Log.d("TYPE", "TYPE:" + listItem.getItemViewType());
            // Branching on the item's own type, the same value that chose the holder in
            // onCreateViewHolder, keeps both casts valid.
            if (listItem.getItemViewType() == 0) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                HeaderItem headerItem = (HeaderItem) listItem;
                headerViewHolder.headerMonthView.setText(headerItem.round);
                headerViewHolder.headerPrincipalView.setText(headerItem.principal);
                headerViewHolder.headerInterestView.setText(headerItem.interest);
                headerViewHolder.headerBalanceView.setText(headerItem.balance);
            } else {
                DataViewHolder dataViewHolder = (DataViewHolder) holder;
                DataItem dataItem = (DataItem) listItem;
                dataViewHolder.monthView.setText(String.valueOf(dataItem.month));
                dataViewHolder.principalView.setText(dataItem.principal);
                dataViewHolder.interestView.setText(dataItem.interest);
                dataViewHolder.balanceView.setText(dataItem.balance);
            }
        }
    }

    /**
     * Caches the four TextViews of a data row so binding does no lookups; the ids must exist in
     * loan_sub_recycler_item_data, or the fields stay null.
     */
    public static class DataViewHolder extends RecyclerView.ViewHolder {
        public TextView monthView, principalView, interestView, balanceView;
        public DataViewHolder(View itemView) {
            super(itemView);
            monthView = itemView.findViewById(R.id.loan_month);
            principalView = itemView.findViewById(R.id.loan_monthly_repay_principal);
            interestView = itemView.findViewById(R.id.loan_monthly_interest);
            balanceView = itemView.findViewById(R.id.loan_balance);
        }
    }

    /**
     * Does the same caching for the header row, with ids from loan_sub_recycler_item_header.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headerMonthView, headerPrincipalView, headerInterestView, headerBalanceView;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerMonthView = itemView.findViewById(R.id.loan_month_header);
            headerPrincipalView = itemView.findViewById(R.id.loan_monthly_repay_principal_header);
            headerInterestView = itemView.findViewById(R.id.loan_monthly_interest_header);
            headerBalanceView = itemView.findViewById(R.id.loan_balance_header);
        }
    }
}
