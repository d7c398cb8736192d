/*
 * Maps stock count lines between StockCountLineDTO objects and the STOCK_TAKE_LINE table, along
 * with read-only fields pulled in by outer joins. The three SELECT statements share one 55-column
 * list, and createDTO reads it strictly by position. For every field except current stock and
 * cost, createDTO also stores an "old" copy, and getChangeXML writes these copies next to the
 * current values. Each write pairs a get...Statement method with a populate...Statement method for
 * statement number 1, which the inherited createImpl, updateImpl and deleteImpl methods are given.
 * LCOUNT acts as a row version: update and delete match on it, and update raises it in the row and
 * in the DTO.
 */
package com.cytelin.v21.star.persistence.stockcount;

import com.cytelin.v21.star.framework.common.util.Constants;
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
 * Implementation of the StockCountLineDTO data access object.
 * Extends {@link BaseDbDAO}.
 */
public class StockCountLineDbDAO extends BaseDbDAO implements IStockCountLineDAO
{
    /**
     * Gets the required system schema version.
     *
     * @return The required system schema version
     */
    public String getRequiredSchemaVersion()
    {
        return "3.40.0";
    }
    
    /**
     * Override of method that returns xml representing the change to be made to the db when 
     * applying app changes when synchronising offline changes to the db.
     *
     * @param dto The DTO representing the change
     * @return The xml string representing the change.
     * @throws UnsupportedMethodException  
     */ 
    public String getChangeXML(final PersistenceEntity dto) throws UnsupportedMethodException
    {
        // The cast assumes the entity passed in is a StockCountLineDTO. Any other
        // PersistenceEntity throws ClassCastException here, before any XML has been built.
        StockCountLineDTO stockCountLineDTO = (StockCountLineDTO) dto;
        // Builds one table element with a child element per column. Each child sits on its own
        // line with four spaces of indent, and the current value is written first, followed by the
        // _OLD value from the DTO's baseline copy.
        StringBuffer xmlString = new StringBuffer();
        // The action attribute is copied verbatim from dto.getAction(). The table name is fixed,
        // so the elements below are the same whatever the action is, and only this attribute tells
        // the receiver which operation the change represents.
        xmlString.append("  <table name='STOCK_TAKE_LINE' action='").append(dto.getAction()).append("'>\n");
        // A single variable is reused for every column. Each block assigns it again before its
        // null test, so a value left over from one column can never be written under the next
        // column's tag.
        Object field = null;
        
        // STTL_ID
        field = stockCountLineDTO.getPrimaryKey();
        // A null value produces no element at all rather than an empty one. For example, a line
        // with no primary key yet, such as a new DTO before its key is assigned, emits no STTL_ID
        // tag.
        if (field != null)
        {
            // The key object is appended through String.valueOf, so the text inside the tag is
            // whatever the held PrimaryKey implementation returns from toString.
            xmlString.append("    <STTL_ID>").append(field).append("</STTL_ID>\n");
        }

        // The _OLD values are the copies createDTO took when the row was loaded. For a DTO that
        // was never loaded from a row, they hold whatever was set on it, and a null simply drops
        // the tag.
        field = stockCountLineDTO.getOldPrimaryKey();
        if (field != null)
        {
            xmlString.append("    <STTL_ID_OLD>").append(field).append("</STTL_ID_OLD>\n");
        }
        
        // STTA_ID - Assign to the key for the parent STTA
        field = stockCountLineDTO.getFormKey();
        if (field != null)
        {
            xmlString.append("    <STTA_ID>").append(field).append("</STTA_ID>\n");
        }

        // The parent stock take key follows the same pattern: a current tag and an old tag, each
        // written only when its value is non-null.
        field = stockCountLineDTO.getOldFormKey();
        if (field != null)
        {
            xmlString.append("    <STTA_ID_OLD>").append(field).append("</STTA_ID_OLD>\n");
        }
        
        // PRGP_ID
        field = stockCountLineDTO.getProductGroupKey();
        if (field != null)
        {
            xmlString.append("    <PRGP_ID>").append(field).append("</PRGP_ID>\n");
        }

        field = stockCountLineDTO.getOldProductGroupKey();
        if (field != null)
        {
            xmlString.append("    <PRGP_ID_OLD>").append(field).append("</PRGP_ID_OLD>\n");
        }
        
        // STTS_ID
        field = stockCountLineDTO.getSessionKey();
        if (field != null)
        {
            xmlString.append("    <STTS_ID>").append(field).append("</STTS_ID>\n");
        }

        field = stockCountLineDTO.getOldSessionKey();
        if (field != null)
        {
            xmlString.append("    <STTS_ID_OLD>").append(field).append("</STTS_ID_OLD>\n");
        }
        
        // STTL_STOCK_VALUE
        field = stockCountLineDTO.getStockValue();
        if (field != null)
        {
            // Numeric values are appended through String.valueOf. A BigDecimal therefore appears
            // as its own toString text, so 5.00 stays 5.00 while 5 stays 5.
            xmlString.append("    <STTL_STOCK_VALUE>").append(field).append("</STTL_STOCK_VALUE>\n");
        }

        field = stockCountLineDTO.getOldStockValue();
        if (field != null)
        {
            xmlString.append("    <STTL_STOCK_VALUE_OLD>").append(field).append("</STTL_STOCK_VALUE_OLD>\n");
        }
        
        // LEGT_ID
        field = stockCountLineDTO.getCurrencyKey();
        if (field != null)
        {
            xmlString.append("    <LEGT_ID>").append(field).append("</LEGT_ID>\n");
        }

        field = stockCountLineDTO.getOldCurrencyKey();
        if (field != null)
        {
            xmlString.append("    <LEGT_ID_OLD>").append(field).append("</LEGT_ID_OLD>\n");
        }
        
        // PROD_ID
        field = stockCountLineDTO.getProductKey();
        if (field != null)
        {
            xmlString.append("    <PROD_ID>").append(field).append("</PROD_ID>\n");
        }

        field = stockCountLineDTO.getOldProductKey();
        if (field != null)
        {
            xmlString.append("    <PROD_ID_OLD>").append(field).append("</PROD_ID_OLD>\n");
        }
        
        // SELC_ID
        field = stockCountLineDTO.getSellingCodeKey();
        if (field != null)
        {
            xmlString.append("    <SELC_ID>").append(field).append("</SELC_ID>\n");
        }

        field = stockCountLineDTO.getOldSellingCodeKey();
        if (field != null)
        {
            xmlString.append("    <SELC_ID_OLD>").append(field).append("</SELC_ID_OLD>\n");
        }
        
        // SELC_CODE
        field = formatXML(stockCountLineDTO.getSellingCode());
        if (field != null)
        {
            xmlString.append("    <SELC_CODE>").append(field).append("</SELC_CODE>\n");
        }

        // The old selling code goes through the same formatXML step, so the current and old text
        // are treated identically.
        field = formatXML(stockCountLineDTO.getOldSellingCode());
        if (field != null)
        {
            xmlString.append("    <SELC_CODE_OLD>").append(field).append("</SELC_CODE_OLD>\n");
        }
        
        // STTL_QTY_COUNTED
        field = stockCountLineDTO.getQuantityCounted();
        if (field != null)
        {
            xmlString.append("    <STTL_QTY_COUNTED>").append(field).append("</STTL_QTY_COUNTED>\n");
        }

        field = stockCountLineDTO.getOldQuantityCounted();
        if (field != null)
        {
            xmlString.append("    <STTL_QTY_COUNTED_OLD>").append(field).append("</STTL_QTY_COUNTED_OLD>\n");
        }
        
        // STTL_QTY_AT_START
        field = stockCountLineDTO.getQuantityAtStart();
        if (field != null)
        {
            xmlString.append("    <STTL_QTY_AT_START>").append(field).append("</STTL_QTY_AT_START>\n");
        }

        field = stockCountLineDTO.getOldQuantityAtStart();
        if (field != null)
        {
            xmlString.append("    <STTL_QTY_AT_START_OLD>").append(field).append("</STTL_QTY_AT_START_OLD>\n");
        }
        
        // VALC_ID_STATUS
        field = stockCountLineDTO.getStatusValidationCodeKey();
        if (field != null)
        {
            xmlString.append("    <VALC_ID_STATUS>").append(field).append("</VALC_ID_STATUS>\n");
        }

        field = stockCountLineDTO.getOldStatusValidationCodeKey();
        if (field != null)
        {
            xmlString.append("    <VALC_ID_STATUS_OLD>").append(field).append("</VALC_ID_STATUS_OLD>\n");
        }
        
        // VALC_ID_TYPE
        field = stockCountLineDTO.getTypeValidationCodeKey();
        if (field != null)
        {
            xmlString.append("    <VALC_ID_TYPE>").append(field).append("</VALC_ID_TYPE>\n");
        }

        field = stockCountLineDTO.getOldTypeValidationCodeKey();
        if (field != null)
        {
            xmlString.append("    <VALC_ID_TYPE_OLD>").append(field).append("</VALC_ID_TYPE_OLD>\n");
        }
        
        // DELN_ID
        field = stockCountLineDTO.getDeliveryNoteKey();
        if (field != null)
        {
            xmlString.append("    <DELN_ID>").append(field).append("</DELN_ID>\n");
        }

        field = stockCountLineDTO.getOldDeliveryNoteKey();
        if (field != null)
        {
            xmlString.append("    <DELN_ID_OLD>").append(field).append("</DELN_ID_OLD>\n");
        }
        
        // STTL_FIRST_SCAN
        field = PersistenceDates.javaSqlTimestampString(stockCountLineDTO.getFirstScanDate());
        if (field != null)
        {
            xmlString.append("    <STTL_FIRST_SCAN>").append(field).append("</STTL_FIRST_SCAN>\n");
        }

        // The old first-scan date uses the same conversion, so both tags share one text format.
        field = PersistenceDates.javaSqlTimestampString(stockCountLineDTO.getOldFirstScanDate());
        if (field != null)
        {
            xmlString.append("    <STTL_FIRST_SCAN_OLD>").append(field).append("</STTL_FIRST_SCAN_OLD>\n");
        }
        
        // STTL_CONFIRM_DATE
        field = PersistenceDates.javaSqlTimestampString(stockCountLineDTO.getConfirmedDate());
        if (field != null)
        {
            xmlString.append("    <STTL_CONFIRM_DATE>").append(field).append("</STTL_CONFIRM_DATE>\n");
        }

        field = PersistenceDates.javaSqlTimestampString(stockCountLineDTO.getOldConfirmedDate());
        if (field != null)
        {
            xmlString.append("    <STTL_CONFIRM_DATE_OLD>").append(field).append("</STTL_CONFIRM_DATE_OLD>\n");
        }
        
        // AUSR_ID_CONFIRM_BY
        field = stockCountLineDTO.getConfirmedByKey();
        if (field != null)
        {
            xmlString.append("    <AUSR_ID_CONFIRM_BY>").append(field).append("</AUSR_ID_CONFIRM_BY>\n");
        }

        field = stockCountLineDTO.getOldConfirmedByKey();
        if (field != null)
        {
            xmlString.append("    <AUSR_ID_CONFIRM_BY_OLD>").append(field).append("</AUSR_ID_CONFIRM_BY_OLD>\n");
        }
        
        // VALC_ID_STK_CAT
        field = stockCountLineDTO.getStockCategoryValidationCodeKey();
        if (field != null)
        {
            xmlString.append("    <VALC_ID_STK_CAT>").append(field).append("</VALC_ID_STK_CAT>\n");
        }

        field = stockCountLineDTO.getOldStockCategoryValidationCodeKey();
        if (field != null)
        {
            xmlString.append("    <VALC_ID_STK_CAT_OLD>").append(field).append("</VALC_ID_STK_CAT_OLD>\n");
        }
        
        // VALC_ID_STK_COND
        field = stockCountLineDTO.getStockConditionValidationCodeKey();
        if (field != null)
        {
            xmlString.append("    <VALC_ID_STK_COND>").append(field).append("</VALC_ID_STK_COND>\n");
        }

        field = stockCountLineDTO.getOldStockConditionValidationCodeKey();
        if (field != null)
        {
            xmlString.append("    <VALC_ID_STK_COND_OLD>").append(field).append("</VALC_ID_STK_COND_OLD>\n");
        }
        
        // LOCN_ID
        field = stockCountLineDTO.getLocationKey();
        if (field != null)
        {
            xmlString.append("    <LOCN_ID>").append(field).append("</LOCN_ID>\n");
        }

        field = stockCountLineDTO.getOldLocationKey();
        if (field != null)
        {
            xmlString.append("    <LOCN_ID_OLD>").append(field).append("</LOCN_ID_OLD>\n");
        }
        
        // CNST_ID
        field = stockCountLineDTO.getCnstKey();
        if (field != null)
        {
            xmlString.append("    <CNST_ID>").append(field).append("</CNST_ID>\n");
        }

        field = stockCountLineDTO.getOldCnstKey();
        if (field != null)
        {
            xmlString.append("    <CNST_ID_OLD>").append(field).append("</CNST_ID_OLD>\n");
        }
        
        // STTL_RETAIL_PRICE
        field = stockCountLineDTO.getRetailPrice();
        if (field != null)
        {
            xmlString.append("    <STTL_RETAIL_PRICE>").append(field).append("</STTL_RETAIL_PRICE>\n");
        }

        field = stockCountLineDTO.getOldRetailPrice();
        if (field != null)
        {
            xmlString.append("    <STTL_RETAIL_PRICE_OLD>").append(field).append("</STTL_RETAIL_PRICE_OLD>\n");
        }
        
        // STTL_DATE_UNK_REQ
        field = PersistenceDates.javaSqlTimestampString(stockCountLineDTO.getDateUnkReqested());
        if (field != null)
        {
            xmlString.append("    <STTL_DATE_UNK_REQ>").append(field).append("</STTL_DATE_UNK_REQ>\n");
        }

        field = PersistenceDates.javaSqlTimestampString(stockCountLineDTO.getOldDateUnkReqested());
        if (field != null)
        {
            xmlString.append("    <STTL_DATE_UNK_REQ_OLD>").append(field).append("</STTL_DATE_UNK_REQ_OLD>\n");
        }
        
        // STTL_QTY_AT_END
        field = stockCountLineDTO.getQuantityAtEnd();
        if (field != null)
        {
            xmlString.append("    <STTL_QTY_AT_END>").append(field).append("</STTL_QTY_AT_END>\n");
        }

        field = stockCountLineDTO.getOldQuantityAtEnd();
        if (field != null)
        {
            xmlString.append("    <STTL_QTY_AT_END_OLD>").append(field).append("</STTL_QTY_AT_END_OLD>\n");
        }
        
        // STTL_LIST_NAME
        field = formatXML(stockCountLineDTO.getTemplateName());
        if (field != null)
        {
            xmlString.append("    <STTL_LIST_NAME>").append(field).append("</STTL_LIST_NAME>\n");
        }

        field = formatXML(stockCountLineDTO.getOldTemplateName());
        if (field != null)
        {
            xmlString.append("    <STTL_LIST_NAME_OLD>").append(field).append("</STTL_LIST_NAME_OLD>\n");
        }
        
        // STTL_USER_ADD_ITEM
        xmlString.append("    <STTL_USER_ADD_ITEM>")
                 .append(stockCountLineDTO.getUserAddedItem() ? 1 : 0)
                 .append("</STTL_USER_ADD_ITEM>\n");

        // Both boolean tags are always written, as 1 for true and 0 for false, because a primitive
        // boolean cannot be null. This pairs with createDTO, which reads the column as true only
        // when getInt returns exactly 1.
        xmlString.append("    <STTL_USER_ADD_ITEM_OLD>")
                 .append(stockCountLineDTO.getOldUserAddedItem() ? 1 : 0)
                 .append("</STTL_USER_ADD_ITEM_OLD>\n");
        
        // STTL_LINE_SEQ
        xmlString.append("    <STTL_LINE_SEQ>").append(stockCountLineDTO.getSequence()).append("</STTL_LINE_SEQ>\n");
        // The line sequence is a primitive int, so both of its tags are always written. A row
        // whose STTL_LINE_SEQ was NULL shows 0, because createDTO read it with getInt.
        xmlString.append("    <STTL_LINE_SEQ_OLD>").append(stockCountLineDTO.getOldSequence()).append("</STTL_LINE_SEQ_OLD>\n");
        
        // UNOM_ID
        field = stockCountLineDTO.getUnitOfMeasureKey();
        if (field != null)
        {
            xmlString.append("    <UNOM_ID>").append(field).append("</UNOM_ID>\n");
        }

        field = stockCountLineDTO.getOldUnitOfMeasureKey();
        if (field != null)
        {
            xmlString.append("    <UNOM_ID_OLD>").append(field).append("</UNOM_ID_OLD>\n");
        }
        
        // UNOM_CONTENTS_ID
        field = stockCountLineDTO.getUnitOfMeasureContents();
        if (field != null)
        {
            xmlString.append("    <UNOM_CONTENTS_ID>").append(field).append("</UNOM_CONTENTS_ID>\n");
        }

        field = stockCountLineDTO.getOldUnitOfMeasureContents();
        if (field != null)
        {
            xmlString.append("    <UNOM_CONTENTS_ID_OLD>").append(field).append("</UNOM_CONTENTS_ID_OLD>\n");
        }
        
        // STTL_CONTENTS
        field = stockCountLineDTO.getContents();
        if (field != null)
        {
            xmlString.append("    <STTL_CONTENTS>").append(field).append("</STTL_CONTENTS>\n");
        }

        field = stockCountLineDTO.getOldContents();
        if (field != null)
        {
            xmlString.append("    <STTL_CONTENTS_OLD>").append(field).append("</STTL_CONTENTS_OLD>\n");
        }
        
        // PRPS_ID
        field = stockCountLineDTO.getProductPositionKey();
        if (field != null)
        {
            xmlString.append("    <PRPS_ID>").append(field).append("</PRPS_ID>\n");
        }

        field = stockCountLineDTO.getOldProductPositionKey();
        if (field != null)
        {
            xmlString.append("    <PRPS_ID_OLD>").append(field).append("</PRPS_ID_OLD>\n");
        }
        
        // LCOUNT
        field = stockCountLineDTO.getLCount();
        if (field != null)
        {
            // LCOUNT is included with both its current and old value. populateCreateStatement
            // resets the current value to zero and populateUpdateStatement adds one to it, so
            // calling this after those methods shows the changed current value.
            xmlString.append("    <LCOUNT>").append(field).append("</LCOUNT>\n");
        }

        field = stockCountLineDTO.getOldLCount();
        if (field != null)
        {
            xmlString.append("    <LCOUNT_OLD>").append(field).append("</LCOUNT_OLD>\n");
        }
        
        // Addons from the joined tables
        // PRODUCT_GROUP
        // PRGP_CODE
        // PRGP_NAME
        field = formatXML(stockCountLineDTO.getProductGroupCode());
        // From here on the values come from the joined PRODUCT_GROUP, VALIDATION_CODE, PRODUCT,
        // LOCATION and PRODUCT_POSITION rows, not from STOCK_TAKE_LINE. They are still written
        // inside the same STOCK_TAKE_LINE table element.
        if (field != null)
        {
            xmlString.append("    <PRGP_CODE>").append(field).append("</PRGP_CODE>\n");
        }

        field = formatXML(stockCountLineDTO.getOldProductGroupCode());
        if (field != null)
        {
            xmlString.append("    <PRGP_CODE_OLD>").append(field).append("</PRGP_CODE_OLD>\n");
        }
        
        field = formatXML(stockCountLineDTO.getProductGroupName());
        if (field != null)
        {
            xmlString.append("    <PRGP_NAME>").append(field).append("</PRGP_NAME>\n");
        }
        field = formatXML(stockCountLineDTO.getOldProductGroupName());
        if (field != null)
        {
            xmlString.append("    <PRGP_NAME_OLD>").append(field).append("</PRGP_NAME_OLD>\n");
        }

        // VALC_ID's
        // VALC_CONST_TYPE
        xmlString.append("    <VALC_CONST_TYPE>").append(stockCountLineDTO.getTypeConstant()).append("</VALC_CONST_TYPE>\n");
        // The validation constants are primitive ints and are always written. When the LEFT OUTER
        // JOIN found no validation code, createDTO stored 0, so a line with no type code reports
        // VALC_CONST_TYPE 0.
        xmlString.append("    <VALC_CONST_TYPE_OLD>").append(stockCountLineDTO.getOldTypeConstant()).append("</VALC_CONST_TYPE_OLD>\n");

        // VALC_DESCRIPTION_TYPE
        field = formatXML(stockCountLineDTO.getTypeDescription());
        if (field != null)
        {
            xmlString.append("    <VALC_DESCRIPTION_TYPE>").append(field).append("</VALC_DESCRIPTION_TYPE>\n");
        }

        field = formatXML(stockCountLineDTO.getOldTypeDescription());
        if (field != null)
        {
            xmlString.append("    <VALC_DESCRIPTION_TYPE_OLD>").append(field).append("</VALC_DESCRIPTION_TYPE_OLD>\n");
        }
        
        // VALC_CONST_STK_CAT
        xmlString.append("    <VALC_CONST_STK_CAT>").append(stockCountLineDTO.getStockCategoryConstant()).append("</VALC_CONST_STK_CAT>\n");
        // The stock-category constant behaves like the type constant: it is always emitted and is
        // 0 when the join found no matching code.
        xmlString.append("    <VALC_CONST_STK_CAT_OLD>").append(stockCountLineDTO.getOldStockCategoryConstant()).append("</VALC_CONST_STK_CAT_OLD>\n");

        // VALC_DESCRIPTION_STK_CAT
        field = formatXML(stockCountLineDTO.getStockCategoryDescription());
        if (field != null)
        {
            xmlString.append("    <VALC_DESCRIPTION_STK_CAT>").append(field).append("</VALC_DESCRIPTION_STK_CAT>\n");
        }

        field = formatXML(stockCountLineDTO.getOldStockCategoryDescription());
        if (field != null)
        {
            xmlString.append("    <VALC_DESCRIPTION_STK_CAT_OLD>").append(field).append("</VALC_DESCRIPTION_STK_CAT_OLD>\n");
        }
        
        // VALC_CONST_STK_COND
        xmlString.append("    <VALC_CONST_STK_COND>").append(stockCountLineDTO.getStockConditionConstant()).append("</VALC_CONST_STK_COND>\n");
        // The stock-condition constant follows the same rule: it is always emitted, with 0 for a
        // missing code.
        xmlString.append("    <VALC_CONST_STK_COND_OLD>").append(stockCountLineDTO.getOldStockConditionConstant()).append("</VALC_CONST_STK_COND_OLD>\n");

        // VALC_DESCRIPTION_STK_COND
        field = formatXML(stockCountLineDTO.getStockConditionDescription());
        if (field != null)
        {
            xmlString.append("    <VALC_DESCRIPTION_STK_COND>").append(field).append("</VALC_DESCRIPTION_STK_COND>\n");
        }

        field = formatXML(stockCountLineDTO.getOldStockConditionDescription());
        if (field != null)
        {
            xmlString.append("    <VALC_DESCRIPTION_STK_COND_OLD>").append(field).append("</VALC_DESCRIPTION_STK_COND_OLD>\n");
        }
        
        // VALC_CONST_STATUS
        xmlString.append("    <VALC_CONST_STATUS>").append(stockCountLineDTO.getStatusConstant()).append("</VALC_CONST_STATUS>\n");
        // The status constant follows the same rule: it is always emitted, with 0 for a missing
        // code.
        xmlString.append("    <VALC_CONST_STATUS_OLD>").append(stockCountLineDTO.getOldStatusConstant()).append("</VALC_CONST_STATUS_OLD>\n");

        // VALC_DESCRIPTION_STATUS
        field = formatXML(stockCountLineDTO.getStatusDescription());
        if (field != null)
        {
            xmlString.append("    <VALC_DESCRIPTION_STATUS>").append(field).append("</VALC_DESCRIPTION_STATUS>\n");
        }

        field = formatXML(stockCountLineDTO.getOldStatusDescription());
        if (field != null)
        {
            xmlString.append("    <VALC_DESCRIPTION_STATUS_OLD>").append(field).append("</VALC_DESCRIPTION_STATUS_OLD>\n");
        }
        
        // PRODUCT
        // PROD_SKU
        field = formatXML(stockCountLineDTO.getProductSku());
        // The product fields are text from the PRODUCT join, so they pass through formatXML. They
        // are null, and so omitted, when the line has no product or no matching product row.
        if (field != null)
        {
            xmlString.append("    <PROD_SKU>").append(field).append("</PROD_SKU>\n");
        }

        field = formatXML(stockCountLineDTO.getOldProductSku());
        if (field != null)
        {
            xmlString.append("    <PROD_SKU_OLD>").append(field).append("</PROD_SKU_OLD>\n");
        }
        
        // PROD_DESC
        field = formatXML(stockCountLineDTO.getProductDescription());
        if (field != null)
        {
            xmlString.append("    <PROD_DESC>").append(field).append("</PROD_DESC>\n");
        }

        field = formatXML(stockCountLineDTO.getOldProductDescription());
        if (field != null)
        {
            xmlString.append("    <PROD_DESC_OLD>").append(field).append("</PROD_DESC_OLD>\n");
        }
        
        // PROD_NAME
        field = formatXML(stockCountLineDTO.getProductName());
        if (field != null)
        {
            xmlString.append("    <PROD_NAME>").append(field).append("</PROD_NAME>\n");
        }

        field = formatXML(stockCountLineDTO.getOldProductName());
        if (field != null)
        {
            xmlString.append("    <PROD_NAME_OLD>").append(field).append("</PROD_NAME_OLD>\n");
        }
        
        // LOCATION
        // LOCN_REFERENCE
        field = formatXML(stockCountLineDTO.getLocationReference());
        // The location fields come from the LOCATION join and are omitted when the line has no
        // location.
        if (field != null)
        {
            xmlString.append("    <LOCN_REFERENCE>").append(field).append("</LOCN_REFERENCE>\n");
        }

        field = formatXML(stockCountLineDTO.getOldLocationReference());
        if (field != null)
        {
            xmlString.append("    <LOCN_REFERENCE_OLD>").append(field).append("</LOCN_REFERENCE_OLD>\n");
        }
        
        // LOCN_DESC
        field = formatXML(stockCountLineDTO.getLocationDescription());
        if (field != null)
        {
            xmlString.append("    <LOCN_DESC>").append(field).append("</LOCN_DESC>\n");
        }

        field = formatXML(stockCountLineDTO.getOldLocationDescription());
        if (field != null)
        {
            xmlString.append("    <LOCN_DESC_OLD>").append(field).append("</LOCN_DESC_OLD>\n");
        }
        
        // PRODUCT_POSITION
        // PRPS_NAME
        field = formatXML(stockCountLineDTO.getProductPositionName());
        // The product position fields come from the PRODUCT_POSITION join and are omitted when the
        // line has no position.
        if (field != null)
        {
            xmlString.append("    <PRPS_NAME>").append(field).append("</PRPS_NAME>\n");
        }

        field = formatXML(stockCountLineDTO.getOldProductPositionName());
        if (field != null)
        {
            xmlString.append("    <PRPS_NAME_OLD>").append(field).append("</PRPS_NAME_OLD>\n");
        }
        
        // PRPS_DESC
        field = formatXML(stockCountLineDTO.getProductPositionDescription());
        if (field != null)
        {
            xmlString.append("    <PRPS_DESC>").append(field).append("</PRPS_DESC>\n");
        }

        field = formatXML(stockCountLineDTO.getOldProductPositionDescription());
        if (field != null)
        {
            xmlString.append("    <PRPS_DESC_OLD>").append(field).append("</PRPS_DESC_OLD>\n");
        }

        // CURRENT STOCK
        field = stockCountLineDTO.getCurrentStock();
        // The current stock value comes from the correlated SUM subquery in the SELECT, and the
        // tag uses that subquery's alias. createDTO gives it no old copy, so the _OLD tag appears
        // only if something else has set that value.
        if (field != null)
        {
            xmlString.append("    <current_stock>").append(field).append("</current_stock>\n");
        }

        field = stockCountLineDTO.getOldCurrentStock();
        if (field != null)
        {
            xmlString.append("    <current_stock_OLD>").append(field).append("</current_stock_OLD>\n");
        }

        xmlString.append("  </table>\n");

        // The result is a fragment holding one table element, with no XML declaration and no
        // enclosing root.
        return xmlString.toString();
    }
    
