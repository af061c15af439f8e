// Stand-in: Fabric's kit base under a short name; the type c.a.a.a.f.a takes.
package c.a.a.a;

public abstract class i {
}
