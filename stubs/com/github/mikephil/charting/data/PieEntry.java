/*
 * Stand-in for MPAndroidChart's PieEntry: one slice of a pie chart. The app builds no pie data;
 * it only names the type in a formatter's pie-label method, so the slice carries nothing here.
 */
package com.github.mikephil.charting.data;

public class PieEntry {
}
