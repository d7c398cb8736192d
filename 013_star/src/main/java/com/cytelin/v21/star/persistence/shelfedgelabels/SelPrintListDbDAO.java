package com.cytelin.v21.star.persistence.shelfedgelabels;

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
 * JDBC implementation of ISelPrintListDAO
 *
 *  Implementation of a JDBC DAO
 */
public class SelPrintListDbDAO extends BaseDbDAO implements ISelPrintListDAO {

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getRequiredSchemaVersion()
     */
    public String getRequiredSchemaVersion() {
        return "3.40.0";
    }

    /**
     * Returns the changes to this object as an XML fragment to allow them to be merged at a later stage.
     * 
     * @param dto The DTO described by this change.
     * @return The XML for this change
     * @throws UnsupportedMethodException
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        Object o = null;
        SelPrintListDTO selPrintListDTO = (SelPrintListDTO) dto;

        StringBuffer buffer = new StringBuffer();
        // Builds one table element. Each field is written next to its old value in a matching _OLD
        // element, and any element whose value is null is left out.
        buffer.append("  <table name='SEL_PRINT_LIST' action='").append(dto.getAction()).append("'>\n");

        o = selPrintListDTO.getPrimaryKey();
        if (o != null) {
            buffer.append("    <SELP_ID>").append(o).append("</SELP_ID>\n");
        }
        o = selPrintListDTO.getOldPrimaryKey();
        if (o != null) {
            buffer.append("    <SELP_ID_OLD>").append(o).append("</SELP_ID_OLD>\n");
        }
        
        o = selPrintListDTO.getSellingCodeKey();
        if (o != null) {
            buffer.append("    <SELC_ID>").append(o).append("</SELC_ID>\n");
        }
        o = selPrintListDTO.getOldSellingCodeKey();
        if (o != null) {
            buffer.append("    <SELC_ID_OLD>").append(o).append("</SELC_ID_OLD>\n");
        }
        
        o = selPrintListDTO.getProductKey();
        if (o != null) {
            buffer.append("    <PROD_ID>").append(o).append("</PROD_ID>\n");
        }
        o = selPrintListDTO.getOldProductKey();
        if (o != null) {
            buffer.append("    <PROD_ID_OLD>").append(o).append("</PROD_ID_OLD>\n");
        }
        
        o = selPrintListDTO.getMediaKey();
        if (o != null) {
            buffer.append("    <SELM_ID>").append(o).append("</SELM_ID>\n");
        }
        o = selPrintListDTO.getOldMediaKey();
        if (o != null) {
            buffer.append("    <SELM_ID_OLD>").append(o).append("</SELM_ID_OLD>\n");
        }
        
        o = selPrintListDTO.getNoToPrint();
        if (o != null) {
            buffer.append("    <SELP_NO_TO_PRINT>").append(o).append("</SELP_NO_TO_PRINT>\n");
        }
        o = selPrintListDTO.getOldNoToPrint();
        if (o != null) {
            buffer.append("    <SELP_NO_TO_PRINT_OLD>").append(o).append("</SELP_NO_TO_PRINT_OLD>\n");
        }
        
        // Dates are converted by PersistenceDates.javaSqlTimestampString before the null check, so
        // the element is dropped whenever the conversion yields null.
        o = PersistenceDates.javaSqlTimestampString(selPrintListDTO.getDisplayDate());
        if (o != null) {
            buffer.append("    <SELP_DISPLAY_DATE>").append(o).append("</SELP_DISPLAY_DATE>\n");
        }
        o = PersistenceDates.javaSqlTimestampString(selPrintListDTO.getOldDisplayDate());
        if (o != null) {
            buffer.append("    <SELP_DISPLAY_DATE_OLD>").append(o).append("</SELP_DISPLAY_DATE_OLD>\n");
        }
        
        // The printed flags are primitive booleans, so both elements are always written, as 1 or
        // 0. This is the same encoding createDTO reads back.
        buffer.append("    <SELP_PRINTED>").append(selPrintListDTO.getHasBeenPrinted() ? 1 : 0).append("</SELP_PRINTED>\n");
        buffer.append("    <SELP_PRINTED_OLD>").append(selPrintListDTO.getOldHasBeenPrinted() ? 1 : 0).append("</SELP_PRINTED_OLD>\n");
        
        o = selPrintListDTO.getOrgUnitKey();
        if (o != null) {
            buffer.append("    <ORGU_ID>").append(o).append("</ORGU_ID>\n");
        }
        o = selPrintListDTO.getOldOrgUnitKey();
        if (o != null) {
            buffer.append("    <ORGU_ID_OLD>").append(o).append("</ORGU_ID_OLD>\n");
        }
        
        o = selPrintListDTO.getValReasonKey();
        if (o != null) {
            buffer.append("    <VALC_ID_REASON>").append(o).append("</VALC_ID_REASON>\n");
        }
        o = selPrintListDTO.getOldValReasonKey();
        if (o != null) {
            buffer.append("    <VALC_ID_REASON_OLD>").append(o).append("</VALC_ID_REASON_OLD>\n");
        }
        
        o = selPrintListDTO.getValSubReasonKey();
        if (o != null) {
            buffer.append("    <VALC_ID_SUBREASON>").append(o).append("</VALC_ID_SUBREASON>\n");
        }
        o = selPrintListDTO.getOldValSubReasonKey();
        if (o != null) {
            buffer.append("    <VALC_ID_SUBREASON_OLD>").append(o).append("</VALC_ID_SUBREASON_OLD>\n");
        }
        
        o = selPrintListDTO.getPrice();
        if (o != null) {
            buffer.append("    <SELP_PRICE>").append(o).append("</SELP_PRICE>\n");
        }
        o = selPrintListDTO.getOldPrice();
        if (o != null) {
            buffer.append("    <SELP_PRICE_OLD>").append(o).append("</SELP_PRICE_OLD>\n");
        }
        
        // Text fields pass through formatXML before being written. Keys and numbers are appended
        // as they are.
        o = formatXML(selPrintListDTO.getName());
        if (o != null) {
            buffer.append("    <SELP_NAME>").append(o).append("</SELP_NAME>\n");
        }
        o = formatXML(selPrintListDTO.getOldName());
        if (o != null) {
            buffer.append("    <SELP_NAME_OLD>").append(o).append("</SELP_NAME_OLD>\n");
        }
        
        o = formatXML(selPrintListDTO.getProductSku());
        if (o != null) {
            buffer.append("    <SELP_SKU_CODE>").append(o).append("</SELP_SKU_CODE>\n");
        }
        o = formatXML(selPrintListDTO.getOldProductSku());
        if (o != null) {
            buffer.append("    <SELP_SKU_CODE_OLD>").append(o).append("</SELP_SKU_CODE_OLD>\n");
        }
        
        o = formatXML(selPrintListDTO.getSellingCode());
        if (o != null) {
            buffer.append("    <SELP_SELC_CODE>").append(o).append("</SELP_SELC_CODE>\n");
        }
        o = formatXML(selPrintListDTO.getOldSellingCode());
        if (o != null) {
            buffer.append("    <SELP_SELC_CODE_OLD>").append(o).append("</SELP_SELC_CODE_OLD>\n");
        }
        
        o = formatXML(selPrintListDTO.getProductGroupCode());
        if (o != null) {
            buffer.append("    <SELP_PRGP_CODE>").append(o).append("</SELP_PRGP_CODE>\n");
        }
        o = formatXML(selPrintListDTO.getOldProductGroupCode());
        if (o != null) {
            buffer.append("    <SELP_PRGP_CODE_OLD>").append(o).append("</SELP_PRGP_CODE_OLD>\n");
        }
        
        o = formatXML(selPrintListDTO.getProductText());
        if (o != null) {
            buffer.append("    <SELP_PROD_TXT>").append(o).append("</SELP_PROD_TXT>\n");
        }
        o = formatXML(selPrintListDTO.getOldProductText());
        if (o != null) {
            buffer.append("    <SELP_PROD_TXT_OLD>").append(o).append("</SELP_PROD_TXT_OLD>\n");
        }
        
        o = formatXML(selPrintListDTO.getPricePerText());
        if (o != null) {
            buffer.append("    <SELP_PRICE_PER_TXT>").append(o).append("</SELP_PRICE_PER_TXT>\n");
        }
        o = formatXML(selPrintListDTO.getOldPricePerText());
        if (o != null) {
            buffer.append("    <SELP_PRICE_PER_TXT_OLD>").append(o).append("</SELP_PRICE_PER_TXT_OLD>\n");
        }
        
        o = formatXML(selPrintListDTO.getGeoCode());
        if (o != null) {
            buffer.append("    <SELP_GEOR_CODE>").append(o).append("</SELP_GEOR_CODE>\n");
        }
        o = formatXML(selPrintListDTO.getOldGeoCode());
        if (o != null) {
            buffer.append("    <SELP_GEOR_CODE_OLD>").append(o).append("</SELP_GEOR_CODE_OLD>\n");
        }
        
        o = formatXML(selPrintListDTO.getSize());
        if (o != null) {
            buffer.append("    <SELP_SIZE_TEXT>").append(o).append("</SELP_SIZE_TEXT>\n");
        }
        o = formatXML(selPrintListDTO.getOldSize());
        if (o != null) {
            buffer.append("    <SELP_SIZE_TEXT_OLD>").append(o).append("</SELP_SIZE_TEXT_OLD>\n");
        }
        
        o = selPrintListDTO.getRequestConst();
        if (o != null) {
            buffer.append("    <SELP_REQUEST_CONST>").append(o).append("</SELP_REQUEST_CONST>\n");
        }
        o = selPrintListDTO.getOldRequestConst();
        if (o != null) {
            buffer.append("    <SELP_REQUEST_CONST_OLD>").append(o).append("</SELP_REQUEST_CONST_OLD>\n");
        }
        
        o = selPrintListDTO.getStatusConst();
        if (o != null) {
            buffer.append("    <SELP_STATUS_CONST>").append(o).append("</SELP_STATUS_CONST>\n");
        }
        o = selPrintListDTO.getOldStatusConst();
        if (o != null) {
            buffer.append("    <SELP_STATUS_CONST_OLD>").append(o).append("</SELP_STATUS_CONST_OLD>\n");
        }
        
        o = PersistenceDates.javaSqlTimestampString(selPrintListDTO.getOrderDate());
        if (o != null) {
            buffer.append("    <SELP_ORDER_DATE>").append(o).append("</SELP_ORDER_DATE>\n");
        }
        o = PersistenceDates.javaSqlTimestampString(selPrintListDTO.getOldOrderDate());
        if (o != null) {
            buffer.append("    <SELP_ORDER_DATE_OLD>").append(o).append("</SELP_ORDER_DATE_OLD>\n");
        }
        
        o = selPrintListDTO.getAppUserKey();
        if (o != null) {
            buffer.append("    <AUSR_ID>").append(o).append("</AUSR_ID>\n");
        }
        o = selPrintListDTO.getOldAppUserKey();
        if (o != null) {
            buffer.append("    <AUSR_ID_OLD>").append(o).append("</AUSR_ID_OLD>\n");
        }
        
        o = selPrintListDTO.getLCount();
        if (o != null) {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }
        o = selPrintListDTO.getOldLCount();
        if (o != null) {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }
        
        o = selPrintListDTO.getValSourceKey();
        if (o != null) {
            buffer.append("    <VALC_ID_SOURCE>").append(o).append("</VALC_ID_SOURCE>\n");
        }
        o = selPrintListDTO.getOldValSourceKey();
        if (o != null) {
            buffer.append("    <VALC_ID_SOURCE_OLD>").append(o).append("</VALC_ID_SOURCE_OLD>\n");
        }
        
        o = selPrintListDTO.getValStatusKey();
        if (o != null) {
            buffer.append("    <VALC_ID_STATUS>").append(o).append("</VALC_ID_STATUS>\n");
        }
        o = selPrintListDTO.getOldValStatusKey();
        if (o != null) {
            buffer.append("    <VALC_ID_STATUS_OLD>").append(o).append("</VALC_ID_STATUS_OLD>\n");
        }
        
        o = PersistenceDates.javaSqlTimestampString(selPrintListDTO.getLastPrinted());
        if (o != null) {
            buffer.append("    <SELP_LAST_PRINTED>").append(o).append("</SELP_LAST_PRINTED>\n");
        }
        o = PersistenceDates.javaSqlTimestampString(selPrintListDTO.getOldLastPrinted());
        if (o != null) {
            buffer.append("    <SELP_LAST_PRINTED_OLD>").append(o).append("</SELP_LAST_PRINTED_OLD>\n");
        }
        
        o = selPrintListDTO.getBatchID();
        if (o != null) {
            buffer.append("    <SELB_ID>").append(o).append("</SELB_ID>\n");
        }
        o = selPrintListDTO.getOldBatchID();
        if (o != null) {
            buffer.append("    <SELB_ID_OLD>").append(o).append("</SELB_ID_OLD>\n");
        }
        
        buffer.append("  </table>\n");

        return buffer.toString();
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#createRowMapper()
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }

    /**
     * Class which maps a Result row into a Record object
     */
    protected static final class ResultMapper implements RowMapper {

