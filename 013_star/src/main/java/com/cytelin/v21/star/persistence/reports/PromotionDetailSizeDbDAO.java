/*
 * Reads product metric rows for a promotion detail report and turns pending changes back into XML.
 * Each fetch method checks its paging input, takes positional arguments from its populate method
 * and SQL from its statement method, and runs the query through the inherited JDBC template.
 * ResultMapper hands each row to createDTO. createDTO fills each current value and its old copy
 * from the same column, so getChangeXML can write current and old elements side by side inside one
 * PRODUCT table element.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class PromotionDetailSizeDbDAO extends com.cytelin.v21.star.framework.persistence.BaseDbDAO implements com.cytelin.v21.star.persistence.reports.IPromotionDetailSizeDAO
{
  public String getRequiredSchemaVersion()
  {
    return "3.40.2";
  }

  public String getChangeXML(com.cytelin.v21.star.framework.persistence.PersistenceEntity pe) throws com.cytelin.v21.star.framework.persistence.UnsupportedMethodException
  {
    // The cast throws ClassCastException if the entity passed in is not a PromotionDetailSizeDTO.
    com.cytelin.v21.star.persistence.reports.PromotionDetailSizeDTO dto = (com.cytelin.v21.star.persistence.reports.PromotionDetailSizeDTO)pe;
    StringBuffer sb = new StringBuffer();
    // The table element carries the entity's action. Each field below is written only when
    // formatXML returns non-null, so a null field leaves no element at all.
    sb.append("  <table name='PRODUCT' action='").append(pe.getAction()).append("'>\n");
    Object val = null;
    
    // Promotion Detail Size
    val = formatXML(dto.getProdMetricId());
    if (val != null) { sb.append("    <PRDM_ID>").append(val).append("</PRDM_ID>\n"); }
    val = formatXML(dto.getOldProdMetricId());
    if (val != null) { sb.append("    <PRDM_ID_OLD>").append(val).append("</PRDM_ID_OLD>\n"); }
    val = formatXML(dto.getQuantity());
    if (val != null) { sb.append("    <PRDM_QUANTITY>").append(val).append("</PRDM_QUANTITY>\n"); }
    val = formatXML(dto.getOldQuantity());
    if (val != null) { sb.append("    <PRDM_QUANTITY_OLD>").append(val).append("</PRDM_QUANTITY_OLD>\n"); }
    val = formatXML(dto.getUnomCode());
    if (val != null) { sb.append("    <UNOM_CODE>").append(val).append("</UNOM_CODE>\n"); }
    val = formatXML(dto.getOldUnomCode());
    if (val != null) { sb.append("    <UNOM_CODE_OLD>").append(val).append("</UNOM_CODE_OLD>\n"); }
    val = formatXML(dto.getUnomPuosCode());
    if (val != null) { sb.append("    <PUOS_UNOM_CODE>").append(val).append("</PUOS_UNOM_CODE>\n"); }
    val = formatXML(dto.getOldUnomPuosCode());
    if (val != null) { sb.append("    <PUOS_UNOM_CODE_OLD>").append(val).append("</PUOS_UNOM_CODE_OLD>\n"); }
    
    sb.append("  </table>\n");  
    
    return sb.toString();
  }  
  
  protected RowMapper createRowMapper() throws SQLException, PersistenceException
  { 
    return new ResultMapper();
  }
  /**
   * Adapts createDTO to Spring's row-mapping callback, which may only throw SQLException.
   */
  protected static final class ResultMapper implements RowMapper
  {
    public Object mapRow(ResultSet rs, int rowNum) throws SQLException 
    {
      try 
      {
        return PromotionDetailSizeDbDAO.createDTO(rs);
      } catch (PersistenceException e) 
      {
        // A PersistenceException is rethrown as SQLException, and only its message text is carried
        // over.
        throw new SQLException("Problem populating result: " + e.getMessage());
      } 
    }
  }
  protected static com.cytelin.v21.star.framework.persistence.SimplePrimaryKey simplePrimaryKey(BigDecimal key)
  {
    // A null key passes through as null rather than being wrapped.
    return (null == key) ? null : new com.cytelin.v21.star.framework.persistence.SimplePrimaryKey(key);
  }
  protected static com.cytelin.v21.star.framework.persistence.PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
  {    
    // Columns are read by position starting at 1, so this order must match the SELECT list of both
    // fetch statements: metric id, quantity, measured value, its unit code, then the unit-of-sale
    // unit code.
    int i=1;
    com.cytelin.v21.star.persistence.reports.PromotionDetailSizeDTO dto = com.cytelin.v21.star.persistence.reports.PromotionDetailSizeDTOHome.create();
    
    // Promotion Detail Size
    dto.setProdMetricId(rs.getString(i++));
    // Each old value is seeded from the value just read, so a freshly loaded DTO shows no
    // difference between current and old.
    dto.setOldProdMetricId(dto.getProdMetricId());
    dto.setQuantity(rs.getString(i++));
    dto.setOldQuantity(dto.getQuantity());
    dto.setUnom(rs.getString(i++));
    dto.setOldUnom(dto.getUnom());
    dto.setUnomCode(rs.getString(i++));
    dto.setOldUnomCode(dto.getUnomCode());
    
    // Promotion Detail
    dto.setUnomPuosCode(rs.getString(i++));
    dto.setOldUnomPuosCode(dto.getUnomPuosCode());
    
    // Flags the DTO as both loaded and already persisted before it is handed back.
    dto.setLoaded();
    dto.setPersisted();
    return dto;
  }
  
  /**
   * Returns metric rows for one SKU, unit-of-sale type and selling code. A start below 1, a null
   * SKU or a null selling code fails before any query runs.
   */
  public com.cytelin.v21.star.framework.persistence.RecordBlock fetchBySellingCode(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext, int puosType, String prodSKU, String sellingCode, int intStartingRecord, int intRecordsRequested) throws com.cytelin.v21.star.framework.persistence.PersistenceException
{
    // Validate start record...
    if (intStartingRecord < 1) { throw new com.cytelin.v21.star.framework.persistence.InvalidStartRecordException("start must be at least 1"); }
    
    // Validate prodSKU
    if (prodSKU == null) { throw new IllegalArgumentException("sku cannot be null"); }

    // Validate selling code
    if (sellingCode == null) { throw new IllegalArgumentException("sellingCode cannot be null"); }

    java.util.List arrL = new java.util.ArrayList();
    com.cytelin.v21.star.framework.persistence.RecordBlock recB = com.cytelin.v21.star.framework.persistence.RecordBlock.EMPTY_BLOCK;
    // Asking for zero records returns the shared empty block without touching the database. Any
    // other count, negative ones included, runs the query.
    if (intRecordsRequested != 0) {
      try {
        Object[] args = populateFetchBySellingCodeStatement(transactionContext, puosType, prodSKU, sellingCode);
        // The query is not limited by start or count, so every matching row comes back in one
        // list.
        arrL = jdbctemplate.query(getFetchBySellingCodeStatement(), args, getArgumentTypes(args), createRowMapper());
        // The last record number is start plus row count minus one. For example, start 1 with 4
        // rows gives 4, and start 1 with no rows gives 0.
        recB = new com.cytelin.v21.star.framework.persistence.RecordBlock(arrL, intStartingRecord, intRecordsRequested, 0 /* fake if blank */, intStartingRecord+arrL.size()-1);
      } catch (com.cytelin.v21.star.framework.persistence.PersistenceException e) {
        // A PersistenceException passes through unchanged. Any other failure is logged and
        // wrapped, so query errors reach callers as PersistenceException.
        throw e;
      } catch (Exception e) {
        log.error("Caught Exception",e);
        throw new com.cytelin.v21.star.framework.persistence.PersistenceException("Caught exception", e);
      }
    }
    return recB;
}

