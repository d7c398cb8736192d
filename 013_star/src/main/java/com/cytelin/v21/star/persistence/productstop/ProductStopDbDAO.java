/*
 * Maps rows of the PRODUCT_STOP table to ProductStopDTO objects and back, as a BaseDbDAO subclass.
 * Reads select PRODUCT_STOP joined to PRODUCT and VALIDATION_CODE (and to SELLING_CODE for the
 * barcode search), always in the same seventeen-column order, and createDTO turns each row into a
 * DTO by column position. Each public search checks its arguments, builds a parameter array with
 * its matching populate method, runs the SQL from its matching get method through the inherited
 * jdbctemplate, and wraps the rows in a RecordBlock. Create, update and delete hand a statement
 * number of 1 to inherited helpers, which use the statement and populate methods here. Update and
 * delete only match a row whose LCOUNT still equals the lock count held by the DTO.
 */
package com.cytelin.v21.star.persistence.productstop;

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

/**
 * IProductStopDAO interface implementation.
 */
public class ProductStopDbDAO extends BaseDbDAO implements IProductStopDAO {

    /**
     * Sets no state. The jdbctemplate and log fields used below are not declared in this class, so
     * they come from BaseDbDAO.
     */
    public ProductStopDbDAO() {
    	
    }
    
    /**
     * Return the schema version required by this DAO.
     * 
     * @return String schema version.
     */
    public String getRequiredSchemaVersion() {
        // The returned value is a fixed literal and does not depend on the connection or on any
        // DTO.
        return "3.40.0";
    }


    /**
     * Builds an XML fragment for one PRODUCT_STOP change: a table element carrying
     * dto.getAction(), holding one child element per column for the current value and one with an
     * _OLD suffix for the value held since load. A null value leaves out its element completely,
     * so an empty element is never written. Keys and lock counts are appended through their string
     * form, while dates go through PersistenceDates formatters.
     */
    public String getChangeXML(PersistenceEntity dto)
            throws UnsupportedMethodException {
        // Any entity that is not a ProductStopDTO fails here with a ClassCastException before
        // anything is appended.
        ProductStopDTO productStopDTO = (ProductStopDTO)dto;
        StringBuffer buf = new StringBuffer();
        buf.append("  <table name='PRODUCT_STOP' action='").append(
                dto.getAction()).append("'>\n");
        // One Object variable is reused for every column. Each block sets it and then tests it, so
        // a null from one column cannot leak into the next element.
        Object value = null;
        value = productStopDTO.getPrimaryKey();
        if (value != null) {
            buf.append("    <PSTP_ID>").append(value).append("</PSTP_ID>\n");
        }
        value = productStopDTO.getOldPrimaryKey();
        if (value != null) {
            buf.append("    <PSTP_ID_OLD>").append(value)
                    .append("</PSTP_ID_OLD>\n");
        }
        value = productStopDTO.getProductKey();
        if (value != null) {
            buf.append("    <PROD_ID>").append(value).append("</PROD_ID>\n");
        }
        value = productStopDTO.getOldProductKey();
        if (value != null) {
            buf.append("    <PROD_ID_OLD>").append(value)
                    .append("</PROD_ID_OLD>\n");
        }
        value = productStopDTO.getOrgUnitKey();
        if (value != null) {
            buf.append("    <ORGU_ID>").append(value).append("</ORGU_ID>\n");
        }
        value = productStopDTO.getOldOrgUnitKey();
        if (value != null) {
            buf.append("    <ORGU_ID_OLD>").append(value)
                    .append("</ORGU_ID_OLD>\n");
        }
        value = productStopDTO.getValidationCodeKey();
        if (value != null) {
            buf.append("    <VALC_ID>").append(value).append("</VALC_ID>\n");
        }
        value = productStopDTO.getOldValidationCodeKey();
        if (value != null) {
            buf.append("    <VALC_ID_OLD>").append(value)
                    .append("</VALC_ID_OLD>\n");
        }
        // The created and amended values go through javaSqlTimestampString, but the start and end
        // dates below go through javaSqlDateString. This matches createDTO, which reads the first
        // pair with PersistenceDates.date and the second with dateOnly.
        value = PersistenceDates.javaSqlTimestampString(productStopDTO
                .getCreated());
        if (value != null) {
            buf.append("    <PSTP_CREATED>").append(value).append(
                    "</PSTP_CREATED>\n");
        }
        value = PersistenceDates.javaSqlTimestampString(productStopDTO
                .getOldCreated());
        if (value != null) {
            buf.append("    <PSTP_CREATED_OLD>").append(value).append(
                    "</PSTP_CREATED_OLD>\n");
        }
        value = productStopDTO.getCreatedByUserKey();
        if (value != null) {
            buf.append("    <AUSR_ID_CREATE>").append(value).append(
                    "</AUSR_ID_CREATE>\n");
        }
        value = productStopDTO.getOldCreatedByUserKey();
        if (value != null) {
            buf.append("    <AUSR_ID_CREATE_OLD>").append(value).append(
                    "</AUSR_ID_CREATE_OLD>\n");
        }
        value = PersistenceDates
                .javaSqlDateString(productStopDTO.getStartDate());
        if (value != null) {
            buf.append("    <PSTP_START_DATE>").append(value).append(
                    "</PSTP_START_DATE>\n");
        }
        value = PersistenceDates.javaSqlDateString(productStopDTO
                .getOldStartDate());
        if (value != null) {
            buf.append("    <PSTP_START_DATE_OLD>").append(value).append(
                    "</PSTP_START_DATE_OLD>\n");
        }
        value = PersistenceDates.javaSqlDateString(productStopDTO.getEndDate());
        if (value != null) {
            buf.append("    <PSTP_END_DATE>").append(value).append(
                    "</PSTP_END_DATE>\n");
        }
        value = PersistenceDates.javaSqlDateString(productStopDTO
                .getOldEndDate());
        if (value != null) {
            buf.append("    <PSTP_END_DATE_OLD>").append(value).append(
                    "</PSTP_END_DATE_OLD>\n");
        }
        value = PersistenceDates.javaSqlTimestampString(productStopDTO
                .getModified());
        if (value != null) {
            buf.append("    <PSTP_AMENDED>").append(value).append(
                    "</PSTP_AMENDED>\n");
        }
        value = PersistenceDates.javaSqlTimestampString(productStopDTO
                .getOldModified());
        if (value != null) {
            buf.append("    <PSTP_AMENDED_OLD>").append(value).append(
                    "</PSTP_AMENDED_OLD>\n");
        }
        value = productStopDTO.getModifiedByUserKey();
        if (value != null) {
            buf.append("    <AUSR_ID_AMEND>").append(value).append(
                    "</AUSR_ID_AMEND>\n");
        }
        value = productStopDTO.getOldModifiedByUserKey();
        if (value != null) {
            buf.append("    <AUSR_ID_AMEND_OLD>").append(value).append(
                    "</AUSR_ID_AMEND_OLD>\n");
        }
        // The lock count is appended as a BigDecimal. For example, a current count of 3 and an old
        // count of 2 give <LCOUNT>3</LCOUNT> followed by <LCOUNT_OLD>2</LCOUNT_OLD>.
        value = productStopDTO.getLCount();
        if (value != null) {
            buf.append("    <LCOUNT>").append(value).append("</LCOUNT>\n");
        }
        value = productStopDTO.getOldLCount();
        if (value != null) {
            buf.append("    <LCOUNT_OLD>").append(value).append(
                    "</LCOUNT_OLD>\n");
        }
        // Only PRODUCT_STOP's own columns are written. The joined SKU, name, description,
        // validation code, code description and pack size fields on the DTO never appear in this
        // XML.
        buf.append("  </table>\n");
        return buf.toString();
    }

