/*
 * Maps rows of the CYCLE_TASK table to CycleTaskDTO objects and back, through the BaseDbDAO
 * framework. Reads use fixed SELECT strings whose seven columns are turned into DTOs by
 * ResultMapper and createDTO in the same column order. The two searches check their arguments,
 * build a parameter array, run the query on jdbctemplate and wrap every returned row in a
 * RecordBlock. Create, update and delete hand statement number 1 to base-class implementations,
 * and the matching get and populate methods for that number supply the SQL and its parameters.
 * LCOUNT acts as an update counter: update and delete only match a row whose count equals the
 * DTO's, and update raises it by one. getChangeXML renders a DTO's current and old values as an
 * XML fragment.
 */
package com.cytelin.v21.star.persistence.workflow;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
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
 * Data base implementation of the DAO. This is the Object Delegate, which insulates business logic
 * objects from direct data access to the object
 */
public class CycleTaskDbDAO extends BaseDbDAO implements ICycleTaskDAO {
    /**
     * Returns the schema version this DAO requires
     */
    public String getRequiredSchemaVersion() {
        return "3.40.0";
    }

    /**
     * Returns a block of XML that reflects the specified DTO
     */
    public String getChangeXML(PersistenceEntity dto) throws com.cytelin.v21.star.framework.persistence.UnsupportedMethodException {

        // A DTO of any other class fails here with a ClassCastException before anything is
        // appended.
        CycleTaskDTO dtoCast = (CycleTaskDTO) dto; // narrow type
        StringBuffer xmlBuf = new StringBuffer();

        xmlBuf.append("  <table name='CYCLE_TASK' action='" + dto.getAction() + "'>\n");

        // Reused for each field in turn; a field whose value is null gets no element at all, so a
        // reader must treat a missing tag as null rather than as empty.
        Object value = null;

        // Get the primary key
        value = dtoCast.getPrimaryKey();
        if (value != null) {
            xmlBuf.append("    <CYTA_TASK_ID>");
            xmlBuf.append(value);
            xmlBuf.append("</CYTA_TASK_ID>\n");
        }

        // Get the old primary key
        value = dtoCast.getOldPrimaryKey();
        // Each current value is followed by its old value, so the fragment carries both the before
        // and after state of every column.
        if (value != null) {
            xmlBuf.append("    <CYTA_TASK_ID_OLD>");
            xmlBuf.append(value);
            xmlBuf.append("</CYTA_TASK_ID_OLD>\n");
        }

        // Get the code
        value = formatXML(dtoCast.getCode());
        if (value != null) {
            xmlBuf.append("    <CYTA_TASK_CODE>");
            xmlBuf.append(value);
            xmlBuf.append("</CYTA_TASK_CODE>\n");
        }

        // Get the old code
        value = formatXML(dtoCast.getOldCode());
        if (value != null) {
            xmlBuf.append("    <CYTA_TASK_CODE_OLD>");
            xmlBuf.append(value);
            xmlBuf.append("</CYTA_TASK_CODE_OLD>\n");
        }

        // Get the orgUnitKey
        value = dtoCast.getOrgUnitKey();
        if (value != null) {
            xmlBuf.append("    <ORGU_ID>");
            xmlBuf.append(value);
            xmlBuf.append("</ORGU_ID>\n");
        }

        // Get the old orgUnitKey
        value = dtoCast.getOldOrgUnitKey();
        if (value != null) {
            xmlBuf.append("    <ORGU_ID_OLD>");
            xmlBuf.append(value);
            xmlBuf.append("</ORGU_ID_OLD>\n");
        }

        // Get the description
        value = formatXML(dtoCast.getDescription());
        if (value != null) {
            xmlBuf.append("    <CYTA_TASK_DESC>");
            xmlBuf.append(value);
            xmlBuf.append("</CYTA_TASK_DESC>\n");
        }

        // Get the old description
        value = formatXML(dtoCast.getOldDescription());
        if (value != null) {
            xmlBuf.append("    <CYTA_TASK_DESC_OLD>");
            xmlBuf.append(value);
            xmlBuf.append("</CYTA_TASK_DESC_OLD>\n");
        }

        // Get the taskFunction
        value = formatXML(dtoCast.getTaskFunction());
        if (value != null) {
            xmlBuf.append("    <CYTA_TASK_FUNCTION>");
            xmlBuf.append(value);
            xmlBuf.append("</CYTA_TASK_FUNCTION>\n");
        }

        // Get the old taskFunction
        value = formatXML(dtoCast.getOldTaskFunction());
        if (value != null) {
            xmlBuf.append("    <CYTA_TASK_FUNCTION_OLD>");
            xmlBuf.append(value);
            xmlBuf.append("</CYTA_TASK_FUNCTION_OLD>\n");
        }

        // Get the external
        xmlBuf.append("    <CYTA_TASK_EXTERNAL>");
        xmlBuf.append((dtoCast.getExternal()) ? (1) : (0));
        xmlBuf.append("</CYTA_TASK_EXTERNAL>\n");

        // Get the old external
        xmlBuf.append("    <CYTA_TASK_EXTERNAL_OLD>");
        xmlBuf.append((dtoCast.getOldExternal()) ? (1) : (0));
        xmlBuf.append("</CYTA_TASK_EXTERNAL_OLD>\n");

        // Get the last update count
        value = dtoCast.getLCount();
        if (value != null) {
            xmlBuf.append("    <LCOUNT>");
            xmlBuf.append(value);
            xmlBuf.append("</LCOUNT>\n");
        }

        // Get the old last update count
        value = dtoCast.getOldLCount();
        if (value != null) {
            xmlBuf.append("    <LCOUNT_OLD>");
            xmlBuf.append(value);
            xmlBuf.append("</LCOUNT_OLD>\n");
        }

        // The closing tag is indented to match the opening one, so several fragments can be joined
        // inside an outer element.
        xmlBuf.append("  </table>\n");

        return xmlBuf.toString();
    }

