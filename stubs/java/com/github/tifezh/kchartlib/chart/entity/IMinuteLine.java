// Stand-in for KChartLib (com.github.tifezh.kchartlib), which no registry here serves:
// one point of a minute (time-share) chart.
package com.github.tifezh.kchartlib.chart.entity;

import java.util.Date;

public interface IMinuteLine {
    Date getDate();

    float getPrice();

    float getAvgPrice();
}