    /**
     * Create RowMapper for the DTO
     * 
     * @return RowMapper.
     * @throws SQLException
     * @throws PersistenceException
     */
    protected RowMapper createRowMapper() throws SQLException,
            PersistenceException {
        // Returns a new ResultMapper on each call. The mapper holds no fields, so each query's
        // rows are built independently.
        return new ResultMapper();
    }

    /**
     * Inner class to map query results to new DTO instances.
     * 
     */
    protected static final class ResultMapper implements RowMapper {

        /**
         * Called once for each result row. A PersistenceException from createDTO becomes an
         * SQLException that carries only its message text, because RowMapper.mapRow may only throw
         * SQLException.
         */
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            try {
                return createDTO(rs);
            } catch (PersistenceException e) {
                throw new SQLException("Problem populating result: "
                        + e.getMessage());
            }
        }
    }

    /**
     * Create a simple primary key from a BigDecimal.
     * 
     * @param bd
     *            BigDecimal value for the key.
     * @return SimplePrimaryKey
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
        // SQL NULL columns arrive from ResultSet.getBigDecimal as null, and they stay null here
        // instead of becoming a key that wraps null.
        if (bd == null) {
            return null;
        }
        return new SimplePrimaryKey(bd);
    }

    /**
     * Create a DTO from the current row of a result set.
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
            throws SQLException, PersistenceException {

        // Columns are read by position, 1 to 17, so this order must match the SELECT list of every
        // query in this class. A column added to or moved in one statement without changing the
        // others would shift every later field.
        int index = 1;
        ProductStopDTO dto = ProductStopDTOHome.create();
        dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each old value is set to the same object just read. This makes the DTO start with no
        // difference between current and old, and getChangeXML later writes both sets from these
        // fields.
        dto.setOldPrimaryKey(dto.getPrimaryKey());
        dto.setProductSku(rs.getString(index++));
        dto.setOldProductSku(dto.getProductSku());
        dto.setProductName(rs.getString(index++));
        dto.setOldProductName(dto.getProductName());
        dto.setProductDesc(rs.getString(index++));
        dto.setOldProductDesc(dto.getProductDesc());
        dto.setProductKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldProductKey(dto.getProductKey());
        dto.setOrgUnitKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldOrgUnitKey(dto.getOrgUnitKey());
        dto.setValidationCodeKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldValidationCodeKey(dto.getValidationCodeKey());
        // Timestamps and dates are fetched with getString and parsed by PersistenceDates. Created
        // and amended use date, and start and end use dateOnly.
        dto.setCreated(PersistenceDates.date(rs.getString(index++)));
        dto.setOldCreated(dto.getCreated());
        dto.setCreatedByUserKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldCreatedByUserKey(dto.getCreatedByUserKey());
        dto.setStartDate(PersistenceDates.dateOnly(rs.getString(index++)));
        dto.setOldStartDate(dto.getStartDate());
        dto.setEndDate(PersistenceDates.dateOnly(rs.getString(index++)));
        dto.setOldEndDate(dto.getEndDate());
        dto.setModified(PersistenceDates.date(rs.getString(index++)));
        dto.setOldModified(dto.getModified());
        dto.setModifiedByUserKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        dto.setOldModifiedByUserKey(dto.getModifiedByUserKey());
        // The lock count read here is the value that update and delete later send back in their
        // WHERE LCOUNT = ? clauses. It passes through the inherited minimiseScale first.
        dto.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        dto.setOldLCount(dto.getLCount());
        dto.setValidationCode(rs.getString(index++));
        dto.setOldValidationCode(dto.getValidationCode());
        dto.setValidationCodeDesc(rs.getString(index++));
        dto.setOldValidationCodeDesc(dto.getValidationCodeDesc());
        // Column 17 is cast(null as integer) in every SELECT here, so getString returns null and
        // packSize and its old copy are always null on DTOs this class loads.
        dto.setPackSize(rs.getString(index++));
        dto.setOldPackSize(dto.getPackSize());
        // Mark the DTO as loaded and persisted.
        dto.setLoaded();
        // Both flags are set only after all seventeen columns were read. A failing getter throws
        // before this point, and no DTO is returned.
        dto.setPersisted();
        return dto;
    }

    /**
     * Passes the transaction and key straight to the inherited fetchByPrimaryKeyImpl. No argument
     * checks are done here, unlike the search methods.
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext txn,
            PrimaryKey primaryKey) throws PersistenceException {
        return fetchByPrimaryKeyImpl(txn, primaryKey);
    }

    public String getFetchByPrimaryKeyStatement() {
        // Comma joins in the WHERE clause act as inner joins, so a stop whose PROD_ID or VALC_ID
        // has no matching PRODUCT or VALIDATION_CODE row is not returned.
        String sql = "SELECT pstp.PSTP_ID,"
                + "prod.PROD_SKU,"
                + "prod.PROD_NAME,"
                + "prod.PROD_DESC,"
                + "pstp.PROD_ID,"
                + "pstp.ORGU_ID,"
                + "pstp.VALC_ID,"
                + "pstp.PSTP_CREATED,"
                + "pstp.AUSR_ID_CREATE,"
                + "pstp.PSTP_START_DATE,"
                + "pstp.PSTP_END_DATE,"
                + "pstp.PSTP_AMENDED,"
                + "pstp.AUSR_ID_AMEND,"
                + "pstp.LCOUNT,"
                + "valc.VALC_CODE,"
                + "valc.VALC_DESC,"
                + "cast(null as integer) "
                + "FROM PRODUCT_STOP pstp, PRODUCT prod, VALIDATION_CODE valc "
                + "WHERE pstp.PSTP_ID = ? "
                + "AND (prod.PROD_ID = pstp.PROD_ID AND valc.VALC_ID = pstp.VALC_ID)";
        return sql;
    }

    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext txn,
            PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException {

        // The array holds one entry for the single placeholder. A null key gives a null parameter,
        // and PSTP_ID = NULL matches no row in SQL. A PrimaryKey that is not a SimplePrimaryKey
        // throws ClassCastException.
        Object[] params = new Object[1]; // Primary key parameters
        int paramIndex = 0;
        //
        // id.
        //
        params[paramIndex++] = primaryKey == null ? null
                : ((SimplePrimaryKey)primaryKey).getId();
        return params;
    }
    
    /**
     * Finds stops in one org unit whose product SKU equals productSku exactly. It takes no search
     * type, and the SQL uses plain = without UPPER or LIKE.
     */
    public RecordBlock fetchByProductSku(ITransactionContext txn, 
            PrimaryKey orgUnitKey,
            String productSku, 
            int start, int blockSize)
            throws PersistenceException {
        // The start check runs before the null checks. For example, start 0 with a null orgUnitKey
        // reports the start error. None of these checks is inside the try, so they are neither
        // logged nor wrapped.
        if (start < 1) {
            throw new InvalidStartRecordException(
                    "start must be at least 1");
        }
        if (orgUnitKey == null) {
            throw new IllegalArgumentException(
                    "orgUnitKey cannot be null");
        }
        if (productSku == null) {
            throw new IllegalArgumentException(
                    "productSku cannot be null");
        }
        List resultList = new ArrayList();
        // A blockSize of 0 skips the query and returns RecordBlock.EMPTY_BLOCK. Any other value,
        // including a negative one, runs the query.
        RecordBlock res = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {
            try {
                Object[] params = populateFetchByProductSkuStatement(txn, 
                        orgUnitKey,
                        productSku);
                String sql = getFetchByProductSkuStatement();
                // The SQL has no row limit, so every matching row is mapped through
                // createRowMapper and collected in resultList before the block is built.
                resultList = jdbctemplate.query(sql, params, getArgumentTypes(params),
                        createRowMapper());

                // The last argument is start plus the row count minus one. For example, start 1
                // with 5 rows gives 5, and start 11 with no rows gives 10, one less than start.
                res = new RecordBlock(resultList, start, blockSize, 0, 
                        start + resultList.size() - 1);
            }
            catch (PersistenceException pe) {
                // PersistenceException, such as one raised by the populate method, is rethrown as
                // it is so its own type reaches the caller.
                throw pe;
            }
            catch (Exception sqle) {
                // Any other exception, such as a Spring data access exception from the query, is
                // logged and then wrapped with the original as the cause.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return res;
    }

    public String getFetchByProductSkuStatement() {
        // Uses the same seventeen columns as the other reads. The org unit and exact SKU filters
        // bind to the two placeholders in that order, and there is no ORDER BY.
        String sql = "SELECT pstp.PSTP_ID,"
                + "prod.PROD_SKU,"
                + "prod.PROD_NAME,"
                + "prod.PROD_DESC,"
                + "pstp.PROD_ID,"
                + "pstp.ORGU_ID,"
                + "pstp.VALC_ID,"
                + "pstp.PSTP_CREATED,"
                + "pstp.AUSR_ID_CREATE,"
                + "pstp.PSTP_START_DATE,"
                + "pstp.PSTP_END_DATE,"
                + "pstp.PSTP_AMENDED,"
                + "pstp.AUSR_ID_AMEND,"
                + "pstp.LCOUNT,"
                + "valc.VALC_CODE,"
                + "valc.VALC_DESC,"
                + "cast(null as integer) "
                + "FROM PRODUCT_STOP pstp, PRODUCT prod, VALIDATION_CODE valc "
                + "WHERE pstp.ORGU_ID = ? "
                + "AND prod.PROD_SKU = ? "
                + "AND (prod.PROD_ID = pstp.PROD_ID AND valc.VALC_ID = pstp.VALC_ID)";
        return sql;
    }

    public Object[] populateFetchByProductSkuStatement(ITransactionContext txn, PrimaryKey orgUnitKey,
            String productSku) throws SQLException, UnsupportedMethodException, PersistenceException {
        // The entries follow the placeholder order: org unit id first, then the SKU string
        // unchanged.
        Object[] params = new Object[2]; // Search parameters
        int paramIndex = 0;
        //
        // orgUnitKey.
        //
        params[paramIndex++] = orgUnitKey == null ? null : ((SimplePrimaryKey)orgUnitKey).getId();
        // productSku.
        params[paramIndex++] = productSku;
        return params;
    }
    
    /**
     * Finds stops in one org unit where any one of SKU, product name, validation code or
     * validation code description matches its own pattern. All four strings must be non-null even
     * when only one field matters, and each has its own search type from 0 to 3.
     */
    public RecordBlock searchAll(ITransactionContext txn, 
            PrimaryKey orgUnitKey,
            String productSku,
            int productSkuSearchType,
            String productName,
            int productNameSearchType,
            String validationCode,
            int validationCodeSearchType,
            String validationCodeDesc,
            int validationCodeDescSearchType,
            int start, int blockSize)
            throws PersistenceException {
        if (start < 1) {
            throw new InvalidStartRecordException(
                    "start must be at least 1");
        }
        if (orgUnitKey == null) {
            throw new IllegalArgumentException(
                    "orgUnitKey cannot be null");
        }
        if (productSku == null) {
            throw new IllegalArgumentException(
                    "productSku cannot be null");
        }
        if (productName == null) {
            throw new IllegalArgumentException(
                    "productName cannot be null");
        }
        if (validationCode == null) {
            throw new IllegalArgumentException(
                    "validationCode cannot be null");
        }
        if (validationCodeDesc == null) {
            throw new IllegalArgumentException(
                    "validationCodeDesc cannot be null");
        }
        List resultList = new ArrayList();
        RecordBlock res = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {
            try {
                Object[] params = populateSearchAllStatement(txn, 
                        orgUnitKey, 
                        productSku,
                        productSkuSearchType,
                        productName,
                        productNameSearchType,
                        validationCode,
                        validationCodeSearchType,
                        validationCodeDesc,
                        validationCodeDescSearchType);
                String sql = getSearchAllStatement();
                resultList = jdbctemplate.query(sql, params, getArgumentTypes(params),
                        createRowMapper());

                res = new RecordBlock(resultList, start, blockSize, 0, 
                        start + resultList.size() - 1);
            }
            catch (PersistenceException pe) {
                throw pe;
            }
            catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return res;
    }

    public String getSearchAllStatement() {
        // The four LIKE tests are ORed inside brackets, so one field matching is enough, while the
        // org unit filter and joins still apply to every row. UPPER on both sides makes the match
        // case-insensitive. Results are sorted by SKU.
        String sql = "SELECT pstp.PSTP_ID,"
                + "prod.PROD_SKU,"
                + "prod.PROD_NAME,"
                + "prod.PROD_DESC,"
                + "pstp.PROD_ID,"
                + "pstp.ORGU_ID,"
                + "pstp.VALC_ID,"
                + "pstp.PSTP_CREATED,"
                + "pstp.AUSR_ID_CREATE,"
                + "pstp.PSTP_START_DATE,"
                + "pstp.PSTP_END_DATE,"
                + "pstp.PSTP_AMENDED,"
                + "pstp.AUSR_ID_AMEND,"
                + "pstp.LCOUNT,"
                + "valc.VALC_CODE,"
                + "valc.VALC_DESC,"
                + "cast(null as integer) "
                + "FROM PRODUCT_STOP pstp, PRODUCT prod, VALIDATION_CODE valc "
                + "WHERE pstp.ORGU_ID = ? "
                + "AND (UPPER(prod.PROD_SKU) LIKE UPPER(CAST(? AS VARCHAR(50)))  OR UPPER(prod.PROD_NAME) LIKE UPPER(CAST(? AS VARCHAR(50)))  OR UPPER(valc.VALC_CODE) LIKE UPPER(CAST(? AS VARCHAR(50)))  OR UPPER(valc.VALC_DESC) LIKE UPPER(CAST(? AS VARCHAR(255)))) "
                + "AND (prod.PROD_ID = pstp.PROD_ID AND valc.VALC_ID = pstp.VALC_ID) "
                + "ORDER BY prod.PROD_SKU ASC";
        return sql;
    }

    public Object[] populateSearchAllStatement(ITransactionContext txn, PrimaryKey orgUnitKey,
            String productSku,
            int productSkuSearchType,
            String productName,
            int productNameSearchType,
            String validationCode,
            int validationCodeSearchType,
            String validationCodeDesc,
            int validationCodeDescSearchType) throws SQLException, UnsupportedMethodException, 
            PersistenceException, UnknownSearchTypeException {
        // Five entries matching the five placeholders: org unit id, then SKU, name, validation
        // code and description patterns in the order they appear in the SQL.
        Object[] params = new Object[5]; // Search parameters
        int paramIndex = 0;
        //
        // orgUnitKey.
        //
        params[paramIndex++] = orgUnitKey == null ? null : ((SimplePrimaryKey)orgUnitKey).getId();
        // productSku: 0 exact, 1 starts with, 2 ends with, 3 contains.
        switch (productSkuSearchType) {
        // Type 0 passes the value unchanged, so LIKE compares it as given, and any % or _ the
        // caller includes still acts as a wildcard.
        case 0: break;
        // Types 1 to 3 add % wildcards: with "AB", type 1 gives "AB%" (starts with), type 2 gives
        // "%AB" (ends with), and type 3 gives "%AB%" (contains).
        case 1:
            productSku = productSku + "%";
            break;
        case 2:
            productSku = "%" + productSku;
            break;
        case 3:
            productSku = "%" + productSku +
                "%";
            break;
        // Any type outside 0 to 3 stops parameter building with UnknownSearchTypeException naming
        // the offending argument and value.
        default:
            throw new UnknownSearchTypeException("Unknown search type: " +
                    "productSkuSearchType=" + productSkuSearchType);
        }
        // The pattern is stored after the switch, so the local reassignment above is what reaches
        // the SQL. The caller's string is not changed.
        params[paramIndex++] = productSku;
        // productName.
        switch (productNameSearchType) {
        case 0: break;
        case 1:
            productName = productName + "%";
            break;
        case 2:
            productName = "%" + productName;
            break;
        case 3:
            productName = "%" + productName +
                "%";
            break;
        default:
            throw new UnknownSearchTypeException("Unknown search type: " +
                    "productNameSearchType=" + productNameSearchType);
        }
        params[paramIndex++] = productName;
        // validationCode.
        switch (validationCodeSearchType) {
        // Same mapping of types 0 to 3 as for SKU, applied to the validation code.
        case 0: break;
        case 1:
            validationCode = validationCode + "%";
            break;
        case 2:
            validationCode = "%" + validationCode;
            break;
        case 3:
            validationCode = "%" + validationCode +
                "%";
            break;
        default:
            throw new UnknownSearchTypeException("Unknown search type: " +
                    "validationCodeSearchType=" + validationCodeSearchType);
        }
        params[paramIndex++] = validationCode;
        // validationCodeDesc.
        switch (validationCodeDescSearchType) {
        // The description pattern is cast to VARCHAR(255) in the SQL, while the code, SKU and name
        // patterns in this query are cast to VARCHAR(50).
        case 0: break;
        case 1:
            validationCodeDesc = validationCodeDesc + "%";
            break;
        case 2:
            validationCodeDesc = "%" + validationCodeDesc;
            break;
        case 3:
            validationCodeDesc = "%" + validationCodeDesc +
                "%";
            break;
        default:
            throw new UnknownSearchTypeException("Unknown search type: " +
                    "validationCodeDescSearchType=" + 
                    validationCodeDescSearchType);
        }
        params[paramIndex++] = validationCodeDesc;
        return params;
    }
    
    /**
     * Pattern search on SKU alone within one org unit. The search type is applied by
     * populateSearchByProductSkuStatement, and an unknown type surfaces from inside the try block.
     */
    public RecordBlock searchByProductSku(ITransactionContext txn, 
            PrimaryKey orgUnitKey,
            String productSku,
            int productSkuSearchType,
            int start, int blockSize)
            throws PersistenceException {
        if (start < 1) {
            throw new InvalidStartRecordException(
                    "start must be at least 1");
        }
        if (orgUnitKey == null) {
            throw new IllegalArgumentException(
                    "orgUnitKey cannot be null");
        }
        if (productSku == null) {
            throw new IllegalArgumentException(
                    "productSku cannot be null");
        }
        List resultList = new ArrayList();
        RecordBlock res = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {
            try {
                Object[] params = populateSearchByProductSkuStatement(txn, 
                        orgUnitKey,
                        productSku,
                        productSkuSearchType);
                String sql = getSearchByProductSkuStatement();
                resultList = jdbctemplate.query(sql, params, getArgumentTypes(params),
                        createRowMapper());

                res = new RecordBlock(resultList, start, blockSize, 0, 
                        start + resultList.size() - 1);
            }
            catch (PersistenceException pe) {
                throw pe;
            }
            catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return res;
    }

    public String getSearchByProductSkuStatement() {
        // Case-insensitive LIKE on SKU with the pattern cast to VARCHAR(50), sorted by SKU
        // ascending.
        String sql = "SELECT pstp.PSTP_ID,"
                + "prod.PROD_SKU,"
                + "prod.PROD_NAME,"
                + "prod.PROD_DESC,"
                + "pstp.PROD_ID,"
                + "pstp.ORGU_ID,"
                + "pstp.VALC_ID,"
                + "pstp.PSTP_CREATED,"
                + "pstp.AUSR_ID_CREATE,"
                + "pstp.PSTP_START_DATE,"
                + "pstp.PSTP_END_DATE,"
                + "pstp.PSTP_AMENDED,"
                + "pstp.AUSR_ID_AMEND,"
                + "pstp.LCOUNT,"
                + "valc.VALC_CODE,"
                + "valc.VALC_DESC,"
                + "cast(null as integer) "
                + "FROM PRODUCT_STOP pstp, PRODUCT prod, VALIDATION_CODE valc "
                + "WHERE pstp.ORGU_ID = ? "
                + "AND UPPER(prod.PROD_SKU) LIKE UPPER(CAST(? AS VARCHAR(50))) "
                + "AND (prod.PROD_ID = pstp.PROD_ID AND valc.VALC_ID = pstp.VALC_ID) "
                + "ORDER BY prod.PROD_SKU ASC";
        return sql;
    }

    public Object[] populateSearchByProductSkuStatement(ITransactionContext txn, PrimaryKey orgUnitKey,
            String productSku,
            int productSkuSearchType) throws SQLException, UnsupportedMethodException, 
            PersistenceException, UnknownSearchTypeException {
        // Two entries: org unit id, then the SKU pattern built by the switch below.
        Object[] params = new Object[2]; // Search parameters
        int paramIndex = 0;
        //
        // orgUnitKey.
        //
        params[paramIndex++] = orgUnitKey == null ? null : ((SimplePrimaryKey)orgUnitKey).getId();
        // productSku.
        switch (productSkuSearchType) {
        case 0: break;
        case 1:
            productSku = productSku + "%";
            break;
        case 2:
            productSku = "%" + productSku;
            break;
        case 3:
            productSku = "%" + productSku +
                "%";
            break;
        default:
            throw new UnknownSearchTypeException("Unknown search type: " +
                    "productSkuSearchType=" + productSkuSearchType);
        }
        params[paramIndex++] = productSku;
        return params;
    }
    
    /**
     * Pattern search on product name alone within one org unit. Its argument checks, empty-block
     * rule and exception handling follow searchByProductSku.
     */
    public RecordBlock searchByProductName(ITransactionContext txn, 
            PrimaryKey orgUnitKey,
            String productName,
            int productNameSearchType,
            int start, int blockSize)
            throws PersistenceException {
        if (start < 1) {
            throw new InvalidStartRecordException(
                    "start must be at least 1");
        }
        if (orgUnitKey == null) {
            throw new IllegalArgumentException(
                    "orgUnitKey cannot be null");
        }
        if (productName == null) {
            throw new IllegalArgumentException(
                    "productName cannot be null");
        }
        List resultList = new ArrayList();
        RecordBlock res = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {
            try {
                Object[] params = populateSearchByProductNameStatement(txn, 
                        orgUnitKey,
                        productName,
                        productNameSearchType);
                String sql = getSearchByProductNameStatement();
                resultList = jdbctemplate.query(sql, params, getArgumentTypes(params),
                        createRowMapper());

                res = new RecordBlock(resultList, start, blockSize, 0, 
                        start + resultList.size() - 1);
            }
            catch (PersistenceException pe) {
                throw pe;
            }
            catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return res;
    }

    public String getSearchByProductNameStatement() {
        // Unlike the SKU searches, this one sorts by product name, and the name pattern is cast to
        // VARCHAR(255).
        String sql = "SELECT pstp.PSTP_ID,"
                + "prod.PROD_SKU,"
                + "prod.PROD_NAME,"
                + "prod.PROD_DESC,"
                + "pstp.PROD_ID,"
                + "pstp.ORGU_ID,"
                + "pstp.VALC_ID,"
                + "pstp.PSTP_CREATED,"
                + "pstp.AUSR_ID_CREATE,"
                + "pstp.PSTP_START_DATE,"
                + "pstp.PSTP_END_DATE,"
                + "pstp.PSTP_AMENDED,"
                + "pstp.AUSR_ID_AMEND,"
                + "pstp.LCOUNT,"
                + "valc.VALC_CODE,"
                + "valc.VALC_DESC,"
                + "cast(null as integer) "
                + "FROM PRODUCT_STOP pstp, PRODUCT prod, VALIDATION_CODE valc "
                + "WHERE pstp.ORGU_ID = ? "
                + "AND UPPER(prod.PROD_NAME) LIKE UPPER(CAST(? AS VARCHAR(255))) "
                + "AND (prod.PROD_ID = pstp.PROD_ID AND valc.VALC_ID = pstp.VALC_ID) "
                + "ORDER BY prod.PROD_NAME ASC";
        return sql;
    }

    public Object[] populateSearchByProductNameStatement(ITransactionContext txn, PrimaryKey orgUnitKey,
            String productName,
            int productNameSearchType) throws SQLException, UnsupportedMethodException, 
            PersistenceException, UnknownSearchTypeException {
        // Two entries: org unit id, then the name pattern. For example, "tea" with type 1 becomes
        // "tea%".
        Object[] params = new Object[2]; // Search parameters
        int paramIndex = 0;
        //
        // orgUnitKey.
        //
        params[paramIndex++] = orgUnitKey == null ? null : ((SimplePrimaryKey)orgUnitKey).getId();
        // productName.
        switch (productNameSearchType) {
        case 0: break;
        case 1:
            productName = productName + "%";
            break;
        case 2:
            productName = "%" + productName;
            break;
        case 3:
            productName = "%" + productName +
                "%";
            break;
        default:
            throw new UnknownSearchTypeException("Unknown search type: " +
                    "productNameSearchType=" + productNameSearchType);
        }
        params[paramIndex++] = productName;
        return params;
    }
    
    /**
     * Returns stops whose SKU matches one pattern or whose name matches another, each with its own
     * search type. Both strings must be non-null.
     */
    public RecordBlock searchByProductSkuOrName(ITransactionContext txn, 
            PrimaryKey orgUnitKey,
            String productSku,
            int productSkuSearchType,
            String productName,
            int productNameSearchType,
            int start, int blockSize)
            throws PersistenceException {
        if (start < 1) {
            throw new InvalidStartRecordException(
                    "start must be at least 1");
        }
        if (orgUnitKey == null) {
            throw new IllegalArgumentException(
                    "orgUnitKey cannot be null");
        }
        if (productSku == null) {
            throw new IllegalArgumentException(
                    "productSku cannot be null");
        }
        if (productName == null) {
            throw new IllegalArgumentException(
                    "productName cannot be null");
        }
        List resultList = new ArrayList();
        RecordBlock res = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {
            try {
                Object[] params = populateSearchByProductSkuOrNameStatement(txn, 
                        orgUnitKey, 
                        productSku,
                        productSkuSearchType,
                        productName,
                        productNameSearchType);
                String sql = getSearchByProductSkuOrNameStatement();
                resultList = jdbctemplate.query(sql, params, getArgumentTypes(params),
                        createRowMapper());

                res = new RecordBlock(resultList, start, blockSize, 0, 
                        start + resultList.size() - 1);
            }
            catch (PersistenceException pe) {
                throw pe;
            }
            catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return res;
    }

    public String getSearchByProductSkuOrNameStatement() {
        // The SKU and name LIKE tests are ORed inside brackets, so the org unit filter still binds
        // every row. Results are sorted by SKU even when only the name matched.
        String sql = "SELECT pstp.PSTP_ID,"
                + "prod.PROD_SKU,"
                + "prod.PROD_NAME,"
                + "prod.PROD_DESC,"
                + "pstp.PROD_ID,"
                + "pstp.ORGU_ID,"
                + "pstp.VALC_ID,"
                + "pstp.PSTP_CREATED,"
                + "pstp.AUSR_ID_CREATE,"
                + "pstp.PSTP_START_DATE,"
                + "pstp.PSTP_END_DATE,"
                + "pstp.PSTP_AMENDED,"
                + "pstp.AUSR_ID_AMEND,"
                + "pstp.LCOUNT,"
                + "valc.VALC_CODE,"
                + "valc.VALC_DESC,"
                + "cast(null as integer) "
                + "FROM PRODUCT_STOP pstp, PRODUCT prod, VALIDATION_CODE valc "
                + "WHERE pstp.ORGU_ID = ? "
                + "AND (UPPER(prod.PROD_SKU) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(prod.PROD_NAME) LIKE UPPER(CAST(? AS VARCHAR(255)))) "
                + "AND (prod.PROD_ID = pstp.PROD_ID AND valc.VALC_ID = pstp.VALC_ID) "
                + "ORDER BY prod.PROD_SKU ASC";
        return sql;
    }

    public Object[] populateSearchByProductSkuOrNameStatement(ITransactionContext txn, PrimaryKey orgUnitKey,
            String productSku,
            int productSkuSearchType,
            String productName,
            int productNameSearchType) throws SQLException, UnsupportedMethodException, 
            PersistenceException, UnknownSearchTypeException {
        // Three entries: org unit id, SKU pattern, then name pattern, in the order the
        // placeholders appear in the SQL.
        Object[] params = new Object[3]; // Search parameters
        int paramIndex = 0;
        //
        // orgUnitKey.
        //
        params[paramIndex++] = orgUnitKey == null ? null : ((SimplePrimaryKey)orgUnitKey).getId();
        // productSku.
        switch (productSkuSearchType) {
        case 0: break;
        case 1:
            productSku = productSku + "%";
            break;
        case 2:
            productSku = "%" + productSku;
            break;
        case 3:
            productSku = "%" + productSku +
                "%";
            break;
        default:
            throw new UnknownSearchTypeException("Unknown search type: " +
                    "productSkuSearchType=" + productSkuSearchType);
        }
        params[paramIndex++] = productSku;
        // productName.
        switch (productNameSearchType) {
        case 0: break;
        case 1:
            productName = productName + "%";
            break;
        case 2:
            productName = "%" + productName;
            break;
        case 3:
            productName = "%" + productName +
                "%";
            break;
        default:
            throw new UnknownSearchTypeException("Unknown search type: " +
                    "productNameSearchType=" + productNameSearchType);
        }
        params[paramIndex++] = productName;
        return params;
    }
    
    /**
     * Finds stops whose product has a SELLING_CODE entry matching the barcode pattern, within one
     * org unit. Its checks, empty-block rule and exception handling are the same as the other
     * searches.
     */
    public RecordBlock searchByBarcode(ITransactionContext txn, 
            PrimaryKey orgUnitKey,
            String barcode,
            int barcodeSearchType,
            int start, int blockSize)
            throws PersistenceException {
        if (start < 1) {
            throw new InvalidStartRecordException(
                    "start must be at least 1");
        }
        if (orgUnitKey == null) {
            throw new IllegalArgumentException(
                    "orgUnitKey cannot be null");
        }
        if (barcode == null) {
            throw new IllegalArgumentException(
                    "barcode cannot be null");
        }
        List resultList = new ArrayList();
        RecordBlock res = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {
            try {
                Object[] params = populateSearchByBarcodeStatement(txn, 
                        orgUnitKey,
                        barcode,
                        barcodeSearchType);
                String sql = getSearchByBarcodeStatement();
                resultList = jdbctemplate.query(sql, params, getArgumentTypes(params),
                        createRowMapper());

                res = new RecordBlock(resultList, start, blockSize, 0, 
                        start + resultList.size() - 1);
            }
            catch (PersistenceException pe) {
                throw pe;
            }
            catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return res;
    }

    public String getSearchByBarcodeStatement() {
        // A product can have several selling codes, so the join can repeat a stop once for each
        // matching code. Grouping by stop key with MIN on every column collapses these repeats to
        // one row per stop. Every row in a group belongs to the same stop, so all returned
        // columns come from that one stop row. There is no ORDER BY.
        String sql = "SELECT MIN(pstp.PSTP_ID)                  ,"
                + "MIN(prod.PROD_SKU)                  ,"
                + "MIN(prod.PROD_NAME)                 ,"
                + "MIN(prod.PROD_DESC)                 ,"
                + "MIN(pstp.PROD_ID)                   ,"
                + "MIN(pstp.ORGU_ID)                   ,"
                + "MIN(pstp.VALC_ID)                   ,"
                + "MIN(pstp.PSTP_CREATED)              ,"
                + "MIN(pstp.AUSR_ID_CREATE)            ,"
                + "MIN(pstp.PSTP_START_DATE)           ,"
                + "MIN(pstp.PSTP_END_DATE)             ,"
                + "MIN(pstp.PSTP_AMENDED)              ,"
                + "MIN(pstp.AUSR_ID_AMEND)             ,"
                + "MIN(pstp.LCOUNT)                    ,"
                + "MIN(valc.VALC_CODE)                 ,"
                + "MIN(valc.VALC_DESC)                 ,"
                + "cast(null as integer)          "
                + "FROM        PRODUCT_STOP     pstp                                     "
                + "INNER JOIN  PRODUCT          prod ON prod.PROD_ID = pstp.PROD_ID      "
                + "INNER JOIN  SELLING_CODE     selc ON selc.PROD_ID = prod.PROD_ID      "
                + "INNER JOIN  VALIDATION_CODE  valc ON valc.VALC_ID = pstp.VALC_ID           "
                + "WHERE pstp.ORGU_ID = ?                                                  "
                + "AND UPPER(selc.SELC_CODE)  LIKE UPPER(CAST(? AS VARCHAR(50)))             "
                + "GROUP BY pstp.PSTP_ID                                     ";
        return sql;
    }

    /**
     * Two entries: org unit id, then the barcode pattern. For example, "501" with type 1 becomes
     * "501%" and matches any selling code that starts with those digits.
     */
    public Object[] populateSearchByBarcodeStatement(ITransactionContext txn, PrimaryKey orgUnitKey,
            String barcode,
            int barcodeSearchType) throws SQLException, UnsupportedMethodException, 
            PersistenceException, UnknownSearchTypeException {
        Object[] params = new Object[2]; // Search parameters
        int paramIndex = 0;
        //
        // orgUnitKey.
        //
        params[paramIndex++] = orgUnitKey == null ? null : ((SimplePrimaryKey)orgUnitKey).getId();
        // barcode.
        switch (barcodeSearchType) {
        case 0: break;
        case 1:
            barcode = barcode + "%";
            break;
        case 2:
            barcode = "%" + barcode;
            break;
        case 3:
            barcode = "%" + barcode +
                "%";
            break;
        default:
            throw new UnknownSearchTypeException("Unknown search type: " +
                    "barcodeSearchType=" + barcodeSearchType);
        }
        params[paramIndex++] = barcode;
        return params;
    }
    
    /**
     * Lists the stops for one product key within one org unit. Both keys must be non-null, and no
     * search type is involved because the SQL compares PROD_ID with =.
     */
    public RecordBlock searchByProductKey(ITransactionContext txn, 
            PrimaryKey orgUnitKey,
            PrimaryKey productKey,
            int start, int blockSize)
            throws PersistenceException {
        if (start < 1) {
            throw new InvalidStartRecordException(
                    "start must be at least 1");
        }
        if (orgUnitKey == null) {
            throw new IllegalArgumentException(
                    "orgUnitKey cannot be null");
        }
        if (productKey == null) {
            throw new IllegalArgumentException(
                    "productKey cannot be null");
        }
        List resultList = new ArrayList();
        RecordBlock res = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {
            try {
                Object[] params = populateSearchByProductKeyStatement(txn, 
                        orgUnitKey,
                        productKey);
                String sql = getSearchByProductKeyStatement();
                resultList = jdbctemplate.query(sql, params, getArgumentTypes(params),
                        createRowMapper());

                res = new RecordBlock(resultList, start, blockSize, 0, 
                        start + resultList.size() - 1);
            }
            catch (PersistenceException pe) {
                throw pe;
            }
            catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return res;
    }

    public String getSearchByProductKeyStatement() {
        // The SQL filters on pstp.PROD_ID and not on the joined product row. There is no ORDER BY.
        String sql = "SELECT pstp.PSTP_ID,"
                + "prod.PROD_SKU,"
                + "prod.PROD_NAME,"
                + "prod.PROD_DESC,"
                + "pstp.PROD_ID,"
                + "pstp.ORGU_ID,"
                + "pstp.VALC_ID,"
                + "pstp.PSTP_CREATED,"
                + "pstp.AUSR_ID_CREATE,"
                + "pstp.PSTP_START_DATE,"
                + "pstp.PSTP_END_DATE,"
                + "pstp.PSTP_AMENDED,"
                + "pstp.AUSR_ID_AMEND,"
                + "pstp.LCOUNT,"
                + "valc.VALC_CODE,"
                + "valc.VALC_DESC,"
                + "cast(null as integer) "
                + "FROM PRODUCT_STOP pstp, PRODUCT prod, VALIDATION_CODE valc "
                + "WHERE pstp.ORGU_ID = ? "
                + "AND pstp.PROD_ID = ? "
                + "AND (prod.PROD_ID = pstp.PROD_ID AND valc.VALC_ID = pstp.VALC_ID)";
        return sql;
    }

    public Object[] populateSearchByProductKeyStatement(ITransactionContext txn, PrimaryKey orgUnitKey,
            PrimaryKey productKey) throws SQLException, UnsupportedMethodException, 
            PersistenceException {
        // Both entries are raw ids taken from the SimplePrimaryKey arguments, with the org unit
        // first to match the SQL.
        Object[] params = new Object[2]; // Search parameters
        int paramIndex = 0;
        //
        // orgUnitKey.
        //
        params[paramIndex++] = orgUnitKey == null ? null : ((SimplePrimaryKey)orgUnitKey).getId();
        // productKey.
        params[paramIndex++] = productKey == null ? null : ((SimplePrimaryKey)productKey).getId();
        return params;
    }
    
    /**
     * Runs statement 1 through the inherited updateImpl and returns the entity it gives back,
     * assigned to the parameter before returning.
     */
    public PersistenceEntity update(
        ITransactionContext txn,
        PersistenceEntity dto
        ) throws PersistenceException {
        dto = updateImpl(txn, dto, 1);
        return dto;
    }

    public String getUpdateStatement(int statementNumber) {
        switch (statementNumber) {
        case 1 : {
            // Every column is rewritten from the DTO, and LCOUNT is raised by one in the database.
            // The WHERE clause needs both the key and the lock count to match, so a row whose
            // count changed since the DTO was loaded is not updated.
            String sql = "UPDATE PRODUCT_STOP SET "
                    + "PSTP_ID=?,"
                    + "PROD_ID=?,"
                    + "ORGU_ID=?,"
                    + "VALC_ID=?,"
                    + "PSTP_CREATED=?,"
                    + "AUSR_ID_CREATE=?,"
                    + "PSTP_START_DATE=?,"
                    + "PSTP_END_DATE=?,"
                    + "PSTP_AMENDED=?,"
                    + "AUSR_ID_AMEND=?,"
                    + "LCOUNT=LCOUNT+1 "
                    + "WHERE PSTP_ID = ?"
                    + " AND LCOUNT = ?";
            return sql;
            }
        default:
            // Statement 1 is the only valid number. Any other number throws java.lang.Error, not a
            // checked exception.
            throw new Error("Invalid statement number");
        }
    }


    /**
     * Fills the update parameters from the DTO. The first ten follow the SET list and the last two
     * fill the WHERE clause.
     */
    public Object[] populateUpdateStatement(
        ITransactionContext txn,
        PersistenceEntity dto,
        int statementNumber
        ) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = null;
        switch (statementNumber) {
        case 1 : {
            // Twelve entries for twelve placeholders. The LCOUNT in the SET clause has no
            // placeholder of its own.
            params = new Object[12]; // values for SQL parameters
            ProductStopDTO productStopDTO = (ProductStopDTO)dto;
            // The current primary key fills both PSTP_ID=? in the SET clause and PSTP_ID = ? in
            // the WHERE clause. The old key field is not used, so a changed key on the DTO changes
            // which row is targeted.
            int paramIndex = 0;
            //
            // PRODUCT_STOP Primary Key Column.
            //
            params[paramIndex++] = productStopDTO.getPrimaryKey() == null
                ? null
                : ((SimplePrimaryKey)productStopDTO
                    .getPrimaryKey()).getId();
            //
            // PRODUCT_STOP productKey Column.
            //
            params[paramIndex++] = productStopDTO.getProductKey() == null
                ? null
                : ((SimplePrimaryKey)productStopDTO
                    .getProductKey()).getId();
            //
            // PRODUCT_STOP orgUnitKey Column.
            //
            params[paramIndex++] = productStopDTO.getOrgUnitKey() == null
                ? null
                : ((SimplePrimaryKey)productStopDTO
                    .getOrgUnitKey()).getId();
            //
            // PRODUCT_STOP validationCodeKey Column.
            //
            params[paramIndex++] = productStopDTO.getValidationCodeKey() == null
                ? null
                : ((SimplePrimaryKey)productStopDTO
                    .getValidationCodeKey()).getId();
            //
            // PRODUCT_STOP created Column.
            //
            params[paramIndex++] = PersistenceDates.databaseDate(productStopDTO.getCreated());
            //
            // PRODUCT_STOP createdByUserKey Column.
            //
            params[paramIndex++] = productStopDTO.getCreatedByUserKey() == null
                ? null
                : ((SimplePrimaryKey)productStopDTO
                    .getCreatedByUserKey()).getId();
            //
            // PRODUCT_STOP startDate Column.
            //
            params[paramIndex++] = PersistenceDates.databaseDateOnly(productStopDTO.getStartDate());
            //
            // PRODUCT_STOP endDate Column.
            //
            params[paramIndex++] = PersistenceDates.databaseDateOnly(productStopDTO.getEndDate());
            //
            // PRODUCT_STOP modified Column.
            //
            params[paramIndex++] = PersistenceDates.databaseDate(productStopDTO.getModified());
            //
            // PRODUCT_STOP modifiedByUserKey Column.
            //
            params[paramIndex++] = productStopDTO.getModifiedByUserKey() == null
                ? null
                : ((SimplePrimaryKey)productStopDTO
                    .getModifiedByUserKey()).getId();
            //
            // PRODUCT_STOP Primary Key Column.
            //
            params[paramIndex++] = productStopDTO.getPrimaryKey() == null
                ? null
                : ((SimplePrimaryKey)productStopDTO
                    .getPrimaryKey()).getId();
            //
            // PRODUCT_STOP locking Column.
            //
            params[paramIndex++] = productStopDTO.getLCount();
            // The DTO is marked persisted when its parameters are built, before the statement
            // runs. Its own lock count is not changed by this method.
            dto.setPersisted();
            return params;
            }
        default:
            // Unlike getUpdateStatement, an unknown number here raises SQLException.
            throw new SQLException("Invalid statement number");
        }
    }


    /**
     * Runs statement 1 through the inherited createImpl and returns the entity it gives back.
     */
    public PersistenceEntity create(
        ITransactionContext txn,
        PersistenceEntity dto
        ) throws PersistenceException {
        dto = createImpl(txn, dto, 1);
        return dto;
    }

    public String getCreateStatement(int statementNumber) {
        switch (statementNumber) {
        case 1 : {
            // Eleven columns and eleven placeholders. Joined fields such as SKU and validation
            // code text are not stored in PRODUCT_STOP.
            String sql = "INSERT INTO PRODUCT_STOP ( "
                    + "PSTP_ID,"
                    + "PROD_ID,"
                    + "ORGU_ID,"
                    + "VALC_ID,"
                    + "PSTP_CREATED,"
                    + "AUSR_ID_CREATE,"
                    + "PSTP_START_DATE,"
                    + "PSTP_END_DATE,"
                    + "PSTP_AMENDED,"
                    + "AUSR_ID_AMEND,"
                    + "LCOUNT)"
                    + "VALUES(?,?,?,?,?,?,?,?,?,?,?)";
            return sql;
            }
        default:
            throw new Error("Invalid statement number");
        }
    }


    /**
     * Sets a new key on the DTO from getPrimaryKey. This must happen before
     * populateCreateStatement, which reads the key from the DTO; otherwise the first insert value
     * would be null.
     */
    protected void populateDTOWithPrimaryKey(
        ITransactionContext txn,
        PersistenceEntity dto,
        int statementNumber
        ) throws PersistenceException {
        switch (statementNumber) {
        case 1 : {
            ((ProductStopDTO)dto).setPrimaryKey(
                getPrimaryKey(txn, dto, statementNumber));
            return;
            }
        default:
            throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Statement 1 takes its key from the inherited getNextDatabaseId using the PRODUCT_STOP_SEQ
     * name, so each call draws a fresh value. Any other number throws PersistenceException.
     */
    protected PrimaryKey getPrimaryKey(
        ITransactionContext txn,
        PersistenceEntity dto,
        int statementNumber
        ) throws PersistenceException {
        switch (statementNumber) {
        case 1 : {
            return getNextDatabaseId(txn, "PRODUCT_STOP_SEQ");
            }
        default:
            throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Fills the eleven insert values in the column order of getCreateStatement.
     */
    public Object[] populateCreateStatement(
        ITransactionContext txn,
        PersistenceEntity dto,
        int statementNumber
        ) throws SQLException, UnsupportedMethodException, 
                PersistenceException, PersistenceException {
        Object[] params = null;
        switch (statementNumber) {
        case 1 : {
            params = new Object[11]; // values for SQL parameters
            ProductStopDTO productStopDTO = (ProductStopDTO)dto;
            int paramIndex = 0;
            // The lock count is reset on the DTO before it is read back into the last parameter,
            // so the inserted row and the DTO start with the same count, whatever value the DTO
            // held before.
            productStopDTO.setLCount(Constants.ZERO);
            //
            // PRODUCT_STOP Primary Key Column.
            //
            params[paramIndex++] = productStopDTO.getPrimaryKey() == null
                ? null
                : ((SimplePrimaryKey)productStopDTO
                    .getPrimaryKey()).getId();
            //
            // PRODUCT_STOP productKey Column.
            //
            params[paramIndex++] = productStopDTO.getProductKey() == null
                ? null
                : ((SimplePrimaryKey)productStopDTO
                    .getProductKey()).getId();
            //
            // PRODUCT_STOP orgUnitKey Column.
            //
            params[paramIndex++] = productStopDTO.getOrgUnitKey() == null
                ? null
                : ((SimplePrimaryKey)productStopDTO
                    .getOrgUnitKey()).getId();
            //
            // PRODUCT_STOP validationCodeKey Column.
            //
            params[paramIndex++] = productStopDTO.getValidationCodeKey() == null
                ? null
                : ((SimplePrimaryKey)productStopDTO
                    .getValidationCodeKey()).getId();
            //
            // PRODUCT_STOP created Column.
            //
            params[paramIndex++] = PersistenceDates.databaseDate(productStopDTO.getCreated());
            //
            // PRODUCT_STOP createdByUserKey Column.
            //
            params[paramIndex++] = productStopDTO.getCreatedByUserKey() == null
                ? null
                : ((SimplePrimaryKey)productStopDTO
                    .getCreatedByUserKey()).getId();
            //
            // PRODUCT_STOP startDate Column.
            //
            params[paramIndex++] = PersistenceDates.databaseDateOnly(productStopDTO.getStartDate());
            //
            // PRODUCT_STOP endDate Column.
            //
            params[paramIndex++] = PersistenceDates.databaseDateOnly(productStopDTO.getEndDate());
            //
            // PRODUCT_STOP modified Column.
            //
            params[paramIndex++] = PersistenceDates.databaseDate(productStopDTO.getModified());
            //
            // PRODUCT_STOP modifiedByUserKey Column.
            //
            params[paramIndex++] = productStopDTO.getModifiedByUserKey() == null
                ? null
                : ((SimplePrimaryKey)productStopDTO
                    .getModifiedByUserKey()).getId();
            //
            // PRODUCT_STOP locking Column.
            //
            params[paramIndex++] = productStopDTO.getLCount();
            // As in populateUpdateStatement, the DTO is marked persisted when the parameters are
            // built, before the insert runs.
            dto.setPersisted();
            return params;
            }
        default:
            throw new PersistenceException("Invalid statement number");
        }
    }


    /**
     * Runs statement 1 through the inherited deleteImpl and returns nothing.
     */
    public void delete(
        ITransactionContext txn,
        PersistenceEntity dto
        ) throws PersistenceException {
        deleteImpl(txn, dto, 1);
    }

    public String getDeleteStatement(int statementNumber) {
        switch (statementNumber) {
        case 1 : {
            // The row is removed only if both the key and the lock count match. A DTO whose count
            // is out of date matches no row.
            String sql = "DELETE FROM PRODUCT_STOP WHERE PSTP_ID = ?"
                    + " AND LCOUNT = ?";
            return sql;
            }
        default:
            throw new Error("Invalid statement number");
        }
    }


    public Object[] populateDeleteStatement(
        ITransactionContext txn,
        PersistenceEntity dto,
        int statementNumber
        ) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = null;
        switch (statementNumber) {
        case 1 : {
            // Two entries, the key id and the DTO's lock count, in the order of the two
            // placeholders.
            params = new Object[2]; // Primary key and lock count values
            ProductStopDTO productStopDTO = (ProductStopDTO)dto;
            int paramIndex = 0;
            //
            // primaryKey.
            //
            params[paramIndex++] = productStopDTO.getPrimaryKey() == null
                ? null
                : ((SimplePrimaryKey)productStopDTO
                    .getPrimaryKey()).getId();
            //
            // LCount.
            //
            params[paramIndex++] = productStopDTO.getLCount();
            // The DTO's flags are left unchanged here, unlike the create and update populate
            // methods.
            return params;
            }
        default:
            throw new SQLException("Invalid statement number");
        }
    }

}
