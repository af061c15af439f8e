// Stand-in: Weka ArffLoader.ArffReader under its shrunk name; hands on to weka.core.converters.ArffLoader.ArffReader.
package c.b.a;

import java.io.IOException;
import java.io.Reader;

import weka.core.converters.ArffLoader;

public class d {
    public final ArffLoader.ArffReader real;
    private c.b.j data;

    /** ArffReader(Reader): reads header and data at once. */
    public d(Reader reader) throws IOException { real = new ArffLoader.ArffReader(reader); }

    /** getData */
    public c.b.j j() {
        if (data == null) {
            data = new c.b.j(real.getData());
        }
        return data;
    }
}
