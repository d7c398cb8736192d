/*
 * Maps rows of the ORG_STRUCT_TYPE table to OrgStructTypeDTOs and back. It supplies SQL strings
 * and matching argument arrays to the inherited fetchByPrimaryKeyImpl, updateImpl, createImpl and
 * deleteImpl, always with statement number 1, the only number its statement and populate methods
 * accept. fetchByName and searchByName run their own queries through jdbctemplate. Each of the
 * three SELECTs returns the same nine columns in the same order, which createDTO reads by position
 * through ResultMapper. LCOUNT works as a version counter: create sets it to zero, update
 * increments it, and both update and delete match on the key and the expected LCOUNT.
 */
package com.cytelin.v21.star.persistence.organisation;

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

public class OrgStructTypeDbDAO extends BaseDbDAO implements com.cytelin.v21.star.persistence.organisation.IOrgStructTypeDAO
{
    public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }
    
    /**
     * Return XML snapshot for change report
     * @param persistenceEntity
     *            DTO
     * 
     * @return XML fragment as a String
     * @throws UnsupportedMethodException
     */
    public String getChangeXML(PersistenceEntity persistenceEntity)
            throws UnsupportedMethodException
    {
        // The cast fails with ClassCastException unless the entity is an OrgStructTypeDTO.
        OrgStructTypeDTO dto = (OrgStructTypeDTO) persistenceEntity;

        StringBuffer xml = new StringBuffer();
        xml.append("  <table name='ORG_STRUCT_TYPE' action='").append(
                persistenceEntity.getAction()).append("'>\n");
        Object columnValue = null;
        
        // Nullable values produce no element at all rather than an empty one, so a consumer must
        // treat a missing element as null.
        columnValue = dto.getPrimaryKey();
        if (columnValue != null) 
        {
            xml.append("    <ORST_ID>").append(columnValue).append("</ORST_ID>\n"); 
        }

        columnValue = dto.getOldPrimaryKey();
        if (columnValue != null) 
        {
            xml.append("    <ORST_ID_OLD>").
            	append(columnValue).
            	append("</ORST_ID_OLD>\n"); 
        }

        // Only the string columns go through formatXML; keys, dates and counts are appended
        // through their string form.
        columnValue = formatXML(dto.getName());
        if (columnValue != null) 
        {
            xml.append("    <ORST_NAME>").append(columnValue).append("</ORST_NAME>\n"); 
        }

        columnValue = formatXML(dto.getOldName());
        if (columnValue != null) 
        {
            xml.append("    <ORST_NAME_OLD>").
            	append(columnValue).
            	append("</ORST_NAME_OLD>\n"); 
        }

        columnValue = formatXML(dto.getDescription());
        if (columnValue != null) 
        {
            xml.append("    <ORST_DESC>").append(columnValue).append("</ORST_DESC>\n"); 
        }

        columnValue = formatXML(dto.getOldDescription());
        if (columnValue != null) 
        {
            xml.append("    <ORST_DESC_OLD>").
            	append(columnValue).
            	append("</ORST_DESC_OLD>\n"); 
        }

        // Booleans are always written, as 1 or 0, the same encoding createDTO reads back from
        // ORST_LIVE.
        xml.append("    <ORST_LIVE>").append(dto.getLive() ? "1" : "0").append("</ORST_LIVE>\n");

        xml.append("    <ORST_LIVE_OLD>").
        	append(dto.getOldLive() ? "1" : "0").
        	append("</ORST_LIVE_OLD>\n");

        // Dates are converted to timestamp strings, and the element is skipped when the helper
        // returns null.
        columnValue = PersistenceDates.javaSqlTimestampString(dto.getFromDate());
        if (columnValue != null) 
        {
            xml.append("    <ORST_FROM_DATE>").
            	append(columnValue).
            	append("</ORST_FROM_DATE>\n"); 
        }

        columnValue = PersistenceDates.javaSqlTimestampString(dto.getOldFromDate());
        if (columnValue != null) 
        {
            xml.append("    <ORST_FROM_DATE_OLD>").
            	append(columnValue).
            	append("</ORST_FROM_DATE_OLD>\n"); 
        }

        columnValue = PersistenceDates.javaSqlTimestampString(dto.getToDate());
        if (columnValue != null) 
        {
            xml.append("    <ORST_TO_DATE>").append(columnValue).append("</ORST_TO_DATE>\n"); 
        }

        columnValue = PersistenceDates.javaSqlTimestampString(dto.getOldToDate());
        if (columnValue != null) 
        {
            xml.append("    <ORST_TO_DATE_OLD>").
            	append(columnValue).
            	append("</ORST_TO_DATE_OLD>\n"); 
        }

        // The constant is an int, so it is always emitted, and a stored NULL shows as 0.
        xml.append("    <ORST_CONSTANT>").
            append(dto.getConstant()).
            append("</ORST_CONSTANT>\n");

        xml.append("    <ORST_CONSTANT_OLD>").
        	append(dto.getOldConstant()).
        	append("</ORST_CONSTANT_OLD>\n");

        // The org unit held on the DTO is not part of this report; only table columns and LCOUNT
        // are written.
        columnValue = dto.getLCount();
        if (columnValue != null) 
        {
            xml.append("    <LCOUNT>").append(columnValue).append("</LCOUNT>\n"); 
        }

        columnValue = dto.getOldLCount();
        if (columnValue != null) 
        {
            xml.append("    <LCOUNT_OLD>").append(columnValue).append("</LCOUNT_OLD>\n"); 
        }

        xml.append("  </table>\n");
        return xml.toString();
    }    

    
    /**
     * Each call returns a new ResultMapper, which holds no state.
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }

    /**
     * Utility implementation of the Spring RowMapper for mapping from
     * ResultSets to OrgStructTypeDTOs
     */
    protected final static class ResultMapper implements RowMapper
    {
        /* (non-Javadoc)
         * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet, int)
         */
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException
        {
            // mapRow may only throw SQLException, so a PersistenceException is rethrown as one
            // that keeps its message but not the original exception as cause.
            try
            {
                return createDTO(rs);
            }
            catch (PersistenceException e)
            {
                throw new SQLException(
                        "Problem populating result: " + e.getMessage());
            }
        }
    }
    
    /**
     * Convenience method for creating SimplePrimaryKeys from BigDecimals
     * or return null for null input
     * 
     * @param bd BigDecimal - may be null
     * @return SimplePrimaryKey or null
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
    {
        // Nullable id columns, including the org unit subquery, become a null key rather than a
        // key that wraps null.
        if (bd == null)
        {
            return null;
        }
        return new SimplePrimaryKey(bd);
    }

    /**
     * Utility method to create a DTO and populate it from a database ResultSet
     * 
     * @param rs
     * @return the populated DTO
     * @throws SQLException
     * @throws PersistenceException
     */
     protected static PersistenceEntity createDTO(ResultSet rs)
        throws SQLException, PersistenceException
    {
        // Column positions must follow the SELECT lists exactly: id, name, description, live, from
        // date, to date, constant, org unit subquery, LCOUNT. A column added to the queries needs
        // a matching read here at the same position.
        int i = 1; // ResultSet index starts at 1
        OrgStructTypeDTO dto = OrgStructTypeDTOHome.create();
        dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(i++)));
        // Each Old value is copied from the value just read, so getChangeXML can show the stored
        // values next to any later edits.
        dto.setOldPrimaryKey(dto.getPrimaryKey());
        dto.setName(rs.getString(i++));
        dto.setOldName(dto.getName());
        dto.setDescription(rs.getString(i++));
        dto.setOldDescription(dto.getDescription());
        // Only 1 counts as live; getInt returns 0 for NULL, so a NULL reads as not live.
        dto.setLive(rs.getInt(i++) == 1);
        dto.setOldLive(dto.getLive());
        // Dates are read as strings and parsed by PersistenceDates.date, not read as JDBC
        // timestamps.
        dto.setFromDate(PersistenceDates.date(rs.getString(i++)));
        dto.setOldFromDate(dto.getFromDate());
        dto.setToDate(PersistenceDates.date(rs.getString(i++)));
        dto.setOldToDate(dto.getToDate());
        // A NULL constant reads as 0 because getInt returns 0 for NULL.
        dto.setConstant(rs.getInt(i++));
        dto.setOldConstant(dto.getConstant());
        // The org unit comes from the subquery, not from a column of ORG_STRUCT_TYPE, so it is
        // read here but never written by update or create.
        dto.setOrgUnit(simplePrimaryKey(rs.getBigDecimal(i++)));
        dto.setOldOrgUnit(dto.getOrgUnit());
        // LCOUNT gets no Old copy here, unlike the other columns.
        dto.setLCount(minimiseScale(rs.getBigDecimal(i++)));
        dto.setLoaded();
        dto.setPersisted();
        
        return dto;
    }

     /* (non-Javadoc)
      * @see com.cytelin.v21.star.persistence.organisation.IOrgStructTypeDAO#
      * fetchByPrimaryKey(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, 
      * com.cytelin.v21.star.framework.persistence.PrimaryKey)
      */
    public PersistenceEntity fetchByPrimaryKey(
    		ITransactionContext transactionContext, 
    		PrimaryKey primaryKey)
    		throws PersistenceException
    {
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }
    
    /**
     * The correlated subquery picks link rows of this type that have no parent; MAX reduces
     * several such rows to one value, and the result is NULL when none exist.
     */
    public String getFetchByPrimaryKeyStatement() {
        StringBuffer sqlStatement = new StringBuffer();
        sqlStatement
            .append("SELECT ")
            .append(
                    "orst.ORST_ID," +
                    "orst.ORST_NAME," +
                    "orst.ORST_DESC," +
                    "orst.ORST_LIVE," +
                    "orst.ORST_FROM_DATE," +
                    "orst.ORST_TO_DATE," +
                    "orst.ORST_CONSTANT," +
                    
                    // root org unit of the structure
                    "(SELECT MAX(orol.ORGU_ID) FROM ORGU_OSTRUCT_LINK orol WHERE orst.ORST_ID = orol.ORST_ID AND orol.ORGU_PARENT_ID IS NULL)," +
                    
                    "orst.LCOUNT")
            .append(" FROM ORG_STRUCT_TYPE orst WHERE orst.ORST_ID = ?");
        return sqlStatement.toString();
    }
    
    public Object[] populateFetchByPrimaryKeyStatement(
    		ITransactionContext transactionContext, 
    		PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException {
        // One placeholder, bound to the key's id. A null key binds NULL, which ORST_ID = ? never
        // matches, so no row comes back.
        Object[] args = new Object[1];
        int i = 0;
        // Any PrimaryKey that is not a SimplePrimaryKey causes a ClassCastException.
        args[i++] = primaryKey == null ? null : ((SimplePrimaryKey) primaryKey).getId();
        return args;
    }

    /**
     * Looks up by exact name and returns the first mapped row, or null when there is none.
     */
    public OrgStructTypeDTO fetchByName( 
    		ITransactionContext transactionContext, 
    		java.lang.String name) throws PersistenceException {
        // The null check runs before the try block, so the IllegalArgumentException reaches the
        // caller unwrapped.
        if (name == null)
        {
            throw new IllegalArgumentException("name cannot be null");
        }

        OrgStructTypeDTO dto = null;

        try {
            Object[] values = populateFetchByNameStatement(transactionContext,
                    name);
            // The statement, its arguments and their types are built together from the same values
            // array.
            List results = jdbctemplate.query(getFetchByNameStatement(),
                    values, getArgumentTypes(values), createRowMapper());
            // The query has no ORDER BY, so if several rows share a name, which one is returned is
            // left to the database.
            if (results.size() > 0) {
                dto = (OrgStructTypeDTO)results.iterator().next();
            }
        } catch (PersistenceException pe) {
            // A PersistenceException is rethrown as it is, so it is not wrapped twice; any other
            // exception is logged and wrapped.
            throw pe;
        } catch (Exception sqle) {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
        return dto;
    } // end fetchByName

    /**
     * Matches with plain equality, so case and trailing spaces count as the database compares
     * them.
     */
    public String getFetchByNameStatement() {
        StringBuffer sqlStatement = new StringBuffer();
        sqlStatement
            .append("SELECT ")
            .append(
                    "orst.ORST_ID," +
                    "orst.ORST_NAME," +
                    "orst.ORST_DESC," +
                    "orst.ORST_LIVE," +
                    "orst.ORST_FROM_DATE," +
                    "orst.ORST_TO_DATE," +
                    "orst.ORST_CONSTANT," +
                    
                    // root org unit of the structure
                    "(SELECT MAX(orol.ORGU_ID) FROM ORGU_OSTRUCT_LINK orol WHERE orst.ORST_ID = orol.ORST_ID AND orol.ORGU_PARENT_ID IS NULL)," +
                    
                    "orst.LCOUNT")
            .append(" FROM ORG_STRUCT_TYPE orst WHERE orst.ORST_NAME = ?");
        return sqlStatement.toString();
    }

    public Object[] populateFetchByNameStatement(
    		ITransactionContext transactionContext, 
    		java.lang.String name) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] args = new Object[1];
        int i = 0;
        args[i++] = name;
        return args;
    }

    /**
     * Runs the name search and wraps all matching rows in one RecordBlock. start must be at least
     * 1 and name must not be null. A blockSize of 0 skips the query and returns
     * RecordBlock.EMPTY_BLOCK.
     */
    public RecordBlock searchByName( 
    		ITransactionContext transactionContext, 
    		String name, int nameSearchType,
            int start, int blockSize) throws PersistenceException   {
        // Check for valid start record
        if (start < 1) {
            // For example, a start of 0 is rejected here before any query runs.
            throw new InvalidStartRecordException(
                    "start must be at least 1");
        }

        // validate input
        if (name == null)
        {
            throw new IllegalArgumentException("name cannot be null");
        }

        List records = new ArrayList();
        // Stays the empty block when blockSize is 0.
        RecordBlock orstDTOs = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0) {
            try {
                Object[] args = populateSearchByNameStatement(transactionContext,
                        name, nameSearchType);
                // start and blockSize do not limit the SQL, so every matching row is fetched. With
                // start 3 and 5 rows, the block is built with 3 as its first record and 3 + 5 - 1
                // = 7 as its last.
                records = jdbctemplate.query(getSearchByNameStatement(),
                        args, getArgumentTypes(args), createRowMapper());
                // jdbctemplate query returns only one record block
                orstDTOs = new RecordBlock(records, start, blockSize, 0,
                        (start + records.size()) - 1);
            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }
        return orstDTOs;
    } // end searchByName

    /**
     * Compares case-insensitively by upper-casing both sides; the parameter is cast to VARCHAR(50)
     * so the database has a type for it. Rows come back sorted by name ascending.
     */
    public String getSearchByNameStatement() {
        StringBuffer sqlStatement = new StringBuffer();
        sqlStatement
            .append("SELECT ")
            .append(
                    "orst.ORST_ID," +
                    "orst.ORST_NAME," +
                    "orst.ORST_DESC," +
                    "orst.ORST_LIVE," +
                    "orst.ORST_FROM_DATE," +
                    "orst.ORST_TO_DATE," +
                    "orst.ORST_CONSTANT," +
                    
                    // root org unit of the structure
                    "(SELECT MAX(orol.ORGU_ID) FROM ORGU_OSTRUCT_LINK orol WHERE orst.ORST_ID = orol.ORST_ID AND orol.ORGU_PARENT_ID IS NULL)," +
                    
                    "orst.LCOUNT")
            .append(" FROM ORG_STRUCT_TYPE orst WHERE UPPER(orst.ORST_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) ORDER BY orst.ORST_NAME ASC");
        return sqlStatement.toString();
    }

    public Object[] populateSearchByNameStatement( 
    		ITransactionContext transactionContext, 
            String name, int nameSearchType)
            throws SQLException, UnsupportedMethodException,
            PersistenceException, UnknownSearchTypeException {
        Object[] args = new Object[1];
        int i = 0;
        // Turns the search type into a LIKE pattern. For the name Dept, type 0 gives Dept, 1 gives
        // Dept%, 2 gives %Dept and 3 gives %Dept%. Any other type throws
        // UnknownSearchTypeException.
        switch (nameSearchType) {
        case 0:
            // exact match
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
            throw new UnknownSearchTypeException(
                    "Unknown search type: nameSearchType=" + nameSearchType);
        }
        args[i++] = name;
        return args;
    }
    /**
     * Passes statement number 1 to the inherited update implementation and returns the DTO it
     * gives back.
     */
    public PersistenceEntity update( 
    		ITransactionContext transactionContext, 
    		PersistenceEntity dto) throws PersistenceException {
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * The SET list also assigns ORST_ID, to the same value the WHERE clause matches. LCOUNT is
     * incremented in SQL, and the row is changed only if its LCOUNT still equals the value the DTO
     * holds.
     */
    public String getUpdateStatement(int statementNumber)
    {
        switch (statementNumber)
        {
            case 1:
                StringBuffer sqlStatement1 = new StringBuffer();
                sqlStatement1.append("UPDATE ORG_STRUCT_TYPE SET ")
                    .append("ORST_ID=?,")
                    .append("ORST_NAME=?,")
                    .append("ORST_DESC=?,")
                    .append("ORST_LIVE=?,")
                    .append("ORST_FROM_DATE=?,")
                    .append("ORST_TO_DATE=?,")
                    .append("ORST_CONSTANT=?,")
                    .append("LCOUNT=LCOUNT+1")
                    .append(" WHERE ORST_ID = ?")
                    .append(" AND LCOUNT = ?");
                return sqlStatement1.toString();
            default:
                // Other statement numbers throw an unchecked Error here, whereas the populate
                // methods throw checked exceptions.
                throw new Error("Invalid statement number");
        }
    }

    public Object[] populateUpdateStatement(
    		ITransactionContext transactionContext, 
    		PersistenceEntity dto,
            int statementNumber) throws SQLException,
            UnsupportedMethodException, PersistenceException {
        Object[] updateValues = null;
        switch (statementNumber) {
            case 1:
                // Nine values in placeholder order: the seven SET columns, then ORST_ID and LCOUNT
                // for the WHERE clause.
                updateValues = new Object[9];
                OrgStructTypeDTO dtoOrgStructType = (OrgStructTypeDTO) dto;
                int i1 = 0;
                updateValues[i1++] = dtoOrgStructType.getPrimaryKey() == null ? null
                        : ((SimplePrimaryKey) dtoOrgStructType.getPrimaryKey())
                                .getId();
                updateValues[i1++] = dtoOrgStructType.getName();
                updateValues[i1++] = dtoOrgStructType.getDescription();
                // Live is bound as a Boolean, while createDTO reads the column back as the int 1
                // or 0.
                updateValues[i1++] = new Boolean(
                        dtoOrgStructType.getLive());
                updateValues[i1++] = PersistenceDates
                        .databaseDate(dtoOrgStructType.getFromDate());
                updateValues[i1++] = PersistenceDates
                        .databaseDate(dtoOrgStructType.getToDate());
                updateValues[i1++] = new Integer(
                        dtoOrgStructType.getConstant());
                // The key is bound a second time, for the WHERE clause.
                updateValues[i1++] = dtoOrgStructType.getPrimaryKey() == null ? null
                        : ((SimplePrimaryKey) dtoOrgStructType.getPrimaryKey())
                                .getId();
                // The LCOUNT value is captured before the DTO is incremented, so WHERE matches the
                // stored count. For example, a DTO holding 4 binds 4, the row becomes 5, and the
                // DTO is set to 5.
                updateValues[i1++] = dtoOrgStructType.getLCount();
                // the statement increments LCOUNT, so keep the DTO in step
                dto.setLCount(dto.getLCount().add(
                        Constants.ONE));
                // The DTO is marked persisted and its count raised while the arguments are built,
                // before the statement has run.
                dto.setPersisted();
                break;
            default:
                throw new SQLException("Invalid statement number");
        }
        return updateValues;
    }

    /**
     * Passes statement number 1 to the inherited create implementation and returns the DTO it
     * gives back.
     */
    public PersistenceEntity create( 
    		ITransactionContext transactionContext, 
    		PersistenceEntity dto) throws PersistenceException
    {
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }

    /**
     * Eight columns with eight placeholders; the org unit read by the SELECTs is not inserted
     * here.
     */
    public String getCreateStatement(int statementNumber)
    {
        switch (statementNumber)
        {
            case 1:
                StringBuffer sqlStatement1 = new StringBuffer();
                sqlStatement1.append("INSERT INTO ORG_STRUCT_TYPE ")
                    .append("( ")
                    .append("ORST_ID,")
                    .append("ORST_NAME,")
                    .append("ORST_DESC,")
                    .append("ORST_LIVE,")
                    .append("ORST_FROM_DATE,")
                    .append("ORST_TO_DATE,")
                    .append("ORST_CONSTANT,")
                    .append("LCOUNT")
                    .append(")VALUES(?,?,?,?,?,?,?,?)");
                return sqlStatement1.toString();
            default:
                throw new Error("Invalid statement number");
        }
    }

    /**
     * Assigns the generated key to the DTO for statement 1 and throws PersistenceException for any
     * other number.
     */
    protected void populateDTOWithPrimaryKey(
    		ITransactionContext transactionContext, 
    		PersistenceEntity dto,
            int statementNumber) throws PersistenceException {
        switch (statementNumber) {
            case 1:
                ((OrgStructTypeDTO)dto)
                        .setPrimaryKey(getPrimaryKey(
                                		transactionContext, dto, statementNumber));
                break;
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * The new id comes from the ORG_STRUCT_TYPE_SEQ sequence through getNextDatabaseId.
     */
    protected PrimaryKey getPrimaryKey(
    		ITransactionContext transactionContext, 
    		PersistenceEntity dto,
            int statementNumber) throws PersistenceException {
        PrimaryKey primaryKey = null;
        switch (statementNumber) {
            case 1:
                primaryKey = getNextDatabaseId(transactionContext,
                        "ORG_STRUCT_TYPE_SEQ");
                break;
            default:
                throw new PersistenceException(
                        "Invalid statement number");
        }
        return primaryKey;
    }

    public Object[] populateCreateStatement(
    		ITransactionContext transactionContext, 
    		PersistenceEntity dto,
            int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException,
            PersistenceException {
        Object[] insertValues = null;
        switch (statementNumber) {
            case 1:
                insertValues = new Object[8];
                OrgStructTypeDTO dtoOrgStructType = (OrgStructTypeDTO) dto;
                int i1 = 0;
                // LCOUNT is reset to zero before binding, so a new row starts at 0 whatever the
                // DTO held, and the DTO then matches the first update's WHERE clause.
                dtoOrgStructType.setLCount(Constants.ZERO);
                // If no key has been set on the DTO, NULL is bound for ORST_ID.
                insertValues[i1++] = dtoOrgStructType.getPrimaryKey() == null ? null
                        : ((SimplePrimaryKey) dtoOrgStructType.getPrimaryKey())
                                .getId();
                insertValues[i1++] = dtoOrgStructType.getName();
                insertValues[i1++] = dtoOrgStructType.getDescription();
                insertValues[i1++] = new Boolean(
                        dtoOrgStructType.getLive());
                insertValues[i1++] = PersistenceDates
                        .databaseDate(dtoOrgStructType.getFromDate());
                insertValues[i1++] = PersistenceDates
                        .databaseDate(dtoOrgStructType.getToDate());
                insertValues[i1++] = new Integer(
                        dtoOrgStructType.getConstant());
                insertValues[i1++] = dtoOrgStructType.getLCount();
                // As in update, the DTO is marked persisted before the insert runs.
                dto.setPersisted();
                break;
            default:
                throw new PersistenceException("Invalid statement number");
        }
        return insertValues;
    }
    public void delete( 
    		ITransactionContext transactionContext, 
    		PersistenceEntity dto) throws PersistenceException {
        // Passes statement number 1 to the inherited delete implementation.
        deleteImpl(transactionContext, dto, 1);
    }

    public String getDeleteStatement(int statementNumber)
    {
        switch (statementNumber)
        {
            case 1:
                StringBuffer sqlStatement1 = new StringBuffer();
                // The LCOUNT condition means a row changed since it was loaded is not deleted.
                sqlStatement1.append("DELETE FROM ORG_STRUCT_TYPE WHERE ORST_ID = ?")
                    .append(" AND LCOUNT = ?");
                return sqlStatement1.toString();
            default:
                throw new Error("Invalid statement number");
        }
    }
    public Object[] populateDeleteStatement(
    		ITransactionContext transactionContext, 
    		PersistenceEntity dto,
            int statementNumber) throws SQLException,
            UnsupportedMethodException, PersistenceException {
        Object[] deleteValues = null;
        switch (statementNumber) {
            case 1:
                // Two values, the key and the current LCOUNT, in the order of the two
                // placeholders.
                deleteValues = new Object[2];
                OrgStructTypeDTO dtoOrgStructType = (OrgStructTypeDTO) dto;
                int i1 = 0;
                deleteValues[i1++] = dtoOrgStructType.getPrimaryKey() == null ? null
                        : ((SimplePrimaryKey) dtoOrgStructType.getPrimaryKey())
                                .getId();
                deleteValues[i1++] = dtoOrgStructType.getLCount();
                break;
            default:
                // Other statement numbers throw SQLException, as in populateUpdateStatement.
                throw new SQLException("Invalid statement number");
        }
        return deleteValues;
    }
}
