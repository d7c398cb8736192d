package com.cytelin.v21.star.persistence.devicetype;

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
 * Database specific implementation of the {@link IDeviceTypeDAO} interface.
 */
public class DeviceTypeDbDAO extends BaseDbDAO implements IDeviceTypeDAO {

    /**
     * Get the change xml for the supplied DTO.
     * 
     * @param dto the <code>PersistenceEntity</code> to fetch the change xml for
     * 
     * @return a <code>String</code> containing the change xml for this entity
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
        // Each column is written as a current element and an _OLD element. Current and old values
        // are written in the same way.
        DeviceTypeDTO fullDTO = (DeviceTypeDTO)dto;
        StringBuffer sb = new StringBuffer();
        // The table element carries the DTO's action, and all column elements are nested inside
        // it.
        sb.append("  <table name='DEVICE_TYPE' action='").append(dto.getAction()).append("'>\n");
        Object value = null;
        value = fullDTO.getPrimaryKey();
        // Nullable values are left out of the XML entirely when null, rather than written as empty
        // elements.
        if (value != null) {
            sb.append("    <DVTP_ID>").append(value).append("</DVTP_ID>\n");
        }
        value = fullDTO.getOldPrimaryKey();
        if (value != null) {
            sb.append("    <DVTP_ID_OLD>").append(value).append("</DVTP_ID_OLD>\n");
        }
        // String values go through formatXML; keys and numbers are appended through their own
        // string form.
        value = formatXML(fullDTO.getName());
        if (value != null) {
            sb.append("    <DVTP_NAME>").append(value).append("</DVTP_NAME>\n");
        }
        value = formatXML(fullDTO.getOldName());
        if (value != null) {
            sb.append("    <DVTP_NAME_OLD>").append(value).append("</DVTP_NAME_OLD>\n");
        }
        value = fullDTO.getTolerance();
        if (value != null) {
            sb.append("    <DVTP_TOLERANCE_PCT>").append(value).append("</DVTP_TOLERANCE_PCT>\n");
        }
        value = fullDTO.getOldTolerance();
        if (value != null) {
            sb.append("    <DVTP_TOLERANCE_PCT_OLD>").append(value).append("</DVTP_TOLERANCE_PCT_OLD>\n");
        }
        value = fullDTO.getValidationCodeId();
        if (value != null) {
            sb.append("    <VALC_ID_DEVC_TYPE>").append(value).append("</VALC_ID_DEVC_TYPE>\n");
        }
        value = fullDTO.getOldValidationCodeId();
        if (value != null) {
            sb.append("    <VALC_ID_DEVC_TYPE_OLD>").append(value).append("</VALC_ID_DEVC_TYPE_OLD>\n");
        }
        value = formatXML(fullDTO.getValidationCodeCode());
        if (value != null) {
            sb.append("    <VALC_CODE>").append(value).append("</VALC_CODE>\n");
        }
        value = formatXML(fullDTO.getOldValidationCodeCode());
        if (value != null) {
            sb.append("    <VALC_CODE_OLD>").append(value).append("</VALC_CODE_OLD>\n");
        }
        value = formatXML(fullDTO.getValidationCodeDesc());
        if (value != null) {
            sb.append("    <VALC_DESC>").append(value).append("</VALC_DESC>\n");
        }
        value = formatXML(fullDTO.getOldValidationCodeDesc());
        if (value != null) {
            sb.append("    <VALC_DESC_OLD>").append(value).append("</VALC_DESC_OLD>\n");
        }
        // These int fields cannot be null, so they are always written. A value read from a NULL
        // column appears as 0.
        sb.append("    <VALC_CONST>").append(fullDTO.getValidationCodeConstant()).append("</VALC_CONST>\n");
        sb.append("    <VALC_CONST_OLD>").append(fullDTO.getOldValidationCodeConstant()).append("</VALC_CONST_OLD>\n");
        sb.append("    <DVTP_NUM_HOT_KEYS>").append(fullDTO.getNumberOfHotKeys()).append("</DVTP_NUM_HOT_KEYS>\n");
        sb.append("    <DVTP_NUM_HOT_KEYS_OLD>").append(fullDTO.getOldNumberOfHotKeys()).append("</DVTP_NUM_HOT_KEYS_OLD>\n");
        sb.append("    <DVTP_NUM_ROWS>").append(fullDTO.getNumberOfRows()).append("</DVTP_NUM_ROWS>\n");
        sb.append("    <DVTP_NUM_ROWS_OLD>").append(fullDTO.getOldNumberOfRows()).append("</DVTP_NUM_ROWS_OLD>\n");
        sb.append("    <DVTP_NUM_COLS>").append(fullDTO.getNumberOfColumns()).append("</DVTP_NUM_COLS>\n");
        sb.append("    <DVTP_NUM_COLS_OLD>").append(fullDTO.getOldNumberOfColumns()).append("</DVTP_NUM_COLS_OLD>\n");
        value = fullDTO.getLCount();
        if (value != null) {
            sb.append("    <LCOUNT>").append(value).append("</LCOUNT>\n");
        }
        value = fullDTO.getOldLCount();
        if (value != null) {
            sb.append("    <LCOUNT_OLD>").append(value).append("</LCOUNT_OLD>\n");
        }
        sb.append("  </table>\n");
        
        return sb.toString();      
    }

    /**
     * Returns the required schema version for this DAO.
     * 
     * @return the version of the schema required as a String in the form X.X.X
     */
    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }
        
    /**
     * Create and return a new <code>RowMapper</code> for the results returned
     * by a fetchByPrimaryKey or fetchAll query.
     * 
     * @return a <code>RowMapper</code> for the results
     */
    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }
    
    /** A local implementation of the RowMapper interface.
     *  Each row in the associated result set represents a
     *  DeviceTypeDTO instance.
     */
    protected final static class ResultMapper implements RowMapper {
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            try {
                return createDTO(rs);
            }
            catch (PersistenceException pe) {
                // mapRow can only throw SQLException, so a PersistenceException from createDTO is
                // converted here. Only its message is carried into the new exception.
                throw new SQLException("Problem populating result: " + pe.getMessage());
            }
        }        
    }
            
    /**
     * If the supplied parameter is null null is returned, otherwise a new
     * SimplePrimaryKey instance based on the supplied parameter is returned.
     * 
     * @param parent the parent <code>BigDecimal</code> for the new primay key
     *               instance
     * 
     * @return a new <code>SimplePrimaryKey</code> instance with the supplied 
     *         parent
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal parent) {
        // Nullable key columns map to a null key rather than to a key wrapping null.
        if (parent == null) {
            return null;
        }
        return new SimplePrimaryKey(parent);
    }
      
    /**
     * Populate the DTO with values supplied in the ResultSet,
     * starting at index 1.
     * 
     * @param rs the <code>ResultSet</code> to populate the DTO from
     * 
     * @return <code>DeviceTypeDTO</code> with values from the result set
     * 
     * @throws SQLException if a database error occurs
     * @throws PersistenceException if a persistence error occurs
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        // First field index is 1
        int fieldNumber = 1;
        // Columns are read by position, from index 1 upward. The order must match the
        // eleven-column select list shared by every fetch and search statement here: id, name,
        // tolerance, validation code id, code, description, constant, hot keys, rows, columns,
        // LCOUNT. Adding or moving a column means changing all five statements and this method
        // together.
        DeviceTypeDTO dto = DeviceTypeDTOHome.create();
        dto.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(fieldNumber++)));
        
        // Snapshot data
        dto.setOldPrimaryKey(dto.getPrimaryKey());
        
        dto.setName(rs.getString(fieldNumber++));
        dto.setOldName(dto.getName());
        
        dto.setTolerance(minimiseScale(rs.getBigDecimal(fieldNumber++)));
        dto.setOldTolerance(dto.getTolerance());
        dto.setValidationCodeId(simplePrimaryKey(rs.getBigDecimal(fieldNumber++)));
        
        // Snapshot data
        dto.setOldValidationCodeId(dto.getValidationCodeId());
        
        dto.setValidationCodeCode(rs.getString(fieldNumber++));
        
        // Snapshot data
        dto.setOldValidationCodeCode(dto.getValidationCodeCode());
        
        dto.setValidationCodeDesc(rs.getString(fieldNumber++));
        
        // Snapshot data
        dto.setOldValidationCodeDesc(dto.getValidationCodeDesc());
        
        // getInt gives 0 for a SQL NULL. A null constant, hot key count, row count or column count
        // therefore reads as 0, both here and in its snapshot.
        dto.setValidationCodeConstant(rs.getInt(fieldNumber++));
        
        // Snapshot data
        dto.setOldValidationCodeConstant(dto.getValidationCodeConstant());
        
        dto.setNumberOfHotKeys(rs.getInt(fieldNumber++));
        
        // Snapshot data
        dto.setOldNumberOfHotKeys(dto.getNumberOfHotKeys());
        
        dto.setNumberOfRows(rs.getInt(fieldNumber++));
        
        // Snapshot data
        dto.setOldNumberOfRows(dto.getNumberOfRows());
        
        dto.setNumberOfColumns(rs.getInt(fieldNumber++));
        
        // Snapshot data
        dto.setOldNumberOfColumns(dto.getNumberOfColumns());
        // LCOUNT is the last column. It is the value that update and delete later match against.
        dto.setLCount(minimiseScale(rs.getBigDecimal(fieldNumber++)));
        // Loaded (since LCount is set) and persisted (since it was retrieved
        // from the database)
        dto.setLoaded();
        dto.setPersisted();
        return dto;
    }
    
    /**
     * Return all records for this entity.
     * 
     * @param transactionContext the current transaction context
     * @param startRecord the 1 based starting record for the block being 
     *                    fetched. The first block has a start record of 1
     * @param blockSize the maximum number of records to fetch in a single block
     * 
     * @return a <code>RecordBlock</code> containing information about 
     *         the block of records returned
     * 
     * @throws PersistenceException if an error occurs
     */
    public RecordBlock fetchAll(ITransactionContext transactionContext, int startRecord, int blockSize) throws PersistenceException {
        return fetchAllImpl(transactionContext, startRecord, blockSize);
    }
    
    /**
     * Returns the SQL statement to fetch the entity when getting 
     * all records.
     *
     * @return the SQL <code>String</code> for this operation
     */  
    public String getFetchAllStatement() {
        // This is an inner join on VALIDATION_CODE, so a device type whose VALC_ID_DEVC_TYPE is
        // null or has no matching VALC_ID is never returned. The same holds for every other fetch
        // and search in this class.
        String SQL_FETCH_ALL = "SELECT devt.DVTP_ID,devt.DVTP_NAME,devt.DVTP_TOLERANCE_PCT,devt.VALC_ID_DEVC_TYPE,"+
                                "valc.VALC_CODE,valc.VALC_DESC,valc.VALC_CONST,devt.DVTP_NUM_HOT_KEYS,devt.DVTP_NUM_ROWS,"+
                                "devt.DVTP_NUM_COLS,devt.LCOUNT FROM DEVICE_TYPE devt, VALIDATION_CODE valc WHERE "+
                                "devt.VALC_ID_DEVC_TYPE = valc.VALC_ID ORDER BY DVTP_NAME ASC";
        return SQL_FETCH_ALL;
    }
    
    /**
     * Sets all placeholders in the SQL statement with the values from the 
     * DTO at the specified index.
     * 
     * @param transactionContext the current transaction context
     * 
     * @return an array containing all parameters that should be merged into 
     *         the SQL statement
     * 
     * @throws SQLException if a SQL error occurs
     * @throws PersistenceException if a persistence error occurs
     */
    public Object[] populateFetchAllStatement(ITransactionContext transactionContext) throws SQLException, UnsupportedMethodException, PersistenceException {
        // The fetch-all statement has no placeholders, so no parameters are supplied.
        Object[] parameters = null;
        return parameters;
    }
    
    /**
     * Return the entity with the given primary key.
     * 
     * @param transactionContext the current transaction context
     * @param primaryKey the primary key of the entity to fetch
     * 
     * @return a <code>PersistenceEntity</code> object with the specified key
     * 
     * @throws PersistenceException if an error occurs
     */
    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException {
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }
  
    /**
     * Returns the SQL statement to fetch the entity.
     *
     * @return the SQL <code>String</code> for this operation
     */  
    public String getFetchByPrimaryKeyStatement() {
        String SQL_FETCH_BY_PK = "SELECT devt.DVTP_ID,devt.DVTP_NAME,devt.DVTP_TOLERANCE_PCT,devt.VALC_ID_DEVC_TYPE,"+
                                "valc.VALC_CODE,valc.VALC_DESC,valc.VALC_CONST,devt.DVTP_NUM_HOT_KEYS,devt.DVTP_NUM_ROWS,"+
                                "devt.DVTP_NUM_COLS,devt.LCOUNT FROM DEVICE_TYPE devt, VALIDATION_CODE valc WHERE "+
                                "devt.DVTP_ID=? AND devt.VALC_ID_DEVC_TYPE = valc.VALC_ID";
        return SQL_FETCH_BY_PK;
    }
    /**
     * Sets all placeholders in the SQL statement with the values from the 
     * DTO at the specified index.
     * 
     * @param transactionContext the current transaction context
     * @param primaryKey the primary key of the entity to fetch
     * 
     * @return an array containing all parameters that should be merged into 
     *         the SQL statement
     * 
     * @throws SQLException if a SQL error occurs
     * @throws PersistenceException if a persistence error occurs
     */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] parameters = new Object[1];
        int fieldNumber  = 0;
        // A null key is bound as null, so the = comparison in the SQL matches no row. Any key
        // other than a SimplePrimaryKey fails the cast.
        parameters[fieldNumber++] = (primaryKey == null) ? null : ((SimplePrimaryKey)primaryKey).getId();
        return parameters;
    }
    
    /**
     * Return the first Device Type with the given validation code constant.
     * 
     * @param transactionContext the current transaction context
     * @param constant the constant of the entity to return
     * 
     * @return the <code>DeviceTypeDTO</code> with the required constant. Null
     *         is returned if an entity cannot be found with that constant
     */
    public DeviceTypeDTO fetchByConstant(ITransactionContext transactionContext, int constant) throws PersistenceException {
        DeviceTypeDTO dto = null;
        try {
            Object[] parameters = populateFetchByConstantStatement(transactionContext, constant);
            List results = jdbctemplate.query(getFetchByConstantStatement(), parameters, getArgumentTypes(parameters), createRowMapper());
            // The query has no ORDER BY. When several device types share the constant, which one
            // comes first is left to the database.
            if (results.size() > 0) {
                dto = (DeviceTypeDTO)results.iterator().next();
            }
        } catch (PersistenceException pe) {
            throw pe;
        } catch (Exception sqle) {
            log.error("Caught Exception",sqle);
            throw new PersistenceException("Caught exception",sqle);
        }
        return dto;
    }
    
    /**
     * Returns the SQL statement to fetch the entity.
     *
     * @return the SQL <code>String</code> for this operation
     */  
    public String getFetchByConstantStatement() {
        String SQL_FETCH_BY_CONSTANT = "SELECT devt.DVTP_ID,devt.DVTP_NAME,devt.DVTP_TOLERANCE_PCT,devt.VALC_ID_DEVC_TYPE,"+
                                    "valc.VALC_CODE,valc.VALC_DESC,valc.VALC_CONST,devt.DVTP_NUM_HOT_KEYS,devt.DVTP_NUM_ROWS,"+
                                    "devt.DVTP_NUM_COLS,devt.LCOUNT FROM DEVICE_TYPE devt, VALIDATION_CODE valc WHERE valc.VALC_CONST = ? "+
                                    "AND devt.VALC_ID_DEVC_TYPE = valc.VALC_ID";
        return SQL_FETCH_BY_CONSTANT;
    }
    /**
     * Sets all placeholders in the SQL statement with the values from the 
     * DTO at the specified index.
     * 
     * @param transactionContext the current transaction context
     * @param constant the constant of the entity to return
     * 
     * @return an array containing all parameters that should be merged into 
     *         the SQL statement
     * 
     * @throws SQLException if a SQL error occurs
     * @throws PersistenceException if a persistence error occurs
     */
    public Object[] populateFetchByConstantStatement(ITransactionContext transactionContext, int constant) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] parameters = new Object[1];
        int fieldNumber  = 0;
        // The int is boxed because the parameter array holds objects.
        parameters[fieldNumber++] = new Integer(constant);
        return parameters;
    }
   
    /**
     * Return the Device Type with the given name.
     * 
     * @param transactionContext the current transaction context
     * @param name the name of the Device Types to return
     * 
     * @return the <code>DeviceTypeDTO</code> with the required name. Null
     *         is returned if the entity cannot be found.
     */    
    public DeviceTypeDTO fetchByName(ITransactionContext transactionContext, String name) throws PersistenceException {
        // Checked up front because this method does no null handling of its own.
        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }
        DeviceTypeDTO dto = null;
        try {
            Object[] parameters = populateFetchByNameStatement(transactionContext, name);
            List results = jdbctemplate.query(getFetchByNameStatement(), parameters, getArgumentTypes(parameters), createRowMapper());
            // If no device type has the name, dto stays null and null is returned.
            if (results.size() > 0) {
                dto = (DeviceTypeDTO)results.iterator().next();
            }
        } catch (PersistenceException pe) {
            // A PersistenceException is rethrown as is, so it is not wrapped twice. Any other
            // exception is logged and wrapped.
            throw pe;
        } catch (Exception sqle) {
            log.error("Caught Exception",sqle);
            throw new PersistenceException("Caught exception",sqle);
        }
        return dto;
    }
    /**
     * Returns the SQL statement to fetch the entity.
     *
     * @return the SQL <code>String</code> for this operation
     */  
    public String getFetchByNameStatement() {
        // The name is compared with = rather than the UPPER and LIKE used by the searches, so no
        // wildcards are added. Only the first matching row is returned.
        String SQL_FETCH_BY_NAME = "SELECT devt.DVTP_ID,devt.DVTP_NAME,devt.DVTP_TOLERANCE_PCT,devt.VALC_ID_DEVC_TYPE,"+
                                    "valc.VALC_CODE,valc.VALC_DESC,valc.VALC_CONST,devt.DVTP_NUM_HOT_KEYS,devt.DVTP_NUM_ROWS,"+
                                    "devt.DVTP_NUM_COLS,devt.LCOUNT FROM DEVICE_TYPE devt, VALIDATION_CODE valc WHERE devt.DVTP_NAME=? "+
                                    "AND devt.VALC_ID_DEVC_TYPE = valc.VALC_ID";
        return SQL_FETCH_BY_NAME;
    }
    /**
     * Sets all placeholders in the SQL statement with the values from the 
     * DTO at the specified index.
     * 
     * @param transactionContext the current transaction context
     * @param name the name of the entity to return
     * 
     * @return an array containing all parameters that should be merged into 
     *         the SQL statement
     * 
     * @throws SQLException if a SQL error occurs
     * @throws PersistenceException if a persistence error occurs
     */
    public Object[] populateFetchByNameStatement(ITransactionContext transactionContext, String name) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] parameters = new Object[1];
        int fieldNumber  = 0;
        parameters[fieldNumber++] = name;
        return parameters;
    }
    
    /**
     * Search for Device Types that have a name that matches the one given.
     * 
     * @param transactionContext the current transaction context
     * @param name the start of the name of the Device Types to find
     * @param valueMatchType the type of search to perform
     * @param startRecord the 1 based starting record for the block being 
     *                    fetched. The first block has a start record of 1
     * @param blockSize the maximum number of records to fetch in a single block
     * 
     * @return a <code>RecordBlock</code> object containing the Device Type entities found
     */      
    public RecordBlock searchByName(ITransactionContext transactionContext, String name, int valueMatchType, int startRecord, int blockSize) throws PersistenceException {
        // Record numbers are 1 based, so 0 and negative starts are refused before any query runs.
        if (startRecord < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        // Null is refused here because the match-type switch would otherwise turn it into a
        // pattern such as "null%".
        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }
        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        // Return an empty block if block size = 0
        if (blockSize != 0) { 
            try {
                Object[] parameters = populateSearchByNameStatement(transactionContext, name, valueMatchType);
                // All matching rows are fetched in one query. startRecord and blockSize only go
                // into the RecordBlock; they do not limit the SQL.
                results = jdbctemplate.query(getSearchByNameStatement(), parameters, getArgumentTypes(parameters), createRowMapper());
                // The last record number is startRecord plus the row count minus one. For example,
                // start 1 with 25 rows gives 25, and start 1 with no rows gives 0.
                block = new RecordBlock(results, startRecord, blockSize, 0, startRecord + results.size() - 1);
            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception",sqle);
                throw new PersistenceException("Caught exception",sqle);
            }
        }
        return block;
    }
     /**
     * Returns the SQL statement to fetch the entity.
     *
     * @return the SQL <code>String</code> for this operation
     */  
    public String getSearchByNameStatement() {
        // The name match is case insensitive, since both sides are upper-cased. The bound pattern,
        // including any % added for the match type, is cast to VARCHAR(50).
        String SQL_SEARCH_BY_NAME = "SELECT devt.DVTP_ID,devt.DVTP_NAME,devt.DVTP_TOLERANCE_PCT,devt.VALC_ID_DEVC_TYPE,"+
                                    "valc.VALC_CODE,valc.VALC_DESC,valc.VALC_CONST,devt.DVTP_NUM_HOT_KEYS,devt.DVTP_NUM_ROWS,"+
                                    "devt.DVTP_NUM_COLS,devt.LCOUNT FROM DEVICE_TYPE devt, VALIDATION_CODE valc WHERE "+
                                    "UPPER(devt.DVTP_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) AND devt.VALC_ID_DEVC_TYPE = "+
                                    "valc.VALC_ID ORDER BY DVTP_NAME ASC";
        return SQL_SEARCH_BY_NAME;
    }
    /**
     * Sets all placeholders in the SQL statement with the values from the 
     * DTO at the specified index.
     * 
     * @param transactionContext the current transaction context
     * @param name the start of the name of the Device Types to find
     * @param valueMatchType the type of search to perform
     * 
     * @return an array containing all parameters that should be merged into 
     *         the SQL statement
     * 
     * @throws SQLException if a SQL error occurs
     * @throws PersistenceException if a persistence error occurs
     */
    public Object[] populateSearchByNameStatement(ITransactionContext transactionContext, String name, int valueMatchType) 
        throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
        Object[] parameters = new Object[1];
        int fieldNumber  = 0;
        // 0 uses the name as given, 1 matches names starting with it ("abc" gives "abc%"), 2
        // matches names ending with it ("%abc"), and 3 matches names containing it ("%abc%"). Any
        // other value throws UnknownSearchTypeException. Because the SQL uses LIKE, any % or _
        // already in the name still acts as a wildcard, even with type 0.
        switch (valueMatchType) {
            case 0 : {
                // No change
                break;
            }
            case 1 : {
                name += "%";
                break;
            }
            case 2 : {
                name = "%" + name;
                break;
            }
            case 3 : {
                name = "%" + name + "%";
                break;
            }
            default: {
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + valueMatchType);
            }
        }
        parameters[fieldNumber++] = name;
        return parameters;
    }
   
    /**
     * Search for Device Types that have a name that matches the one given
     * and a validation code constant that matches the one given. The name
     * match is case insensitive.
     * 
     * @param transactionContext the current transaction context
     * @param name the start of the name of the Device Types to find
     * @param valueMatchType the type of search to perform
     * @param equipmentTypeConstant the validation code constant of the device type
     * @param startRecord the 1 based starting record for the block being 
     *                    fetched. The first block has a start record of 1
     * @param blockSize the maximum number of records to fetch in a single block
     * 
     * @return a <code>RecordBlock</code> object containing the DeviceTypeDTO entities found
     */      
    public RecordBlock searchByNameClass(ITransactionContext transactionContext, String name, int valueMatchType,  int equipmentTypeConstant, int startRecord, int blockSize) throws PersistenceException {
        // Record numbers are 1 based, so 0 and negative starts are refused before any query runs.
        if (startRecord < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }
        List results = new ArrayList();
        RecordBlock block = RecordBlock.EMPTY_BLOCK;
        // Return an empty block if block size = 0
        if (blockSize != 0) { 
            try {
                Object[] parameters = populateSearchByNameClassStatement(transactionContext, name, valueMatchType, equipmentTypeConstant);
                results = jdbctemplate.query(getSearchByNameClassStatement(), parameters, getArgumentTypes(parameters), createRowMapper());
                // Same record numbering as searchByName: the whole result is fetched, and the last
                // record is startRecord plus the row count minus one.
                block = new RecordBlock(results, startRecord, blockSize, 0, startRecord + results.size() - 1);
            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle) {
                log.error("Caught Exception",sqle);
                throw new PersistenceException("Caught exception",sqle);
            }
        }
        return block;
    }
    /**
     * Returns the SQL statement to fetch the entity.
     *
     * @return the SQL <code>String</code> for this operation
     */  
    public String getSearchByNameClassStatement() {
        // Same columns, join and case-insensitive name match as getSearchByNameStatement, further
        // restricted to one validation code constant.
        String SQL_SEARCH_BY_NAME_CLASS = "SELECT devt.DVTP_ID,devt.DVTP_NAME,devt.DVTP_TOLERANCE_PCT,devt.VALC_ID_DEVC_TYPE,"+
                                            "valc.VALC_CODE,valc.VALC_DESC,valc.VALC_CONST,devt.DVTP_NUM_HOT_KEYS,devt.DVTP_NUM_ROWS,"+
                                            "devt.DVTP_NUM_COLS,devt.LCOUNT FROM DEVICE_TYPE devt, VALIDATION_CODE valc WHERE UPPER"+
                                            "(devt.DVTP_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) AND devt.VALC_ID_DEVC_TYPE = valc.VALC_ID"+
                                            " AND valc.VALC_CONST = ? ORDER BY DVTP_NAME ASC";
        return SQL_SEARCH_BY_NAME_CLASS;
    }
    /**
     * Sets all placeholders in the SQL statement with the values from the 
     * DTO at the specified index.
     * 
     * @param transactionContext the current transaction context
     * @param name the start of the name of the Device Types to find
     * @param valueMatchType the type of search to perform
     * @param equipmentTypeConstant the validation code constant of the device type
     * 
     * @return an array containing all parameters that should be merged into 
     *         the SQL statement
     * 
     * @throws SQLException if a SQL error occurs
     * @throws PersistenceException if a persistence error occurs
     */
    public Object[] populateSearchByNameClassStatement(ITransactionContext transactionContext, String name, int valueMatchType, int equipmentTypeConstant) 
        throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
        Object[] parameters = new Object[2];
        int fieldNumber  = 0;
        // Same match-type rules as populateSearchByNameStatement: 0 as given, 1 starts with, 2
        // ends with, 3 contains, and anything else throws.
        switch (valueMatchType) {
            case 0 : {
                // No change
                break;
            }
            case 1 : {
                name += "%";
                break;
            }
            case 2 : {
                name = "%" + name;
                break;
            }
            case 3 : {
                name = "%" + name + "%";
                break;
            }
            default: {
                throw new UnknownSearchTypeException("Unknown search type: codeSearchType=" + valueMatchType);
            }
        }
        // Parameter order follows the placeholders in getSearchByNameClassStatement: the name
        // pattern first, then the validation code constant.
        parameters[fieldNumber++] = name;
        parameters[fieldNumber++] = new Integer(equipmentTypeConstant);
        return parameters;
    }
    /**
     * Create an entity in the database associated with the supplied DTO.
     * 
     * @param transactionContext the current transaction context
     * @param dto the <code>PersistenceEntity</code> to be inserted into the database
     * 
     * @return a <code>DeviceTypeDTO</code> the persisted entity. The entity may be
     *         returned with additional data populated by the database during creation
     * 
     * @throws PersistenceException if an error occurs
     */
    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }
 
    /**
     * Returns the SQL statement for create.
     *
     * @param statementNumber identifies which of the possible statements is required
     * 
     * @return the SQL <code>String</code> for this operation
     */
    public String getCreateStatement(int statementNumber) {
        // Statement 1 is the only create statement, and create always asks for it. Any other
        // number throws an Error rather than a PersistenceException.
        switch(statementNumber) {
            case 1 :
                String SQL_CREATE_AUTO_PK = "INSERT INTO DEVICE_TYPE ( DVTP_ID,DVTP_NAME,DVTP_TOLERANCE_PCT,VALC_ID_DEVC_TYPE,DVTP_NUM_HOT_KEYS,"+
                                            "DVTP_NUM_ROWS,DVTP_NUM_COLS,LCOUNT)VALUES(?,?,?,?,?,?,?,?)";
                return SQL_CREATE_AUTO_PK;
             default:
                throw new Error("Invalid statement number");
        }
    }
    
    /**
     * Sets the latest automatically generated primary key in the dto.
     * 
     * @param transactionContext the current transaction context
     * @param dto DeviceTypeDTO containing the entity data for which the new 
     *            keyed needs to be fetched.
     * @param statementNumber the number of the statement for which the key 
     *        update is required
     * 
     * @throws PersistenceException if an error occurs
     */    
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {
        // Only statement 1 exists. Its key comes from getPrimaryKey, which draws it from
        // DEVICE_TYPE_SEQ.
        switch(statementNumber) {
            case 1 :
                ((DeviceTypeDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
                break;
            default:
                throw new PersistenceException("Invalid statement number");
        }   
    }
    
    /**
     * Returns the primary key from the entity for the specified create statement
     * number. The primary key is automatically generated by this method.
     * 
     * @param transactionContext the current transaction context
     * @param dto DeviceTypeDTO containing the entity data from which the primary 
     *       key is required
     * @param statementNumber the number of the statement for which the primary key 
     *       update is required
     * 
     * @return the PrimaryKey object
     * 
     * @throws PersistenceException if an error occurs
     */
    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws PersistenceException {
        switch(statementNumber) {
            case 1 :
                // Every new device type takes its id from the DEVICE_TYPE_SEQ sequence.
                return getNextDatabaseId(transactionContext, "DEVICE_TYPE_SEQ");
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    /**
     * Sets all placeholders in the SQL statement with the values from the 
     * DTO at the specified index.
     * 
     * @param transactionContext the current transaction context
     * @param dto DeviceTypeDTO containing the entity data from which the placeholders 
     *            in the SQL statement are to be populated
     * @param statementNumber identifies which of possible statements is required
     * 
     * @return an array containing all parameters that should be merged into 
     *         the SQL statement
     * 
     * @throws SQLException if a SQL error occurs
     * @throws PersistenceException if a persistence error occurs
     */
    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {
        Object[] parameters = null;
        switch(statementNumber) {
            case 1 :
                // Eight parameters, in the column order of the INSERT in getCreateStatement.
                parameters = new Object[8];
                DeviceTypeDTO eqTypeDTO = (DeviceTypeDTO)dto;
                int fieldNumber  = 0;
                // A new row always starts at LCOUNT zero, whatever the DTO held. The DTO is given
                // the same value, so a later update or delete from it matches the stored count.
                eqTypeDTO.setLCount(Constants.ZERO);
                // The key is taken from the DTO, so it has to be set before this runs;
                // populateDTOWithPrimaryKey fills it from DEVICE_TYPE_SEQ. A null key is passed on
                // as a null parameter.
                parameters[fieldNumber++] =(eqTypeDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)eqTypeDTO.getPrimaryKey()).getId();
                parameters[fieldNumber++] = eqTypeDTO.getName();
                parameters[fieldNumber++] = eqTypeDTO.getTolerance();
                parameters[fieldNumber++] = (eqTypeDTO.getValidationCodeId() == null) ? null : ((SimplePrimaryKey)eqTypeDTO.getValidationCodeId()).getId();
                parameters[fieldNumber++] = new Integer(eqTypeDTO.getNumberOfHotKeys());
                parameters[fieldNumber++] = new Integer(eqTypeDTO.getNumberOfRows());
                parameters[fieldNumber++] = new Integer(eqTypeDTO.getNumberOfColumns());
                parameters[fieldNumber++] = eqTypeDTO.getLCount();
                dto.setPersisted();
                break;
            default:
                 throw new PersistenceException("Invalid statement number");
        }
        return parameters;
    }
    
    /**
     * Update an entity in the database associated with the supplied DTO.
     * 
     * @param transactionContext the current transaction context
     * @param dto the <code>PersistenceEntity</code> to be updated into the database
     * 
     * @return a <code>DeviceTypeDTO</code> the persisted entity. The entity may be
     *         returned with additional data populated by the database during update
     * 
     * @throws PersistenceException if an error occurs
     */
    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }
    
    /**
     * Returns the SQL statement for update.
     *
     * @param statementNumber identifies which of the possible statements is required
     * 
     * @return the SQL <code>String</code> for this operation
     */
    public String getUpdateStatement(int statementNumber) {
        // Statement 1 is the only update statement, and update always asks for it. Any other
        // number throws an Error.
        switch(statementNumber) {
            case 1 :
                // LCOUNT works as a version check. The row is updated only if its count still
                // equals the count this DTO was read with, and the database then increments it. An
                // update built from a stale copy, after another writer has changed the row,
                // matches no row. DVTP_ID is written back to its own value.
                String SQL_UPDATE = "UPDATE DEVICE_TYPE SET DVTP_ID=?,DVTP_NAME=?,DVTP_TOLERANCE_PCT=?,VALC_ID_DEVC_TYPE=?,"+
                                    "DVTP_NUM_HOT_KEYS=?,DVTP_NUM_ROWS=?,DVTP_NUM_COLS=?,LCOUNT=LCOUNT+1 WHERE DVTP_ID = ? AND LCOUNT = ?";
                return SQL_UPDATE;
                                    
            default:
                throw new Error("Invalid statement number");
        }
    }
    /**
     * Sets all placeholders in the SQL statement with the values from the 
     * DTO at the specified index.
     * 
     * @param transactionContext the current transaction context
     * @param dto DeviceTypeDTO containing the entity data from which the placeholders 
     *            in the SQL statement are to be populated
     * @param statementNumber identifies which of possible statements is required
     * 
     * @return an array containing all parameters that should be merged into 
     *         the SQL statement
     * 
     * @throws SQLException if a SQL error occurs
     * @throws PersistenceException if a persistence error occurs
     */
    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] parameters = null;
        switch(statementNumber) {
            case 1 :
                // Nine parameters: seven for the SET list, then the key and the count for the
                // WHERE clause.
                parameters = new Object[9];
                DeviceTypeDTO eqTypeDTO = (DeviceTypeDTO)dto;
                int fieldNumber  = 0;
                // The key is bound twice: here for the SET list and again at the eighth
                // placeholder for the WHERE clause.
                parameters[fieldNumber++] = (eqTypeDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)eqTypeDTO.getPrimaryKey()).getId();
                parameters[fieldNumber++] = eqTypeDTO.getName();
                parameters[fieldNumber++] = eqTypeDTO.getTolerance();
                parameters[fieldNumber++] = (eqTypeDTO.getValidationCodeId() == null) ? null :((SimplePrimaryKey)eqTypeDTO.getValidationCodeId()).getId();
                parameters[fieldNumber++] = new Integer(eqTypeDTO.getNumberOfHotKeys());
                parameters[fieldNumber++] = new Integer(eqTypeDTO.getNumberOfRows());
                parameters[fieldNumber++] = new Integer(eqTypeDTO.getNumberOfColumns());
                parameters[fieldNumber++] = (eqTypeDTO.getPrimaryKey() == null) ? null :((SimplePrimaryKey)eqTypeDTO.getPrimaryKey()).getId();
                // The ninth placeholder takes the LCount as it was read, before the increment on
                // the next line. If the increment moved above this line, the WHERE clause would
                // look for a count the row does not yet have, and the update would match nothing.
                parameters[fieldNumber++] = eqTypeDTO.getLCount();
                // Keeps the DTO in step with LCOUNT=LCOUNT+1 in the SQL. For example, a DTO read
                // with 4 and the row both hold 5 afterwards, so a later update or delete from this
                // DTO matches. BigDecimal is immutable, so this does not change the value already
                // placed in the parameters. A DTO with no LCount fails here with a
                // NullPointerException.
                dto.setLCount(dto.getLCount().add(Constants.ONE));
                dto.setPersisted();
                break;
            default:
                // An unknown statement number is reported here as a SQLException, unlike
                // populateCreateStatement, which throws a PersistenceException.
                throw new SQLException("Invalid statement number");
        }
        return parameters;
    }
        
    /**
     * Delete an entity in the database associated with the supplied DTO.
     * 
     * @param transactionContext the current transaction context
     * @param dto the <code>PersistenceEntity</code> to be deleted from the database
     * 
     * @throws PersistenceException if an error occurs
     */
    public void delete(ITransactionContext transactionContext, PersistenceEntity dto) throws PersistenceException {
        deleteImpl(transactionContext, dto, 1);
    }
    
    /**
     * Returns the SQL statement for delete.
     *
     * @param statementNumber identifies which of the possible statements is required
     * 
     * @return the SQL <code>String</code> for this operation
     */
    public String getDeleteStatement(int statementNumber) {
        // Statement 1 is the only delete statement, and delete always asks for it. Any other
        // number throws an Error.
        switch(statementNumber) {
            case 1 :
                // Like the update, the delete only matches while LCOUNT still equals the DTO's
                // count, so a stale DTO deletes nothing.
                String SQL_DELETE = "DELETE FROM DEVICE_TYPE WHERE DVTP_ID = ? AND LCOUNT = ?";
                return SQL_DELETE;

            default:
                throw new Error("Invalid statement number");
        }
    }
    /**
     * Sets all placeholders in the SQL statement with the values from the 
     * DTO at the specified index.
     * 
     * @param transactionContext the current transaction context
     * @param dto DeviceTypeDTO containing the entity data from which the placeholders 
     *            in the SQL statement are to be populated
     * @param statementNumber identifies which of possible statements is required
     * 
     * @return an array containing all parameters that should be merged into 
     *         the SQL statement
     * 
     * @throws SQLException if a SQL error occurs
     * @throws PersistenceException if a persistence error occurs
     */
    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException {
        Object[] parameters = null;
        switch(statementNumber) {
            case 1 :
                parameters = new Object[2];
                DeviceTypeDTO eqTypeDTO = (DeviceTypeDTO)dto;
                int fieldNumber  = 0;
                parameters[fieldNumber++] = (eqTypeDTO.getPrimaryKey() == null) ? null : ((SimplePrimaryKey)eqTypeDTO.getPrimaryKey()).getId();
                // Must be the count this DTO last saw. After an update from this DTO, that is the
                // incremented value set in populateUpdateStatement.
                parameters[fieldNumber++] = eqTypeDTO.getLCount();
                break;
            default:
                throw new SQLException("Invalid statement number");
        }
        return parameters;
    }
    
 }
