/*
 * Maps rows of the STOCK_MOVEMENT table to and from StockMoveUpdateDTO objects on top of
 * BaseDbDAO, and renders a DTO as an XML change fragment. Reading starts at fetchByPrimaryKey,
 * which hands off to the inherited fetchByPrimaryKeyImpl; the class also supplies the SELECT text,
 * a one-element bind array and a ResultMapper that turns each row into a DTO through createDTO,
 * where most values are also copied into a matching "old" slot. Writing starts at create, which
 * hands off to createImpl with statement number 1; getPrimaryKey draws a new id from
 * STOCK_MOVEMENT_SEQ, and populateCreateStatement lays out the INSERT parameters. Every
 * statement-numbered method accepts only 1. No instance fields are declared, so the only state
 * passed between these calls is the DTO itself.
 */
package com.cytelin.v21.star.persistence.stockupdate;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Stateless DAO for stock movement rows: each method works only on its arguments and the inherited
 * BaseDbDAO helpers, so one instance can serve many calls.
 */
public class StockMoveUpdateDbDAO extends  BaseDbDAO implements IStockMoveUpdateDAO {
    
    /**
     * Returns a fixed literal; nothing in this class reads it, and no part of it depends on the
     * caller's arguments or on any DTO.
     */
    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }
    
     /**
      * Builds a <table name='STOCK_MOVEMENT'> element whose children are one tag per non-null
      * value, always in the fixed order below, with each current value followed by its _OLD twin.
      * The cast means any PersistenceEntity that is not a StockMoveUpdateDTO fails with
      * ClassCastException before anything is appended. Values are added through
      * StringBuffer.append(Object), so IDs and numbers appear as their toString() text. Example: a
      * DTO whose reason ID is set but whose old reason ID is null yields a RESN_ID element and no
      * RESN_ID_OLD element.
      */
     public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException{
        StockMoveUpdateDTO stockMoveUpdateDTO = (StockMoveUpdateDTO)dto;
        StringBuffer buffer = new StringBuffer();
        // The action attribute is taken straight from dto.getAction() and is not passed through
        // formatXML, unlike the free-text columns further down.
        buffer.append("  <table name='STOCK_MOVEMENT' action='").append(dto.getAction()).append("'>\n");
        // One reused Object holder for every column; each block overwrites it before its null
        // check, so a value never leaks into the next element.
        Object o = null;
        o = stockMoveUpdateDTO.getPrimaryKey();
        if(o != null){
            buffer.append("    <SMOV_ID>").append(o).append("</SMOV_ID>\n");
        }
        // Each "old" getter is written under the column name plus _OLD, so a reader can pair the
        // value before a change with the value after it.
        o = stockMoveUpdateDTO.getOldPrimaryKey();
        if(o != null){
            buffer.append("    <SMOV_ID_OLD>").append(o).append("</SMOV_ID_OLD>\n");
        }
        o = stockMoveUpdateDTO.getProductID();
        if(o != null){
            buffer.append("    <PROD_ID>").append(o).append("</PROD_ID>\n");
        }
        o = stockMoveUpdateDTO.getOldProductID();
        if(o != null){
            buffer.append("    <PROD_ID_OLD>").append(o).append("</PROD_ID_OLD>\n");
        }
        o = stockMoveUpdateDTO.getQuantity();
        if(o != null){
            buffer.append("    <SMOV_MVMT_QTY>").append(o).append("</SMOV_MVMT_QTY>\n");
        }
        o = stockMoveUpdateDTO.getOldQuantity();
        if(o != null){
            buffer.append("    <SMOV_MVMT_QTY_OLD>").append(o).append("</SMOV_MVMT_QTY_OLD>\n");
        }
        o = stockMoveUpdateDTO.getReasonID();
        if(o != null){
            buffer.append("    <RESN_ID>").append(o).append("</RESN_ID>\n");
        }
        o = stockMoveUpdateDTO.getOldReasonID();
        if(o != null){
            buffer.append("    <RESN_ID_OLD>").append(o).append("</RESN_ID_OLD>\n");
        }
        o = stockMoveUpdateDTO.getStockMovementTypeID();
        if(o != null){
            buffer.append("    <STMT_ID>").append(o).append("</STMT_ID>\n");
        }
        o = stockMoveUpdateDTO.getOldStockMovementTypeID();
        if(o != null){
            buffer.append("    <STMT_ID_OLD>").append(o).append("</STMT_ID_OLD>\n");
        }
        // The column itself is named SMOV_FROM_QTY_OLD, so its previous value becomes
        // SMOV_FROM_QTY_OLD_OLD; the same doubling applies to FROM_QTY_NEW, TO_QTY_OLD and
        // TO_QTY_NEW.
        o = stockMoveUpdateDTO.getFromQuantityOld();
        if(o != null){
            buffer.append("    <SMOV_FROM_QTY_OLD>").append(o).append("</SMOV_FROM_QTY_OLD>\n");
        }
        o = stockMoveUpdateDTO.getOldFromQuantityOld();
        if(o != null){
            buffer.append("    <SMOV_FROM_QTY_OLD_OLD>").append(o).append("</SMOV_FROM_QTY_OLD_OLD>\n");
        }
        o = stockMoveUpdateDTO.getFromQuantityNew();
        if(o != null){
            buffer.append("    <SMOV_FROM_QTY_NEW>").append(o).append("</SMOV_FROM_QTY_NEW>\n");
        }
        o = stockMoveUpdateDTO.getOldFromQuantityNew();
        if(o != null){
            buffer.append("    <SMOV_FROM_QTY_NEW_OLD>").append(o).append("</SMOV_FROM_QTY_NEW_OLD>\n");
        }
        o = stockMoveUpdateDTO.getToQuantityOld();
        if(o != null){
            buffer.append("    <SMOV_TO_QTY_OLD>").append(o).append("</SMOV_TO_QTY_OLD>\n");
        }
        o = stockMoveUpdateDTO.getOldToQuantityOld();
        if(o != null){
            buffer.append("    <SMOV_TO_QTY_OLD_OLD>").append(o).append("</SMOV_TO_QTY_OLD_OLD>\n");
        }
        o = stockMoveUpdateDTO.getToQuantityNew();
        if(o != null){
            buffer.append("    <SMOV_TO_QTY_NEW>").append(o).append("</SMOV_TO_QTY_NEW>\n");
        }
        o = stockMoveUpdateDTO.getOldToQuantityNew();
        if(o != null){
            buffer.append("    <SMOV_TO_QTY_NEW_OLD>").append(o).append("</SMOV_TO_QTY_NEW_OLD>\n");
        }
        o = stockMoveUpdateDTO.getUnitOfMeasureFromID();
        if(o != null){
            buffer.append("    <UNOM_ID_FROM>").append(o).append("</UNOM_ID_FROM>\n");
        }
        o = stockMoveUpdateDTO.getOldUnitOfMeasureFromID();
        if(o != null){
            buffer.append("    <UNOM_ID_FROM_OLD>").append(o).append("</UNOM_ID_FROM_OLD>\n");
        }
        o = stockMoveUpdateDTO.getUnitOfMeasureToID();
        if(o != null){
            buffer.append("    <UNOM_ID_TO>").append(o).append("</UNOM_ID_TO>\n");
        }
        o = stockMoveUpdateDTO.getOldUnitOfMeasureToID();
        if(o != null){
            buffer.append("    <UNOM_ID_TO_OLD>").append(o).append("</UNOM_ID_TO_OLD>\n");
        }
        o = stockMoveUpdateDTO.getActioningPersonID();
        if(o != null){
            buffer.append("    <AUSR_ID>").append(o).append("</AUSR_ID>\n");
        }
        o = stockMoveUpdateDTO.getOldActioningPersonID();
        if(o != null){
            buffer.append("    <AUSR_ID_OLD>").append(o).append("</AUSR_ID_OLD>\n");
        }
        // Dates are first turned into strings by PersistenceDates.javaSqlTimestampString, so the
        // null check below tests that formatted string rather than the raw date.
        o = PersistenceDates.javaSqlTimestampString(stockMoveUpdateDTO.getStockMovementDateTime());
        if(o != null){
            buffer.append("    <SMOV_DATE_TIME>").append(o).append("</SMOV_DATE_TIME>\n");
        }
        o = PersistenceDates.javaSqlTimestampString(stockMoveUpdateDTO.getOldStockMovementDateTime());
        if(o != null){
            buffer.append("    <SMOV_DATE_TIME_OLD>").append(o).append("</SMOV_DATE_TIME_OLD>\n");
        }
        o = PersistenceDates.javaSqlTimestampString(stockMoveUpdateDTO.getTransactionDateTime());
        if(o != null){
            buffer.append("    <SMOV_TXN_DATE>").append(o).append("</SMOV_TXN_DATE>\n");
        }
        o = PersistenceDates.javaSqlTimestampString(stockMoveUpdateDTO.getOldTransactionDateTime());
        if(o != null){
            buffer.append("    <SMOV_TXN_DATE_OLD>").append(o).append("</SMOV_TXN_DATE_OLD>\n");
        }
        // Only the free-text columns (document reference and the two supplier values) are passed
        // through formatXML before being embedded; IDs, numbers and dates are appended unchanged.
        o = formatXML(stockMoveUpdateDTO.getDocumentReference());
        if(o != null){
            buffer.append("    <SMOV_DOCUMENT_REF>").append(o).append("</SMOV_DOCUMENT_REF>\n");
        }
        o = formatXML(stockMoveUpdateDTO.getOldDocumentReference());
        if(o != null){
            buffer.append("    <SMOV_DOCUMENT_REF_OLD>").append(o).append("</SMOV_DOCUMENT_REF_OLD>\n");
        }
        o = stockMoveUpdateDTO.getTransactionNumber();
        if(o != null){
            buffer.append("    <SMOV_TXN_NUMBER>").append(o).append("</SMOV_TXN_NUMBER>\n");
        }
        o = stockMoveUpdateDTO.getOldTransactionNumber();
        if(o != null){
            buffer.append("    <SMOV_TXN_NUMBER_OLD>").append(o).append("</SMOV_TXN_NUMBER_OLD>\n");
        }
        o = stockMoveUpdateDTO.getDocumentLineNumber();
        if(o != null){
            buffer.append("    <SMOV_DOC_LINE_NUM>").append(o).append("</SMOV_DOC_LINE_NUM>\n");
        }
        o = stockMoveUpdateDTO.getOldDocumentLineNumber();
        if(o != null){
            buffer.append("    <SMOV_DOC_LINE_NUM_OLD>").append(o).append("</SMOV_DOC_LINE_NUM_OLD>\n");
        }
        o = stockMoveUpdateDTO.getSellingCodeID();
        if(o != null){
            buffer.append("    <SELC_ID>").append(o).append("</SELC_ID>\n");
        }
        o = stockMoveUpdateDTO.getOldSellingCodeID();
        if(o != null){
            buffer.append("    <SELC_ID_OLD>").append(o).append("</SELC_ID_OLD>\n");
        }
        o = stockMoveUpdateDTO.getProductGroupFromID();
        if(o != null){
            buffer.append("    <PRGP_ID_FROM>").append(o).append("</PRGP_ID_FROM>\n");
        }
        o = stockMoveUpdateDTO.getOldProductGroupFromID();
        if(o != null){
            buffer.append("    <PRGP_ID_FROM_OLD>").append(o).append("</PRGP_ID_FROM_OLD>\n");
        }
        o = stockMoveUpdateDTO.getProductGroupToID();
        if(o != null){
            buffer.append("    <PRGP_ID_TO>").append(o).append("</PRGP_ID_TO>\n");
        }
        o = stockMoveUpdateDTO.getOldProductGroupToID();
        if(o != null){
            buffer.append("    <PRGP_ID_TO_OLD>").append(o).append("</PRGP_ID_TO_OLD>\n");
        }
        o = formatXML(stockMoveUpdateDTO.getSupplierFrom());
        if(o != null){
            buffer.append("    <SMOV_SUPPLIER_FROM>").append(o).append("</SMOV_SUPPLIER_FROM>\n");
        }
        o = formatXML(stockMoveUpdateDTO.getOldSupplierFrom());
        if(o != null){
            buffer.append("    <SMOV_SUPPLIER_FROM_OLD>").append(o).append("</SMOV_SUPPLIER_FROM_OLD>\n");
        }
        o = formatXML(stockMoveUpdateDTO.getSupplierTo());
        if(o != null){
            buffer.append("    <SMOV_SUPPLIER_TO>").append(o).append("</SMOV_SUPPLIER_TO>\n");
        }
        o = formatXML(stockMoveUpdateDTO.getOldSupplierTo());
        if(o != null){
            buffer.append("    <SMOV_SUPPLIER_TO_OLD>").append(o).append("</SMOV_SUPPLIER_TO_OLD>\n");
        }
        // Price and value columns are emitted as-is; their old values come from getters that
        // createDTO does not fill, so whatever the DTO holds for them at this point is what
        // appears.
        o = stockMoveUpdateDTO.getSellingPrice();
        if(o != null){
            buffer.append("    <SMOV_SELL_PRICE>").append(o).append("</SMOV_SELL_PRICE>\n");
        }
        o = stockMoveUpdateDTO.getOldSellingPrice();
        if(o != null){
            buffer.append("    <SMOV_SELL_PRICE_OLD>").append(o).append("</SMOV_SELL_PRICE_OLD>\n");
        }
        o = stockMoveUpdateDTO.getReturnPrice();
        if(o != null){
            buffer.append("    <SMOV_RTN_PRICE>").append(o).append("</SMOV_RTN_PRICE>\n");
        }
        o = stockMoveUpdateDTO.getOldReturnPrice();
        if(o != null){
            buffer.append("    <SMOV_RTN_PRICE_OLD>").append(o).append("</SMOV_RTN_PRICE_OLD>\n");
        }
        o = stockMoveUpdateDTO.getCostPrice();
        if(o != null){
            buffer.append("    <SMOV_COST_PRICE>").append(o).append("</SMOV_COST_PRICE>\n");
        }
        o = stockMoveUpdateDTO.getOldCostPrice();
        if(o != null){
            buffer.append("    <SMOV_COST_PRICE_OLD>").append(o).append("</SMOV_COST_PRICE_OLD>\n");
        }
        o = stockMoveUpdateDTO.getMovementValue();
        if(o != null){
            buffer.append("    <SMOV_MVMT_VALUE>").append(o).append("</SMOV_MVMT_VALUE>\n");
        }
        o = stockMoveUpdateDTO.getOldMovementValue();
        if(o != null){
            buffer.append("    <SMOV_MVMT_VALUE_OLD>").append(o).append("</SMOV_MVMT_VALUE_OLD>\n");
        }
        o = stockMoveUpdateDTO.getStockAccountingMethodID();
        if(o != null){
            buffer.append("    <VALC_ID_ACNT_MTHD>").append(o).append("</VALC_ID_ACNT_MTHD>\n");
        }
        o = stockMoveUpdateDTO.getOldStockAccountingMethodID();
        if(o != null){
            buffer.append("    <VALC_ID_ACNT_MTHD_OLD>").append(o).append("</VALC_ID_ACNT_MTHD_OLD>\n");
        }
        o = stockMoveUpdateDTO.getFromStoreOrguID();
        if(o != null){
            buffer.append("    <ORGU_ID_FROM>").append(o).append("</ORGU_ID_FROM>\n");
        }
        o = stockMoveUpdateDTO.getOldFromStoreOrguID();
        if(o != null){
            buffer.append("    <ORGU_ID_FROM_OLD>").append(o).append("</ORGU_ID_FROM_OLD>\n");
        }
        o = stockMoveUpdateDTO.getToStoreOrguID();
        if(o != null){
            buffer.append("    <ORGU_ID_TO>").append(o).append("</ORGU_ID_TO>\n");
        }
        o = stockMoveUpdateDTO.getOldToStoreOrguID();
        if(o != null){
            buffer.append("    <ORGU_ID_TO_OLD>").append(o).append("</ORGU_ID_TO_OLD>\n");
        }
        o = stockMoveUpdateDTO.getCategoryIDFrom();
        if(o != null){
            buffer.append("    <VALC_ID_STK_CAT_FR>").append(o).append("</VALC_ID_STK_CAT_FR>\n");
        }
        o = stockMoveUpdateDTO.getOldCategoryIDFrom();
        if(o != null){
            buffer.append("    <VALC_ID_STK_CAT_FR_OLD>").append(o).append("</VALC_ID_STK_CAT_FR_OLD>\n");
        }
        o = stockMoveUpdateDTO.getCategoryIDTo();
        if(o != null){
            buffer.append("    <VALC_ID_STK_CAT_TO>").append(o).append("</VALC_ID_STK_CAT_TO>\n");
        }
        o = stockMoveUpdateDTO.getOldCategoryIDTo();
        if(o != null){
            buffer.append("    <VALC_ID_STK_CAT_TO_OLD>").append(o).append("</VALC_ID_STK_CAT_TO_OLD>\n");
        }
        o = stockMoveUpdateDTO.getConditionIDFrom();
        if(o != null){
            buffer.append("    <VALC_ID_STK_COND_F>").append(o).append("</VALC_ID_STK_COND_F>\n");
        }
        o = stockMoveUpdateDTO.getOldConditionIDFrom();
        if(o != null){
            buffer.append("    <VALC_ID_STK_COND_F_OLD>").append(o).append("</VALC_ID_STK_COND_F_OLD>\n");
        }
        o = stockMoveUpdateDTO.getConditionIDTo();
        if(o != null){
            buffer.append("    <VALC_ID_STK_COND_T>").append(o).append("</VALC_ID_STK_COND_T>\n");
        }
        o = stockMoveUpdateDTO.getOldConditionIDTo();
        if(o != null){
            buffer.append("    <VALC_ID_STK_COND_T_OLD>").append(o).append("</VALC_ID_STK_COND_T_OLD>\n");
        }
        o = stockMoveUpdateDTO.getLocationIDFrom();
        if(o != null){
            buffer.append("    <LOCN_ID_FROM>").append(o).append("</LOCN_ID_FROM>\n");
        }
        o = stockMoveUpdateDTO.getOldLocationIDFrom();
        if(o != null){
            buffer.append("    <LOCN_ID_FROM_OLD>").append(o).append("</LOCN_ID_FROM_OLD>\n");
        }
        o = stockMoveUpdateDTO.getLocationIDTo();
        if(o != null){
            buffer.append("    <LOCN_ID_TO>").append(o).append("</LOCN_ID_TO>\n");
        }
        o = stockMoveUpdateDTO.getOldLocationIDTo();
        if(o != null){
            buffer.append("    <LOCN_ID_TO_OLD>").append(o).append("</LOCN_ID_TO_OLD>\n");
        }
        // Owner type is treated as a plain number here, while the owner key that follows is a key
        // object, matching how createDTO reads them.
        o = stockMoveUpdateDTO.getOwnerType();
        if(o != null){
            buffer.append("    <SMOV_OWN_KEY_TYPE>").append(o).append("</SMOV_OWN_KEY_TYPE>\n");
        }
        o = stockMoveUpdateDTO.getOldOwnerType();
        if(o != null){
            buffer.append("    <SMOV_OWN_KEY_TYPE_OLD>").append(o).append("</SMOV_OWN_KEY_TYPE_OLD>\n");
        }
        o = stockMoveUpdateDTO.getOwnerKey();
        if(o != null){
            buffer.append("    <SMOV_OWNER_KEY>").append(o).append("</SMOV_OWNER_KEY>\n");
        }
        o = stockMoveUpdateDTO.getOldOwnerKey();
        if(o != null){
            buffer.append("    <SMOV_OWNER_KEY_OLD>").append(o).append("</SMOV_OWNER_KEY_OLD>\n");
        }
        // Consignment IDs follow the same current/_OLD pattern; they come only from the DTO, so
        // this output shows whatever the DTO carries for them.
        o = stockMoveUpdateDTO.getConsignmentIDFrom();
        if(o != null){
            buffer.append("    <CNST_ID_FROM>").append(o).append("</CNST_ID_FROM>\n");
        }
        o = stockMoveUpdateDTO.getOldConsignmentIDFrom();
        if(o != null){
            buffer.append("    <CNST_ID_FROM_OLD>").append(o).append("</CNST_ID_FROM_OLD>\n");
        }
        o = stockMoveUpdateDTO.getConsignmentIDTo();
        if(o != null){
            buffer.append("    <CNST_ID_TO>").append(o).append("</CNST_ID_TO>\n");
        }
        o = stockMoveUpdateDTO.getOldConsignmentIDTo();
        if(o != null){
            buffer.append("    <CNST_ID_TO_OLD>").append(o).append("</CNST_ID_TO_OLD>\n");
        }
        o = stockMoveUpdateDTO.getDocumentQuantity();
        if(o != null){
            buffer.append("    <SMOV_DOC_QTY>").append(o).append("</SMOV_DOC_QTY>\n");
        }
        o = stockMoveUpdateDTO.getOldDocumentQuantity();
        if(o != null){
            buffer.append("    <SMOV_DOC_QTY_OLD>").append(o).append("</SMOV_DOC_QTY_OLD>\n");
        }
        o = stockMoveUpdateDTO.getDocumentContents();
        if(o != null){
            buffer.append("    <SMOV_DOC_CONTENTS>").append(o).append("</SMOV_DOC_CONTENTS>\n");
        }
        o = stockMoveUpdateDTO.getOldDocumentContents();
        if(o != null){
            buffer.append("    <SMOV_DOC_CONTENTS_OLD>").append(o).append("</SMOV_DOC_CONTENTS_OLD>\n");
        }
        o = stockMoveUpdateDTO.getDocumentUnomId();
        if(o != null){
            buffer.append("    <UNOM_ID_DOC>").append(o).append("</UNOM_ID_DOC>\n");
        }
        o = stockMoveUpdateDTO.getOldDocumentUnomId();
        if(o != null){
            buffer.append("    <UNOM_ID_DOC_OLD>").append(o).append("</UNOM_ID_DOC_OLD>\n");
        }
        o = stockMoveUpdateDTO.getDocumentType();
        if(o != null){
            buffer.append("    <SMOV_DOC_TYPE>").append(o).append("</SMOV_DOC_TYPE>\n");
        }
        o = stockMoveUpdateDTO.getOldDocumentType();
        if(o != null){
            buffer.append("    <SMOV_DOC_TYPE_OLD>").append(o).append("</SMOV_DOC_TYPE_OLD>\n");
        }
		// LCOUNT is written last inside the element; populateCreateStatement overwrites the DTO's
		// value with Constants.ZERO during an insert, so after a create this reflects that
		// constant.
		o = stockMoveUpdateDTO.getLCount();
        if(o != null){
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }
        o = stockMoveUpdateDTO.getOldLCount();
        if(o != null){
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }
        // The closing tag is appended unconditionally, so even a DTO with every getter returning
        // null yields a well-formed empty <table> element carrying only the action attribute.
        buffer.append("  </table>\n");
        return buffer.toString();
    }

    /**
     * Returns a new mapper each time; ResultMapper holds no state, so sharing or recreating it
     * makes no difference to the rows produced.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }

    /**
     * Adapts createDTO to Spring's RowMapper contract; rowNum is ignored because each row is
     * mapped independently of its position.
     */
    protected static final class ResultMapper implements RowMapper {

        /**
         * RowMapper.mapRow may only throw SQLException, so the checked PersistenceException from
         * createDTO has to be converted here before it can leave the method.
         */
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
            try {
                return createDTO(resultSet);
            } catch(PersistenceException e) {
                // Only the message text is carried into the new SQLException; the original
                // exception is not attached as its cause.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }

    }

    /**
     * Turns a possibly-null numeric column into a key: a SQL NULL (read as a null BigDecimal)
     * gives a null key instead of a key wrapping null, which keeps the "== null" checks in
     * populateCreateStatement and getChangeXML meaningful.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
        if(bd == null) {
            return null;
        }
        return new SimplePrimaryKey(bd);
    }

    /**
     * Builds one DTO from the current ResultSet row by reading columns strictly by position, so
     * the order of these reads decides which column each field receives; any SELECT whose rows
     * reach this method must list its columns in the same sequence.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // JDBC column indexes start at 1; every read below advances index by one, so inserting or
        // removing a read shifts every later field onto a different column.
        int index = 1;
        StockMoveUpdateDTO stockMoveUpdateDTO = StockMoveUpdateDTOHome.create();
        // Keys are wrapped through simplePrimaryKey, so a NULL column leaves both the current and
        // the old key null.
        stockMoveUpdateDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // The old value is set to the same object just loaded, so a freshly read DTO starts with
        // current equal to old for every mirrored field and getChangeXML emits identical pairs
        // until a setter changes one side.
        stockMoveUpdateDTO.setOldPrimaryKey(stockMoveUpdateDTO.getPrimaryKey());
        stockMoveUpdateDTO.setProductID(simplePrimaryKey(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setOldProductID(stockMoveUpdateDTO.getProductID());
        // Quantities, prices, transaction and line numbers, owner type and the document quantity,
        // contents and type all go through minimiseScale and are set once, with no matching old
        // setter here.
        stockMoveUpdateDTO.setQuantity(minimiseScale(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setReasonID(simplePrimaryKey(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setOldReasonID(stockMoveUpdateDTO.getReasonID());
        stockMoveUpdateDTO.setStockMovementTypeID(simplePrimaryKey(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setOldStockMovementTypeID(stockMoveUpdateDTO.getStockMovementTypeID());
        stockMoveUpdateDTO.setFromQuantityOld(minimiseScale(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setFromQuantityNew(minimiseScale(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setToQuantityOld(minimiseScale(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setToQuantityNew(minimiseScale(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setUnitOfMeasureFromID(simplePrimaryKey(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setOldUnitOfMeasureFromID(stockMoveUpdateDTO.getUnitOfMeasureFromID());
        stockMoveUpdateDTO.setUnitOfMeasureToID(simplePrimaryKey(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setOldUnitOfMeasureToID(stockMoveUpdateDTO.getUnitOfMeasureToID());
        stockMoveUpdateDTO.setActioningPersonID(simplePrimaryKey(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setOldActioningPersonID(stockMoveUpdateDTO.getActioningPersonID());
        // Dates are fetched as strings and converted by PersistenceDates.date rather than read
        // with getTimestamp, so the conversion rules live in that helper.
        stockMoveUpdateDTO.setStockMovementDateTime(PersistenceDates.date( rs.getString(index++)));
        stockMoveUpdateDTO.setOldStockMovementDateTime(stockMoveUpdateDTO.getStockMovementDateTime());
        stockMoveUpdateDTO.setTransactionDateTime(PersistenceDates.date( rs.getString(index++)));
        stockMoveUpdateDTO.setOldTransactionDateTime(stockMoveUpdateDTO.getTransactionDateTime());
        // Text columns are stored exactly as JDBC returns them, including null for SQL NULL.
        stockMoveUpdateDTO.setDocumentReference(rs.getString(index++));
        stockMoveUpdateDTO.setOldDocumentReference(stockMoveUpdateDTO.getDocumentReference());
        stockMoveUpdateDTO.setTransactionNumber(minimiseScale(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setDocumentLineNumber(minimiseScale(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setSellingCodeID(simplePrimaryKey(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setOldSellingCodeID(stockMoveUpdateDTO.getSellingCodeID());
        stockMoveUpdateDTO.setProductGroupFromID(simplePrimaryKey(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setOldProductGroupFromID(stockMoveUpdateDTO.getProductGroupFromID());
        stockMoveUpdateDTO.setProductGroupToID(simplePrimaryKey(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setOldProductGroupToID(stockMoveUpdateDTO.getProductGroupToID());
        stockMoveUpdateDTO.setSupplierFrom(rs.getString(index++));
        stockMoveUpdateDTO.setOldSupplierFrom(stockMoveUpdateDTO.getSupplierFrom());
        stockMoveUpdateDTO.setSupplierTo(rs.getString(index++));
        stockMoveUpdateDTO.setOldSupplierTo(stockMoveUpdateDTO.getSupplierTo());
        stockMoveUpdateDTO.setSellingPrice(minimiseScale(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setReturnPrice(minimiseScale(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setCostPrice(minimiseScale(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setMovementValue(minimiseScale(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setStockAccountingMethodID(simplePrimaryKey(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setOldStockAccountingMethodID(stockMoveUpdateDTO.getStockAccountingMethodID());
        stockMoveUpdateDTO.setFromStoreOrguID(simplePrimaryKey(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setOldFromStoreOrguID(stockMoveUpdateDTO.getFromStoreOrguID());
        stockMoveUpdateDTO.setToStoreOrguID(simplePrimaryKey(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setOldToStoreOrguID(stockMoveUpdateDTO.getToStoreOrguID());
        stockMoveUpdateDTO.setCategoryIDFrom(simplePrimaryKey(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setOldCategoryIDFrom(stockMoveUpdateDTO.getCategoryIDFrom());
        stockMoveUpdateDTO.setCategoryIDTo(simplePrimaryKey(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setOldCategoryIDTo(stockMoveUpdateDTO.getCategoryIDTo());
        stockMoveUpdateDTO.setConditionIDFrom(simplePrimaryKey(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setOldConditionIDFrom(stockMoveUpdateDTO.getConditionIDFrom());
        stockMoveUpdateDTO.setConditionIDTo(simplePrimaryKey(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setOldConditionIDTo(stockMoveUpdateDTO.getConditionIDTo());
        stockMoveUpdateDTO.setLocationIDFrom(simplePrimaryKey(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setOldLocationIDFrom(stockMoveUpdateDTO.getLocationIDFrom());
        stockMoveUpdateDTO.setLocationIDTo(simplePrimaryKey(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setOldLocationIDTo(stockMoveUpdateDTO.getLocationIDTo());
        // Owner type is numeric and goes through minimiseScale, whereas the next column, the owner
        // key, is wrapped as a key and mirrored into its old slot.
        stockMoveUpdateDTO.setOwnerType(minimiseScale(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setOwnerKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setOldOwnerKey(stockMoveUpdateDTO.getOwnerKey());
        stockMoveUpdateDTO.setConsignmentIDFrom(simplePrimaryKey(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setOldConsignmentIDFrom(stockMoveUpdateDTO.getConsignmentIDFrom());
        stockMoveUpdateDTO.setConsignmentIDTo(simplePrimaryKey(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setOldConsignmentIDTo(stockMoveUpdateDTO.getConsignmentIDTo());
        stockMoveUpdateDTO.setDocumentQuantity(minimiseScale(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setDocumentContents(minimiseScale(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setDocumentUnomId(simplePrimaryKey(rs.getBigDecimal(index++)));
        stockMoveUpdateDTO.setOldDocumentUnomId(stockMoveUpdateDTO.getDocumentUnomId());
        stockMoveUpdateDTO.setDocumentType(minimiseScale(rs.getBigDecimal(index++)));
		stockMoveUpdateDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        // The DTO is flagged loaded and persisted only after every column has been read; if any
        // read throws, the method exits first and no DTO is returned.
        stockMoveUpdateDTO.setLoaded();
        stockMoveUpdateDTO.setPersisted();
        return stockMoveUpdateDTO;
    }

    /**
     * Delegates entirely to the inherited fetchByPrimaryKeyImpl with the caller's transaction
     * context and key unchanged.
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException {
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }

    /**
     * One-parameter SELECT filtered on SMOV_ID; the single ? is bound by
     * populateFetchByPrimaryKeyStatement, and the column order shown is the order in which values
     * reach any positional reader of its rows.
     */
    public String getFetchByPrimaryKeyStatement() {
        String s = "SELECT sm.SMOV_ID ,sm.PROD_ID ,sm.SMOV_MVMT_QTY ,sm.RESN_ID ,sm.STMT_ID ,sm.SMOV_FROM_QTY_OLD ,sm.SMOV_FROM_QTY_NEW ,sm.SMOV_TO_QTY_OLD ,sm.SMOV_TO_QTY_NEW ,sm.UNOM_ID_FROM ,sm.UNOM_ID_TO ,sm.AUSR_ID ,sm.SMOV_DATE_TIME ,sm.SMOV_TXN_DATE ,sm.SMOV_DOCUMENT_REF ,sm.SMOV_TXN_NUMBER ,sm.SMOV_DOC_LINE_NUM ,sm.SELC_ID ,sm.PRGP_ID_FROM ,sm.PRGP_ID_TO ,sm.SMOV_SUPPLIER_FROM ,sm.SMOV_SUPPLIER_TO ,sm.SMOV_SELL_PRICE ,sm.SMOV_RTN_PRICE ,sm.SMOV_COST_PRICE ,sm.SMOV_MVMT_VALUE ,sm.VALC_ID_ACNT_MTHD ,sm.ORGU_ID_FROM ,sm.ORGU_ID_TO ,sm.VALC_ID_STK_CAT_FR ,sm.VALC_ID_STK_CAT_TO ,sm.VALC_ID_STK_COND_F ,sm.VALC_ID_STK_COND_T ,sm.LOCN_ID_FROM ,sm.LOCN_ID_TO ,sm.SMOV_OWN_KEY_TYPE ,sm.SMOV_OWNER_KEY ,sm.SMOV_DOC_QTY ,sm.SMOV_DOC_CONTENTS ,sm.UNOM_ID_DOC ,sm.SMOV_DOC_TYPE ,sm.LCOUNT FROM STOCK_MOVEMENT sm WHERE sm.SMOV_ID=?";
        return s;
    }

    /**
     * Returns exactly one bind value, matching the single placeholder in the fetch statement.
     */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException {
              
        Object[] params = new Object[1];
        int i=0;
        
        // A null key binds SQL NULL; any non-null key that is not a SimplePrimaryKey fails the
        // cast with ClassCastException.
        params[i++]= primaryKey==null?null:((SimplePrimaryKey)primaryKey).getId();

        return params;
    }

    /**
     * Always uses statement number 1, the only number the statement-numbered methods below accept,
     * and returns whatever DTO createImpl hands back.
     */
    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        // The returned reference replaces the local dto, so callers should use the returned object
        // rather than assume the argument was updated in place.
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * Only statement 1 exists: an INSERT of 42 STOCK_MOVEMENT columns whose order is mirrored
     * one-for-one by the array built in populateCreateStatement.
     */
    public String getCreateStatement(int statementNumber) {
        switch (statementNumber){
            case 1:
        String s = "INSERT INTO STOCK_MOVEMENT (SMOV_ID ,PROD_ID ,SMOV_MVMT_QTY ,RESN_ID ,STMT_ID ,SMOV_FROM_QTY_OLD ,SMOV_FROM_QTY_NEW ,SMOV_TO_QTY_OLD ,SMOV_TO_QTY_NEW ,UNOM_ID_FROM ,UNOM_ID_TO ,AUSR_ID ,SMOV_DATE_TIME ,SMOV_TXN_DATE ,SMOV_DOCUMENT_REF ,SMOV_TXN_NUMBER ,SMOV_DOC_LINE_NUM ,SELC_ID ,PRGP_ID_FROM ,PRGP_ID_TO ,SMOV_SUPPLIER_FROM ,SMOV_SUPPLIER_TO ,SMOV_SELL_PRICE ,SMOV_RTN_PRICE ,SMOV_COST_PRICE ,SMOV_MVMT_VALUE ,VALC_ID_ACNT_MTHD ,ORGU_ID_FROM ,ORGU_ID_TO ,VALC_ID_STK_CAT_FR ,VALC_ID_STK_CAT_TO ,VALC_ID_STK_COND_F ,VALC_ID_STK_COND_T ,LOCN_ID_FROM ,LOCN_ID_TO ,SMOV_OWN_KEY_TYPE ,SMOV_OWNER_KEY ,SMOV_DOC_QTY ,SMOV_DOC_CONTENTS ,UNOM_ID_DOC ,SMOV_DOC_TYPE ,LCOUNT) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        return s;
        default:
            // Unlike the other statement-numbered methods, an unknown number here raises
            // java.lang.Error rather than PersistenceException, so callers catching
            // PersistenceException will not catch it.
            throw new Error("Invalid statement number");
        }
    }

    /**
     * Writes a freshly generated key into the DTO; populateCreateStatement binds whatever key the
     * DTO holds, so the new id reaches the INSERT only if this runs first.
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {
        switch(statementNumber) {
            case 1:
                ((StockMoveUpdateDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
                return;
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Each call for statement 1 draws the next value from STOCK_MOVEMENT_SEQ, so calling it twice
     * for one DTO consumes two ids; the dto argument is not consulted.
     */
    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {
        switch(statementNumber) {
            case 1:
                return getNextDatabaseId(transactionContext, "STOCK_MOVEMENT_SEQ");
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Lays out the INSERT bind values in the exact column order of getCreateStatement(1); adding a
     * column means changing the array size, the SQL column list, its placeholders and this
     * sequence together.
     */
    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {
        Object[] params = null;
        switch (statementNumber){
            case 1:
            // Forty-two slots, one per column named in the INSERT, filled in order by the
            // post-incremented i; when all assignments have run, i ends at 42.
            params = new Object[42];
            StockMoveUpdateDTO stockMoveUpdateDTO = (StockMoveUpdateDTO)dto;
            int i=0;
			// The DTO's LCount is overwritten with Constants.ZERO before binding, so any value the
			// caller set is replaced on every insert and the DTO itself keeps that constant
			// afterwards.
			stockMoveUpdateDTO.setLCount(Constants.ZERO);
            // Key-typed fields bind their raw id, or SQL NULL when the key is absent; a non-null
            // key that is not a SimplePrimaryKey fails the cast with ClassCastException.
            params[i++]= stockMoveUpdateDTO.getPrimaryKey()==null?null:((SimplePrimaryKey)stockMoveUpdateDTO.getPrimaryKey()).getId();
            params[i++]= stockMoveUpdateDTO.getProductID()==null?null:((SimplePrimaryKey)stockMoveUpdateDTO.getProductID()).getId();
            params[i++]= stockMoveUpdateDTO.getQuantity();
            params[i++]= stockMoveUpdateDTO.getReasonID()==null?null:((SimplePrimaryKey)stockMoveUpdateDTO.getReasonID()).getId();
            params[i++]= stockMoveUpdateDTO.getStockMovementTypeID()==null?null:((SimplePrimaryKey)stockMoveUpdateDTO.getStockMovementTypeID()).getId();
            params[i++]= stockMoveUpdateDTO.getFromQuantityOld();
            params[i++]= stockMoveUpdateDTO.getFromQuantityNew();
            params[i++]= stockMoveUpdateDTO.getToQuantityOld();
            params[i++]= stockMoveUpdateDTO.getToQuantityNew();
            params[i++]= stockMoveUpdateDTO.getUnitOfMeasureFromID()==null?null:((SimplePrimaryKey)stockMoveUpdateDTO.getUnitOfMeasureFromID()).getId();
            params[i++]= stockMoveUpdateDTO.getUnitOfMeasureToID()==null?null:((SimplePrimaryKey)stockMoveUpdateDTO.getUnitOfMeasureToID()).getId();
            params[i++]= stockMoveUpdateDTO.getActioningPersonID()==null?null:((SimplePrimaryKey)stockMoveUpdateDTO.getActioningPersonID()).getId();
            // Dates are converted with PersistenceDates.databaseDate, the write-side counterpart
            // of the string parsing createDTO uses when reading.
            params[i++]= PersistenceDates.databaseDate(stockMoveUpdateDTO.getStockMovementDateTime());
            params[i++]= PersistenceDates.databaseDate(stockMoveUpdateDTO.getTransactionDateTime());
            params[i++]= stockMoveUpdateDTO.getDocumentReference();
            params[i++]= stockMoveUpdateDTO.getTransactionNumber();
            params[i++]= stockMoveUpdateDTO.getDocumentLineNumber();
            params[i++]= stockMoveUpdateDTO.getSellingCodeID()==null?null:((SimplePrimaryKey)stockMoveUpdateDTO.getSellingCodeID()).getId();
            params[i++]= stockMoveUpdateDTO.getProductGroupFromID()==null?null:((SimplePrimaryKey)stockMoveUpdateDTO.getProductGroupFromID()).getId();
            params[i++]= stockMoveUpdateDTO.getProductGroupToID()==null?null:((SimplePrimaryKey)stockMoveUpdateDTO.getProductGroupToID()).getId();
            params[i++]= stockMoveUpdateDTO.getSupplierFrom();
            params[i++]= stockMoveUpdateDTO.getSupplierTo();
            params[i++]= stockMoveUpdateDTO.getSellingPrice();
            params[i++]= stockMoveUpdateDTO.getReturnPrice();
            params[i++]= stockMoveUpdateDTO.getCostPrice();
            params[i++]= stockMoveUpdateDTO.getMovementValue();
            params[i++]= stockMoveUpdateDTO.getStockAccountingMethodID()==null?null:((SimplePrimaryKey)stockMoveUpdateDTO.getStockAccountingMethodID()).getId();
            params[i++]= stockMoveUpdateDTO.getFromStoreOrguID()==null?null:((SimplePrimaryKey)stockMoveUpdateDTO.getFromStoreOrguID()).getId();
            params[i++]= stockMoveUpdateDTO.getToStoreOrguID()==null?null:((SimplePrimaryKey)stockMoveUpdateDTO.getToStoreOrguID()).getId();
            params[i++]= stockMoveUpdateDTO.getCategoryIDFrom()==null?null:((SimplePrimaryKey)stockMoveUpdateDTO.getCategoryIDFrom()).getId();
            params[i++]= stockMoveUpdateDTO.getCategoryIDTo()==null?null:((SimplePrimaryKey)stockMoveUpdateDTO.getCategoryIDTo()).getId();
            params[i++]= stockMoveUpdateDTO.getConditionIDFrom()==null?null:((SimplePrimaryKey)stockMoveUpdateDTO.getConditionIDFrom()).getId();
            params[i++]= stockMoveUpdateDTO.getConditionIDTo()==null?null:((SimplePrimaryKey)stockMoveUpdateDTO.getConditionIDTo()).getId();
            params[i++]= stockMoveUpdateDTO.getLocationIDFrom()==null?null:((SimplePrimaryKey)stockMoveUpdateDTO.getLocationIDFrom()).getId();
            params[i++]= stockMoveUpdateDTO.getLocationIDTo()==null?null:((SimplePrimaryKey)stockMoveUpdateDTO.getLocationIDTo()).getId();
            params[i++]= stockMoveUpdateDTO.getOwnerType();
            params[i++]= stockMoveUpdateDTO.getOwnerKey()==null?null:((SimplePrimaryKey)stockMoveUpdateDTO.getOwnerKey()).getId();
            params[i++]= stockMoveUpdateDTO.getDocumentQuantity();
            params[i++]= stockMoveUpdateDTO.getDocumentContents();
            params[i++]= stockMoveUpdateDTO.getDocumentUnomId()==null?null:((SimplePrimaryKey)stockMoveUpdateDTO.getDocumentUnomId()).getId();
            params[i++]= stockMoveUpdateDTO.getDocumentType();
		// Binds the LCount value set at the start of this case, so the LCOUNT column receives
		// Constants.ZERO.
		params[i++]= stockMoveUpdateDTO.getLCount();
            // The DTO is flagged persisted while the parameters are being built, before this
            // method returns the array for the INSERT.
            dto.setPersisted();
            return params;
            default:
                // Any statement number other than 1 is rejected, matching
                // populateDTOWithPrimaryKey and getPrimaryKey.
                throw new PersistenceException("Invalid statement number");
        }
    }
    
}
