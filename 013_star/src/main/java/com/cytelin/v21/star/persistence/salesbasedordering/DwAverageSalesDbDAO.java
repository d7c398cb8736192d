/*
 * Reads and inserts rows of the DW_SBO_AVG_SALES table, keyed by company code, org unit code, week
 * number and product SKU, each holding seven per-weekday average quantities and a weekly average.
 * Reads go through findByCompositeKey, which binds the four key values, runs the SELECT on
 * jdbctemplate and turns each row into a DTO via ResultMapper and createDTO. Inserts go through
 * create, which hands statement number 1 to the inherited createImpl; every statement-number hook
 * here accepts only 1. getChangeXML renders a DTO's current and old values as a table XML
 * fragment. The twelve-column order is shared by the SELECT, createDTO, the INSERT and
 * populateCreateStatement, so all four must change together.
 */
package com.cytelin.v21.star.persistence.salesbasedordering;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

public class DwAverageSalesDbDAO extends BaseDbDAO implements IDwAverageSalesDAO {
 public String getRequiredSchemaVersion() {
  return "3.35.0";
 }

 public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {

  DwAverageSalesDTO dwAverageSalesDTO = (DwAverageSalesDTO) dto;
  StringBuffer buffer = new StringBuffer();
  // The action attribute is whatever the DTO reports from getAction, so one method serves every
  // kind of change.
  buffer.append("  <table name='DW_SBO_AVG_SALES' action='").append(dto.getAction()).append("'>\n");

  Object o = null;

  // An element is written only when its value is non-null; key fields go through formatXML first,
  // while the quantity fields further down are appended as the raw BigDecimal objects.
  o = formatXML(dwAverageSalesDTO.getCompanyCode());
  if (o != null) buffer.append("    <COMPANY_CODE>").append(o).append("</COMPANY_CODE>\n");

  o = formatXML(dwAverageSalesDTO.getOldCompanyCode());
  if (o != null) buffer.append("    <COMPANY_CODE_OLD>").append(o).append("</COMPANY_CODE_OLD>\n");

  o = formatXML(dwAverageSalesDTO.getOrguCode());
  if (o != null) buffer.append("    <ORGU_CODE>").append(o).append("</ORGU_CODE>\n");

  o = formatXML(dwAverageSalesDTO.getOldOrguCode());
  if (o != null) buffer.append("    <ORGU_CODE_OLD>").append(o).append("</ORGU_CODE_OLD>\n");

  o = formatXML(dwAverageSalesDTO.getWeekNumber());
  if (o != null) buffer.append("    <WEEK_NO>").append(o).append("</WEEK_NO>\n");

  o = formatXML(dwAverageSalesDTO.getOldWeekNumber());
  if (o != null) buffer.append("    <WEEK_NO_OLD>").append(o).append("</WEEK_NO_OLD>\n");

  o = formatXML(dwAverageSalesDTO.getProdSku());
  if (o != null) buffer.append("    <PROD_SKU>").append(o).append("</PROD_SKU>\n");

  o = formatXML(dwAverageSalesDTO.getOldProdSku());
  if (o != null) buffer.append("    <PROD_SKU_OLD>").append(o).append("</PROD_SKU_OLD>\n");

  o = dwAverageSalesDTO.getAvgMonQty();
  if (o != null) buffer.append("    <AVG_MON_QTY>").append(o).append("</AVG_MON_QTY>\n");

  o = dwAverageSalesDTO.getOldAvgMonQty();
  if (o != null) buffer.append("    <AVG_MON_QTY_OLD>").append(o).append("</AVG_MON_QTY_OLD>\n");

  o = dwAverageSalesDTO.getAvgTueQty();
  if (o != null) buffer.append("    <AVG_TUE_QTY>").append(o).append("</AVG_TUE_QTY>\n");

  o = dwAverageSalesDTO.getOldAvgTueQty();
  if (o != null) buffer.append("    <AVG_TUE_QTY_OLD>").append(o).append("</AVG_TUE_QTY_OLD>\n");

  o = dwAverageSalesDTO.getAvgWedQty();
  if (o != null) buffer.append("    <AVG_WED_QTY>").append(o).append("</AVG_WED_QTY>\n");

  o = dwAverageSalesDTO.getOldAvgWedQty();
  if (o != null) buffer.append("    <AVG_WED_QTY_OLD>").append(o).append("</AVG_WED_QTY_OLD>\n");

  // The Java getter says Thu but the column and tag are AVG_THUR_QTY, matching the SQL statements
  // below.
  o = dwAverageSalesDTO.getAvgThuQty();
  if (o != null) buffer.append("    <AVG_THUR_QTY>").append(o).append("</AVG_THUR_QTY>\n");

  o = dwAverageSalesDTO.getOldAvgThuQty();
  if (o != null) buffer.append("    <AVG_THUR_QTY_OLD>").append(o).append("</AVG_THUR_QTY_OLD>\n");

  o = dwAverageSalesDTO.getAvgFriQty();
  if (o != null) buffer.append("    <AVG_FRI_QTY>").append(o).append("</AVG_FRI_QTY>\n");

  o = dwAverageSalesDTO.getOldAvgFriQty();
  if (o != null) buffer.append("    <AVG_FRI_QTY_OLD>").append(o).append("</AVG_FRI_QTY_OLD>\n");

  o = dwAverageSalesDTO.getAvgSatQty();
  if (o != null) buffer.append("    <AVG_SAT_QTY>").append(o).append("</AVG_SAT_QTY>\n");

  o = dwAverageSalesDTO.getOldAvgSatQty();
  if (o != null) buffer.append("    <AVG_SAT_QTY_OLD>").append(o).append("</AVG_SAT_QTY_OLD>\n");

  o = dwAverageSalesDTO.getAvgSunQty();
  if (o != null) buffer.append("    <AVG_SUN_QTY>").append(o).append("</AVG_SUN_QTY>\n");

  o = dwAverageSalesDTO.getOldAvgSunQty();
  if (o != null) buffer.append("    <AVG_SUN_QTY_OLD>").append(o).append("</AVG_SUN_QTY_OLD>\n");

  o = dwAverageSalesDTO.getAvgWeekQty();
  if (o != null) buffer.append("    <AVG_WEEK_QTY>").append(o).append("</AVG_WEEK_QTY>\n");

  o = dwAverageSalesDTO.getOldAvgWeekQty();
  if (o != null) buffer.append("    <AVG_WEEK_QTY_OLD>").append(o).append("</AVG_WEEK_QTY_OLD>\n");

  buffer.append("  </table>\n");
  return buffer.toString();

 }


