// Stand-in for KChartLib (com.github.tifezh.kchartlib), which no registry here serves:
// one bar of a K-line chart.
package com.github.tifezh.kchartlib.chart.entity;

public interface IKLine {
    float getOpenPrice();

    float getHighPrice();

    float getLowPrice();

    float getClosePrice();
}