public String getFetchBySellingCodeStatement()
  {
    // COALESCE takes the first non-null of weight, volume and length. The subquery picks the unit
    // id in the same order, with the plain unit last. For example, a null weight and a volume of
    // 2.5 yield 2.5 with the volume unit's code. The test on selc.selc_code in WHERE drops rows
    // where the outer join found no selling code.
    String strSQL = "SELECT "
                  + "prdm.prdm_id, "
                  + "prdm.prdm_quantity, "
                  + "COALESCE(prdm.prdm_weight, prdm.prdm_volume, prdm.prdm_length), "
                  + "(SELECT unom_code FROM UNIT_OF_MEASURE WHERE unom_id = COALESCE(prdm.unom_id_weight, prdm.unom_id_volume, prdm.unom_id_length,prdm.unom_id_unit)), "
                  + "puosUnom.unom_code,prdm.prdm_dry_weight "
                  + "FROM "
                  + "PRODUCT prod "
                  + "INNER JOIN PRODUCT_METRIC prdm ON prod.prod_id = prdm.prod_id "
                  + "LEFT OUTER JOIN SELLING_CODE selc ON selc.selc_id = prdm.selc_id "
                  + "INNER JOIN PROD_UNIT_OF_SALE puos ON puos.prod_id = prod.prod_id  "
                  + "INNER JOIN UNIT_OF_MEASURE puosUnom ON puosUnom.unom_id = puos.unom_id "
                  + "WHERE puos.puos_type = ? AND prod.prod_sku = ? AND selc.selc_code = ?";                                           
    return strSQL;
  }
  public Object[] populateFetchBySellingCodeStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext, int puosType, String prodSKU, String sellingCode) throws java.sql.SQLException, com.cytelin.v21.star.framework.persistence.UnsupportedMethodException, com.cytelin.v21.star.framework.persistence.PersistenceException
  {
    // Argument order must follow the placeholders: unit-of-sale type, then SKU, then selling code.
    Object[] args = new Object[3];
    int j = 0;
       
    args[j++] = new Integer(puosType);
    args[j++] = prodSKU;
    args[j++] = sellingCode;
    return args;
  }
  /**
   * Same flow as fetchBySellingCode, but without a selling code argument.
   */
  public com.cytelin.v21.star.framework.persistence.RecordBlock fetchWhileNull(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext, int puosType, String prodSKU, int intStartingRecord, int intRecordsRequested) throws com.cytelin.v21.star.framework.persistence.PersistenceException
{
    // Validate start record...
    if (intStartingRecord < 1) { throw new com.cytelin.v21.star.framework.persistence.InvalidStartRecordException("start must be at least 1"); }
    
    // Validate prodSKU
    if (prodSKU == null) { throw new IllegalArgumentException("sku cannot be null"); }

    java.util.List arrL = new java.util.ArrayList();
    com.cytelin.v21.star.framework.persistence.RecordBlock recB = com.cytelin.v21.star.framework.persistence.RecordBlock.EMPTY_BLOCK;
    // A count of zero again returns the empty block without running a query.
    if (intRecordsRequested != 0) {
      try {
        Object[] args = populateFetchWhileNullStatement(transactionContext, puosType, prodSKU);
        arrL = jdbctemplate.query(getFetchWhileNullStatement(), args, getArgumentTypes(args), createRowMapper());
        recB = new com.cytelin.v21.star.framework.persistence.RecordBlock(arrL, intStartingRecord, intRecordsRequested, 0 /* fake if blank */, intStartingRecord+arrL.size()-1);
      } catch (com.cytelin.v21.star.framework.persistence.PersistenceException e) {
        throw e;
      } catch (Exception e) {
        log.error("Caught Exception",e);
        throw new com.cytelin.v21.star.framework.persistence.PersistenceException("Caught exception", e);
      }
    }
    return recB;
}