    /**
     * Create a RowMapper for our DTO.
     * @return the row mapper.
     * @throws SQLException
     * @throws PersistenceException Anything bad happens
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException 
    {
        // A new mapper is created on each call. ResultMapper holds no state, so any instance does
        // the same work.
        RowMapper mapper = new ResultMapper();
        return mapper;
    }

    /**
     * Implementation of the RowMapper for this DTO.
     */
    protected static final class ResultMapper implements RowMapper
    {
        /**
         * Each row is converted by the static createDTO. The row index i is not used, because
         * createDTO reads the current row's columns by position.
         */
        public Object mapRow(ResultSet resultSet, int i) throws SQLException 
        {
            try 
            {
                return StockCountLineDbDAO.createDTO(resultSet);
            }
            catch (PersistenceException pe) 
            {
                // mapRow may throw only SQLException, so a PersistenceException from createDTO is
                // rethrown as one. Only the original message text is carried over; the original
                // exception is not attached as its cause.
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }
    }

    
    /**
     * Helper method to make the primary key.
     * @param id either the id or null
     * @return the primary key.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id)
    {
        // Nullable key columns come back from getBigDecimal as null. Returning null here, instead
        // of a key that wraps null, lets the populate methods test the key for null and send a
        // null parameter, so the column round-trips as NULL.
        if (id == null)
        {
            return null;
        }
        return new SimplePrimaryKey(id);
    }
    
    /**
     * Helper method to create a DTO based on the resultset.
     * @param resultSet the result.
     * @return the DTO.
     * @throws SQLException on DB access error
     * @throws PersistenceException  if this method is not supported.
     */
    protected static PersistenceEntity createDTO(ResultSet resultSet) throws SQLException, PersistenceException
    {
        // Columns are read by position, starting at 1 as JDBC requires, and column++ advances
        // after each read. The reads must match the SELECT lists of all three fetch statements
        // column for column, so adding a column to the SQL means adding a read at the same place
        // here.
        int column = 1;
        // The DTO comes from StockCountLineDTOHome.create and is filled field by field. The flags
        // at the end are set only after all 55 columns have been read.
        StockCountLineDTO dto = StockCountLineDTOHome.create();
        // Each current value is copied into its old counterpart right away, so a freshly loaded
        // DTO has matching current and old values. getChangeXML emits both.
        dto.setPrimaryKey(simplePrimaryKey(resultSet.getBigDecimal(column++)));
        dto.setOldPrimaryKey(dto.getPrimaryKey());
        dto.setFormKey(simplePrimaryKey(resultSet.getBigDecimal(column++)));
        dto.setOldFormKey(dto.getFormKey());
        dto.setProductGroupKey(simplePrimaryKey(resultSet.getBigDecimal(column++)));
        dto.setOldProductGroupKey(dto.getProductGroupKey());
        dto.setSessionKey(simplePrimaryKey(resultSet.getBigDecimal(column++)));
        dto.setOldSessionKey(dto.getSessionKey());
        // Money, quantity and count columns pass through the inherited minimiseScale before they
        // are stored. Key columns pass through simplePrimaryKey, and text columns are stored as
        // read.
        dto.setStockValue(minimiseScale(resultSet.getBigDecimal(column++)));
        dto.setOldStockValue(dto.getStockValue());
        dto.setCurrencyKey(simplePrimaryKey(resultSet.getBigDecimal(column++)));
        dto.setOldCurrencyKey(dto.getCurrencyKey());
        dto.setProductKey(simplePrimaryKey(resultSet.getBigDecimal(column++)));
        dto.setOldProductKey(dto.getProductKey());
        dto.setSellingCodeKey(simplePrimaryKey(resultSet.getBigDecimal(column++)));
        dto.setOldSellingCodeKey(dto.getSellingCodeKey());
        // SELC_CODE is stored as text on the line itself, separately from the selling code key
        // read just before it.
        dto.setSellingCode(resultSet.getString(column++));
        dto.setOldSellingCode(dto.getSellingCode());
        dto.setQuantityCounted(minimiseScale(resultSet.getBigDecimal(column++)));
        dto.setOldQuantityCounted(dto.getQuantityCounted());
        dto.setQuantityAtStart(minimiseScale(resultSet.getBigDecimal(column++)));
        dto.setOldQuantityAtStart(dto.getQuantityAtStart());
        dto.setStatusValidationCodeKey(simplePrimaryKey(resultSet.getBigDecimal(column++)));
        dto.setOldStatusValidationCodeKey(dto.getStatusValidationCodeKey());
        dto.setTypeValidationCodeKey(simplePrimaryKey(resultSet.getBigDecimal(column++)));
        dto.setOldTypeValidationCodeKey(dto.getTypeValidationCodeKey());
        dto.setDeliveryNoteKey(simplePrimaryKey(resultSet.getBigDecimal(column++)));
        dto.setOldDeliveryNoteKey(dto.getDeliveryNoteKey());
        // Date columns are read as strings and parsed by PersistenceDates.date, not read with
        // getTimestamp. The first-scan, confirm and unknown-requested dates all use this path.
        dto.setFirstScanDate(PersistenceDates.date(resultSet.getString(column++)));
        dto.setOldFirstScanDate(dto.getFirstScanDate());
        dto.setConfirmedDate(PersistenceDates.date(resultSet.getString(column++)));
        dto.setOldConfirmedDate(dto.getConfirmedDate());
        dto.setConfirmedByKey(simplePrimaryKey(resultSet.getBigDecimal(column++)));
        dto.setOldConfirmedByKey(dto.getConfirmedByKey());
        dto.setStockCategoryValidationCodeKey(simplePrimaryKey(resultSet.getBigDecimal(column++)));
        dto.setOldStockCategoryValidationCodeKey(dto.getStockCategoryValidationCodeKey());
        dto.setStockConditionValidationCodeKey(simplePrimaryKey(resultSet.getBigDecimal(column++)));
        dto.setOldStockConditionValidationCodeKey(dto.getStockConditionValidationCodeKey());
        dto.setLocationKey(simplePrimaryKey(resultSet.getBigDecimal(column++)));
        dto.setOldLocationKey(dto.getLocationKey());
        dto.setCnstKey(simplePrimaryKey(resultSet.getBigDecimal(column++)));
        dto.setOldCnstKey(dto.getCnstKey());
        dto.setRetailPrice(minimiseScale(resultSet.getBigDecimal(column++)));
        dto.setOldRetailPrice(dto.getRetailPrice());
        dto.setDateUnkReqested(PersistenceDates.date(resultSet.getString(column++)));
        dto.setOldDateUnkReqested(dto.getDateUnkReqested());
        dto.setQuantityAtEnd(minimiseScale(resultSet.getBigDecimal(column++)));
        dto.setOldQuantityAtEnd(dto.getQuantityAtEnd());
        dto.setTemplateName(resultSet.getString(column++));
        dto.setOldTemplateName(dto.getTemplateName());
        // getInt returns 0 for SQL NULL, so a NULL STTL_USER_ADD_ITEM reads as false. Only the
        // exact value 1 reads as true; a stored 2, for instance, also reads as false.
        dto.setUserAddedItem(resultSet.getInt(column++) == 1);
        dto.setOldUserAddedItem(dto.getUserAddedItem());
        // A NULL STTL_LINE_SEQ likewise becomes 0, because getInt cannot report null.
        dto.setSequence(resultSet.getInt(column++));
        dto.setOldSequence(dto.getSequence());
        dto.setUnitOfMeasureKey(simplePrimaryKey(resultSet.getBigDecimal(column++)));
        dto.setOldUnitOfMeasureKey(dto.getUnitOfMeasureKey());
        // UNOM_ID_CONTENTS, column 29, is stored as a key under the unit-of-measure-contents
        // field. Its description arrives later as unitSize2.
        dto.setUnitOfMeasureContents(simplePrimaryKey(resultSet.getBigDecimal(column++)));
        dto.setOldUnitOfMeasureContents(dto.getUnitOfMeasureContents());
        dto.setContents(minimiseScale(resultSet.getBigDecimal(column++)));
        dto.setOldContents(dto.getContents());
        dto.setProductPositionKey(simplePrimaryKey(resultSet.getBigDecimal(column++)));
        dto.setOldProductPositionKey(dto.getProductPositionKey());
        // Column 32 is LCOUNT, the row version. Update and delete send it back in their WHERE
        // clauses, so it must reflect the row as it was read.
        dto.setLCount(minimiseScale(resultSet.getBigDecimal(column++)));
        dto.setOldLCount(dto.getLCount());
        // Columns 33 onward come from LEFT OUTER JOINs, so any of them can be null when the
        // referenced row is absent. For example, a line with no product position gets a null
        // position name and description.
        dto.setProductGroupCode(resultSet.getString(column++));
        dto.setOldProductGroupCode(dto.getProductGroupCode());
        dto.setProductGroupName(resultSet.getString(column++));
        dto.setOldProductGroupName(dto.getProductGroupName());
        // VALC_CONST is read with getInt, so a missing validation code gives 0 rather than null.
        // The description read next stays null in that case.
        dto.setTypeConstant(resultSet.getInt(column++));
        dto.setOldTypeConstant(dto.getTypeConstant());
        dto.setTypeDescription(resultSet.getString(column++));
        dto.setOldTypeDescription(dto.getTypeDescription());
        dto.setStockCategoryConstant(resultSet.getInt(column++));
        dto.setOldStockCategoryConstant(dto.getStockCategoryConstant());
        dto.setStockCategoryDescription(resultSet.getString(column++));
        dto.setOldStockCategoryDescription(dto.getStockCategoryDescription());
        dto.setStockConditionConstant(resultSet.getInt(column++));
        dto.setOldStockConditionConstant(dto.getStockConditionConstant());
        dto.setStockConditionDescription(resultSet.getString(column++));
        dto.setOldStockConditionDescription(dto.getStockConditionDescription());
        dto.setStatusConstant(resultSet.getInt(column++));
        dto.setOldStatusConstant(dto.getStatusConstant());
        dto.setStatusDescription(resultSet.getString(column++));
        dto.setOldStatusDescription(dto.getStatusDescription());
        dto.setProductSku(resultSet.getString(column++));
        dto.setOldProductSku(dto.getProductSku());
        dto.setProductDescription(resultSet.getString(column++));
        dto.setOldProductDescription(dto.getProductDescription());
        dto.setProductName(resultSet.getString(column++));
        dto.setOldProductName(dto.getProductName());
        dto.setLocationReference(resultSet.getString(column++));
        dto.setOldLocationReference(dto.getLocationReference());
        dto.setLocationDescription(resultSet.getString(column++));
        dto.setOldLocationDescription(dto.getLocationDescription());
        dto.setProductPositionName(resultSet.getString(column++));
        dto.setOldProductPositionName(dto.getProductPositionName());
        dto.setProductPositionDescription(resultSet.getString(column++));
        dto.setOldProductPositionDescription(dto.getProductPositionDescription());
        // Column 50 is the current_stock subquery. SUM over no matching STOCK rows yields SQL
        // NULL. Neither current stock nor the cost read next gets an old copy.
        dto.setCurrentStock(minimiseScale(resultSet.getBigDecimal(column++)));
        // Columns 51 to 53 are the cast(null as integer) placeholders. Size and counting unit
        // therefore read as null from getString, and cost is whatever minimiseScale returns for a
        // null input.
        dto.setCost(minimiseScale(resultSet.getBigDecimal(column++)));
        dto.setSize(resultSet.getString(column++));
        dto.setOldSize(dto.getSize());
        dto.setCountingUnit(resultSet.getString(column++));
        dto.setOldCountingUnit(dto.getCountingUnit());
        // Columns 54 and 55 are UNOM_DESC from the two UNIT_OF_MEASURE joins, on UNOM_ID and
        // UNOM_ID_CONTENTS respectively.
        dto.setUnitSize1(resultSet.getString(column++));
        dto.setOldUnitSize1(dto.getUnitSize1());
        dto.setUnitSize2(resultSet.getString(column++));
        dto.setOldUnitSize2(dto.getUnitSize2());

        // The loaded and persisted flags are set last, after every field and old copy has been
        // filled from the row.
        dto.setLoaded();
        dto.setPersisted();
        return dto;
    }
    
