/*
 * Stand-in for MPAndroidChart's Description: the chart's caption. The app only switches it off,
 * and it carries no text here, so nothing of it is drawn.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
