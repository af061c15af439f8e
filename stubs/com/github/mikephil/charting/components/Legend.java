// Stand-in: MPAndroidChart Legend (own plain code); only enabled/disabled (via ComponentBase), never drawn.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
