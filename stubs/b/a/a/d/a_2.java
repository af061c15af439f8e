// Stand-in: Joda-Time DateTimeFormat under its shrunk name; hands on to org.joda.time.format.DateTimeFormat.
package b.a.a.d;

import org.joda.time.format.DateTimeFormat;

public class a_2 {
    private a_2() { }

    /** forPattern */
    public static c_2 a(String pattern) { return new c_2(DateTimeFormat.forPattern(pattern)); }
}
