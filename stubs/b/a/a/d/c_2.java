// Stand-in: Joda-Time DateTimeFormatter under its shrunk name; hands on to org.joda.time.format.DateTimeFormatter.
package b.a.a.d;

import org.joda.time.format.DateTimeFormatter;

import b.a.a.b_2;

public class c_2 {
    public final DateTimeFormatter joda;

    public c_2(DateTimeFormatter joda) { this.joda = joda; }

    /** print */
    public String a(b_2 date) { return joda.print(date.joda); }

    /** parseDateTime */
    public b_2 d(String text) { return new b_2(joda.parseDateTime(text)); }
}
