/*
 * Lets the user pick a delivery date on a CalendarView whose earliest day is today. Each day
 * change stores a Date in mSelectedDate; Continue writes it to preferences as a midnight timestamp
 * string and, if the activity implements DatePickerDialogCallBack, passes it along with a
 * yyyy-MM-dd copy. setHeader sets the title each time the view is built.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.DatePickerDialogCallBack;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Choice of the delivery date. Continue keeps it under KEY_DELIVERY_DATE (as the orders send it)
 * and hands it to the activity's DatePickerDialogCallBack.
 */
public class DatePickerFragment extends BaseFragment {

    /**
     * Defaults to now, so pressing Continue without touching the calendar uses today.
     */
    private Date mSelectedDate = new Date();

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_date_picker_message, container, false);
        CalendarView calendarView = view.findViewById(R.id.calendarView);
        Button continueButton = view.findViewById(R.id.btnContinue);
        // Earlier days cannot be chosen; the minimum is one second before now.
        calendarView.setMinDate(System.currentTimeMillis() - 1000);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // The calendar keeps the current time of day and only year, month and day are set;
                // month is zero-based as CalendarView reports it, so choosing March arrives as 2.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, dayOfMonth);
                mSelectedDate = calendar.getTime();
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pattern writes the time as fixed text, so a date picked at 15:40 is still
                // stored with T00:00:00; Locale.US keeps the digits ASCII.
                PreferenceHandler.writeString(getActivity(), PreferenceHandler.KEY_DELIVERY_DATE,
                        new SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.US).format(mSelectedDate));
                // Only the Date and its yyyy-MM-dd text carry values; every other argument is
                // null, zero or false.
                if (getActivity() instanceof DatePickerDialogCallBack) {
                    String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(mSelectedDate);
                    ((DatePickerDialogCallBack) getActivity()).showDatePickerDialog(null, 0, 0, 0, 0, 0, false, false, false, null, false, null, false, mSelectedDate, date);
                }
            }
        });
        setHeader();
        return view;
    }

    /**
     * Puts this screen's title in the activity's title bar.
     */
    public void setHeader() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setTitleBarTitle("Delivery Date");
        }
    }
}
