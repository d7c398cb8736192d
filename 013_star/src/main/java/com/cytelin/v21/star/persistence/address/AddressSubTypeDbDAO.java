/*
 * JDBC data access for the ADDRESS_SUB_TYPE table on top of BaseDbDAO. The public fetch, create,
 * update and delete methods pass statement number 1 to inherited ...Impl methods, and the paired
 * get...Statement and populate...Statement methods here supply the SQL text and positional
 * parameters; 1 is the only number they accept. Rows become AddressSubTypeDTO objects through
 * ResultMapper and createDTO, which read columns by position, so every SELECT must list ADDS_ID,
 * ADDS_NAME, ADDS_CONSTANT and LCOUNT in that order. LCOUNT acts as a version counter: inserts
 * store Constants.ZERO, updates and deletes only match the row with the DTO's LCOUNT, and updates
 * raise it by one in both the row and the DTO. Name and constant lookups call the inherited
 * jdbctemplate directly.
 */
package com.cytelin.v21.star.persistence.address;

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

public class AddressSubTypeDbDAO extends BaseDbDAO implements IAddressSubTypeDAO {

    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }

    /**
     * Builds one table element with the DTO's action as an attribute, writing each column's
     * current value and then its _OLD value. Null object values leave their element out, but the
     * int constant is always written, so constant 2 gives both <ADDS_CONSTANT>2</ADDS_CONSTANT>
     * and <ADDS_CONSTANT_OLD>2</ADDS_CONSTANT_OLD> even when unchanged.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {

        AddressSubTypeDTO addressSubTypeDTO = (AddressSubTypeDTO)dto;

        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='ADDRESS_SUB_TYPE' action='").append(dto.getAction()).append("'>\n");

        Object o = null;
    
        o = addressSubTypeDTO.getPrimaryKey();
        if (o != null) {
            buffer.append("    <ADDS_ID>").append(o).append("</ADDS_ID>\n");
        }    
        o = addressSubTypeDTO.getOldPrimaryKey();
        if (o != null) {
            buffer.append("    <ADDS_ID_OLD>").append(o).append("</ADDS_ID_OLD>\n");
        }    
        // Names go through formatXML before being appended; the element is left out when formatXML
        // returns null.
        o = formatXML((String)addressSubTypeDTO.getName());
        if (o != null) {
            buffer.append("    <ADDS_NAME>").append(o).append("</ADDS_NAME>\n");
        }    
        o = formatXML((String)addressSubTypeDTO.getOldName());
        if (o != null) {
            buffer.append("    <ADDS_NAME_OLD>").append(o).append("</ADDS_NAME_OLD>\n");
        }    
        buffer.append("    <ADDS_CONSTANT>").append(addressSubTypeDTO.getConstant()).append("</ADDS_CONSTANT>\n");
        buffer.append("    <ADDS_CONSTANT_OLD>").append(addressSubTypeDTO.getOldConstant()).append("</ADDS_CONSTANT_OLD>\n");
        o = addressSubTypeDTO.getLCount();
        if (o != null) {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }    
        o = addressSubTypeDTO.getOldLCount();
        if (o != null) {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }    

        buffer.append("  </table>\n");

        return buffer.toString();
    }

    protected RowMapper createRowMapper() throws SQLException, PersistenceException {
        return new ResultMapper();
    }

    /**
     * Adapts createDTO to Spring's RowMapper; a PersistenceException becomes an SQLException whose
     * text carries the original message.
     */
    protected final static class ResultMapper implements RowMapper {

        public Object mapRow(ResultSet resultSet, int i) throws SQLException {
            try {
                return createDTO(resultSet);
            } catch (PersistenceException e) {
                throw new SQLException("Problem populating result: "+e.getMessage());
            }
        }
    }

    /**
     * A NULL id column yields a null key, not a SimplePrimaryKey that wraps null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd) {
        if (bd == null) {
            return null;
        }
        return new SimplePrimaryKey(bd);
    }

    
    /**
     * Reads columns 1 to 4 in SELECT order and copies each value into its old-value twin, so
     * getChangeXML reports matching current and _OLD values until the caller changes something.
     * setLoaded and setPersisted are called only after every field has been set.
     */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException {
        int index = 1;

        AddressSubTypeDTO addressSubTypeDTO = AddressSubTypeDTOHome.create();

        addressSubTypeDTO.setPrimaryKey(simplePrimaryKey(rs.getBigDecimal(index++)));
        addressSubTypeDTO.setOldPrimaryKey(addressSubTypeDTO.getPrimaryKey());
        addressSubTypeDTO.setName(rs.getString(index++));
        addressSubTypeDTO.setOldName(addressSubTypeDTO.getName());
        // JDBC getInt returns 0 for SQL NULL, so a NULL constant loads as 0.
        addressSubTypeDTO.setConstant(rs.getInt(index++));
        addressSubTypeDTO.setOldConstant(addressSubTypeDTO.getConstant());
        addressSubTypeDTO.setLCount(minimiseScale(rs.getBigDecimal(index++)));
        addressSubTypeDTO.setOldLCount(addressSubTypeDTO.getLCount());
        addressSubTypeDTO.setLoaded();
        addressSubTypeDTO.setPersisted();
        
        return addressSubTypeDTO;
    }

    public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize)
                    throws PersistenceException {
        return fetchAllImpl(transactionContext, start, blockSize);
    }

    /**
     * UPPER makes the name ordering case-insensitive.
     */
    public String getFetchAllStatement() {
        String s = "SELECT adds.ADDS_ID,adds.ADDS_NAME,adds.ADDS_CONSTANT,adds.LCOUNT " + 
                "FROM ADDRESS_SUB_TYPE adds ORDER BY UPPER(adds.ADDS_NAME) ASC";
        return s;
    }

    public Object[] populateFetchAllStatement(ITransactionContext transactionContext) 
                    throws java.sql.SQLException, UnsupportedMethodException, PersistenceException {
        // No placeholders in the fetch-all SQL, so no parameters are bound.
        Object[] params = null;
        return params;
    }

    public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey) throws com.cytelin.v21.star.framework.persistence.PersistenceException {
        return fetchByPrimaryKeyImpl(transactionContext, primaryKey);
    }

    public String getFetchByPrimaryKeyStatement() {
        String s = "SELECT adds.ADDS_ID,adds.ADDS_NAME,adds.ADDS_CONSTANT,adds.LCOUNT " + 
                "FROM ADDRESS_SUB_TYPE adds " + 
                "WHERE adds.ADDS_ID=?";
        return s;
    }

    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext transactionContext, PrimaryKey primaryKey) 
                    throws java.sql.SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = new Object[1];
        int i = 0;
        // A null key binds NULL, and ADDS_ID=NULL matches no row in SQL.
        params[i++] = primaryKey == null ? null : ((SimplePrimaryKey)primaryKey).getId();

        return params;
    }

    /**
     * Returns the first mapped row or null when nothing matches; if several rows share a name,
     * which one comes first is not fixed by this SQL. PersistenceException passes through
     * unchanged, while any other exception is logged and wrapped.
     */
    public AddressSubTypeDTO fetchByName(ITransactionContext transactionContext, String name) 
                    throws com.cytelin.v21.star.framework.persistence.PersistenceException {

        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }

        AddressSubTypeDTO dto = null;

        try {
            Object[] params = populateFetchByNameStatement(transactionContext, name);
            List list = jdbctemplate.query(getFetchByNameStatement(), params, getArgumentTypes(params), createRowMapper());
            if (list.size() > 0) {
                dto = (AddressSubTypeDTO)list.iterator().next();
            }
            return dto;
        } catch (PersistenceException pe) {
            throw pe;
        } catch (Exception sqle){
            log.error("Caught Exception",sqle);
            throw new PersistenceException("Caught exception",sqle);
        }
    }

    public String getFetchByNameStatement() {
        String s = "SELECT adds.ADDS_ID,adds.ADDS_NAME,adds.ADDS_CONSTANT,adds.LCOUNT " + 
                "FROM ADDRESS_SUB_TYPE adds " + 
                "WHERE adds.ADDS_NAME=?";
        return s;
    }

    public Object[] populateFetchByNameStatement(ITransactionContext transactionContext, String name) 
                    throws java.sql.SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = new Object[1];
        int i = 0;
        params[i++] = name;

        return params;
    }

    /**
     * Same flow as fetchByName, but no null check is needed because the constant is an int.
     */
    public AddressSubTypeDTO fetchByConstant(ITransactionContext transactionContext, int constant) 
                    throws com.cytelin.v21.star.framework.persistence.PersistenceException {
        AddressSubTypeDTO dto = null;

        try {
            Object[] params = populateFetchByConstantStatement(transactionContext, constant);
            List list = jdbctemplate.query(getFetchByConstantStatement(), params, getArgumentTypes(params), createRowMapper());
            if (list.size() > 0) {
                dto = (AddressSubTypeDTO)list.iterator().next();
            }
            return dto;
        } catch (PersistenceException pe) {
            throw pe;
        } catch (Exception sqle){
            log.error("Caught Exception",sqle);
            throw new PersistenceException("Caught exception",sqle);
        }
    }

    public String getFetchByConstantStatement() {
        String s = "SELECT adds.ADDS_ID,adds.ADDS_NAME,adds.ADDS_CONSTANT,adds.LCOUNT " + 
                "FROM ADDRESS_SUB_TYPE adds " + 
                "WHERE adds.ADDS_CONSTANT=?";
        return s;
    }

    public Object[] populateFetchByConstantStatement(ITransactionContext transactionContext, int constant) 
                    throws java.sql.SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = new Object[1];
        int i = 0;
        params[i++] = new Integer(constant);

        return params;
    }

    /**
     * start must be at least 1 and name non-null; a blockSize of 0 returns RecordBlock.EMPTY_BLOCK
     * without querying. The query is not limited by start or blockSize, and every match goes into
     * the block, which ends at start + size - 1: start 1 with 3 matches ends at 3, and start 1
     * with no matches ends at 0.
     */
    public RecordBlock searchByName(ITransactionContext transactionContext, String name, int nameSearch, int start, int blockSize) throws PersistenceException {

        if (start < 1) {
            throw new InvalidStartRecordException("start must be at least 1");
        }

        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        if (blockSize != 0) {
            try {
                Object[] params = populateSearchByNameStatement(transactionContext, name, nameSearch);
                list = jdbctemplate.query(getSearchByNameStatement(), params, getArgumentTypes(params), createRowMapper());
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            } catch (PersistenceException pe) {
                throw pe;
            } catch (Exception sqle){
                log.error("Caught Exception",sqle);
                throw new PersistenceException("Caught exception",sqle);
            }
        } 

        return recordBlock;
    }

    public String getSearchByNameStatement() {
        String s = "SELECT adds.ADDS_ID,adds.ADDS_NAME,adds.ADDS_CONSTANT,adds.LCOUNT " + 
        "FROM ADDRESS_SUB_TYPE adds " + 
        "WHERE adds.ADDS_NAME LIKE (CAST(? AS VARCHAR(255)))";
        return s;
    }

    /**
     * Wildcards are added to the bound value, not to the SQL: name "Home" with nameSearch 1 binds
     * "Home%", and with 3 it binds "%Home%". Any % or _ already in the name is not escaped, so it
     * still acts as a LIKE wildcard, even in exact mode 0.
     */
    public Object[] populateSearchByNameStatement(ITransactionContext transactionContext, String name, int nameSearch) 
                    throws java.sql.SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException {
        Object[] params = new Object[1];
        int i = 0;
        // 0 = exact, 1 = starts with, 2 = ends with, 3 = contains
        switch (nameSearch) {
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
                throw new UnknownSearchTypeException("Unknown search type: nameSearch="+nameSearch);
        }
        params[i++] = name;

        return params;
    }

    public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto) 
                    throws PersistenceException {
        dto = createImpl(transactionContext, dto, 1);
        return dto;
    }

    public String getCreateStatement(int statementNumber) {
        switch (statementNumber) {
            case 1:
                String s = "INSERT INTO ADDRESS_SUB_TYPE" +
                        "(ADDS_ID,ADDS_NAME,ADDS_CONSTANT,LCOUNT)" + 
                        "VALUES(?,?,?,?)";
                return s;
            default:
                throw new Error("Invalid statement number");
        }
    }

    /**
     * The new key comes from getPrimaryKey, which draws the next value of ADDRESS_SUB_TYPE_SEQ.
     */
    protected void populateDTOWithPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) 
                    throws PersistenceException {
        switch (statementNumber) {
            case 1:
                ((AddressSubTypeDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
                break;
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    protected PrimaryKey getPrimaryKey(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) 
                    throws com.cytelin.v21.star.framework.persistence.PersistenceException {
        switch (statementNumber) {
            case 1:
                return getNextDatabaseId(transactionContext, "ADDRESS_SUB_TYPE_SEQ");
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    public Object[] populateCreateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) 
                    throws java.sql.SQLException, UnsupportedMethodException, PersistenceException, PersistenceException {
        Object[] params = null;
        switch (statementNumber) {
            case 1:
                params = new Object[4];
                AddressSubTypeDTO addressSubTypeDTO = (AddressSubTypeDTO)dto;
                int i = 0;
                // LCOUNT is reset to Constants.ZERO whatever the caller had set, and the DTO is
                // changed too, so it holds the same value as the stored row for later updates and
                // deletes.
                addressSubTypeDTO.setLCount(Constants.ZERO);
                params[i++] = addressSubTypeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)addressSubTypeDTO.getPrimaryKey()).getId();
                params[i++] = addressSubTypeDTO.getName();
                params[i++] = new Integer(addressSubTypeDTO.getConstant());
                params[i++] = addressSubTypeDTO.getLCount();
                // The DTO is marked persisted while parameters are being built, before the insert
                // has run.
                dto.setPersisted();
                break;
            default:
                throw new PersistenceException("Invalid statement number");
        }
        return params;
    }

    public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto) 
                    throws com.cytelin.v21.star.framework.persistence.PersistenceException {
        dto = updateImpl(transactionContext, dto, 1);
        return dto;
    }

    public String getUpdateStatement(int statementNumber) {
        switch (statementNumber) {
            case 1:
                // The WHERE clause matches only the version the DTO was read with; a stale LCOUNT
                // updates no row, and the counter is raised in SQL rather than taken from the DTO.
                String s = "UPDATE ADDRESS_SUB_TYPE " +
                        "SET ADDS_NAME=?,ADDS_CONSTANT=?,LCOUNT=LCOUNT+1 " + 
                        "WHERE ADDS_ID=? AND LCOUNT=?";
                return s;
            default:
                throw new Error("Invalid statement number");
        }
    }

    public Object[] populateUpdateStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) 
                    throws java.sql.SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = null;
        switch (statementNumber) {
            case 1:
                params = new Object[4];
                AddressSubTypeDTO addressSubTypeDTO = (AddressSubTypeDTO)dto;
                int i = 0;
                params[i++] = addressSubTypeDTO.getName();
                params[i++] = new Integer(addressSubTypeDTO.getConstant());
                params[i++] = addressSubTypeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)addressSubTypeDTO.getPrimaryKey()).getId();
                // The pre-increment value is bound for the WHERE check, and then the DTO is raised
                // by Constants.ONE to match the row: lCount 3 binds LCOUNT=3, the row becomes 4
                // and the DTO becomes 4. A null lCount throws NullPointerException on the add.
                params[i++] = addressSubTypeDTO.getLCount();
                dto.setLCount(dto.getLCount().add(Constants.ONE));
                dto.setPersisted();
                break;
            default:
                // An unknown statement number throws SQLException here and in
                // populateDeleteStatement, PersistenceException in the create callbacks, and Error
                // in the get...Statement methods.
                throw new SQLException("Invalid statement number");
        }
        return params;
    }

    public void delete(ITransactionContext transactionContext, PersistenceEntity dto) 
                    throws PersistenceException {
        deleteImpl(transactionContext, dto, 1);
    }

    public String getDeleteStatement(int statementNumber) {
        switch (statementNumber) {
            case 1:
                String s = "DELETE FROM ADDRESS_SUB_TYPE " +
                        "WHERE ADDS_ID=? AND LCOUNT=?";
                return s;
            default:
                throw new Error("Invalid statement number");
        }
    }

    /**
     * Binds the id and the DTO's current LCOUNT, so a DTO with a stale version deletes no row.
     */
    public Object[] populateDeleteStatement(ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber) 
                    throws java.sql.SQLException, UnsupportedMethodException, PersistenceException {
        Object[] params = null;
        switch (statementNumber) {
            case 1:
                params = new Object[2];
                AddressSubTypeDTO addressSubTypeDTO = (AddressSubTypeDTO)dto;
                int i = 0;
                params[i++] = addressSubTypeDTO.getPrimaryKey() == null ? null : ((SimplePrimaryKey)addressSubTypeDTO.getPrimaryKey()).getId();
                params[i++] = addressSubTypeDTO.getLCount();
                break;
            default:
                throw new SQLException("Invalid statement number");
        }
        return params;
    }

}
