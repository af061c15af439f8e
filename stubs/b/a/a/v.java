// Stand-in: Joda-Time Minutes under its shrunk name; hands on to org.joda.time.Minutes.
package b.a.a;

import org.joda.time.Minutes;

public class v {
    public final Minutes joda;

    public v(Minutes joda) { this.joda = joda; }

    /** minutesBetween */
    public static v a(b_2 start, b_2 end) { return new v(Minutes.minutesBetween(start.joda, end.joda)); }

    /** getMinutes */
    public int c() { return joda.getMinutes(); }
}
