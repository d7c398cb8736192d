package com.cytelin.v21.star.persistence.department;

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
 * This is the db department DAO implementation.  
 */
public class DepartmentDbDAO extends BaseDbDAO implements IDepartmentDAO
{

    /**
     * Returns the schema version that this DAO needs to run
     *
     * @return the version
     */
    public String getRequiredSchemaVersion()
    {
        return "3.40.0";
    }

    /**
     * getChangeXML method. This method is used to create simple XML describing
     * the changes held in the given DTO.
     *
     * @param persistenceEntity - the business object DTO
     * @return the XML as a string
     * @throws com.cytelin.v21.star.framework.persistence.UnsupportedMethodException if the DAO does not support this method
     */
    public String getChangeXML(PersistenceEntity persistenceEntity) throws UnsupportedMethodException
    {
        DepartmentDTO dto = (DepartmentDTO) persistenceEntity;
        StringBuffer sb = new StringBuffer();
        // Only non-null values produce an element, so a field that is null before and after leaves
        // no trace. Codes and names go through formatXML. Keys and counters are appended as their
        // string form.
        sb.append("  <table name='DEPARTMENT' action='").append(persistenceEntity.getAction()).append("'>\n");
        Object o = null;
        o = dto.getPrimaryKey();
        if (o != null)
            sb.append("    <DEPT_ID>").append(o).append("</DEPT_ID>\n");

        o = dto.getOldPrimaryKey();
        if (o != null)
            sb.append("    <DEPT_ID_OLD>").append(o).append("</DEPT_ID_OLD>\n");

        o = formatXML(dto.getCode());
        if (o != null)
            sb.append("    <DEPT_CODE>").append(o).append("</DEPT_CODE>\n");

        o = formatXML(dto.getOldCode());
        if (o != null)
            sb.append("    <DEPT_CODE_OLD>").append(o).append("</DEPT_CODE_OLD>\n");

        o = dto.getOrguKey();
        if (o != null)
            sb.append("    <ORGU_ID>").append(o).append("</ORGU_ID>\n");

        o = dto.getOldOrguKey();
        if (o != null)
            sb.append("    <ORGU_ID_OLD>").append(o).append("</ORGU_ID_OLD>\n");

        o = formatXML(dto.getName());
        if (o != null)
            sb.append("    <DEPT_NAME>").append(o).append("</DEPT_NAME>\n");

        o = formatXML(dto.getOldName());
        if (o != null)
            sb.append("    <DEPT_NAME_OLD>").append(o).append("</DEPT_NAME_OLD>\n");

        o = dto.getLCount();
        if (o != null)
            sb.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");

        o = dto.getOldLCount();
        if (o != null)
            sb.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");


        o = dto.getIdStatusKey();
        if (o != null)
            sb.append("    <VALC_ID_STATUS>").append(o).append("</VALC_ID_STATUS>\n");

        o = dto.getOldIdStatusKey();
        if (o != null)
            sb.append("    <VALC_ID_STATUS_OLD>").append(o).append("</VALC_ID_STATUS_OLD>\n");

        sb.append("  </table>\n");
        return sb.toString();
    }


