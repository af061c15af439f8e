// Stand-in: the fourmob date picker dialog under its shrunk name; a support DialogFragment showing the framework android.app.DatePickerDialog.
package com.fourmob.datetimepicker.date;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

public class b_2 extends DialogFragment {
    private static final String YEAR = "year", MONTH = "month", DAY = "day", VIBRATE = "vibrate";

    /** Not kept across a re-creation (it is not parcelable); then a picked date goes nowhere. */
    private e listener;

    /** newInstance: month is 0-based. */
    public static b_2 a(e listener, int year, int month, int day, boolean vibrate) {
        b_2 dialog = new b_2();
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
        return new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                if (listener != null) listener.a(b_2.this, year, month, day);
            }
        }, args.getInt(YEAR), args.getInt(MONTH), args.getInt(DAY));
    }
}
