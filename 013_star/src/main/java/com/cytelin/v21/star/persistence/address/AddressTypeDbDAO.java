/*
 * Maps AddressTypeDTO to the ADDRESS_TYPE table using the JDBC template and helpers inherited from
 * BaseDbDAO. Each operation pairs a get…Statement method that returns SQL with a
 * populate…Statement method that returns bind values in placeholder order, and statement number 1
 * is the only one defined. Rows come back through ResultMapper and createDTO, which read the four
 * columns by position. LCOUNT serves as a row version: an insert starts it at zero, and update and
 * delete match the count the DTO holds, with update raising it by one in both the row and the DTO.
 * getChangeXML renders the current and old values as an XML fragment.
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

public class AddressTypeDbDAO extends BaseDbDAO implements IAddressTypeDAO
{
    public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }

    /**
     * Writes one table element that carries the entity's action, then one child per column
     * followed by its _OLD twin, leaving out any child whose value is null. Keys are written
     * through their string form, and names go through formatXML first.
     */
    public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException
    {
        AddressTypeDTO addressTypeDTO = (AddressTypeDTO)dto;
        StringBuffer buffer = new StringBuffer();

        buffer.append("  <table name='ADDRESS_TYPE' action='").append(dto.getAction()).append("'>\n");

        Object o = null;
        o = addressTypeDTO.getPrimaryKey();
        if(o != null)
        {
            buffer.append("    <ADDT_ID>").append(o).append("</ADDT_ID>\n");
        }

        o = addressTypeDTO.getOldPrimaryKey();
        if(o != null)
        {
            buffer.append("    <ADDT_ID_OLD>").append(o).append("</ADDT_ID_OLD>\n");
        }

        o = formatXML(addressTypeDTO.getName());
        if(o != null)
        {
            buffer.append("    <ADDT_NAME>").append(o).append("</ADDT_NAME>\n");
        }

        o = formatXML(addressTypeDTO.getOldName());
        if(o != null)
        {
            buffer.append("    <ADDT_NAME_OLD>").append(o).append("</ADDT_NAME_OLD>\n");
        }

        // The constants are ints and cannot be null, so both elements are always written,
        // including when the value is 0.
        buffer.append("    <ADDT_CONSTANT>").append(addressTypeDTO.getConstant()).append("</ADDT_CONSTANT>\n");

        buffer.append("    <ADDT_CONSTANT_OLD>").append(addressTypeDTO.getOldConstant()).append("</ADDT_CONSTANT_OLD>\n");

        // createDTO sets the old lCount to the value read, so LCOUNT_OLD is written for a loaded
        // row.
        o = addressTypeDTO.getLCount();
        if(o != null)
        {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }

        o = addressTypeDTO.getOldLCount();
        if(o != null)
        {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }

        buffer.append("  </table>\n");

        return buffer.toString();
    }

    protected RowMapper createRowMapper() throws SQLException, PersistenceException
    {
        return new ResultMapper();
    }

    /**
     * Adapts createDTO to Spring's RowMapper; since mapRow may only throw SQLException, a
     * PersistenceException from createDTO is rethrown as an SQLException that carries its message.
     */
    protected final static class ResultMapper implements RowMapper
    {
        public Object mapRow(final ResultSet resultSet, final int i) throws SQLException
        {
            try
            {
                return createDTO(resultSet);
            }
            catch(PersistenceException e)
            {
                throw new SQLException("Problem populating result: " + e.getMessage());
            }
        }
    }

    /**
     * A NULL ADDT_ID column gives a null key rather than a key that wraps null.
     */
    protected static SimplePrimaryKey simplePrimaryKey(BigDecimal bd)
    {
        if(bd==null){ return null; }

        return new SimplePrimaryKey(bd);
    }

    /**
     * Reads the columns by index, so this order has to match every SELECT list in this class:
     * ADDT_ID, ADDT_NAME, ADDT_CONSTANT, LCOUNT. Each current value is also copied into its old_
     * field, so the DTO keeps what was read alongside any later edits.
     */
    protected static PersistenceEntity createDTO(final ResultSet resultSet) throws SQLException, PersistenceException
    {
        int index = 1;

        final AddressTypeDTO addressTypeDTO = AddressTypeDTOHome.create();

        addressTypeDTO.setPrimaryKey(simplePrimaryKey(resultSet.getBigDecimal(index++)));
        addressTypeDTO.setOldPrimaryKey(addressTypeDTO.getPrimaryKey());

        addressTypeDTO.setName(resultSet.getString(index++));
        addressTypeDTO.setOldName(addressTypeDTO.getName());

        // getInt returns 0 for a NULL ADDT_CONSTANT, so NULL and 0 cannot be told apart after the
        // read.
        addressTypeDTO.setConstant(resultSet.getInt(index++));
        addressTypeDTO.setOldConstant(addressTypeDTO.getConstant());

        // LCOUNT is passed through minimiseScale before it is stored; update and delete later bind
        // this same value in their WHERE clauses.
        addressTypeDTO.setLCount(minimiseScale(resultSet.getBigDecimal(index++)));
        addressTypeDTO.setOldLCount(addressTypeDTO.getLCount());

        addressTypeDTO.setLoaded();
        addressTypeDTO.setPersisted();

        return addressTypeDTO;
    }

    // ************************************************
    // FIND BY PRIMARY KEY
    // ************************************************
    public PersistenceEntity fetchByPrimaryKey(final ITransactionContext transactionContext,final PrimaryKey primaryKey) throws PersistenceException
    {
        return fetchByPrimaryKeyImpl(transactionContext,primaryKey);
    }

    public String getFetchByPrimaryKeyStatement()
    {
        String s = "SELECT addt.ADDT_ID,addt.ADDT_NAME,addt.ADDT_CONSTANT,addt.LCOUNT FROM ADDRESS_TYPE addt WHERE addt.ADDT_ID=?";
        return s;
    }

    public Object[] populateFetchByPrimaryKeyStatement(final ITransactionContext transactionContext,final PrimaryKey primaryKey) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        final Object[] params = new Object[1];
        int i=0;

        // A null key binds NULL; any non-null key must be a SimplePrimaryKey, or the cast fails.
        params[i++] =  primaryKey==null?null:((com.cytelin.v21.star.framework.persistence.SimplePrimaryKey)primaryKey).getId();

        return params;
    }

    // ************************************************
    // FIND BY NAME
    // ************************************************
    public AddressTypeDTO fetchByName(ITransactionContext transactionContext,String name) throws PersistenceException
    {
        // Null is rejected up front, because ADDT_NAME=NULL would match no row in SQL.
        if(name==null){ throw new IllegalArgumentException("name cannot be null"); }

        AddressTypeDTO dto=null;

        try
        {
            final Object[] params = populateFetchByNameStatement(transactionContext,name);
            final List list = jdbctemplate.query(getFetchByNameStatement(), params, getArgumentTypes(params), createRowMapper());

            // Returns the first row, or null when nothing matches; the query has no ORDER BY, so
            // if several rows share a name, the database decides which one comes first.
            if(list.size()>0)
            {
                dto=(AddressTypeDTO)list.iterator().next();
            }

            return dto;
        }
        catch(PersistenceException pe)
        {
            // A PersistenceException is rethrown unchanged; the next catch sees only other
            // exceptions, which it logs and wraps in a PersistenceException.
            throw pe;
        }
        catch(Exception sqle)
        {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
    }

    public String getFetchByNameStatement()
    {
        String s = "SELECT addt.ADDT_ID,addt.ADDT_NAME,addt.ADDT_CONSTANT,addt.LCOUNT FROM ADDRESS_TYPE addt WHERE addt.ADDT_NAME=?";
        return s;
    }

    public Object[] populateFetchByNameStatement(ITransactionContext transactionContext,String name) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        final Object[] params = new Object[1];
        int i=0;

        params[i++]=  name;

        return params;
    }

    // ************************************************
    // FIND BY CONSTANT
    // ************************************************
    public AddressTypeDTO fetchByConstant(ITransactionContext transactionContext,int constant) throws PersistenceException
    {
        // Works like fetchByName without the null check, since the constant is a primitive int; no
        // match returns null.
        AddressTypeDTO dto=null;

        try
        {
            final Object[] params = populateFetchByConstantStatement(transactionContext,constant);
            final List list = jdbctemplate.query(getFetchByConstantStatement(), params, getArgumentTypes(params), createRowMapper());

            if(list.size()>0)
            {
                dto=(AddressTypeDTO)list.iterator().next();
            }

            return dto;
        }
        catch(PersistenceException pe)
        {
            throw pe;
        }
        catch(Exception sqle)
        {
            log.error("Caught Exception", sqle);
            throw new PersistenceException("Caught exception", sqle);
        }
    }

    public String getFetchByConstantStatement()
    {
        String s = "SELECT addt.ADDT_ID,addt.ADDT_NAME,addt.ADDT_CONSTANT,addt.LCOUNT FROM ADDRESS_TYPE addt WHERE addt.ADDT_CONSTANT=?";
        return s;
    }

    public Object[] populateFetchByConstantStatement(ITransactionContext transactionContext,int constant) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        final Object[] params = new Object[1];
        int i=0;

        params[i++]=  new Integer(constant);

        return params;
    }

    // ************************************************
    // SEARCH BY NAME
    // ************************************************
    public RecordBlock searchByName(ITransactionContext transactionContext,String name, int nameSearch, int start, int blockSize) throws PersistenceException
    {
        // start is checked before name, so a start of 0 with a null name reports the start error.
        if(start<1) throw new InvalidStartRecordException("start must be at least 1");
        if(name==null){ throw new IllegalArgumentException("name cannot be null"); }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // A blockSize of 0 returns RecordBlock.EMPTY_BLOCK without querying the database.
        if(blockSize!=0)
        {
            try
            {
                final Object[] params = populateSearchByNameStatement(transactionContext,name, nameSearch);
                list = jdbctemplate.query(getSearchByNameStatement(), params, getArgumentTypes(params), createRowMapper());
                // The list is the full query result, because start and blockSize are handed to
                // RecordBlock but do not limit the SQL. Example: start 1 with 5 matches gives a
                // last record number of 1 + 5 - 1 = 5, and start 11 gives 15.
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch(PersistenceException pe)
            {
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

    public String getSearchByNameStatement()
    {
        // Both the bound pattern and ADDT_NAME are upper-cased, so the match ignores case. The CAST
        // gives the parameter a type for UPPER.
        String s = "SELECT addt.ADDT_ID,addt.ADDT_NAME,addt.ADDT_CONSTANT,addt.LCOUNT FROM ADDRESS_TYPE addt WHERE UPPER(addt.ADDT_NAME) LIKE UPPER(CAST(? AS VARCHAR(255)))";
        return s;
    }

    public Object[] populateSearchByNameStatement(ITransactionContext transactionContext,String name, int nameSearch) throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        final Object[] params = new Object[1];
        int i=0;

        // Wraps the name in wildcards according to nameSearch; for example, Home binds as Home%
        // with 1 and as %Home% with 3. A % or _ already inside the name is not escaped, so it
        // still acts as a wildcard, and any code outside 0 to 3 throws UnknownSearchTypeException.
        switch(nameSearch)
        {
            case 0: //Exact word (LIKE without any wildcards)
                break;
            case 1: //Starts with (LIKE x%)
                name=name + '%';
                break;
            case 2: //Ends with (LIKE %x)
                name='%' + name;
                break;
            case 3: //Contains (LIKE %x%)
                name='%' + name + '%';
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: nameSearch=" + nameSearch);
        }

        params[i++]=  name;

        return params;
    }

    // ************************************************
    // CREATE
    // ************************************************
    public PersistenceEntity create(final ITransactionContext transactionContext, final PersistenceEntity dto) throws PersistenceException
    {
        return createImpl(transactionContext,dto,1);
    }

    public String getCreateStatement(int statementNumber)
    {
        switch(statementNumber)
        {
            case 1:
                String s = "INSERT INTO ADDRESS_TYPE(ADDT_ID,ADDT_NAME,ADDT_CONSTANT,LCOUNT)VALUES(?,?,?,?)";
                return s;
            default:
                // Any number other than 1 throws Error rather than a checked exception.
                throw new Error("Invalid statement number");
        }
    }

    protected void populateDTOWithPrimaryKey(final ITransactionContext transactionContext, final PersistenceEntity dto, final int statementNumber) throws PersistenceException
    {
        switch(statementNumber)
        {
            // Overwrites any key the DTO already holds with the next value from ADDRESS_TYPE_SEQ.
            case 1:
                ((AddressTypeDTO)dto).setPrimaryKey(getPrimaryKey(transactionContext, dto, statementNumber));
                return;
            default:
                throw new com.cytelin.v21.star.framework.persistence.PersistenceException("Invalid statement number");
        }
    }

    protected PrimaryKey getPrimaryKey(final ITransactionContext transactionContext, final PersistenceEntity dto, final int statementNumber) throws PersistenceException
    {
        switch(statementNumber)
        {
            case 1:
                return getNextDatabaseId(transactionContext,"ADDRESS_TYPE_SEQ");
            default:
                throw new PersistenceException("Invalid statement number");
        }
    }

    public Object[] populateCreateStatement(final ITransactionContext transactionContext, final PersistenceEntity dto, final int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
    {
        Object[] params = null;
        switch(statementNumber)
        {
            case  1:
            {
                params = new Object[4];
                AddressTypeDTO addressTypeDTO=(AddressTypeDTO)dto;
                int i=0;

                // lCount is reset to zero before binding, so each new row starts with LCOUNT 0
                // whatever the DTO held, and the DTO keeps that 0 for later update and delete
                // matches.
                addressTypeDTO.setLCount(Constants.ZERO);

                // ADDT_ID is bound from the key the DTO holds at this point; a null key binds
                // NULL.
                params[i++]=  addressTypeDTO.getPrimaryKey()==null?null:((SimplePrimaryKey)addressTypeDTO.getPrimaryKey()).getId();
                params[i++]=  addressTypeDTO.getName();
                params[i++]=  new Integer(addressTypeDTO.getConstant());
                params[i++]=  addressTypeDTO.getLCount();

                // The DTO is marked persisted here, while the parameters are being built.
                dto.setPersisted();
                return params;
            }
            default:
                throw new com.cytelin.v21.star.framework.persistence.PersistenceException("Invalid statement number");
        }
    }

    // ************************************************
    // UPDATE
    // ************************************************
    public PersistenceEntity update(final ITransactionContext transactionContext, final PersistenceEntity dto) throws PersistenceException
    {
        return updateImpl(transactionContext,dto,1);
    }

    public String getUpdateStatement(int statementNumber)
    {
        switch(statementNumber)
        {
            case 1:
                // LCOUNT=? receives the count the DTO holds, and LCOUNT=LCOUNT+1 moves the row on,
                // so if another writer changed the row first, the WHERE clause matches nothing.
                // Example: a DTO with lCount 3 binds 3, and the row goes from 3 to 4.
                String s = "UPDATE ADDRESS_TYPE SET ADDT_NAME=?,ADDT_CONSTANT=?,LCOUNT=LCOUNT+1 WHERE ADDT_ID=? AND LCOUNT=?";
                return s;
            default:
                throw new Error("Invalid statement number");
        }
    }

    public Object[] populateUpdateStatement(final ITransactionContext transactionContext, final PersistenceEntity dto, final int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params=null;
        switch(statementNumber)
        {
            case 1:
            {
                params = new Object[4];
                AddressTypeDTO addressTypeDTO=(AddressTypeDTO)dto;
                int i=0;
                // Bind values follow the placeholders: the name, the constant, the ID, then the
                // current lCount for the WHERE clause.
                params[i++]=addressTypeDTO.getName();
                params[i++]= new Integer(addressTypeDTO.getConstant());
                params[i++]=addressTypeDTO.getPrimaryKey()==null?null:((SimplePrimaryKey)addressTypeDTO.getPrimaryKey()).getId();
                params[i++]=addressTypeDTO.getLCount();

                // The count is raised only after the old value is bound, so the DTO now matches
                // the row's new LCOUNT; for example, 3 becomes 4. A null lCount throws
                // NullPointerException here.
                dto.setLCount(dto.getLCount().add(Constants.ONE));
                dto.setPersisted();

                return params;
            }
            default:
                throw new SQLException("Invalid statement number");
        }
    }

    // ************************************************
    // DELETE
    // ************************************************
    public void delete(final ITransactionContext transactionContext, final PersistenceEntity dto) throws PersistenceException
    {
        deleteImpl(transactionContext,dto,1);
    }

    public String getDeleteStatement(int statementNumber)
    {
        switch(statementNumber)
        {
            case  1:
                // The count must match as well, so a row that changed since the DTO was read or
                // last updated is not deleted.
                String s = "DELETE FROM ADDRESS_TYPE WHERE ADDT_ID=? AND LCOUNT=?";
                return s;
            default:
                throw new Error("Invalid statement number");
        }
    }

    public Object[] populateDeleteStatement(final ITransactionContext transactionContext, final PersistenceEntity dto, final int statementNumber) throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object[] params=null;
        switch(statementNumber)
        {
            case 1:
            {
                params = new Object[2];
                AddressTypeDTO addressTypeDTO=(AddressTypeDTO)dto;
                int i=0;
                params[i++]=addressTypeDTO.getPrimaryKey()==null?null:((SimplePrimaryKey)addressTypeDTO.getPrimaryKey()).getId();
                // This is the DTO's current lCount, which after an update built by
                // populateUpdateStatement is the raised value.
                params[i++]=addressTypeDTO.getLCount();

                return params;
            }
            default:
                throw new SQLException("Invalid statement number");
        }
    }
}
