package com.cytelin.v21.star.maintenance.service.pdt;

import java.util.Collection;
import java.util.HashMap;

/**
 * Lines of a PDT overs file for the Overs_Report (FILENAME) and the Gap_Report (OVERSFILE): each "W" line holds the
 * department, then groups of a 6 character product code and a 4 character quantity (as PdtOrdersProcess reads them).
 */
public class PDTOversReportDataSource extends PDTFileReportDataSource {

    protected String[] getFileParameters() {
        return new String[] {"filename", "oversfile"};
    }

    protected void readRecord(String record, Collection lines) {
        if (record.startsWith("W") && record.length() > 1) {
            String dept = record.substring(1, 2);
            // W, the department, then a 6 character product and a 4 character quantity each
            for (int startPos = 2; startPos + 10 <= record.length(); startPos += 10) {
                HashMap map = new HashMap();
                map.put("dept", dept);
                map.put("productCode", record.substring(startPos, startPos + 6));
                map.put("qty", record.substring(startPos + 6, startPos + 10));
                lines.add(map);
            }
        }
    }
}
