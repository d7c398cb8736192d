/*
 * Lists PROCESS_FILE_REF rows, newest submission first, and counts a batch's files through the
 * inherited query helpers.
 */
package com.cytelin.v21.dataDistribution.server.reporting;

import com.cytelin.v21.dataDistribution.server.reporting.db.BaseLookup;

import java.sql.SQLException;
import java.util.Vector;

import uk.co.calvanex.system.iface.IDebug;

public class FileLookup extends BaseLookup {
  
  private static final String FIELDS = "PRFR_ID, PRBA_ID, PRFR_URL, PRFR_STATUS, PRFR_REF, PRFR_SUBMITTED";
  
  private static String orderBy = " PRFR_SUBMITTED  DESC";
  
  public FileLookup() {
    super();
    log = IDebug.debug.getLogHandler(FileLookup.class.getName());
  }
    
  public Vector fetchFiles(String batchId, String last) throws SQLException {
    String sql = "SELECT " + FIELDS + " FROM PROCESS_FILE_REF  ";
    // With a null batchId the WHERE clause is left out and no parameter list is passed, so every
    // file is listed. Otherwise the single placeholder is bound to batchId.
    if (batchId != null) {
      sql += "WHERE PRBA_ID = ?";
    }
    sql += " ORDER BY " + orderBy;
    if (batchId == null) return fetchQuery(sql, null, last);
    Vector v = new Vector();
    v.add(batchId);
    return fetchQuery(sql, v, last);
  }
  
  public String countFiles(String id) throws SQLException {
   Vector v = new Vector();
   v.add(id);
   // Joins batch to file references on PRBA_ID and filters by PRBA_ID, unlike the DocLookup batch
   // methods, which take PRBA_REF.
   return countRecords("PROCESS_FILE_REF, PROCESS_BATCH ", " WHERE PROCESS_BATCH.PRBA_ID = PROCESS_FILE_REF.PRBA_ID AND PROCESS_BATCH.PRBA_ID =?", v);
  }

}
