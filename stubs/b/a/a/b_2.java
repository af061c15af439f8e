// Stand-in: Joda-Time DateTime under its shrunk name; hands on to org.joda.time.DateTime.
package b.a.a;

import org.joda.time.DateTime;

public class b_2 {
    /** The real Joda-Time value this wraps (read by the formatter and the periods). */
    public final DateTime joda;

    public b_2(DateTime joda) { this.joda = joda; }

    public b_2() { this(DateTime.now()); }

    public b_2(int year, int month, int day, int hour, int minute) {
        this(new DateTime(year, month, day, hour, minute));
    }

    /** now() */
    public static b_2 h_() { return new b_2(); }

    /** minusDays */
    public b_2 c(int days) { return new b_2(joda.minusDays(days)); }

    /** plusHours */
    public b_2 b(int hours) { return new b_2(joda.plusHours(hours)); }

    /** withMonthOfYear */
    public b_2 e(int month) { return new b_2(joda.withMonthOfYear(month)); }

    /** withDayOfMonth */
    public b_2 f(int day) { return new b_2(joda.withDayOfMonth(day)); }

    /** isBefore */
    public boolean c(b_2 other) { return joda.isBefore(other.joda); }

    /** isAfter */
    public boolean b(b_2 other) { return joda.isAfter(other.joda); }

    /** isAfterNow */
    public boolean m() { return joda.isAfterNow(); }

    /** isBeforeNow */
    public boolean n() { return joda.isBeforeNow(); }

    /** getYear */
    public int g() { return joda.getYear(); }

    /** getMonthOfYear */
    public int i() { return joda.getMonthOfYear(); }

    /** getDayOfMonth */
    public int j() { return joda.getDayOfMonth(); }

    /** getHourOfDay */
    public int k() { return joda.getHourOfDay(); }

    /** getMinuteOfDay */
    public int l() { return joda.getMinuteOfDay(); }

    /** monthOfYear() */
    public e c() { return new e(joda.monthOfYear()); }

    /** dayOfMonth() */
    public e d() { return new e(joda.dayOfMonth()); }

    /** dayOfWeek() */
    public e e() { return new e(joda.dayOfWeek()); }

    /** minuteOfDay() */
    public e f() { return new e(joda.minuteOfDay()); }

    /** year() */
    public e i_() { return new e(joda.year()); }
}
