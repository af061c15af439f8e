// Stand-in: Weka Instances under its shrunk name; hands on to weka.core.Instances.
package c.b;

import java.io.IOException;
import java.io.Reader;

import weka.core.Instances;

public class j {
    public final Instances real;

    public j(Instances real) { this.real = real; }

    /** Instances(Reader): reads a whole ARFF text. */
    public j(Reader reader) throws IOException { this(new Instances(reader)); }

    /** setClassIndex */
    public void f(int index) { real.setClassIndex(index); }

    /** numAttributes */
    public int g() { return real.numAttributes(); }

    /** instance(index); the row keeps its dataset, so it can be classified. */
    public i d(int index) { return new i(real.instance(index)); }
}