    /**
     * createRowMapper method.
     *
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException  if something goes wrong
     * @throws java.sql.SQLException  if something goes wrong
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }

    /**
     * This class is required by Spring to create a DTO from the current row
     * of the given ResultSet
     */
    protected static final class ResultMapper implements RowMapper
    {
        /**
         * mapRow method. This method is used to populate a DTO object with the
         * data contained in the given ResultSet row.
         *
         * @param rs - the result set
         * @param rowNum - not used
         * @return a DTO containing  the current results
         * @throws java.sql.SQLException if any errors occur
         */
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException
        {
            try
            {
                // RowMapper.mapRow may only throw SQLException, so a PersistenceException from
                // building the DTO is converted. Only its message is carried over.
                PersistenceEntity dto = DepartmentDbDAO.createDTO(rs);
                return dto;
            }
            catch (PersistenceException e)
            {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }


    /**
     * simplePrimaryKey method.
     * This method is used to generate SimplePrimaryKey keys.
     * Note that it will return null if the id is null.
     *
     * @param id - the number to use as the ID
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal id)
    {

        // A null column gives a null key rather than a key holding a null id. This keeps nullable
        // foreign keys comparable with null.
        if (id == null)
            return null;
        else
            return new SimplePrimaryKey(id);
    }

    /**
     * This method creates a PersistenceEntity object from the current row of the result set.
     *
     **/
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
    {
        // Columns are read by position, so every SELECT in this class must list the same ten
        // columns in the same order: the six DEPARTMENT columns, then ORGU_CODE, ORGU_NAME,
        // VALC_CODE and VALC_DESC. Reordering one statement without the others shifts every field
        // after the change.
        int c = 1; //column counter
        DepartmentDTO dto = DepartmentDTOHome.create();

        dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(c++)));
        // Each "old" field starts equal to the value just read. getChangeXML emits both, so the
        // pair shows what changed since loading.
        dto.setOldPrimaryKey(dto.getPrimaryKey());
        dto.setCode(rs.getString(c++));
        dto.setOldCode(dto.getCode());
        dto.setOrguKey(simplePrimaryKey(rs.getBigDecimal(c++)));
        dto.setOldOrguKey(dto.getOrguKey());
        dto.setName(rs.getString(c++));
        dto.setOldName(dto.getName());
        // LCount is not copied to an old value here; update and delete send getLCount() as read.
        dto.setLCount(minimiseScale(rs.getBigDecimal(c++)));
        dto.setIdStatusKey(simplePrimaryKey(rs.getBigDecimal(c++)));
        dto.setOldIdStatusKey(dto.getIdStatusKey());

        // Set custom result fields
        dto.setOrgUnitCode(rs.getString(c++));
        dto.setOldOrgUnitCode(dto.getOrgUnitCode());
        dto.setOrgUnitName(rs.getString(c++));
        dto.setOldOrgUnitName(dto.getOrgUnitName());

	// Set custom result fields
        dto.setStatusCode(rs.getString(c++));
        dto.setOldStatusCode(dto.getStatusCode());
        dto.setStatusName(rs.getString(c++));
        dto.setOldStatusName(dto.getStatusName());

        // The DTO is marked as loaded and persisted because it came from an existing row.
        dto.setLoaded();
        dto.setPersisted();


        return dto;

    }


    /**
     * fetchAll method. This method returns a RecordBlock containing the records
     * in the DATABASE Table.
     *
     * @param txContext The current transaction context
     * @param startRecord The 1-based record number to start returning data from
     * @param maxSize The maximum number of records to be returned
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException if an exception occurs
     * @return a RecordBlock containing the results from the specified range
     */
    public RecordBlock fetchAll(ITransactionContext txContext, int startRecord, int maxSize) throws PersistenceException
    {
        return fetchAllImpl(txContext, startRecord, maxSize);
    }

    /**
     * getFetchAllStatement method.
     *
     * @return the fetch all statement
     */
    public String getFetchAllStatement()
    {
        // All the SELECTs use inner joins to ORG_UNIT and VALIDATION_CODE. A department whose
        // ORGU_ID or VALC_ID_STATUS has no matching row is never returned. Ordering by DEPT_CODE
        // keeps record numbers stable between calls.
        String statement = "SELECT dept.DEPT_ID,dept.DEPT_CODE,dept.ORGU_ID,dept.DEPT_NAME,"+
                "dept.LCOUNT,dept.VALC_ID_STATUS,orgu.ORGU_CODE,orgu.ORGU_NAME,valc.VALC_CODE,valc.VALC_DESC " +
                "FROM DEPARTMENT dept, ORG_UNIT orgu, VALIDATION_CODE valc " +
                "WHERE dept.ORGU_ID = orgu.ORGU_ID AND dept.VALC_ID_STATUS = valc.VALC_ID " +
                "ORDER BY dept.DEPT_CODE ASC";
        

        return statement;
    }

