/*
 * Reads stock movement report rows from STOCK_MOVEMENT joined to movement type, product, unit,
 * location, org unit, validation code, reason, user and product group tables, and turns each row
 * into a GenericSingularStockMovementReportDTO. All three SQL statements share one 48-column
 * select list, which createDTO reads purely by position through ResultMapper, so the list and the
 * read order must change together. fetchByDate and fetchByDocumentRef check their arguments and
 * build a parameter array in placeholder order. They then run the query through the inherited
 * jdbctemplate and put the whole result in a RecordBlock, while fetchByPrimaryKey hands off to the
 * base class. getChangeXML goes the other way, writing the DTO's movement columns and their old
 * values as an XML table fragment.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Persistence related implementation of class to retrieve stock movement
 * report data as DTO objects.
 */
public class GenericSingularStockMovementReportDbDAO extends
		BaseDbDAO implements
		IGenericSingularStockMovementReportDAO {
  
  /**
   * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getRequiredSchemaVersion()
   */
  public String getRequiredSchemaVersion() {
    return "3.35.0";
  }

  /**
   * Builds the change XML for the STOCK_MOVEMENT table from the supplied DTO.
   */
  public String getChangeXML(PersistenceEntity dto)
      throws UnsupportedMethodException {

    // The cast throws ClassCastException for any entity other than this report DTO, even though
    // the signature accepts any PersistenceEntity.
    GenericSingularStockMovementReportDTO genericSingularStockMovementReportDTO = (GenericSingularStockMovementReportDTO) dto;

    // The result is a single table element, indented two spaces, with children indented four and
    // each line ending in a newline; no XML declaration or root element is written, so it is a
    // fragment rather than a whole document.
    StringBuffer buffer = new StringBuffer();
    // The action value is appended without escaping, and StringBuffer writes a null action as the
    // text null.
    buffer.append("  <table name='STOCK_MOVEMENT' action='")
        .append(dto.getAction()).append("'>\n");

    // One holder is reused for every column: each block assigns it and then tests it, so a null
    // field produces no element at all rather than an empty one. For example, a movement with no
    // reason and a null old reason writes neither RESN_ID nor RESN_ID_OLD.
    Object o = null;

    // Each column is written as a pair: the current value under the column name and the previous
    // value under the same name with _OLD appended. For a DTO built by createDTO the key fields
    // have identical current and old values, so both tags carry the same value.
    o = genericSingularStockMovementReportDTO.getPrimaryKey();
    if (o != null) {
      buffer.append("    <SMOV_ID>").append(o).append("</SMOV_ID>\n");
    }

    o = genericSingularStockMovementReportDTO.getOldPrimaryKey();
    if (o != null) {
      buffer.append("    <SMOV_ID_OLD>").append(o).append("</SMOV_ID_OLD>\n");
    }

    o = genericSingularStockMovementReportDTO.getProductID();
    if (o != null) {
      buffer.append("    <PROD_ID>").append(o).append("</PROD_ID>\n");
    }
    
    o = genericSingularStockMovementReportDTO.getOldProductID();
    if (o != null) {
      buffer.append("    <PROD_ID_OLD>").append(o).append("</PROD_ID_OLD>\n");
    }

    // createDTO sets no old value for the quantity, from-quantity, price, movement value and
    // LCOUNT fields, so whether their _OLD tags appear depends on what else has set those old
    // values on the DTO.
    o = genericSingularStockMovementReportDTO.getQuantity();
    if (o != null) {
      buffer.append("    <SMOV_MVMT_QTY>").append(o).append("</SMOV_MVMT_QTY>\n");
    }
    
    o = genericSingularStockMovementReportDTO.getOldQuantity();
    if (o != null) {
      buffer.append("    <SMOV_MVMT_QTY_OLD>").append(o).append("</SMOV_MVMT_QTY_OLD>\n");
    }

    o = genericSingularStockMovementReportDTO.getReasonID();
    if (o != null) {
      buffer.append("    <RESN_ID>").append(o).append("</RESN_ID>\n");
    }
    
    o = genericSingularStockMovementReportDTO.getOldReasonID();
    if (o != null) {
      buffer.append("    <RESN_ID_OLD>").append(o).append("</RESN_ID_OLD>\n");
    }

    o = genericSingularStockMovementReportDTO.getStockMovementTypeID();
    if (o != null) {
      buffer.append("    <STMT_ID>").append(o).append("</STMT_ID>\n");
    }
    
    o = genericSingularStockMovementReportDTO.getOldStockMovementTypeID();
    if (o != null) {
      buffer.append("    <STMT_ID_OLD>").append(o).append("</STMT_ID_OLD>\n");
    }

    // FromQuantityOld is itself a column (SMOV_FROM_QTY_OLD); its previous value is
    // OldFromQuantityOld, written under SMOV_FROM_QTY_OLD_OLD. The same doubling applies to
    // SMOV_FROM_QTY_NEW below.
    o = genericSingularStockMovementReportDTO.getFromQuantityOld();
    if (o != null) {
      buffer.append("    <SMOV_FROM_QTY_OLD>").append(o).append("</SMOV_FROM_QTY_OLD>\n");
    }
    
    o = genericSingularStockMovementReportDTO.getOldFromQuantityOld();
    if (o != null) {
      buffer.append("    <SMOV_FROM_QTY_OLD_OLD>").append(o).append("</SMOV_FROM_QTY_OLD_OLD>\n");
    }

    o = genericSingularStockMovementReportDTO.getFromQuantityNew();
    if (o != null) {
      buffer.append("    <SMOV_FROM_QTY_NEW>").append(o).append("</SMOV_FROM_QTY_NEW>\n");
    }
    
    o = genericSingularStockMovementReportDTO.getOldFromQuantityNew();
    if (o != null) {
      buffer.append("    <SMOV_FROM_QTY_NEW_OLD>").append(o).append("</SMOV_FROM_QTY_NEW_OLD>\n");
    }

    o = genericSingularStockMovementReportDTO.getUnitOfMeasureFromID();
    if (o != null) {
      buffer.append("    <UNOM_ID_FROM>").append(o).append("</UNOM_ID_FROM>\n");
    }
    
    o = genericSingularStockMovementReportDTO.getOldUnitOfMeasureFromID();
    if (o != null) {
      buffer.append("    <UNOM_ID_FROM_OLD>").append(o).append("</UNOM_ID_FROM_OLD>\n");
    }

    o = genericSingularStockMovementReportDTO.getUnitOfMeasureToID();
    if (o != null) {
      buffer.append("    <UNOM_ID_TO>").append(o).append("</UNOM_ID_TO>\n");
    }
    
    o = genericSingularStockMovementReportDTO.getOldUnitOfMeasureToID();
    if (o != null) {
      buffer.append("    <UNOM_ID_TO_OLD>").append(o).append("</UNOM_ID_TO_OLD>\n");
    }

    // AUSR_ID is the actioning user key; the SQL also joins APPLICATION_USER on it for the login
    // name, which is read into the DTO but not written here.
    o = genericSingularStockMovementReportDTO.getActioningPersonID();
    if (o != null) {
      buffer.append("    <AUSR_ID>").append(o).append("</AUSR_ID>\n");
    }
    
    o = genericSingularStockMovementReportDTO.getOldActioningPersonID();
    if (o != null) {
      buffer.append("    <AUSR_ID_OLD>").append(o).append("</AUSR_ID_OLD>\n");
    }

    // Dates are converted to a timestamp string first, so the null test applies to the converted
    // text rather than to the date object.
    o = PersistenceDates.javaSqlTimestampString(genericSingularStockMovementReportDTO.getStockMovementDateTime());
    if (o != null) {
      buffer.append("    <SMOV_DATE_TIME>").append(o).append("</SMOV_DATE_TIME>\n");
    }
    
    o = PersistenceDates.javaSqlTimestampString(genericSingularStockMovementReportDTO.getOldStockMovementDateTime());
    if (o != null) {
      buffer.append("    <SMOV_DATE_TIME_OLD>").append(o).append("</SMOV_DATE_TIME_OLD>\n");
    }

    // Free-text fields pass through the inherited formatXML before being embedded, while key and
    // numeric fields are appended directly in their string form.
    o = formatXML(genericSingularStockMovementReportDTO.getDocumentReference());
    if (o != null) {
      buffer.append("    <SMOV_DOCUMENT_REF>").append(o).append("</SMOV_DOCUMENT_REF>\n");
    }
    
    o = formatXML(genericSingularStockMovementReportDTO.getOldDocumentReference());
    if (o != null) {
      buffer.append("    <SMOV_DOCUMENT_REF_OLD>").append(o).append("</SMOV_DOCUMENT_REF_OLD>\n");
    }

    o = genericSingularStockMovementReportDTO.getSellingCodeID();
    if (o != null) {
      buffer.append("    <SELC_ID>").append(o).append("</SELC_ID>\n");
    }
    
    o = genericSingularStockMovementReportDTO.getOldSellingCodeID();
    if (o != null) {
      buffer.append("    <SELC_ID_OLD>").append(o).append("</SELC_ID_OLD>\n");
    }

    // PRGP_ID_FROM and PRGP_ID_TO are the movement's own group columns, separate from the product
    // group chain that the SQL joins through PROD_PGRP_LINK.
    o = genericSingularStockMovementReportDTO.getProductGroupFromID();
    if (o != null) {
      buffer.append("    <PRGP_ID_FROM>").append(o).append("</PRGP_ID_FROM>\n");
    }
    
    o = genericSingularStockMovementReportDTO.getOldProductGroupFromID();
    if (o != null) {
      buffer.append("    <PRGP_ID_FROM_OLD>").append(o).append("</PRGP_ID_FROM_OLD>\n");
    }

    o = genericSingularStockMovementReportDTO.getProductGroupToID();
    if (o != null) {
      buffer.append("    <PRGP_ID_TO>").append(o).append("</PRGP_ID_TO>\n");
    }
    
    o = genericSingularStockMovementReportDTO.getOldProductGroupToID();
    if (o != null) {
      buffer.append("    <PRGP_ID_TO_OLD>").append(o).append("</PRGP_ID_TO_OLD>\n");
    }

    // Supplier values are strings, so they take the formatXML route like the document reference.
    o = formatXML(genericSingularStockMovementReportDTO.getSupplierFrom());
    if (o != null) {
      buffer.append("    <SMOV_SUPPLIER_FROM>").append(o).append("</SMOV_SUPPLIER_FROM>\n");
    }
    
    o = formatXML(genericSingularStockMovementReportDTO.getOldSupplierFrom());
    if (o != null) {
      buffer.append("    <SMOV_SUPPLIER_FROM_OLD>").append(o).append("</SMOV_SUPPLIER_FROM_OLD>\n");
    }

    o = formatXML(genericSingularStockMovementReportDTO.getSupplierTo());
    if (o != null) {
      buffer.append("    <SMOV_SUPPLIER_TO>").append(o).append("</SMOV_SUPPLIER_TO>\n");
    }
    
    o = formatXML(genericSingularStockMovementReportDTO.getOldSupplierTo());
    if (o != null) {
      buffer.append("    <SMOV_SUPPLIER_TO_OLD>").append(o).append("</SMOV_SUPPLIER_TO_OLD>\n");
    }

    // The movement value written below is the stored SMOV_MVMT_VALUE column; the document unit
    // retail computed in SQL and held on the DTO is never written.
    o = genericSingularStockMovementReportDTO.getSellingPrice();
    if (o != null) {
      buffer.append("    <SMOV_SELL_PRICE>").append(o).append("</SMOV_SELL_PRICE>\n");
    }
    
    o = genericSingularStockMovementReportDTO.getOldSellingPrice();
    if (o != null) {
      buffer.append("    <SMOV_SELL_PRICE_OLD>").append(o).append("</SMOV_SELL_PRICE_OLD>\n");
    }

    o = genericSingularStockMovementReportDTO.getCostPrice();
    if (o != null) {
      buffer.append("    <SMOV_COST_PRICE>").append(o).append("</SMOV_COST_PRICE>\n");
    }
    
    o = genericSingularStockMovementReportDTO.getOldCostPrice();
    if (o != null) {
      buffer.append("    <SMOV_COST_PRICE_OLD>").append(o).append("</SMOV_COST_PRICE_OLD>\n");
    }

    o = genericSingularStockMovementReportDTO.getMovementValue();
    if (o != null) {
      buffer.append("    <SMOV_MVMT_VALUE>").append(o).append("</SMOV_MVMT_VALUE>\n");
    }
    
    o = genericSingularStockMovementReportDTO.getOldMovementValue();
    if (o != null) {
      buffer.append("    <SMOV_MVMT_VALUE_OLD>").append(o).append("</SMOV_MVMT_VALUE_OLD>\n");
    }

    // VALC_ID_ACNT_MTHD is a validation code key, read by createDTO as a nullable key like the
    // other _ID columns.
    o = genericSingularStockMovementReportDTO.getStockAccountingMethodID();
    if (o != null) {
      buffer.append("    <VALC_ID_ACNT_MTHD>").append(o).append("</VALC_ID_ACNT_MTHD>\n");
    }
    
    o = genericSingularStockMovementReportDTO.getOldStockAccountingMethodID();
    if (o != null) {
      buffer.append("    <VALC_ID_ACNT_MTHD_OLD>").append(o).append("</VALC_ID_ACNT_MTHD_OLD>\n");
    }

    // ORGU_ID_FROM and ORGU_ID_TO are the same columns fetchByDate matches against its from and to
    // store keys.
    o = genericSingularStockMovementReportDTO.getFromStoreOrguID();
    if (o != null) {
      buffer.append("    <ORGU_ID_FROM>").append(o).append("</ORGU_ID_FROM>\n");
    }
    
    o = genericSingularStockMovementReportDTO.getOldFromStoreOrguID();
    if (o != null) {
      buffer.append("    <ORGU_ID_FROM_OLD>").append(o).append("</ORGU_ID_FROM_OLD>\n");
    }

    o = genericSingularStockMovementReportDTO.getToStoreOrguID();
    if (o != null) {
      buffer.append("    <ORGU_ID_TO>").append(o).append("</ORGU_ID_TO>\n");
    }
    
    o = genericSingularStockMovementReportDTO.getOldToStoreOrguID();
    if (o != null) {
      buffer.append("    <ORGU_ID_TO_OLD>").append(o).append("</ORGU_ID_TO_OLD>\n");
    }

    o = genericSingularStockMovementReportDTO.getLCount();
    if (o != null) {
      buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
    }
    
    o = genericSingularStockMovementReportDTO.getOldLCount();
    if (o != null) {
      buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
    }

    // Only the columns above are written; the joined lookup values and the SMOV_DOC_* values that
    // createDTO also fills (type name, product code and description, locations, org units,
    // categories, conditions, reason, user, unit codes, document quantities and line) never appear
    // in the change XML.
    buffer.append("  </table>\n");

    return buffer.toString();
  }

  /**
   * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#createRowMapper()
   */
  protected RowMapper createRowMapper() throws SQLException,
      PersistenceException {
    // A new mapper is returned on each call; it holds no state and only forwards each row to
    // createDTO.
    return new ResultMapper();
  }

  /**
   * RowMapper to use to extract objects from a table.
   */
  protected static final class ResultMapper implements RowMapper {
    /**
     * Spring calls this once per row with the cursor already on that row; the row index is not
     * used because createDTO reads purely by column position.
     */
    public Object mapRow(ResultSet resultSet, int i) throws SQLException {
      try {
        return createDTO(resultSet);
      } catch (PersistenceException e) {
        // The PersistenceException is turned into an SQLException to fit the RowMapper signature;
        // only its message is carried over, not the exception itself as a cause.
        throw new SQLException("Problem populating result: " + e.getMessage());
      }
    }
  }

  /**
   * Wraps a nullable key column so that SQL NULL becomes a null key rather than a key holding
   * null; a movement with no reason gives a null reason ID, while a value of 42 gives a key with
   * id 42.
   */
  protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
    if (bd == null) return null;
    return new SimplePrimaryKey(bd);
  }

  /**
   * Constructs a DTO from the corresponding row in the supplied resultSet. Note
   * that no other steps are performed at this point - the cursor is not moved
   * on etc.
   *
   * @return - the DTO at the ResultSet's current cursor position.
   */
  protected static PersistenceEntity createDTO(ResultSet rs)
      throws SQLException, PersistenceException {
    // JDBC columns are numbered from 1 and every read post-increments i, so the reads below must
    // follow the shared SELECT list column for column, ending at SMOV_DOC_LINE_NUM as the 48th.
    // Adding a column to the SQL without adding a read at the same point shifts every later field.
    int i = 1;
    GenericSingularStockMovementReportDTO genericSingularStockMovementReportDTO = GenericSingularStockMovementReportDTOHome
        .create();

    // Each key and text field is copied into its old counterpart straight away, so a freshly read
    // DTO shows no difference between current and old values.
    genericSingularStockMovementReportDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(i++)));
    genericSingularStockMovementReportDTO.setOldPrimaryKey(genericSingularStockMovementReportDTO.getPrimaryKey());

    genericSingularStockMovementReportDTO.setProductID(simplePrimaryKey(rs.getBigDecimal(i++)));
    genericSingularStockMovementReportDTO.setOldProductID(genericSingularStockMovementReportDTO.getProductID());

    // The quantity takes no old copy here, unlike the key fields around it.
    genericSingularStockMovementReportDTO.setQuantity(minimiseScale(rs.getBigDecimal(i++)));
    
    genericSingularStockMovementReportDTO.setReasonID(simplePrimaryKey(rs.getBigDecimal(i++)));
    genericSingularStockMovementReportDTO.setOldReasonID(genericSingularStockMovementReportDTO.getReasonID());

    genericSingularStockMovementReportDTO.setStockMovementTypeID(simplePrimaryKey(rs.getBigDecimal(i++)));
    genericSingularStockMovementReportDTO.setOldStockMovementTypeID(genericSingularStockMovementReportDTO.getStockMovementTypeID());

    // SMOV_FROM_QTY_OLD and SMOV_FROM_QTY_NEW are both real columns, not change-tracking values,
    // and neither gets an old copy.
    genericSingularStockMovementReportDTO.setFromQuantityOld(minimiseScale(rs.getBigDecimal(i++)));
    genericSingularStockMovementReportDTO.setFromQuantityNew(minimiseScale(rs.getBigDecimal(i++)));

    genericSingularStockMovementReportDTO.setUnitOfMeasureFromID(simplePrimaryKey(rs.getBigDecimal(i++)));
    genericSingularStockMovementReportDTO.setOldUnitOfMeasureFromID(genericSingularStockMovementReportDTO.getUnitOfMeasureFromID());

    genericSingularStockMovementReportDTO.setUnitOfMeasureToID(simplePrimaryKey(rs.getBigDecimal(i++)));
    genericSingularStockMovementReportDTO.setOldUnitOfMeasureToID(genericSingularStockMovementReportDTO.getUnitOfMeasureToID());

    genericSingularStockMovementReportDTO.setActioningPersonID(simplePrimaryKey(rs.getBigDecimal(i++)));
    genericSingularStockMovementReportDTO.setOldActioningPersonID(genericSingularStockMovementReportDTO.getActioningPersonID());

    // The timestamp is read as a string and parsed by PersistenceDates.date rather than fetched as
    // a JDBC timestamp, so the text the database returns must be in a form that parser accepts.
    genericSingularStockMovementReportDTO.setStockMovementDateTime(PersistenceDates.date(rs.getString(i++)));
    genericSingularStockMovementReportDTO.setOldStockMovementDateTime(genericSingularStockMovementReportDTO.getStockMovementDateTime());

    genericSingularStockMovementReportDTO.setDocumentReference(rs.getString(i++));
    genericSingularStockMovementReportDTO.setOldDocumentReference(genericSingularStockMovementReportDTO.getDocumentReference());

    genericSingularStockMovementReportDTO.setSellingCodeID(simplePrimaryKey(rs.getBigDecimal(i++)));
    genericSingularStockMovementReportDTO.setOldSellingCodeID(genericSingularStockMovementReportDTO.getSellingCodeID());

    genericSingularStockMovementReportDTO.setProductGroupFromID(simplePrimaryKey(rs.getBigDecimal(i++)));
    genericSingularStockMovementReportDTO.setOldProductGroupFromID(genericSingularStockMovementReportDTO.getProductGroupFromID());

    genericSingularStockMovementReportDTO.setProductGroupToID(simplePrimaryKey(rs.getBigDecimal(i++)));
    genericSingularStockMovementReportDTO.setOldProductGroupToID(genericSingularStockMovementReportDTO.getProductGroupToID());

    genericSingularStockMovementReportDTO.setSupplierFrom(rs.getString(i++));
    genericSingularStockMovementReportDTO.setOldSupplierFrom(genericSingularStockMovementReportDTO.getSupplierFrom());

    genericSingularStockMovementReportDTO.setSupplierTo(rs.getString(i++));
    genericSingularStockMovementReportDTO.setOldSupplierTo(genericSingularStockMovementReportDTO.getSupplierTo());

    genericSingularStockMovementReportDTO.setSellingPrice(minimiseScale(rs.getBigDecimal(i++)));

    genericSingularStockMovementReportDTO.setCostPrice(minimiseScale(rs.getBigDecimal(i++)));

    genericSingularStockMovementReportDTO.setMovementValue(minimiseScale(rs.getBigDecimal(i++)));

    genericSingularStockMovementReportDTO.setStockAccountingMethodID(simplePrimaryKey(rs.getBigDecimal(i++)));
    genericSingularStockMovementReportDTO.setOldStockAccountingMethodID(genericSingularStockMovementReportDTO.getStockAccountingMethodID());
    
    genericSingularStockMovementReportDTO.setFromStoreOrguID(simplePrimaryKey(rs.getBigDecimal(i++)));
    genericSingularStockMovementReportDTO.setOldFromStoreOrguID(genericSingularStockMovementReportDTO.getFromStoreOrguID());
    
    genericSingularStockMovementReportDTO.setToStoreOrguID(simplePrimaryKey(rs.getBigDecimal(i++)));
    genericSingularStockMovementReportDTO.setOldToStoreOrguID(genericSingularStockMovementReportDTO.getToStoreOrguID());

    // LCOUNT is the last STOCK_MOVEMENT column in the select list before the joined lookup columns
    // start at column 25.
    genericSingularStockMovementReportDTO.setLCount(minimiseScale(rs.getBigDecimal(i++)));

    genericSingularStockMovementReportDTO.setTypeName(rs.getString(i++));
    genericSingularStockMovementReportDTO.setOldTypeName(genericSingularStockMovementReportDTO.getTypeName());

    // getInt returns 0 for SQL NULL, so a null STMT_CONST would be indistinguishable from a
    // constant of 0; the same holds for the stock type constant below.
    genericSingularStockMovementReportDTO.setTypeConstant(rs.getInt(i++));
    genericSingularStockMovementReportDTO.setOldTypeConstant(genericSingularStockMovementReportDTO.getTypeConstant());

    // PROD_SKU fills the product code and PROD_NAME the product description.
    genericSingularStockMovementReportDTO.setProductCode(rs.getString(i++));
    genericSingularStockMovementReportDTO.setOldProductCode(genericSingularStockMovementReportDTO.getProductCode());

    genericSingularStockMovementReportDTO.setProductDescription(rs.getString(i++));
    genericSingularStockMovementReportDTO.setOldProductDescription(genericSingularStockMovementReportDTO.getProductDescription());

    // This is the product's stock type constant, which fetchByDate always restricts to its one
    // fixed value.
    genericSingularStockMovementReportDTO.setStockTypeConstant(rs.getInt(i++));
    genericSingularStockMovementReportDTO.setOldStockTypeConstant(genericSingularStockMovementReportDTO.getStockTypeConstant());

    // Location, org unit, category, condition, reason, user and document unit values come through
    // left outer joins, so each is null when the movement has no matching row.
    genericSingularStockMovementReportDTO.setLocationFromDesc(rs.getString(i++));
    genericSingularStockMovementReportDTO.setOldLocationFromDesc(genericSingularStockMovementReportDTO.getLocationFromDesc());

    genericSingularStockMovementReportDTO.setLocationToDesc(rs.getString(i++));
    genericSingularStockMovementReportDTO.setOldLocationToDesc(genericSingularStockMovementReportDTO.getLocationToDesc());

    genericSingularStockMovementReportDTO.setOrguFromCode(rs.getString(i++));
    genericSingularStockMovementReportDTO.setOldOrguFromCode(genericSingularStockMovementReportDTO.getOrguFromCode());

    genericSingularStockMovementReportDTO.setOrguFromName(rs.getString(i++));
    genericSingularStockMovementReportDTO.setOldOrguFromName(genericSingularStockMovementReportDTO.getOrguFromName());

    genericSingularStockMovementReportDTO.setOrguToCode(rs.getString(i++));
    genericSingularStockMovementReportDTO.setOldOrguToCode(genericSingularStockMovementReportDTO.getOrguToCode());

    genericSingularStockMovementReportDTO.setOrguToName(rs.getString(i++));
    genericSingularStockMovementReportDTO.setOldOrguToName(genericSingularStockMovementReportDTO.getOrguToName());
    
    genericSingularStockMovementReportDTO.setCategoryFrom(rs.getString(i++));
    genericSingularStockMovementReportDTO.setOldCategoryFrom(genericSingularStockMovementReportDTO.getCategoryFrom());
    
    genericSingularStockMovementReportDTO.setCategoryTo(rs.getString(i++));
    genericSingularStockMovementReportDTO.setOldCategoryTo(genericSingularStockMovementReportDTO.getCategoryTo());
    
    genericSingularStockMovementReportDTO.setConditionFrom(rs.getString(i++));
    genericSingularStockMovementReportDTO.setOldConditionFrom(genericSingularStockMovementReportDTO.getConditionFrom());
    
    genericSingularStockMovementReportDTO.setConditionTo(rs.getString(i++));
    genericSingularStockMovementReportDTO.setOldConditionTo(genericSingularStockMovementReportDTO.getConditionTo());
    
    genericSingularStockMovementReportDTO.setReasonCode(rs.getString(i++));
    genericSingularStockMovementReportDTO.setOldReasonCode(genericSingularStockMovementReportDTO.getReasonCode());
    
    genericSingularStockMovementReportDTO.setReasonDescription(rs.getString(i++));
    genericSingularStockMovementReportDTO.setOldReasonDescription(genericSingularStockMovementReportDTO.getReasonDescription());
    
    genericSingularStockMovementReportDTO.setUserLogin(rs.getString(i++));
    genericSingularStockMovementReportDTO.setOldUserLogin(genericSingularStockMovementReportDTO.getUserLogin());    
    
    // UNOM_CODE comes from the unit inner-joined on UNOM_ID_FROM, so it is the from unit's code;
    // the document unit code next comes from UNOM_ID_DOC through a left join.
    genericSingularStockMovementReportDTO.setUnomCode(rs.getString(i++));
    genericSingularStockMovementReportDTO.setOldUnomCode(genericSingularStockMovementReportDTO.getUnomCode());    
    
    genericSingularStockMovementReportDTO.setDocumentUnomCode(rs.getString(i++));
    genericSingularStockMovementReportDTO.setOldDocumentUnomCode(genericSingularStockMovementReportDTO.getDocumentUnomCode());    

    // doc_unit_retail is computed in the SQL as SMOV_SELL_PRICE * SMOV_MVMT_QTY / SMOV_DOC_QTY; a
    // price of 2.50, quantity 12 and document quantity 3 give 10, and a null in any of the three
    // gives null.
    genericSingularStockMovementReportDTO.setDocumentUnitRetail(minimiseScale(rs.getBigDecimal(i++)));      
    // SMOV_DOC_CONTENTS, SMOV_DOC_QTY and SMOV_DOC_LINE_NUM fill the last three fields in that
    // order; the line number is also the sort key of fetchByDocumentRef.
    genericSingularStockMovementReportDTO.setDocumentContentsQuantity(minimiseScale(rs.getBigDecimal(i++)));          
    genericSingularStockMovementReportDTO.setDocumentQuantity(minimiseScale(rs.getBigDecimal(i++)));          
    genericSingularStockMovementReportDTO.setDocumentLine(minimiseScale(rs.getBigDecimal(i++)));   

    // The DTO is flagged as loaded and persisted only after every column has been read; if any
    // read throws, the partly filled DTO is dropped along with the exception.
    genericSingularStockMovementReportDTO.setLoaded();
    genericSingularStockMovementReportDTO.setPersisted();
    return genericSingularStockMovementReportDTO;
  }

  /**
   * @see BaseDbDAO#fetchByPrimaryKeyImpl(ITransactionContext,PrimaryKey)
   */
  public PersistenceEntity fetchByPrimaryKey(
      ITransactionContext transactionContext,
      PrimaryKey primaryKey) throws PersistenceException {
    // Delegates to the base class implementation with the caller's context and key unchanged.
    return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
  }

  public String getFetchByPrimaryKeyStatement() {
    // DISTINCT is needed because several joins can return more than one row per movement: the
    // product group links and every left-joined supplier and price row multiply results without
    // adding selected columns, so identical rows collapse. The inner joins mean a movement is
    // found only if its type, product, product stock type, from unit and full product group chain
    // all exist.
    String statement = "SELECT DISTINCT smov.SMOV_ID ,smov.PROD_ID ,smov.SMOV_MVMT_QTY ,smov.RESN_ID ,smov.STMT_ID ,smov.SMOV_FROM_QTY_OLD ,smov.SMOV_FROM_QTY_NEW ,smov.UNOM_ID_FROM ,smov.UNOM_ID_TO ,smov.AUSR_ID ,smov.SMOV_DATE_TIME ,smov.SMOV_DOCUMENT_REF ,smov.SELC_ID ,smov.PRGP_ID_FROM ,smov.PRGP_ID_TO ,smov.SMOV_SUPPLIER_FROM ,smov.SMOV_SUPPLIER_TO ,smov.SMOV_SELL_PRICE ,smov.SMOV_COST_PRICE ,smov.SMOV_MVMT_VALUE ,smov.VALC_ID_ACNT_MTHD ,smov.ORGU_ID_FROM ,smov.ORGU_ID_TO ,smov.LCOUNT ,stmt.STMT_NAME ,stmt.STMT_CONST ,prod.PROD_SKU ,prod.PROD_NAME ,valc_stk_type.VALC_CONST ,locn_from.LOCN_DESC ,locn_to.LOCN_DESC ,orgu_from.ORGU_CODE ,orgu_from.ORGU_NAME ,orgu_to.ORGU_CODE ,orgu_to.ORGU_NAME ,valc_cat_from.VALC_DESC ,valc_cat_to.VALC_DESC ,valc_cond_from.VALC_DESC ,valc_cond_to.VALC_DESC ,resn.RESN_CODE ,resn.RESN_DESC ,ausr.ausr_login_name ,unom.UNOM_CODE ,unom_doc.UNOM_CODE ,smov.SMOV_SELL_PRICE * smov.SMOV_MVMT_QTY / smov.SMOV_DOC_QTY as doc_unit_retail  ,smov.SMOV_DOC_CONTENTS  ,smov.SMOV_DOC_QTY   ,smov.SMOV_DOC_LINE_NUM  FROM STOCK_MOVEMENT smov INNER JOIN STOCK_MVMT_TYPE stmt on stmt.STMT_ID = smov.STMT_ID INNER JOIN PRODUCT prod on prod.PROD_ID = smov.PROD_ID INNER JOIN VALIDATION_CODE valc_stk_type on valc_stk_type.VALC_ID = prod.VALC_ID_STOCK_TYPE INNER JOIN UNIT_OF_MEASURE unom on unom.UNOM_ID = smov.UNOM_ID_FROM LEFT OUTER JOIN UNIT_OF_MEASURE unom_doc on unom_doc.UNOM_ID = smov.UNOM_ID_DOC LEFT OUTER JOIN LOCATION locn_from on locn_from.LOCN_ID = smov.LOCN_ID_FROM LEFT OUTER JOIN LOCATION locn_to on locn_to.LOCN_ID = smov.LOCN_ID_TO LEFT OUTER JOIN APPLICATION_USER ausr on ausr.AUSR_ID = smov.AUSR_ID LEFT OUTER JOIN ORG_UNIT orgu_from on orgu_from.ORGU_ID = smov.ORGU_ID_FROM LEFT OUTER JOIN ORG_UNIT orgu_to on orgu_to.ORGU_ID = smov.ORGU_ID_TO LEFT OUTER JOIN VALIDATION_CODE valc_cat_from on valc_cat_from.VALC_ID = smov.VALC_ID_STK_CAT_FR LEFT OUTER JOIN VALIDATION_CODE valc_cat_to on valc_cat_to.VALC_ID = smov.VALC_ID_STK_CAT_TO LEFT OUTER JOIN VALIDATION_CODE valc_cond_from on valc_cond_from.VALC_ID = smov.VALC_ID_STK_COND_F LEFT OUTER JOIN VALIDATION_CODE valc_cond_to on valc_cond_to.VALC_ID = smov.VALC_ID_STK_COND_T LEFT OUTER JOIN REASON resn on resn.RESN_ID = smov.RESN_ID INNER JOIN PROD_PGRP_LINK pgpl           ON prod.prod_id = pgpl.prod_id  INNER JOIN PRODUCT_GROUP lvl5            ON pgpl.prgp_id = lvl5.prgp_id  INNER JOIN PRODGP_STR_LINK pgsl          ON lvl5.prgp_id = pgsl.prgp_child_id  INNER JOIN PRODUCT_GROUP lvl4            ON lvl4.prgp_id = pgsl.prgp_id  INNER JOIN PRODUCT_GROUP lvl3            ON lvl3.prgp_id = pgsl.prgp_parent_id  INNER JOIN PRODGP_STRUCTURE pstr         ON pgsl.pstr_id = pstr.pstr_id  LEFT OUTER JOIN SOL_PROD_LINK sopl       ON prod.prod_id = sopl.prod_id  LEFT OUTER JOIN SOL_PROD_PRICE sopp      ON sopl.sopl_id = sopp.sopl_id  LEFT OUTER JOIN SUPP_ORGU_LINK sol       ON sopl.sol_id = sol.sol_id  LEFT OUTER JOIN SUPPLIER supp            ON sol.supp_id = supp.supp_id  WHERE smov.SMOV_ID=?";
    return statement;
  }

  public Object[] populateFetchByPrimaryKeyStatement(
      ITransactionContext transactionContext,
      PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException,
      PersistenceException {
    // Exactly one value is bound, for the SMOV_ID placeholder.
    final Object[] params = new Object[1];
    int i = 0;
    // A null key becomes a null bind value, and SMOV_ID = NULL matches no row in SQL; any key type
    // other than SimplePrimaryKey fails the cast.
    params[i++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey)
        .getId();
    return params;
  }

  /**
   * Returns a record block containing DTOs, each of which holds the values from
   * a row from this table corresponding to the supplied set of criteria.
   *
   * @param dateFrom
   *          - SMOV_DATE_TIME.
   * @param dateTo
   *          - SMOV_DATE_TIME.
   * @param dateAll
   *          - specifies whether all SMOV_DATE_TIME values should be matched
   *          (1) or not (0).
   */
  public RecordBlock fetchByDate(
      ITransactionContext transactionContext,
      PrimaryKey productID, int productAll, int typeConstant,
      PrimaryKey fromStoreOrguID, PrimaryKey toStoreOrguID, int storeAll,
      String dateFrom, String dateTo, int dateAll, PrimaryKey fromLocationID,
      PrimaryKey toLocationID, int locationAll, int fromCondition,
      int toCondition, int conditionAll, int fromCategory,
      int toCategory, int categoryAll, String productGroupCodeFrom,
      String productGroupCodeTo, String supplierCodeFrom,
      String supplierCodeTo, String productSkuFrom, String productSkuTo,
      int start, int blockSize) throws PersistenceException {
    // Arguments are checked before any query: a start below 1 raises InvalidStartRecordException,
    // and each object argument must be non-null even when its all flag makes the value irrelevant.
    // The int flags and codes are not range-checked.
    if (start < 1) throw new InvalidStartRecordException(
        "start must be at least 1");
    if (productID == null) throw new IllegalArgumentException(
        "productID cannot be null");
    if (fromStoreOrguID == null) throw new IllegalArgumentException(
        "fromStoreOrguID cannot be null");
    if (toStoreOrguID == null) throw new IllegalArgumentException(
        "toStoreOrguID cannot be null");
    if (dateFrom == null) throw new IllegalArgumentException(
        "dateFrom cannot be null");
    if (dateTo == null)
      throw new IllegalArgumentException("dateTo cannot be null");
    if (fromLocationID == null)
      throw new IllegalArgumentException("fromLocationID cannot be null");
    if (toLocationID == null)
      throw new IllegalArgumentException("toLocationID cannot be null");
    if (productGroupCodeFrom == null)
      throw new IllegalArgumentException("productGroupCodeFrom cannot be null");
    if (productGroupCodeTo == null)
      throw new IllegalArgumentException("productGroupCodeTo cannot be null");
    if (supplierCodeFrom == null)
      throw new IllegalArgumentException("supplierCodeFrom cannot be null");
    if (supplierCodeTo == null)
      throw new IllegalArgumentException("supplierCodeTo cannot be null");
    if (productSkuFrom == null)
      throw new IllegalArgumentException("productSkuFrom cannot be null");
    if (productSkuTo == null)
      throw new IllegalArgumentException("productSkuTo cannot be null");

    List list = new ArrayList();
    // With a block size of 0 no query runs and the shared empty block is returned; any other
    // value, negative included, runs the query.
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

    // Only run the query when a non-empty block is requested
    if (blockSize != 0) {
      try {
        // Parameter building sits inside the try, so a PersistenceException from it is rethrown as
        // is, and any other failure is wrapped like a query failure.
        Object[] params = populateFetchByDateStatement(
            transactionContext, productID, productAll, typeConstant,
            fromStoreOrguID, toStoreOrguID, storeAll, dateFrom, dateTo,
            dateAll, fromLocationID, toLocationID, locationAll, fromCondition,
            toCondition, conditionAll, fromCategory, toCategory, categoryAll,
            productGroupCodeFrom, productGroupCodeTo, supplierCodeFrom,
            supplierCodeTo, productSkuFrom, productSkuTo);
        // The query returns every matching row, because start and blockSize are not passed to the
        // SQL; the full list goes into the record block.
        list = jdbctemplate.query(getFetchByDateStatement(), params,
            getArgumentTypes(params), createRowMapper());
        // The last record number is start plus the row count minus one: start 1 with 10 rows gives
        // 10, and start 5 with no rows gives 4.
        recordBlock = new RecordBlock(list, start, blockSize, 0,
            start + list.size() - 1);
      } catch (PersistenceException pe) {
        // Persistence failures are rethrown unchanged so they are not wrapped a second time.
        throw pe;
      } catch (Exception sqle) {
        // Every other exception, including failures raised by the row mapper, is logged and
        // wrapped in a PersistenceException with the original as its cause.
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    return recordBlock;
  }

  public String getFetchByDateStatement() {
    // Most filters are paired with an all flag: a flag of 1 makes the clause true whatever the
    // values. Store, location, condition and category each match if the from side equals the first
    // value or the to side equals the second. Stock type and movement type are always matched
    // exactly. Product group, supplier and SKU ranges are always applied with inclusive BETWEEN,
    // and rows with no supplier pass the supplier test. Results are ordered by SKU and then
    // movement time.
    String statement = "SELECT DISTINCT smov.SMOV_ID ,smov.PROD_ID ,smov.SMOV_MVMT_QTY ,smov.RESN_ID ,smov.STMT_ID ,smov.SMOV_FROM_QTY_OLD ,smov.SMOV_FROM_QTY_NEW ,smov.UNOM_ID_FROM ,smov.UNOM_ID_TO ,smov.AUSR_ID ,smov.SMOV_DATE_TIME ,smov.SMOV_DOCUMENT_REF ,smov.SELC_ID ,smov.PRGP_ID_FROM ,smov.PRGP_ID_TO ,smov.SMOV_SUPPLIER_FROM ,smov.SMOV_SUPPLIER_TO ,smov.SMOV_SELL_PRICE ,smov.SMOV_COST_PRICE ,smov.SMOV_MVMT_VALUE ,smov.VALC_ID_ACNT_MTHD ,smov.ORGU_ID_FROM ,smov.ORGU_ID_TO ,smov.LCOUNT ,stmt.STMT_NAME ,stmt.STMT_CONST ,prod.PROD_SKU ,prod.PROD_NAME ,valc_stk_type.VALC_CONST ,locn_from.LOCN_DESC ,locn_to.LOCN_DESC ,orgu_from.ORGU_CODE ,orgu_from.ORGU_NAME ,orgu_to.ORGU_CODE ,orgu_to.ORGU_NAME ,valc_cat_from.VALC_DESC ,valc_cat_to.VALC_DESC ,valc_cond_from.VALC_DESC ,valc_cond_to.VALC_DESC ,resn.RESN_CODE ,resn.RESN_DESC ,ausr.ausr_login_name ,unom.UNOM_CODE ,unom_doc.UNOM_CODE ,smov.SMOV_SELL_PRICE * smov.SMOV_MVMT_QTY / smov.SMOV_DOC_QTY as doc_unit_retail  ,smov.SMOV_DOC_CONTENTS  ,smov.SMOV_DOC_QTY   ,smov.SMOV_DOC_LINE_NUM  FROM STOCK_MOVEMENT smov INNER JOIN STOCK_MVMT_TYPE stmt on stmt.STMT_ID = smov.STMT_ID INNER JOIN PRODUCT prod on prod.PROD_ID = smov.PROD_ID INNER JOIN VALIDATION_CODE valc_stk_type on valc_stk_type.VALC_ID = prod.VALC_ID_STOCK_TYPE INNER JOIN UNIT_OF_MEASURE unom on unom.UNOM_ID = smov.UNOM_ID_FROM LEFT OUTER JOIN UNIT_OF_MEASURE unom_doc on unom_doc.UNOM_ID = smov.UNOM_ID_DOC LEFT OUTER JOIN LOCATION locn_from on locn_from.LOCN_ID = smov.LOCN_ID_FROM LEFT OUTER JOIN LOCATION locn_to on locn_to.LOCN_ID = smov.LOCN_ID_TO LEFT OUTER JOIN APPLICATION_USER ausr on ausr.AUSR_ID = smov.AUSR_ID LEFT OUTER JOIN ORG_UNIT orgu_from on orgu_from.ORGU_ID = smov.ORGU_ID_FROM LEFT OUTER JOIN ORG_UNIT orgu_to on orgu_to.ORGU_ID = smov.ORGU_ID_TO LEFT OUTER JOIN VALIDATION_CODE valc_cat_from on valc_cat_from.VALC_ID = smov.VALC_ID_STK_CAT_FR LEFT OUTER JOIN VALIDATION_CODE valc_cat_to on valc_cat_to.VALC_ID = smov.VALC_ID_STK_CAT_TO LEFT OUTER JOIN VALIDATION_CODE valc_cond_from on valc_cond_from.VALC_ID = smov.VALC_ID_STK_COND_F LEFT OUTER JOIN VALIDATION_CODE valc_cond_to on valc_cond_to.VALC_ID = smov.VALC_ID_STK_COND_T LEFT OUTER JOIN REASON resn on resn.RESN_ID = smov.RESN_ID INNER JOIN PROD_PGRP_LINK pgpl           ON prod.prod_id = pgpl.prod_id  INNER JOIN PRODUCT_GROUP lvl5            ON pgpl.prgp_id = lvl5.prgp_id  INNER JOIN PRODGP_STR_LINK pgsl          ON lvl5.prgp_id = pgsl.prgp_child_id  INNER JOIN PRODUCT_GROUP lvl4            ON lvl4.prgp_id = pgsl.prgp_id  INNER JOIN PRODUCT_GROUP lvl3            ON lvl3.prgp_id = pgsl.prgp_parent_id  INNER JOIN PRODGP_STRUCTURE pstr         ON pgsl.pstr_id = pstr.pstr_id  LEFT OUTER JOIN SOL_PROD_LINK sopl       ON prod.prod_id = sopl.prod_id  LEFT OUTER JOIN SOL_PROD_PRICE sopp      ON sopl.sopl_id = sopp.sopl_id  LEFT OUTER JOIN SUPP_ORGU_LINK sol       ON sopl.sol_id = sol.sol_id  LEFT OUTER JOIN SUPPLIER supp            ON sol.supp_id = supp.supp_id  WHERE (smov.PROD_ID=? OR ?=1)  AND  valc_stk_type.VALC_CONST = ?  AND  stmt.STMT_CONST = ?  AND ((smov.ORGU_ID_FROM = ? OR smov.ORGU_ID_TO = ?) OR ?=1)  AND ((smov.SMOV_DATE_TIME BETWEEN ? AND ?) OR ?=1)  AND ((smov.LOCN_ID_FROM = ? OR smov.LOCN_ID_TO = ?) OR ?=1)  AND ((valc_cond_from.VALC_CONST = ? OR valc_cond_to.VALC_CONST = ?) OR ?=1)  AND ((valc_cat_from.VALC_CONST = ? OR valc_cat_to.VALC_CONST = ?) OR ?=1)  AND lvl3.prgp_code BETWEEN ? AND ?  AND ( (supp.supp_code BETWEEN ? AND ?) OR (supp.supp_code is null) )  AND prod.prod_sku BETWEEN ? AND ? ORDER BY prod.PROD_SKU, smov.SMOV_DATE_TIME ";
    return statement;
  }

  public Object[] populateFetchByDateStatement(
      ITransactionContext transactionContext,
      PrimaryKey productID, int productAll, int typeConstant,
      PrimaryKey fromStoreOrguID, PrimaryKey toStoreOrguID, int storeAll,
      String dateFrom, String dateTo, int dateAll, PrimaryKey fromLocationID,
      PrimaryKey toLocationID, int locationAll, int fromCondition,
      int toCondition, int conditionAll, int fromCategory,
      int toCategory, int categoryAll, String productGroupCodeFrom,
      String productGroupCodeTo, String supplierCodeFrom,
      String supplierCodeTo, String productSkuFrom, String productSkuTo)
      throws SQLException, UnsupportedMethodException, PersistenceException {
    // The 25 slots follow the placeholder order of getFetchByDateStatement exactly, so a new
    // clause needs its values inserted at the matching position here.
    final Object[] params = new Object[25];
    int i = 0;
    // The null checks here cover direct callers; fetchByDate has already rejected null keys, and a
    // null bound value would make its equality test match nothing.
    params[i++] = productID == null ? null : ((SimplePrimaryKey) productID)
        .getId();
    // With productAll = 1 the product clause is true whatever productID holds, though it is still
    // bound.
    params[i++] = new Integer(productAll);
    // fixed stock type constant (valc_stk_type.VALC_CONST)
    params[i++] = new BigDecimal("701"); 
    // The movement type constant has no all flag, so every result has exactly this STMT_CONST.
    params[i++] = new Integer(typeConstant);
    // The from store is compared with ORGU_ID_FROM and the to store with ORGU_ID_TO; passing the
    // same store, say 7, for both returns movements out of or into store 7.
    params[i++] = fromStoreOrguID == null ? null
        : ((SimplePrimaryKey) fromStoreOrguID).getId();
    params[i++] = toStoreOrguID == null ? null : ((SimplePrimaryKey) toStoreOrguID).getId(); 
    params[i++] = new Integer(storeAll);   
    // The dates are bound as strings for an inclusive BETWEEN on SMOV_DATE_TIME, so comparing them
    // with the timestamp column is left to the database.
    params[i++] = dateFrom;
    params[i++] = dateTo;
    params[i++] = new Integer(dateAll);
    // Locations follow the store pattern against LOCN_ID_FROM and LOCN_ID_TO.
    params[i++] = fromLocationID == null ? null
        : ((SimplePrimaryKey) fromLocationID).getId();
    params[i++] = toLocationID == null ? null
       : ((SimplePrimaryKey) toLocationID).getId();
    params[i++] = new Integer(locationAll);   
    // Condition and category compare the VALC_CONST of codes left-joined on the movement; a
    // movement without a condition or category code fails these tests unless the matching all flag
    // is 1.
    params[i++] = new Integer(fromCondition);
    params[i++] = new Integer(toCondition);
    params[i++] = new Integer(conditionAll);
    params[i++] = new Integer(fromCategory);
    params[i++] = new Integer(toCategory);
    params[i++] = new Integer(categoryAll);
    // The group range is tested against the code of the lvl3 group reached through the product
    // group chain, and it has no all flag.
    params[i++] = productGroupCodeFrom;
    params[i++] = productGroupCodeTo;
    // The supplier range admits products whose linked supplier code lies within it, or that have
    // no supplier row at all.
    params[i++] = supplierCodeFrom;
    params[i++] = supplierCodeTo;
    // The SKU range is always applied, so covering all products needs bounds that span every SKU.
    params[i++] = productSkuFrom;
    params[i++] = productSkuTo;
    return params;
  }

  /**
   * Returns a record block containing DTOs, each of which holds the values from
   * a row from this table corresponding to the supplied documentReference.
   *
   * @param documentReference
   *          - SMOV_DOCUMENT_REF.
   */
  public RecordBlock fetchByDocumentRef(
      ITransactionContext transactionContext,
      String documentReference, int start, int blockSize)
      throws PersistenceException {
    // These are the same checks as in fetchByDate: start must be at least 1 and the reference must
    // be non-null.
    if (start < 1) throw new InvalidStartRecordException(
        "start must be at least 1");
    if (documentReference == null) throw new IllegalArgumentException(
        "documentReference cannot be null");

    List list = new ArrayList();
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

    // Only run the query when a non-empty block is requested
    if (blockSize != 0) {
      try {
        Object[] params = populateFetchByDocumentRefStatement(
            transactionContext, documentReference);
        // As in fetchByDate, the full result is fetched and every failure other than a
        // PersistenceException is logged and wrapped.
        list = jdbctemplate.query(getFetchByDocumentRefStatement(), params,
            getArgumentTypes(params), createRowMapper());
        // The end record number is again start plus the row count minus one.
        recordBlock = new RecordBlock(list, start, blockSize, 0,
            start + list.size() - 1);
      } catch (PersistenceException pe) {
        throw pe;
      } catch (Exception sqle) {
        log.error("Caught Exception", sqle);
        throw new PersistenceException("Caught exception", sqle);
      }
    }
    return recordBlock;
  }

  public String getFetchByDocumentRefStatement() {
    // This has the same select list and joins as the other two statements, filtered on the exact
    // document reference with no stock type or range filters and ordered by document line number.
    // The inner joins still drop movements whose product lacks a group chain.
    String statement = "SELECT DISTINCT smov.SMOV_ID ,smov.PROD_ID ,smov.SMOV_MVMT_QTY ,smov.RESN_ID ,smov.STMT_ID ,smov.SMOV_FROM_QTY_OLD ,smov.SMOV_FROM_QTY_NEW ,smov.UNOM_ID_FROM ,smov.UNOM_ID_TO ,smov.AUSR_ID ,smov.SMOV_DATE_TIME ,smov.SMOV_DOCUMENT_REF ,smov.SELC_ID ,smov.PRGP_ID_FROM ,smov.PRGP_ID_TO ,smov.SMOV_SUPPLIER_FROM ,smov.SMOV_SUPPLIER_TO ,smov.SMOV_SELL_PRICE ,smov.SMOV_COST_PRICE ,smov.SMOV_MVMT_VALUE ,smov.VALC_ID_ACNT_MTHD ,smov.ORGU_ID_FROM ,smov.ORGU_ID_TO ,smov.LCOUNT ,stmt.STMT_NAME ,stmt.STMT_CONST ,prod.PROD_SKU ,prod.PROD_NAME ,valc_stk_type.VALC_CONST ,locn_from.LOCN_DESC ,locn_to.LOCN_DESC ,orgu_from.ORGU_CODE ,orgu_from.ORGU_NAME ,orgu_to.ORGU_CODE ,orgu_to.ORGU_NAME ,valc_cat_from.VALC_DESC ,valc_cat_to.VALC_DESC ,valc_cond_from.VALC_DESC ,valc_cond_to.VALC_DESC ,resn.RESN_CODE ,resn.RESN_DESC ,ausr.ausr_login_name ,unom.UNOM_CODE ,unom_doc.UNOM_CODE ,smov.SMOV_SELL_PRICE * smov.SMOV_MVMT_QTY / smov.SMOV_DOC_QTY as doc_unit_retail  ,smov.SMOV_DOC_CONTENTS  ,smov.SMOV_DOC_QTY   ,smov.SMOV_DOC_LINE_NUM  FROM STOCK_MOVEMENT smov INNER JOIN STOCK_MVMT_TYPE stmt on stmt.STMT_ID = smov.STMT_ID INNER JOIN PRODUCT prod on prod.PROD_ID = smov.PROD_ID INNER JOIN VALIDATION_CODE valc_stk_type on valc_stk_type.VALC_ID = prod.VALC_ID_STOCK_TYPE INNER JOIN UNIT_OF_MEASURE unom on unom.UNOM_ID = smov.UNOM_ID_FROM LEFT OUTER JOIN UNIT_OF_MEASURE unom_doc on unom_doc.UNOM_ID = smov.UNOM_ID_DOC LEFT OUTER JOIN LOCATION locn_from on locn_from.LOCN_ID = smov.LOCN_ID_FROM LEFT OUTER JOIN LOCATION locn_to on locn_to.LOCN_ID = smov.LOCN_ID_TO LEFT OUTER JOIN APPLICATION_USER ausr on ausr.AUSR_ID = smov.AUSR_ID LEFT OUTER JOIN ORG_UNIT orgu_from on orgu_from.ORGU_ID = smov.ORGU_ID_FROM LEFT OUTER JOIN ORG_UNIT orgu_to on orgu_to.ORGU_ID = smov.ORGU_ID_TO LEFT OUTER JOIN VALIDATION_CODE valc_cat_from on valc_cat_from.VALC_ID = smov.VALC_ID_STK_CAT_FR LEFT OUTER JOIN VALIDATION_CODE valc_cat_to on valc_cat_to.VALC_ID = smov.VALC_ID_STK_CAT_TO LEFT OUTER JOIN VALIDATION_CODE valc_cond_from on valc_cond_from.VALC_ID = smov.VALC_ID_STK_COND_F LEFT OUTER JOIN VALIDATION_CODE valc_cond_to on valc_cond_to.VALC_ID = smov.VALC_ID_STK_COND_T LEFT OUTER JOIN REASON resn on resn.RESN_ID = smov.RESN_ID INNER JOIN PROD_PGRP_LINK pgpl           ON prod.prod_id = pgpl.prod_id  INNER JOIN PRODUCT_GROUP lvl5            ON pgpl.prgp_id = lvl5.prgp_id  INNER JOIN PRODGP_STR_LINK pgsl          ON lvl5.prgp_id = pgsl.prgp_child_id  INNER JOIN PRODUCT_GROUP lvl4            ON lvl4.prgp_id = pgsl.prgp_id  INNER JOIN PRODUCT_GROUP lvl3            ON lvl3.prgp_id = pgsl.prgp_parent_id  INNER JOIN PRODGP_STRUCTURE pstr         ON pgsl.pstr_id = pstr.pstr_id  LEFT OUTER JOIN SOL_PROD_LINK sopl       ON prod.prod_id = sopl.prod_id  LEFT OUTER JOIN SOL_PROD_PRICE sopp      ON sopl.sopl_id = sopp.sopl_id  LEFT OUTER JOIN SUPP_ORGU_LINK sol       ON sopl.sol_id = sol.sol_id  LEFT OUTER JOIN SUPPLIER supp            ON sol.supp_id = supp.supp_id  WHERE smov.SMOV_DOCUMENT_REF=?  ORDER BY smov.SMOV_DOC_LINE_NUM  ";
    return statement;
  }

  public Object[] populateFetchByDocumentRefStatement(
      ITransactionContext transactionContext,
      String documentReference) throws SQLException,
      UnsupportedMethodException, PersistenceException {
    final Object[] params = new Object[1];
    int i = 0;
    // The reference is bound as given for an equality test, so it must match the stored value
    // exactly.
    params[i++] = documentReference;
    return params;
  }
}
