// Stand-in for KChartLib (com.github.tifezh.kchartlib), which no registry here serves:
// how a K-line chart writes the date of a bar.
package com.github.tifezh.kchartlib.chart.formatter;

import java.util.Date;

public interface IDateTimeFormatter {
    String format(Date date);
}
