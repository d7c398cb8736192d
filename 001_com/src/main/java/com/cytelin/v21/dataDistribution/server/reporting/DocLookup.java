/*
 * Builds reporting SQL over PROCESS_DOCUMENT and its PROCESS_EXCEPTION rows, limited to one file
 * reference or one batch, and runs it through the inherited fetchQuery and countRecords helpers.
 * Each method binds its single key as the only query parameter. Fetch methods pass the caller's
 * last value to fetchQuery unchanged. Count methods hand the table list and WHERE clause to
 * countRecords separately. The constructor sets the logger that most methods trace through.
 */
package com.cytelin.v21.dataDistribution.server.reporting;

import com.cytelin.v21.dataDistribution.server.reporting.db.BaseLookup;

import java.sql.SQLException;
import java.util.Vector;

import uk.co.calvanex.system.iface.IDebug;

public class DocLookup extends BaseLookup {
  
  private static final String FIELDS = "PRDO_ID, PRDO_DOC_TYPE, PRDO_STATUS, PRFR_ID, PRDO_NUMBER, PRDO_SUBMIT_DATE";
  /**
   * Result rows from the in-error queries carry values in this column order: document id, type,
   * status, number and submit date, then exception line, transaction key, error text and exception
   * id.
   */
  private static final String FIELDS_IN_ERROR = "PROCESS_DOCUMENT.PRDO_ID, PROCESS_DOCUMENT.PRDO_DOC_TYPE, PROCESS_DOCUMENT.PRDO_STATUS, PROCESS_DOCUMENT.PRDO_NUMBER, PROCESS_DOCUMENT.PRDO_SUBMIT_DATE, PROCESS_EXCEPTION.PREX_LINE, PROCESS_EXCEPTION.PREX_TRANS_KEY, PROCESS_EXCEPTION.PREX_ERROR_DESC,PROCESS_EXCEPTION.PREX_ID";
  /**
   * Walks from the link table to the document, then to the file reference and the batch, so one
   * PRBA_REF yields each distinct DELS_ID linked to any document in that batch.
   */
  private static final String DELIVERY = "SELECT DISTINCT(L.DELS_ID) FROM PRDOC_DELTA_LINK L ,PROCESS_DOCUMENT D,PROCESS_FILE_REF F , PROCESS_BATCH B WHERE  L.PRDO_ID = D.PRDO_ID AND F.PRFR_ID = D.PRFR_ID AND  F.PRBA_ID = B.PRBA_ID AND PRBA_REF = ?";
  
  private static final String TABLE = "PROCESS_DOCUMENT ";
  private static final String TABLES_IN_ERROR = " PROCESS_DOCUMENT,PROCESS_EXCEPTION ";
 
  private static String orderBy = " PROCESS_DOCUMENT.PRDO_SUBMIT_DATE DESC";
  
  /**
   * Selects the same columns as FIELDS_IN_ERROR, but is keyed by a single exception id instead of
   * a file or batch.
   */
  private static final String EXCEPTION = "SELECT PROCESS_DOCUMENT.PRDO_ID, PROCESS_DOCUMENT.PRDO_DOC_TYPE, PROCESS_DOCUMENT.PRDO_STATUS, PROCESS_DOCUMENT.PRDO_NUMBER, PROCESS_DOCUMENT.PRDO_SUBMIT_DATE, PROCESS_EXCEPTION.PREX_LINE, PROCESS_EXCEPTION.PREX_TRANS_KEY, PROCESS_EXCEPTION.PREX_ERROR_DESC,PROCESS_EXCEPTION.PREX_ID FROM  PROCESS_DOCUMENT,PROCESS_EXCEPTION  WHERE PROCESS_DOCUMENT.PRDO_ID = PROCESS_EXCEPTION.PRDO_ID AND PROCESS_EXCEPTION.PREX_ID = ?";
  
  public DocLookup() {
    super();
    log = IDebug.debug.getLogHandler(DocLookup.class.getName());
  }
  
  public Vector fetchDocsInErrorByFile(String fileRefId,String last) throws SQLException {
    log.logTrace("in fetchDocsInErrorByFile");
    // The join matches a document once for each of its exception rows, so a document with three
    // exceptions appears three times, newest submit date first.
    String where = " WHERE PROCESS_EXCEPTION.PRDO_ID = PROCESS_DOCUMENT.PRDO_ID AND PROCESS_DOCUMENT.PRFR_ID =? ";
    String sql = "SELECT " + FIELDS_IN_ERROR + " FROM " + TABLES_IN_ERROR + where + " ORDER BY " + orderBy;
    Vector v = new Vector();
    v.add(fileRefId);
    return fetchQuery(sql,v,last);
  }
  
