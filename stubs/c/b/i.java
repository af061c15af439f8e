// Stand-in: Weka Instance under its shrunk name; holds a weka.core.Instance (with its dataset).
package c.b;

import weka.core.Instance;

public class i {
    public final Instance real;

    public i(Instance real) { this.real = real; }
}
