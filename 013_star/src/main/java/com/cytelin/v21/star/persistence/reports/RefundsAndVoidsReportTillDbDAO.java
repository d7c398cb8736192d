/*
 * Reads till-level refund, void, return and post-void totals from DW_TILL_SUMMARY for one company,
 * organisation unit and date range, and renders a till summary entity as change XML. findAllByTill
 * checks its arguments, gets four bind values from populateFindAllByTillStatement, and runs
 * getFindAllByTillStatement through the inherited jdbctemplate. Each row goes through ResultMapper
 * into createDTO, which reads the twelve selected columns by position and copies each one into its
 * matching old field. getChangeXML later writes every current field next to its old field, one
 * element each.
 */
package com.cytelin.v21.star.persistence.reports;

public class RefundsAndVoidsReportTillDbDAO extends com.cytelin.v21.star.framework.persistence.BaseDbDAO implements com.cytelin.v21.star.persistence.reports.IRefundsAndVoidsReportTillDAO {
  /**
   * Returns the minimum schema version required to use this implementation.
   * @return The minimum schema version required
   */
  public String getRequiredSchemaVersion() {
    return "3.40.2";
  }

  /**
   * The cast means an entity of another DTO type fails with ClassCastException before any output
   * is built. The result is a fragment: one two-space-indented table element, with no XML
   * declaration or root element. Fields appear as current/old pairs, in the same order as the
   * SELECT columns.
   */
  public String getChangeXML(com.cytelin.v21.star.framework.persistence.PersistenceEntity dto) throws com.cytelin.v21.star.framework.persistence.UnsupportedMethodException {
    RefundsAndVoidsReportTillDTO refundsandvoidsreporttilldto = (RefundsAndVoidsReportTillDTO) dto;
    StringBuffer buffer = new StringBuffer();
    // dto.getAction() is appended unchanged as the action attribute, so whatever string the entity
    // carries ends up inside the quotes.
    buffer.append("  <table name='DW_TILL_SUMMARY' action='").append(dto.getAction()).append("'>\n");
    // One holder is reused for every field, and each step overwrites it, so a null from one field
    // never carries over into the next check.
    Object value = null;
    // -- Only fields with a formatted value are written
    value = formatXML(refundsandvoidsreporttilldto.getTotalPostVoidValue());
    if (value != null){
      // -- Write plain XML string
      buffer.append("    <TOT_POST_VOID_VAL>").append(value).append("</TOT_POST_VOID_VAL>\n");
    }
    // Right after createDTO the old element has the same text as the current one; the two differ
    // only if a setter changed the current field later.
    value = formatXML(refundsandvoidsreporttilldto.getOldTotalPostVoidValue());
    if (value != null){
      buffer.append("    <TOT_POST_VOID_VAL_OLD>").append(value).append("</TOT_POST_VOID_VAL_OLD>\n");
    }
    value = formatXML(refundsandvoidsreporttilldto.getTotalReturnItemQty());
    if (value != null){
      buffer.append("    <TOT_RETN_ITEM_QTY>").append(value).append("</TOT_RETN_ITEM_QTY>\n");
    }
    value = formatXML(refundsandvoidsreporttilldto.getOldTotalReturnItemQty());
    if (value != null){
      buffer.append("    <TOT_RETN_ITEM_QTY_OLD>").append(value).append("</TOT_RETN_ITEM_QTY_OLD>\n");
    }
    value = formatXML(refundsandvoidsreporttilldto.getTotalVoidQty());
    if (value != null){
      buffer.append("    <TOT_VOID_QTY>").append(value).append("</TOT_VOID_QTY>\n");
    }
    value = formatXML(refundsandvoidsreporttilldto.getOldTotalVoidQty());
    if (value != null){
      buffer.append("    <TOT_VOID_QTY_OLD>").append(value).append("</TOT_VOID_QTY_OLD>\n");
    }
    value = formatXML(refundsandvoidsreporttilldto.getTotalVoidValue());
    if (value != null){
      buffer.append("    <TOT_VOID_VALUE>").append(value).append("</TOT_VOID_VALUE>\n");
    }
    value = formatXML(refundsandvoidsreporttilldto.getOldTotalVoidValue());
    if (value != null){
      buffer.append("    <TOT_VOID_VALUE_OLD>").append(value).append("</TOT_VOID_VALUE_OLD>\n");
    }
    value = formatXML(refundsandvoidsreporttilldto.getDate());
    if (value != null){
      buffer.append("    <CAL_DATE>").append(value).append("</CAL_DATE>\n");
    }
    value = formatXML(refundsandvoidsreporttilldto.getOldDate());
    if (value != null){
      buffer.append("    <CAL_DATE_OLD>").append(value).append("</CAL_DATE_OLD>\n");
    }
    value = formatXML(refundsandvoidsreporttilldto.getTotalReturnItemValue());
    if (value != null){
      buffer.append("    <TOT_RETN_ITEM_VAL>").append(value).append("</TOT_RETN_ITEM_VAL>\n");
    }
    value = formatXML(refundsandvoidsreporttilldto.getOldTotalReturnItemValue());
    if (value != null){
      buffer.append("    <TOT_RETN_ITEM_VAL_OLD>").append(value).append("</TOT_RETN_ITEM_VAL_OLD>\n");
    }
    value = formatXML(refundsandvoidsreporttilldto.getTotalRefundQty());
    if (value != null){
      buffer.append("    <TOT_REFUND_QTY>").append(value).append("</TOT_REFUND_QTY>\n");
    }
    value = formatXML(refundsandvoidsreporttilldto.getOldTotalRefundQty());
    if (value != null){
      buffer.append("    <TOT_REFUND_QTY_OLD>").append(value).append("</TOT_REFUND_QTY_OLD>\n");
    }
    value = formatXML(refundsandvoidsreporttilldto.getTotalRefundValue());
    if (value != null){
      buffer.append("    <TOT_REFUND_VALUE>").append(value).append("</TOT_REFUND_VALUE>\n");
    }
    value = formatXML(refundsandvoidsreporttilldto.getOldTotalRefundValue());
    if (value != null){
      buffer.append("    <TOT_REFUND_VALUE_OLD>").append(value).append("</TOT_REFUND_VALUE_OLD>\n");
    }
    value = formatXML(refundsandvoidsreporttilldto.getTill());
    if (value != null){
      buffer.append("    <TILL_CODE>").append(value).append("</TILL_CODE>\n");
    }
    value = formatXML(refundsandvoidsreporttilldto.getOldTill());
    if (value != null){
      buffer.append("    <TILL_CODE_OLD>").append(value).append("</TILL_CODE_OLD>\n");
    }
    value = formatXML(refundsandvoidsreporttilldto.getTotalVoidItemQty());
    if (value != null){
      buffer.append("    <TOT_VOID_ITEM_QTY>").append(value).append("</TOT_VOID_ITEM_QTY>\n");
    }
    value = formatXML(refundsandvoidsreporttilldto.getOldTotalVoidItemQty());
    if (value != null){
      buffer.append("    <TOT_VOID_ITEM_QTY_OLD>").append(value).append("</TOT_VOID_ITEM_QTY_OLD>\n");
    }
    value = formatXML(refundsandvoidsreporttilldto.getTotalPostVoidQty());
    if (value != null){
      buffer.append("    <TOT_POST_VOID_QTY>").append(value).append("</TOT_POST_VOID_QTY>\n");
    }
    value = formatXML(refundsandvoidsreporttilldto.getOldTotalPostVoidQty());
    if (value != null){
      buffer.append("    <TOT_POST_VOID_QTY_OLD>").append(value).append("</TOT_POST_VOID_QTY_OLD>\n");
    }
    value = formatXML(refundsandvoidsreporttilldto.getTotalVoidItemValue());
    if (value != null){
      buffer.append("    <TOT_VOID_ITEM_VAL>").append(value).append("</TOT_VOID_ITEM_VAL>\n");
    }
    value = formatXML(refundsandvoidsreporttilldto.getOldTotalVoidItemValue());
    if (value != null){
      buffer.append("    <TOT_VOID_ITEM_VAL_OLD>").append(value).append("</TOT_VOID_ITEM_VAL_OLD>\n");
    }
    // The closing tag ends with a newline, like each element line, so several fragments can be
    // joined one after another.
    buffer.append("  </table>\n");
    return buffer.toString();
  }
  /**
   * Each call returns a new mapper; the mapper holds no fields, so one instance could serve many
   * queries.
   */
  protected org.springframework.jdbc.core.RowMapper createRowMapper() throws java.sql.SQLException, com.cytelin.v21.star.framework.persistence.PersistenceException {
    return new com.cytelin.v21.star.persistence.reports.RefundsAndVoidsReportTillDbDAO.ResultMapper();
  }
  /**
   * Static nested class, so it keeps no reference to the DAO; all of its work is done by the
   * static createDTO.
   */
  protected static final class ResultMapper implements org.springframework.jdbc.core.RowMapper {
    public Object mapRow(java.sql.ResultSet resultSet, int rowNum) throws java.sql.SQLException {
      try {
        // Mapping uses only the cursor's current row; rowNum is ignored, so rows map independently
        // and in the order the query returns them.
        return createDTO(resultSet);
      } catch (com.cytelin.v21.star.framework.persistence.PersistenceException e) {
        // Wrap the persistence-specific exception within a SQLException
        throw new java.sql.SQLException("Problem populating result: " + e.getMessage());
      }
    }
  }
  /**
   * A null key gives null rather than a key object; any other BigDecimal is wrapped in a
   * SimplePrimaryKey unchanged.
   */
  protected static com.cytelin.v21.star.framework.persistence.SimplePrimaryKey simplePrimaryKey(java.math.BigDecimal key) {
    if (key == null) {
      return null;
    }
    return new com.cytelin.v21.star.framework.persistence.SimplePrimaryKey(key);
  }
  /**
   * Reads a row of data from the JDBC ResultSet and returns an
   * instance of the corresponding PersistentEntity
   * @param rs The ResultSet, with the current row representing the DTO data
   * @return A populated PersistentEntity
   */
  protected static com.cytelin.v21.star.framework.persistence.PersistenceEntity createDTO(java.sql.ResultSet rs) throws java.sql.SQLException, com.cytelin.v21.star.framework.persistence.PersistenceException {
    // JDBC column indexes start at 1. The counter goes up after each read, so the reads must
    // follow the SELECT column order exactly: the fifth read is CAL_DATE and goes to setDate, the
    // ninth is TILL_CODE and goes to setTill.
    int idx = 1;
    // The DTO comes from the home factory rather than a constructor, so the concrete class is
    // whatever that home supplies.
    RefundsAndVoidsReportTillDTO refundsandvoidsreporttildto = RefundsAndVoidsReportTillDTOHome.create();
    // Every column is read with getString, including the quantity and value columns, so totals are
    // held as the driver's string form and an SQL NULL becomes null.
    refundsandvoidsreporttildto.setTotalPostVoidValue(rs.getString(idx++));
    // The old value is copied through the getter after the setter, so it matches exactly what the
    // DTO stored rather than a second read of the column.
    refundsandvoidsreporttildto.setOldTotalPostVoidValue(refundsandvoidsreporttildto.getTotalPostVoidValue());
    refundsandvoidsreporttildto.setTotalReturnItemQty(rs.getString(idx++));
    refundsandvoidsreporttildto.setOldTotalReturnItemQty(refundsandvoidsreporttildto.getTotalReturnItemQty());
    refundsandvoidsreporttildto.setTotalVoidQty(rs.getString(idx++));
    refundsandvoidsreporttildto.setOldTotalVoidQty(refundsandvoidsreporttildto.getTotalVoidQty());
    refundsandvoidsreporttildto.setTotalVoidValue(rs.getString(idx++));
    refundsandvoidsreporttildto.setOldTotalVoidValue(refundsandvoidsreporttildto.getTotalVoidValue());
    refundsandvoidsreporttildto.setDate(rs.getString(idx++));
    refundsandvoidsreporttildto.setOldDate(refundsandvoidsreporttildto.getDate());
    refundsandvoidsreporttildto.setTotalReturnItemValue(rs.getString(idx++));
    refundsandvoidsreporttildto.setOldTotalReturnItemValue(refundsandvoidsreporttildto.getTotalReturnItemValue());
    refundsandvoidsreporttildto.setTotalRefundQty(rs.getString(idx++));
    refundsandvoidsreporttildto.setOldTotalRefundQty(refundsandvoidsreporttildto.getTotalRefundQty());
    refundsandvoidsreporttildto.setTotalRefundValue(rs.getString(idx++));
    refundsandvoidsreporttildto.setOldTotalRefundValue(refundsandvoidsreporttildto.getTotalRefundValue());
    refundsandvoidsreporttildto.setTill(rs.getString(idx++));
    refundsandvoidsreporttildto.setOldTill(refundsandvoidsreporttildto.getTill());
    refundsandvoidsreporttildto.setTotalVoidItemQty(rs.getString(idx++));
    refundsandvoidsreporttildto.setOldTotalVoidItemQty(refundsandvoidsreporttildto.getTotalVoidItemQty());
    refundsandvoidsreporttildto.setTotalPostVoidQty(rs.getString(idx++));
    refundsandvoidsreporttildto.setOldTotalPostVoidQty(refundsandvoidsreporttildto.getTotalPostVoidQty());
    refundsandvoidsreporttildto.setTotalVoidItemValue(rs.getString(idx++));
    refundsandvoidsreporttildto.setOldTotalVoidItemValue(refundsandvoidsreporttildto.getTotalVoidItemValue());
    // Both flags are set only after all twenty-four fields are filled, so the entity is never
    // marked loaded while partly populated.
    refundsandvoidsreporttildto.setLoaded();
    refundsandvoidsreporttildto.setPersisted();
    return refundsandvoidsreporttildto;
  }
  /**
   * Retrieves a <code>RecordBlock</code> containing a <code>PersistentEntity</code>
   * for each record in the DW_TILL_SUMMARY table
   * that matches the supplied search criteria.
   * <p>
   * The following table shows the way that the
   * parameters are used to affect the query:
   * <pre>
   * <table border="1" width="100%">
   * <tr><th>parameter</th><th>position in result</th><th>description</th></tr>
   * <tr><td><b>transactionContext</b></td><td>N/A</td><td>The transaction context.</td></tr>
   * <tr><td><b>companyCode</b></td><td>1</td><td>company code</td></tr>
   * <tr><td><b>orguCode</b></td><td>2</td><td>organisation unit code</td></tr>
   * <tr><td><b>dateFrom</b></td><td>3</td><td>start date</td></tr>
   * <tr><td><b>dateTo</b></td><td>4</td><td>end date</td></tr>
   * </table>
   * </pre>
   * <p>
   * The returned record set will be offset by the <code>start</code>
   * parameter.
   *
   * <p>
   * A <code>PersistenceException</code> is thrown if any problems occur.
   * @param transactionContext The transaction context.
   * @param orguCode The organisation unit code value
   * @param companyCode The company code
   * @param dateFrom The from date
   * @param dateTo The end to date
   * @param start The first record to return
   * @param blockSize The maximum number of records to return
   * @throws PersistenceException If a problem occurs obtaining the data
   * @return A <code>RecordBlock</code> the identified records,
   * packaged as <code>PersistenceEntity</code> objects
   */
  public com.cytelin.v21.star.framework.persistence.RecordBlock findAllByTill(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext, String companyCode, String orguCode, String dateFrom, String dateTo, int start, int blockSize) throws com.cytelin.v21.star.framework.persistence.PersistenceException {
    // start counts from 1. This check runs before the null checks, so start 0 with a null
    // companyCode raises InvalidStartRecordException, not IllegalArgumentException.
    if (start < 1) {
      throw new com.cytelin.v21.star.framework.persistence.InvalidStartRecordException("start must be at least 1");
    }
    // Null arguments are rejected with IllegalArgumentException outside the try block, so they
    // reach the caller unwrapped rather than as PersistenceException.
    if (companyCode == null) {
      throw new IllegalArgumentException("companyCode cannot be null");
    }
    if (orguCode == null) {
      throw new IllegalArgumentException("orguCode cannot be null");
    }
    if (dateFrom == null) {
      throw new IllegalArgumentException("dateFrom cannot be null");
    }
    if (dateTo == null) {
      throw new IllegalArgumentException("dateTo cannot be null");
    }
    java.util.List list = new java.util.ArrayList();
    // EMPTY_BLOCK is what comes back when blockSize is 0; in that case no query runs and no
    // binding is built.
    com.cytelin.v21.star.framework.persistence.RecordBlock recordBlock = com.cytelin.v21.star.framework.persistence.RecordBlock.EMPTY_BLOCK;
    // Only zero skips the query; a negative blockSize still runs it and is passed to RecordBlock
    // as given.
    if (blockSize != 0){
      try {
        Object[] bindParams = populateFindAllByTillStatement(transactionContext, companyCode, orguCode, dateFrom, dateTo);
        // The SQL has no paging, so every matching row is fetched and mapped whatever start and
        // blockSize are. getArgumentTypes derives the SQL types from the four String bindings.
        list = jdbctemplate.query(getFindAllByTillStatement(), bindParams, getArgumentTypes(bindParams), createRowMapper());
        // The last argument is start + size − 1. For example, start 1 with 25 rows gives 25, and
        // start 5 with no rows gives 4.
        recordBlock = new com.cytelin.v21.star.framework.persistence.RecordBlock(list, start, blockSize, 0, (start + list.size() - 1));
      } catch (com.cytelin.v21.star.framework.persistence.PersistenceException pe) {
        // PersistenceException, including any raised while building bindings, is rethrown as it
        // is, so it is not wrapped a second time by the handler below.
        throw pe;
      } catch (Exception t) {
        // Any other failure, such as the SQLException raised by ResultMapper, is logged and then
        // wrapped with its cause kept.
        log.error("Caught Exception", t);
        throw new com.cytelin.v21.star.framework.persistence.PersistenceException("Caught exception", t);
      }
    }
    return recordBlock;
  }
  /**
   * Provides the SQL query used to populate query data.
   * @return The SQL query string.
   */
  public String getFindAllByTillStatement() {
    //-- create initial statement
    String statement = "SELECT DW_TILL_SUMMARY.TOT_POST_VOID_VAL, DW_TILL_SUMMARY.TOT_RETN_ITEM_QTY, DW_TILL_SUMMARY.TOT_VOID_QTY, DW_TILL_SUMMARY.TOT_VOID_VALUE, DW_TILL_SUMMARY.CAL_DATE, DW_TILL_SUMMARY.TOT_RETN_ITEM_VAL, DW_TILL_SUMMARY.TOT_REFUND_QTY, DW_TILL_SUMMARY.TOT_REFUND_VALUE, DW_TILL_SUMMARY.TILL_CODE, DW_TILL_SUMMARY.TOT_VOID_ITEM_QTY, DW_TILL_SUMMARY.TOT_POST_VOID_QTY, DW_TILL_SUMMARY.TOT_VOID_ITEM_VAL " +
                       "FROM DW_TILL_SUMMARY " +
                       "WHERE (DW_TILL_SUMMARY.COMPANY_CODE= ? " +
                       "AND DW_TILL_SUMMARY.ORGU_CODE=? " +
                       "AND (DW_TILL_SUMMARY.CAL_DATE BETWEEN ? AND ?) " +
                       "AND (DW_TILL_SUMMARY.TOT_REFUND_QTY != 0 OR DW_TILL_SUMMARY.TOT_VOID_QTY !=0 " +
                       "OR DW_TILL_SUMMARY.TOT_VOID_ITEM_QTY !=0 OR DW_TILL_SUMMARY.TOT_POST_VOID_QTY !=0 " +
                       "OR DW_TILL_SUMMARY.TOT_RETN_ITEM_QTY !=0 )) " +
                       "ORDER BY DW_TILL_SUMMARY.CAL_DATE ASC,DW_TILL_SUMMARY.TILL_CODE ASC";
    // The four placeholders are, in order, company code, organisation unit code, start date and
    // end date, matching populateFindAllByTillStatement. BETWEEN includes both end dates. A row is
    // returned only if at least one of the five quantity columns is nonzero, so days on which a
    // till had no refunds, voids or returns are left out. Rows are sorted by date, then till, and
    // the SELECT column order is the one createDTO reads by index.
    return statement;
  }
  /**
   * Populates an Object array with the parameters bound to the
   * find-all-by-till query.
   * @param transactionContext The transaction context
   * @param companyCode The company code
   * @param orguCode The organisation unit code
   * @param dateFrom The from date
   * @param dateTo The to date
   * @return The Object array of query parameter bindings.
   */
  public Object[] populateFindAllByTillStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext, String companyCode, String orguCode, String dateFrom, String dateTo) throws java.sql.SQLException, com.cytelin.v21.star.framework.persistence.UnsupportedMethodException, com.cytelin.v21.star.framework.persistence.PersistenceException {
    int idx = 0;
    // The array length equals the number of placeholders in the query; adding a placeholder needs
    // a larger array and another assignment, in the same order.
    Object bindings[] = new Object[4];
    // Bindings start at index 0 in the array, while the JDBC columns in createDTO start at 1; the
    // two counters are independent.
    bindings[idx++] = companyCode;
    bindings[idx++] = orguCode;
    bindings[idx++] = dateFrom;
    bindings[idx++] = dateTo;
    return bindings;
  }
}