    /**
     * Fetches all stock count lines.
     * @param transactionContext the transaction context.
     * @param start from row.
     * @param maxSize max rows.
     * @return a RecordBlock containing the DTOs.
     * @throws PersistenceException on any error
     */
    public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int maxSize) throws PersistenceException
    {
    	// Delegates to the inherited fetchAllImpl with the paging arguments unchanged. Unlike
    	// searchByFormKey, this class makes no checks on start or maxSize here.
    	return super.fetchAllImpl(transactionContext, start, maxSize);                                
    }

    /**
     * Returns a string to be used as the FetchAll statement.
     * @return the SQL statement.
     */
    public String getFetchAllStatement()
    {
        // There is no WHERE clause and no placeholder, and the rows are ordered only by parent
        // stock take id. Lines within one stock take therefore come back in no defined order.
        String SQL = "SELECT "
                         + "sttl.STTL_ID,"
                         + "sttl.STTA_ID,"
                         + "sttl.PRGP_ID,"
                         + "sttl.STTS_ID,"
                         + "sttl.STTL_STOCK_VALUE,"
                         + "sttl.LEGT_ID,"
                         + "sttl.PROD_ID,"
                         + "sttl.SELC_ID,"
                         + "sttl.SELC_CODE,"
                         + "sttl.STTL_QTY_COUNTED,"
                         + "sttl.STTL_QTY_AT_START,"
                         + "sttl.VALC_ID_STATUS,"
                         + "sttl.VALC_ID_TYPE,"
                         + "sttl.DELN_ID,"
                         + "sttl.STTL_FIRST_SCAN,"
                         + "sttl.STTL_CONFIRM_DATE,"
                         + "sttl.AUSR_ID_CONFIRM_BY,"
                         + "sttl.VALC_ID_STK_CAT,"
                         + "sttl.VALC_ID_STK_COND,"
                         + "sttl.LOCN_ID,"
                         + "sttl.CNST_ID,"
                         + "sttl.STTL_RETAIL_PRICE,"
                         + "sttl.STTL_DATE_UNK_REQ,"
                         + "sttl.STTL_QTY_AT_END,"
                         + "sttl.STTL_LIST_NAME,"
                         + "sttl.STTL_USER_ADD_ITEM,"
                         + "sttl.STTL_LINE_SEQ,"
                         + "sttl.UNOM_ID,"
                         + "sttl.UNOM_ID_CONTENTS,"
                         + "sttl.STTL_CONTENTS,"
                         + "sttl.PRPS_ID,"
                         + "sttl.LCOUNT,"
                         + "prgp.PRGP_CODE," 
                         + "prgp.PRGP_NAME,"
                         + "type.VALC_CONST," 
                         + "type.VALC_DESC,"
                         + "scat.VALC_CONST," 
                         + "scat.VALC_DESC,"
                         + "cond.VALC_CONST," 
                         + "cond.VALC_DESC," 
                         + "stat.VALC_CONST," 
                         + "stat.VALC_DESC," 
                         + "prod.PROD_SKU," 
                         + "prod.PROD_DESC," 
                         + "prod.PROD_NAME," 
                         + "locn.LOCN_REFERENCE," 
                         + "locn.LOCN_DESC," 
                         + "prps.PRPS_NAME," 
                         + "prps.PRPS_DESC," 
                         + " (SELECT SUM(STOCK.STCK_QTY) from STOCK, STOCK_TAKE "
                         + "WHERE STOCK.PROD_ID = sttl.PROD_ID and STOCK_TAKE.STTA_ID = sttl.STTA_ID "
                         + "AND STOCK.ORGU_ID_LOCATION = STOCK_TAKE.ORGU_ID) current_stock," 

                         // null placeholders for the cost, size and counting unit columns
                         + "cast(null as integer),"
                         + "cast(null as integer)," 
                         + "cast(null as integer)," 

                         + "unom1.UNOM_DESC unitSize1 ,"
                         + "unom2.UNOM_DESC unitSize2 " 

                      + " FROM STOCK_TAKE_LINE sttl LEFT OUTER JOIN VALIDATION_CODE type ON (type.VALC_ID = sttl.VALC_ID_TYPE)"
                              + " LEFT OUTER JOIN VALIDATION_CODE stat ON (stat.VALC_ID = sttl.VALC_ID_STATUS)"
                              + " LEFT OUTER JOIN VALIDATION_CODE scat ON (scat.VALC_ID = sttl.VALC_ID_STK_CAT)"
                              + " LEFT OUTER JOIN VALIDATION_CODE cond ON (cond.VALC_ID = sttl.VALC_ID_STK_COND)"
                              + " LEFT OUTER JOIN PRODUCT_GROUP prgp ON (prgp.PRGP_ID = sttl.PRGP_ID)"
                              + " LEFT OUTER JOIN PRODUCT prod ON (prod.PROD_ID = sttl.PROD_ID)"
                              + " LEFT OUTER JOIN LOCATION locn ON (locn.LOCN_ID = sttl.LOCN_ID)"
                              + " LEFT OUTER JOIN PRODUCT_POSITION prps ON (prps.PRPS_ID = sttl.PRPS_ID)"
                              + " LEFT OUTER JOIN UNIT_OF_MEASURE unom1 ON sttl.UNOM_ID = unom1.UNOM_ID "
                              + " LEFT OUTER JOIN UNIT_OF_MEASURE unom2 ON sttl.UNOM_ID_CONTENTS = unom2.UNOM_ID "
                      + " ORDER BY sttl.STTA_ID ASC";
        return SQL;
    }