 protected RowMapper createRowMapper()
   throws SQLException, PersistenceException {

  return new ResultMapper();
 }

 /**
  * Adapts createDTO to Spring's RowMapper; since mapRow may only throw SQLException, a
  * PersistenceException is rethrown as one carrying just its message text.
  */
 protected static final class ResultMapper implements RowMapper {
  public Object mapRow(ResultSet resultSet, int rowNum)
    throws SQLException {

   try {
    return createDTO(resultSet);
   } catch (PersistenceException e) {
    throw new SQLException("Problem populating result: " + e.getMessage());
   }
  }

 }

 /**
  * Returns null for a null value instead of wrapping it, so callers can pass nullable columns
  * straight in.
  */
 protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
  if (bd == null) {
   return null;
  }
  return new SimplePrimaryKey(bd);
 }


 /**
  * Reads columns by position starting at 1, as JDBC indexes are 1-based; the order must match the
  * SELECT list in getFindByCompositeKeyStatement or values land in the wrong fields.
  */
 protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
  int index = 1;
  DwAverageSalesDTO dwAverageSalesDTO = (DwAverageSalesDTO) DwAverageSalesDTOHome.create();

  // set the values

  dwAverageSalesDTO.setCompanyCode(rs.getString(index++));
  // Each key value is copied into its old field right after loading, so later change XML carries
  // both the current and the loaded key; only the four key columns get this copy here.
  dwAverageSalesDTO.setOldCompanyCode(dwAverageSalesDTO.getCompanyCode());

  dwAverageSalesDTO.setOrguCode(rs.getString(index++));
  dwAverageSalesDTO.setOldOrguCode(dwAverageSalesDTO.getOrguCode());

  dwAverageSalesDTO.setWeekNumber(rs.getString(index++));
  dwAverageSalesDTO.setOldWeekNumber(dwAverageSalesDTO.getWeekNumber());

  dwAverageSalesDTO.setProdSku(rs.getString(index++));
  dwAverageSalesDTO.setOldProdSku(dwAverageSalesDTO.getProdSku());

  // Every quantity column goes through minimiseScale before it is stored on the DTO.
  dwAverageSalesDTO.setAvgMonQty(minimiseScale(rs.getBigDecimal(index++)));

  dwAverageSalesDTO.setAvgTueQty(minimiseScale(rs.getBigDecimal(index++)));

  dwAverageSalesDTO.setAvgWedQty(minimiseScale(rs.getBigDecimal(index++)));

  dwAverageSalesDTO.setAvgThuQty(minimiseScale(rs.getBigDecimal(index++)));

  dwAverageSalesDTO.setAvgFriQty(minimiseScale(rs.getBigDecimal(index++)));

  dwAverageSalesDTO.setAvgSatQty(minimiseScale(rs.getBigDecimal(index++)));

  dwAverageSalesDTO.setAvgSunQty(minimiseScale(rs.getBigDecimal(index++)));

  dwAverageSalesDTO.setAvgWeekQty(minimiseScale(rs.getBigDecimal(index++)));

  // Marks the DTO as both loaded and persisted, since it was built from a database row.
  dwAverageSalesDTO.setLoaded();
  dwAverageSalesDTO.setPersisted();
  return dwAverageSalesDTO;
 }

 public DwAverageSalesDTO findByCompositeKey(ITransactionContext transactionContext, String _companyCode, String _orguCode, String _weekNumber, String _prodSku) throws PersistenceException {
  // All four key parts are required; a null is rejected before any query is built.
  if (_companyCode == null) throw new IllegalArgumentException("companyCode cannot be null");
  if (_orguCode == null) throw new IllegalArgumentException("orguCode cannot be null");
  if (_weekNumber == null) throw new IllegalArgumentException("weekNumber cannot be null");
  if (_prodSku == null) throw new IllegalArgumentException("prodSku cannot be null");
  DwAverageSalesDTO dto = null;
  try {

   {
    Object[] params = populateFindByCompositeKeyStatement(transactionContext, _companyCode, _orguCode, _weekNumber, _prodSku);
    List list = jdbctemplate.query(getFindByCompositeKeyStatement(), params, getArgumentTypes(params), createRowMapper());
    // Only the first mapped row is returned; with no match the method returns null rather than
    // throwing.
    if (list.size() > 0)
     dto = (DwAverageSalesDTO) list.iterator().next();
   }
  } catch (PersistenceException pe) {

   // A PersistenceException passes through unchanged, while any other exception is logged and
   // wrapped so callers only see PersistenceException.
   throw pe;
  } catch (Exception sqle) {
   log.error("Caught Exception", sqle);
   throw new PersistenceException("Caught exception", sqle);
  }

  return dto;
 }

 public String getFindByCompositeKeyStatement() {
  String s = "SELECT COMPANY_CODE, ORGU_CODE, WEEK_NO, PROD_SKU, AVG_MON_QTY, AVG_TUE_QTY, AVG_WED_QTY, AVG_THUR_QTY, AVG_FRI_QTY, AVG_SAT_QTY, AVG_SUN_QTY, AVG_WEEK_QTY FROM DW_SBO_AVG_SALES WHERE COMPANY_CODE=? AND ORGU_CODE=? AND WEEK_NO=? AND PROD_SKU=?";
  return s;
 }

 public Object[] populateFindByCompositeKeyStatement(ITransactionContext transactionContext, String _companyCode, String _orguCode, String _weekNumber, String _prodSku) throws SQLException, UnsupportedMethodException, PersistenceException {

  Object[] params = new Object[4];
  int i = 0;

  // Parameters are filled in the same order as the WHERE placeholders: company, org unit, week,
  // SKU.
  params[i++] = _companyCode;
  params[i++] = _orguCode;
  params[i++] = _weekNumber;
  params[i++] = _prodSku;

  return params;
 }


 public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {

  // Statement number 1 is the only one the create hooks in this class accept.
  dto = createImpl(transactionContext, dto, 1);
  return dto;
 }


 public String getCreateStatement(int statementNumber) {
  switch (statementNumber) {
   case 1: {
    String s = "INSERT INTO DW_SBO_AVG_SALES ( COMPANY_CODE, ORGU_CODE, WEEK_NO, PROD_SKU, AVG_MON_QTY, AVG_TUE_QTY, AVG_WED_QTY, AVG_THUR_QTY, AVG_FRI_QTY, AVG_SAT_QTY, AVG_SUN_QTY, AVG_WEEK_QTY) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
    return s;
   }
   default:
    // Other numbers throw an Error, not a PersistenceException as the sibling hooks do.
    throw new Error("Invalid statement number");
  }
 }

 protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {
  switch (statementNumber) {
   // Statement 1 needs no key written back to the DTO, so this returns without changing it.
   case 1:
    return;
   default:
    throw new PersistenceException("Invalid statement number");
  }
 }

 protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {
  switch (statementNumber) {
   case 1:
    // Statement 1 draws the next id from the DW_SBO_ACT_SALES_SEQ sequence through the inherited
    // getNextDatabaseId.
    return getNextDatabaseId(transactionContext, "DW_SBO_ACT_SALES_SEQ");
   default:
    throw new PersistenceException("Invalid statement number");
  }
 }

 public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {

  Object[] params = null;
  switch (statementNumber) {
   case 1: {
    // Twelve slots, one per placeholder in the INSERT, filled in its column order.
    params = new Object[12];
    DwAverageSalesDTO dwAverageSalesDTO = (DwAverageSalesDTO) dto;
    int i = 0;
    // The DTO's LCount is reset to Constants.ZERO as part of building the insert parameters.
    dwAverageSalesDTO.setLCount(Constants.ZERO);
    params[i++] = dwAverageSalesDTO.getCompanyCode();
    params[i++] = dwAverageSalesDTO.getOrguCode();
    params[i++] = dwAverageSalesDTO.getWeekNumber();
    params[i++] = dwAverageSalesDTO.getProdSku();
    params[i++] = dwAverageSalesDTO.getAvgMonQty();
    params[i++] = dwAverageSalesDTO.getAvgTueQty();
    params[i++] = dwAverageSalesDTO.getAvgWedQty();
    params[i++] = dwAverageSalesDTO.getAvgThuQty();
    params[i++] = dwAverageSalesDTO.getAvgFriQty();
    params[i++] = dwAverageSalesDTO.getAvgSatQty();
    params[i++] = dwAverageSalesDTO.getAvgSunQty();
    params[i++] = dwAverageSalesDTO.getAvgWeekQty();
    // The DTO is flagged persisted here, while its parameters are built, not after the insert
    // runs.
    dto.setPersisted();
    return params;
   }

   default:
    throw new PersistenceException("Invalid statement number");
  }
 }

}
