package com.cytelin.v21.star.persistence.applicationuser;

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
 * Data File for the USER_ROLE table
 */
public class UserRoleDbDAO extends BaseDbDAO implements IUserRoleDAO
{
    // @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getRequiredSchemaVersion()
    public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }

    // @see com.cytelin.v21.star.framework.persistence.BaseDbDAO#getChangeXML(com.cytelin.v21.star.framework.persistence.PersistenceEntity)
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {
        // Any entity other than a UserRoleDTO fails this cast with a ClassCastException.
        UserRoleDTO userRoleDTO = (UserRoleDTO) dto;
        StringBuffer buffer = new StringBuffer();
        // Add the table name (and the action we're performing on the table/record)
        buffer.append("  <table name='USER_ROLE' action='").append(dto.getAction()).append("'>\n");

        // Get [ ROLE_ID ]. Only appended if there is a value
        Object o = null;
        // The key and both lCount values are appended through their toString, not passed through
        // formatXML like the string fields.
        o = userRoleDTO.getPrimaryKey();
        if (o != null)
        {
            // A null value produces no element at all, so a reader of this XML cannot tell a null
            // value from a field that was never sent.
            buffer.append("    <ROLE_ID>").append(o).append("</ROLE_ID>\n");
        }

        // Each old value is emitted as a separate *_OLD element next to the current one.
        o = userRoleDTO.getOldPrimaryKey();
        if (o != null)
        {
            buffer.append("    <ROLE_ID_OLD>").append(o).append("</ROLE_ID_OLD>\n");
        }

        // Get [ ROLE_CODE ]. Only appended if there is a value
        o = formatXML(userRoleDTO.getRoleCode());
        // The null test runs on formatXML's result, not on the raw field.
        if (o != null)
        {
            buffer.append("    <ROLE_CODE>").append(o).append("</ROLE_CODE>\n");
        }

        o = formatXML(userRoleDTO.getOldRoleCode());
        if (o != null)
        {
            buffer.append("    <ROLE_CODE_OLD>").append(o).append("</ROLE_CODE_OLD>\n");
        }

        // Get [ ROLE_NAME ]. Only appended if there is a value
        o = formatXML(userRoleDTO.getRoleName());
        if (o != null)
        {
            buffer.append("    <ROLE_NAME>").append(o).append("</ROLE_NAME>\n");
        }

        o = formatXML(userRoleDTO.getOldRoleName());
        if (o != null)
        {
            buffer.append("    <ROLE_NAME_OLD>").append(o).append("</ROLE_NAME_OLD>\n");
        }

        // Get [ LCOUNT ]. Only appended if there is a value
        o = userRoleDTO.getLCount();
        if (o != null)
        {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }

        // createDTO never fills old_lCount, so this element appears only when a caller has set it.
        o = userRoleDTO.getOldLCount();
        if (o != null)
        {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }

        // Now tack a closing tag
        buffer.append("  </table>\n");

        return buffer.toString();
    }

    /**
     * Create a row mapper to populate DTOs
     *
     * @return the RowMapper
     *
     * @exception SQLException if anything goes wrong
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }

    /**
     * Map a result set row onto a DTO.  The fields have to be in the same order as the
     * select fields.
     */
    protected static final class ResultMapper implements RowMapper
    {
        /**
         * The row number i is not used; each row gets a new DTO.
         */
        public Object mapRow(ResultSet resultSet, int i) throws SQLException
        {
            try
            {
                return UserRoleDbDAO.createDTO(resultSet);
            }
            catch(PersistenceException e)
            {
                // Only the message is carried over; the original exception is not attached as the
                // cause. JdbcTemplate turns this SQLException into its own exception, which the
                // search and fetch-by-code methods catch and wrap again.
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /** Convenience method */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
    {
       // A null id gives a null key rather than a key that wraps null.
       if(bd == null)
       {
           return null;
       }

       return new SimplePrimaryKey(bd);
    }

    /**
     * Create a DTO and populate it from the SQL ResultSet
     *
     * @param rs the result set to create the result from
     * @return the created DTO.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
    {
        // Columns are read by position 1 to 4 in the order ROLE_ID, ROLE_CODE, ROLE_NAME, LCOUNT,
        // matching every SELECT below. Reordering a SELECT without changing this method assigns
        // values to the wrong fields.
        int index = 1;

        UserRoleDTO userRoleDTO = UserRoleDTOHome.create();

        userRoleDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        // Each old value is copied from the current one straight after loading, so a fresh DTO
        // starts with old equal to current.
        userRoleDTO.setOldPrimaryKey(userRoleDTO.getPrimaryKey());

        userRoleDTO.setRoleCode(rs.getString(index++));
        userRoleDTO.setOldRoleCode(userRoleDTO.getRoleCode());

        userRoleDTO.setRoleName(rs.getString(index++));
        userRoleDTO.setOldRoleName(userRoleDTO.getRoleName());

        // Only lCount goes through minimiseScale, which matters because equals compares BigDecimal
        // scale.
        userRoleDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));

        // setLoaded and setPersisted run last, after every setter has already called setModified.
        userRoleDTO.setLoaded();
        userRoleDTO.setPersisted();
        return userRoleDTO;
    }

    //
    // fetchAll
    //
    /**
     * Fetches a records block from start number and maxReturned records size
     * @see IUserRoleDAO#fetchAll(ITransactionContext, int, int)
     *
     * <ul>
     * <li>fetch_all.statement
     *     SELECT role.ROLE_ID,role.ROLE_CODE,role.ROLE_NAME,role.LCOUNT FROM USER_ROLE role
     * </li>
     * <li>fetch_all.inputs None</li>
     * <li>fetch_all.outputs role.ROLE_ID:NUMBER(18,0):NOT_NULL,role.ROLE_CODE:VARCHAR(50):NULL,role.ROLE_NAME:VARCHAR(50):NULL,role.LCOUNT:NUMBER(18):NULL</li>
     * <li>fetch_all.conditions None</li>
     * </ul>
     * 
     * 
     * @param start the start record
     * @param blockSize the max number of records available in the returned record set
     * @param transactionContext The database transaction used
     *
     * @exception PersistenceException if anything goes wrong
     *
     * @return the record set
     */
    public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize) throws PersistenceException
    {
        // No start or blockSize checks are made here; they are left to fetchAllImpl.
        return fetchAllImpl(transactionContext, start, blockSize);
    }

    /**
     * Returns the SQL statement String associated to the currently defined Operation
     *
     * @return the String representing the SQL statement
     */
    public String getFetchAllStatement()
    {
        String s = "SELECT role.ROLE_ID,role.ROLE_CODE,role.ROLE_NAME,role.LCOUNT FROM USER_ROLE role";
        return s;
    }

    /**
     * Prepare the parameters for the fetch all statement
     *
     * @param transactionContext The database transaction used
     * @return the parameters, null as none are needed
     *
     * @exception SQLException if anything goes wrong
     */
    public Object[] populateFetchAllStatement(ITransactionContext transactionContext)
           throws SQLException, UnsupportedMethodException, PersistenceException
    {
         // The method returns null, not an empty array, to mean the query takes no parameters.
         Object[] params = null;

         // not filtered or no parameter needed

         return params;
    }

    //
    // fetchByPrimaryKey
    //
    /**
     * 
     * @see IUserRoleDAO#fetchByPrimaryKey(ITransactionContext, PrimaryKey)
     * <ul>
     * <li>fetch_by.primary_key.statement
     *     SELECT role.ROLE_ID,role.ROLE_CODE,role.ROLE_NAME,role.LCOUNT FROM USER_ROLE role WHERE role.ROLE_ID = ?
     * </li>
     * <li>fetch_by.primary_key.inputs role.ROLE_ID:NUMBER(18,0):NOT_NULL</li>
     * <li>fetch_by.primary_key.outputs role.ROLE_ID:NUMBER(18,0):NOT_NULL,role.ROLE_CODE:VARCHAR(50):NULL,role.ROLE_NAME:VARCHAR(50):NULL,role.LCOUNT:NUMBER(18):NULL</li>
     * <li>fetch_by.primary_key.conditions role.ROLE_ID:=</li>
     * </ul>
     * 
     * 
     * @param primaryKey the primary key of the record to find
     * @param transactionContext The database transaction used
     *
     * @exception PersistenceException if anything goes wrong
     *
     * @return the found PersistenceEntity
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException
    {
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }

    /**
     * Returns the SQL statement String associated to the currently defined Operation
     *
     * @return the String representing the SQL statement
     */
    public String getFetchByPrimaryKeyStatement()
    {
        String s = "SELECT role.ROLE_ID,role.ROLE_CODE,role.ROLE_NAME,role.LCOUNT FROM USER_ROLE role WHERE role.ROLE_ID=?";
        return s;
    }

    /**
     * Prepare the parameters from the current Bindable Object properties value and transacion context if it applies
     *
     * @param transactionContext The database transaction
     * @param primaryKey the primary key of the record to find
     * 
     *
     * @exception SQLException is anything goes wrong during the mapping operation
     * @return the statement parameters
     */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) 
           throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int i           = 0;
        // A null key binds SQL NULL, and ROLE_ID = NULL matches no row. Any key that is not a
        // SimplePrimaryKey fails the cast.
        params[i++]     = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();

        return params;
    }

    //
    // fetchByRoleCode
    //
    /**
     * 
     * @see IUserRoleDAO#fetchByRoleCode(ITransactionContext, String)
     * <ul>
     * <li>fetch_by.ROLE_CODE.statement
     *     SELECT role.ROLE_ID,role.ROLE_CODE,role.ROLE_NAME,role.LCOUNT FROM USER_ROLE role WHERE role.ROLE_CODE = ?
     * </li>
     * <li>fetch_by.ROLE_CODE.inputs role.ROLE_CODE:VARCHAR(50):NULL</li>
     * <li>fetch_by.ROLE_CODE.outputs role.ROLE_ID:NUMBER(18,0):NOT_NULL,role.ROLE_CODE:VARCHAR(50):NULL,role.ROLE_NAME:VARCHAR(50):NULL,role.LCOUNT:NUMBER(18):NULL</li>
     * <li>fetch_by.ROLE_CODE.conditions role.ROLE_CODE:=</li>
     * </ul>
     * 
     * 
     * @param roleCode 
     * @param transactionContext The database transaction used
     *
     * @exception PersistenceException if anything goes wrong
     *
     * @return the found UserRoleDTO
     */
    public UserRoleDTO fetchByRoleCode(ITransactionContext transactionContext, String roleCode) throws PersistenceException
    {
        // Check input parameters
        if(roleCode == null)
        {
            // A null code is rejected up front, because ROLE_CODE = NULL would never match a row.
            throw new IllegalArgumentException("roleCode cannot be null");
        }

        UserRoleDTO dto = null;

        try
        {
            Object[] params = populateFetchByRoleCodeStatement(transactionContext,roleCode);

            List list = jdbctemplate.query(getFetchByRoleCodeStatement(),
                params, getArgumentTypes(params), createRowMapper());

            // Take the first result, if any
            if (list.size() > 0)
            {
                // Nothing here forces ROLE_CODE to be unique, and the query has no ORDER BY. If
                // several rows match, which one comes back is unspecified. If none match, the
                // method returns null.
                dto = (UserRoleDTO)list.iterator().next();
            }

            return dto;
        }
        catch(PersistenceException pe)
        {
            // Rethrow
            throw pe;
        }
        catch(Exception sqle)
        {
            // Anything other than a PersistenceException is logged and wrapped, including
            // exceptions JdbcTemplate raises for mapper failures. PersistenceException is rethrown
            // above so it is not wrapped twice.
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
    }

    /**
     * Returns the SQL statement String associated to the currently defined Operation
     *
     * @return the String representing the SQL statement
     */
    public String getFetchByRoleCodeStatement()
    {
        String s = "SELECT role.ROLE_ID,role.ROLE_CODE,role.ROLE_NAME,role.LCOUNT FROM USER_ROLE role WHERE role.ROLE_CODE=?";
        return s;
    }

    /**
     * Prepare the parameters from the current Bindable Object properties value and transacion context if it applies
     *
     * @param transactionContext The database transaction
     * @param roleCode 
     * 
     *
     * @exception SQLException is anything goes wrong during the mapping operation
     * @return the statement parameters
     */
    public Object[] populateFetchByRoleCodeStatement(ITransactionContext transactionContext, String roleCode) 
           throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = new Object[1];
        int i           = 0;
        params[i++]     = roleCode;

        return params;
    }

    //
    // searchByRoleCodeAndName
    //
    /**
     * 
     * @see IUserRoleDAO#searchByRoleCodeAndName(ITransactionContext, String,int,String,int,int,int)
     * <ul>
     * <li>search_by.ROLE_CODE_AND_name.statement
     *     SELECT role.ROLE_ID,role.ROLE_CODE,role.ROLE_NAME,role.LCOUNT FROM USER_ROLE role WHERE UPPER(role.ROLE_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(role.ROLE_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) ORDER BY role.ROLE_CODE ASC
     * </li>
     * <li>search_by.ROLE_CODE_AND_name.inputs search_by.ROLE_CODE.ROLE_CODE:VARCHAR(50):NULL:LIKE,search_by.name.ROLE_NAME:VARCHAR(50):NULL:LIKE</li>
     * <li>search_by.ROLE_CODE_AND_name.outputs role.ROLE_ID:NUMBER(18,0):NOT_NULL,role.ROLE_CODE:VARCHAR(50):NULL,role.ROLE_NAME:VARCHAR(50):NULL,role.LCOUNT:NUMBER(18):NULL</li>
     * <li>search_by.ROLE_CODE_AND_name.conditions role.ROLE_CODE:LIKE/role.ROLE_NAME:LIKE</li>
     * <li>search_by.ROLE_CODE_AND_name.sorts role.ROLE_CODE:ASC</li>
     * </ul>
     * 
     * 
     * @param roleCode 
     * @param roleCodeSearchType 
     * @param roleName 
     * @param roleNameSearchType 
     * @param transactionContext The database transaction used
     * @param start the start record
     * @param blockSize the max number of records available in the returned record set
     *
     * @exception PersistenceException if anything goes wrong
     *
     * @return the record set
     */
    public RecordBlock searchByRoleCodeAndName(ITransactionContext transactionContext, String roleCode,int roleCodeSearchType,String roleName,int roleNameSearchType, int start, int blockSize) throws PersistenceException
    {
        // Check input parameters
        if(start < 1)
        {
            // start is 1-based.
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if(roleCode == null)
        {
            throw new IllegalArgumentException("roleCode cannot be null");
        }
        if(roleName == null)
        {
            throw new IllegalArgumentException("roleName cannot be null");
        }

        List list = new ArrayList();
        // When blockSize is 0, EMPTY_BLOCK is returned without querying. Other values, including
        // negative ones, run the query.
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // If we want any records
        if(blockSize != 0)
        {
            try
            {
            Object[] params = populateSearchByRoleCodeAndNameStatement(transactionContext,roleCode,roleCodeSearchType,roleName,roleNameSearchType);

            // The query has no paging, so the list holds every matching row whatever start and
            // blockSize are.
            list = jdbctemplate.query(getSearchByRoleCodeAndNameStatement(),
                params, getArgumentTypes(params), createRowMapper());

            // The last record number is start + size - 1. For example, start 1 with 25 rows gives
            // 25, and an empty result gives start - 1.
            recordBlock = new RecordBlock(list, start, blockSize, 0,
                    start + list.size() - 1);
            }
            catch(PersistenceException pe)
            {
                // Rethrow
                throw pe;
            }
            catch(Exception sqle)
            {
                log.error("Caught Exception", sqle);
                throw new PersistenceException("Caught exception", sqle);
            }
        }

        return recordBlock;
    }

    /**
     * Returns the SQL statement String associated to the currently defined Operation
     *
     * @return the String representing the SQL statement
     */
    public String getSearchByRoleCodeAndNameStatement()
    {
        // OR means a row matches if either its code or its name matches. Applying UPPER to both
        // sides makes the match case-insensitive, and the CAST fixes the bound value's type at the
        // column width.
        String s = "SELECT role.ROLE_ID,role.ROLE_CODE,role.ROLE_NAME,role.LCOUNT FROM USER_ROLE role WHERE UPPER(role.ROLE_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(role.ROLE_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) ORDER BY role.ROLE_CODE ASC";
        return s;
    }

    /**
     * Prepare the parameters from the current Bindable Object properties value and transacion context if it applies
     *
     * @param transactionContext The database transaction
     * @param roleCode 
     * @param roleCodeSearchType 
     * @param roleName 
     * @param roleNameSearchType 
     * 
     *
     * @exception SQLException is anything goes wrong during the mapping operation
     * @return the statement parameters
     */
    public Object[] populateSearchByRoleCodeAndNameStatement(ITransactionContext transactionContext, String roleCode,int roleCodeSearchType, String roleName,int roleNameSearchType) 
           throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        // The parameter order must match the placeholders: code first, then name.
        Object[] params = new Object[2];
        int i           = 0;
        // formatting value according to the search type

        switch(roleCodeSearchType)
        {
            // The search types map as 0 equals, 1 starts with, 2 ends with, 3 contains. For
            // example, "AD" with type 3 becomes "%AD%". No type escapes '%' or '_' in the input,
            // so these always act as wildcards, and even type 0 is matched with LIKE.
            case 0 :
                // EQUALS
                break;
            case 1 :
                // STARTS WITH
                roleCode = roleCode + '%';
                break;
            case 2 :
                // ENDS WITH
                roleCode = '%' + roleCode;
                break;
            case 3 :
                // CONTAINS
                roleCode = '%' + roleCode + '%';
                break;
            default :
                // An unknown type is rejected before any query is run.
                throw new UnknownSearchTypeException("Unknown search type: roleCodeSearchType=" + roleCodeSearchType);
        }
        params[i++] = roleCode;
        // formatting value according to the search type

        switch(roleNameSearchType)
        {
            case 0 :
                // EQUALS
                break;
            case 1 :
                // STARTS WITH
                roleName = roleName + '%';
                break;
            case 2 :
                // ENDS WITH
                roleName = '%' + roleName;
                break;
            case 3 :
                // CONTAINS
                roleName = '%' + roleName + '%';
                break;
            default :
                throw new UnknownSearchTypeException("Unknown search type: roleNameSearchType=" + roleNameSearchType);
        }
        params[i++] = roleName;

        return params;
    }
}
