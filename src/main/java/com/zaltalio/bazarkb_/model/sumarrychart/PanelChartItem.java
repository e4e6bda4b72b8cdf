/*
 * Holds one chart row, with its results as a list of strings.
 */
package com.zaltalio.bazarkb_.model.sumarrychart;

import java.util.List;

public class PanelChartItem {
    private List<String> resultList;

    public List<String> getResultList() {
        return resultList;
    }
}
