// Stand-in: support FragmentManager under its shrunk name; holds the real android.support.v4.app.FragmentManager.
package android.support.v4.app;

public class ah {
    private final FragmentManager manager;

    public ah(FragmentManager manager) {
        this.manager = manager;
    }

    /** The real support FragmentManager this name stands for. */
    public FragmentManager fragmentManager() {
        return manager;
    }
}
