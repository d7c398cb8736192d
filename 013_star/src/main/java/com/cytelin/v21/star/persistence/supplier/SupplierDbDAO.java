/*
 * Reads suppliers joined with their SUPP_ORGU_LINK rows into SupplierDTO objects, and inserts,
 * updates and deletes SUPPLIER rows. Every SELECT here lists the same 29 columns in the same
 * order, and createDTO, reached through ResultMapper, reads them by position. Each lookup pairs a
 * get...Statement method (the SQL) with a populate...Statement method (values in placeholder
 * order), runs them on the inherited jdbctemplate, and returns a RecordBlock, or the first DTO or
 * null. Writes pass statement number 1 to inherited helpers, and the numbered methods here supply
 * the SQL and values, with LCOUNT as the row version that update and delete check.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

public class SupplierDbDAO extends BaseDbDAO implements ISupplierDAO
{
  /**
   * Returns a constant naming the database schema version that the statements below are written
   * against; no method in this class reads it.
   */
  public String getRequiredSchemaVersion()
  {
    return "3.40.10";
  }
  
  /**
   * Return an XML representation of this persistence entity.
   */
  
  public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
  {
    // The cast assumes the entity is a SupplierDTO, so any other PersistenceEntity fails here with
    // ClassCastException before anything is appended. The result is a fragment rather than a whole
    // document: one table element whose action attribute comes from the entity, and one child
    // element per non-null value, indented two spaces for the table and four for each column.
    SupplierDTO supplierDTO = (SupplierDTO)dto;
    StringBuffer buffer = new StringBuffer();
    // The table name is fixed as SUPPLIER, although the later children also carry the
    // SUPP_ORGU_LINK columns that createDTO reads from the join.
    buffer.append("  <table name='SUPPLIER' action='").append(dto.getAction()).append("'>\n");
    // o is reused by every block below. Each block assigns o, then appends an element only if o is
    // non-null, so a null value leaves no element at all rather than an empty one.
    Object o = null;
    
    // Keys are appended through their own toString, so the text inside SUPP_ID is whatever the key
    // class prints, and it is not passed through formatXML.
    o = supplierDTO.getPrimaryKey();
    if (o != null)
    {
      buffer.append("    <SUPP_ID>").append(o).append("</SUPP_ID>\n");
    }
    // Each current value is followed by its old counterpart under the same element name with an
    // _OLD suffix, and a reader compares the pair to see what changed. The old values are whatever
    // the DTO holds; createDTO seeds them from the fetched row for the fields it copies.
    o = supplierDTO.getOldPrimaryKey();
    if (o != null)
    {
      buffer.append("    <SUPP_ID_OLD>").append(o).append("</SUPP_ID_OLD>\n");
    }
    
    // Text columns go through the inherited formatXML before the null test, so the test applies to
    // formatXML's result and not to the raw getter value.
    o = formatXML(supplierDTO.getSupplierCode());
    if (o != null)
    {
      buffer.append("    <SUPP_CODE>").append(o).append("</SUPP_CODE>\n");
    }
    o = formatXML(supplierDTO.getOldSupplierCode());
    if (o != null)
    {
      buffer.append("    <SUPP_CODE_OLD>").append(o).append("</SUPP_CODE_OLD>\n");
    }
    
    o = formatXML(supplierDTO.getSupplierName());
    if (o != null)
    {
      buffer.append("    <SUPP_NAME>").append(o).append("</SUPP_NAME>\n");
    }
    o = formatXML(supplierDTO.getOldSupplierName());
    if (o != null)
    {
      buffer.append("    <SUPP_NAME_OLD>").append(o).append("</SUPP_NAME_OLD>\n");
    }
    
    // Numeric id columns such as this one skip formatXML and are appended directly from the
    // getter's value.
    o = supplierDTO.getPersonId();
    if (o != null)
    {
      buffer.append("    <PERS_ID>").append(o).append("</PERS_ID>\n");
    }
    o = supplierDTO.getOldPersonId();
    if (o != null)
    {
      buffer.append("    <PERS_ID_OLD>").append(o).append("</PERS_ID_OLD>\n");
    }
    
    // The supplier type getter maps to SUPP_VALC_TYPE_ID, the column that the insert and update
    // statements bind it to.
    o = supplierDTO.getSupplierType();
    if (o != null)
    {
      buffer.append("    <SUPP_VALC_TYPE_ID>").append(o).append("</SUPP_VALC_TYPE_ID>\n");
    }
    o = supplierDTO.getOldSupplierType();
    if (o != null)
    {
      buffer.append("    <SUPP_VALC_TYPE_ID_OLD>").append(o).append("</SUPP_VALC_TYPE_ID_OLD>\n");
    }
    
    o = supplierDTO.getParentId();
    if (o != null)
    {
      buffer.append("    <SUPP_PARENT_ID>").append(o).append("</SUPP_PARENT_ID>\n");
    }
    o = supplierDTO.getOldParentId();
    if (o != null)
    {
      buffer.append("    <SUPP_PARENT_ID_OLD>").append(o).append("</SUPP_PARENT_ID_OLD>\n");
    }
    
    // The tax registration number is text, so it is formatted like the code and name above.
    o = formatXML(supplierDTO.getTaxRegistrationNumber());
    if (o != null)
    {
      buffer.append("    <SUPP_TAX_REG_NO>").append(o).append("</SUPP_TAX_REG_NO>\n");
    }
    o = formatXML(supplierDTO.getOldTaxRegistrationNumber());
    if (o != null)
    {
      buffer.append("    <SUPP_TAX_REG_NO_OLD>").append(o).append("</SUPP_TAX_REG_NO_OLD>\n");
    }
    
    o = supplierDTO.getGeogRegion();
    if (o != null)
    {
      buffer.append("    <GEOR_ID>").append(o).append("</GEOR_ID>\n");
    }
    o = supplierDTO.getOldGeogRegion();
    if (o != null)
    {
      buffer.append("    <GEOR_ID_OLD>").append(o).append("</GEOR_ID_OLD>\n");
    }
    
    // Dates become text through PersistenceDates.javaSqlTimestampString. When that returns null
    // the element is dropped, exactly as it is for a null string.
    o = PersistenceDates.javaSqlTimestampString(supplierDTO.getCreatedDate());
    if (o != null)
    {
      buffer.append("    <SUPP_CREATED>").append(o).append("</SUPP_CREATED>\n");
    }
    o = PersistenceDates.javaSqlTimestampString(supplierDTO.getOldCreatedDate());
    if (o != null)
    {
      buffer.append("    <SUPP_CREATED_OLD>").append(o).append("</SUPP_CREATED_OLD>\n");
    }
    
    // The currency id goes into SUPP_DEF_LEGT_ID, which is the column the insert and update
    // statements bind getCurrencyId to.
    o = supplierDTO.getCurrencyId();
    if (o != null)
    {
      buffer.append("    <SUPP_DEF_LEGT_ID>").append(o).append("</SUPP_DEF_LEGT_ID>\n");
    }
    o = supplierDTO.getOldCurrencyId();
    if (o != null)
    {
      buffer.append("    <SUPP_DEF_LEGT_ID_OLD>").append(o).append("</SUPP_DEF_LEGT_ID_OLD>\n");
    }
    
    // Buyer id, short name, last review date and review interval are written here and fetched by
    // createDTO, but the insert and update statements below do not include their columns.
    o = supplierDTO.getBuyerId();
    if (o != null)
    {
      buffer.append("    <SUPP_DEF_BUYER_ID>").append(o).append("</SUPP_DEF_BUYER_ID>\n");
    }
    o = supplierDTO.getOldBuyerId();
    if (o != null)
    {
      buffer.append("    <SUPP_DEF_BUYER_ID_OLD>").append(o).append("</SUPP_DEF_BUYER_ID_OLD>\n");
    }
    
    o = formatXML(supplierDTO.getShortName());
    if (o != null)
    {
      buffer.append("    <SUPP_SHORTNAME>").append(o).append("</SUPP_SHORTNAME>\n");
    }
    o = formatXML(supplierDTO.getOldShortName());
    if (o != null)
    {
      buffer.append("    <SUPP_SHORTNAME_OLD>").append(o).append("</SUPP_SHORTNAME_OLD>\n");
    }
    
    o = PersistenceDates.javaSqlTimestampString(supplierDTO.getLastReviewedDate());
    if (o != null)
    {
      buffer.append("    <SUPP_LAST_REVIEW>").append(o).append("</SUPP_LAST_REVIEW>\n");
    }
    o = PersistenceDates.javaSqlTimestampString(supplierDTO.getOldLastReviewedDate());
    if (o != null)
    {
      buffer.append("    <SUPP_LAST_REVIEW_OLD>").append(o).append("</SUPP_LAST_REVIEW_OLD>\n");
    }
    
    // The review interval is numeric and is appended directly, without formatXML.
    o = supplierDTO.getReviewInterval();
    if (o != null)
    {
      buffer.append("    <SUPP_REVIEW_INT>").append(o).append("</SUPP_REVIEW_INT>\n");
    }
    o = supplierDTO.getOldReviewInterval();
    if (o != null)
    {
      buffer.append("    <SUPP_REVIEW_INT_OLD>").append(o).append("</SUPP_REVIEW_INT_OLD>\n");
    }
    
    // The amended date maps to SUPP_MODIFIED, the same column the insert and update bind from
    // getAmendedDate.
    o = PersistenceDates.javaSqlTimestampString(supplierDTO.getAmendedDate());
    if (o != null)
    {
      buffer.append("    <SUPP_MODIFIED>").append(o).append("</SUPP_MODIFIED>\n");
    }
    o = PersistenceDates.javaSqlTimestampString(supplierDTO.getOldAmendedDate());
    if (o != null)
    {
      buffer.append("    <SUPP_MODIFIED_OLD>").append(o).append("</SUPP_MODIFIED_OLD>\n");
    }
    
    o = formatXML(supplierDTO.getAlternateCode());
    if (o != null)
    {
      buffer.append("    <SUPP_ALT_CODE>").append(o).append("</SUPP_ALT_CODE>\n");
    }
    o = formatXML(supplierDTO.getOldAlternateCode());
    if (o != null)
    {
      buffer.append("    <SUPP_ALT_CODE_OLD>").append(o).append("</SUPP_ALT_CODE_OLD>\n");
    }
    
    // LCOUNT is the row version that update and delete match on. The DTO's count and its old count
    // are each emitted when set.
    o = supplierDTO.getLCount();
    if (o != null)
    {
      buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
    }
    o = supplierDTO.getOldLCount();
    if (o != null)
    {
      buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
    }
    
    // The creating organisation unit id is numeric and is appended directly.
    o = supplierDTO.getOrguIdLocCreate();
    if (o != null)
    {
      buffer.append("    <ORGU_ID_LOC_CREATE>").append(o).append("</ORGU_ID_LOC_CREATE>\n");
    }
    o = supplierDTO.getOldOrguIdLocCreate();
    if (o != null)
    {
      buffer.append("    <ORGU_ID_LOC_CREATE_OLD>").append(o).append("</ORGU_ID_LOC_CREATE_OLD>\n");
    }
    
    // DTO entries from additional join
    o = supplierDTO.getSupplierOrguLinkId();
    // From here on the elements carry SUPP_ORGU_LINK columns read through the join. None of the
    // write statements in this class touch that table.
    if (o != null)
    {
      buffer.append("    <SOL_ID>").append(o).append("</SOL_ID>\n");
    }
    o = supplierDTO.getOldSupplierOrguLinkId();
    if (o != null)
    {
      buffer.append("    <SOL_ID_OLD>").append(o).append("</SOL_ID_OLD>\n");
    }
    
    // Status and supply type are held on the DTO as keys built by simplePrimaryKey, so they print
    // through the key's toString, like SUPP_ID and SOL_ID.
    o = supplierDTO.getValcIdStatus();
    if (o != null)
    {
      buffer.append("    <VALC_ID_SOL_STATUS>").append(o).append("</VALC_ID_SOL_STATUS>\n");
    }
    o = supplierDTO.getOldValcIdStatus();
    if (o != null)
    {
      buffer.append("    <VALC_ID_SOL_STATUS_OLD>").append(o).append("</VALC_ID_SOL_STATUS_OLD>\n");
    }
    
    // getValcIdType is written under VALC_ID_SUPPLY, which is the join column it was read from.
    o = supplierDTO.getValcIdType();
    if (o != null)
    {
      buffer.append("    <VALC_ID_SUPPLY>").append(o).append("</VALC_ID_SUPPLY>\n");
    }
    o = supplierDTO.getOldValcIdType();
    if (o != null)
    {
      buffer.append("    <VALC_ID_SUPPLY_OLD>").append(o).append("</VALC_ID_SUPPLY_OLD>\n");
    }
    
    // Lead time, stock cover, credit limit and payment method are read as strings by createDTO, so
    // they pass through formatXML like the other text columns.
    o = formatXML(supplierDTO.getLeadTime());
    if (o != null)
    {
      buffer.append("    <SOL_LEAD_TIME>").append(o).append("</SOL_LEAD_TIME>\n");
    }
    o = formatXML(supplierDTO.getOldLeadTime());
    if (o != null)
    {
      buffer.append("    <SOL_LEAD_TIME_OLD>").append(o).append("</SOL_LEAD_TIME_OLD>\n");
    }
    
    o = formatXML(supplierDTO.getStockCover());
    if (o != null)
    {
      buffer.append("    <SOL_POLICY_STK>").append(o).append("</SOL_POLICY_STK>\n");
    }
    o = formatXML(supplierDTO.getOldStockCover());
    if (o != null)
    {
      buffer.append("    <SOL_POLICY_STK_OLD>").append(o).append("</SOL_POLICY_STK_OLD>\n");
    }
    
    // The minimum order value is read as a number, so it is appended directly.
    o = supplierDTO.getMinimumOrderValue();
    if (o != null)
    {
      buffer.append("    <SOL_MIN_ORD_VAL>").append(o).append("</SOL_MIN_ORD_VAL>\n");
    }
    o = supplierDTO.getOldMinimumOrderValue();
    if (o != null)
    {
      buffer.append("    <SOL_MIN_ORD_VAL_OLD>").append(o).append("</SOL_MIN_ORD_VAL_OLD>\n");
    }
    
    o = formatXML(supplierDTO.getCreditLimit());
    if (o != null)
    {
      buffer.append("    <SOL_CRED_LIMIT>").append(o).append("</SOL_CRED_LIMIT>\n");
    }
    o = formatXML(supplierDTO.getOldCreditLimit());
    if (o != null)
    {
      buffer.append("    <SOL_CRED_LIMIT_OLD>").append(o).append("</SOL_CRED_LIMIT_OLD>\n");
    }
    
    o = formatXML(supplierDTO.getPaymentMethod());
    if (o != null)
    {
      buffer.append("    <VALC_ID_PAY_METHOD>").append(o).append("</VALC_ID_PAY_METHOD>\n");
    }
    o = formatXML(supplierDTO.getOldPaymentMethod());
    if (o != null)
    {
      buffer.append("    <VALC_ID_PAY_METHOD_OLD>").append(o).append("</VALC_ID_PAY_METHOD_OLD>\n");
    }
    
    // getDateCreated and getDateAmended hold the link row's SOL_CREATED and SOL_AMENDED. They are
    // separate from getCreatedDate and getAmendedDate, which the supplier row uses above.
    o = PersistenceDates.javaSqlTimestampString(supplierDTO.getDateCreated());
    if (o != null)
    {
      buffer.append("    <SOL_CREATED>").append(o).append("</SOL_CREATED>\n");
    }
    o = PersistenceDates.javaSqlTimestampString(supplierDTO.getOldDateCreated());
    if (o != null)
    {
      buffer.append("    <SOL_CREATED_OLD>").append(o).append("</SOL_CREATED_OLD>\n");
    }
    
    o = PersistenceDates.javaSqlTimestampString(supplierDTO.getDateAmended());
    if (o != null)
    {
      buffer.append("    <SOL_AMENDED>").append(o).append("</SOL_AMENDED>\n");
    }
    o = PersistenceDates.javaSqlTimestampString(supplierDTO.getOldDateAmended());
    if (o != null)
    {
      buffer.append("    <SOL_AMENDED_OLD>").append(o).append("</SOL_AMENDED_OLD>\n");
    }
    
    // The settlement id is the last column of the shared SELECT list and the last element written.
    o = supplierDTO.getSettlementId();
    if (o != null)
    {
      buffer.append("    <SETT_ID>").append(o).append("</SETT_ID>\n");
    }
    o = supplierDTO.getOldSettlementId();
    if (o != null)
    {
      buffer.append("    <SETT_ID_OLD>").append(o).append("</SETT_ID_OLD>\n");
    }

    // The closing tag is written unconditionally, so a DTO with every value null still yields an
    // opening and a closing table element with no children.
    buffer.append("  </table>\n");
    
    return buffer.toString();
  }

  /**
   * Create and return a RowMapper to use when processing the result set for this
   * module, only used for Fetch statements.
   */
  
  protected RowMapper createRowMapper() throws SQLException, PersistenceException
  {
    // Returns a new mapper on each call. ResultMapper has no fields, so the instances hold no
    // state between rows or queries.
    return new ResultMapper();
  }
  
  /**
   * RowMapper to process the result set for this module, only used for Fetch statements.
   */
  
  protected static final class ResultMapper implements RowMapper
  {
    /**
     * Spring calls this once per row. The row number i is ignored, and all column reading is
     * delegated to the static createDTO.
     */
    public Object mapRow(ResultSet resultSet, int i) throws SQLException
    {
      try
      {
        return createDTO(resultSet);
      }
      catch (PersistenceException e)
      {
        // RowMapper.mapRow may only throw SQLException, so a PersistenceException from building
        // the DTO is rewrapped. Only its message text is carried over, not the exception itself as
        // a cause. The failure then reaches the callers' general catch branch, which logs it and
        // wraps it again.
        throw new SQLException("Problem populating result: " + e.getMessage());
      }      
    }
  }
  
  /**
   * Create and return a simple primary key from the given id
   */
  
  protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
  {
    // A NULL column yields a null key rather than a key holding a null id. getChangeXML then omits
    // that element, and callers can test the key itself for null.
    if (bd == null) return null;
    return new SimplePrimaryKey(bd);
  }
  
  /**
   * Create and return a data transfer object for this module with values from the
   * result set, only used for Fetch statements.
   */
  
  protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
  {
    // Columns are read strictly by position. index starts at 1 because JDBC columns are 1-based,
    // and each read increments it, so the reads must follow the 29-column SELECT list shared by
    // every statement here. Inserting, removing or reordering a column in one place but not the
    // other shifts every later value into the wrong setter or fails on a type conversion.
    int index = 1;
    // SupplierDTOHome.create supplies the empty DTO that is filled in below.
    final SupplierDTO supplierDTO = SupplierDTOHome.create();
    
    supplierDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
    // Setting the old value to the same object straight after the current one means a freshly
    // loaded DTO shows no difference between old and new for this field.
    supplierDTO.setOldPrimaryKey(supplierDTO.getPrimaryKey());
    
    supplierDTO.setSupplierCode(rs.getString(index++));
    supplierDTO.setOldSupplierCode(supplierDTO.getSupplierCode());
    
    supplierDTO.setSupplierName(rs.getString(index++));
    supplierDTO.setOldSupplierName(supplierDTO.getSupplierName());
    
    // Numeric columns pass through the inherited minimiseScale. This method sets only the current
    // value for these fields and takes no old copy of them.
    supplierDTO.setPersonId(minimiseScale(rs.getBigDecimal(index++)));
    
    supplierDTO.setSupplierType(minimiseScale(rs.getBigDecimal(index++)));
    
    supplierDTO.setParentId(minimiseScale(rs.getBigDecimal(index++)));
    
    supplierDTO.setTaxRegistrationNumber(rs.getString(index++));
    supplierDTO.setOldTaxRegistrationNumber(supplierDTO.getTaxRegistrationNumber());
    
    supplierDTO.setGeogRegion(minimiseScale(rs.getBigDecimal(index++)));
    
    // Dates are read with getString and parsed by PersistenceDates.date rather than read with
    // getTimestamp, so the date text the driver returns for the column is what gets parsed.
    supplierDTO.setCreatedDate(PersistenceDates.date(rs.getString(index++)));
    supplierDTO.setOldCreatedDate(supplierDTO.getCreatedDate());
    
    supplierDTO.setCurrencyId(minimiseScale(rs.getBigDecimal(index++)));
    
    supplierDTO.setBuyerId(minimiseScale(rs.getBigDecimal(index++)));
    
    supplierDTO.setShortName(rs.getString(index++));
    supplierDTO.setOldShortName(supplierDTO.getShortName());
    
    supplierDTO.setLastReviewedDate(PersistenceDates.date(rs.getString(index++)));
    supplierDTO.setOldLastReviewedDate(supplierDTO.getLastReviewedDate());
    
    supplierDTO.setReviewInterval(minimiseScale(rs.getBigDecimal(index++)));
    
    supplierDTO.setAmendedDate(PersistenceDates.date(rs.getString(index++)));
    supplierDTO.setOldAmendedDate(supplierDTO.getAmendedDate());
    
    supplierDTO.setAlternateCode(rs.getString(index++));
    supplierDTO.setOldAlternateCode(supplierDTO.getAlternateCode());
    
    // LCOUNT is read as fetched. The update and delete statements later bind it unchanged as the
    // expected version in their WHERE clauses.
    supplierDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
    
    supplierDTO.setOrguIdLocCreate(minimiseScale(rs.getBigDecimal(index++)));
    
    // ===== Additional fields from join ===== //
    
    supplierDTO.setSupplierOrguLinkId(simplePrimaryKey(rs.getBigDecimal(index++)));
    // The link id, status and supply type are wrapped as keys, unlike the supplier's other numeric
    // ids, which stay plain numbers after minimiseScale.
    supplierDTO.setOldSupplierOrguLinkId(supplierDTO.getSupplierOrguLinkId());
    
    supplierDTO.setValcIdStatus(simplePrimaryKey(rs.getBigDecimal(index++)));
    supplierDTO.setOldValcIdStatus(supplierDTO.getValcIdStatus());
    
    supplierDTO.setValcIdType(simplePrimaryKey(rs.getBigDecimal(index++)));
    supplierDTO.setOldValcIdType(supplierDTO.getValcIdType());
    
    // Lead time, stock cover, credit limit and payment method are read as strings, and each gets
    // an old copy.
    supplierDTO.setLeadTime(rs.getString(index++));
    supplierDTO.setOldLeadTime(supplierDTO.getLeadTime());
    
    supplierDTO.setStockCover(rs.getString(index++));
    supplierDTO.setOldStockCover(supplierDTO.getStockCover());
    
    // The minimum order value is the only link column read as a number other than the settlement
    // id.
    supplierDTO.setMinimumOrderValue(minimiseScale(rs.getBigDecimal(index++)));
    
    supplierDTO.setCreditLimit(rs.getString(index++));
    supplierDTO.setOldCreditLimit(supplierDTO.getCreditLimit());
    
    supplierDTO.setPaymentMethod(rs.getString(index++));
    supplierDTO.setOldPaymentMethod(supplierDTO.getPaymentMethod());
    
    supplierDTO.setDateCreated(PersistenceDates.date(rs.getString(index++)));
    supplierDTO.setOldDateCreated(supplierDTO.getDateCreated());
    
    supplierDTO.setDateAmended(PersistenceDates.date(rs.getString(index++)));
    supplierDTO.setOldDateAmended(supplierDTO.getDateAmended());
    
    // Column 29 is the last one. Reading past it would fail, so any new column must be added here
    // and in every SELECT list together.
    supplierDTO.setSettlementId(minimiseScale(rs.getBigDecimal(index++)));
    
    // Both flags are set only after all 29 reads have succeeded. If any read throws, the DTO is
    // discarded and never returned.
    supplierDTO.setLoaded();
    supplierDTO.setPersisted();
    
    return supplierDTO;    
  }
  
  
  /**
   * Pages over every supplier-and-link pair. start must be 1 or more. A blockSize of 0 returns
   * RecordBlock.EMPTY_BLOCK without querying the database. Any other value runs the query and
   * wraps the mapped rows in a RecordBlock.
   */
  public RecordBlock fetchAllSuppliers(ITransactionContext transactionContext,
                                       int start,
                                       int blockSize) throws PersistenceException
  {
    // This check runs before the try block, so InvalidStartRecordException reaches the caller as
    // thrown and is not logged or wrapped.
    if (start < 1)
    {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    // list starts empty and recordBlock starts as the shared EMPTY_BLOCK, which is what comes back
    // when blockSize is 0.
    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    // Only exactly zero skips the query. A negative blockSize still runs it and is passed on to
    // RecordBlock unchanged.
    if (blockSize != 0)
    {
      try
      {
        // This statement has no placeholders, and its populate method returns a null array, which
        // is handed as is to the template and to getArgumentTypes.
        Object[] params = populateFetchAllSuppliersStatement(transactionContext);

        // The SQL has no row limit, so every matching row is mapped into a DTO before the block is
        // built. start and blockSize do not narrow what the database returns.
        list = jdbctemplate.query(getFetchAllSuppliersStatement(),
                                  params,
                                  getArgumentTypes(params),
                                  createRowMapper());

        // The last record number is derived as start + list.size() - 1. With start 1 and 25 rows
        // it is 25; with start 11 and 25 rows it is 35; with no rows it is start - 1, for example
        // 0 when start is 1. The fourth argument is always 0 here.
        recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
      }
      catch (PersistenceException pe)
      {
        // PersistenceExceptions, including any raised while building parameters, pass through
        // unchanged. Only other exceptions are logged and wrapped below.
        throw pe;
      }
      catch (Exception sqle)
      {
        // Other exceptions, such as failures from the template or from mapping, are logged with
        // their stack trace and wrapped with the original as the cause.
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    return recordBlock;
  }

  /**
   * Joins the two tables in the WHERE clause, giving one row per SUPP_ORGU_LINK row. A supplier
   * with several links appears once per link, and a supplier with no link does not appear.
   */
  public String getFetchAllSuppliersStatement()
  {
    String s = "SELECT s.SUPP_ID,s.SUPP_CODE,s.SUPP_NAME,s.PERS_ID,s.SUPP_VALC_TYPE_ID,s.SUPP_PARENT_ID,s.SUPP_TAX_REG_NO,s.GEOR_ID,s.SUPP_CREATED,s.SUPP_DEF_LEGT_ID,s.SUPP_DEF_BUYER_ID,s.SUPP_SHORTNAME,s.SUPP_LAST_REVIEW,s.SUPP_REVIEW_INT,s.SUPP_MODIFIED,s.SUPP_ALT_CODE,s.LCOUNT,s.ORGU_ID_LOC_CREATE,sol.SOL_ID,sol.VALC_ID_SOL_STATUS,sol.VALC_ID_SUPPLY,sol.SOL_LEAD_TIME,sol.SOL_POLICY_STK,sol.SOL_MIN_ORD_VAL,sol.SOL_CRED_LIMIT,sol.VALC_ID_PAY_METHOD,sol.SOL_CREATED,sol.SOL_AMENDED,sol.SETT_ID FROM SUPPLIER s, SUPP_ORGU_LINK sol  WHERE sol.SUPP_ID = s.SUPP_ID ";
    return s;
  }
  /**
   * Returns null because the statement has no placeholders.
   */
  public Object[] populateFetchAllSuppliersStatement(ITransactionContext transactionContext) throws SQLException,
    UnsupportedMethodException, PersistenceException
  {
    Object[] params = null;
    return params;
  }
  /**
   * Uses the same paging flow as fetchAllSuppliers, restricted to one organisation unit. The id of
   * the supplierOrguLinkId key is bound to sol.ORGU_ID.
   */
  public RecordBlock fetchSuppliers(ITransactionContext transactionContext,
                                    PrimaryKey supplierOrguLinkId,
                                    int start,
                                    int blockSize) throws PersistenceException
  {
    if (start < 1)
    {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    // This null check runs before the try block, so the IllegalArgumentException reaches the
    // caller directly rather than wrapped in a PersistenceException.
    if (supplierOrguLinkId == null)
    {
      throw new IllegalArgumentException("supplierOrguLinkId cannot be null");
    }
    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    if (blockSize != 0)
    {
      try
      {
        // The key is turned into its raw id here before the query is run.
        Object[] params = populateFetchSuppliersStatement(transactionContext, supplierOrguLinkId);

        list = jdbctemplate.query(getFetchSuppliersStatement(),
                                  params,
                                  getArgumentTypes(params),
                                  createRowMapper());

        recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
      }
      catch (PersistenceException pe)
      {
        throw pe;
      }
      catch (Exception sqle)
      {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    return recordBlock;
  }

  public String getFetchSuppliersStatement()
  {
    // Adds the sol.ORGU_ID filter to the shared join. The row order is not fixed because there is
    // no ORDER BY.
    String s = "SELECT s.SUPP_ID,s.SUPP_CODE,s.SUPP_NAME,s.PERS_ID,s.SUPP_VALC_TYPE_ID,s.SUPP_PARENT_ID,s.SUPP_TAX_REG_NO,s.GEOR_ID,s.SUPP_CREATED,s.SUPP_DEF_LEGT_ID,s.SUPP_DEF_BUYER_ID,s.SUPP_SHORTNAME,s.SUPP_LAST_REVIEW,s.SUPP_REVIEW_INT,s.SUPP_MODIFIED,s.SUPP_ALT_CODE,s.LCOUNT,s.ORGU_ID_LOC_CREATE,sol.SOL_ID,sol.VALC_ID_SOL_STATUS,sol.VALC_ID_SUPPLY,sol.SOL_LEAD_TIME,sol.SOL_POLICY_STK,sol.SOL_MIN_ORD_VAL,sol.SOL_CRED_LIMIT,sol.VALC_ID_PAY_METHOD,sol.SOL_CREATED,sol.SOL_AMENDED,sol.SETT_ID FROM SUPPLIER s, SUPP_ORGU_LINK sol  WHERE sol.SUPP_ID = s.SUPP_ID  AND sol.ORGU_ID = ? ";
    return s;
  }
  public Object[] populateFetchSuppliersStatement(ITransactionContext transactionContext,
                                                  PrimaryKey supplierOrguLinkId) throws SQLException,
    UnsupportedMethodException, PersistenceException
  {
    Object[] params = new Object[1];
    int i = 0;
    // The key is cast to SimplePrimaryKey, so any other PrimaryKey implementation throws
    // ClassCastException, which the caller's general catch logs and wraps. The null branch cannot
    // be reached from fetchSuppliers, which rejects null first.
    params[i++] = supplierOrguLinkId == null ? null : ((SimplePrimaryKey)supplierOrguLinkId).getId();
    return params;
  }
  /**
   * Looks up one supplier in one organisation unit by code, ignoring case on both sides. Returns
   * the first mapped row, or null when nothing matches. If several link rows match, only the first
   * is kept, and which one comes first is not fixed because the statement has no ORDER BY.
   */
  public SupplierDTO fetchBySupplierCode(ITransactionContext transactionContext,
                                         PrimaryKey supplierOrguLinkId,
                                         String supplierCode) throws PersistenceException
  {
    if (supplierOrguLinkId == null)
    {
      throw new IllegalArgumentException("supplierOrguLinkId cannot be null");
    }
    if (supplierCode == null)
    {
      throw new IllegalArgumentException("supplierCode cannot be null");
    }
    SupplierDTO dto = null;
    try
    {
      Object[] params = populateFetchBySupplierCodeStatement(transactionContext, supplierOrguLinkId, supplierCode);
      // All matching rows are mapped even though only the first is used.
      List list = jdbctemplate.query(getFetchBySupplierCodeStatement(),
                                     params,
                                     getArgumentTypes(params),
                                     createRowMapper());

      // An empty list leaves dto null, which is returned as "not found" instead of an exception.
      if (list.size() > 0)
      {
        dto = (SupplierDTO)list.iterator().next();
      }
      return dto;
    }
    catch (PersistenceException pe)
    {
      throw pe;
    }
    catch (Exception sqle)
    {
      log.error("Caught Exception", sqle);
      throw new PersistenceException("Caught exception", sqle);
    }
  }

  public String getFetchBySupplierCodeStatement()
  {
    // UPPER on both sides makes the comparison case-insensitive, so a code of ab12 matches a
    // stored AB12. The parameter is cast to VARCHAR(255) before UPPER is applied.
    String s = "SELECT s.SUPP_ID,s.SUPP_CODE,s.SUPP_NAME,s.PERS_ID,s.SUPP_VALC_TYPE_ID,s.SUPP_PARENT_ID,s.SUPP_TAX_REG_NO,s.GEOR_ID,s.SUPP_CREATED,s.SUPP_DEF_LEGT_ID,s.SUPP_DEF_BUYER_ID,s.SUPP_SHORTNAME,s.SUPP_LAST_REVIEW,s.SUPP_REVIEW_INT,s.SUPP_MODIFIED,s.SUPP_ALT_CODE,s.LCOUNT,s.ORGU_ID_LOC_CREATE,sol.SOL_ID,sol.VALC_ID_SOL_STATUS,sol.VALC_ID_SUPPLY,sol.SOL_LEAD_TIME,sol.SOL_POLICY_STK,sol.SOL_MIN_ORD_VAL,sol.SOL_CRED_LIMIT,sol.VALC_ID_PAY_METHOD,sol.SOL_CREATED,sol.SOL_AMENDED,sol.SETT_ID FROM SUPPLIER s, SUPP_ORGU_LINK sol  WHERE sol.SUPP_ID = s.SUPP_ID  AND sol.ORGU_ID = ?  AND UPPER(s.SUPP_CODE) = UPPER(CAST(? AS VARCHAR(255))) ";
    return s;
  }
  public Object[] populateFetchBySupplierCodeStatement(ITransactionContext transactionContext,
                                                       PrimaryKey supplierOrguLinkId,
                                                       String supplierCode) throws SQLException,
    UnsupportedMethodException, PersistenceException
  {
    // Two values in placeholder order: the organisation unit id, then the code as passed, with no
    // wildcards added.
    Object[] params = new Object[2];
    int i = 0;
    params[i++] = supplierOrguLinkId == null ? null : ((SimplePrimaryKey)supplierOrguLinkId).getId();
    params[i++] = supplierCode;
    return params;
  }

  /**
   * Works like fetchBySupplierCode but filters on supply type (sol.VALC_ID_SUPPLY) instead of
   * organisation unit. supplierValcId is not null-checked. A null key binds SQL NULL, the equality
   * then matches no row, and the result is null.
   */
  public SupplierDTO fetchByValcIdAndCodeNoOrgu(ITransactionContext transactionContext,
                                                PrimaryKey supplierValcId, String supplierCode) throws PersistenceException
  {
    if (supplierCode == null)
    {
      throw new IllegalArgumentException("supplierCode cannot be null");
    }
    SupplierDTO dto = null;
    try
    {
      Object[] params = populateFetchByValcIdAndCodeNoOrguStatement(transactionContext, supplierValcId, supplierCode);
      // Returns the first row or null, with the same unordered first-row rule as the other single
      // lookups.
      List list = jdbctemplate.query(getFetchByValcIdAndCodeNoOrguStatement(),
                                     params,
                                     getArgumentTypes(params),
                                     createRowMapper());

      if (list.size() > 0)
      {
        dto = (SupplierDTO)list.iterator().next();
      }
      return dto;
    }
    catch (PersistenceException pe)
    {
      throw pe;
    }
    catch (Exception sqle)
    {
      log.error("Caught Exception", sqle);
      throw new PersistenceException("Caught exception", sqle);
    }
  }

  public String getFetchByValcIdAndCodeNoOrguStatement()
  {
    // The supply type filter replaces the ORGU_ID filter. The code comparison is the same
    // case-insensitive equality.
    String s = "SELECT s.SUPP_ID,s.SUPP_CODE,s.SUPP_NAME,s.PERS_ID,s.SUPP_VALC_TYPE_ID,s.SUPP_PARENT_ID,s.SUPP_TAX_REG_NO,s.GEOR_ID,s.SUPP_CREATED,s.SUPP_DEF_LEGT_ID,s.SUPP_DEF_BUYER_ID,s.SUPP_SHORTNAME,s.SUPP_LAST_REVIEW,s.SUPP_REVIEW_INT,s.SUPP_MODIFIED,s.SUPP_ALT_CODE,s.LCOUNT,s.ORGU_ID_LOC_CREATE,sol.SOL_ID,sol.VALC_ID_SOL_STATUS,sol.VALC_ID_SUPPLY,sol.SOL_LEAD_TIME,sol.SOL_POLICY_STK,sol.SOL_MIN_ORD_VAL,sol.SOL_CRED_LIMIT,sol.VALC_ID_PAY_METHOD,sol.SOL_CREATED,sol.SOL_AMENDED,sol.SETT_ID FROM SUPPLIER s, SUPP_ORGU_LINK sol  WHERE sol.SUPP_ID = s.SUPP_ID  AND sol.VALC_ID_SUPPLY = ?        AND UPPER(s.SUPP_CODE) = UPPER(CAST(? AS VARCHAR(255))) ";
    return s;
  }
  public Object[] populateFetchByValcIdAndCodeNoOrguStatement(ITransactionContext transactionContext,
                                                              PrimaryKey supplierValcId,
                                                              String supplierCode) throws SQLException,
    UnsupportedMethodException, PersistenceException
  {
    Object[] params = new Object[2];
    int i = 0;
    // The null branch is reachable here because the caller does not reject a null key.
    params[i++] = supplierValcId == null ? null : ((SimplePrimaryKey)supplierValcId).getId();
    params[i++] = supplierCode;
    return params;
  }
  /**
   * Runs a paged, case-insensitive LIKE search on supplier code within one organisation unit,
   * ordered by code. supplierCodeSearchType chooses where wildcards are added; see the populate
   * method below.
   */
  public RecordBlock searchBySupplierCode(ITransactionContext transactionContext,
                                          PrimaryKey supplierOrguLinkId,
                                          String supplierCode,
                                          int supplierCodeSearchType,
                                          int start,
                                          int blockSize) throws PersistenceException
  {
    if (start < 1)
    {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    if (supplierOrguLinkId == null)
    {
      throw new IllegalArgumentException("supplierOrguLinkId cannot be null");
    }
    if (supplierCode == null)
    {
      throw new IllegalArgumentException("supplierCode cannot be null");
    }
    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    if (blockSize != 0)
    {
      try
      {
        // An unknown search type throws from inside this call, within the try block.
        Object[] params = populateSearchBySupplierCodeStatement(transactionContext,
                                                                supplierOrguLinkId,
                                                                supplierCode,
                                                                supplierCodeSearchType);

        // ORDER BY s.SUPP_CODE gives this search a stable order by code, unlike the unordered
        // fetches above.
        list = jdbctemplate.query(getSearchBySupplierCodeStatement(),
                                  params,
                                  getArgumentTypes(params),
                                  createRowMapper());

        recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
      }
      catch (PersistenceException pe)
      {
        throw pe;
      }
      catch (Exception sqle)
      {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    return recordBlock;
  }

  public String getSearchBySupplierCodeStatement()
  {
    // The code pattern is cast to VARCHAR(50) here, while the equality lookups cast to
    // VARCHAR(255). Any pattern, including the % signs added for the search type, passes through
    // that cast before the LIKE.
    String s = "SELECT s.SUPP_ID,s.SUPP_CODE,s.SUPP_NAME,s.PERS_ID,s.SUPP_VALC_TYPE_ID,s.SUPP_PARENT_ID,s.SUPP_TAX_REG_NO,s.GEOR_ID,s.SUPP_CREATED,s.SUPP_DEF_LEGT_ID,s.SUPP_DEF_BUYER_ID,s.SUPP_SHORTNAME,s.SUPP_LAST_REVIEW,s.SUPP_REVIEW_INT,s.SUPP_MODIFIED,s.SUPP_ALT_CODE,s.LCOUNT,s.ORGU_ID_LOC_CREATE,sol.SOL_ID,sol.VALC_ID_SOL_STATUS,sol.VALC_ID_SUPPLY,sol.SOL_LEAD_TIME,sol.SOL_POLICY_STK,sol.SOL_MIN_ORD_VAL,sol.SOL_CRED_LIMIT,sol.VALC_ID_PAY_METHOD,sol.SOL_CREATED,sol.SOL_AMENDED,sol.SETT_ID FROM SUPPLIER s, SUPP_ORGU_LINK sol  WHERE sol.SUPP_ID = s.SUPP_ID     AND sol.ORGU_ID = ?              AND UPPER(s.SUPP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50)))  ORDER BY s.SUPP_CODE ASC";
    return s;
  }
  public Object[] populateSearchBySupplierCodeStatement(ITransactionContext transactionContext,
                                                        PrimaryKey supplierOrguLinkId,
                                                        String supplierCode,
                                                        int supplierCodeSearchType) throws SQLException,
    UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
  {
    Object[] params = new Object[2];
    int i = 0;
    params[i++] = supplierOrguLinkId == null ? null : ((SimplePrimaryKey)supplierOrguLinkId).getId();
    // The search type sets the wildcards: 0 uses the code as given, 1 appends % (starts with), 2
    // prepends % (ends with), and 3 wraps it (contains). For code AB1 they give AB1, AB1%, %AB1
    // and %AB1%. Any other number throws UnknownSearchTypeException.
    switch (supplierCodeSearchType)
    {
      case 0:
        // Type 0 adds no wildcard, but the statement still uses LIKE, so any % or _ already in the
        // caller's text still act as wildcards.
        break;
      case 1:
        supplierCode = supplierCode + "%";
        break;
      case 2:
        supplierCode = "%" + supplierCode;
        break;
      case 3:
        supplierCode = "%" + supplierCode + "%";
        break;
      default:
        throw new UnknownSearchTypeException("Unknown search type: supplierCodeSearchType="
                                             + supplierCodeSearchType);
    }
    // The pattern fills the second placeholder, after the organisation unit id.
    params[i++] = supplierCode;
    return params;
  }

  /**
   * Matches the code or the name within one organisation unit. There is no search-type argument:
   * code and name are bound exactly as passed, so the caller supplies any % wildcards, and without
   * them each side acts as a case-insensitive exact match.
   */
  public RecordBlock searchByCodeOrguAndDesc(ITransactionContext transactionContext,
                                             PrimaryKey supplierOrguLinkId,
                                             String supplierCode,
                                             String supplierName,
                                             int start,
                                             int blockSize) throws PersistenceException
  {
    if (start < 1)
    {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    if (supplierOrguLinkId == null)
    {
      throw new IllegalArgumentException("supplierOrguLinkId cannot be null");
    }
    if (supplierCode == null)
    {
      throw new IllegalArgumentException("supplierCode cannot be null");
    }
    if (supplierName == null)
    {
      throw new IllegalArgumentException("supplierName cannot be null");
    }
    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    if (blockSize != 0)
    {
      try
      {
        // Unlike the search-type methods, this populate call cannot reject its input, so only
        // database or mapping failures reach the catch blocks.
        Object[] params = populateSearchByCodeOrguAndDescStatement(transactionContext,
                                                                   supplierOrguLinkId,
                                                                   supplierCode,
                                                                   supplierName);

        list = jdbctemplate.query(getSearchByCodeOrguAndDescStatement(),
                                  params,
                                  getArgumentTypes(params),
                                  createRowMapper());

        recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
      }
      catch (PersistenceException pe)
      {
        throw pe;
      }
      catch (Exception sqle)
      {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    return recordBlock;
  }

  public String getSearchByCodeOrguAndDescStatement()
  {
    // The parentheses around the OR keep the ORGU_ID test applying to both alternatives. Without
    // them, a name match from any organisation unit would also be returned.
    String s = "SELECT s.SUPP_ID,s.SUPP_CODE,s.SUPP_NAME,s.PERS_ID,s.SUPP_VALC_TYPE_ID,s.SUPP_PARENT_ID,s.SUPP_TAX_REG_NO,s.GEOR_ID,s.SUPP_CREATED,s.SUPP_DEF_LEGT_ID,s.SUPP_DEF_BUYER_ID,s.SUPP_SHORTNAME,s.SUPP_LAST_REVIEW,s.SUPP_REVIEW_INT,s.SUPP_MODIFIED,s.SUPP_ALT_CODE,s.LCOUNT,s.ORGU_ID_LOC_CREATE,sol.SOL_ID,sol.VALC_ID_SOL_STATUS,sol.VALC_ID_SUPPLY,sol.SOL_LEAD_TIME,sol.SOL_POLICY_STK,sol.SOL_MIN_ORD_VAL,sol.SOL_CRED_LIMIT,sol.VALC_ID_PAY_METHOD,sol.SOL_CREATED,sol.SOL_AMENDED,sol.SETT_ID FROM SUPPLIER s, SUPP_ORGU_LINK sol  WHERE sol.SUPP_ID = s.SUPP_ID  AND sol.ORGU_ID = ?  AND (UPPER(s.SUPP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50)))  OR UPPER(s.SUPP_NAME) LIKE UPPER(CAST(? AS VARCHAR(255))))  ORDER BY s.SUPP_CODE ASC";
    return s;
  }
  public Object[] populateSearchByCodeOrguAndDescStatement(ITransactionContext transactionContext,
                                                           PrimaryKey supplierOrguLinkId,
                                                           String supplierCode,
                                                           String supplierName) throws SQLException,
    UnsupportedMethodException, PersistenceException
  {
    // Three values in placeholder order: the organisation unit id, the code pattern, then the name
    // pattern.
    Object[] params = new Object[3];
    int i = 0;
    params[i++] = supplierOrguLinkId == null ? null : ((SimplePrimaryKey)supplierOrguLinkId).getId();
    params[i++] = supplierCode;
    params[i++] = supplierName;
    return params;
  }

  /**
   * Uses the same SQL, null parameters and paging rules as fetchAllSuppliers, under another name.
   */
  public RecordBlock fetchSuppliersNoOrgu(ITransactionContext transactionContext,
                                          int start,
                                          int blockSize) throws PersistenceException
  {
    if (start < 1)
    {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    if (blockSize != 0)
    {
      try
      {
        Object[] params = populateFetchSuppliersNoOrguStatement(transactionContext);

        list = jdbctemplate.query(getFetchSuppliersNoOrguStatement(),
                                  params,
                                  getArgumentTypes(params),
                                  createRowMapper());

        recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
      }
      catch (PersistenceException pe)
      {
        throw pe;
      }
      catch (Exception sqle)
      {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    return recordBlock;
  }

  public String getFetchSuppliersNoOrguStatement()
  {
    // This text is identical to getFetchAllSuppliersStatement, so the two methods return the same
    // rows.
    String s = "SELECT s.SUPP_ID,s.SUPP_CODE,s.SUPP_NAME,s.PERS_ID,s.SUPP_VALC_TYPE_ID,s.SUPP_PARENT_ID,s.SUPP_TAX_REG_NO,s.GEOR_ID,s.SUPP_CREATED,s.SUPP_DEF_LEGT_ID,s.SUPP_DEF_BUYER_ID,s.SUPP_SHORTNAME,s.SUPP_LAST_REVIEW,s.SUPP_REVIEW_INT,s.SUPP_MODIFIED,s.SUPP_ALT_CODE,s.LCOUNT,s.ORGU_ID_LOC_CREATE,sol.SOL_ID,sol.VALC_ID_SOL_STATUS,sol.VALC_ID_SUPPLY,sol.SOL_LEAD_TIME,sol.SOL_POLICY_STK,sol.SOL_MIN_ORD_VAL,sol.SOL_CRED_LIMIT,sol.VALC_ID_PAY_METHOD,sol.SOL_CREATED,sol.SOL_AMENDED,sol.SETT_ID FROM SUPPLIER s, SUPP_ORGU_LINK sol  WHERE sol.SUPP_ID = s.SUPP_ID ";
    return s;
  }
  public Object[] populateFetchSuppliersNoOrguStatement(ITransactionContext transactionContext) throws SQLException,
    UnsupportedMethodException, PersistenceException
  {
    Object[] params = null;
    return params;
  }
  /**
   * An exact lookup by code across all organisation units. Unlike the other code lookups, this
   * statement compares s.SUPP_CODE = ? without UPPER, so the match follows the database's own
   * collation for that column.
   */
  public SupplierDTO fetchBySupplierCodeNoOrgu(ITransactionContext transactionContext,
                                               String supplierCode) throws PersistenceException
  {
    if (supplierCode == null)
    {
      throw new IllegalArgumentException("supplierCode cannot be null");
    }
    SupplierDTO dto = null;
    try
    {
      Object[] params = populateFetchBySupplierCodeNoOrguStatement(transactionContext, supplierCode);
      // With no unit filter, one supplier with several links yields several rows, and only the
      // first is returned.
      List list = jdbctemplate.query(getFetchBySupplierCodeNoOrguStatement(),
                                     params,
                                     getArgumentTypes(params),
                                     createRowMapper());

      if (list.size() > 0)
      {
        dto = (SupplierDTO)list.iterator().next();
      }
      return dto;
    }
    catch (PersistenceException pe)
    {
      throw pe;
    }
    catch (Exception sqle)
    {
      log.error("Caught Exception", sqle);
      throw new PersistenceException("Caught exception", sqle);
    }
  }

  public String getFetchBySupplierCodeNoOrguStatement()
  {
    // Plain equality with no CAST, UPPER or ORDER BY, and the only placeholder is the code.
    String s = "SELECT s.SUPP_ID,s.SUPP_CODE,s.SUPP_NAME,s.PERS_ID,s.SUPP_VALC_TYPE_ID,s.SUPP_PARENT_ID,s.SUPP_TAX_REG_NO,s.GEOR_ID,s.SUPP_CREATED,s.SUPP_DEF_LEGT_ID,s.SUPP_DEF_BUYER_ID,s.SUPP_SHORTNAME,s.SUPP_LAST_REVIEW,s.SUPP_REVIEW_INT,s.SUPP_MODIFIED,s.SUPP_ALT_CODE,s.LCOUNT,s.ORGU_ID_LOC_CREATE,sol.SOL_ID,sol.VALC_ID_SOL_STATUS,sol.VALC_ID_SUPPLY,sol.SOL_LEAD_TIME,sol.SOL_POLICY_STK,sol.SOL_MIN_ORD_VAL,sol.SOL_CRED_LIMIT,sol.VALC_ID_PAY_METHOD,sol.SOL_CREATED,sol.SOL_AMENDED,sol.SETT_ID FROM SUPPLIER s, SUPP_ORGU_LINK sol  WHERE sol.SUPP_ID = s.SUPP_ID  AND s.SUPP_CODE = ?";
    return s;
  }
  public Object[] populateFetchBySupplierCodeNoOrguStatement(ITransactionContext transactionContext,
                                                             String supplierCode) throws SQLException,
    UnsupportedMethodException, PersistenceException
  {
    Object[] params = new Object[1];
    int i = 0;
    params[i++] = supplierCode;
    return params;
  }
  /**
   * Runs a paged LIKE search on code across all organisation units, with the same 0 to 3 search
   * types as searchBySupplierCode.
   */
  public RecordBlock searchBySupplierCodeNoOrgu(ITransactionContext transactionContext,
                                                String supplierCode,
                                                int supplierCodeSearchType,
                                                int start,
                                                int blockSize) throws PersistenceException
  {
    if (start < 1)
    {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    if (supplierCode == null)
    {
      throw new IllegalArgumentException("supplierCode cannot be null");
    }
    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    if (blockSize != 0)
    {
      try
      {
        Object[] params = populateSearchBySupplierCodeNoOrguStatement(transactionContext,
                                                                      supplierCode,
                                                                      supplierCodeSearchType);

        list = jdbctemplate.query(getSearchBySupplierCodeNoOrguStatement(),
                                  params,
                                  getArgumentTypes(params),
                                  createRowMapper());

        recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
      }
      catch (PersistenceException pe)
      {
        throw pe;
      }
      catch (Exception sqle)
      {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    return recordBlock;
  }

  public String getSearchBySupplierCodeNoOrguStatement()
  {
    // The same case-insensitive LIKE and VARCHAR(50) cast as the unit-scoped search, without the
    // ORGU_ID filter, ordered by code.
    String s = "SELECT s.SUPP_ID,s.SUPP_CODE,s.SUPP_NAME,s.PERS_ID,s.SUPP_VALC_TYPE_ID,s.SUPP_PARENT_ID,s.SUPP_TAX_REG_NO,s.GEOR_ID,s.SUPP_CREATED,s.SUPP_DEF_LEGT_ID,s.SUPP_DEF_BUYER_ID,s.SUPP_SHORTNAME,s.SUPP_LAST_REVIEW,s.SUPP_REVIEW_INT,s.SUPP_MODIFIED,s.SUPP_ALT_CODE,s.LCOUNT,s.ORGU_ID_LOC_CREATE,sol.SOL_ID,sol.VALC_ID_SOL_STATUS,sol.VALC_ID_SUPPLY,sol.SOL_LEAD_TIME,sol.SOL_POLICY_STK,sol.SOL_MIN_ORD_VAL,sol.SOL_CRED_LIMIT,sol.VALC_ID_PAY_METHOD,sol.SOL_CREATED,sol.SOL_AMENDED,sol.SETT_ID FROM SUPPLIER s, SUPP_ORGU_LINK sol  WHERE sol.SUPP_ID = s.SUPP_ID  AND (UPPER(s.SUPP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50)))) ORDER BY s.SUPP_CODE ASC";
    return s;
  }
  public Object[] populateSearchBySupplierCodeNoOrguStatement(ITransactionContext transactionContext,
                                                              String supplierCode,
                                                              int supplierCodeSearchType) throws SQLException,
    UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
  {
    // A single value: the shaped code pattern.
    Object[] params = new Object[1];
    int i = 0;
    // The same wildcard rules as the unit-scoped search. For example, type 1 with X turns the
    // parameter into X%.
    switch (supplierCodeSearchType)
    {
      case 0:
        break;
      case 1:
        supplierCode = supplierCode + "%";
        break;
      case 2:
        supplierCode = "%" + supplierCode;
        break;
      case 3:
        supplierCode = "%" + supplierCode + "%";
        break;
      default:
        throw new UnknownSearchTypeException("Unknown search type: supplierCodeSearchType="
                                             + supplierCodeSearchType);
    }
    params[i++] = supplierCode;
    return params;
  }

  /**
   * Takes two independent search types: codeSearchType shapes the code pattern and nameSearchType
   * the name pattern, each using the same 0 to 3 rules. A row is returned when either pattern
   * matches.
   */
  public RecordBlock searchByCodeOrName(ITransactionContext transactionContext,
                                        String supplierCode,
                                        int codeSearchType,
                                        String supplierName,
                                        int nameSearchType,
                                        int start,
                                        int blockSize) throws PersistenceException
  {
    if (start < 1)
    {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    if (supplierCode == null)
    {
      throw new IllegalArgumentException("supplierCode cannot be null");
    }
    if (supplierName == null)
    {
      throw new IllegalArgumentException("supplierName cannot be null");
    }
    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    if (blockSize != 0)
    {
      try
      {
        // Both search types are checked while the parameters are built, so an invalid value stops
        // the call before any SQL runs.
        Object[] params = populateSearchByCodeOrNameStatement(transactionContext,
                                                              supplierCode,
                                                              codeSearchType,
                                                              supplierName,
                                                              nameSearchType);

        list = jdbctemplate.query(getSearchByCodeOrNameStatement(),
                                  params,
                                  getArgumentTypes(params),
                                  createRowMapper());

        recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
      }
      catch (PersistenceException pe)
      {
        throw pe;
      }
      catch (Exception sqle)
      {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    return recordBlock;
  }

  public String getSearchByCodeOrNameStatement()
  {
    // The code is cast to VARCHAR(50) and the name to VARCHAR(255), each compared in upper case,
    // across all organisation units.
    String s = "SELECT s.SUPP_ID,s.SUPP_CODE,s.SUPP_NAME,s.PERS_ID,s.SUPP_VALC_TYPE_ID,s.SUPP_PARENT_ID,s.SUPP_TAX_REG_NO,s.GEOR_ID,s.SUPP_CREATED,s.SUPP_DEF_LEGT_ID,s.SUPP_DEF_BUYER_ID,s.SUPP_SHORTNAME,s.SUPP_LAST_REVIEW,s.SUPP_REVIEW_INT,s.SUPP_MODIFIED,s.SUPP_ALT_CODE,s.LCOUNT,s.ORGU_ID_LOC_CREATE,sol.SOL_ID,sol.VALC_ID_SOL_STATUS,sol.VALC_ID_SUPPLY,sol.SOL_LEAD_TIME,sol.SOL_POLICY_STK,sol.SOL_MIN_ORD_VAL,sol.SOL_CRED_LIMIT,sol.VALC_ID_PAY_METHOD,sol.SOL_CREATED,sol.SOL_AMENDED,sol.SETT_ID FROM SUPPLIER s, SUPP_ORGU_LINK sol  WHERE sol.SUPP_ID = s.SUPP_ID  AND (UPPER(s.SUPP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(s.SUPP_NAME) LIKE UPPER(CAST(? AS VARCHAR(255)))) ORDER BY s.SUPP_CODE ASC";
    return s;
  }
  public Object[] populateSearchByCodeOrNameStatement(ITransactionContext transactionContext,
                                                      String supplierCode,
                                                      int codeSearchType,
                                                      String supplierName,
                                                      int nameSearchType) throws SQLException,
    UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
  {
    // Parameter order must follow the placeholders: code first, then name.
    Object[] params = new Object[2];
    int i = 0;
    // For code AB with type 3 and name Acme with type 1, the parameters become %AB% and Acme%.
    switch (codeSearchType)
    {
      case 0:
        break;
      case 1:
        supplierCode = supplierCode + "%";
        break;
      case 2:
        supplierCode = "%" + supplierCode;
        break;
      case 3:
        supplierCode = "%" + supplierCode + "%";
        break;
      default:
        // The code switch runs first, so when both types are invalid, the codeSearchType error is
        // the one reported.
        throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
    }
    params[i++] = supplierCode;
    // The name gets its own wildcard choice, independent of the code's.
    switch (nameSearchType)
    {
      case 0:
        break;
      case 1:
        supplierName = supplierName + "%";
        break;
      case 2:
        supplierName = "%" + supplierName;
        break;
      case 3:
        supplierName = "%" + supplierName + "%";
        break;
      default:
        throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
    }
    params[i++] = supplierName;
    return params;
  }

  /**
   * Adds a required link status filter to searchByCodeOrName. supplierStatus must be non-null and
   * its id is matched against sol.VALC_ID_SOL_STATUS.
   */
  public RecordBlock searchByCodeOrNameAndStatus(ITransactionContext transactionContext,
                                                 String supplierCode,
                                                 int codeSearchType,
                                                 String supplierName,
                                                 int nameSearchType,
                                                 PrimaryKey supplierStatus,
                                                 int start,
                                                 int blockSize) throws PersistenceException
  {
    if (start < 1)
    {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    if (supplierCode == null)
    {
      throw new IllegalArgumentException("supplierCode cannot be null");
    }
    if (supplierName == null)
    {
      throw new IllegalArgumentException("supplierName cannot be null");
    }
    // Rejected before the try block, like the other null arguments, so the
    // IllegalArgumentException is not wrapped.
    if (supplierStatus == null)
    {
      throw new IllegalArgumentException("supplierStatus cannot be null");
    }
    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    if (blockSize != 0)
    {
      try
      {
        // The status key goes in last so that it lands on the final placeholder.
        Object[] params = populateSearchByCodeOrNameAndStatusStatement(transactionContext,
                                                                       supplierCode,
                                                                       codeSearchType,
                                                                       supplierName,
                                                                       nameSearchType,
                                                                       supplierStatus);

        list = jdbctemplate.query(getSearchByCodeOrNameAndStatusStatement(),
                                  params,
                                  getArgumentTypes(params),
                                  createRowMapper());

        recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
      }
      catch (PersistenceException pe)
      {
        throw pe;
      }
      catch (Exception sqle)
      {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    return recordBlock;
  }

  public String getSearchByCodeOrNameAndStatusStatement()
  {
    // The status test sits outside the parenthesised OR, so it applies to code matches and name
    // matches alike.
    String s = "SELECT s.SUPP_ID,s.SUPP_CODE,s.SUPP_NAME,s.PERS_ID,s.SUPP_VALC_TYPE_ID,s.SUPP_PARENT_ID,s.SUPP_TAX_REG_NO,s.GEOR_ID,s.SUPP_CREATED,s.SUPP_DEF_LEGT_ID,s.SUPP_DEF_BUYER_ID,s.SUPP_SHORTNAME,s.SUPP_LAST_REVIEW,s.SUPP_REVIEW_INT,s.SUPP_MODIFIED,s.SUPP_ALT_CODE,s.LCOUNT,s.ORGU_ID_LOC_CREATE,sol.SOL_ID,sol.VALC_ID_SOL_STATUS,sol.VALC_ID_SUPPLY,sol.SOL_LEAD_TIME,sol.SOL_POLICY_STK,sol.SOL_MIN_ORD_VAL,sol.SOL_CRED_LIMIT,sol.VALC_ID_PAY_METHOD,sol.SOL_CREATED,sol.SOL_AMENDED,sol.SETT_ID FROM SUPPLIER s, SUPP_ORGU_LINK sol  WHERE sol.SUPP_ID = s.SUPP_ID  AND (UPPER(s.SUPP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(s.SUPP_NAME) LIKE UPPER(CAST(? AS VARCHAR(255)))) AND sol.VALC_ID_SOL_STATUS = ?  ORDER BY s.SUPP_CODE ASC";
    return s;
  }
  public Object[] populateSearchByCodeOrNameAndStatusStatement(ITransactionContext transactionContext,
                                                               String supplierCode,
                                                               int codeSearchType,
                                                               String supplierName,
                                                               int nameSearchType,
                                                               PrimaryKey supplierStatus) throws SQLException,
    UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
  {
    // Three values: the code pattern, the name pattern, then the status id.
    Object[] params = new Object[3];
    int i = 0;
    switch (codeSearchType)
    {
      case 0:
        break;
      case 1:
        supplierCode = supplierCode + "%";
        break;
      case 2:
        supplierCode = "%" + supplierCode;
        break;
      case 3:
        supplierCode = "%" + supplierCode + "%";
        break;
      default:
        throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
    }
    params[i++] = supplierCode;
    switch (nameSearchType)
    {
      case 0:
        break;
      case 1:
        supplierName = supplierName + "%";
        break;
      case 2:
        supplierName = "%" + supplierName;
        break;
      case 3:
        supplierName = "%" + supplierName + "%";
        break;
      default:
        throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
    }
    params[i++] = supplierName;
    // The status id fills the third placeholder. The null branch is not reachable from the calling
    // method.
    params[i++] = supplierStatus == null ? null : ((SimplePrimaryKey)supplierStatus).getId();
    return params;
  }

  /**
   * Filters on a VALIDATION_CODE.VALC_CONST value reached through the link's supply type, rather
   * than on a type id. The constant is a plain BigDecimal, not a key, and is bound as given.
   */
  public RecordBlock searchByCodeOrNameAndTypeConst(ITransactionContext transactionContext,
                                                    String supplierCode,
                                                    int codeSearchType,
                                                    String supplierName,
                                                    int nameSearchType,
                                                    BigDecimal supplierTypeValCodeConst,
                                                    int start,
                                                    int blockSize) throws PersistenceException
  {
    if (start < 1)
    {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    if (supplierCode == null)
    {
      throw new IllegalArgumentException("supplierCode cannot be null");
    }
    if (supplierName == null)
    {
      throw new IllegalArgumentException("supplierName cannot be null");
    }
    // A null constant is rejected here; in SQL it would match no row anyway.
    if (supplierTypeValCodeConst == null)
    {
      throw new IllegalArgumentException("supplierTypeValCodeConst cannot be null");
    }
    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    if (blockSize != 0)
    {
      try
      {
        // Wildcards for code and name are chosen as in searchByCodeOrName.
        Object[] params = populateSearchByCodeOrNameAndTypeConstStatement(transactionContext,
                                                                          supplierCode,
                                                                          codeSearchType,
                                                                          supplierName,
                                                                          nameSearchType,
                                                                          supplierTypeValCodeConst);

        list = jdbctemplate.query(getSearchByCodeOrNameAndTypeConstStatement(),
                                  params,
                                  getArgumentTypes(params),
                                  createRowMapper());

        recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
      }
      catch (PersistenceException pe)
      {
        throw pe;
      }
      catch (Exception sqle)
      {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    return recordBlock;
  }

  public String getSearchByCodeOrNameAndTypeConstStatement()
  {
    // Uses explicit INNER JOINs and puts the code, name and constant filters in the ON clause of
    // the second join. For inner joins this keeps the same rows a WHERE clause would, and the
    // parentheses still group only the OR.
    String s = "SELECT s.SUPP_ID,s.SUPP_CODE,s.SUPP_NAME,s.PERS_ID,s.SUPP_VALC_TYPE_ID,s.SUPP_PARENT_ID,s.SUPP_TAX_REG_NO,s.GEOR_ID,s.SUPP_CREATED,s.SUPP_DEF_LEGT_ID,s.SUPP_DEF_BUYER_ID,s.SUPP_SHORTNAME,s.SUPP_LAST_REVIEW,s.SUPP_REVIEW_INT,s.SUPP_MODIFIED,s.SUPP_ALT_CODE,s.LCOUNT,s.ORGU_ID_LOC_CREATE,sol.SOL_ID,sol.VALC_ID_SOL_STATUS,sol.VALC_ID_SUPPLY,sol.SOL_LEAD_TIME,sol.SOL_POLICY_STK,sol.SOL_MIN_ORD_VAL,sol.SOL_CRED_LIMIT,sol.VALC_ID_PAY_METHOD,sol.SOL_CREATED,sol.SOL_AMENDED,sol.SETT_ID FROM SUPPLIER s INNER JOIN SUPP_ORGU_LINK sol ON s.SUPP_ID = sol.SUPP_ID INNER JOIN VALIDATION_CODE vc ON sol.VALC_ID_SUPPLY = vc.VALC_ID AND (UPPER(s.SUPP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(s.SUPP_NAME) LIKE UPPER(CAST(? AS VARCHAR(255)))) AND vc.VALC_CONST = ? ORDER BY s.SUPP_CODE ASC";
    return s;
  }
  public Object[] populateSearchByCodeOrNameAndTypeConstStatement(ITransactionContext transactionContext,
                                                                  String supplierCode,
                                                                  int codeSearchType,
                                                                  String supplierName,
                                                                  int nameSearchType,
                                                                  BigDecimal supplierTypeValCodeConst) throws SQLException,
    UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
  {
    // Three values in placeholder order: the code pattern, the name pattern, then the VALC_CONST
    // value.
    Object[] params = new Object[3];
    int i = 0;
    switch (codeSearchType)
    {
      case 0:
        break;
      case 1:
        supplierCode = supplierCode + "%";
        break;
      case 2:
        supplierCode = "%" + supplierCode;
        break;
      case 3:
        supplierCode = "%" + supplierCode + "%";
        break;
      default:
        throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
    }
    params[i++] = supplierCode;
    switch (nameSearchType)
    {
      case 0:
        break;
      case 1:
        supplierName = supplierName + "%";
        break;
      case 2:
        supplierName = "%" + supplierName;
        break;
      case 3:
        supplierName = "%" + supplierName + "%";
        break;
      default:
        throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
    }
    params[i++] = supplierName;
    // The constant is bound directly, without key conversion or minimiseScale.
    params[i++] = supplierTypeValCodeConst;
    return params;
  }

  /**
   * Combines the code-or-name search with both a supply type and a link status, and requires all
   * four of those arguments to be non-null.
   */
  public RecordBlock searchByCodeOrNameAndStatusAndType(ITransactionContext transactionContext,
                                                        String supplierCode,
                                                        int codeSearchType,
                                                        String supplierName,
                                                        int nameSearchType,
                                                        PrimaryKey supplierType,
                                                        PrimaryKey supplierStatus,
                                                        int start,
                                                        int blockSize) throws PersistenceException
  {
    if (start < 1)
    {
      throw new InvalidStartRecordException("start must be at least 1");
    }
    if (supplierCode == null)
    {
      throw new IllegalArgumentException("supplierCode cannot be null");
    }
    if (supplierName == null)
    {
      throw new IllegalArgumentException("supplierName cannot be null");
    }
    // Each null argument is checked separately, so the exception message names the first missing
    // one in this order.
    if (supplierType == null)
    {
      throw new IllegalArgumentException("supplierType cannot be null");
    }
    if (supplierStatus == null)
    {
      throw new IllegalArgumentException("supplierStatus cannot be null");
    }
    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    if (blockSize != 0)
    {
      try
      {
        // Both keys are passed on to be reduced to their ids in the populate method.
        Object[] params = populateSearchByCodeOrNameAndStatusAndTypeStatement(transactionContext,
                                                                              supplierCode,
                                                                              codeSearchType,
                                                                              supplierName,
                                                                              nameSearchType,
                                                                              supplierType,
                                                                              supplierStatus);

        list = jdbctemplate.query(getSearchByCodeOrNameAndStatusAndTypeStatement(),
                                  params,
                                  getArgumentTypes(params),
                                  createRowMapper());

        recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
      }
      catch (PersistenceException pe)
      {
        throw pe;
      }
      catch (Exception sqle)
      {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    return recordBlock;
  }

  public String getSearchByCodeOrNameAndStatusAndTypeStatement()
  {
    // Type and status are each ANDed outside the parenthesised OR, so both apply to every match.
    String s = "SELECT s.SUPP_ID,s.SUPP_CODE,s.SUPP_NAME,s.PERS_ID,s.SUPP_VALC_TYPE_ID,s.SUPP_PARENT_ID,s.SUPP_TAX_REG_NO,s.GEOR_ID,s.SUPP_CREATED,s.SUPP_DEF_LEGT_ID,s.SUPP_DEF_BUYER_ID,s.SUPP_SHORTNAME,s.SUPP_LAST_REVIEW,s.SUPP_REVIEW_INT,s.SUPP_MODIFIED,s.SUPP_ALT_CODE,s.LCOUNT,s.ORGU_ID_LOC_CREATE,sol.SOL_ID,sol.VALC_ID_SOL_STATUS,sol.VALC_ID_SUPPLY,sol.SOL_LEAD_TIME,sol.SOL_POLICY_STK,sol.SOL_MIN_ORD_VAL,sol.SOL_CRED_LIMIT,sol.VALC_ID_PAY_METHOD,sol.SOL_CREATED,sol.SOL_AMENDED,sol.SETT_ID FROM SUPPLIER s, SUPP_ORGU_LINK sol  WHERE sol.SUPP_ID = s.SUPP_ID  AND (UPPER(s.SUPP_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(s.SUPP_NAME) LIKE UPPER(CAST(? AS VARCHAR(255)))) AND sol.VALC_ID_SUPPLY = ?  AND sol.VALC_ID_SOL_STATUS = ?  ORDER BY s.SUPP_CODE ASC";
    return s;
  }
  public Object[] populateSearchByCodeOrNameAndStatusAndTypeStatement(ITransactionContext transactionContext,
                                                                      String supplierCode,
                                                                      int codeSearchType,
                                                                      String supplierName,
                                                                      int nameSearchType,
                                                                      PrimaryKey supplierType,
                                                                      PrimaryKey supplierStatus) throws SQLException,
    UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
  {
    // Four values in placeholder order: code pattern, name pattern, supply type id, then status
    // id.
    Object[] params = new Object[4];
    int i = 0;
    switch (codeSearchType)
    {
      case 0:
        break;
      case 1:
        supplierCode = supplierCode + "%";
        break;
      case 2:
        supplierCode = "%" + supplierCode;
        break;
      case 3:
        supplierCode = "%" + supplierCode + "%";
        break;
      default:
        throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);
    }
    params[i++] = supplierCode;
    switch (nameSearchType)
    {
      case 0:
        break;
      case 1:
        supplierName = supplierName + "%";
        break;
      case 2:
        supplierName = "%" + supplierName;
        break;
      case 3:
        supplierName = "%" + supplierName + "%";
        break;
      default:
        throw new UnknownSearchTypeException("Unknown search type: nameSearchType=" + nameSearchType);
    }
    params[i++] = supplierName;
    // Type comes before status, matching VALC_ID_SUPPLY before VALC_ID_SOL_STATUS in the SQL.
    // Swapping them would bind each id to the other column.
    params[i++] = supplierType == null ? null : ((SimplePrimaryKey)supplierType).getId();
    params[i++] = supplierStatus == null ? null : ((SimplePrimaryKey)supplierStatus).getId();
    return params;
  }

  /**
   * Delegates entirely to the inherited fetchByPrimaryKeyImpl; this method does not check the key
   * for null.
   */
  public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext,
                                             PrimaryKey primaryKey) throws PersistenceException
  {
    return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
  }

  public String getFetchByPrimaryKeyStatement()
  {
    // The key is compared with sol.SUPP_ID, which the join already ties to s.SUPP_ID, so it
    // selects by supplier id. A supplier with several link rows yields several rows for one key,
    // and one with no link row yields none.
    String s = "SELECT s.SUPP_ID,s.SUPP_CODE,s.SUPP_NAME,s.PERS_ID,s.SUPP_VALC_TYPE_ID,s.SUPP_PARENT_ID,s.SUPP_TAX_REG_NO,s.GEOR_ID,s.SUPP_CREATED,s.SUPP_DEF_LEGT_ID,s.SUPP_DEF_BUYER_ID,s.SUPP_SHORTNAME,s.SUPP_LAST_REVIEW,s.SUPP_REVIEW_INT,s.SUPP_MODIFIED,s.SUPP_ALT_CODE,s.LCOUNT,s.ORGU_ID_LOC_CREATE,sol.SOL_ID,sol.VALC_ID_SOL_STATUS,sol.VALC_ID_SUPPLY,sol.SOL_LEAD_TIME,sol.SOL_POLICY_STK,sol.SOL_MIN_ORD_VAL,sol.SOL_CRED_LIMIT,sol.VALC_ID_PAY_METHOD,sol.SOL_CREATED,sol.SOL_AMENDED,sol.SETT_ID FROM SUPPLIER s, SUPP_ORGU_LINK sol  WHERE sol.SUPP_ID = s.SUPP_ID  AND sol.SUPP_ID = ?";
    return s;
  }
  public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext,
                                                     PrimaryKey primaryKey) throws SQLException,
    UnsupportedMethodException, PersistenceException
  {
    Object[] params = new Object[1];
    int i = 0;
    // The supplier id is the only parameter.
    params[i++] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();
    return params;
  }
  
  /** Fetches the details of the preferred supplier for the given product */

  public SupplierDTO fetchPrefSuppByProdId(ITransactionContext transactionContext,
                                           PrimaryKey prodId) throws PersistenceException
  {
    // prodId is not null-checked. A null key binds SQL NULL, p.PROD_ID = NULL matches nothing, and
    // the method returns null. When more than one link is flagged preferred, only the first row is
    // used.
    SupplierDTO dto = null;
    try
    {
      // The populate call turns the product key into its id, or into null.
      Object[] params = populateFetchPrefSuppByProdIdStatement(transactionContext, prodId);
      List list = jdbctemplate.query(getFetchPrefSuppByProdIdStatement(),
                                     params,
                                     getArgumentTypes(params),
                                     createRowMapper());

      // An empty list means no preferred link was found, and null is returned.
      if (list.size() > 0)
      {
        dto = (SupplierDTO)list.iterator().next();
      }
      return dto;
    }
    catch (PersistenceException pe)
    {
      throw pe;
    }
    catch (Exception sqle)
    {
      log.error("Caught Exception", sqle);
      throw new PersistenceException("Caught exception", sqle);
    }
  }

  public String getFetchPrefSuppByProdIdStatement()
  {
    // Chains supplier to link, link to SOL_PROD_LINK, and that to PRODUCT, keeping only product
    // links whose SOPL_PREFER_BUY is 1.
    String s = "SELECT s.SUPP_ID,s.SUPP_CODE,s.SUPP_NAME,s.PERS_ID,s.SUPP_VALC_TYPE_ID,s.SUPP_PARENT_ID,s.SUPP_TAX_REG_NO,s.GEOR_ID,s.SUPP_CREATED,s.SUPP_DEF_LEGT_ID,s.SUPP_DEF_BUYER_ID,s.SUPP_SHORTNAME,s.SUPP_LAST_REVIEW,s.SUPP_REVIEW_INT,s.SUPP_MODIFIED,s.SUPP_ALT_CODE,s.LCOUNT,s.ORGU_ID_LOC_CREATE,sol.SOL_ID,sol.VALC_ID_SOL_STATUS,sol.VALC_ID_SUPPLY,sol.SOL_LEAD_TIME,sol.SOL_POLICY_STK,sol.SOL_MIN_ORD_VAL,sol.SOL_CRED_LIMIT,sol.VALC_ID_PAY_METHOD,sol.SOL_CREATED,sol.SOL_AMENDED,sol.SETT_ID FROM SUPPLIER s INNER JOIN SUPP_ORGU_LINK sol ON sol.SUPP_ID = s.SUPP_ID INNER JOIN SOL_PROD_LINK spl ON sol.SOL_ID = spl.SOL_ID INNER JOIN PRODUCT p ON spl.PROD_ID = p.PROD_ID WHERE spl.SOPL_PREFER_BUY = 1 AND p.PROD_ID = ?";
    return s;
  }
  public Object[] populateFetchPrefSuppByProdIdStatement(ITransactionContext transactionContext,
                                                         PrimaryKey prodId) throws SQLException,
    UnsupportedMethodException, PersistenceException
  {
    Object[] params = new Object[1];
    int i = 0;
    // The product id is the only placeholder value.
    params[i++] = prodId == null ? null : ((SimplePrimaryKey)prodId).getId();
    return params;
  }
  /**
   * Inserts a row through the inherited createImpl using statement number 1. The statement, key
   * and populate methods below handle only that number.
   */
  public PersistenceEntity create(ITransactionContext transactionContext,
                                  PersistenceEntity dto) throws PersistenceException
  {
   // The DTO returned by createImpl replaces the argument and is handed back to the caller.
   dto = createImpl(transactionContext, dto, 1);
    return dto;
  }
  public String getCreateStatement(int statementNumber)
  {
    switch (statementNumber)
    {
      case 1:
        // Fourteen columns and fourteen placeholders, and the order here must match
        // populateCreateStatement. Only SUPPLIER is written: buyer, short name, last review,
        // review interval and every SUPP_ORGU_LINK field are left out of the insert.
        String s = "INSERT INTO SUPPLIER ( SUPP_ID,SUPP_CODE,SUPP_NAME,PERS_ID,SUPP_VALC_TYPE_ID,SUPP_PARENT_ID,SUPP_TAX_REG_NO,GEOR_ID,SUPP_CREATED,SUPP_DEF_LEGT_ID,SUPP_MODIFIED,SUPP_ALT_CODE,LCOUNT,ORGU_ID_LOC_CREATE)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        return s;
      default:
        // An unknown number throws Error rather than an Exception, so catch (Exception) blocks do
        // not catch it.
        throw new Error("Invalid statement number");
    }
  }
  protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext,
                                           PersistenceEntity dto,
                                           int statementNumber) throws PersistenceException
  {
    // Only statement 1 receives a key; any other number fails with PersistenceException.
    switch (statementNumber)
    {
      case 1:
        ((SupplierDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
        // Returns right after the key is set, so the default branch is reached only for unknown
        // numbers.
        return;
      default:
        throw new PersistenceException("Invalid statement number");
    }
  }
  protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext,
                                     PersistenceEntity dto,
                                     int statementNumber) throws PersistenceException
  {
    switch (statementNumber)
    {
      case 1:
        // New supplier ids come from the database sequence SUPPLIER_SEQ, through the inherited
        // getNextDatabaseId.
        return getNextDatabaseId(transactionContext, "SUPPLIER_SEQ");
      default:
        throw new PersistenceException("Invalid statement number");
    }
  }
  public Object[] populateCreateStatement(ITransactionContext transactionContext,
                                          PersistenceEntity dto,
                                          int statementNumber) throws SQLException,
    UnsupportedMethodException, PersistenceException, PersistenceException
  {
    // params stays null only on the path that throws, so a non-null array is always returned.
    Object[] params = null;
    switch (statementNumber)
    {
      case 1:
        // Fourteen slots, one for each insert placeholder.
        params = new Object[14];
        SupplierDTO supplierDTO = (SupplierDTO)dto;
        int i = 0;
        // The row version is set to zero on the DTO before binding, so a new row starts with
        // LCOUNT 0 whatever the caller set. Later updates and deletes expect that value.
        supplierDTO.setLCount(Constants.ZERO);
        // The key set earlier through populateDTOWithPrimaryKey goes into SUPP_ID.
        params[i++] = supplierDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)supplierDTO.getPrimaryKey())
                                                                                                 .getId();
        params[i++] = supplierDTO.getSupplierCode();
        params[i++] = supplierDTO.getSupplierName();
        params[i++] = supplierDTO.getPersonId();
        params[i++] = supplierDTO.getSupplierType();
        params[i++] = supplierDTO.getParentId();
        params[i++] = supplierDTO.getTaxRegistrationNumber();
        params[i++] = supplierDTO.getGeogRegion();
        // Dates are converted with PersistenceDates.databaseDate. Position 9 carries the created
        // date and position 11 the amended date, bound to SUPP_CREATED and SUPP_MODIFIED.
        params[i++] = PersistenceDates.databaseDate(supplierDTO.getCreatedDate());
        params[i++] = supplierDTO.getCurrencyId();
        params[i++] = PersistenceDates.databaseDate(supplierDTO.getAmendedDate());
        params[i++] = supplierDTO.getAlternateCode();
        params[i++] = supplierDTO.getLCount();
        params[i++] = supplierDTO.getOrguIdLocCreate();
        // setPersisted runs here, while the parameters are being built and before the statement is
        // executed.
        dto.setPersisted();
        return params;
      default:
        throw new PersistenceException("Invalid statement number");
    }
  }
  /**
   * Writes the SUPPLIER row through the inherited updateImpl using statement number 1.
   */
  public PersistenceEntity update(ITransactionContext transactionContext,
                                  PersistenceEntity dto) throws PersistenceException
  {
    // The DTO returned by updateImpl replaces the argument and is what the caller receives.
    dto = updateImpl(transactionContext, dto, 1);
    return dto;
  }
  public String getUpdateStatement(int statementNumber)
  {
    switch (statementNumber)
    {
      case 1:
        // Optimistic check: a row is changed only where SUPP_ID and LCOUNT still equal the bound
        // values, and the SQL raises LCOUNT by one. For example, a DTO read with LCOUNT 3 moves
        // the row to 4, after which another DTO still holding 3 matches no row. SUPP_ID is also
        // set to its own key.
        String s = " UPDATE SUPPLIER SET SUPP_ID=? ,SUPP_CODE=? ,SUPP_NAME=? ,PERS_ID=? ,SUPP_VALC_TYPE_ID=? ,SUPP_PARENT_ID=? ,SUPP_TAX_REG_NO=? ,GEOR_ID=? ,SUPP_ALT_CODE=? ,SUPP_CREATED=? ,SUPP_DEF_LEGT_ID=? ,SUPP_MODIFIED=?,LCOUNT=LCOUNT+1 WHERE SUPP_ID=? AND LCOUNT=?";
        return s;
      default:
        // As in the create path, an unknown number throws Error.
        throw new Error("Invalid statement number");
    }
  }
  public Object[] populateUpdateStatement(ITransactionContext transactionContext,
                                          PersistenceEntity dto,
                                          int statementNumber) throws SQLException,
    UnsupportedMethodException, PersistenceException
  {
    Object[] params = null;
    switch (statementNumber)
    {
      case 1:
        // Fourteen values for fourteen placeholders: twelve SET values, then the key and the
        // expected LCOUNT for the WHERE clause.
        params = new Object[14];
        SupplierDTO supplierDTO = (SupplierDTO)dto;
        int i = 0;
        // The first value sets SUPP_ID to the DTO's own key.
        params[i++] = supplierDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)supplierDTO.getPrimaryKey())
                                                                                                 .getId();
        params[i++] = supplierDTO.getSupplierCode();
        params[i++] = supplierDTO.getSupplierName();
        params[i++] = supplierDTO.getPersonId();
        params[i++] = supplierDTO.getSupplierType();
        params[i++] = supplierDTO.getParentId();
        params[i++] = supplierDTO.getTaxRegistrationNumber();
        params[i++] = supplierDTO.getGeogRegion();
        // The alternate code comes before the created date here, following the UPDATE's SET order,
        // which differs from the INSERT's column order.
        params[i++] = supplierDTO.getAlternateCode();
        params[i++] = PersistenceDates.databaseDate(supplierDTO.getCreatedDate());
        params[i++] = supplierDTO.getCurrencyId();
        params[i++] = PersistenceDates.databaseDate(supplierDTO.getAmendedDate());
        // The same key id is bound a second time, for WHERE SUPP_ID.
        params[i++] = supplierDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)supplierDTO.getPrimaryKey())
                                                                                                 .getId();
        // The DTO's count is bound as the expected value and is not incremented here. After a
        // successful update the row holds count + 1, while this method leaves the DTO's count
        // unchanged.
        params[i++] = supplierDTO.getLCount();
        dto.setPersisted();
        return params;
      default:
        // Unlike the create and statement methods, an unknown number here raises SQLException.
        throw new SQLException("Invalid statement number");
    }
  }
  /**
   * Deletes through the inherited deleteImpl using statement number 1.
   */
  public void delete(ITransactionContext transactionContext,
                     PersistenceEntity dto) throws PersistenceException
  {
    deleteImpl(transactionContext, dto, 1);
  }
  public String getDeleteStatement(int statementNumber)
  {
    switch (statementNumber)
    {
      case 1:
        // Also guarded by LCOUNT, so a row is deleted only when its version still equals the
        // DTO's, and a stale DTO deletes nothing. Only SUPPLIER is targeted; this statement leaves
        // link rows alone.
        String s = "DELETE FROM SUPPLIER WHERE SUPP_ID = ? AND LCOUNT = ?";
        return s;
      default:
        throw new Error("Invalid statement number");
    }
  }
  public Object[] populateDeleteStatement(ITransactionContext transactionContext,
                                          PersistenceEntity dto,
                                          int statementNumber) throws SQLException,
    UnsupportedMethodException, PersistenceException
  {
    Object[] params = null;
    switch (statementNumber)
    {
      case 1:
        // Two values: the key id and the expected LCOUNT.
        params = new Object[2];
        SupplierDTO supplierDTO = (SupplierDTO)dto;
        int i = 0;
        params[i++] = supplierDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)supplierDTO.getPrimaryKey())
                                                                                                 .getId();
        // The count is bound exactly as the DTO holds it, so a DTO whose count the database has
        // since raised matches no row.
        params[i++] = supplierDTO.getLCount();
        return params;
      default:
        // An unknown number raises SQLException here, the same as in the update populate method.
        throw new SQLException("Invalid statement number");
    }
  }
}
