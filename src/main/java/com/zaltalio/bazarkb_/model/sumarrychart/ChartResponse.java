/*
 * Chart reply: a success flag and panel rows, each a PanelChartItem holding a list of results.
 */
package com.zaltalio.bazarkb_.model.sumarrychart;

import java.util.ArrayList;

public class ChartResponse {
    private boolean status;
    private ArrayList<PanelChartItem> panelChart;

    public boolean isStatus() {
        return status;
    }

    public ArrayList<PanelChartItem> getPanelChart() {
        return panelChart;
    }
}