  public Vector fetchDocsInErrorByBatch(String batchId,String last) throws SQLException {
    log.logTrace("in fetchDocsInErrorByBatch");
    // Follows document to file reference to batch and filters on PRBA_REF, the batch reference,
    // not on PRBA_ID.
    String where = " WHERE PROCESS_EXCEPTION.PRDO_ID = PROCESS_DOCUMENT.PRDO_ID AND PROCESS_DOCUMENT.PRFR_ID =PROCESS_FILE_REF.PRFR_ID AND PROCESS_FILE_REF.PRBA_ID = PROCESS_BATCH.PRBA_ID AND PROCESS_BATCH.PRBA_REF = ?";
    String sql = "SELECT " + FIELDS_IN_ERROR + " FROM " + TABLES_IN_ERROR + ",PROCESS_FILE_REF,PROCESS_BATCH " + where + " ORDER BY " + orderBy;
    Vector v = new Vector();
    v.add(batchId);
    return fetchQuery(sql,v,last);
  }
  
  public String countDocsByFile(String id) throws SQLException {
    log.logTrace("in countDocsByFile");
    String where = " WHERE PROCESS_DOCUMENT.PRFR_ID =? ";
    Vector v = new Vector();
    v.add(id);
    return countRecords(TABLE, where, v);
  }
  
  public String countDocsByBatch(String id) throws SQLException {
    log.logTrace("in countDocsByBatch");
    // Counts documents across every file reference of the batch whose PRBA_REF matches.
    String where = " WHERE PROCESS_DOCUMENT.PRFR_ID =PROCESS_FILE_REF.PRFR_ID AND PROCESS_FILE_REF.PRBA_ID = PROCESS_BATCH.PRBA_ID AND PRBA_REF = ? ";
    Vector v = new Vector();
    v.add(id);
    return countRecords("PROCESS_DOCUMENT , PROCESS_FILE_REF ,PROCESS_BATCH", where, v);
  }
  
  public String countDocsInErrorByFile(String id) throws SQLException {
    log.logTrace("in countDocsInErrorByFile");
    // Because of the exception join, a document is matched once per exception row, not once per
    // document.
    String where = " WHERE PROCESS_EXCEPTION.PRDO_ID = PROCESS_DOCUMENT.PRDO_ID AND PROCESS_DOCUMENT.PRFR_ID =? ";
    Vector v = new Vector();
    v.add(id);
    return countRecords(TABLES_IN_ERROR, where, v);
  }
  
  public String countDocsInErrorByBatch(String ref) throws SQLException {
    log.logTrace("in countDocsInErrorByBatch " + ref);
    String where = " WHERE PROCESS_EXCEPTION.PRDO_ID = PROCESS_DOCUMENT.PRDO_ID AND PROCESS_DOCUMENT.PRFR_ID =PROCESS_FILE_REF.PRFR_ID AND PROCESS_FILE_REF.PRBA_ID = PROCESS_BATCH.PRBA_ID AND PROCESS_BATCH.PRBA_REF = ?";
    Vector v = new Vector();
    v.add(ref);
    return countRecords(TABLES_IN_ERROR + ",PROCESS_FILE_REF,PROCESS_BATCH", where, v); 
  }
  
  public String getDelivery(String id) throws SQLException {
    Vector v = new Vector();
    v.add(id);
    // Only the first column of the first row is returned, or null when nothing matches. The query
    // has no ORDER BY, so when a batch has several deliveries it does not decide which one comes
    // first.
    v = fetchQuery(DocLookup.DELIVERY, v, (String)null);
    if (v.size() > 0) {
      v = (Vector)v.get(0);
      return (String)v.get(0);
    }
    return null;
  }
  
  public Vector fetchDocumentInError(String id) throws SQLException {
    Vector v = new Vector();
    v.add(id);
    // Returns the first row's values in EXCEPTION's column order, or null when no exception has
    // this id.
    v = fetchQuery(DocLookup.EXCEPTION, v, (String)null);
    if (v.size() > 0) {
      v = (Vector)v.get(0);
      return v;
    }
    return null;
  }

}