public String getFetchWhileNullStatement()
  {
    // Selects the same columns as the selling-code query, so createDTO maps both. Here only
    // metrics with no selling code match.
    String strSQL = "SELECT "
                  + "prdm.prdm_id, "
                  + "prdm.prdm_quantity, "
                  + "COALESCE(prdm.prdm_weight, prdm.prdm_volume, prdm.prdm_length), "
                  + "(SELECT unom_code FROM UNIT_OF_MEASURE WHERE unom_id = COALESCE(prdm.unom_id_weight, prdm.unom_id_volume, prdm.unom_id_length,prdm.unom_id_unit)), "
                  + "puosUnom.unom_code,prdm.prdm_dry_weight "
                  + "FROM "
                  + "PRODUCT prod "
                  + "INNER JOIN PRODUCT_METRIC prdm ON prod.prod_id = prdm.prod_id "
                  + "LEFT OUTER JOIN SELLING_CODE selc ON selc.selc_id = prdm.selc_id "
                  + "INNER JOIN PROD_UNIT_OF_SALE puos ON puos.prod_id = prod.prod_id  "
                  + "INNER JOIN UNIT_OF_MEASURE puosUnom ON puosUnom.unom_id = puos.unom_id "
                  + "WHERE puos.puos_type = ? AND prod.prod_sku = ? "
                  + "  AND prdm.selc_id IS NULL";                                              
    return strSQL;
  }
  public Object[] populateFetchWhileNullStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext transactionContext, int puosType, String prodSKU) throws java.sql.SQLException, com.cytelin.v21.star.framework.persistence.UnsupportedMethodException, com.cytelin.v21.star.framework.persistence.PersistenceException
  {
    // Two arguments, in placeholder order: unit-of-sale type, then SKU.
    Object[] args = new Object[2];
    int j = 0;
       
    args[j++] = new Integer(puosType);
    args[j++] = prodSKU;
    return args;
  }  
}