    /**
     * populateFetchAllStatement method.
     *
     * @param txContext The current transaction context
     * @throws java.sql.SQLException if any errors occur
     * @throws com.cytelin.v21.star.framework.persistence.UnsupportedMethodException if the DAO does not support this method
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException if an exception occurs
     * @return the array of parameters for the fetch all statement
     */
    public Object[] populateFetchAllStatement(ITransactionContext txContext) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        // Null means the fetch-all statement has no placeholders to bind.
        Object[] params = null;
        
        return params;
    }

    /**
     * This method fetches a PersistenceEntity object from a database based on the supplied primary key.
     *
     **/
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext txContext, PrimaryKey primaryKey) throws PersistenceException
    {
        return fetchByPrimaryKeyImpl(txContext, primaryKey);
    }

    /**
     * getFetchByPrimaryKeyStatement method.
     *
     * @return the fetch by primary key statement
     */
    public String getFetchByPrimaryKeyStatement()
    {
        String statement = "SELECT dept.DEPT_ID,dept.DEPT_CODE,dept.ORGU_ID,dept.DEPT_NAME,"+
                "dept.LCOUNT,dept.VALC_ID_STATUS,orgu.ORGU_CODE,orgu.ORGU_NAME,valc.VALC_CODE,valc.VALC_DESC " +
                "FROM DEPARTMENT dept, ORG_UNIT orgu, VALIDATION_CODE valc " +
                "WHERE dept.DEPT_ID = ? AND dept.ORGU_ID = orgu.ORGU_ID AND dept.VALC_ID_STATUS = valc.VALC_ID";


        return statement;
    }

    /**
     * populateFetchByPrimaryKeyStatement method.
     *
     * @param txContext The current transaction context
     */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext txContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException{

        Object[] params = new Object[1];
        int c = 0;
        // A null key binds SQL NULL, and DEPT_ID = NULL matches no row.
        params[c++] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();

        return params;
    }


    /**
     * fetchByCode method.This class attempts to fetch an object from a database based on the supplied String search key.
     *
     * @param txContext The current transaction context
     * @param code the code to use in the search
     */
    public DepartmentDTO fetchByCode(ITransactionContext txContext, String code) throws PersistenceException
    {
        // This check sits outside the try block, so the IllegalArgumentException reaches the
        // caller unwrapped.
        if(code == null) throw new IllegalArgumentException("code cannot be null");

        DepartmentDTO result = null;
        try
        {
            Object[] params = populateFetchByCodeStatement(txContext, code);
            // The argument types are derived from the parameter values built just above.
            List list = jdbctemplate.query(getFetchByCodeStatement(),
                               params,
                               getArgumentTypes(params),
                               createRowMapper());
    		// If no department has this code, the method returns null. If more than one row
    		// matches, only the first returned is used, and the statement has no ORDER BY to
    		// decide which.
    		if(list.size() > 0)
    		{
    		  result = (DepartmentDTO) list.iterator().next();
    		}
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

        return result;

    }


    /**
     * getFetchByCodeStatement method.
     *
     * @return the fetch by code statement
     */
    public String getFetchByCodeStatement()
    {
        String statement = "SELECT dept.DEPT_ID,dept.DEPT_CODE,dept.ORGU_ID,dept.DEPT_NAME,"+
                "dept.LCOUNT,dept.VALC_ID_STATUS,orgu.ORGU_CODE,orgu.ORGU_NAME,valc.VALC_CODE,valc.VALC_DESC " +
                "FROM DEPARTMENT dept, ORG_UNIT orgu, VALIDATION_CODE valc " +
                "WHERE dept.DEPT_CODE = ? AND dept.ORGU_ID = orgu.ORGU_ID AND dept.VALC_ID_STATUS = valc.VALC_ID";


        return statement;
    }

    /**
     * populateFetchByCodeStatement method.
     *
     * @param txContext The current transaction context
     * @param code the code to use in the search
     */
    public Object[] populateFetchByCodeStatement(ITransactionContext txContext, String code) throws SQLException, UnsupportedMethodException, PersistenceException{

        Object[] params = new Object[1];
        int c = 0;
        params[c++] = code;

        return params;
    }

    /**
     * This class attempts to return a list of PersistenceEntity objects from a database based on the supplied string search keys.
     *
     **/
    public RecordBlock searchByCode(ITransactionContext txContext, String code, int codeSearchType, int startRecord, int maxSize) throws PersistenceException
    {
        // The start record is checked before the code, so a bad start with a null code reports the
        // start record.
        if(startRecord < 1) throw new InvalidStartRecordException("start must be at least 1");
        if(code == null) throw new IllegalArgumentException("code cannot be null");

        List result = new ArrayList();
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;

        // A maxSize of 0 returns the shared empty block without querying. Any other value,
        // negative ones included, runs the query.
        if(maxSize != 0)
        {
	        try
	        {
                Object[] params = populateSearchByCodeStatement(txContext, code, codeSearchType);
	            result = jdbctemplate.query(getSearchByCodeStatement(),
	                               params,
                                   getArgumentTypes(params),
	                               createRowMapper());
	            // The end record is startRecord + result.size() - 1. For example, startRecord 1
	            // with 4 matching rows gives end record 4, and no rows gives 0 (startRecord - 1).
	            // The SQL has no row limit, so every match is passed in and startRecord and
	            // maxSize only describe the block.
	            rb = new RecordBlock(result, startRecord, maxSize, 0, startRecord + result.size() - 1);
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

        return rb;

    }

    /**
     * getSearchByCodeStatement method.
     *
     * @return the search by code statement
     */
    public String getSearchByCodeStatement()
    {
        String statement =  "SELECT dept.DEPT_ID,dept.DEPT_CODE,dept.ORGU_ID,dept.DEPT_NAME,"+
                "dept.LCOUNT,dept.VALC_ID_STATUS,orgu.ORGU_CODE,orgu.ORGU_NAME,valc.VALC_CODE,valc.VALC_DESC " +
                "FROM DEPARTMENT dept, ORG_UNIT orgu, VALIDATION_CODE valc " +
                "WHERE UPPER(dept.DEPT_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) AND dept.ORGU_ID = orgu.ORGU_ID AND dept.VALC_ID_STATUS = valc.VALC_ID " +
                "ORDER BY dept.DEPT_CODE ASC";
        

        return statement;
    }

    /**
     * This class attempts to prepare the statement to execute the query against the database.
     *
     * @param txContext The current transaction context
     * @param codeSearchType can be 0 (matches exactly), 1 (starts with), 2 (ends with), or 3 contains.
     * @param code the code to use in the search
     * @throws com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException if the search type is not recognised
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException if an exception occurs
     */
    public Object[] populateSearchByCodeStatement(ITransactionContext txContext, String code, int codeSearchType) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException{

        Object[] params = new Object[1];
        int c = 0;
		// The wildcards are added to the caller's string. For code "AB", type 1 gives "AB%", type
		// 2 gives "%AB" and type 3 gives "%AB%". Type 0 still goes through LIKE, so any % or _
		// already in code acts as a wildcard in every type.
		switch(codeSearchType)
		{
			case 0:
				break;
			case 1:
				code += "%";
				break;
			case 2:
				code = "%" + code;
				break;
			case 3:
				code = "%" + code + "%";
				break;
			default:
				throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + codeSearchType);

		}
        params[c++] = code;

        return params;
    }

    /**
     * update method. This method is used to execute the update statement against the database.
     *
     * @param txContext The current transaction context
     * @param dto the DTO to be updated
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException if an exception occurs
     * @return the PersistenceEntity returned from the update operation
     */
    public PersistenceEntity update(ITransactionContext txContext, PersistenceEntity dto) throws PersistenceException
    {
        dto = updateImpl(txContext, dto, 1);
        return dto;
    }

    /**
     * getUpdateStatement method.
     *
     * @param statementNumber table number in case there is more than one!
     * @return the update statement
     */
    public String getUpdateStatement(int statementNumber)
    {
        String statement = null;

        switch (statementNumber) {
            case 1:
        // LCOUNT is an optimistic lock counter. The WHERE clause only matches while the stored
        // LCOUNT equals the DTO's value, and each successful update raises it by one. A DTO read
        // before another writer's update matches no row.
        statement = "UPDATE DEPARTMENT SET DEPT_ID=?,DEPT_CODE=?,ORGU_ID=?,DEPT_NAME=?,LCOUNT=LCOUNT+1,VALC_ID_STATUS=? " +
                    "WHERE DEPT_ID = ? AND LCOUNT = ?";


                break;
            // Only statement number 1 exists, and update, create and delete always pass 1.
            default: throw new Error("Invalid statement number");
        }


        return statement;
    }

    /**
     * populateUpdateStatement method.
     *
     * @param txContext The current transaction context
     * @param dto the DTO to be updated
     * @param statementNumber the table number in case there is more than one
     * @throws java.sql.SQLException if any errors occur
     * @throws com.cytelin.v21.star.framework.persistence.UnsupportedMethodException if the DAO does not support this method
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException if an exception occurs   
     * @return the array of parameters for the update statement
     */
    public Object[] populateUpdateStatement(ITransactionContext txContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;
        int c = 0;
        switch (statementNumber) {
            case 1:
                // The parameter order must follow the placeholders: five SET values, then DEPT_ID
                // and LCOUNT for the WHERE clause.
                params = new Object[7];
                DepartmentDTO typedEntity = (DepartmentDTO)dto;

                // DEPT_ID is both set and matched from getPrimaryKey(), so the row keeps its id.
                // The old primary key is not used here.
                params[c++] =  typedEntity.getPrimaryKey() == null ? null : ((SimplePrimaryKey)typedEntity.getPrimaryKey()).getId(); // Primary Key

                params[c++] =  typedEntity.getCode();

                params[c++] =  typedEntity.getOrguKey() == null ? null : ((SimplePrimaryKey)typedEntity.getOrguKey()).getId(); // Foreign Key

                params[c++] =  typedEntity.getName();

            params[c++] =  typedEntity.getIdStatusKey() == null ? null : ((SimplePrimaryKey)typedEntity.getIdStatusKey()).getId(); // Foreign Key


                // WHERE clause
                params[c++] =  typedEntity.getPrimaryKey() == null ? null : ((SimplePrimaryKey)typedEntity.getPrimaryKey()).getId(); // Primary Key
                

                // This is the counter as read from the database, not yet incremented. It must
                // equal the stored LCOUNT for the update to match.
                params[c++] = typedEntity.getLCount();


            // The DTO is flagged as persisted while the parameters are built, before the statement
            // has run.
            dto.setPersisted();
                break;
            default: throw new SQLException("Invalid statement number");
        }

        return params;



    }



    /**
     * create method. This method is used to create new departments in the database.
     *
     * @param txContext The current transaction context
     * @param dto The DTO to create
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException if an exception occurs
     * @return the PersistenceEntity DTO which was created
     */
    public PersistenceEntity create(ITransactionContext txContext, PersistenceEntity dto) throws PersistenceException{
        dto = createImpl(txContext, dto, 1);
        return dto;
    }

    /**
     * getCreateStatement method.
     *
     * @param statementNumber table number in case there is more than one!
     * @return the insert statement
     */
    public String getCreateStatement(int statementNumber)
    {
        String statement = null;

        switch (statementNumber) {
            case 1:
        statement = "INSERT INTO DEPARTMENT ( " +
                "DEPT_ID,DEPT_CODE,ORGU_ID,DEPT_NAME,LCOUNT,VALC_ID_STATUS" +
                ")VALUES(?,?,?,?,?,?)";


                break;
            default: throw new Error("Invalid statement number");
        }


        return statement;
    }


    /**
     * populateDTOWithPrimaryKey method.
     *
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException if an exception occurs
     * @param txContext The current transaction context
     * @param dto the DTO to be inserted
     * @param statementNumber The table number in case there is more than one
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext txContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
    {
        switch(statementNumber) {
            case 1:
                ((DepartmentDTO)dto).setPrimaryKey(getPrimaryKey(txContext, dto, statementNumber));
                break;
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * getPrimaryKey method.
     *
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException if an exception occurs
     * @param txContext The current transaction context
     * @param dto the DTO to be inserted
     * @param statementNumber table number in case there is more than one
     */
    protected PrimaryKey getPrimaryKey(ITransactionContext txContext, PersistenceEntity dto, int statementNumber) throws PersistenceException
    {

        switch (statementNumber) {
            case 1:
                // New ids come from DEPARTMENT_SEQ rather than from any value the caller put on
                // the DTO.
                return getNextDatabaseId(txContext, "DEPARTMENT_SEQ");
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }


    /**
     * populateCreateStatement method.
     *
     * @param txContext The current transaction context
     * @param dto the DTO to be inserted
     * @param statementNumber The table number in case there is more than one.
     * @throws java.sql.SQLException if any errors occur
     * @throws com.cytelin.v21.star.framework.persistence.UnsupportedMethodException if the DAO does not support this method
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException if an exception occurs
     * @return An array of parameters to be inserted into the DATABASE table
     */
    public Object[] populateCreateStatement(ITransactionContext txContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
    {
        Object[] params = null;

        int c = 0;
        switch (statementNumber) {
            case 1:
                params = new Object[6];
                DepartmentDTO typedEntity = (DepartmentDTO)dto;
                // A new row always starts its lock counter at Constants.ZERO, and the DTO itself
                // is changed so it agrees with the inserted row. Any LCount the caller set is
                // overwritten.
                typedEntity.setLCount(Constants.ZERO);

                params[c++] =  typedEntity.getPrimaryKey() == null ? null : ((SimplePrimaryKey)typedEntity.getPrimaryKey()).getId(); // Primary Key

                params[c++] =  typedEntity.getCode();

                params[c++] =  typedEntity.getOrguKey() == null ? null : ((SimplePrimaryKey)typedEntity.getOrguKey()).getId(); // Foreign Key

                params[c++] =  typedEntity.getName();

                // In the INSERT, LCOUNT comes before VALC_ID_STATUS. This order differs from the
                // UPDATE parameters.
                params[c++] = typedEntity.getLCount();

            params[c++] =  typedEntity.getIdStatusKey() == null ? null : ((SimplePrimaryKey)typedEntity.getIdStatusKey()).getId(); // Foreign Key


            dto.setPersisted();
                break;
            default: throw new PersistenceException("Invalid statement number");
        }

        return params;



    }



    /**
     * delete method. This method attempts to delete records in a database based on the supplied PersistenceEntity primary key.
     *
     * @param txContext The current transaction context
     */
    public void delete(ITransactionContext txContext, PersistenceEntity dto) throws PersistenceException
    {
        deleteImpl(txContext, dto, 1);
    }

    /**
     * getDeleteStatement method.
     *
     * @param statementNumber the table number in case there is more than one
     * @return the delete statement
     */
    public String getDeleteStatement(int statementNumber)
    {
        String statement = null;

        switch (statementNumber) {
            case 1:
        // Deleting also checks LCOUNT, so a DTO holding an out-of-date counter deletes nothing.
        statement = "DELETE FROM DEPARTMENT WHERE DEPT_ID = ? AND LCOUNT = ?";


                break;
            default: throw new Error("Invalid statement number");
        }


        return statement;
    }

    /**
     * populateDeleteStatement method.
     *
     * @param txContext The current transaction context
     * @param dto the DTO to be deleted
     * @param statementNumber the table number in case there is more than one
     * @throws java.sql.SQLException if any errors occur
     * @throws com.cytelin.v21.star.framework.persistence.UnsupportedMethodException if the DAO does not support this method
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceException if an exception occurs
     * @return the array of parameters for the delete statement
     */
    public Object[] populateDeleteStatement(ITransactionContext txContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params = null;
        int c = 0;
        switch (statementNumber) {
            case 1:
                params = new Object[2];
                DepartmentDTO typedEntity = (DepartmentDTO)dto;

                params[c++] =  typedEntity.getPrimaryKey() == null ? null : ((SimplePrimaryKey)typedEntity.getPrimaryKey()).getId(); // Primary Key

                params[c++] = typedEntity.getLCount();
                break;
            default: throw new SQLException("Invalid statement number");
        }

        return params;



    }



}
