/*
 * Maps the ACTIVITY_TYPE table to ActivityTypeDTO objects within the BaseDbDAO framework.
 * fetchByPrimaryKey, create, update and delete delegate to inherited helpers, with statement
 * number 1 for the last three, and this class supplies the matching SQL strings and bind arrays.
 * Placeholder order and column order must agree across those pairs. fetchByConstant runs its own
 * query through jdbctemplate. Rows come back through ResultMapper and createDTO, which copy each
 * column into both a current and an old field so getChangeXML can report both values. LCOUNT works
 * as a version counter: create starts it at Constants.ZERO, update and delete only match a row
 * whose counter equals the DTO's, and update bumps both row and DTO by one.
 */
package com.cytelin.v21.star.persistence.activity;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Every statement-number switch here knows only number 1; any other value raises an Error,
 * SQLException or PersistenceException, depending on the method.
 */
public class ActivityTypeDbDAO extends BaseDbDAO implements IActivityTypeDAO {

    /** @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getRequiredSchemaVersion() */
    public String getRequiredSchemaVersion() {
        // Fixed schema version string that this DAO's SQL is declared against, handed back to
        // BaseDbDAO.
        return "3.35.0";
    }

    /** @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getChangeXML(com.cytelin.v21.star.framework.persistence.PersistenceEntity) */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        // The cast fails with ClassCastException for any entity that is not an ActivityTypeDTO.
        ActivityTypeDTO activityTypeDTO = (ActivityTypeDTO) dto;
        StringBuffer buffer = new StringBuffer();
        // The action attribute is the entity's getAction value as given. Each field below becomes
        // a child element, and its old copy becomes an element with an _OLD suffix.
        buffer.append("  <table name='ACTIVITY_TYPE' action='").append(dto.getAction()).append("'>\n");
        Object o = null;
        // Keys are written in the key object's own string form, and a null key leaves its element
        // out entirely.
        o = activityTypeDTO.getPrimaryKey();
        if (o != null) {
            buffer.append("    <ACTT_ID>").append(o).append("</ACTT_ID>\n");
        }
        o = activityTypeDTO.getOldPrimaryKey();
        if (o != null) {
            buffer.append("    <ACTT_ID_OLD>").append(o).append("</ACTT_ID_OLD>\n");
        }
        o = activityTypeDTO.getOrgTypeId();
        if (o != null) {
            buffer.append("    <ORGT_TYPE_ID>").append(o).append("</ORGT_TYPE_ID>\n");
        }
        o = activityTypeDTO.getOldOrgTypeId();
        if (o != null) {
            buffer.append("    <ORGT_TYPE_ID_OLD>").append(o).append("</ORGT_TYPE_ID_OLD>\n");
        }
        o = activityTypeDTO.getCompanyOrguId();
        if (o != null) {
            buffer.append("    <ORGU_ID_COMPANY>").append(o).append("</ORGU_ID_COMPANY>\n");
        }
        o = activityTypeDTO.getOldCompanyOrguId();
        if (o != null) {
            buffer.append("    <ORGU_ID_COMPANY_OLD>").append(o).append("</ORGU_ID_COMPANY_OLD>\n");
        }
        // String fields pass through formatXML before being appended, and the element is skipped
        // when that result is null.
        o = formatXML(activityTypeDTO.getCode());
        if (o != null) {
            buffer.append("    <ACTT_CODE>").append(o).append("</ACTT_CODE>\n");
        }
        o = formatXML(activityTypeDTO.getOldCode());
        if (o != null) {
            buffer.append("    <ACTT_CODE_OLD>").append(o).append("</ACTT_CODE_OLD>\n");
        }
        o = formatXML(activityTypeDTO.getName());
        if (o != null) {
            buffer.append("    <ACTT_NAME>").append(o).append("</ACTT_NAME>\n");
        }
        o = formatXML(activityTypeDTO.getOldName());
        if (o != null) {
            buffer.append("    <ACTT_NAME_OLD>").append(o).append("</ACTT_NAME_OLD>\n");
        }
        o = formatXML(activityTypeDTO.getDescription());
        if (o != null) {
            buffer.append("    <ACTT_DESC>").append(o).append("</ACTT_DESC>\n");
        }
        o = formatXML(activityTypeDTO.getOldDescription());
        if (o != null) {
            buffer.append("    <ACTT_DESC_OLD>").append(o).append("</ACTT_DESC_OLD>\n");
        }
        o = formatXML(activityTypeDTO.getUrl());
        if (o != null) {
            buffer.append("    <ACTT_URL>").append(o).append("</ACTT_URL>\n");
        }
        o = formatXML(activityTypeDTO.getOldUrl());
        if (o != null) {
            buffer.append("    <ACTT_URL_OLD>").append(o).append("</ACTT_URL_OLD>\n");
        }
        // The constant is a primitive int, so both constant elements are always written, even when
        // the value is 0.
        buffer.append("    <ACTT_CONST>").append(activityTypeDTO.getConstant()).append("</ACTT_CONST>\n");
        buffer.append("    <ACTT_CONST_OLD>").append(activityTypeDTO.getOldConstant()).append("</ACTT_CONST_OLD>\n");
        o = activityTypeDTO.getLCount();
        if (o != null) {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }
        o = activityTypeDTO.getOldLCount();
        if (o != null) {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }
        buffer.append("  </table>\n");

