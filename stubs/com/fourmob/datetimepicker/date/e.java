// Stand-in: the fourmob date picker's date-set listener under its shrunk name (month 0-based).
package com.fourmob.datetimepicker.date;

public interface e {
    void a(b_2 dialog, int year, int month, int day);
}
