/*
 * Maps SEL_MEDIA rows to and from SelMediaDTO objects through the statement and binder hooks of
 * BaseDbDAO. Each fetch variant pairs a get...Statement SQL string with a populate...Statement
 * parameter array, runs them through jdbctemplate or an inherited ...Impl helper, and turns every
 * row into a DTO with createDTO. Every SELECT returns the same ten columns in the same order, so
 * createDTO reads them by position and the two must stay in step. Updates and deletes match on
 * both SELM_ID and LCOUNT, and the update raises LCOUNT by one. getChangeXML writes each field's
 * current and old value as XML elements.
 */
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
 * Implements dbDAO interface for persistence entity SelMedia.
 *
 */
public class SelMediaDbDAO
        extends BaseDbDAO
        implements ISelMediaDAO {

    public String getRequiredSchemaVersion() {
            return "3.40.0";
        }

    /**
     * Builds one <table name='SEL_MEDIA'> element that holds each field as a current element plus
     * an _OLD element taken from the DTO's old-value getters. Keys, text, dates and lock count are
     * left out when null. For example, a DTO with name "A" and no description gets SELM_NAME and
     * SELM_NAME_OLD but no SELM_DESCRIPTION elements.
     */
    public String getChangeXML(PersistenceEntity dto)
        throws UnsupportedMethodException {
        // Any entity other than a SelMediaDTO fails here with a ClassCastException before anything
        // is appended.
        SelMediaDTO selMediaDTO = (SelMediaDTO) dto;
        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='SEL_MEDIA' action='").append(dto.getAction()).append("'>\n");
        Object o = null;
        // The key objects are appended as they are, so the text comes from their own toString.
        o = selMediaDTO.getPrimaryKey();
        if (o != null) {buffer.append("    <SELM_ID>").append(o).append("</SELM_ID>\n");}
        o = selMediaDTO.getOldPrimaryKey();
        if (o != null) {buffer.append("    <SELM_ID_OLD>").append(o).append("</SELM_ID_OLD>\n");}
        // Text fields go through formatXML. Dates go through
        // PersistenceDates.javaSqlTimestampString. Only a null result makes the code leave an
        // element out.
        o = formatXML(selMediaDTO.getName());
        if (o != null) {buffer.append("    <SELM_NAME>").append(o).append("</SELM_NAME>\n");}
        o = formatXML(selMediaDTO.getOldName());
        if (o != null) {buffer.append("    <SELM_NAME_OLD>").append(o).append("</SELM_NAME_OLD>\n");}
        o = formatXML(selMediaDTO.getDescription());
        if (o != null) {buffer.append("    <SELM_DESCRIPTION>").append(o).append("</SELM_DESCRIPTION>\n");}
        o = formatXML(selMediaDTO.getOldDescription());
        if (o != null) {buffer.append("    <SELM_DESCRIPTION_OLD>").append(o).append("</SELM_DESCRIPTION_OLD>\n");}
        o = selMediaDTO.getTemplateKey();
        if (o != null) {buffer.append("    <SELT_ID>").append(o).append("</SELT_ID>\n");}
        o = selMediaDTO.getOldTemplateKey();
        if (o != null) {buffer.append("    <SELT_ID_OLD>").append(o).append("</SELT_ID_OLD>\n");}
        o = PersistenceDates.javaSqlTimestampString(selMediaDTO.getCreated());
        if (o != null) {buffer.append("    <SELM_CREATED>").append(o).append("</SELM_CREATED>\n");}
        o = PersistenceDates.javaSqlTimestampString(selMediaDTO.getOldCreated());
        if (o != null) {buffer.append("    <SELM_CREATED_OLD>").append(o).append("</SELM_CREATED_OLD>\n");}
        o = PersistenceDates.javaSqlTimestampString(selMediaDTO.getModified());
        if (o != null) {buffer.append("    <SELM_MODIFIED>").append(o).append("</SELM_MODIFIED>\n");}
        o = PersistenceDates.javaSqlTimestampString(selMediaDTO.getOldModified());
        if (o != null) {buffer.append("    <SELM_MODIFIED_OLD>").append(o).append("</SELM_MODIFIED_OLD>\n");}
        // The four flag elements are always written, even when unchanged, as 1 for true and 0 for
        // false, which is the same encoding createDTO reads back.
        buffer.append("    <SELM_CAN_PRINT>").append(selMediaDTO.getCanPrint() ? 1 : 0).append("</SELM_CAN_PRINT>\n");
        buffer.append("    <SELM_CAN_PRINT_OLD>").append(selMediaDTO.getOldCanPrint() ? 1 : 0).append("</SELM_CAN_PRINT_OLD>\n");
        buffer.append("    <SELM_MUST_ORDER>").append(selMediaDTO.getMustOrderOnPrint() ? 1 : 0).append("</SELM_MUST_ORDER>\n");
        buffer.append("    <SELM_MUST_ORDER_OLD>").append(selMediaDTO.getOldMustOrderOnPrint() ? 1 : 0).append("</SELM_MUST_ORDER_OLD>\n");
        o = formatXML(selMediaDTO.getValcConstant());
        if (o != null) {buffer.append("    <VALC_CONST>").append(o).append("</VALC_CONST>\n");}
        o = formatXML(selMediaDTO.getOldValcConstant());
        if (o != null) {buffer.append("    <VALC_CONST_OLD>").append(o).append("</VALC_CONST_OLD>\n");}
        // The lock count is appended without formatting. It is the value createDTO loaded, or the
        // one set by populateCreateStatement.
        o = selMediaDTO.getLCount();
        if (o != null) {buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");}
        o = selMediaDTO.getOldLCount();
        if (o != null) {buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");}
        buffer.append("  </table>\n");
        return buffer.toString();
    }

    /* Row mapper */
    protected RowMapper createRowMapper()
        throws SQLException, PersistenceException {
        // Each call hands back a new ResultMapper. The mapper keeps no state and only forwards
        // each row to createDTO.
        return new ResultMapper();
    }

    /**
     * Adapts createDTO to Spring's RowMapper contract, whose mapRow may only throw SQLException.
     */
    protected final static class ResultMapper
            implements RowMapper {
        public Object mapRow(ResultSet resultSet, int i)
            throws SQLException {
            // A PersistenceException from createDTO is rethrown as a plain SQLException that
            // carries only its message text, so jdbctemplate can handle it like any other row
            // error.
            try {
                return createDTO(resultSet);
            }
            catch (PersistenceException e) {
                // Ok, not very graceful . . .
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * Keeps a nullable numeric column nullable: a SQL NULL comes back from getBigDecimal as null
     * and stays null, and it is not wrapped in a key.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
        if (bd == null) {
            return null;
        } else {
            return new SimplePrimaryKey(bd);
        }
    }

    /** Helper method to populate single DTO from ResultSet */
    protected static PersistenceEntity createDTO(ResultSet rs)
        throws SQLException, PersistenceException {
        // Columns are read by position 1 to 10, in the order SELM_ID, name, description, SELT_ID,
        // created, modified, can-print, must-order, VALC_CONST, LCOUNT. Any change to a SELECT
        // list has to keep this order.
        int index = 1; // DB index
        SelMediaDTO selMediaDTO = SelMediaDTOHome.create();
        selMediaDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each current value is copied straight into its old counterpart, so a freshly loaded DTO
        // shows no difference between current and old values. getChangeXML emits both.
        selMediaDTO.setOldPrimaryKey(selMediaDTO.getPrimaryKey());
        selMediaDTO.setName(rs.getString(index++));
        selMediaDTO.setOldName(selMediaDTO.getName());
        selMediaDTO.setDescription(rs.getString(index++));
        selMediaDTO.setOldDescription(selMediaDTO.getDescription());
        selMediaDTO.setTemplateKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        selMediaDTO.setOldTemplateKey(selMediaDTO.getTemplateKey());
        // The dates are read as strings and parsed by PersistenceDates.date, not read through
        // getTimestamp.
        selMediaDTO.setCreated(PersistenceDates.date(rs.getString(index++)));
        selMediaDTO.setOldCreated(selMediaDTO.getCreated());
        selMediaDTO.setModified(PersistenceDates.date(rs.getString(index++)));
        selMediaDTO.setOldModified(selMediaDTO.getModified());
        // Only the value 1 becomes true. For example, 0, 2 and SQL NULL all give false, because
        // getInt returns 0 for NULL.
        selMediaDTO.setCanPrint((rs.getInt(index++) == 1) );
        selMediaDTO.setOldCanPrint(selMediaDTO.getCanPrint());
        selMediaDTO.setMustOrderOnPrint(rs.getInt(index++) == 1);
        selMediaDTO.setOldMustOrderOnPrint(selMediaDTO.getMustOrderOnPrint());
        // VALC_CONST comes from the joined VALIDATION_CODE row, not from SEL_MEDIA. Neither the
        // INSERT nor the UPDATE below writes it back.
        selMediaDTO.setValcConstant(rs.getString(index++));
        selMediaDTO.setOldValcConstant(selMediaDTO.getValcConstant());
        // The lock count is passed through minimiseScale before it is stored. The same value is
        // later bound in the WHERE clauses of update and delete.
        selMediaDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        selMediaDTO.setOldLCount(selMediaDTO.getLCount());
        // Marks the DTO as loaded and persisted, so a row read from the database counts as an
        // existing record.
        selMediaDTO.setLoaded();
        selMediaDTO.setPersisted();
        return selMediaDTO;
    }

    /**
     * Fetch all records
     *
     * @param transactionContext Connection/Transaction to be used
     * @param start start index (starts from 1)
     * @param blockSize maximum number of records to return
     *
     * @return one block of records
     *
     * @throws PersistenceException if a problem occurs
     *
     */
    public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize)
        throws PersistenceException {
        // Paging and statement execution are handled by the inherited fetchAllImpl, using
        // getFetchAllStatement and populateFetchAllStatement.
        return fetchAllImpl(transactionContext, start, blockSize);
    }

    public String getFetchAllStatement() {
        // All three joins are INNER, so a media row only appears when its template, template type
        // and validation code rows all exist. The query has no WHERE and no ORDER BY.
        String sql = "SELECT selm.SELM_ID," +
                  "selm.SELM_NAME," +
                  "selm.SELM_DESCRIPTION," +
                  "selm.SELT_ID," +
                  "selm.SELM_CREATED," +
                  "selm.SELM_MODIFIED," +
                  "selm.SELM_CAN_PRINT," +
                  "selm.SELM_MUST_ORDER," +
                  "valc.VALC_CONST," +
                  "selm.LCOUNT" +
                  " FROM SEL_MEDIA selm" +
                  " INNER JOIN SEL_TEMPLATE selt ON selt.SELT_ID = selm.SELT_ID" +
                  " INNER JOIN TEMPLATE_TYPE tmty ON tmty.TMTY_ID = selt.TMTY_ID" +
                  " INNER JOIN VALIDATION_CODE valc ON valc.VALC_ID = tmty.VALC_ID_TYPE" +
                  "";
        return sql;
    }

    public Object[] populateFetchAllStatement(ITransactionContext transactionContext)
        throws SQLException, UnsupportedMethodException, PersistenceException {
        // The fetch-all SQL has no placeholders, so no parameter array is built.
        Object objects[] = null;
        return objects;
    }

    /*
     * Fetch a specific media record by the key. Implements interface method.
     *
     * @param   primaryKey Primary key
     * @return  the media record for the supplied key
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey)
        throws PersistenceException {
        // Delegates to the inherited fetchByPrimaryKeyImpl, which pairs the statement below with
        // populateFetchByPrimaryKeyStatement.
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }

    public String getFetchByPrimaryKeyStatement() {
        // Has the same column list and joins as the fetch-all query, so createDTO can map its
        // rows, with one placeholder added for SELM_ID.
        String sql = "SELECT selm.SELM_ID," +
                  "selm.SELM_NAME," +
                  "selm.SELM_DESCRIPTION," +
                  "selm.SELT_ID," +
                  "selm.SELM_CREATED," +
                  "selm.SELM_MODIFIED," +
                  "selm.SELM_CAN_PRINT," +
                  "selm.SELM_MUST_ORDER," +
                  "valc.VALC_CONST," +
                  "selm.LCOUNT" +
                  " FROM SEL_MEDIA selm" +
                  " INNER JOIN SEL_TEMPLATE selt ON selt.SELT_ID = selm.SELT_ID" +
                  " INNER JOIN TEMPLATE_TYPE tmty ON tmty.TMTY_ID = selt.TMTY_ID" +
                  " INNER JOIN VALIDATION_CODE valc ON valc.VALC_ID = tmty.VALC_ID_TYPE" +
                  " WHERE selm.SELM_ID = ?" +
                  "";
        return sql;
    }

    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey)
        throws SQLException, UnsupportedMethodException, PersistenceException {
        Object objects[] = new Object[1];
        int i = 0;
        // The key must be a SimplePrimaryKey, or the cast throws. A null key binds SQL NULL, and
        // SELM_ID = NULL matches no row.
        objects[i++] = (primaryKey == null) ? null : ((SimplePrimaryKey) primaryKey).getId();
        return objects;
    }

    /**
     * Implements interface method. Fetch Media by name
     *
     * @param   transactionContext db connection
     * @param   name label name
     * @return  the first matching record, or null
     * if not found
     * @throws  PersistenceException if a problem occurs
     */
    public SelMediaDTO fetchByName(ITransactionContext transactionContext, String name)
        throws PersistenceException {
        // Null is rejected up front. Binding it would give SELM_NAME = NULL, which matches no row.
        if ( name == null ) {
            throw new IllegalArgumentException("name cannot be null");
        }

        SelMediaDTO dto = null;
        try {
            Object[] params = populateFetchByNameStatement(transactionContext, name);
            // The argument types are worked out from the bound values by the inherited
            // getArgumentTypes. Every matching row is mapped before the first one is taken.
            List list = jdbctemplate.query(
                    getFetchByNameStatement(),
                    params,
                    getArgumentTypes(params),
                    createRowMapper());

            // An empty result leaves dto null. With duplicate names, the statement has no ORDER
            // BY, so the database's return order decides which row wins.
            if (list.size() > 0) {
                dto = (SelMediaDTO) list.iterator().next();
            }
        } catch ( PersistenceException pe ) {
            // A PersistenceException is rethrown unchanged, so the catch below does not wrap it a
            // second time.
            throw pe;
        } catch ( Exception sqle ) {
            // Any other failure, including SQLExceptions built by ResultMapper, is logged and
            // wrapped in a PersistenceException.
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        return dto;
     }

    public String getFetchByNameStatement() {
        String sql = "SELECT selm.SELM_ID," +
                  "selm.SELM_NAME," +
                  "selm.SELM_DESCRIPTION," +
                  "selm.SELT_ID," +
                  "selm.SELM_CREATED," +
                  "selm.SELM_MODIFIED," +
                  "selm.SELM_CAN_PRINT," +
                  "selm.SELM_MUST_ORDER," +
                  "valc.VALC_CONST," +
                  "selm.LCOUNT" +
                  " FROM SEL_MEDIA selm" +
                  " INNER JOIN SEL_TEMPLATE selt ON selt.SELT_ID = selm.SELT_ID" +
                  " INNER JOIN TEMPLATE_TYPE tmty ON tmty.TMTY_ID = selt.TMTY_ID" +
                  " INNER JOIN VALIDATION_CODE valc ON valc.VALC_ID = tmty.VALC_ID_TYPE" +
                  " WHERE selm.SELM_NAME = ?" +
                  "";
        return sql;
    }

    public Object[] populateFetchByNameStatement(ITransactionContext transactionContext, String name)
        throws SQLException, UnsupportedMethodException, PersistenceException {
        Object objects[] = new Object[1];
        int i = 0;
        objects[i++] = name;
        return objects;
    }
   /**
     * Implements interface method. Fetch default Media for product at orgUnit.
     *
     * @param   transactionContext db connection
     * @param   productKey  product for which the default Label is required
     * @param   storeId owner of the record
     * @return  a default Label for the product at orgUnit
     *          or null if not found
     * @throws  PersistenceException
     */
    public SelMediaDTO fetchDefaultName(ITransactionContext transactionContext, String productKey, String storeId)
        throws PersistenceException {

        // Neither key is checked for null here. A null key binds NULL and finds nothing, so the
        // method returns null.
        SelMediaDTO dto = null;
        try {
            // Runs the product/org-unit link query and keeps only its first row, the same way
            // fetchByName does.
            Object[] params = populateFetchDefaultNameStatement(transactionContext, productKey, storeId);
            List list = jdbctemplate.query(
                    getFetchDefaultNameStatement(),
                    params,
                    getArgumentTypes(params),
                    createRowMapper());

            if (list.size() > 0) {
                dto = (SelMediaDTO) list.iterator().next();
            }

        } catch ( PersistenceException pe ) {
            throw pe;
        } catch ( Exception sqle ) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        return dto;
    }

    public String getFetchDefaultNameStatement() {
        // The extra INNER JOIN to PROD_ORGU_LINK only keeps media that are linked to the given
        // product and org unit.
        String sql = "SELECT selm.SELM_ID," +
                  "selm.SELM_NAME," +
                  "selm.SELM_DESCRIPTION," +
                  "selm.SELT_ID," +
                  "selm.SELM_CREATED," +
                  "selm.SELM_MODIFIED," +
                  "selm.SELM_CAN_PRINT," +
                  "selm.SELM_MUST_ORDER," +
                  "valc.VALC_CONST," +
                  "selm.LCOUNT" +
                  " FROM SEL_MEDIA selm" +
                  " INNER JOIN SEL_TEMPLATE selt ON selt.SELT_ID = selm.SELT_ID" +
                  " INNER JOIN TEMPLATE_TYPE tmty ON tmty.TMTY_ID = selt.TMTY_ID" +
                  " INNER JOIN VALIDATION_CODE valc ON valc.VALC_ID = tmty.VALC_ID_TYPE" +
                  " INNER JOIN PROD_ORGU_LINK prou ON selm.SELM_ID = prou.SELM_ID" +
                  " WHERE prou.PROD_ID = ? " +
                  " AND prou.ORGU_ID = ? " +
                  "";
        return sql;
    }

    public Object[] populateFetchDefaultNameStatement(ITransactionContext transactionContext, String productKey, String storeId)
        throws SQLException, UnsupportedMethodException, PersistenceException {
        Object objects[] = new Object[2];
        int i = 0;
        // The bind order has to follow the placeholders: productKey goes to PROD_ID first, then
        // storeId goes to ORGU_ID.
        objects[i++] = productKey;
        objects[i++] = storeId;
        return objects;
    }
   /**
     * Implements interface method.
     * Fetch Labels of given labelType. Parameters required for paging
     * record movement.
     *
     * @param   transactionContext db connection
     * @param   labelType in the range of Media types
     * @param start  Specifies record to use as start of block
     * @param blockSize Desired size of block to be returned. Actual size may differ
     *         but not exceed this size
     * @return  search results as a RecordBlock. Empty if no records.
     * @throws  PersistenceException
     */
    public RecordBlock fetchByType(ITransactionContext transactionContext, String labelType, int start, int blockSize)
        throws PersistenceException {
        // start is 1-based, so any value of 0 or below is rejected before the query runs.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if ( labelType == null ) {
            throw new IllegalArgumentException("labelType cannot be null");
        }
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        // A blockSize of 0 returns RecordBlock.EMPTY_BLOCK without touching the database. Any
        // other value, negative included, runs the query.
        if (blockSize != 0) {
            try {
                Object[] params = populateFetchByTypeStatement(transactionContext, labelType);
                // The SQL has no row limit, so the list holds every row whose VALC_CONST equals
                // labelType.
                list = jdbctemplate.query(
                        getFetchByTypeStatement(),
                        params,
                        getArgumentTypes(params),
                        createRowMapper());
                // The last index is start plus the row count minus one. For example, start 1 with
                // 4 rows gives 4, and start 1 with no rows gives 0.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            } catch ( PersistenceException pe ) {
                throw pe;
            } catch ( Exception sqle ) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    public String getFetchByTypeStatement() {
        // The filter is on the joined VALIDATION_CODE.VALC_CONST, so the label type comes from the
        // template's type and is not a SEL_MEDIA column.
        String sql = "SELECT selm.SELM_ID," +
                  "selm.SELM_NAME," +
                  "selm.SELM_DESCRIPTION," +
                  "selm.SELT_ID," +
                  "selm.SELM_CREATED," +
                  "selm.SELM_MODIFIED," +
                  "selm.SELM_CAN_PRINT," +
                  "selm.SELM_MUST_ORDER," +
                  "valc.VALC_CONST," +
                  "selm.LCOUNT" +
                  " FROM SEL_MEDIA selm" +
                  " INNER JOIN SEL_TEMPLATE selt ON selt.SELT_ID = selm.SELT_ID" +
                  " INNER JOIN TEMPLATE_TYPE tmty ON tmty.TMTY_ID = selt.TMTY_ID" +
                  " INNER JOIN VALIDATION_CODE valc ON valc.VALC_ID = tmty.VALC_ID_TYPE" +
                  " WHERE valc.VALC_CONST = ?" +
                  "";
        return sql;
    }

    public Object[] populateFetchByTypeStatement(ITransactionContext transactionContext, String labelType)
        throws SQLException, UnsupportedMethodException, PersistenceException {
        // The method binds one value, labelType, as a String.
        Object objects[] = new Object[1];
        int i = 0;
        objects[i++] = labelType;
        return objects;
    }
    /**
         * Implements interface method.
         * Fetch all labels.
         *
         * @param   transactionContext db connection
         * @param start  Specifies record to use as start of block
         * @param blockSize Desired size of block to be returned. Actual size may differ
         *         but not exceed this size
         * @return  search results as a RecordBlock. Empty if no records.
         * @throws  PersistenceException
         */
    public RecordBlock fetchAllLabels(ITransactionContext transactionContext, int start, int blockSize)
        throws PersistenceException {
        // This applies the same start and blockSize rules as fetchByType.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {
            try {
                Object[] params = populateFetchAllLabelsStatement(transactionContext);
                list = jdbctemplate.query(
                        getFetchAllLabelsStatement(),
                        params,
                        getArgumentTypes(params),
                        createRowMapper());
                // The bounds are worked out the same way as in fetchByType, from the full list the
                // query returns.
                recordBlock = new RecordBlock(list, start, blockSize, 0,start + list.size() - 1);
            } catch ( PersistenceException pe ) {
                throw pe;
            } catch ( Exception sqle ) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return recordBlock;
    }

    public String getFetchAllLabelsStatement() {
        // The two placeholders in the IN list are filled by populateFetchAllLabelsStatement.
        // Adding or removing a placeholder means changing that array to match.
        String sql = "SELECT selm.SELM_ID," +
                  "selm.SELM_NAME," +
                  "selm.SELM_DESCRIPTION," +
                  "selm.SELT_ID," +
                  "selm.SELM_CREATED," +
                  "selm.SELM_MODIFIED," +
                  "selm.SELM_CAN_PRINT," +
                  "selm.SELM_MUST_ORDER," +
                  "valc.VALC_CONST," +
                  "selm.LCOUNT" +
                  " FROM SEL_MEDIA selm" +
                  " INNER JOIN SEL_TEMPLATE selt ON selt.SELT_ID = selm.SELT_ID" +
                  " INNER JOIN TEMPLATE_TYPE tmty ON tmty.TMTY_ID = selt.TMTY_ID" +
                  " INNER JOIN VALIDATION_CODE valc ON valc.VALC_ID = tmty.VALC_ID_TYPE" +
                  " WHERE valc.VALC_CONST in (?, ?) " +
                  "";
        return sql;
    }

    public Object[] populateFetchAllLabelsStatement(ITransactionContext transactionContext)
        throws SQLException, UnsupportedMethodException, PersistenceException {
        Object objects[] = new Object[2];
        int i = 0;
        // These two fixed numbers are the only VALC_CONST values that the all-labels query
        // matches. They are bound as BigDecimal.
        objects[i++] = new BigDecimal("61806");
        objects[i++] = new BigDecimal("61801");
        return objects;
    }

    /*
     * Updates the supplied Media record in the database.
     * Implements interface method.
     * @param dto The dto to be saved
     */
    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto)
        throws PersistenceException {
        // The work is done by the inherited updateImpl with statement number 1, which is the only
        // one getUpdateStatement and populateUpdateStatement accept.
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }

    public String getUpdateStatement(int statementNumber) {
    switch (statementNumber) {
        case 1:
            // The version check lives in the SQL: the row must still have the bound LCOUNT, and
            // the same statement raises LCOUNT by one. For example, a DTO read with LCOUNT 3 turns
            // the row's count into 4, and a second writer still holding 3 then matches no row.
            // VALC_CONST is not set here.
            String sql = "UPDATE SEL_MEDIA SET" +
                      " SELM_ID=?," +
                      "SELM_NAME=?," +
                      "SELM_DESCRIPTION=?," +
                      "SELT_ID=?," +
                      "SELM_CREATED=?," +
                      "SELM_MODIFIED=?," +
                      "SELM_CAN_PRINT=?," +
                      "SELM_MUST_ORDER=?," +
                      "LCOUNT=LCOUNT+1" +
                      " WHERE SELM_ID = ? AND LCOUNT = ?" +
                      "";
            return sql;
    default:
        throw new Error("Invalid statement number");
    }
    }

    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException {
        Object objects[] = null;
        switch (statementNumber) {
            case 1:
            // There are ten values: eight for the SET list, then SELM_ID and LCOUNT for the WHERE
            // clause, in placeholder order.
            objects = new Object[10];
            SelMediaDTO selMediaDTO = (SelMediaDTO) dto;
            int i = 0;
            // SELM_ID is set to the same key that the WHERE clause matches, so the row keeps its
            // id.
            objects[i++] = (selMediaDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) selMediaDTO.getPrimaryKey()).getId();
            objects[i++] = selMediaDTO.getName();
            objects[i++] = selMediaDTO.getDescription();
            objects[i++] = (selMediaDTO.getTemplateKey() == null) ? null : ((SimplePrimaryKey) selMediaDTO.getTemplateKey()).getId();
            objects[i++] = PersistenceDates.databaseDate(selMediaDTO.getCreated());
            objects[i++] = PersistenceDates.databaseDate(selMediaDTO.getModified());
            // The flags are bound as Boolean objects, while createDTO reads these columns back
            // with getInt and compares them to 1.
            objects[i++] = new Boolean(selMediaDTO.getCanPrint());
            objects[i++] = new Boolean(selMediaDTO.getMustOrderOnPrint());
            // Where
            objects[i++] = (selMediaDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) selMediaDTO.getPrimaryKey()).getId();
            // The lock count bound here is the one the DTO holds, which is the value read by
            // createDTO or set at creation.
            objects[i++] = selMediaDTO.getLCount();
            // The DTO is marked persisted while the parameters are built, before the statement has
            // run.
            dto.setPersisted();
            return objects;
        default:
            throw new SQLException("Invalid statement number");
        }
    }

    /*
     * Creates the supplied Media in the database.
     * Implements interface method.
     *
     * @param dto The dto to be saved
     */
    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto)
        throws PersistenceException {
        // createImpl runs statement 1. The key comes from populateDTOWithPrimaryKey, and the
        // parameters come from populateCreateStatement.
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }

    public String getCreateStatement(int statementNumber) {
    switch (statementNumber) {
        case 1:
            // VALC_CONST is not inserted, because it is derived through the template joins when
            // the row is read.
            String sql = "INSERT INTO SEL_MEDIA (" +
                      " SELM_ID," +
                      "SELM_NAME," +
                      "SELM_DESCRIPTION," +
                      "SELT_ID," +
                      "SELM_CREATED," +
                      "SELM_MODIFIED," +
                      "SELM_CAN_PRINT," +
                      "SELM_MUST_ORDER," +
                      "LCOUNT" +
                      ")VALUES(?,?,?,?,?,?,?,?,?)";
            return sql;
    default:
        throw new Error("Invalid statement number");
    }
    }

    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
        throws PersistenceException {
         // Statement 1 stores a key drawn from the sequence into the DTO. Any other number throws.
         switch (statementNumber) {
            case 1:
                ((SelMediaDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
                break;
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
        throws PersistenceException {
        switch (statementNumber) {
        case 1:
            // The inherited getNextDatabaseId draws new ids from the SEL_MEDIA_SEQ sequence.
            return getNextDatabaseId(transactionContext, "SEL_MEDIA_SEQ");
        default:
            throw new PersistenceException("Invalid statement number");
        }
    }

    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException {
        Object objects[] = null;
        switch (statementNumber) {
            case 1:
                objects = new Object[9];
                SelMediaDTO selMediaDTO = (SelMediaDTO) dto;
                int i = 0;
                // The lock count is set to Constants.ZERO on the DTO itself, overwriting any value
                // it had. The same value is bound as LCOUNT, so the in-memory copy matches the new
                // row for a later update or delete.
                selMediaDTO.setLCount(Constants.ZERO);
                // This binds whatever key the DTO holds at this moment. A DTO that has not been
                // given a key yet binds NULL.
                objects[i++] = (selMediaDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) selMediaDTO.getPrimaryKey()).getId();
                objects[i++] = selMediaDTO.getName();
                objects[i++] = selMediaDTO.getDescription();
                objects[i++] = (selMediaDTO.getTemplateKey() == null) ? null : ((SimplePrimaryKey) selMediaDTO.getTemplateKey()).getId();
                objects[i++] = PersistenceDates.databaseDate(selMediaDTO.getCreated());
                objects[i++] = PersistenceDates.databaseDate(selMediaDTO.getModified());
                objects[i++] = new Boolean(selMediaDTO.getCanPrint());
                objects[i++] = new Boolean(selMediaDTO.getMustOrderOnPrint());
                objects[i++] = selMediaDTO.getLCount();
                // As with update, the DTO is marked persisted while the parameters are built.
                dto.setPersisted();
                return objects;
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Physically deletes the supplied Media record from the database.
     * Implements the DBDAO interface.
     *
     * @param dto Media to be removed
     */
    public void delete(ITransactionContext transactionContext, PersistenceEntity dto)
        throws PersistenceException {
        // deleteImpl runs the single delete statement, whose WHERE clause includes the lock count.
        deleteImpl(transactionContext, dto, 1);
    }

    public String getDeleteStatement(int statementNumber) {
    switch (statementNumber) {
        case 1:
            // A row is only removed if its LCOUNT still equals the DTO's count. A stale DTO
            // deletes nothing.
            String sql = "DELETE FROM SEL_MEDIA" +
                      " WHERE SELM_ID = ? AND LCOUNT = ?" +
                      "";
            return sql;
    default:
        throw new Error("Invalid statement number");
    }
    }

    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber)
        throws SQLException, UnsupportedMethodException, PersistenceException {
        Object objects[] = null;
        switch (statementNumber) {
            case 1:
                objects = new Object[2];
                SelMediaDTO selMediaDTO = (SelMediaDTO) dto;
                int i = 0;
                // The two values follow the placeholder order, key first and then lock count,
                // taken from the DTO as it stands.
                objects[i++] = (selMediaDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey) selMediaDTO.getPrimaryKey()).getId();
                objects[i++] = (selMediaDTO.getLCount());
                return objects;
            default:
                throw new SQLException("Invalid statement number");
        }
    }
}
