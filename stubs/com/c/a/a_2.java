// Stand-in: the Crashlytics kit under its shrunk name; plain.
package com.c.a;

public class a_2 extends c.a.a.a.i {
}