    /**
     * Maps each result row to a DTO; persistence errors are rethrown as SQLException
     */
    protected static final class ResultMapper implements RowMapper {
        /**
         * rowNum is not used; each row is built on its own by createDTO.
         */
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
    
            try {
                // RowMapper only allows SQLException, so the framework's PersistenceException is
                // turned into one below, keeping the message but not chaining the original
                // exception as a cause.
                return createDTO(rs);
            }
            catch (PersistenceException daoe) {
                throw new SQLException("Problem populating result: " + daoe.getMessage());
            }
        }  
    }
    
    /**
     * RowMapper factory method
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        // ResultMapper holds no state, so a fresh instance per query is enough.
        return new ResultMapper();
    }
    
    /**
     * A null column yields a null key rather than a key wrapping null, which keeps the null checks
     * in the populate methods working.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal val) {
        return (val == null) ? (null) : (new SimplePrimaryKey(val));
    }
    
    /**
     * Create a populated DTO based on the passed in Result Set which must be positioned on a valid row
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // Columns are read by position, so this order must match the select list of all three
        // SELECT statements: ID, CODE, ORGU_ID, DESC, FUNCTION, EXTERNAL, LCOUNT.
        int col = 1;
        CycleTaskDTO dto = CycleTaskDTOHome.create();
        dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(col++)));
        // Each old value starts equal to the loaded one, so getChangeXML shows no difference until
        // a setter changes the current value.
        dto.setOldPrimaryKey(dto.getPrimaryKey());
        dto.setCode(rs.getString(col++));
        dto.setOldCode(dto.getCode());
        dto.setOrgUnitKey(simplePrimaryKey(rs.getBigDecimal(col++)));
        dto.setOldOrgUnitKey(dto.getOrgUnitKey());
        dto.setDescription(rs.getString(col++));
        dto.setOldDescription(dto.getDescription());
        dto.setTaskFunction(rs.getString(col++));
        dto.setOldTaskFunction(dto.getTaskFunction());
        // Only 1 reads as true; 0, any other number and SQL NULL (which getInt returns as 0) all
        // read as false.
        dto.setExternal(rs.getInt(col++) == 1);
        dto.setOldExternal(dto.getExternal());
        // The count is the value later bound into the WHERE clauses of update and delete, so it
        // must be kept as read.
        dto.setLCount(minimiseScale(rs.getBigDecimal(col++)));
        // Flags the DTO as loaded from and matching the database, for the base class to check
        // later.
        dto.setLoaded();
        dto.setPersisted();
        return dto;
    }

    /**
     * Returns the entity based on it's primary key
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext txContext, PrimaryKey pk) throws PersistenceException {
        // Delegates to the base class; the statement and parameter methods below are the ones
        // named for this fetch.
        return fetchByPrimaryKeyImpl(txContext, pk);
    }
    
    /**
     * Returns an SQL statement string that can used in conjunction with fetchByPrimaryKey.
     */
    public String getFetchByPrimaryKeyStatement() {
        // Same seven columns, in the same order, as the other SELECTs, since createDTO reads by
        // position.
        String sqlString = "SELECT cyta.CYTA_TASK_ID,cyta.CYTA_TASK_CODE,cyta.ORGU_ID,cyta.CYTA_TASK_DESC,cyta.CYTA_TASK_FUNCTION,cyta.CYTA_TASK_EXTERNAL,cyta.LCOUNT FROM CYCLE_TASK cyta WHERE cyta.CYTA_TASK_ID = ?";

        return sqlString;
    }
    
    /**
     * Returns the primary key parameter for the fetch statement
     */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext txContext, PrimaryKey pk) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] method_args = new Object[1];
        int pos = 0;
        // The key must be a SimplePrimaryKey or the cast fails; a null key binds NULL, which "= ?"
        // never matches, so the fetch finds no row.
        method_args[pos++] = (pk == null) ? (null) : (((SimplePrimaryKey) pk).getId());
        return method_args;
    }

    /**
     * Search by orgUnitKey. Returns the list of matching entities ordered by description.
     */
    public RecordBlock searchByOrgUnitKey(ITransactionContext txContext, PrimaryKey orgUnitKey, int start, int blockSize) throws PersistenceException {
        // Record numbers are 1-based; 0 or below is rejected before any query runs.
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (orgUnitKey == null) {
            throw new IllegalArgumentException("orgUnitKey cannot be null");
        }
        List results = new ArrayList();
        // A blockSize of 0 returns this shared empty block without touching the database.
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0) {
            try {
                Object[] method_args = populateSearchByOrgUnitKeyStatement(txContext, orgUnitKey);
                // The query fetches every matching row; start and blockSize only describe the
                // block and do not limit the SQL.
                results = jdbctemplate.query(getSearchByOrgUnitKeyStatement(), method_args, getArgumentTypes(method_args), createRowMapper());
                // The last record number is start plus the row count minus one: start 1 with 5
                // rows gives 5, and no rows gives start minus 1, here 0.
                rb = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
            }
            catch (PersistenceException pe) {
                // Rethrown as it is so framework errors from the populate or mapper methods are
                // not wrapped a second time.
                throw pe;
            }
            catch (Exception sqle) {
                // Anything else, such as a Spring data access exception carrying the mapper's
                // SQLException, is logged and wrapped.
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return rb;
    }

    /**
     * Returns an SQL statement string that can used in conjunction with searchByOrgUnitKey.
     */
    public String getSearchByOrgUnitKeyStatement() {
        // Rows come back sorted by description, ascending.
        String sqlString = "SELECT cyta.CYTA_TASK_ID,cyta.CYTA_TASK_CODE,cyta.ORGU_ID,cyta.CYTA_TASK_DESC,cyta.CYTA_TASK_FUNCTION,cyta.CYTA_TASK_EXTERNAL,cyta.LCOUNT FROM CYCLE_TASK cyta WHERE cyta.ORGU_ID = ? ORDER BY cyta.CYTA_TASK_DESC ASC";

        return sqlString;
    }

    /**
     * Returns the parameters to be used for the search SQL statement
     */
    public Object[] populateSearchByOrgUnitKeyStatement(ITransactionContext txContext, PrimaryKey orgUnitKey) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] method_args = new Object[1];
        int pos = 0;
        // The key must be a SimplePrimaryKey; the cast fails for any other PrimaryKey type.
        method_args[pos++] = (orgUnitKey == null) ? (null) : (((SimplePrimaryKey) orgUnitKey).getId());
        return method_args;
    }

    /**
     * Search by description within an org unit. Returns the list of matching entities ordered by description.
     */
    public RecordBlock searchByDescription(ITransactionContext txContext, String description, int descriptionSearchType, PrimaryKey orgUnitKey, int start, int blockSize) throws PersistenceException {
        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        // Both the text and the org unit are required, since the SQL compares both with "=" or
        // LIKE and a NULL would match nothing.
        if (description == null) {
            throw new IllegalArgumentException("description cannot be null");
        }
        if (orgUnitKey == null) {
            throw new IllegalArgumentException("orgUnitKey cannot be null");
        }
        List results = new ArrayList();
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;
        // As in searchByOrgUnitKey, a blockSize of 0 skips the query and returns the empty block.
        if (blockSize != 0) {
            try {
                Object[] method_args = populateSearchByDescriptionStatement(txContext, description, descriptionSearchType, orgUnitKey);
                results = jdbctemplate.query(getSearchByDescriptionStatement(), method_args, getArgumentTypes(method_args), createRowMapper());
                // Same numbering rule as searchByOrgUnitKey: start 3 with 4 rows gives a last
                // record of 6.
                rb = new RecordBlock(results, start, blockSize, 0, start + results.size() - 1);
            }
            catch (PersistenceException pe) {
                throw pe;
            }
            catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return rb;
    }

    /**
     * Returns an SQL statement string that can used in conjunction with searchByDescription.
     */
    public String getSearchByDescriptionStatement() {
        // UPPER on both sides makes the match case-insensitive; the CAST gives the bound parameter
        // a declared type. The description parameter comes first, then the org unit, matching the
        // populate method.
        String sqlString = "SELECT cyta.CYTA_TASK_ID,cyta.CYTA_TASK_CODE,cyta.ORGU_ID,cyta.CYTA_TASK_DESC,cyta.CYTA_TASK_FUNCTION,cyta.CYTA_TASK_EXTERNAL,cyta.LCOUNT FROM CYCLE_TASK cyta WHERE UPPER(cyta.CYTA_TASK_DESC) LIKE UPPER(CAST(? AS VARCHAR(255)))   AND cyta.ORGU_ID = ? ORDER BY cyta.CYTA_TASK_DESC ASC";

        return sqlString;
    }

    /**
     * Returns the parameters to be used for the search SQL statement; the search type decides
     * where LIKE wildcards are added to the description
     */
    public Object[] populateSearchByDescriptionStatement(ITransactionContext txContext, String description, int descriptionSearchType, PrimaryKey orgUnitKey) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
        Object[] method_args = new Object[2];
        int pos = 0;
        // Type 0 matches the text exactly, 1 as a prefix, 2 as a suffix, 3 anywhere; for example
        // "Rev" with type 3 becomes "%Rev%". Any % or _ already in the text also act as LIKE
        // wildcards.
        switch (descriptionSearchType) {
            case 0:
            // Add nothing
            break;
            case 1:
                description = description + '%';
            break;
            case 2:
                description = '%' + description;
            break;
            case 3:
                description = '%' + description + '%';
            break;
            default:
                // An unknown type fails here, before the query is run.
                throw new UnknownSearchTypeException("Unknown search type: descriptionSearchType=" + descriptionSearchType);
        }
        method_args[pos++] = description;
        method_args[pos++] = (orgUnitKey == null) ? (null) : (((SimplePrimaryKey) orgUnitKey).getId());
        return method_args;
    }

    public PersistenceEntity update(ITransactionContext txContext, PersistenceEntity dto) throws PersistenceException {
        // Statement number 1 is the only one the update methods below accept.
        dto = updateImpl(txContext, dto, 1);
        return dto;
    }

    /**
     * Returns an SQL statement string that can used in conjunction with update.
     */
    public String getUpdateStatement(int statementNumber) {
        switch (statementNumber) {
            case 1:
                // The WHERE clause makes the count a version check: if another update has already
                // raised LCOUNT, no row matches. The SET raises it by one in the same statement.
                String sqlString1 = "UPDATE CYCLE_TASK SET CYTA_TASK_ID=?,CYTA_TASK_CODE=?,ORGU_ID=?,CYTA_TASK_DESC=?,CYTA_TASK_FUNCTION=?,CYTA_TASK_EXTERNAL=?,LCOUNT=LCOUNT+1 WHERE CYTA_TASK_ID = ? AND LCOUNT = ?";
                return sqlString1;
            default:
            // An unknown number throws an Error rather than an exception, so the callers' catch
            // blocks for Exception do not catch it.
            throw new Error("Invalid statement number");
        }
    }
    
    /**
     * Returns the update values from the supplied DTO and marks it as persisted
     */
    public Object[] populateUpdateStatement(ITransactionContext txContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] method_args = null;
        switch (statementNumber) {
            case 1:
                // Eight slots: the six SET values, then the key and count for the WHERE clause.
                method_args = new Object [8];
                CycleTaskDTO dtoCast = (CycleTaskDTO) dto;
                int pos = 0;
                method_args[pos++] = (dtoCast.getPrimaryKey() == null) ? (null) : (((SimplePrimaryKey) dtoCast.getPrimaryKey()).getId());
                method_args[pos++] = dtoCast.getCode();
                method_args[pos++] = (dtoCast.getOrgUnitKey() == null) ? (null) : (((SimplePrimaryKey) dtoCast.getOrgUnitKey()).getId());
                method_args[pos++] = dtoCast.getDescription();
                method_args[pos++] = dtoCast.getTaskFunction();
                // The flag is bound as a Boolean here, while createDTO reads it back as an int
                // equal to 1.
                method_args[pos++] = new Boolean(dtoCast.getExternal());
                // The WHERE key comes from the current primary key, the same value bound to the
                // SET clause above.
                method_args[pos++] = (dtoCast.getPrimaryKey() == null) ? (null) : (((SimplePrimaryKey) dtoCast.getPrimaryKey()).getId());
                method_args[pos++] = dtoCast.getLCount();
                  // The DTO is flagged as persisted while its parameters are built, before this
                  // array is returned to the caller.
                  dto.setPersisted();
            break;
            default:
            // Here an unknown number throws SQLException, unlike the Error thrown by
            // getUpdateStatement.
            throw new SQLException("Invalid statement number");
        }
        return method_args;
    }
    
    public PersistenceEntity create(ITransactionContext txContext, PersistenceEntity dto) throws PersistenceException {
        // Statement number 1 selects the INSERT and the CYCLE_TASK_SEQ key source below.
        dto = createImpl(txContext, dto, 1);
        return dto;
    }

    /**
     * Returns an SQL statement string that can used in conjunction with create.
     */
    public String getCreateStatement(int statementNumber) {
        switch (statementNumber) {
            case 1:
                // The seven placeholders follow the order of the values in
                // populateCreateStatement.
                String sqlString1 = "INSERT INTO CYCLE_TASK ( CYTA_TASK_ID,CYTA_TASK_CODE,ORGU_ID,CYTA_TASK_DESC,CYTA_TASK_FUNCTION,CYTA_TASK_EXTERNAL,LCOUNT)VALUES(?,?,?,?,?,?,?)";
                return sqlString1;
            default:
            throw new Error("Invalid statement number");
        }
    }

    /**
     * Generates the id for the PK in the DTO and loads it back into the object
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext txContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {
        switch (statementNumber) {
            case 1:
                ((CycleTaskDTO) dto).setPrimaryKey(getPrimaryKey(txContext, dto, statementNumber));
            break;
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Gets the PrimaryKey from the sequence table
     */
    protected PrimaryKey getPrimaryKey(ITransactionContext txContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {
        switch (statementNumber) {
            case 1:
                // getNextDatabaseId is given only the sequence name; the DTO is not used to derive
                // the key.
                return getNextDatabaseId(txContext, "CYCLE_TASK_SEQ");
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }
    
    public Object[] populateCreateStatement(ITransactionContext txContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {
        Object[] method_args = null;
        switch (statementNumber) {
            case 1:
                method_args = new Object [7];
                CycleTaskDTO dtoCast = (CycleTaskDTO) dto;
                int pos = 0;
				// A new row always starts at count zero, whatever the DTO held, so a later update
				// or delete must bind 0 until the count is raised.
				dtoCast.setLCount(Constants.ZERO);
                method_args[pos++] = (dtoCast.getPrimaryKey() == null) ? (null) : (((SimplePrimaryKey) dtoCast.getPrimaryKey()).getId());
                method_args[pos++] = dtoCast.getCode();
                method_args[pos++] = (dtoCast.getOrgUnitKey() == null) ? (null) : (((SimplePrimaryKey) dtoCast.getOrgUnitKey()).getId());
                method_args[pos++] = dtoCast.getDescription();
                method_args[pos++] = dtoCast.getTaskFunction();
                // Bound as a Boolean, as in populateUpdateStatement.
                method_args[pos++] = new Boolean(dtoCast.getExternal());
                method_args[pos++] = dtoCast.getLCount();
                  // Flagged as persisted while the parameters are built, as in
                  // populateUpdateStatement.
                  dto.setPersisted();
            break;
            default:
                throw new PersistenceException("Invalid statement number");
        }
        return method_args;
    }
    
    public void delete(ITransactionContext txContext, PersistenceEntity dto) throws PersistenceException {
        // Statement number 1 is the only delete statement defined.
        deleteImpl(txContext, dto, 1);
    }

    /**
     * Returns an SQL statement string that can used in conjunction with delete.
     */
    public String getDeleteStatement(int statementNumber) {
        switch (statementNumber) {
            case 1:
                // A row is deleted only if its count still matches; if another update has raised
                // it, nothing is deleted.
                String sqlString1 = "DELETE FROM CYCLE_TASK WHERE CYTA_TASK_ID = ? AND LCOUNT = ?";
                return sqlString1;
            default:
            throw new Error("Invalid statement number");
        }
    }
    
    /**
     * Returns the delete parameters from the supplied DTO
     */
    public Object[] populateDeleteStatement(ITransactionContext txContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] method_args = null;
        switch (statementNumber) {
            case 1:
                method_args = new Object [2];
                CycleTaskDTO dtoCast = (CycleTaskDTO) dto;
                int pos = 0;
                method_args[pos++] = (dtoCast.getPrimaryKey() == null) ? (null) : (((SimplePrimaryKey) dtoCast.getPrimaryKey()).getId());
                // The DTO's count must be the one last read: a task loaded with LCOUNT 3 that
                // someone else has updated to 4 deletes no row.
                method_args[pos++] = dtoCast.getLCount();
            break;
            default:
            // As in the update path, an unknown number throws SQLException here.
            throw new SQLException("Invalid statement number");
        }
        return method_args;
    }

}
