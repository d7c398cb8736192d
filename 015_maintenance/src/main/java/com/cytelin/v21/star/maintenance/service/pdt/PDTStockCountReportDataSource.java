package com.cytelin.v21.star.maintenance.service.pdt;

import java.util.Collection;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Lines of the PDT stock count report: the stock count file the hand-held sends (terminal line, STTH, one line per
 * counted product: product code, selling code, count, unit description, STTT with the line count).
 */
public class PDTStockCountReportDataSource extends PDTFileReportDataSource {

    private static final String[] FIELDS = {"productCode", "sellingCode", "quantity", "unit"};

    protected String[] getFileParameters() {
        return new String[] {"filename"};
    }

    protected void readRecord(String record, Collection lines) {
        if (!record.startsWith("Z") && !record.startsWith("STTH") && !record.startsWith("STTT")) {
            StringTokenizer recElements = new StringTokenizer(record, ",");
            HashMap map = new HashMap();
            for (int i = 0; i < FIELDS.length && recElements.hasMoreTokens(); i++) {
                map.put(FIELDS[i], recElements.nextToken());
            }
            if (map.containsKey("productCode")) {
                lines.add(map);
            }
        }
    }
}