        /**
         * Map the row into a SelPrintListDTO object.
         *
         * @param rs Result set being processed.
         * @param rowNum Row number of data being mapped
         */
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            try {
                // RowMapper.mapRow may only throw SQLException, so a PersistenceException from
                // createDTO is converted and only its message is kept.
                return createDTO(rs);
            } catch (PersistenceException ex) {
                throw new SQLException("Problem populating result: " + ex.getMessage());
            }
        }
    }

    /**
     * Wraps an id in a SimplePrimaryKey, returning null for a null id.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id) {
        // Keeps nullable key columns null instead of wrapping a null id in a key object.
        if (id == null) {
            return null;
        } else {
            return new SimplePrimaryKey(id);
        }
    }

    /**
     * Helper classs to populate a persistence object. Used by various mechanisms.
     *
     * @param rs Result set used to populate the entity
     * @return PersistentEntity
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // Columns are read strictly by position, so the order of the reads below must match the
        // SELECT list shared by getFetchByBatchIDStatement, getFetchByBarcodeStatement and
        // getFetchByPrimaryKeyStatement. Those statements return 37 columns: 28 from
        // SEL_PRINT_LIST, 3 looked up by subselect and 6 typed nulls. This method reads exactly
        // 37, so adding or moving a column in one place shifts every later read.
        int columnNo = 1;

        // retrieve all 'from query' fields
        SelPrintListDTO dto = SelPrintListDTOHome.create();
        // Each current value is copied into its old counterpart so that a freshly loaded DTO
        // carries no pending change.
        dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(columnNo++)));
        dto.setOldPrimaryKey(dto.getPrimaryKey());

        dto.setSellingCodeKey(simplePrimaryKey(rs.getBigDecimal(columnNo++)));
        dto.setOldSellingCodeKey(dto.getSellingCodeKey());

        dto.setProductKey(simplePrimaryKey(rs.getBigDecimal(columnNo++)));
        dto.setOldProductKey(dto.getProductKey());

        dto.setMediaKey(simplePrimaryKey(rs.getBigDecimal(columnNo++)));
        dto.setOldMediaKey(dto.getMediaKey());

        dto.setNoToPrint(minimiseScale(rs.getBigDecimal(columnNo++)));

        // Dates are read as strings and converted by PersistenceDates.date. They are written back
        // through PersistenceDates.databaseDate.
        dto.setDisplayDate(PersistenceDates.date(rs.getString(columnNo++)));
        dto.setOldDisplayDate(dto.getDisplayDate());

        // Only a stored 1 reads as printed. JDBC getInt returns 0 for SQL NULL, so a null column
        // and any other number both load as false.
        dto.setHasBeenPrinted(rs.getInt(columnNo++) == 1);
        dto.setOldHasBeenPrinted(dto.getHasBeenPrinted());

        dto.setOrgUnitKey(simplePrimaryKey(rs.getBigDecimal(columnNo++)));
        dto.setOldOrgUnitKey(dto.getOrgUnitKey());

        dto.setValReasonKey(minimiseScale(rs.getBigDecimal(columnNo++)));

        dto.setValSubReasonKey(minimiseScale(rs.getBigDecimal(columnNo++)));

        dto.setPrice(minimiseScale(rs.getBigDecimal(columnNo++)));

        dto.setName(rs.getString(columnNo++));
        dto.setOldName(dto.getName());

        dto.setProductSku(rs.getString(columnNo++));
        dto.setOldProductSku(dto.getProductSku());

        dto.setSellingCode(rs.getString(columnNo++));
        dto.setOldSellingCode(dto.getSellingCode());

        dto.setProductGroupCode(rs.getString(columnNo++));
        dto.setOldProductGroupCode(dto.getProductGroupCode());

        dto.setProductText(rs.getString(columnNo++));
        dto.setOldProductText(dto.getProductText());

        dto.setPricePerText(rs.getString(columnNo++));
        dto.setOldPricePerText(dto.getPricePerText());

        dto.setGeoCode(rs.getString(columnNo++));
        dto.setOldGeoCode(dto.getGeoCode());

        dto.setSize(rs.getString(columnNo++));
        dto.setOldSize(dto.getSize());

        dto.setRequestConst(minimiseScale(rs.getBigDecimal(columnNo++)));

        dto.setStatusConst(minimiseScale(rs.getBigDecimal(columnNo++)));

        dto.setOrderDate(PersistenceDates.date(rs.getString(columnNo++)));
        dto.setOldOrderDate(dto.getOrderDate());

        dto.setAppUserKey(simplePrimaryKey(rs.getBigDecimal(columnNo++)));
        dto.setOldAppUserKey(dto.getAppUserKey());

        dto.setLCount(minimiseScale(rs.getBigDecimal(columnNo++)));

        dto.setValSourceKey(minimiseScale(rs.getBigDecimal(columnNo++)));

        dto.setValStatusKey(minimiseScale(rs.getBigDecimal(columnNo++)));

        dto.setLastPrinted(PersistenceDates.date(rs.getString(columnNo++)));
        dto.setOldLastPrinted(dto.getLastPrinted());

        dto.setBatchID(simplePrimaryKey(rs.getBigDecimal(columnNo++)));
        dto.setOldBatchID(dto.getBatchID());

        // Columns 29 to 31 come from the subselects on ORG_UNIT, PRODUCT and SEL_MEDIA rather than
        // from SEL_PRINT_LIST. They are loaded for reading only and appear in no INSERT, UPDATE or
        // change XML.
        dto.setStoreCode(rs.getString(columnNo++));
        dto.setOldStoreCode(dto.getStoreCode());

        dto.setProductClass(rs.getString(columnNo++));
        dto.setOldProductClass(dto.getProductClass());

        dto.setMediaTypeName(rs.getString(columnNo++));
        dto.setOldMediaTypeName(dto.getMediaTypeName());

        // Columns 32 to 37 are the six cast(null as integer) placeholders in every fetch
        // statement, so the values read for prodDesc, packSize, retailPrice, prodStatus,
        // stockHolding and lastSold are always SQL NULL here.
        dto.setProdDesc(rs.getString(columnNo++));
        dto.setOldProdDesc(dto.getProdDesc());

        dto.setPackSize(rs.getString(columnNo++));
        dto.setOldPackSize(dto.getPackSize());

        dto.setRetailPrice(minimiseScale(rs.getBigDecimal(columnNo++)));

        dto.setProdStatus(rs.getString(columnNo++));
        dto.setOldProdStatus(dto.getProdStatus());

        dto.setStockHolding(rs.getString(columnNo++));
        dto.setOldStockHolding(dto.getStockHolding());

        dto.setLastSold(PersistenceDates.date(rs.getString(columnNo++)));
        dto.setOldLastSold(dto.getLastSold());

        // Indicate no updates are required
        dto.setLoaded();
        dto.setPersisted();

        return dto;
    }

    /**
     * Fetch a block of records from the database.
     *
     * @param iTransactionContext The transactional context to be used when accessing the repository.
     * @param batchID The batchID whose values are required be fetched from the database.
     * @param start The record to start returning results from (note, the first record is 1)
     * @param blockSize The number of records  to be returned in this block (ie. 0 = all results)
     * @return a RecordBlock containing the requested results
     * @throws PersistenceException
     */
    public RecordBlock fetchByBatchID(ITransactionContext iTransactionContext, PrimaryKey batchID, int start, int blockSize) throws PersistenceException {
        // start is checked before the key, so a bad start is reported even when batchID is null.
        // start and blockSize do not limit the query: every row of the batch is fetched.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (batchID == null) {
            throw new IllegalArgumentException("batchID cannot be null");
        }

        List entityList = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // A blockSize of 0 skips the query and returns RecordBlock.EMPTY_BLOCK.
        if (blockSize != 0) {
            try {

                Object[] statementArguments = populateFetchByBatchIDStatement(iTransactionContext, batchID);
                entityList = jdbctemplate.query(getFetchByBatchIDStatement(), statementArguments, getArgumentTypes(statementArguments), createRowMapper());

                // The block's end index counts from start. Start 1 with 12 rows gives 12, start 5
                // with 12 rows gives 16, and an empty result gives start - 1.
                recordBlock = new RecordBlock(entityList, start, blockSize, 0, start + entityList.size() - 1);

            } catch (PersistenceException e) {


                // A PersistenceException is rethrown unchanged so that it is not wrapped a second
                // time.
                throw e;
            } catch (Exception e) {
                // Any other failure is logged and wrapped in a PersistenceException. This includes
                // a ClassCastException from a batchID that is not a SimplePrimaryKey.
                log.error("Caught Exception", e);
                throw new PersistenceException("Caught exception", e);
            }
        }
        return recordBlock;
    }

    /**
     * Get the statement id 'fetchByBatchID'.
     *
     * @return The SQL statement used to fetch the SelPrintListDTO
     */
    public String getFetchByBatchIDStatement() {

        // The column list and its order are shared with the other two fetch statements and with
        // createDTO, so all four must change together. A scalar subselect yields NULL when no row
        // matches, so a missing org unit, product or media leaves that column null rather than
        // dropping the row. Rows of a batch are ordered by selling code ascending.
        String SQL = "SELECT selp.SELP_ID,selp.SELC_ID,selp.PROD_ID,selp.SELM_ID,selp.SELP_NO_TO_PRINT," + "selp.SELP_DISPLAY_DATE,selp.SELP_PRINTED,selp.ORGU_ID,selp.VALC_ID_REASON,selp.VALC_ID_SUBREASON," + "selp.SELP_PRICE,selp.SELP_NAME,selp.SELP_SKU_CODE,selp.SELP_SELC_CODE,selp.SELP_PRGP_CODE,selp.SELP_PROD_TXT," + "selp.SELP_PRICE_PER_TXT,selp.SELP_GEOR_CODE,selp.SELP_SIZE_TEXT,selp.SELP_REQUEST_CONST,selp.SELP_STATUS_CONST,selp.SELP_ORDER_DATE," + "selp.AUSR_ID,selp.LCOUNT,selp.VALC_ID_SOURCE,selp.VALC_ID_STATUS,selp.SELP_LAST_PRINTED," + "selp.SELB_ID,(SELECT orgu.ORGU_CODE FROM ORG_UNIT orgu WHERE selp.ORGU_ID=orgu.ORGU_ID),(SELECT prod.PROD_CLASS FROM PRODUCT prod WHERE selp.PROD_ID=prod.PROD_ID)," + "(SELECT selm.SELM_NAME FROM SEL_MEDIA selm WHERE selp.SELM_ID=selm.SELM_ID)," + "cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer) FROM SEL_PRINT_LIST selp WHERE selp.SELB_ID = ? ORDER BY selp.SELP_SELC_CODE ASC";
        return SQL;
    }

    /**
     * Create the array of arguments for the SQL statement 'fetchByBatchID'.
     * The SQL statement must match the order generated in this function.
     *
     * @param iTransactionContext The transactional context to be used when accessing the repository.
     * @param batchID The batch id of the record to fetch.
     * @return An array of arguments to be applied to the SQL statement.
     */
    public Object[] populateFetchByBatchIDStatement(ITransactionContext iTransactionContext, PrimaryKey batchID)
            throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] args = new Object[1];
        int count = 0;

        // The key must be a SimplePrimaryKey, and any other PrimaryKey type fails the cast. A null
        // key binds a null parameter, and SELB_ID = NULL matches no row in SQL. fetchByBatchID
        // rejects null before reaching here.
        args[count++] = (batchID != null)?((SimplePrimaryKey) batchID).getId():null;
        return args;
    }

    /**
     * Update this entity in the database
     *
     * @param iTransactionContext The transactional context to be used when accessing the repository.
     * @param persistentEntity The details to be updated in the database.
     * @return The SelPrintListDTO identifier of the entity follwoing its update in the database.
     * @throws PersistenceException
     */
    public PersistenceEntity update(ITransactionContext iTransactionContext, PersistenceEntity persistentEntity) throws PersistenceException {
        // Statement number 1 is the only one getUpdateStatement and populateUpdateStatement
        // accept.
        persistentEntity = updateImpl(iTransactionContext, persistentEntity, 1);
        return persistentEntity;
    }

    /**
     * Get the statement with the specified number.
     * @param aStatementNumber The number of the statement to get.
     * @return The statement with the specified <code>aStatementNumber</value>
     */
    public String getUpdateStatement(int aStatementNumber) {

    String UPDATE_SQL = null;


    switch (aStatementNumber) {
    case 1:
    // Optimistic locking: the row is only updated while LCOUNT still equals the value the DTO
    // holds, and each matching update raises LCOUNT by one. If another writer changed the row
    // first, the WHERE clause matches nothing and no row is changed. There are 29 parameters: 27
    // SET values, then SELP_ID and LCOUNT for the WHERE clause.
    UPDATE_SQL = "UPDATE SEL_PRINT_LIST SET " +
        "SELP_ID=?," +
        "SELC_ID=?," +
        "PROD_ID=?," +
        "SELM_ID=?," +
        "SELP_NO_TO_PRINT=?," +
        "SELP_DISPLAY_DATE=?," +
        "SELP_PRINTED=?," +
        "ORGU_ID=?," +
        "VALC_ID_REASON=?," +
        "VALC_ID_SUBREASON=?," +
        "SELP_PRICE=?," +
        "SELP_NAME=?," +
        "SELP_SKU_CODE=?," +
        "SELP_SELC_CODE=?," +
        "SELP_PRGP_CODE=?," +
        "SELP_PROD_TXT=?," +
        "SELP_PRICE_PER_TXT=?," +
        "SELP_GEOR_CODE=?," +
        "SELP_SIZE_TEXT=?," +
        "SELP_REQUEST_CONST=?," +
        "SELP_STATUS_CONST=?," +
        "SELP_ORDER_DATE=?," +
        "AUSR_ID=?," +
        "VALC_ID_SOURCE=?," +
        "VALC_ID_STATUS=?," +
        "SELP_LAST_PRINTED=?," +
        "SELB_ID=?," +
        "LCOUNT=LCOUNT+1 WHERE SELP_ID = ? AND LCOUNT = ?";

        break;
    default:
        // Only statement number 1 exists. Other numbers throw Error here and in getCreateStatement
        // and getDeleteStatement. They throw SQLException from populateUpdateStatement and
        // populateDeleteStatement, and PersistenceException from populateCreateStatement,
        // populateDTOWithPrimaryKey and getPrimaryKey.
        throw new Error("Invalid statement number");
    }

    return UPDATE_SQL;
    }

    /**
     * Create the array of arguments for the SQL statement.  The SQL statement must match the
     * order generated in this function.
     * @param iTransactionContext The transactional context to be used when accessing the repository.
     * @param aPersistenceObject The entity to be persisted to the repository.
     * @param aStatementNumber The number of the statement that will be used.
     * @return An ordered array of objects that represent values to be inserted as parameters
     * to the given <code>aStatementNumber</value>
     */
    public Object[] populateUpdateStatement(ITransactionContext iTransactionContext, PersistenceEntity aPersistenceObject, int aStatementNumber)
            throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] args = null;
        int count = 0;

        switch (aStatementNumber) {
        case 1:
            // 29 slots in the same order as the placeholders of getUpdateStatement: 27 column
            // values, then the key and lock count for the WHERE clause.
            args = new Object[29];
            SelPrintListDTO selPrintListDTO = (SelPrintListDTO) aPersistenceObject;
            // Fill in the UPDATE statement SelPrintListDTO by the ?
         args[count++] = (selPrintListDTO.getPrimaryKey() != null)?((SimplePrimaryKey) selPrintListDTO.getPrimaryKey()).getId():null;
         args[count++] = (selPrintListDTO.getSellingCodeKey() != null)?((SimplePrimaryKey) selPrintListDTO.getSellingCodeKey()).getId():null;
         args[count++] = (selPrintListDTO.getProductKey() != null)?((SimplePrimaryKey) selPrintListDTO.getProductKey()).getId():null;
         args[count++] = (selPrintListDTO.getMediaKey() != null)?((SimplePrimaryKey) selPrintListDTO.getMediaKey()).getId():null;
         args[count++] = selPrintListDTO.getNoToPrint();
         args[count++] = PersistenceDates.databaseDate(selPrintListDTO.getDisplayDate());
         // The printed flag is bound as a Boolean, while createDTO reads the column back as an
         // integer where only 1 means printed.
         args[count++] = new Boolean(selPrintListDTO.getHasBeenPrinted());
         args[count++] = (selPrintListDTO.getOrgUnitKey() != null)?((SimplePrimaryKey) selPrintListDTO.getOrgUnitKey()).getId():null;
         args[count++] = selPrintListDTO.getValReasonKey();
         args[count++] = selPrintListDTO.getValSubReasonKey();
         args[count++] = selPrintListDTO.getPrice();
         args[count++] = selPrintListDTO.getName();
         args[count++] = selPrintListDTO.getProductSku();
         args[count++] = selPrintListDTO.getSellingCode();
         args[count++] = selPrintListDTO.getProductGroupCode();
         args[count++] = selPrintListDTO.getProductText();
         args[count++] = selPrintListDTO.getPricePerText();
         args[count++] = selPrintListDTO.getGeoCode();
         args[count++] = selPrintListDTO.getSize();
         args[count++] = selPrintListDTO.getRequestConst();
         args[count++] = selPrintListDTO.getStatusConst();
         args[count++] = PersistenceDates.databaseDate(selPrintListDTO.getOrderDate());
         args[count++] = (selPrintListDTO.getAppUserKey() != null)?((SimplePrimaryKey) selPrintListDTO.getAppUserKey()).getId():null;
         args[count++] = selPrintListDTO.getValSourceKey();
         args[count++] = selPrintListDTO.getValStatusKey();
         args[count++] = PersistenceDates.databaseDate(selPrintListDTO.getLastPrinted());
         args[count++] = (selPrintListDTO.getBatchID() != null)?((SimplePrimaryKey) selPrintListDTO.getBatchID()).getId():null; 
         // The primary key is bound twice, as the first SET value and as the WHERE key, so the
         // update rewrites SELP_ID with the value it already has.
         args[count++] = (selPrintListDTO.getPrimaryKey() != null)?((SimplePrimaryKey) selPrintListDTO.getPrimaryKey()).getId():null;
         // The DTO's LCount is bound as the value LCOUNT must still hold in the table for the
         // update to apply.
         args[count++] = selPrintListDTO.getLCount();

            // The entity is flagged persisted as soon as its arguments are built, before the
            // statement is run.
            aPersistenceObject.setPersisted();

            break;
        default:
            throw new SQLException("Invalid statement number");
        }

        return args;
    }
    /**
     * Add this entity to the database
     *
     * @param iTransactionContext The transactional context to be used when accessing the repository.
     * @param persistentEntity The details to be created in the database.
     * @return The SelPrintListDTO identifier of the entity follwoing its creation in the database.
     * @throws PersistenceException
     */
    public PersistenceEntity create(ITransactionContext iTransactionContext, PersistenceEntity persistentEntity) throws PersistenceException {
        // Statement number 1 is the only one getCreateStatement, populateCreateStatement and
        // getPrimaryKey accept.
        persistentEntity = createImpl(iTransactionContext, persistentEntity, 1);
        return persistentEntity;
    }

    /**
     * Get the statement with the specified number.
     * @param aStatementNumber The number of the statement to get.
     * @return The statement with the specified <code>aStatementNumber</value>
     */
    public String getCreateStatement(int aStatementNumber) {

    String CREATE_SQL = null;


    switch (aStatementNumber) {
    case 1:
    CREATE_SQL =
        "INSERT INTO SEL_PRINT_LIST ( " +
        "SELP_ID," +
        "SELC_ID," +
        "PROD_ID," +
        "SELM_ID," +
        "SELP_NO_TO_PRINT," +
        "SELP_DISPLAY_DATE," +
        "SELP_PRINTED," +
        "ORGU_ID," +
        "VALC_ID_REASON," +
        "VALC_ID_SUBREASON," +
        "SELP_PRICE," +
        "SELP_NAME," +
        "SELP_SKU_CODE," +
        "SELP_SELC_CODE," +
        "SELP_PRGP_CODE," +
        "SELP_PROD_TXT," +
        "SELP_PRICE_PER_TXT," +
        "SELP_GEOR_CODE," +
        "SELP_SIZE_TEXT," +
        "SELP_REQUEST_CONST," +
        "SELP_STATUS_CONST," +
        "SELP_ORDER_DATE," +
        "AUSR_ID," +
        "VALC_ID_SOURCE," +
        "VALC_ID_STATUS," +
        "SELP_LAST_PRINTED," +
        "SELB_ID,LCOUNT)" +
        "VALUES(" + 
        "?," + 
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?," +
        "?)";

        break;
    default:
        throw new Error("Invalid statement number");
    }

    return CREATE_SQL;
    }

    /**
     * Populate the provided DTO using the given statement number
     * (This is needed to populate the primary key field of a DTO)
     *
     * @param iTransactionContext The transactional context to be used when accessing the repository.
     * @param aPersistenceObject The DTO to be populated.
     * @param aStatementNumber The number of the statement that relates to the
     * <code>aPersistenceObject</code>
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext iTransactionContext, PersistenceEntity aPersistenceObject, int aStatementNumber)
            throws PersistenceException {
        switch (aStatementNumber) {
        // Replaces any key already on the DTO with a new id from getPrimaryKey.
        case 1:
            ((SelPrintListDTO) aPersistenceObject).setPrimaryKey(getPrimaryKey(iTransactionContext, aPersistenceObject, aStatementNumber));
        break;
        default:
            throw new PersistenceException("Invalid statement number");
        }
        }

    /**
     * Get the primary key of the specified DTO, using the given statement number if needed.
     *
     * @param iTransactionContext The transactional context to be used when accessing the repository.
     * @param aPersistenceObject The DTO for which a primary key is required.
     * @param aStatementNumber The number of the statement that can be used to determine
     * the primary key for the <code>aPersistenceObject</code>
     * @return The primary key of the <code>aPersistenceObject</code>
     */
    protected PrimaryKey getPrimaryKey(ITransactionContext iTransactionContext, PersistenceEntity aPersistenceObject, int aStatementNumber) throws PersistenceException {
    switch (aStatementNumber) {
    // Each call takes a new value from SEL_PRINT_LIST_SEQ, so calling it twice for one entity
    // consumes two ids.
    case 1:
        // Request a unique identifier from the database sequence
        return getNextDatabaseId(iTransactionContext, "SEL_PRINT_LIST_SEQ");
    default:
        throw new PersistenceException("Invalid statement number");
    }
    }

    /**
     * Create the array of arguments for the SQL statement.
     * The SQL statement must match the order generated in this function.
     *
     * @param iTransactionContext The transactional context to be used when accessing the repository.
     * @param aPersistenceObject The entity to be persisted to the repository.
     * @param aStatementNumber The number of the statement that will be used.
     * @return An ordered array of objects that represent values to be inserted as parameters
     * to the given <code>aStatementNumber</value>
     */
    public Object[] populateCreateStatement(ITransactionContext iTransactionContext, PersistenceEntity aPersistenceObject, int aStatementNumber)
            throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] args = null;
        int count = 0;

        switch (aStatementNumber) {
        case 1:
            // 28 slots matching the 28 columns of getCreateStatement, the last being LCOUNT. The
            // DTO's lock counter is first set to Constants.ZERO, so the inserted row and the DTO
            // hold the same count, which the first UPDATE or DELETE then has to match.
            args = new Object[28];
            SelPrintListDTO selPrintListDTO = (SelPrintListDTO) aPersistenceObject;
            // Fill in the INSERT statement SelPrintListDTO by the ?
            selPrintListDTO.setLCount(Constants.ZERO);
         // A null key binds as a null SELP_ID parameter.
         args[count++] = (selPrintListDTO.getPrimaryKey() != null)?((SimplePrimaryKey) selPrintListDTO.getPrimaryKey()).getId():null;
         args[count++] = (selPrintListDTO.getSellingCodeKey() != null)?((SimplePrimaryKey) selPrintListDTO.getSellingCodeKey()).getId():null;
         args[count++] = (selPrintListDTO.getProductKey() != null)?((SimplePrimaryKey) selPrintListDTO.getProductKey()).getId():null;
         args[count++] = (selPrintListDTO.getMediaKey() != null)?((SimplePrimaryKey) selPrintListDTO.getMediaKey()).getId():null;
         args[count++] = selPrintListDTO.getNoToPrint();
         args[count++] = PersistenceDates.databaseDate(selPrintListDTO.getDisplayDate());
         // Same Boolean binding for the printed flag as in populateUpdateStatement.
         args[count++] = new Boolean(selPrintListDTO.getHasBeenPrinted());
         args[count++] = (selPrintListDTO.getOrgUnitKey() != null)?((SimplePrimaryKey) selPrintListDTO.getOrgUnitKey()).getId():null;
         args[count++] = selPrintListDTO.getValReasonKey();
         args[count++] = selPrintListDTO.getValSubReasonKey();
         args[count++] = selPrintListDTO.getPrice();
         args[count++] = selPrintListDTO.getName();
         args[count++] = selPrintListDTO.getProductSku();
         args[count++] = selPrintListDTO.getSellingCode();
         args[count++] = selPrintListDTO.getProductGroupCode();
         args[count++] = selPrintListDTO.getProductText();
         args[count++] = selPrintListDTO.getPricePerText();
         args[count++] = selPrintListDTO.getGeoCode();
         args[count++] = selPrintListDTO.getSize();
         args[count++] = selPrintListDTO.getRequestConst();
         args[count++] = selPrintListDTO.getStatusConst();
         args[count++] = PersistenceDates.databaseDate(selPrintListDTO.getOrderDate());
         args[count++] = (selPrintListDTO.getAppUserKey() != null)?((SimplePrimaryKey) selPrintListDTO.getAppUserKey()).getId():null;
         args[count++] = selPrintListDTO.getValSourceKey();
         args[count++] = selPrintListDTO.getValStatusKey();
         args[count++] = PersistenceDates.databaseDate(selPrintListDTO.getLastPrinted());
         args[count++] = (selPrintListDTO.getBatchID() != null)?((SimplePrimaryKey) selPrintListDTO.getBatchID()).getId():null;
         args[count++] = selPrintListDTO.getLCount();

            // As with update, the entity is flagged persisted once its arguments are built.
            aPersistenceObject.setPersisted();

            break;
        default:
            throw new PersistenceException("Invalid statement number");
        }

        return args;
    }

   /**
     * Fetch a block of records from the database.
     *
     * @param iTransactionContext The transactional context to be used when accessing the repository.
     * @param sellingCodeKey The sellingCodeKey whose values are required be fetched from the database.
     * @param start The record to start returning results from (note, the first record is 1)
     * @param blockSize The number of records  to be returned in this block (ie. 0 = all results)
     * @return a RecordBlock containing the requested results
     * @throws PersistenceException
     */
    public RecordBlock fetchByBarcode(ITransactionContext iTransactionContext, PrimaryKey sellingCodeKey, int start, int blockSize) throws PersistenceException {
        // Same rules as fetchByBatchID: start is checked first, a blockSize of 0 returns
        // RecordBlock.EMPTY_BLOCK without a query, and all rows for the selling code are fetched
        // regardless of start and blockSize.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (sellingCodeKey == null) {
            throw new IllegalArgumentException("sellingCodeKey cannot be null");
        }

        List entityList = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0) {
            try {

                Object[] statementArguments = populateFetchByBarcodeStatement(iTransactionContext, sellingCodeKey);
                entityList = jdbctemplate.query(getFetchByBarcodeStatement(), statementArguments, getArgumentTypes(statementArguments), createRowMapper());

                // Same end-index arithmetic as fetchByBatchID: start + row count - 1.
                recordBlock = new RecordBlock(entityList, start, blockSize, 0, start + entityList.size() - 1);

            } catch (PersistenceException e) {


                throw e;
            } catch (Exception e) {
                // Non-persistence failures, including a key that is not a SimplePrimaryKey, are
                // logged and wrapped.
                log.error("Caught Exception", e);
                throw new PersistenceException("Caught exception", e);
            }
        }
        return recordBlock;
    }

    /**
     * Get the statement id 'fetchByBarcode'.
     *
     * @return The SQL statement used to fetch the SelPrintListDTO
     */
    public String getFetchByBarcodeStatement() {

        // Same column list as getFetchByBatchIDStatement. Rows are filtered on SELC_ID and the
        // latest display date comes first.
        String SQL = "SELECT selp.SELP_ID,selp.SELC_ID,selp.PROD_ID,selp.SELM_ID,selp.SELP_NO_TO_PRINT," +"selp.SELP_DISPLAY_DATE,selp.SELP_PRINTED,selp.ORGU_ID,selp.VALC_ID_REASON,selp.VALC_ID_SUBREASON," +"selp.SELP_PRICE,selp.SELP_NAME,selp.SELP_SKU_CODE,selp.SELP_SELC_CODE,selp.SELP_PRGP_CODE,selp.SELP_PROD_TXT,"+"selp.SELP_PRICE_PER_TXT,selp.SELP_GEOR_CODE,selp.SELP_SIZE_TEXT,selp.SELP_REQUEST_CONST,selp.SELP_STATUS_CONST,selp.SELP_ORDER_DATE," +"selp.AUSR_ID,selp.LCOUNT,selp.VALC_ID_SOURCE,selp.VALC_ID_STATUS,selp.SELP_LAST_PRINTED," +"selp.SELB_ID,(SELECT orgu.ORGU_CODE FROM ORG_UNIT orgu WHERE selp.ORGU_ID=orgu.ORGU_ID),(SELECT prod.PROD_CLASS FROM PRODUCT prod WHERE selp.PROD_ID=prod.PROD_ID),"+"(SELECT selm.SELM_NAME FROM SEL_MEDIA selm WHERE selp.SELM_ID=selm.SELM_ID),"+"cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer) FROM SEL_PRINT_LIST selp WHERE selp.SELC_ID = ? ORDER BY selp.SELP_DISPLAY_DATE DESC";
        return SQL;
    }

    /**
     * Create the array of arguments for the SQL statement 'fetchByBarcode'.
     * The SQL statement must match the order generated in this function.
     *
     * @param iTransactionContext The transactional context to be used when accessing the repository.
     * @param sellingCodeKey The selling code key of the record to fetch.
     * @return An array of arguments to be applied to the SQL statement.
     */
    public Object[] populateFetchByBarcodeStatement(ITransactionContext iTransactionContext, PrimaryKey sellingCodeKey)
            throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] args = new Object[1];
        int count = 0;

        // A SimplePrimaryKey is required. A null key binds a null SELC_ID parameter, which matches
        // no row.
        args[count++] = (sellingCodeKey != null)?((SimplePrimaryKey) sellingCodeKey).getId():null;
        return args;
    }

    /**
     * Delete this entity in the database
     *
     * @param iTransactionContext The transactional context to be used when accessing the repository.
     * @param persistentEntity The details to be deleted in the database.
     * @throws PersistenceException
     */
    public void delete(ITransactionContext iTransactionContext, PersistenceEntity persistentEntity) throws PersistenceException {
       // Statement number 1 is the only one getDeleteStatement and populateDeleteStatement accept.
       deleteImpl(iTransactionContext, persistentEntity, 1);
    }

    /**
     * Get the delete statement with the specified number
     *
     * @param aStatementNumber The number of the statement to get.
     * @return The statement with the specified <code>aStatementNumber</value>
     */
    public String getDeleteStatement(int aStatementNumber) {

    String DELETE_SQL = null;


    switch (aStatementNumber) {
        case 1:
            // Deletes only while LCOUNT still matches the DTO, so a DTO loaded before another
            // writer's update deletes nothing.
            DELETE_SQL = "DELETE FROM SEL_PRINT_LIST WHERE " +
        "SELP_ID = ? AND LCOUNT = ?";

        break;
    default:
        throw new Error("Invalid statement number");
    }
    return DELETE_SQL;
    }

    /**
     * Create the array of arguments for the SQL statement.  The SQL statement must match the
     * order generated in this function.
     *
     * @param iTransactionContext The transactional context to be used when accessing the repository.
     * @param aPersistenceObject The entity to be persisted to the repository.
     * @param aStatementNumber The number of the statement that will be used.
     * @return An ordered array of objects that represent values to be inserted as parameters
     * to the given <code>aStatementNumber</value>
     */
    public Object[] populateDeleteStatement(ITransactionContext iTransactionContext, PersistenceEntity aPersistenceObject, int aStatementNumber)
            throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] args = null;
        int count = 0;

        switch (aStatementNumber) {
        case 1:
            args = new Object[2];
            SelPrintListDTO selPrintListDTO = (SelPrintListDTO) aPersistenceObject;
            // Fill in the DELETE statement SelPrintListDTO by the ?
         args[count++] = (selPrintListDTO.getPrimaryKey() != null)?((SimplePrimaryKey) selPrintListDTO.getPrimaryKey()).getId():null;
         // Bound after SELP_ID to match the order of the two placeholders in getDeleteStatement.
         args[count++] = selPrintListDTO.getLCount();

            break;
        default:
            throw new SQLException("Invalid statement number");
        }

        return args;
    }

   /**
     * Fetch a record from the database given its primary key.
     *
     * @param iTransactionContext The transactional context to be used when accessing the repository.
     * @param primarykey The primary key of the record to fetch from the database.
     * @return A SelPrintListDTO object representing the fetched data.
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext iTransactionContext, PrimaryKey primarykey) throws PersistenceException {
        return fetchByPrimaryKeyImpl(iTransactionContext, primarykey);
    }

    /**
     * Get the statement id 'fetchByPrimaryKey'.
     *
     * @return The SQL statement used to fetch the SelPrintListDTO
     */
    public String getFetchByPrimaryKeyStatement() {

        // Same column list as the other fetch statements, filtered on SELP_ID, the column the
        // DTO's primary key is mapped to.
        String SQL = "SELECT selp.SELP_ID,selp.SELC_ID,selp.PROD_ID,selp.SELM_ID,selp.SELP_NO_TO_PRINT," +"selp.SELP_DISPLAY_DATE,selp.SELP_PRINTED,selp.ORGU_ID,selp.VALC_ID_REASON,selp.VALC_ID_SUBREASON," +"selp.SELP_PRICE,selp.SELP_NAME,selp.SELP_SKU_CODE,selp.SELP_SELC_CODE,selp.SELP_PRGP_CODE,selp.SELP_PROD_TXT,"+"selp.SELP_PRICE_PER_TXT,selp.SELP_GEOR_CODE,selp.SELP_SIZE_TEXT,selp.SELP_REQUEST_CONST,selp.SELP_STATUS_CONST,selp.SELP_ORDER_DATE," +"selp.AUSR_ID,selp.LCOUNT,selp.VALC_ID_SOURCE,selp.VALC_ID_STATUS,selp.SELP_LAST_PRINTED," +"selp.SELB_ID,(SELECT orgu.ORGU_CODE FROM ORG_UNIT orgu WHERE selp.ORGU_ID=orgu.ORGU_ID),(SELECT prod.PROD_CLASS FROM PRODUCT prod WHERE selp.PROD_ID=prod.PROD_ID),"+"(SELECT selm.SELM_NAME FROM SEL_MEDIA selm WHERE selp.SELM_ID=selm.SELM_ID),"+"cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer),cast(null as integer) FROM SEL_PRINT_LIST selp WHERE selp.SELP_ID = ?";
        return SQL;
    }

    /**
     * Create the array of arguments for the SQL statement 'fetchByPrimaryKey'.
     *
     * @param iTransactionContext The transactional context to be used when accessing the repository.
     * @param primarykey The primary key of the record to fetch from the database.
     * @return An array of arguments for the SQL statement.
     */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext iTransactionContext, PrimaryKey primarykey)
            throws SQLException, UnsupportedMethodException, PersistenceException {

        Object[] args = new Object[1];
        int count = 0;
        // A null key binds a null SELP_ID parameter, which matches no row.
        args[count++] = (primarykey != null)?((SimplePrimaryKey) primarykey).getId():null;
        return args;
    }
}