    /**
     * Populates the parameters to the FetchAll statement.
     * @param transactionContext the transaction context.
     * @return the parameters.
     * @throws SQLException if populating the parameters fails.
     */
    public Object[] populateFetchAllStatement(ITransactionContext transactionContext) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // The fetch-all SQL contains no ? placeholders, so null is returned in place of a
        // parameter array.
        Object[] params = null;
        return params;
    }

    /**
     * Fetches a stock count line by its primary key.
     * @param transactionContext the transaction context.
     * @param key the primary key to search for.
     * @return the stock DTO.
     * @throws PersistenceException on any error
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey key) throws PersistenceException
    {
        // Delegates to the inherited fetchByPrimaryKeyImpl, passing the key unchanged.
        return super.fetchByPrimaryKeyImpl(transactionContext, key);
    }

    /**
     * Returns a string to be used as the FetchByPrimaryKey statement.
     * @return the SQL statement.
     */
    public String getFetchByPrimaryKeyStatement()
    {
        // The current_stock subquery sums STCK_QTY over the STOCK rows that have this line's
        // product and whose ORGU_ID_LOCATION equals the org unit of the line's parent STOCK_TAKE.
        // For example, two such rows with 3 and 4 give 7.
        String SQL = "SELECT "
                         + "sttl.STTL_ID,"
                         + "sttl.STTA_ID,"
                         + "sttl.PRGP_ID,"
                         + "sttl.STTS_ID,"
                         + "sttl.STTL_STOCK_VALUE,"
                         + "sttl.LEGT_ID,"
                         + "sttl.PROD_ID,"
                         + "sttl.SELC_ID,"
                         + "sttl.SELC_CODE,"
                         + "sttl.STTL_QTY_COUNTED,"
                         + "sttl.STTL_QTY_AT_START,"
                         + "sttl.VALC_ID_STATUS,"
                         + "sttl.VALC_ID_TYPE,"
                         + "sttl.DELN_ID,"
                         + "sttl.STTL_FIRST_SCAN,"
                         + "sttl.STTL_CONFIRM_DATE,"
                         + "sttl.AUSR_ID_CONFIRM_BY,"
                         + "sttl.VALC_ID_STK_CAT,"
                         + "sttl.VALC_ID_STK_COND,"
                         + "sttl.LOCN_ID,"
                         + "sttl.CNST_ID,"
                         + "sttl.STTL_RETAIL_PRICE,"
                         + "sttl.STTL_DATE_UNK_REQ,"
                         + "sttl.STTL_QTY_AT_END,"
                         + "sttl.STTL_LIST_NAME,"
                         + "sttl.STTL_USER_ADD_ITEM,"
                         + "sttl.STTL_LINE_SEQ,"
                         + "sttl.UNOM_ID,"
                         + "sttl.UNOM_ID_CONTENTS,"
                         + "sttl.STTL_CONTENTS,"
                         + "sttl.PRPS_ID,"
                         + "sttl.LCOUNT,"
                         + "prgp.PRGP_CODE," 
                         + "prgp.PRGP_NAME,"
                         + "type.VALC_CONST," 
                         + "type.VALC_DESC,"
                         + "scat.VALC_CONST," 
                         + "scat.VALC_DESC,"
                         + "cond.VALC_CONST," 
                         + "cond.VALC_DESC," 
                         + "stat.VALC_CONST," 
                         + "stat.VALC_DESC," 
                         + "prod.PROD_SKU," 
                         + "prod.PROD_DESC," 
                         + "prod.PROD_NAME," 
                         + "locn.LOCN_REFERENCE," 
                         + "locn.LOCN_DESC," 
                         + "prps.PRPS_NAME," 
                         + "prps.PRPS_DESC," 
                         + " (SELECT SUM(STOCK.STCK_QTY) from STOCK, STOCK_TAKE "
                         + "WHERE STOCK.PROD_ID = sttl.PROD_ID and STOCK_TAKE.STTA_ID = sttl.STTA_ID "
                         + "AND STOCK.ORGU_ID_LOCATION = STOCK_TAKE.ORGU_ID) current_stock," 

                         // null placeholders for the cost, size and counting unit columns
                         + "cast(null as integer),"
                         + "cast(null as integer)," 
                         + "cast(null as integer)," 

                         + "unom1.UNOM_DESC unitSize1 ,"
                         + "unom2.UNOM_DESC unitSize2 " 

                      + " FROM STOCK_TAKE_LINE sttl LEFT OUTER JOIN VALIDATION_CODE type ON (type.VALC_ID = sttl.VALC_ID_TYPE)"
                              + " LEFT OUTER JOIN VALIDATION_CODE stat ON (stat.VALC_ID = sttl.VALC_ID_STATUS)"
                              + " LEFT OUTER JOIN VALIDATION_CODE scat ON (scat.VALC_ID = sttl.VALC_ID_STK_CAT)"
                              + " LEFT OUTER JOIN VALIDATION_CODE cond ON (cond.VALC_ID = sttl.VALC_ID_STK_COND)"
                              + " LEFT OUTER JOIN PRODUCT_GROUP prgp ON (prgp.PRGP_ID = sttl.PRGP_ID)"
                              + " LEFT OUTER JOIN PRODUCT prod ON (prod.PROD_ID = sttl.PROD_ID)"
                              + " LEFT OUTER JOIN LOCATION locn ON (locn.LOCN_ID = sttl.LOCN_ID)"
                              + " LEFT OUTER JOIN PRODUCT_POSITION prps ON (prps.PRPS_ID = sttl.PRPS_ID)"
                              + " LEFT OUTER JOIN UNIT_OF_MEASURE unom1 ON sttl.UNOM_ID = unom1.UNOM_ID "
                              + " LEFT OUTER JOIN UNIT_OF_MEASURE unom2 ON sttl.UNOM_ID_CONTENTS = unom2.UNOM_ID "
                      + " WHERE sttl.STTL_ID = ?";
        return SQL;
    }
        
    /**
     * Populates the parameters to the FetchByPrimaryKey statement.
     * @param transactionContext the transaction context.
     * @param key the primary key to search for.
     * @return the parameters.
     * @throws SQLException if populating the parameters fails.
     */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey key) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int paramCounter = 0;
        // There is one placeholder, STTL_ID. A non-null key must be a SimplePrimaryKey or the cast
        // throws. A null key yields a null parameter, and STTL_ID = NULL matches no row in SQL.
        params[paramCounter++] = key == null ? null : ((SimplePrimaryKey) key).getId();
        return params;
    }
    
    /**
     * Retrieve a group of StockCountLineDTOs using StockCountLineDTO.STTA_ID criteria.
     * @param transactionContext the transaction context.
     * @param formKey the key for the parent StockCountFormDTO.
     * @param start The record to search from
     * @param maxSize The number of records to search for.
     * @return A RecordBlock containing the records found.
     * @throws PersistenceException On error.
     */
    public RecordBlock searchByFormKey(ITransactionContext transactionContext, PrimaryKey formKey, int start, int maxSize) throws PersistenceException
    {
        // start counts from 1. Zero or a negative value is rejected before any query runs, outside
        // the try block, so the exception is not wrapped.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        // A null form key is rejected here with an unchecked exception. The null branch in
        // populateSearchByFormKeyStatement is therefore never reached through this method.
        if (formKey == null)
        {
            throw new IllegalArgumentException("formKey cannot be null");
        }
        
        // recordCount begins at start, so the last RecordBlock argument below counts the fetched
        // rows onward from start.
        int recordCount = start;

        List recordList = new ArrayList();

        // EMPTY_BLOCK is what the caller receives when maxSize is 0.
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
                
        // Only exactly 0 skips the query. A negative maxSize still runs it.
        if (maxSize != 0)   //avoid doing queries for empty blocks
        {
            try
            {
                // The parameters are built before the statement and mapper are fetched. A failure
                // in any of these lands in one of the two catch blocks below.
                Object[] params = populateSearchByFormKeyStatement(transactionContext, formKey);
                // The SQL applies no paging, so the list holds every line of the form whatever
                // start and maxSize are. For example, start 11 with maxSize 10 on a form of 25
                // lines still fetches all 25 rows.
                recordList = jdbctemplate.query(getSearchByFormKeyStatement(), params, getArgumentTypes(params), createRowMapper());
                
                // The final argument is start plus the row count minus one. Start 1 with 20 lines
                // gives 20; start 11 with 25 lines gives 35. The fourth argument is 0 in every
                // case.
                block =  new RecordBlock(recordList, start, maxSize, 0, recordCount + recordList.size() - 1);
                
            }
            catch (PersistenceException pe)
            {
                // A PersistenceException, which createRowMapper and the populate method may throw,
                // is rethrown unchanged so it is not wrapped a second time by the handler below.
                throw pe;
            }
            catch (Exception sqle) // jdbctemplate reports failures as runtime exceptions
            {
                // Any other exception, including Spring's runtime DataAccessException and
                // SQLException, is logged with its stack trace and wrapped in a
                // PersistenceException.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }                
        return block;
    }
        
    /**
     * Returns a string to be used as the SearchByFormKey statement.
     * @return the SQL statement.
     */
    public String getSearchByFormKeyStatement()
    {
        // Same columns and joins as the other SELECTs, filtered to one stock take. Results are
        // sorted by product SKU, so lines with no product have a null SKU and sort wherever the
        // database places nulls.
        String SQL = "SELECT "
                         + "sttl.STTL_ID,"
                         + "sttl.STTA_ID,"
                         + "sttl.PRGP_ID,"
                         + "sttl.STTS_ID,"
                         + "sttl.STTL_STOCK_VALUE,"
                         + "sttl.LEGT_ID,"
                         + "sttl.PROD_ID,"
                         + "sttl.SELC_ID,"
                         + "sttl.SELC_CODE,"
                         + "sttl.STTL_QTY_COUNTED,"
                         + "sttl.STTL_QTY_AT_START,"
                         + "sttl.VALC_ID_STATUS,"
                         + "sttl.VALC_ID_TYPE,"
                         + "sttl.DELN_ID,"
                         + "sttl.STTL_FIRST_SCAN,"
                         + "sttl.STTL_CONFIRM_DATE,"
                         + "sttl.AUSR_ID_CONFIRM_BY,"
                         + "sttl.VALC_ID_STK_CAT,"
                         + "sttl.VALC_ID_STK_COND,"
                         + "sttl.LOCN_ID,"
                         + "sttl.CNST_ID,"
                         + "sttl.STTL_RETAIL_PRICE,"
                         + "sttl.STTL_DATE_UNK_REQ,"
                         + "sttl.STTL_QTY_AT_END,"
                         + "sttl.STTL_LIST_NAME,"
                         + "sttl.STTL_USER_ADD_ITEM,"
                         + "sttl.STTL_LINE_SEQ,"
                         + "sttl.UNOM_ID,"
                         + "sttl.UNOM_ID_CONTENTS,"
                         + "sttl.STTL_CONTENTS,"
                         + "sttl.PRPS_ID,"
                         + "sttl.LCOUNT,"
                         + "prgp.PRGP_CODE," 
                         + "prgp.PRGP_NAME,"
                         + "type.VALC_CONST," 
                         + "type.VALC_DESC,"
                         + "scat.VALC_CONST," 
                         + "scat.VALC_DESC,"
                         + "cond.VALC_CONST," 
                         + "cond.VALC_DESC," 
                         + "stat.VALC_CONST," 
                         + "stat.VALC_DESC," 
                         + "prod.PROD_SKU," 
                         + "prod.PROD_DESC," 
                         + "prod.PROD_NAME," 
                         + "locn.LOCN_REFERENCE," 
                         + "locn.LOCN_DESC," 
                         + "prps.PRPS_NAME," 
                         + "prps.PRPS_DESC," 
                         + " (SELECT SUM(STOCK.STCK_QTY) from STOCK, STOCK_TAKE "
                         + "WHERE STOCK.PROD_ID = sttl.PROD_ID and STOCK_TAKE.STTA_ID = sttl.STTA_ID "
                         + "AND STOCK.ORGU_ID_LOCATION = STOCK_TAKE.ORGU_ID) current_stock," 

                         // null placeholders for the cost, size and counting unit columns
                         + "cast(null as integer),"
                         + "cast(null as integer)," 
                         + "cast(null as integer)," 

                         + "unom1.UNOM_DESC unitSize1 ,"
                         + "unom2.UNOM_DESC unitSize2 " 

                      + " FROM STOCK_TAKE_LINE sttl LEFT OUTER JOIN VALIDATION_CODE type ON (type.VALC_ID = sttl.VALC_ID_TYPE)"
                              + " LEFT OUTER JOIN VALIDATION_CODE stat ON (stat.VALC_ID = sttl.VALC_ID_STATUS)"
                              + " LEFT OUTER JOIN VALIDATION_CODE scat ON (scat.VALC_ID = sttl.VALC_ID_STK_CAT)"
                              + " LEFT OUTER JOIN VALIDATION_CODE cond ON (cond.VALC_ID = sttl.VALC_ID_STK_COND)"
                              + " LEFT OUTER JOIN PRODUCT_GROUP prgp ON (prgp.PRGP_ID = sttl.PRGP_ID)"
                              + " LEFT OUTER JOIN PRODUCT prod ON (prod.PROD_ID = sttl.PROD_ID)"
                              + " LEFT OUTER JOIN LOCATION locn ON (locn.LOCN_ID = sttl.LOCN_ID)"
                              + " LEFT OUTER JOIN PRODUCT_POSITION prps ON (prps.PRPS_ID = sttl.PRPS_ID)"
                              + " LEFT OUTER JOIN UNIT_OF_MEASURE unom1 ON sttl.UNOM_ID = unom1.UNOM_ID "
                              + " LEFT OUTER JOIN UNIT_OF_MEASURE unom2 ON sttl.UNOM_ID_CONTENTS = unom2.UNOM_ID "
                      + " WHERE sttl.STTA_ID = ?"
                      + " ORDER BY prod.PROD_SKU ASC";
        return SQL;
    }

    /**
     * Populates the parameters to the SearchByFormKey statement.
     * @param transactionContext the transaction context.
     * @param formKey the key for the parent StockCountFormDTO.
     * @return the parameters.
     * @throws SQLException if populating the parameters fails.
     */
    public Object[] populateSearchByFormKeyStatement(ITransactionContext transactionContext, PrimaryKey formKey) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int paramCounter = 0;
        // Same conversion as for the primary key. A non-SimplePrimaryKey form key fails the cast,
        // and a null one gives a parameter that matches nothing.
        params[paramCounter++] = formKey == null ? null : ((SimplePrimaryKey) formKey).getId();
        return params;
    }

    /**
     * Update the stock count line.
     * @param tc the transaction context.
     * @param dto the StockCountLineDTO to be updated.
     * @return The updated StockCountLineDTO.
     * @throws PersistenceException
     */
    public PersistenceEntity update(ITransactionContext tc, PersistenceEntity dto) throws PersistenceException
    {
        // Passes statement number 1, the only case that getUpdateStatement and
        // populateUpdateStatement handle. Any other number would reach their default branches.
        dto = super.updateImpl(tc, dto, 1);
        return dto;                
    }
    /**
     * Returns the statement to be used for update.
     * @param order the number of the statement to be returned.
     * @return an SQL statement.
     */
    public String getUpdateStatement(int order)
    {
        // The empty initial value is never returned, because every path either assigns a statement
        // or throws.
        String statement = "";
        switch (order)
        {
            case 1:
                // SET writes 31 columns, including STTL_ID itself. LCOUNT is not taken from the
                // DTO but raised by one in the database. The WHERE clause matches both id and
                // version: if the DTO holds LCOUNT 4 but another writer has moved the row to 5, no
                // row is updated.
                statement = "UPDATE STOCK_TAKE_LINE SET "
                                  + "STTL_ID=?,"
                                  + "STTA_ID=?,"
                                  + "PRGP_ID=?,"
                                  + "STTS_ID=?,"
                                  + "STTL_STOCK_VALUE=?,"
                                  + "LEGT_ID=?,"
                                  + "PROD_ID=?,"
                                  + "SELC_ID=?,"
                                  + "SELC_CODE=?,"
                                  + "STTL_QTY_COUNTED=?,"
                                  + "STTL_QTY_AT_START=?,"
                                  + "VALC_ID_STATUS=?,"
                                  + "VALC_ID_TYPE=?,"
                                  + "DELN_ID=?,"
                                  + "STTL_FIRST_SCAN=?,"
                                  + "STTL_CONFIRM_DATE=?,"
                                  + "AUSR_ID_CONFIRM_BY=?,"
                                  + "VALC_ID_STK_CAT=?,"
                                  + "VALC_ID_STK_COND=?,"
                                  + "LOCN_ID=?,"
                                  + "CNST_ID=?,"
                                  + "STTL_RETAIL_PRICE=?,"
                                  + "STTL_DATE_UNK_REQ=?,"
                                  + "STTL_QTY_AT_END=?,"
                                  + "STTL_LIST_NAME=?,"
                                  + "STTL_USER_ADD_ITEM=?,"
                                  + "STTL_LINE_SEQ=?,"
                                  + "UNOM_ID=?,"
                                  + "UNOM_ID_CONTENTS=?,"
                                  + "STTL_CONTENTS=?,"
                                  + "PRPS_ID=?,"
                                  + "LCOUNT=LCOUNT+1 WHERE STTL_ID = ? AND LCOUNT = ?";
                break;
            default:
                // Error is not a subclass of Exception, so it propagates past any catch
                // (Exception) handler.
                throw new Error("Invalid statement number");
        }
        return statement;
    }

    /**
     * Populates the parameters for the UpdateStatement.
     * @param tc the transaction context.
     * @param dto the StockCountLineDTO to be updated.
     * @param order the number of the statement to be returned.
     * @return the parameters.
     * @throws SQLException if populating the parameters fails.
     */
    public Object[] populateUpdateStatement(ITransactionContext tc, PersistenceEntity dto, int order) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;

        switch (order)
        {
            case 1:
                    // The 33 parameters are the 31 SET values followed by STTL_ID and LCOUNT for
                    // the WHERE clause. Their order must match the ? order in getUpdateStatement
                    // exactly.
                    params = new Object[33];
                    
                    // This is the same cast as in getChangeXML: any other entity type throws
                    // ClassCastException.
                    StockCountLineDTO stockCounthLineDTO = (StockCountLineDTO) dto;
                    
                    // Once the 33 values are filled, the DTO's LCOUNT is raised by one and the DTO
                    // is marked persisted. Both happen here, while the parameters are built and
                    // before the statement runs. add throws NullPointerException if LCOUNT is
                    // null.
                    int paramCounter = 0;

                    //STTL_ID
                    params[paramCounter++] = stockCounthLineDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getPrimaryKey()).getId();
                    //STTA_ID
                    params[paramCounter++] = stockCounthLineDTO.getFormKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getFormKey()).getId();
                    //PRGP_ID
                    params[paramCounter++] = stockCounthLineDTO.getProductGroupKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getProductGroupKey()).getId();
                    //STTS_ID
                    params[paramCounter++] = stockCounthLineDTO.getSessionKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getSessionKey()).getId();
                    //STTL_STOCK_VALUE
                    params[paramCounter++] = stockCounthLineDTO.getStockValue();
                    //LEGT_ID
                    params[paramCounter++] = stockCounthLineDTO.getCurrencyKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getCurrencyKey()).getId();
                    //PROD_ID
                    params[paramCounter++] = stockCounthLineDTO.getProductKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getProductKey()).getId();
                    //SELC_ID
                    params[paramCounter++] = stockCounthLineDTO.getSellingCodeKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getSellingCodeKey()).getId();
                    //SELC_CODE
                    params[paramCounter++] = stockCounthLineDTO.getSellingCode();
                    //STTL_QTY_COUNTED
                    params[paramCounter++] = stockCounthLineDTO.getQuantityCounted();
                    //STTL_QTY_AT_START
                    params[paramCounter++] = stockCounthLineDTO.getQuantityAtStart();
                    //VALC_ID_STATUS
                    params[paramCounter++] = stockCounthLineDTO.getStatusValidationCodeKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getStatusValidationCodeKey()).getId();
                    //VALC_ID_TYPE
                    params[paramCounter++] = stockCounthLineDTO.getTypeValidationCodeKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getTypeValidationCodeKey()).getId();
                    //DELN_ID
                    params[paramCounter++] = stockCounthLineDTO.getDeliveryNoteKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getDeliveryNoteKey()).getId();
                    //STTL_FIRST_SCAN
                    params[paramCounter++] = PersistenceDates.databaseDate(stockCounthLineDTO.getFirstScanDate());
                    //STTL_CONFIRM_DATE
                    params[paramCounter++] = PersistenceDates.databaseDate(stockCounthLineDTO.getConfirmedDate());
                    //AUSR_ID_CONFIRM_BY
                    params[paramCounter++] = stockCounthLineDTO.getConfirmedByKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getConfirmedByKey()).getId();
                    //VALC_ID_STK_CAT
                    params[paramCounter++] = stockCounthLineDTO.getStockCategoryValidationCodeKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getStockCategoryValidationCodeKey()).getId();
                    //VALC_ID_STK_COND
                    params[paramCounter++] = stockCounthLineDTO.getStockConditionValidationCodeKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getStockConditionValidationCodeKey()).getId();
                    //LOCN_ID
                    params[paramCounter++] = stockCounthLineDTO.getLocationKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getLocationKey()).getId();
                    //CNST_ID
                    params[paramCounter++] = stockCounthLineDTO.getCnstKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getCnstKey()).getId();
                    //STTL_RETAIL_PRICE
                    params[paramCounter++] = stockCounthLineDTO.getRetailPrice();
                    //STTL_DATE_UNK_REQ
                    params[paramCounter++] = PersistenceDates.databaseDate(stockCounthLineDTO.getDateUnkReqested());
                    //STTL_QTY_AT_END
                    params[paramCounter++] = stockCounthLineDTO.getQuantityAtEnd();
                    //STTL_LIST_NAME
                    params[paramCounter++] = stockCounthLineDTO.getTemplateName();
                    //STTL_USER_ADD_ITEM
                    params[paramCounter++] = new Boolean(stockCounthLineDTO.getUserAddedItem());
                    //STTL_LINE_SEQ
                    params[paramCounter++] = new Integer(stockCounthLineDTO.getSequence());
                    //UNOM_ID
                    params[paramCounter++] = stockCounthLineDTO.getUnitOfMeasureKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getUnitOfMeasureKey()).getId();
                    //UNOM_ID_CONTENTS
                    params[paramCounter++] = stockCounthLineDTO.getUnitOfMeasureContents() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getUnitOfMeasureContents()).getId();
                    //STTL_CONTENTS
                    params[paramCounter++] = stockCounthLineDTO.getContents();
                    //PRPS_ID
                    params[paramCounter++] = stockCounthLineDTO.getProductPositionKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getProductPositionKey()).getId();

                    //Key
                    params[paramCounter++] = stockCounthLineDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getPrimaryKey()).getId();

                    //LCOUNT
                    params[paramCounter++] = stockCounthLineDTO.getLCount();
                    // Mirrors LCOUNT=LCOUNT+1, so a later update of the same DTO still matches the row.
                    stockCounthLineDTO.setLCount(stockCounthLineDTO.getLCount().add(Constants.ONE));

                    //Nothing has changed any longer...
                    dto.setPersisted();
                break;
            default:
                // An unknown order throws a checked SQLException here, whereas getUpdateStatement
                // throws an Error for the same case.
                throw new SQLException("Invalid statement number");
        }
        return params;
    }

    /**
     * Creates a stock count line.
     * @param tc The transaction context.
     * @param dto The DTO to be created.
     * @return The created DTO.
     * @throws PersistenceException On any error
     */
    public PersistenceEntity create(ITransactionContext tc, PersistenceEntity dto) throws PersistenceException
    {
        // Passes statement number 1, matching the single case in getCreateStatement,
        // populateCreateStatement, populateDTOWithPrimaryKey and getPrimaryKey.
        dto = super.createImpl(tc, dto, 1);
        return dto;
    }
    /**
     * Returns the sql statements required to create a record.
     * @param order the order in which the statements should be run.
     * @return an SQL statement.
     */
    public String getCreateStatement(int order)
    {
        String statement = "";
        switch (order)
        {
            case 1:
                // There are 32 columns and 32 placeholders, in the same order as the parameters
                // built by populateCreateStatement. LCOUNT is inserted from the DTO, which
                // populateCreateStatement has just set to zero.
                statement = "INSERT INTO STOCK_TAKE_LINE ("
                          + " STTL_ID,"
                          + "STTA_ID,"
                          + "PRGP_ID,"
                          + "STTS_ID,"
                          + "STTL_STOCK_VALUE,"
                          + "LEGT_ID,"
                          + "PROD_ID,"
                          + "SELC_ID,"
                          + "SELC_CODE,"
                          + "STTL_QTY_COUNTED,"
                          + "STTL_QTY_AT_START,"
                          + "VALC_ID_STATUS,"
                          + "VALC_ID_TYPE,"
                          + "DELN_ID,"
                          + "STTL_FIRST_SCAN,"
                          + "STTL_CONFIRM_DATE,"
                          + "AUSR_ID_CONFIRM_BY,"
                          + "VALC_ID_STK_CAT,"
                          + "VALC_ID_STK_COND,"
                          + "LOCN_ID,"
                          + "CNST_ID,"
                          + "STTL_RETAIL_PRICE,"
                          + "STTL_DATE_UNK_REQ,"
                          + "STTL_QTY_AT_END,"
                          + "STTL_LIST_NAME,"
                          + "STTL_USER_ADD_ITEM,"
                          + "STTL_LINE_SEQ,"
                          + "UNOM_ID,"
                          + "UNOM_ID_CONTENTS,"
                          + "STTL_CONTENTS,"
                          + "PRPS_ID,"
                          + "LCOUNT)"
                          + "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                break;
            default:
                throw new Error("Invalid statement number");
        }
        return statement;
    }

    /**
     * Populates the ID for the newly-created record.
     * @param tc the transaction context.
     * @param dto the StockCountLineDTO to be populated.
     * @param order the DTO's position in the insert order.
     * @throws PersistenceException
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext tc, PersistenceEntity dto, int order) throws PersistenceException
    {
        // Stores the key obtained from getPrimaryKey directly on the DTO. Each call fetches a new
        // key, so calling it twice gives the DTO a different id each time.
        switch (order)
        {
            case 1:
                ((StockCountLineDTO) dto).setPrimaryKey(this.getPrimaryKey(tc, dto, order));
                break;
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }
    
    /**
     * Returns the key for the record.
     * @param tc the transaction context.
     * @param dto the StockCountLineDTO to be populated.
     * @param order the DTO's position in the insert order.
     * @throws PersistenceException
     */
    protected PrimaryKey getPrimaryKey(ITransactionContext tc, PersistenceEntity dto, int order) throws PersistenceException
    {
        PrimaryKey key = null;
        switch (order)
        {
            case 1:
                // Each call asks the inherited getNextDatabaseId for the next value of
                // STOCK_TAKE_LINE_SEQ, so every call consumes one sequence value whether or not
                // the insert later succeeds.
                key = getNextDatabaseId(tc, "STOCK_TAKE_LINE_SEQ");
                break;
            default:
                throw new PersistenceException("Invalid statement number");
        }
        return key;
    }

    /**
     * Populates the parameters for the Create statement.
     * @param tc transaction context.
     * @param dto the persistence entity to create 
     * @param order the order in which the statements should be run.
     * @return the parameters.
     * @throws SQLException if populating the parameters fails.
     */
    public Object[] populateCreateStatement(ITransactionContext tc, PersistenceEntity dto, int order) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
    {
        Object[] params = null;
        switch (order)
        {
            case 1:

                // The 32 values follow the column order of the INSERT, ending with LCOUNT.
                params = new Object[32];

                // A non-StockCountLineDTO entity makes this cast throw before any parameter is
                // set.
                StockCountLineDTO stockCounthLineDTO = (StockCountLineDTO) dto;
                
                //Reset local count
                stockCounthLineDTO.setLCount(Constants.ZERO);

                // The STTL_ID parameter is whatever key the DTO holds at this moment. It is null
                // if no key has been assigned, since the null check maps a missing key to a null
                // parameter.
                int paramCounter = 0;

                //STTL_ID,
                params[paramCounter++] = stockCounthLineDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getPrimaryKey()).getId();
                //STTA_ID
                params[paramCounter++] = stockCounthLineDTO.getFormKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getFormKey()).getId();
                //PRGP_ID
                params[paramCounter++] = stockCounthLineDTO.getProductGroupKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getProductGroupKey()).getId();
                //STTS_ID
                params[paramCounter++] = stockCounthLineDTO.getSessionKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getSessionKey()).getId();
                //STTL_STOCK_VALUE
                params[paramCounter++] = stockCounthLineDTO.getStockValue();
                //LEGT_ID
                params[paramCounter++] = stockCounthLineDTO.getCurrencyKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getCurrencyKey()).getId();
                //PROD_ID
                params[paramCounter++] = stockCounthLineDTO.getProductKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getProductKey()).getId();
                //SELC_ID
                params[paramCounter++] = stockCounthLineDTO.getSellingCodeKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getSellingCodeKey()).getId();
                //SELC_CODE
                params[paramCounter++] = stockCounthLineDTO.getSellingCode();
                //STTL_QTY_COUNTED
                params[paramCounter++] = stockCounthLineDTO.getQuantityCounted();
                //STTL_QTY_AT_START
                params[paramCounter++] = stockCounthLineDTO.getQuantityAtStart();
                //VALC_ID_STATUS
                params[paramCounter++] = stockCounthLineDTO.getStatusValidationCodeKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getStatusValidationCodeKey()).getId();
                //VALC_ID_TYPE
                params[paramCounter++] = stockCounthLineDTO.getTypeValidationCodeKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getTypeValidationCodeKey()).getId();
                //DELN_ID
                params[paramCounter++] = stockCounthLineDTO.getDeliveryNoteKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getDeliveryNoteKey()).getId();
                //STTL_FIRST_SCAN
                params[paramCounter++] = PersistenceDates.databaseDate(stockCounthLineDTO.getFirstScanDate());
                //STTL_CONFIRM_DATE
                params[paramCounter++] = PersistenceDates.databaseDate(stockCounthLineDTO.getConfirmedDate());
                //AUSR_ID_CONFIRM_BY
                params[paramCounter++] = stockCounthLineDTO.getConfirmedByKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getConfirmedByKey()).getId();
                //VALC_ID_STK_CAT
                params[paramCounter++] = stockCounthLineDTO.getStockCategoryValidationCodeKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getStockCategoryValidationCodeKey()).getId();
                //VALC_ID_STK_COND
                params[paramCounter++] = stockCounthLineDTO.getStockConditionValidationCodeKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getStockConditionValidationCodeKey()).getId();
                //LOCN_ID
                params[paramCounter++] = stockCounthLineDTO.getLocationKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getLocationKey()).getId();
                //CNST_ID
                params[paramCounter++] = stockCounthLineDTO.getCnstKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getCnstKey()).getId();
                //STTL_RETAIL_PRICE
                params[paramCounter++] = stockCounthLineDTO.getRetailPrice();
                //STTL_DATE_UNK_REQ
                params[paramCounter++] = PersistenceDates.databaseDate(stockCounthLineDTO.getDateUnkReqested());
                //STTL_QTY_AT_END
                params[paramCounter++] = stockCounthLineDTO.getQuantityAtEnd();
                //STTL_LIST_NAME
                params[paramCounter++] = stockCounthLineDTO.getTemplateName();
                //STTL_USER_ADD_ITEM
                params[paramCounter++] = new Boolean(stockCounthLineDTO.getUserAddedItem());
                //STTL_LINE_SEQ
                params[paramCounter++] = new Integer(stockCounthLineDTO.getSequence());
                //UNOM_ID
                params[paramCounter++] = stockCounthLineDTO.getUnitOfMeasureKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getUnitOfMeasureKey()).getId();
                //UNOM_ID_CONTENTS
                params[paramCounter++] = stockCounthLineDTO.getUnitOfMeasureContents() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getUnitOfMeasureContents()).getId();
                //STTL_CONTENTS
                params[paramCounter++] = stockCounthLineDTO.getContents();
                //PRPS_ID
                params[paramCounter++] = stockCounthLineDTO.getProductPositionKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getProductPositionKey()).getId();

                //LCOUNT
                params[paramCounter++] = stockCounthLineDTO.getLCount();

                //Nothing has changed any longer...
                dto.setPersisted();

                break;
            default:
                throw new PersistenceException("Invalid statement number");
        }
        return params;
    }
    
    /**
     * Deletes a stock count line.
     * @param tc The transaction context.
     * @param dto The DTO to be deleted.
     * @throws PersistenceException On any error
     */
    public void delete(ITransactionContext tc, PersistenceEntity dto) throws PersistenceException
    {
        // Passes statement number 1, the only case that getDeleteStatement and
        // populateDeleteStatement handle.
        super.deleteImpl(tc, dto, 1);
    }
    /**
     * Returns the statement to be used for delete.
     * @param order the number of the statement to be returned.
     * @return an SQL statement.
     */
    public String getDeleteStatement(int order)
    {
        String statement = "";
        
        switch(order)
        {
            case 1:
                // The delete matches on both id and LCOUNT. A DTO holding LCOUNT 4 when the row is
                // at 5 deletes nothing.
                statement = 
                    "DELETE FROM STOCK_TAKE_LINE WHERE STTL_ID = ? AND LCOUNT = ?";
                break;
            default:
                throw new Error("Invalid statement number");
        }
        
        return statement;
    }

    /**
     * Populates the parameters for the Delete statement.
     * @param tc transaction context.
     * @param dto the persistence entity to delete 
     * @param order the order in which the statements should be run.
     * @return the parameters.
     * @throws SQLException if populating the parameters fails.
     */
    public Object[] populateDeleteStatement(ITransactionContext tc, PersistenceEntity dto, int order) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        int paramCounter = 0;
        
        Object[] params = null;
        
        switch (order)
        {           
            case 1:
                // There are two parameters, in statement order: id, then LCOUNT. Unlike create and
                // update, this method neither changes LCOUNT nor calls setPersisted.
                params = new Object[2];
                StockCountLineDTO stockCounthLineDTO = (StockCountLineDTO) dto;
                //STTL_ID
                params[paramCounter++] = stockCounthLineDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) stockCounthLineDTO.getPrimaryKey()).getId();
                //LCOUNT
                params[paramCounter++] = stockCounthLineDTO.getLCount();
                break;
            default:
                // As in populateUpdateStatement, an unknown order throws a checked SQLException
                // rather than the Error used in getDeleteStatement.
                throw new SQLException("Invalid statement number");
        }
        return params;
    }
}
