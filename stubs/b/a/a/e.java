// Stand-in: Joda-Time DateTime.Property (name chosen here, the code never names it); hands on to org.joda.time.DateTime.Property.
package b.a.a;

import java.util.Locale;

import org.joda.time.DateTime;

public class e {
    public final DateTime.Property joda;

    public e(DateTime.Property joda) { this.joda = joda; }

    /** get */
    public int f() { return joda.get(); }

    /** getAsText */
    public String g() { return joda.getAsText(); }

    /** getAsShortText */
    public String h() { return joda.getAsShortText(); }

    /** getAsShortText(locale) */
    public String b(Locale locale) { return joda.getAsShortText(locale); }

    /** getMaximumValue */
    public int k() { return joda.getMaximumValue(); }
}
