/*
 * Loads stock-movement rows for a stock adjustments print report and can render one loaded row
 * back as XML. fetchAllRecords checks the start position and eleven filter strings, then
 * populateFetchAllRecordsStatement puts them in the order of the placeholders in the SQL from
 * getFetchAllRecordsStatement. The inherited jdbctemplate runs that SQL, and ResultMapper turns
 * each row into a StockAdjustmentsPrintDTO through createDTO. The rows are wrapped in a
 * RecordBlock. The column order of the SELECT and the read order in createDTO must stay in step,
 * and so must the placeholder order and the parameter array.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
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
  * This class provides DAO access for Stock Adjustments
  *  This class currently supports the report call.
  *
  */
public class StockAdjustmentsPrintDbDAO extends com.cytelin.v21.star.framework.persistence.BaseDbDAO implements IStockAdjustmentsPrintDAO
{

    /**
     * {@inheritDoc}
     */
    public String getRequiredSchemaVersion()
    {
        return "3.40.2";
    }

    /**
     * {@inheritDoc}
     */
    public String getChangeXML ( PersistenceEntity dto ) throws UnsupportedMethodException
    {

        // The cast means any entity that is not a StockAdjustmentsPrintDTO fails here with a
        // ClassCastException before any XML is written.
        StockAdjustmentsPrintDTO def = (StockAdjustmentsPrintDTO) dto;
        StringBuffer xmlBuffer = new StringBuffer();
        Object value = null;

        // The element is always named STOCK_MOVEMENT and carries the entity's action as an
        // attribute, even though many child values come from joined tables.
        xmlBuffer.append ("  <table name='STOCK_MOVEMENT' action='").append(dto.getAction()).append("'>\n");

        // Attributes

        value = formatXML(def.getDocumentReference() );
        // An element is written only when formatXML returns a non-null value, so an absent value
        // produces no element at all rather than an empty one.
        if ( value != null )
        {
            xmlBuffer.append ("    <SMOV_DOCUMENT_REF>").append(value).append("</SMOV_DOCUMENT_REF>\n");
        }

        // Each old value is written right after its current value. For a DTO just built by
        // createDTO the two strings are the same, because createDTO copies each loaded string into
        // its old counterpart.
        value = formatXML(def.getOldDocumentReference() );
        if ( value != null )
        {
            xmlBuffer.append ("    <SMOV_DOCUMENT_REF_OLD>").append(value).append("</SMOV_DOCUMENT_REF_OLD>\n");
        }



        value = formatXML(def.getProductSku() );
        if ( value != null )
        {
            xmlBuffer.append ("    <PROD_SKU>").append(value).append("</PROD_SKU>\n");
        }

        value = formatXML(def.getOldProductSku() );
        if ( value != null )
        {
            xmlBuffer.append ("    <PROD_SKU_OLD>").append(value).append("</PROD_SKU_OLD>\n");
        }



        value = formatXML(def.getProductName() );
        if ( value != null )
        {
            xmlBuffer.append ("    <PROD_NAME>").append(value).append("</PROD_NAME>\n");
        }

        value = formatXML(def.getOldProductName() );
        if ( value != null )
        {
            xmlBuffer.append ("    <PROD_NAME_OLD>").append(value).append("</PROD_NAME_OLD>\n");
        }



        value = formatXML(def.getSellingCodeCode() );
        if ( value != null )
        {
            xmlBuffer.append ("    <SELC_CODE>").append(value).append("</SELC_CODE>\n");
        }

        value = formatXML(def.getOldSellingCodeCode() );
        if ( value != null )
        {
            xmlBuffer.append ("    <SELC_CODE_OLD>").append(value).append("</SELC_CODE_OLD>\n");
        }



        value = formatXML(def.getSellingCodeName() );
        if ( value != null )
        {
            xmlBuffer.append ("    <SELC_NAME>").append(value).append("</SELC_NAME>\n");
        }

        value = formatXML(def.getOldSellingCodeName() );
        if ( value != null )
        {
            xmlBuffer.append ("    <SELC_NAME_OLD>").append(value).append("</SELC_NAME_OLD>\n");
        }



        // Numeric values skip formatXML and are appended by the buffer through the value's own
        // string form.
        value = def.getQuantity();
        if ( value != null )
        {
            xmlBuffer.append ("    <SMOV_MVMT_QTY>").append(value).append("</SMOV_MVMT_QTY>\n");
        }

        // createDTO does not copy the numeric values into their old counterparts, unlike the
        // strings, so the old numeric elements reflect only what was set on the DTO elsewhere.
        value = def.getOldQuantity();
        if ( value != null )
        {
            xmlBuffer.append ("    <SMOV_MVMT_QTY_OLD>").append(value).append("</SMOV_MVMT_QTY_OLD>\n");
        }



        value = def.getCostPrice();
        if ( value != null )
        {
            xmlBuffer.append ("    <SMOV_COST_PRICE>").append(value).append("</SMOV_COST_PRICE>\n");
        }

        value = def.getOldCostPrice();
        if ( value != null )
        {
            xmlBuffer.append ("    <SMOV_COST_PRICE_OLD>").append(value).append("</SMOV_COST_PRICE_OLD>\n");
        }



        value = def.getSellPrice();
        if ( value != null )
        {
            xmlBuffer.append ("    <SMOV_SELL_PRICE>").append(value).append("</SMOV_SELL_PRICE>\n");
        }

        value = def.getOldSellPrice();
        if ( value != null )
        {
            xmlBuffer.append ("    <SMOV_SELL_PRICE_OLD>").append(value).append("</SMOV_SELL_PRICE_OLD>\n");
        }

        value = formatXML(def.getReasonCode() );
        if ( value != null )
        {
            xmlBuffer.append ("    <RESN_CODE>").append(value).append("</RESN_CODE>\n");
        }

        value = formatXML(def.getOldReasonCode() );
        if ( value != null )
        {
            xmlBuffer.append ("    <RESN_CODE_OLD>").append(value).append("</RESN_CODE_OLD>\n");
        }

        value = formatXML(def.getReasonDesc() );
        if ( value != null )
        {
            xmlBuffer.append ("    <RESN_DESC>").append(value).append("</RESN_DESC>\n");
        }

        value = formatXML(def.getOldReasonDesc() );
        if ( value != null )
        {
            xmlBuffer.append ("    <RESN_DESC_OLD>").append(value).append("</RESN_DESC_OLD>\n");
        }

        // The UNOM_CONSTANT and UNOM_CODE values come from two different unit-of-measure joins in
        // the query, so they can describe different units.
        value = formatXML(def.getUnomConstant() );
        if ( value != null )
        {
            xmlBuffer.append ("    <UNOM_CONSTANT>").append(value).append("</UNOM_CONSTANT>\n");
        }

        value = formatXML(def.getOldUnomConstant() );
        if ( value != null )
        {
            xmlBuffer.append ("    <UNOM_CONSTANT_OLD>").append(value).append("</UNOM_CONSTANT_OLD>\n");
        }


        value = formatXML(def.getProdHandling() );
        if ( value != null )
        {
            xmlBuffer.append ("    <PROU_PROD_HANDLING>").append(value).append("</PROU_PROD_HANDLING>\n");
        }

        value = formatXML(def.getOldProdHandling() );
        if ( value != null )
        {
            xmlBuffer.append ("    <PROU_PROD_HANDLING_OLD>").append(value).append("</PROU_PROD_HANDLING_OLD>\n");
        }

        value = formatXML(def.getUnomCode() );
        if ( value != null )
        {
            xmlBuffer.append ("    <UNOM_CODE>").append(value).append("</UNOM_CODE>\n");
        }

        value = formatXML(def.getOldUnomCode() );
        if ( value != null )
        {
            xmlBuffer.append ("    <UNOM_CODE_OLD>").append(value).append("</UNOM_CODE_OLD>\n");
        }

        // The document contents and document quantity pairs follow the same rule as the other
        // numeric fields: no formatXML and no old copy made at load time.
        value = def.getDocumentContentsQty();
        if ( value != null )
        {
            xmlBuffer.append ("    <SMOV_DOC_CONTENTS>").append(value).append("</SMOV_DOC_CONTENTS>\n");
        }

        value = def.getOldDocumentContentsQty();
        if ( value != null )
        {
            xmlBuffer.append ("    <SMOV_DOC_CONTENTS_OLD>").append(value).append("</SMOV_DOC_CONTENTS_OLD>\n");
        }

        value = def.getDocumentQuantity();
        if ( value != null )
        {
            xmlBuffer.append ("    <SMOV_DOC_QTY>").append(value).append("</SMOV_DOC_QTY>\n");
        }

        value = def.getOldDocumentQuantity();
        if ( value != null )
        {
            xmlBuffer.append ("    <SMOV_DOC_QTY_OLD>").append(value).append("</SMOV_DOC_QTY_OLD>\n");
        }

        value = formatXML(def.getReasonSign() );
        if ( value != null )
        {
            xmlBuffer.append ("    <RESN_SIGN>").append(value).append("</RESN_SIGN>\n");
        }

        value = formatXML(def.getOldReasonSign() );
        if ( value != null )
        {
            xmlBuffer.append ("    <RESN_SIGN_OLD>").append(value).append("</RESN_SIGN_OLD>\n");
        }

        // Closing table tag
        xmlBuffer.append ("  </table>\n");

        // The closing tag is always added, so an entity with every value null still yields a
        // well-formed empty table element.
        return xmlBuffer.toString();
    }

