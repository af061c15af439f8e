// Stand-in: Joda-Time Days under its shrunk name; hands on to org.joda.time.Days.
package b.a.a;

import org.joda.time.Days;

public class l {
    public final Days joda;

    public l(Days joda) { this.joda = joda; }

    /** daysBetween */
    public static l a(b_2 start, b_2 end) { return new l(Days.daysBetween(start.joda, end.joda)); }

    /** getDays */
    public int c() { return joda.getDays(); }
}
