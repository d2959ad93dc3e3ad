/*
 * Stand-in for MPAndroidChart 3.0.x's PieData: the one series of a pie.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }

    public PieDataSet getDataSet() {
        return mDataSets.get(0);
    }

    public void setValueFormatter(IValueFormatter formatter) {
        getDataSet().setValueFormatter(formatter);
    }
}