    /***
          * {@inheritDoc}
          */
    protected RowMapper createRowMapper()
    throws SQLException, PersistenceException
    {
        // A new mapper is created on each call; fetchAllRecords asks for one per query.
        return new ResultMapper();
    }

    /**
     * Mapper for main Stock Adjustments row.
     */
    protected static final class ResultMapper implements RowMapper
    {

        /**
         * {@inheritDoc}
         */
        public Object mapRow( ResultSet rs, int rowNum ) throws SQLException
        {
            // RowMapper.mapRow may only throw SQLException, so a PersistenceException from
            // createDTO has to be converted here.
            try
            {
                return createDTO( rs );
            }
            catch ( PersistenceException e )
            {
                // Only the message of the PersistenceException is kept; its stack trace and cause
                // are not attached to the new SQLException. fetchAllRecords later wraps this
                // SQLException again.
                throw new SQLException ("Problem populating result: "+e.getMessage() );
            }
        }
    }

    /* This method returns a simple primary key or null if it contains a null value.      */
    /* This prevents the creation of a simple primary key containing a null value. */
    /* This would cause the subsequent retrieve to fail as there would be no match available */
    //----------------------------------------------------------------------------
    protected static SimplePrimaryKey simplePrimaryKey(  BigDecimal value  )
    //----------------------------------------------------------------------------
    {
        if (value == null) {
            return null;
        } else {
            return new SimplePrimaryKey(value);
        }
    }

