package com.cytelin.v21.star.maintenance.service.pdt;

import java.util.Collection;
import java.util.HashMap;

/**
 * Lines of a PDT gap file (GAPFILE) for the Gap_Report, the replenishment list the hand-held sends: a "1" header (the
 * assistant, the time, the print flag) and a "2" line per product: the product code and its quantity right-aligned in 4.
 */
public class PDTGapReportDataSource extends PDTFileReportDataSource {

    protected String[] getFileParameters() {
        return new String[] {"gapfile"};
    }

    protected void readRecord(String record, Collection lines) {
        // "2", the product code, then its quantity in the last 4 characters
        if (record.startsWith("2") && record.length() > 5) {
            HashMap map = new HashMap();
            map.put("productCode", record.substring(1, record.length() - 4));
            map.put("qty", record.substring(record.length() - 4).trim());
            lines.add(map);
        }
    }
}
