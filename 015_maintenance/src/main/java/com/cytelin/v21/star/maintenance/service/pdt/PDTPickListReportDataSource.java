package com.cytelin.v21.star.maintenance.service.pdt;

import java.util.Collection;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Lines of the PDT pick list report: the pick list the PDT processing job writes from a hand-held's order file
 * (PLIST.DAT, FILENAME: one line per product to pick, product code and pick quantity).
 */
public class PDTPickListReportDataSource extends PDTFileReportDataSource {

    protected String[] getFileParameters() {
        return new String[] {"filename"};
    }

    protected void readRecord(String record, Collection lines) {
        StringTokenizer recElements = new StringTokenizer(record, ",");
        if (recElements.countTokens() >= 2) {
            HashMap map = new HashMap();
            map.put("productCode", recElements.nextToken());
            map.put("pickQty", recElements.nextToken());
            lines.add(map);
        }
    }
}