        return buffer.toString();
    }

    /** @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#createRowMapper() */
    protected RowMapper createRowMapper() throws SQLException, com.cytelin.v21.star.framework.persistence.PersistenceException {
        return new ResultMapper();
    }

    /** The mapper to convert rows into value objects. */
    protected static final class ResultMapper implements RowMapper {
        public Object mapRow(ResultSet resultSet, int rowNum) throws SQLException {
            try {
                return createDTO(resultSet);
            } catch (PersistenceException e) {
                // Spring's RowMapper lets mapRow throw only SQLException, so a
                // PersistenceException from createDTO is rethrown as an SQLException carrying its
                // message.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
        // Turns a SQL NULL id into a null key rather than a SimplePrimaryKey wrapping null, so
        // callers can test the key itself for null.
        return bd == null ? null : new SimplePrimaryKey(bd);
    }

    /** @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#createDTO(java.sql.ResultSet) */
    protected static com.cytelin.v21.star.framework.persistence.PersistenceEntity createDTO(final java.sql.ResultSet rs) throws java.sql.SQLException, com.cytelin.v21.star.framework.persistence.PersistenceException {
        // Columns are read by position 1 to 9, so this order must match the SELECT lists in both
        // fetch statements; for example, index 4 is ACTT_CODE in each.
        int index = 1;
        final com.cytelin.v21.star.persistence.activity.ActivityTypeDTO activityTypeDTO = ActivityTypeDTOHome.create();
        activityTypeDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each old field is seeded from the value just read, which gives getChangeXML a baseline
        // to report beside later edits.
        activityTypeDTO.setOldPrimaryKey(activityTypeDTO.getPrimaryKey());
        activityTypeDTO.setOrgTypeId(simplePrimaryKey(rs.getBigDecimal(index++)));
        activityTypeDTO.setOldOrgTypeId(activityTypeDTO.getOrgTypeId());
        activityTypeDTO.setCompanyOrguId(simplePrimaryKey(rs.getBigDecimal(index++)));
        activityTypeDTO.setOldCompanyOrguId(activityTypeDTO.getCompanyOrguId());
        activityTypeDTO.setCode(rs.getString(index++));
        activityTypeDTO.setOldCode(activityTypeDTO.getCode());
        activityTypeDTO.setName(rs.getString(index++));
        activityTypeDTO.setOldName(activityTypeDTO.getName());
        activityTypeDTO.setDescription(rs.getString(index++));
        activityTypeDTO.setOldDescription(activityTypeDTO.getDescription());
        activityTypeDTO.setUrl(rs.getString(index++));
        activityTypeDTO.setOldUrl(activityTypeDTO.getUrl());
        // getInt returns 0 for a NULL ACTT_CONST, so a missing constant reads the same as 0.
        activityTypeDTO.setConstant(rs.getInt(index++));
        activityTypeDTO.setOldConstant(activityTypeDTO.getConstant());
        // LCOUNT is the counter that is later bound in the WHERE clauses of the update and delete
        // statements.
        activityTypeDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        // Flags the DTO as loaded from, and already present in, the database before it is
        // returned.
        activityTypeDTO.setLoaded();
        activityTypeDTO.setPersisted();
        return activityTypeDTO;
    }

    /** @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#fetchByPrimaryKey(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PrimaryKey) */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException {
        // Relies on the inherited fetchByPrimaryKeyImpl; the SQL and its single bind value come
        // from the two methods below.
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }

    /** @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getFetchByPrimaryKeyStatement() */
    public String getFetchByPrimaryKeyStatement() {
        // This column order fixes the positions that createDTO reads, so adding a column means
        // extending both SELECT lists and createDTO together.
        String s = "SELECT  "
                + "ACTT_ID,"
                + "ORGT_TYPE_ID,"
                + "ORGU_ID_COMPANY,"
                + "ACTT_CODE,"
                + "ACTT_NAME,"
                + "ACTT_DESC,"
                + "ACTT_URL,"
                + "ACTT_CONST,"
                + "LCOUNT"
                + " FROM ACTIVITY_TYPE actt WHERE actt.ACTT_ID = ?";
        return s;
    }

    /** @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateFetchByPrimaryKeyStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PrimaryKey) */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = new Object[1];
        int i = 0;
        // A null key is bound as NULL, and because ACTT_ID = NULL is never true in SQL, no row
        // comes back. Any key type other than SimplePrimaryKey fails the cast.
        params[i++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();
        return params;
    }

    /** @see com.cytelin.v21.star.persistence.activity.IActivityTypeDAO#fetchByConstant(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PrimaryKey, int) */
    public ActivityTypeDTO fetchByConstant(ITransactionContext transactionContext, PrimaryKey companyOrguId, int constant) throws PersistenceException {
        // This check sits before the try block, so the IllegalArgumentException reaches the caller
        // unwrapped rather than as a PersistenceException.
        if (companyOrguId == null) throw new IllegalArgumentException("companyOrguId cannot be null");

        ActivityTypeDTO dto = null;
        try {
            Object[] params = populateFetchByConstantStatement(transactionContext, companyOrguId, constant);
            // The SQL types of the bind values come from the inherited getArgumentTypes, and each
            // row is mapped through a fresh ResultMapper.
            List list = jdbctemplate.query(getFetchByConstantStatement(), params, getArgumentTypes(params), createRowMapper());
            // No match yields null. With several rows for the same company and constant only the
            // first is used, and with no ORDER BY the database decides which row that is.
            if (list.size() > 0) {
                dto = (ActivityTypeDTO) list.iterator().next();
            }
        } catch (PersistenceException pe) {
            // Rethrown as it is, so framework errors are not wrapped a second time.
            throw pe;
        } catch (Exception sqle) {
            // Anything else is logged and wrapped in a PersistenceException, including SQL errors
            // and a ClassCastException from a company key that is not a SimplePrimaryKey.
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        return dto;
    }

    /** SQL to fetch an activity type by company and constant. */
    public String getFetchByConstantStatement() {
        // Uses the same column list as the primary-key fetch, so createDTO can map either result.
        // The two placeholders take the company id, then the constant.
        String s = "SELECT  "
                + "ACTT_ID,"
                + "ORGT_TYPE_ID,"
                + "ORGU_ID_COMPANY,"
                + "ACTT_CODE,"
                + "ACTT_NAME,"
                + "ACTT_DESC,"
                + "ACTT_URL,"
                + "ACTT_CONST,"
                + "LCOUNT"
                + " FROM ACTIVITY_TYPE actt WHERE actt.ORGU_ID_COMPANY = ? AND actt.ACTT_CONST= ?";
        return s;
    }

    /** Builds the parameters for {@link #getFetchByConstantStatement()}. */
    public Object[] populateFetchByConstantStatement(ITransactionContext transactionContext, PrimaryKey companyOrguId, int constant) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = new Object[2];
        int i = 0;
        // Parameter order must follow the WHERE clause: the company id first, then the constant
        // boxed as an Integer.
        params[i++] = companyOrguId == null ? null : ((SimplePrimaryKey) companyOrguId).getId();
        params[i++] = new Integer(constant);
        return params;
    }

    /** @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#create(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity) */
    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        // Statement number 1 selects the single INSERT below and the ACTIVITY_TYPE_SEQ key source.
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }

    /** @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getCreateStatement(int) */
    public String getCreateStatement(int statementNumber) {
        switch (statementNumber) {
        case 1: {
            // Nine columns and nine placeholders, which populateCreateStatement fills in this same
            // order.
            String s = "INSERT INTO ACTIVITY_TYPE("
                    + " ACTT_ID,"
                    + "ORGT_TYPE_ID,"
                    + "ORGU_ID_COMPANY,"
                    + "ACTT_CODE,"
                    + "ACTT_NAME,"
                    + "ACTT_DESC,"
                    + "ACTT_URL,"
                    + "ACTT_CONST,"
                    + "LCOUNT"
                    + ")"
                    + "VALUES("
                    + "?,"
                    + "?," + "?," + "?," + "?," + "?," + "?," + "?," + "?" + ")";
            return s;
        }

        default:
            // Only statement 1 exists; any other number raises an Error, which catch blocks for
            // Exception or PersistenceException do not intercept.
            throw new Error("Invalid statement number");
        }
    }

    /** @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateDTOWithPrimaryKey(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity, int) */
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity dto, int statementNumber) throws PersistenceException {
        switch (statementNumber) {
        // For statement 1 the new key comes from getPrimaryKey, that is, the next
        // ACTIVITY_TYPE_SEQ value. It is stored on the DTO so populateCreateStatement can bind it
        // as ACTT_ID.
        case 1:
            ((ActivityTypeDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
            return;

        default:
            throw new PersistenceException("Invalid statement number");
        }
    }

    /** @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getPrimaryKey(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity, int) */
    protected PrimaryKey getPrimaryKey(final ITransactionContext transactionContext, final com.cytelin.v21.star.framework.persistence.PersistenceEntity dto, final int statementNumber) throws PersistenceException {
        switch (statementNumber) {
        case 1:
            // Draws the next id from the ACTIVITY_TYPE_SEQ sequence through the inherited
            // getNextDatabaseId.
            return getNextDatabaseId(transactionContext, "ACTIVITY_TYPE_SEQ");
        default:
            throw new PersistenceException("Invalid statement number");
        }
    }

    /** @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateCreateStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity, int) */
    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {
        Object[] params = null;
        switch (statementNumber) {
        case 1:
            params = new Object[9];
            ActivityTypeDTO activityTypeDTO = (ActivityTypeDTO) dto;
            int i = 0;
            // The counter is reset to Constants.ZERO before binding, so any LCount already on the
            // DTO is ignored and a new row always starts from that value.
            activityTypeDTO.setLCount(Constants.ZERO);
            // ACTT_ID is read from the DTO here, so the key must already be assigned; without one
            // it is bound as NULL.
            params[i++] = activityTypeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) activityTypeDTO.getPrimaryKey()).getId();
            params[i++] = activityTypeDTO.getOrgTypeId() == null ? null : ((SimplePrimaryKey) activityTypeDTO.getOrgTypeId()).getId();
            params[i++] = activityTypeDTO.getCompanyOrguId() == null ? null : ((SimplePrimaryKey) activityTypeDTO.getCompanyOrguId()).getId();
            params[i++] = activityTypeDTO.getCode();
            params[i++] = activityTypeDTO.getName();
            params[i++] = activityTypeDTO.getDescription();
            params[i++] = activityTypeDTO.getUrl();
            params[i++] = new Integer(activityTypeDTO.getConstant());
            params[i++] = activityTypeDTO.getLCount();
            // The DTO is flagged as persisted as soon as the bind values are built.
            dto.setPersisted();
            return params;
        default:
            throw new PersistenceException("Invalid statement number");
        }
    }

    /** @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#update(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity) */
    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        // Routes to the inherited update helper with statement 1; getUpdateStatement holds the
        // version check.
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }

    /** @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getUpdateStatement(int) */
    public String getUpdateStatement(int statementNumber) {
        switch (statementNumber) {
        case 1: {
            // The row is updated only while its LCOUNT still equals the value the DTO holds, and
            // the database increments it in the same statement. Example: a DTO read with LCOUNT 3
            // binds WHERE LCOUNT=3, and the row becomes 4.
            String s = "UPDATE ACTIVITY_TYPE SET "
                    + "ACTT_ID=?,"
                    + "ORGT_TYPE_ID=?,"
                    + "ORGU_ID_COMPANY=?,"
                    + "ACTT_CODE=?,"
                    + "ACTT_NAME=?,"
                    + "ACTT_DESC=?,"
                    + "ACTT_URL=?,"
                    + "ACTT_CONST=?,"
                    + "LCOUNT=LCOUNT + 1 WHERE ACTT_ID=? AND LCOUNT=?";

            return s;
        }

        default:
            throw new Error("Invalid statement number");
        }
    }

    /** @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateUpdateStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *      com.cytelin.v21.star.framework.persistence.PersistenceEntity, int) */
    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = null;
        switch (statementNumber) {
        case 1:
            // Ten bind values: the eight SET values, then ACTT_ID and LCOUNT for the WHERE clause.
            params = new Object[10];
            ActivityTypeDTO activityTypeDTO = (ActivityTypeDTO) dto;
            int i = 0;
            params[i++] = activityTypeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) activityTypeDTO.getPrimaryKey()).getId();
            params[i++] = activityTypeDTO.getOrgTypeId() == null ? null : ((SimplePrimaryKey) activityTypeDTO.getOrgTypeId()).getId();
            params[i++] = activityTypeDTO.getCompanyOrguId() == null ? null : ((SimplePrimaryKey) activityTypeDTO.getCompanyOrguId()).getId();
            params[i++] = activityTypeDTO.getCode();
            params[i++] = activityTypeDTO.getName();
            params[i++] = activityTypeDTO.getDescription();
            params[i++] = activityTypeDTO.getUrl();
            params[i++] = new Integer(activityTypeDTO.getConstant());
            // The WHERE key is the current primary key, the same value that was just bound in the
            // SET list.
            params[i++] = activityTypeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) activityTypeDTO.getPrimaryKey()).getId();
            // The counter is bound before the DTO's copy is bumped, so the statement checks the
            // value the DTO was loaded or last saved with.
            params[i++] = activityTypeDTO.getLCount();
            // Keeps the DTO's counter equal to the row's new LCOUNT (for example, 3 becomes 4) so
            // that a later update through the same DTO matches. A null LCount throws
            // NullPointerException here.
            dto.setLCount(dto.getLCount().add(Constants.ONE));
            dto.setPersisted();
            return params;
        default:
            throw new SQLException("Invalid statement number");
        }
    }

    /** @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#delete(com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *      com.cytelin.v21.star.framework.persistence.PersistenceEntity) */
    public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        // Delegates with statement 1; the DELETE matches only when both the key and LCOUNT agree.
        deleteImpl(transactionContext, dto, 1);
    }

    /** @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getDeleteStatement(int) */
    public String getDeleteStatement(int statementNumber) {
        switch (statementNumber) {
        case 1: {
            // A stale LCOUNT, one that an update has raised since this DTO was read, makes the
            // WHERE clause match no row.
            String s = "DELETE FROM ACTIVITY_TYPE WHERE ACTT_ID=? AND LCOUNT=?";
            return s;
        }
        default:
            throw new Error("Invalid statement number");
        }
    }

    /** @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateDeleteStatement(com.cytelin.v21.star.framework.persistence.util.ITransactionContext,
     *      com.cytelin.v21.star.framework.persistence.PersistenceEntity, int) */
    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = null;
        switch (statementNumber) {
        case 1:
            params = new Object[2];
            ActivityTypeDTO activityTypeDTO = (ActivityTypeDTO) dto;
            int i = 0;
            params[i++] = activityTypeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) activityTypeDTO.getPrimaryKey()).getId();
            // The counter is bound unchanged, because a deleted row needs no new value.
            params[i++] = activityTypeDTO.getLCount();
            return params;
        default:
            throw new SQLException("Invalid statement number");
        }
    }
}
