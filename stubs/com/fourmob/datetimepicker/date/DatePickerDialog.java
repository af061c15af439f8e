// Stand-in: fourmob DateTimePicker DatePickerDialog (own plain code); a support DialogFragment showing the framework android.app.DatePickerDialog.
package com.fourmob.datetimepicker.date;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

public class DatePickerDialog extends DialogFragment {
    private static final String YEAR = "year", MONTH = "month", DAY = "day", VIBRATE = "vibrate";

    /** Not kept across a re-creation (it is not parcelable); then a picked date goes nowhere. */
    private OnDateSetListener listener;

    /** newInstance: month is 0-based. */
    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day, boolean vibrate) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        Bundle args = new Bundle();
        args.putInt(YEAR, year);
        args.putInt(MONTH, month);
        args.putInt(DAY, day);
        args.putBoolean(VIBRATE, vibrate);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        return new android.app.DatePickerDialog(getActivity(), new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                if (listener != null) listener.onDateSet(DatePickerDialog.this, year, month, day);
            }
        }, args.getInt(YEAR), args.getInt(MONTH), args.getInt(DAY));
    }

    /** The date-set listener (month 0-based). */
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int month, int day);
    }
}