    /**
     * Reads the sixteen columns by position, counting from 1 in SELECT order, for example column 6
     * (SAF_MVMT_QTY) becomes quantity and column 16 (SAF_RESN_SIGN) becomes reason sign. Inserting
     * or reordering a column in the SQL without matching this order silently shifts every later
     * field.
     */
    protected static PersistenceEntity createDTO( ResultSet rs )
    throws SQLException, PersistenceException
    {
        StockAdjustmentsPrintDTO def = null;
        // The DTO is obtained from the home's factory rather than by a constructor.
        def = StockAdjustmentsPrintDTOHome.create();

        // Attributes

        int fieldCounter = 1;


        // Each string read is followed by copying it into the matching old field, so the DTO
        // starts with old and current values equal.
        def.setDocumentReference( rs.getString( fieldCounter++ ) );
        def.setOldDocumentReference( def.getDocumentReference() );


        def.setProductSku( rs.getString( fieldCounter++ ) );
        def.setOldProductSku( def.getProductSku() );


        def.setProductName( rs.getString( fieldCounter++ ) );
        def.setOldProductName( def.getProductName() );


        // SELLING_CODE is left-joined in the query, so selling code and name may be null for a
        // movement without one.
        def.setSellingCodeCode( rs.getString( fieldCounter++ ) );
        def.setOldSellingCodeCode( def.getSellingCodeCode() );


        def.setSellingCodeName( rs.getString( fieldCounter++ ) );
        def.setOldSellingCodeName( def.getSellingCodeName() );


        // Numeric columns pass through the inherited minimiseScale before being stored.
        def.setQuantity(minimiseScale (rs.getBigDecimal( fieldCounter++ ) ));


        def.setCostPrice(minimiseScale (rs.getBigDecimal( fieldCounter++ ) ));


        def.setSellPrice(minimiseScale (rs.getBigDecimal( fieldCounter++ ) ));


        def.setReasonCode( rs.getString( fieldCounter++ ) );
        def.setOldReasonCode( def.getReasonCode() );


        def.setReasonDesc( rs.getString( fieldCounter++ ) );
        def.setOldReasonDesc( def.getReasonDesc() );


        // The unit constant comes from the left join on UNOM_ID_FROM and the unit code from the
        // UNOM2 join on UNOM_ID_DOC, so either may be null.
        def.setUnomConstant( rs.getString( fieldCounter++ ) );
        def.setOldUnomConstant( def.getUnomConstant() );


        def.setProdHandling( rs.getString( fieldCounter++ ) );
        def.setOldProdHandling( def.getProdHandling() );


        def.setUnomCode( rs.getString( fieldCounter++ ) );
        def.setOldUnomCode( def.getUnomCode() );


        def.setDocumentContentsQty(minimiseScale (rs.getBigDecimal( fieldCounter++ ) ));


        def.setDocumentQuantity(minimiseScale (rs.getBigDecimal( fieldCounter++ ) ));


        def.setReasonSign( rs.getString( fieldCounter++ ) );
        def.setOldReasonSign( def.getReasonSign() );

        // Flag the created DTO as loaded and persisted
        def.setLoaded();
        def.setPersisted();

        return def;
    }

