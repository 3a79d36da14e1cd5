// Stand-in for KChartLib (com.github.tifezh.kchartlib), which no registry here serves:
// writes a bar's date as yyyy-MM-dd.
package com.github.tifezh.kchartlib.chart.formatter;

import com.github.tifezh.kchartlib.utils.DateUtil;

import java.util.Date;

public class DateFormatter implements IDateTimeFormatter {
    @Override
    public String format(Date date) {
        return DateUtil.dateFormat.format(date);
    }
}
