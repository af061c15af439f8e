// Stand-in: Joda-Time Hours under its shrunk name; hands on to org.joda.time.Hours.
package b.a.a;

import org.joda.time.Hours;

public class p {
    public final Hours joda;

    public p(Hours joda) { this.joda = joda; }

    /** hoursBetween */
    public static p a(b_2 start, b_2 end) { return new p(Hours.hoursBetween(start.joda, end.joda)); }

    /** getHours */
    public int c() { return joda.getHours(); }
}
