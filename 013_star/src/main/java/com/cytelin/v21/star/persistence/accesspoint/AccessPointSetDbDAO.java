/*
 * Maps AccessPointSetDTO objects to the ACCESS_POINT_SET table through Spring's JdbcTemplate and
 * the inherited BaseDbDAO workflow. Each operation pairs a get...Statement method that returns SQL
 * with a populate...Statement method that returns parameters in the same placeholder order.
 * Create, update and delete pass statement number 1 to inherited createImpl, updateImpl and
 * deleteImpl, while the fetch-by-name and search methods run their queries here. All three SELECTs
 * return the same six columns in the order createDTO reads them. LCOUNT serves as a row version:
 * create stores Constants.ZERO, and update and delete only match a row whose count equals the
 * DTO's.
 */
package com.cytelin.v21.star.persistence.accesspoint;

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
 * DAO for the ACCESS_POINT_SET table.
 */
public class AccessPointSetDbDAO extends BaseDbDAO implements IAccessPointSetDAO
{
    /** Returns the required schema */
    public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }

    /**
     * Get the AccessPointSet as XML
     *
     * @param dto a AccessPointSetDTO
     * @return the AccessPointSet as XML
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {
        AccessPointSetDTO accessPointSetDTO = (AccessPointSetDTO) dto;
        StringBuffer buffer = new StringBuffer();

        // The action attribute comes from the DTO's inherited getAction, so one fragment describes
        // both the values and the kind of change.
        buffer.append("  <table name='ACCESS_POINT_SET' action='").append(dto.getAction()).append("'>\n");
        Object o = null;

        // Each column gets a current element and an _OLD element; a null value omits its element
        // entirely rather than writing an empty one.
        o = accessPointSetDTO.getPrimaryKey();
        if (o != null)
        {
            buffer.append("    <ACPS_ID>").append(o).append("</ACPS_ID>\n");
        }

        o = accessPointSetDTO.getOldPrimaryKey();
        if (o != null)
        {
            buffer.append("    <ACPS_ID_OLD>").append(o).append("</ACPS_ID_OLD>\n");
        }

        // Only the two text columns pass through formatXML before being placed inside element
        // content.
        o = formatXML(accessPointSetDTO.getName());
        if (o != null)
        {
            buffer.append("    <ACPS_NAME>").append(o).append("</ACPS_NAME>\n");
        }

        o = formatXML(accessPointSetDTO.getOldName());
        if (o != null)
        {
            buffer.append("    <ACPS_NAME_OLD>").append(o).append("</ACPS_NAME_OLD>\n");
        }

        o = formatXML(accessPointSetDTO.getDescription());
        if (o != null)
        {
            buffer.append("    <ACPS_DESC>").append(o).append("</ACPS_DESC>\n");
        }

        o = formatXML(accessPointSetDTO.getOldDescription());
        if (o != null)
        {
            buffer.append("    <ACPS_DESC_OLD>").append(o).append("</ACPS_DESC_OLD>\n");
        }

        // Dates are written through PersistenceDates.javaSqlTimestampString instead of
        // Date.toString; a null result omits the element.
        o = PersistenceDates.javaSqlTimestampString(accessPointSetDTO.getCreated());
        if (o != null)
        {
            buffer.append("    <ACPS_CREATED>").append(o).append("</ACPS_CREATED>\n");
        }

        o = PersistenceDates.javaSqlTimestampString(accessPointSetDTO.getOldCreated());
        if (o != null)
        {
            buffer.append("    <ACPS_CREATED_OLD>").append(o).append("</ACPS_CREATED_OLD>\n");
        }

        o = PersistenceDates.javaSqlTimestampString(accessPointSetDTO.getModified());
        if (o != null)
        {
            buffer.append("    <ACPS_MODIFIED>").append(o).append("</ACPS_MODIFIED>\n");
        }

        o = PersistenceDates.javaSqlTimestampString(accessPointSetDTO.getOldModified());
        if (o != null)
        {
            buffer.append("    <ACPS_MODIFIED_OLD>").append(o).append("</ACPS_MODIFIED_OLD>\n");
        }

        o = accessPointSetDTO.getLCount();
        if (o != null)
        {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }

        o = accessPointSetDTO.getOldLCount();
        if (o != null)
        {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }

        buffer.append("  </table>\n");

        return buffer.toString();
    }

    /**
     * Create a RowMapper.
     *
     * @return the RowMapper
     * @throws SQLException problem
     * @throws PersistenceException problem    */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }

    /**
     * The result mapper.
     */
    protected final static class ResultMapper implements RowMapper
    {
        /**
         * Construct an object for the current row.
         *
         * @param resultSet the result to get values from
         * @param i row number
         * @return the object for the row
         * @throws SQLException problem
         */
        public Object mapRow(ResultSet resultSet, int i) throws SQLException
        {
            try
            {
                // Delegates to createDTO, which reads columns by position and so relies on the
                // SELECT lists keeping the order ID, name, description, created, modified, lcount.
                return createDTO(resultSet);
            }
            catch (PersistenceException e)
            {
                // Spring does not declare PersistenceException, but requires a SQLException
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
    {
        // A NULL ID column gives a null key rather than a SimplePrimaryKey wrapping null.
        if (bd == null)
        {
            return null;
        }
        return new SimplePrimaryKey(bd);
    }

    /**
     * Create a DTO from the ResultSet.
     *
     * @param rs the result to get values from
     * @return the DTO
     * @throws SQLException problem
     * @throws PersistenceException problem
     */
    protected static PersistenceEntity createDTO(ResultSet rs)
            throws SQLException, PersistenceException
    {
        int index = 1;
        AccessPointSetDTO accessPointSetDTO = AccessPointSetDTOHome.create();
        // The index increments once per column, so the reads follow the SELECT order exactly;
        // inserting a column in the SQL means inserting a read at the same position here.
        accessPointSetDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each old_ value is copied from the current one just set, so a freshly loaded DTO starts
        // with current and old values equal.
        accessPointSetDTO.setOldPrimaryKey(accessPointSetDTO.getPrimaryKey());
        accessPointSetDTO.setName(rs.getString(index++));
        accessPointSetDTO.setOldName(accessPointSetDTO.getName());
        accessPointSetDTO.setDescription(rs.getString(index++));
        accessPointSetDTO.setOldDescription(accessPointSetDTO.getDescription());
        // Created and modified are read as strings and parsed by PersistenceDates.date, not read
        // with getTimestamp.
        accessPointSetDTO.setCreated(PersistenceDates.date(rs.getString(index++)));
        accessPointSetDTO.setOldCreated(accessPointSetDTO.getCreated());
        accessPointSetDTO.setModified(PersistenceDates.date(rs.getString(index++)));
        accessPointSetDTO.setOldModified(accessPointSetDTO.getModified());
        // LCOUNT goes through the inherited minimiseScale before it is stored; unlike the other
        // columns it is given no old_ copy here.
        accessPointSetDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        // The loaded and persisted marks are applied only after every setter has run.
        accessPointSetDTO.setLoaded();
        accessPointSetDTO.setPersisted();
        return accessPointSetDTO;
    }

    /**
     * Fetch by name.
     *
     * @param transactionContext (ignored)
     * @param name name to fetch
     * @return DTO or null
     * @throws PersistenceException problem
     */
    public AccessPointSetDTO fetchByName(ITransactionContext transactionContext, String name) throws PersistenceException
    {
        // A null name is rejected before any query, because the SQL compares with = and would not
        // match NULL names.
        if (name == null)
        {
            throw new IllegalArgumentException("name cannot be null");
        }

        AccessPointSetDTO dto = null;
        try
        {
            Object[] params = populateFetchByNameStatement(transactionContext, name);
            List list = jdbctemplate.query(
                    getFetchByNameStatement(),
                    params,
                    getArgumentTypes(params),
                    createRowMapper());
            // Only the first row is returned and null means no match; the query has no ORDER BY,
            // so if several rows share a name, which one comes back is not fixed.
            if (list.size() > 0)
            {
                dto = (AccessPointSetDTO) list.iterator().next();
            }
        }
        catch (PersistenceException pe)
        {
            // PersistenceException is rethrown as is so that the general catch below does not wrap
            // it a second time.
            throw pe;
        }
        catch (Exception sqle)
        {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        return dto;
    }

    public String getFetchByNameStatement()
    {
        String s =
            "SELECT acps.ACPS_ID,acps.ACPS_NAME,acps.ACPS_DESC,acps.ACPS_CREATED,acps.ACPS_MODIFIED,acps.LCOUNT "
            + "FROM ACCESS_POINT_SET acps "
            + "WHERE acps.ACPS_NAME=?";
        return s;
    }

    public Object[] populateFetchByNameStatement(ITransactionContext transactionContext, String name)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int i = 0;
        params[i++] = name;
        return params;
    }

    /**
     * Fetch by primary key.
     *
     * @param transactionContext (ignored)
     * @param primaryKey primary key to fetch
     * @return DTO or null
     * @throws PersistenceException problem
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey)
            throws PersistenceException
    {
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }

    public String getFetchByPrimaryKeyStatement()
    {
        String s =
            "SELECT acps.ACPS_ID,acps.ACPS_NAME,acps.ACPS_DESC,acps.ACPS_CREATED,acps.ACPS_MODIFIED,acps.LCOUNT "
            + "FROM ACCESS_POINT_SET acps "
            + "WHERE acps.ACPS_ID=?";
        return s;
    }

    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int i = 0;
        // The key must be a SimplePrimaryKey; a null key binds SQL NULL, which the = comparison
        // never matches.
        params[i++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();
        return params;
    }

    /**
     * Search for matching ACCESS_POINT_SET records using LIKE searching.
     *
     * @param transactionContext (ignored)
     * @param name               name
     * @param nameSearch         One of:
     *                           0- exact, 1- start, 2- end, 3- whole
     * @param description        description
     * @param descriptionSearch  One of:
     *                           0- exact, 1- start, 2- end, 3- whole
     * @param start              start record id of this search.
     * @param blockSize          size of the requested block of data, zero if no data is required
     * @return RecordBlock of AccessPointSetDTO (sorted by name)
     * @throws PersistenceException problem
     */
    public RecordBlock searchByNameAndDescription(ITransactionContext transactionContext, String name, int nameSearch, String description, int descriptionSearch, int start, int blockSize) throws PersistenceException
    {
        // Record numbering starts at 1; start is also used below to work out the last record
        // number of the block.
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (name == null)
        {
            throw new IllegalArgumentException("name cannot be null");
        }
        if (description == null)
        {
            throw new IllegalArgumentException("description cannot be null");
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // A block size of 0 skips the query and returns RecordBlock.EMPTY_BLOCK, for callers that
        // do not need the rows.
        if (blockSize != 0)
        {
            try
            {
                Object[] params = populateSearchByNameAndDescriptionStatement(
                        transactionContext,
                        name,
                        nameSearch,
                        description,
                        descriptionSearch);
                list = jdbctemplate.query(
                        getSearchByNameAndDescriptionStatement(),
                        params,
                        getArgumentTypes(params),
                        createRowMapper());
                // The SQL has no row limit, so every matching row is loaded and start and
                // blockSize only label the block; for example start 5 with 20 rows gives a last
                // record number of 24.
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
    
    public String getSearchByNameAndDescriptionStatement()
    {
        String s =
            "SELECT acps.ACPS_ID,acps.ACPS_NAME,acps.ACPS_DESC,acps.ACPS_CREATED,acps.ACPS_MODIFIED,acps.LCOUNT "
            + "FROM ACCESS_POINT_SET acps "
            + "WHERE UPPER(acps.ACPS_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(acps.ACPS_DESC) LIKE UPPER(CAST(? AS VARCHAR(255))) "
            + "ORDER BY acps.ACPS_NAME ASC";
        return s;
    }
    
    public Object[] populateSearchByNameAndDescriptionStatement(
            ITransactionContext transactionContext,
            String name,
            int nameSearch,
            String description,
            int descriptionSearch) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        Object[] params = new Object[2];
        int i = 0;
        // Search types add % wildcards: 0 leaves the text as is, 1 appends (ab becomes ab%), 2
        // prepends (%ab), 3 wraps (%ab%). Any other value throws UnknownSearchTypeException before
        // the query runs.
        switch (nameSearch)
        {
            case 0:
                break;
            case 1:
                name = name + "%";
                break;
            case 2:
                name = "%" + name;
                break;
            case 3:
                name = "%" + name + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: nameSearch=" + nameSearch);
        }
        // Any % or _ already in the text is passed to LIKE unchanged and acts as a wildcard even
        // for type 0.
        params[i++] = name;
        switch (descriptionSearch)
        {
            case 0:
                break;
            case 1:
                description = description + "%";
                break;
            case 2:
                description = "%" + description;
                break;
            case 3:
                description = "%" + description + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: descriptionSearch=" + descriptionSearch);
        }
        params[i++] = description;
        return params;
    }

    /**
     * Create the ACCESS_POINT_SET
     *
     * @param transactionContext (ignored)
     * @param dto a AccessPointSetDTO
     * @return the created DTO
     * @throws PersistenceException problem
     */
    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto)
            throws PersistenceException
    {
        // Statement number 1 is the only one the statement and populate methods below accept; any
        // other number ends in an Error or an exception.
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }

    public String getCreateStatement(int statementNumber)
    {
        switch (statementNumber)
        {
            case 1:
                String s =
                    "INSERT INTO ACCESS_POINT_SET ( "
                    + "ACPS_ID,ACPS_NAME,ACPS_DESC,ACPS_CREATED,ACPS_MODIFIED,LCOUNT)"
                    + "VALUES(?,?,?,?,?,?)";
                return s;
            default:
                throw new Error("Invalid statement number");
        }
    }

    /**
     * Populate the DTO primary key
     * @param dto
     * @param statementNumber
     * @throws PersistenceException problem
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
    {
        switch (statementNumber)
        {
            // Fills the DTO's key from getPrimaryKey, so the new ID comes from the database
            // sequence rather than from the caller.
            case 1:
                ((AccessPointSetDTO) dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
                return;
        }
        throw new PersistenceException("Invalid statement number");
    }

    /**
     * Return the primary key
     * @param dto
     * @param statementNumber
     * @return the primary key
     * @throws PersistenceException problem
     */
    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
    {
        switch (statementNumber)
        {
            case 1:
                // The ID is taken from the ACCESS_POINT_SET_SEQ sequence through the inherited
                // getNextDatabaseId.
                return getNextDatabaseId(transactionContext, "ACCESS_POINT_SET_SEQ");
        }
        throw new PersistenceException("Invalid statement number");
    }

    /**
     * Populate the create statement for the ACCESS_POINT_SET
     *
     * @param dto a AccessPointSetDTO
     * @param statementNumber the statement number
     * @return the statement parameters
     * @throws SQLException problem
     * @throws PersistenceException problem
     * @throws UnsupportedMethodException
     */
    public Object[] populateCreateStatement(ITransactionContext tc, PersistenceEntity dto, int statementNumber)
            throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
    {
        Object[] params = null;
        switch (statementNumber)
        {
            case 1:
                params = new Object[6];
                AccessPointSetDTO accessPointSetDTO = (AccessPointSetDTO) dto;
                int i = 0;
                // The counter is reset on the DTO itself before it is bound, so after create the
                // DTO and the inserted row hold the same LCOUNT.
                accessPointSetDTO.setLCount(Constants.ZERO);
                // Parameters follow the INSERT column order: ID, name, description, created,
                // modified, LCOUNT.
                params[i++] = accessPointSetDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) accessPointSetDTO.getPrimaryKey()).getId();
                params[i++] = accessPointSetDTO.getName();
                params[i++] = accessPointSetDTO.getDescription();
                params[i++] = PersistenceDates.databaseDate(accessPointSetDTO.getCreated());
                params[i++] = PersistenceDates.databaseDate(accessPointSetDTO.getModified());
                params[i++] = accessPointSetDTO.getLCount();
                // The DTO is marked persisted while its parameters are built, not after any
                // execution shown here.
                dto.setPersisted();
                return params;
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Update the ACCESS_POINT_SET
     *
     * @param transactionContext (ignored)
     * @param dto a AccessPointSetDTO
     * @return the updated DTO
     * @throws PersistenceException problem
     */
    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto)
            throws PersistenceException
    {
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }

    public String getUpdateStatement(int statementNumber)
    {
        switch (statementNumber)
        {
            case 1:
                String s =
                    "UPDATE ACCESS_POINT_SET "
                    + "SET "
                    + "ACPS_ID=?,"
                    + "ACPS_NAME=?,"
                    + "ACPS_DESC=?,"
                    + "ACPS_CREATED=?,"
                    + "ACPS_MODIFIED=?,"
                    + "LCOUNT=LCOUNT+1 "
                    + "WHERE "
                    + "ACPS_ID=? "
                    + "AND "
                    + "LCOUNT=?";
                return s;
            default:
                throw new Error("Invalid statement number");
        }
    }

    public Object[] populateUpdateStatement(ITransactionContext tc, PersistenceEntity dto, int statementNumber)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;
        switch (statementNumber)
        {
            case 1:
                params = new Object[7];
                AccessPointSetDTO accessPointSetDTO = (AccessPointSetDTO) dto;
                int i = 0;
                // Seven parameters in placeholder order: five SET values, then the key and the
                // expected LCOUNT for the WHERE clause.
                params[i++] = accessPointSetDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) accessPointSetDTO.getPrimaryKey()).getId();
                params[i++] = accessPointSetDTO.getName();
                params[i++] = accessPointSetDTO.getDescription();
                params[i++] = PersistenceDates.databaseDate(accessPointSetDTO.getCreated());
                params[i++] = PersistenceDates.databaseDate(accessPointSetDTO.getModified());
                params[i++] = accessPointSetDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) accessPointSetDTO.getPrimaryKey()).getId();
                // The expected count is bound before the DTO's count is raised.
                params[i++] = accessPointSetDTO.getLCount();
                // Matches the DTO to the row's new LCOUNT; for example with count 4 the WHERE uses
                // 4, the row becomes 5 and the DTO becomes 5, so a following update or delete can
                // match again.
                dto.setLCount(dto.getLCount().add(Constants.ONE));
                dto.setPersisted();
                return params;
            default:
                throw new SQLException("Invalid statement number");
        }
    }

    /**
     * Delete the ACCESS_POINT_SET
     *
     * @param transactionContext (ignored)
     * @param dto a AccessPointSetDTO
     * @throws PersistenceException problem
     */
    public void delete(ITransactionContext transactionContext, PersistenceEntity dto)
            throws PersistenceException
    {
        deleteImpl(transactionContext, dto, 1); 
    }

    public String getDeleteStatement(int statementNumber)
    {
        switch (statementNumber)
        {
            case 1:
                String s =
                    "DELETE "
                    + "FROM ACCESS_POINT_SET "
                    + "WHERE ACPS_ID=? "
                    + "AND LCOUNT=?";
                return s;
            default:
                throw new Error("Invalid statement number");
        }
    }

    public Object[] populateDeleteStatement(ITransactionContext tc, PersistenceEntity dto, int statementNumber)
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;
        switch (statementNumber)
        {
            case 1:
                params = new Object[2];
                AccessPointSetDTO accessPointSetDTO = (AccessPointSetDTO) dto;
                int i = 0;
                params[i++] = accessPointSetDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey) accessPointSetDTO.getPrimaryKey()).getId();
                // Binds the DTO's current count, which after an update through this DAO already
                // equals the row's incremented value.
                params[i++] = accessPointSetDTO.getLCount();
                return params; 
            default:
                throw new SQLException("Invalid statement number");
        }
    }
}
