// Stand-in: Fabric's Kit (own plain code), the kit base; the type Fabric.with takes.
package io.fabric.sdk.android;

public abstract class Kit {
}
