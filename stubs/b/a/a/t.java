// Stand-in: Joda-Time LocalDate under its shrunk name; hands on to org.joda.time.LocalDate.
package b.a.a;

import org.joda.time.LocalDate;

public class t {
    public final LocalDate joda;

    public t(LocalDate joda) { this.joda = joda; }

    /** now() (today) */
    public static t a() { return new t(LocalDate.now()); }

    /** parse(text, formatter) */
    public static t a(String text, b.a.a.d.c_2 formatter) { return new t(LocalDate.parse(text, formatter.joda)); }

    /** minusDays */
    public t b(int days) { return new t(joda.minusDays(days)); }

    /** isBefore */
    public boolean b(t other) { return joda.isBefore(other.joda); }

    /** isEqual */
    public boolean c(t other) { return joda.isEqual(other.joda); }

    /** toString(pattern) */
    public String a(String pattern) { return joda.toString(pattern); }

    @Override public boolean equals(Object o) { return o instanceof t && joda.equals(((t) o).joda); }
    @Override public int hashCode() { return joda.hashCode(); }
}