    /**
     * {@inheritDoc}
     */
    public com.cytelin.v21.star.framework.persistence.RecordBlock fetchAllRecords( ITransactionContext context, java.lang.String storeId, java.lang.String storeId1, java.lang.String reasonType10, java.lang.String reasonType29, java.lang.String dateFrom, java.lang.String dateTo, java.lang.String documentRefFrom, java.lang.String documentRefTo, java.lang.String storeId2, java.lang.String companyId, java.lang.String storeId3, int start, int maxBlockSize ) throws com.cytelin.v21.star.framework.persistence.PersistenceException
    {

        // start is 1-based; zero or a negative value is rejected before any other argument is
        // checked.
        if (start < 1){
            throw new InvalidStartRecordException("start must be at least 1");
        }

        // Every filter is mandatory because each one binds a placeholder. A null fails with
        // IllegalArgumentException, not PersistenceException, so callers must catch it separately.
        if ( storeId == null )
        {
            throw new IllegalArgumentException("storeId cannot be null");
        }
        if ( storeId1 == null )
        {
            throw new IllegalArgumentException("storeId1 cannot be null");
        }
        if ( reasonType10 == null )
        {
            throw new IllegalArgumentException("reasonType10 cannot be null");
        }
        if ( reasonType29 == null )
        {
            throw new IllegalArgumentException("reasonType29 cannot be null");
        }
        if ( dateFrom == null )
        {
            throw new IllegalArgumentException("dateFrom cannot be null");
        }
        if ( dateTo == null )
        {
            throw new IllegalArgumentException("dateTo cannot be null");
        }
        if ( documentRefFrom == null )
        {
            throw new IllegalArgumentException("documentRefFrom cannot be null");
        }
        if ( documentRefTo == null )
        {
            throw new IllegalArgumentException("documentRefTo cannot be null");
        }
        if ( storeId2 == null )
        {
            throw new IllegalArgumentException("storeId2 cannot be null");
        }
        if ( companyId == null )
        {
            throw new IllegalArgumentException("companyId cannot be null");
        }
        if ( storeId3 == null )
        {
            throw new IllegalArgumentException("storeId3 cannot be null");
        }
        List records_temp = new ArrayList();
        // This empty block is what is returned when maxBlockSize is 0 and the query is skipped.
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        Object[] params = null;


        // Only a maxBlockSize of exactly 0 skips the database; any other value, negative included,
        // runs the query.
        if ( maxBlockSize != 0 )
        {

            try
            {
                params = populateFetchAllRecordsStatement ( context,  storeId ,  storeId1 ,  reasonType10 ,  reasonType29 ,  dateFrom ,  dateTo ,  documentRefFrom ,  documentRefTo ,  storeId2 ,  companyId ,  storeId3 );
            
                // The SQL has no row limit, so every matching row is fetched; maxBlockSize is only
                // passed on to RecordBlock.
                records_temp =  jdbctemplate.query(
                        getFetchAllRecordsStatement(),
                        params,
                        getArgumentTypes(params),
                        createRowMapper() );
                
                int availableSize = records_temp.size();

                // The last record number is start plus the row count minus one. For example, start
                // 1 with 25 rows gives 25, and an empty result with start 1 gives 0.
                int finish = start + availableSize - 1;
                recordBlock = new RecordBlock( (List) records_temp, start, maxBlockSize, 0, finish );
            }
            catch ( PersistenceException pe )
            {
                // Rethrown as it is, so that the generic catch below does not wrap it a second
                // time.
                throw pe;
            }
            catch ( Exception sqle )
            {
                // Any other failure, such as the SQLException raised by ResultMapper or a Spring
                // data access exception, is logged and wrapped with its cause kept.
                log.error("Caught " + "Exception", sqle );

                //Ensure the PersistenceException includes the cause of the failure.
                throw new PersistenceException ("Caught exception", sqle);
            }
        }

        return recordBlock;
    }
    /**
     * The query has eleven placeholders, in this order: storeId and storeId1 for the from and to
     * organisation, the two reason types, dateFrom and dateTo, the two document reference bounds,
     * storeId2, companyId and storeId3.
     */
    public String getFetchAllRecordsStatement(){
// PRODUCT, REASON, REASON_TYPE and PROD_ORGU_LINK are inner joins, so a movement missing any of
// them is dropped. The date filter compares PCMS_SUBSTR of SMOV_DATE_TIME, positions 1 to 8, with
// BETWEEN, which includes both ends, so the date strings must match that form. The product link is
// the one for storeId2, or the one for companyId when the product has no link for storeId3. Rows
// are sorted by document reference and then reason code.
String statement = "SELECT " +
"STOCK_MOVEMENT.SMOV_DOCUMENT_REF SAF_DOCUMENT_REF , "+
"PRODUCT.PROD_SKU SAF_PROD_SKU , "+
"PRODUCT.PROD_NAME SAF_PROD_NAME , "+
"SELLING_CODE.SELC_CODE SAF_SELC_CODE , "+
"SELLING_CODE.SELC_NAME SAF_SELC_NAME , "+
"STOCK_MOVEMENT.SMOV_MVMT_QTY SAF_MVMT_QTY , "+
"STOCK_MOVEMENT.SMOV_COST_PRICE SAF_COST_PRICE , "+
"STOCK_MOVEMENT.SMOV_SELL_PRICE SAF_SELL_PRICE , "+
"REASON.RESN_CODE SAF_RESN_CODE , "+
"REASON.RESN_DESC SAF_RESN_DESC , "+
"UNIT_OF_MEASURE.UNOM_CONSTANT SAF_UNOM_CONSTANT , "+
"PROD_ORGU_LINK.PROU_PROD_HANDLING SAF_PROD_HANDLING , "+
"UNOM2.UNOM_CODE SAF_UNOM_CODE , "+
"STOCK_MOVEMENT.SMOV_DOC_CONTENTS SAF_DOC_CONTENTS , "+
"STOCK_MOVEMENT.SMOV_DOC_QTY SAF_DOC_QTY , "+
"REASON.RESN_SIGN SAF_RESN_SIGN "+
"FROM "+
"PRODUCT , "+
"REASON , "+
"PROD_ORGU_LINK , "+
"REASON_TYPE , "+
"(STOCK_MOVEMENT LEFT JOIN SELLING_CODE ON (STOCK_MOVEMENT.SELC_ID=SELLING_CODE.SELC_ID)) "+
"LEFT JOIN UNIT_OF_MEASURE ON (STOCK_MOVEMENT.UNOM_ID_FROM=UNIT_OF_MEASURE.UNOM_ID) "+
"LEFT JOIN UNIT_OF_MEASURE UNOM2 ON (STOCK_MOVEMENT.UNOM_ID_DOC=UNOM2.UNOM_ID) "+
"WHERE ((STOCK_MOVEMENT.PROD_ID=PRODUCT.PROD_ID) AND (STOCK_MOVEMENT.RESN_ID=REASON.RESN_ID) AND "+
"(REASON.RSTY_ID=REASON_TYPE.RSTY_ID)) AND ((STOCK_MOVEMENT.ORGU_ID_FROM = ? OR STOCK_MOVEMENT.ORGU_ID_TO = ?) AND "+
"(REASON_TYPE.RSTY_TYPE IN (?,?) AND PCMS_DATA_MANAGER.PCMS_SUBSTR(STOCK_MOVEMENT.SMOV_DATE_TIME,1,8) "+
"BETWEEN ? AND ? AND STOCK_MOVEMENT.SMOV_DOCUMENT_REF BETWEEN ? AND ?) AND "+
"((PRODUCT.PROD_ID = PROD_ORGU_LINK.PROD_ID AND ? = PROD_ORGU_LINK.ORGU_ID) OR "+
"(PRODUCT.PROD_ID = PROD_ORGU_LINK.PROD_ID AND ? = PROD_ORGU_LINK.ORGU_ID AND NOT EXISTS "+
"(SELECT 1 FROM PROD_ORGU_LINK pol1 WHERE pol1.prod_id = PRODUCT.prod_id AND pol1.orgu_id = ?)))) "+
"ORDER BY STOCK_MOVEMENT.SMOV_DOCUMENT_REF ASC, REASON.RESN_CODE ASC ";
        return statement;
    }
/**
 * Builds the positional arguments for the query. Their order, not their names, decides which
 * placeholder each one fills.
 */
public Object[] populateFetchAllRecordsStatement( ITransactionContext context, java.lang.String storeId, java.lang.String storeId1, java.lang.String reasonType10, java.lang.String reasonType29, java.lang.String dateFrom, java.lang.String dateTo, java.lang.String documentRefFrom, java.lang.String documentRefTo, java.lang.String storeId2, java.lang.String companyId, java.lang.String storeId3
) throws SQLException, UnsupportedMethodException, PersistenceException{
    // The size 11 equals the number of placeholders; adding one to the SQL needs a larger array
    // and a new assignment in the right place.
    Object[] params = new Object[11];
    int counter = 0;
    params[counter++] = storeId ;
    params[counter++] = storeId1 ;
    params[counter++] = reasonType10 ;
    params[counter++] = reasonType29 ;
    params[counter++] = dateFrom ;
    params[counter++] = dateTo ;
    params[counter++] = documentRefFrom ;
    params[counter++] = documentRefTo ;
    params[counter++] = storeId2 ;
    params[counter++] = companyId ;
    params[counter++] = storeId3 ;
    return params;
}

}
