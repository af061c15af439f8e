// Stand-in: Joda-Time Seconds under its shrunk name; hands on to org.joda.time.Seconds.
package b.a.a;

import org.joda.time.Seconds;

public class af {
    public final Seconds joda;

    public af(Seconds joda) { this.joda = joda; }

    /** secondsBetween */
    public static af a(b_2 start, b_2 end) { return new af(Seconds.secondsBetween(start.joda, end.joda)); }

    /** getSeconds */
    public int c() { return joda.getSeconds(); }
}
