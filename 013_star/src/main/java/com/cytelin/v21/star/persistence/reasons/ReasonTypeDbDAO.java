/*
 * Maps rows of the REASON_TYPE table to ReasonTypeDTO objects and writes them back. Each operation
 * is a pair of methods: one builds the SQL text and the other builds an Object array whose order
 * must match that SQL's ? placeholders. The public create, update, delete and fetchByPrimaryKey
 * methods pass statement number 1 to inherited helpers, which use those pairs. Rows come back
 * through ResultMapper and createDTO, which fill both the current and old_ fields of the DTO.
 * Update and delete match on LCOUNT as well as RSTY_ID, so they only hit a row whose LCOUNT still
 * equals the value held in the DTO.
 */
package com.cytelin.v21.star.persistence.reasons;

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
 * This class handles persistence for the ReasonTypeDTO.
 */
public class ReasonTypeDbDAO
    extends BaseDbDAO
    implements IReasonTypeDAO
{

    public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }



    /**
     * Writes one element per column and one for its old value. String and object columns that are
     * null are left out, while the two boolean elements are always written as 1 or 0. Only the
     * string values go through formatXML; the key and LCOUNT are appended as they are.
     */
    public String getChangeXML( PersistenceEntity dto )
            throws UnsupportedMethodException
    {
        ReasonTypeDTO reasonTypeDTO = (ReasonTypeDTO) dto;
        StringBuffer buffer = new StringBuffer();

        // The action attribute takes whatever getAction returns for this DTO.
        buffer.append( "  <table name='REASON_TYPE' action='" + dto.getAction() + "'>\n" );

        Object o = null;

        o = reasonTypeDTO.getPrimaryKey();
        if ( o != null ) buffer.append( "    <RSTY_ID>" ).append( o ).append( "</RSTY_ID>\n" );
        o = reasonTypeDTO.getOldPrimaryKey();
        if ( o != null ) buffer.append( "    <RSTY_ID_OLD>" ).append( o ).append( "</RSTY_ID_OLD>\n" );
        o = formatXML(reasonTypeDTO.getType());
        if ( o != null ) buffer.append( "    <RSTY_TYPE>" ).append( o ).append( "</RSTY_TYPE>\n" );
        o = formatXML(reasonTypeDTO.getOldType());
        if ( o != null ) buffer.append( "    <RSTY_TYPE_OLD>" ).append( o ).append( "</RSTY_TYPE_OLD>\n" );
        o = formatXML(reasonTypeDTO.getDescription());
        if ( o != null ) buffer.append( "    <RSTY_DESC>" ).append( o ).append( "</RSTY_DESC>\n" );
        o = formatXML(reasonTypeDTO.getOldDescription());
        if ( o != null ) buffer.append( "    <RSTY_DESC_OLD>" ).append( o ).append( "</RSTY_DESC_OLD>\n" );
        // getIsSystem returns a primitive boolean, so there is no null case to skip here, unlike
        // the other columns.
        buffer.append( "    <RSTY_IS_SYSTEM>" ).append( reasonTypeDTO.getIsSystem() ? 1 : 0 ).append( "</RSTY_IS_SYSTEM>\n" );
        buffer.append( "    <RSTY_IS_SYSTEM_OLD>" ).append( reasonTypeDTO.getOldIsSystem() ? 1 : 0 ).append( "</RSTY_IS_SYSTEM_OLD>\n" );
        o = reasonTypeDTO.getLCount();
        if ( o != null ) buffer.append( "    <LCOUNT>" ).append( o ).append( "</LCOUNT>\n" );
        o = reasonTypeDTO.getOldLCount();
        if ( o != null ) buffer.append( "    <LCOUNT_OLD>" ).append( o ).append( "</LCOUNT_OLD>\n" );

        buffer.append( "  </table>\n" );

        return buffer.toString();
    }

    protected RowMapper createRowMapper()
            throws SQLException, PersistenceException
    {
        return new ReasonTypeDbDAO.ResultMapper();
    }

    /**
     * Turns each row of a query result into a DTO by handing the whole ResultSet to createDTO; the
     * row number argument is not used.
     */
    protected final static class ResultMapper
            implements RowMapper
    {

        public Object mapRow( ResultSet resultSet, int i )
                throws SQLException
        {
            try
            {
                return createDTO( resultSet );
            }
            catch ( PersistenceException e )
            {
                // mapRow may only throw SQLException, so a PersistenceException is turned into
                // one, carrying only its message text.
                throw new SQLException( "Problem populating result: " + e.getMessage() );
            }
        }
    }

    /**
     * A null id becomes a null key rather than a SimplePrimaryKey that wraps null, so a missing
     * RSTY_ID reads back as no key at all.
     */
    protected static SimplePrimaryKey simplePrimaryKey( BigDecimal bd )
    {
        if ( bd == null ) return null;
        return new SimplePrimaryKey( bd );
    }

    /**
     * Reads the columns by position, 1 to 5, in the order RSTY_ID, RSTY_TYPE, RSTY_DESC,
     * RSTY_IS_SYSTEM, LCOUNT. Every SELECT in this class lists its columns in that order, and any
     * new query that uses this mapper must do the same.
     */
    protected static PersistenceEntity createDTO( ResultSet rs )
            throws SQLException, PersistenceException
    {
        // Post-incremented after each read, so the five reads use positions 1, 2, 3, 4 and 5.
        int index = 1;

        ReasonTypeDTO reasonTypeDTO = ReasonTypeDTOHome.create();

        // set rsty_id Column
        reasonTypeDTO.setPrimaryKey( simplePrimaryKey( rs.getBigDecimal( index ++ ) ) );
        // The old_ copy is set to the same value that was just read. It records what the database
        // held, and getChangeXML later writes it out as the *_OLD elements.
        reasonTypeDTO.setOldPrimaryKey( reasonTypeDTO.getPrimaryKey() );

        // set rsty_type Column
        reasonTypeDTO.setType( rs.getString( index ++ ) );
        reasonTypeDTO.setOldType( reasonTypeDTO.getType() );

        // set rsty_desc Column
        reasonTypeDTO.setDescription( rs.getString( index ++ ) );
        reasonTypeDTO.setOldDescription( reasonTypeDTO.getDescription() );

        // set rsty_is_system Column
        reasonTypeDTO.setIsSystem( rs.getInt( index ++ ) == 1 );
        // The flag above is true only when the column holds exactly 1. Any other number, and an
        // SQL NULL (which JDBC getInt returns as 0), gives false.
        reasonTypeDTO.setOldIsSystem( reasonTypeDTO.getIsSystem() );


        // set lcount Column
        reasonTypeDTO.setLCount( minimiseScale( rs.getBigDecimal( index ++ ) ) );
        // The LCOUNT value goes through minimiseScale before it is stored, and the old copy takes
        // that same result.
        reasonTypeDTO.setOldLCount( reasonTypeDTO.getLCount() );

        // Called last, after every setter, so these two calls come after all the setModified calls
        // made by the setters.
        reasonTypeDTO.setLoaded();
        reasonTypeDTO.setPersisted();

        return reasonTypeDTO;
    }

    public PersistenceEntity fetchByPrimaryKey( ITransactionContext transactionContext, PrimaryKey primaryKey )
            throws PersistenceException
    {
        return fetchByPrimaryKeyImpl( transactionContext, primaryKey );
    }

    public String getFetchByPrimaryKeyStatement()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append( "SELECT" );
        buffer.append( " rsty.RSTY_ID" );
        buffer.append( ",rsty.RSTY_TYPE" );
        buffer.append( ",rsty.RSTY_DESC" );
        buffer.append( ",rsty.RSTY_IS_SYSTEM" );
        buffer.append( ",rsty.LCOUNT" );
        buffer.append( " FROM REASON_TYPE rsty" );
        buffer.append( " WHERE rsty.RSTY_ID = ?" );
        return buffer.toString();
    }

    public Object[] populateFetchByPrimaryKeyStatement( ITransactionContext transactionContext, PrimaryKey primaryKey )
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object params[];

        params = new Object[1];
        int i = 0;
        // A null key becomes a null parameter. Any key must be a SimplePrimaryKey, because the
        // cast fails for other PrimaryKey types.
        params[i++]= primaryKey==null?null:((SimplePrimaryKey)primaryKey).getId();
        return params;
    }


    /**
     * Returns the first row matching type exactly, or null when none match. The query has no ORDER
     * BY, so when several rows share a type, the database's row order decides which one is
     * returned.
     */
    public ReasonTypeDTO fetchByType( ITransactionContext transactionContext, String type )
            throws PersistenceException
    {
        // validate parameters
        if (type == null)
        {
            throw new IllegalArgumentException("type cannot be null");
        }

        ReasonTypeDTO dto = null;
        try
        {
            Object params[] = populateFetchByTypeStatement(transactionContext, type);
            List list = jdbctemplate.query( getFetchByTypeStatement(), params, getArgumentTypes( params ), createRowMapper() );
            if ( list.size() > 0 )
            {
                dto = (ReasonTypeDTO)list.iterator().next();
            }
        }
        catch (PersistenceException pe)
        {
            // PersistenceException is rethrown unchanged so it is not wrapped twice. Every other
            // exception is logged and then wrapped in a new PersistenceException.
            throw pe;
        }
        catch ( Exception sqle )
        {
            log.error( "Caught Exception", sqle );
            throw new PersistenceException( "Caught exception", sqle);
        }
        return dto;
    }

    public String getFetchByTypeStatement()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append( "SELECT" );
        buffer.append( " rsty.RSTY_ID" );
        buffer.append( ",rsty.RSTY_TYPE" );
        buffer.append( ",rsty.RSTY_DESC" );
        buffer.append( ",rsty.RSTY_IS_SYSTEM" );
        buffer.append( ",rsty.LCOUNT" );
        buffer.append( " FROM REASON_TYPE rsty" );
        buffer.append( " WHERE rsty.RSTY_TYPE = ?" );
        return buffer.toString();
    }

    public Object[] populateFetchByTypeStatement( ITransactionContext transactionContext, String type )
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object params[];

        params = new Object[1];
        int i = 0;
        params[i++]= type;
        return params;
    }


    /**
     * A blockSize of 0 returns RecordBlock.EMPTY_BLOCK without querying. Otherwise the query
     * fetches every matching row, because the SQL has no row limit; start and blockSize are only
     * handed to RecordBlock. The last argument is the index of the final record, so start 1 with 3
     * rows gives 3, and an empty result gives start - 1.
     */
    public RecordBlock searchByType( ITransactionContext transactionContext, String type, int typeSearchType, int start, int blockSize )
            throws PersistenceException
    {
        // validate parameters
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (type == null)
        {
            throw new IllegalArgumentException("type cannot be null");
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0)
        {
            try
            {
                Object params[] = populateSearchByTypeStatement(transactionContext, type, typeSearchType );
                list = jdbctemplate.query( getSearchByTypeStatement(), params, getArgumentTypes( params ), createRowMapper() );
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
                throw pe;
            }
            catch ( Exception sqle )
            {
                log.error( "Caught Exception", sqle );
                throw new PersistenceException( "Caught exception", sqle);
            }
        }
        return recordBlock;
    }
    public String getSearchByTypeStatement()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append( "SELECT" );
        buffer.append( " rsty.RSTY_ID" );
        buffer.append( ",rsty.RSTY_TYPE" );
        buffer.append( ",rsty.RSTY_DESC" );
        buffer.append( ",rsty.RSTY_IS_SYSTEM" );
        buffer.append( ",rsty.LCOUNT" );
        buffer.append( " FROM REASON_TYPE rsty" );
        // Both sides are upper-cased, so the match ignores case. The parameter is cast to
        // VARCHAR(50) before UPPER is applied to it.
        buffer.append( " WHERE UPPER(rsty.RSTY_TYPE) LIKE UPPER(CAST(? AS VARCHAR(50)))" );
        buffer.append( " ORDER BY rsty.RSTY_TYPE ASC" );
        return buffer.toString();
    }

    public Object[] populateSearchByTypeStatement( ITransactionContext transactionContext, String type, int typeSearchType )
            throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        Object params[];

        params = new Object[1];
        int i = 0;
        // Codes: 0 exact, 1 starts with, 2 ends with, 3 contains; any other code throws
        // UnknownSearchTypeException. For example, "AB" with code 3 becomes "%AB%". Code 0 is
        // still compared with LIKE, so any % or _ already in the input acts as a wildcard.
        switch (typeSearchType)
        {
            case 1:
                // type starts with
                type = type + "%";
                break;
            case 2:
                // type ends with
                type = "%" + type;
                break;
            case 3:
                // type contains
                type = "%" + type + "%";
                break;
            case 0:
                // exact type
                // leave alone
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: typeSearchType=" + typeSearchType);
        }
        params[i++]= type;
        return params;
    }


    /**
     * Works like searchByType with a second pattern for the description, and it needs both type
     * and description to be non-null. The two conditions are joined by OR, so a row is returned
     * when either its type or its description matches.
     */
    public RecordBlock searchByTypeDescription( ITransactionContext transactionContext, String type, int typeSearchType, String description, int descriptionSearchType, int start, int blockSize )
            throws PersistenceException
    {
        // validate parameters
        if (start < 1)
        {
            throw new InvalidStartRecordException("start must be at least 1");
        }
        if (type == null)
        {
            throw new IllegalArgumentException("type cannot be null");
        }
        if (description == null)
        {
            throw new IllegalArgumentException("description cannot be null");
        }

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if (blockSize != 0)
        {
            try
            {
                Object params[] = populateSearchByTypeDescriptionStatement(transactionContext, type, typeSearchType, description, descriptionSearchType );
                list = jdbctemplate.query( getSearchByTypeDescriptionStatement(), params, getArgumentTypes( params ), createRowMapper() );
                recordBlock = new RecordBlock(list, start, blockSize, 0, start + list.size() - 1);
            }
            catch (PersistenceException pe)
            {
                throw pe;
            }
            catch ( Exception sqle )
            {
                log.error( "Caught Exception", sqle );
                throw new PersistenceException( "Caught exception", sqle);
            }
        }
        return recordBlock;
    }
    public String getSearchByTypeDescriptionStatement()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append( "SELECT" );
        buffer.append( " rsty.RSTY_ID" );
        buffer.append( ",rsty.RSTY_TYPE" );
        buffer.append( ",rsty.RSTY_DESC" );
        buffer.append( ",rsty.RSTY_IS_SYSTEM" );
        buffer.append( ",rsty.LCOUNT" );
        buffer.append( " FROM REASON_TYPE rsty" );
        buffer.append( " WHERE UPPER(rsty.RSTY_TYPE) LIKE UPPER(CAST(? AS VARCHAR(50)))" );
        // The description parameter is cast to VARCHAR(255), while the type parameter is cast to
        // VARCHAR(50).
        buffer.append( " OR UPPER(rsty.RSTY_DESC) LIKE UPPER(CAST(? AS VARCHAR(255)))" );
        buffer.append( " ORDER BY rsty.RSTY_TYPE ASC" );
        buffer.append( ", rsty.RSTY_DESC ASC" );
        return buffer.toString();
    }

    public Object[] populateSearchByTypeDescriptionStatement( ITransactionContext transactionContext, String type, int typeSearchType, String description, int descriptionSearchType )
            throws SQLException, UnsupportedMethodException, PersistenceException, UnknownSearchTypeException
    {
        Object params[];

        // Type goes first and description second, which matches the order of the two placeholders
        // in getSearchByTypeDescriptionStatement.
        params = new Object[2];
        int i = 0;
        switch (typeSearchType)
        {
            case 1:
                // type starts with
                type = type + "%";
                break;
            case 2:
                // type ends with
                type = "%" + type;
                break;
            case 3:
                // type contains
                type = "%" + type + "%";
                break;
            case 0:
                // exact type
                // leave alone
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: typeSearchType=" + typeSearchType);
        }
        params[i++]= type;
        // Uses the same codes 0 to 3 as the type switch above, applied separately, so the two
        // patterns can use different modes.
        switch (descriptionSearchType)
        {
            case 1:
                // description starts with
                description = description + "%";
                break;
            case 2:
                // description ends with
                description = "%" + description;
                break;
            case 3:
                // description contains
                description = "%" + description + "%";
                break;
            case 0:
                // exact description
                // leave alone
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: descriptionSearchType=" + descriptionSearchType);
        }
        params[i++]= description;
        return params;
    }


    public PersistenceEntity update( ITransactionContext transactionContext, PersistenceEntity dto )
            throws PersistenceException
    {

        // Only statement number 1 exists for update, so this is the one statement the update goes
        // through.
        dto = updateImpl( transactionContext, dto, 1 );
        return dto;
    }

    public String getUpdateStatement( int statementNumber )
    {
        String rc = null;
        switch ( statementNumber )
        {
            case 1:
                StringBuffer buffer = new StringBuffer();
                buffer.append( "UPDATE REASON_TYPE" );
                buffer.append( " SET" );
                buffer.append( " RSTY_TYPE=?" );
                buffer.append( ",RSTY_DESC=?" );
                buffer.append( ",RSTY_IS_SYSTEM=?" );
                buffer.append( ",LCOUNT=LCOUNT+1" );
                buffer.append( " WHERE RSTY_ID = ?" );
                // LCOUNT is an optimistic lock: the row only changes if its LCOUNT still equals
                // the value this DTO holds, and the database then adds one to it.
                buffer.append( " AND LCOUNT = ?" );
                rc = buffer.toString();
                break;
            default:
                // An unknown statement number throws Error here, while populateUpdateStatement
                // throws SQLException for the same case.
                throw new Error( "Invalid statement number" );
        }
        return rc;
    }

    public Object[] populateUpdateStatement( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber )
            throws SQLException, UnsupportedMethodException, PersistenceException
    {

        Object params[] = null;
        switch ( statementNumber )
        {
            case 1:
                params = new Object[5];
                ReasonTypeDTO reasonTypeDTO = (ReasonTypeDTO) dto;
                int i = 0;
                params[i++] = reasonTypeDTO.getType();
                params[i++] = reasonTypeDTO.getDescription();
                params[i++] = new Boolean( reasonTypeDTO.getIsSystem() );
                params[i++] = reasonTypeDTO.getPrimaryKey()==null?null:((SimplePrimaryKey)reasonTypeDTO.getPrimaryKey()).getId();
                // The parameter takes LCOUNT before the in-memory increment, so the WHERE clause
                // compares against the value that was read. For example, with a DTO at 4 the
                // statement matches LCOUNT = 4, the row becomes 5, and the next line sets the DTO
                // to 5. LCOUNT must not be null here, because the next line calls add on it.
                params[i++] = reasonTypeDTO.getLCount();
                dto.setLCount( dto.getLCount().add( Constants.ONE ) );


                // The DTO is marked persisted while its parameters are being built.
                dto.setPersisted();

                break;
            default:
                throw new SQLException( "Invalid statement number" );
        }
        return params;
    }

    public PersistenceEntity create( ITransactionContext transactionContext, PersistenceEntity dto )
            throws PersistenceException
    {

        dto = createImpl( transactionContext, dto, 1 );
        return dto;
    }

    public String getCreateStatement( int statementNumber )
    {
        String rc = null;
        switch ( statementNumber )
        {
            case 1:
                StringBuffer buffer = new StringBuffer();
                buffer.append( "INSERT INTO REASON_TYPE (" );
                buffer.append( " RSTY_ID" );
                buffer.append( ",RSTY_TYPE" );
                buffer.append( ",RSTY_DESC" );
                buffer.append( ",RSTY_IS_SYSTEM" );
                buffer.append( ",LCOUNT" );
                buffer.append( ")VALUES(?,?,?,?,?)" );
                rc = buffer.toString();
                break;
            default:
                throw new Error( "Invalid statement number" );
        }
        return rc;
    }

    protected void populateDTOWithPrimaryKey( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber )
            throws PersistenceException
    {
        switch ( statementNumber )
        {
            case 1:
                ( (ReasonTypeDTO) dto ).setPrimaryKey( getPrimaryKey( transactionContext, dto, statementNumber ) );
                break;
            default:
                throw new PersistenceException( "Invalid statement number" );
        }
    }

    protected PrimaryKey getPrimaryKey( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber )
            throws PersistenceException
    {
        switch ( statementNumber )
        {
            case 1:
                // New keys come from the database sequence REASON_TYPE_SEQ through the inherited
                // getNextDatabaseId.
                return getNextDatabaseId(transactionContext, "REASON_TYPE_SEQ");
            default:
                throw new PersistenceException( "Invalid statement number" );
        }
    }

    public Object[] populateCreateStatement( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber )
            throws SQLException, UnsupportedMethodException, PersistenceException, PersistenceException
    {

        Object params[] = null;
        switch ( statementNumber )
        {
            case 1:
                params = new Object[5];
                ReasonTypeDTO reasonTypeDTO = (ReasonTypeDTO) dto;
                int i = 0;
                // A new row always starts with LCOUNT zero, whatever value the DTO held before;
                // this must happen before LCOUNT is read into the parameters below.
                reasonTypeDTO.setLCount( Constants.ZERO );
                // The key is read from the DTO, so the parameter is null unless a key has already
                // been set on it.
                params[i++] = reasonTypeDTO.getPrimaryKey()==null?null:((SimplePrimaryKey)reasonTypeDTO.getPrimaryKey()).getId();
                params[i++] = reasonTypeDTO.getType();
                params[i++] = reasonTypeDTO.getDescription();
                params[i++] = new Boolean( reasonTypeDTO.getIsSystem() );
                params[i++] = reasonTypeDTO.getLCount();

                dto.setPersisted();

                break;
            default:
                throw new PersistenceException( "Invalid statement number" );
        }
        return params;
    }

    public void delete( ITransactionContext transactionContext, PersistenceEntity dto )
            throws PersistenceException
    {

        deleteImpl( transactionContext, dto, 1 );
    }

    public String getDeleteStatement( int statementNumber )
    {
        String rc = null;
        switch ( statementNumber )
        {
            case 1:
                StringBuffer buffer = new StringBuffer();
                buffer.append( "DELETE FROM REASON_TYPE" );
                buffer.append( " WHERE RSTY_ID = ?" );
                // As in the update, the delete only removes the row while its LCOUNT still equals
                // the DTO's value.
                buffer.append( " AND LCOUNT = ?" );
                rc = buffer.toString();
                break;
            default:
                throw new Error( "Invalid statement number" );
        }
        return rc;
    }

    public Object[] populateDeleteStatement( ITransactionContext transactionContext, PersistenceEntity dto, int statementNumber )
            throws SQLException, UnsupportedMethodException, PersistenceException
    {
        Object params[] = null;
        switch ( statementNumber )
        {
            case 1:
                params = new Object[2];
                ReasonTypeDTO reasonTypeDTO = (ReasonTypeDTO) dto;
                int i = 0;
                params[i++] = reasonTypeDTO.getPrimaryKey()==null?null:((SimplePrimaryKey)reasonTypeDTO.getPrimaryKey()).getId();
                // Takes the DTO's current LCOUNT, which after an update here already holds the
                // incremented value.
                params[i++] = reasonTypeDTO.getLCount();
                break;
            default:
                throw new SQLException( "Invalid statement number" );
        }
        return params;
    }
}
