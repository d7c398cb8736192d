/*
 * Reads and writes rows of the ORG_TYPE table, turning each row into an OrganisationalUnitTypeDTO
 * and rendering pending changes as a small XML fragment. The public create, update, delete,
 * fetchAll and fetchByPrimaryKey methods pass statement number 1 to the inherited *Impl methods,
 * and the getXStatement/populateXStatement pairs here supply the SQL text and its bind values.
 * fetchByName, fetchByConstant and searchByName run their queries directly through jdbctemplate.
 * Every SELECT lists the same four columns in the same order, because createDTO reads them by
 * position. The LCOUNT column is a lock counter: create starts it at zero, update only matches the
 * stored count and then raises it by one, and delete only matches the stored count.
 */
package com.cytelin.v21.star.persistence.organisationalunittype;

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

public class OrganisationalUnitTypeDbDAO extends BaseDbDAO implements IOrganisationalUnitTypeDAO
{
	public String getRequiredSchemaVersion()
    {
        return "3.35.0";
    }

    /**
     * Builds one table element whose action attribute comes from the entity, with a child element
     * for each current value and each old value. The cast fails with ClassCastException for any
     * other entity type.
     */
    public String getChangeXML( PersistenceEntity dto ) throws
        UnsupportedMethodException
    {
        OrganisationalUnitTypeDTO dtoOrganisationalUnitType = (OrganisationalUnitTypeDTO) dto;
        StringBuffer task = new StringBuffer();
        task.append( "  <table name='ORG_TYPE' action='" ).append( dto.getAction() ).append( "'>\n" );
        // y is reused for every optional value, and each element is written only when its value is
        // non-null.
        Object y = null;
        y = dtoOrganisationalUnitType.getPrimaryKey();
        if ( y != null )
            task.append( "    <ORGT_TYPE_ID>" ).append( y ).
                append( "</ORGT_TYPE_ID>\n" );
        y = dtoOrganisationalUnitType.getOldPrimaryKey();
        if ( y != null )
            task.append( "    <ORGT_TYPE_ID_OLD>" ).append( y ).
                append( "</ORGT_TYPE_ID_OLD>\n" );
        // The name goes through the inherited formatXML first, so the null test is applied to
        // formatXML's result and not to the raw name.
        y = formatXML( dtoOrganisationalUnitType.getName() );
        if ( y != null )
            task.append( "    <ORGT_TYPE_NAME>" ).append( y ).
                append( "</ORGT_TYPE_NAME>\n" );
        y = formatXML( dtoOrganisationalUnitType.getOldName() );
        if ( y != null )
            task.append( "    <ORGT_TYPE_NAME_OLD>" ).append( y ).
                append( "</ORGT_TYPE_NAME_OLD>\n" );
        // Both constant elements are written with no null test, since the constant is bound
        // elsewhere as new Integer(getConstant()), which implies a primitive int.
        task.append( "    <ORGT_TYPE_CONST>" ).append( dtoOrganisationalUnitType.getConstant() ).
            append( "</ORGT_TYPE_CONST>\n" );
        task.append( "    <ORGT_TYPE_CONST_OLD>" ).append( dtoOrganisationalUnitType.getOldConstant() ).
            append( "</ORGT_TYPE_CONST_OLD>\n" );
        y = dtoOrganisationalUnitType.getLCount();
        if ( y != null )
            task.append( "    <LCOUNT>" ).append( y ).
                append( "</LCOUNT>\n" );
        y = dtoOrganisationalUnitType.getOldLCount();
        if ( y != null )
            task.append( "    <LCOUNT_OLD>" ).append( y ).
                append( "</LCOUNT_OLD>\n" );
        task.append( "  </table>\n" );
        return task.toString();
    }

    /**
     * A new ResultMapper is returned on every call. fetchByName, fetchByConstant and searchByName
     * pass it to jdbctemplate.query.
     */
    protected RowMapper createRowMapper() throws SQLException,
        PersistenceException
    {
        return new ResultMapper();
    }

    /**
     * Adapts createDTO to Spring's RowMapper contract. The row number argument is ignored, and
     * each call maps only the current row of the ResultSet.
     */
    protected static final class ResultMapper implements RowMapper
    {
        /*
                 * @see org.springframework.jdbc.core.RowMapper#mapRow(java.sql.ResultSet,
                 *      int)
                 */
        public Object mapRow( ResultSet r, int row ) throws SQLException
        {
            try
            {
                return OrganisationalUnitTypeDbDAO.createDTO( r );
            }
            catch ( PersistenceException x )
            {
                // mapRow may only throw SQLException, so a PersistenceException from createDTO is
                // re-raised as one. Only its message text is carried over.
                throw new SQLException( "Problem populating result: " + x.getMessage() );
            }
        }
    }

    /**
     * A NULL ORGT_TYPE_ID column maps to a null key, so the DTO has no primary key rather than a
     * key wrapping null.
     */
    protected static SimplePrimaryKey simplePrimaryKey( BigDecimal id )
    {
        if ( id == null )
            return null;
        return new SimplePrimaryKey( id );
    }

    /**
     * Reads columns 1 to 4 by position in the order id, name, constant, LCOUNT, which every SELECT
     * in this class follows. Reordering a SELECT's column list without changing this method would
     * put values into the wrong fields. Under standard JDBC, getInt returns 0 when the constant
     * column is SQL NULL.
     */
    protected static PersistenceEntity createDTO( ResultSet r ) throws
        SQLException,
        PersistenceException
    {
        // i is advanced after each read, so the statements below must stay in column order.
        int i = 1;
        OrganisationalUnitTypeDTO aDto = OrganisationalUnitTypeDTOHome.create();
        aDto.setPrimaryKey( simplePrimaryKey( r.getBigDecimal( i++ ) ) );
        // Each old value is copied from the value just loaded, so a fresh DTO holds identical
        // current and old values until a caller changes one. No old LCOUNT is set here.
        aDto.setOldPrimaryKey( aDto.getPrimaryKey() );
        aDto.setName( r.getString( i++ ) );
        aDto.setOldName( aDto.getName() );
        aDto.setConstant( r.getInt( i++ ) );
        aDto.setOldConstant( aDto.getConstant() );
        aDto.setLCount( minimiseScale( r.getBigDecimal( i++ ) ) );
        aDto.setLoaded();
        aDto.setPersisted();
        return aDto;
    }

    /**
     * See IOrganisationalUnitTypeDAO#fetchAll(ITransactionContext, int, int)
     */
    public RecordBlock fetchAll( ITransactionContext tx,
                                               int startRecord, int recordCount ) throws
        PersistenceException
    {
        return fetchAllImpl( tx, startRecord, recordCount );
    }

    /**
     * @see
     * com.cytelin.v21.star.framework.persistence.BaseDbDAO#getFetchAllStatement()
     */
    public String getFetchAllStatement()
    {
        // Returns every row, sorted by name ascending. The four columns must stay in createDTO's
        // order.
        String s = "SELECT ORG_TYPE.ORGT_TYPE_ID," +
            "          ORG_TYPE.ORGT_TYPE_NAME," +
            "        ORG_TYPE.ORGT_TYPE_CONST," +
            "       ORG_TYPE.LCOUNT " +
            "         FROM   ORG_TYPE " +
            "                 ORDER BY ORGT_TYPE_NAME ASC";
        return s;
    }

    /**
     * @see
     * com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateFetchAllStatement()
     */
    public Object[] populateFetchAllStatement(ITransactionContext tx ) throws
        java.sql.SQLException,
        UnsupportedMethodException,
        PersistenceException
    {
        // Null stands for no bind parameters, because the fetch-all query has no placeholders.
        Object[] params = null;
        return params;
    }

    /**
     * See IOrganisationalUnitTypeDAO#fetchByPrimaryKey(ITransactionContext, PrimaryKey)
     */
    public PersistenceEntity fetchByPrimaryKey( ITransactionContext tx,
                                                PrimaryKey pk ) throws PersistenceException
    {
        return fetchByPrimaryKeyImpl( tx, pk );
    }

    /**
     * @see
     * com.cytelin.v21.star.framework.persistence.BaseDbDAO#getFetchByPrimaryKeyStatement()
     */
    public String getFetchByPrimaryKeyStatement()
    {
        // Selects at most one row, matched by key equality on ORGT_TYPE_ID.
        String s = "SELECT ORG_TYPE.ORGT_TYPE_ID," +
            "          ORG_TYPE.ORGT_TYPE_NAME," +
            "        ORG_TYPE.ORGT_TYPE_CONST," +
            "       ORG_TYPE.LCOUNT " +
            "         FROM   ORG_TYPE " +
            "                 WHERE ORG_TYPE.ORGT_TYPE_ID=?";
        return s;
    }

    /**
     * @see
     * com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateFetchByPrimaryKeyStatement()
     */
    public Object[] populateFetchByPrimaryKeyStatement(ITransactionContext
        tx, PrimaryKey pk ) throws java.sql.SQLException,
        UnsupportedMethodException,
        PersistenceException
    {
        Object[] params = new Object[1];
        int i = 0;
        // A key that is not a SimplePrimaryKey fails the cast. A null key binds NULL, and under
        // SQL rules "ORGT_TYPE_ID = NULL" matches no row.
        params[ i++ ] = pk == null ? null : ((SimplePrimaryKey) pk).getId();
        return params;
    }

    /**
     * See IOrganisationalUnitTypeDAO#fetchByName(ITransactionContext, String)
     */
    public OrganisationalUnitTypeDTO fetchByName( ITransactionContext tx,
                                                  String name ) throws PersistenceException
    {
        // A null name is rejected up front. Binding it into the equality test would match nothing.
        if ( name == null )
            throw new IllegalArgumentException( "name cannot be null" );
        OrganisationalUnitTypeDTO aDto = null;
        try
        {
            Object[] args = populateFetchByNameStatement( tx, name );
            List l = jdbctemplate.query( getFetchByNameStatement(), args,
                                         getArgumentTypes( args ),
                                         createRowMapper() );
            // Only the first mapped row is returned, and an empty result gives null. The name
            // query has no ORDER BY, so when several rows share a name, which one comes first is
            // left to the database.
            if ( l.size() > 0 )
                aDto = (OrganisationalUnitTypeDTO) l.iterator().next();
            return aDto;
        }
        catch ( PersistenceException p )
        {
            // just rethrow
            throw p;
        }
        catch ( Exception x )
        {
            //  rethrow any other exception
            log.error( "Caught Exception", x );
            // Any other exception, for example a Spring data access exception from the query, is
            // logged and wrapped, so callers see only PersistenceException.
            throw new PersistenceException( "Caught exception", x );
        }
    }

    /**
     * @see
     * com.cytelin.v21.star.framework.persistence.BaseDbDAO#getFetchByNameStatement()
     */
    public String getFetchByNameStatement()
    {
        // Exact, case-sensitive equality on the name. This differs from searchByName, which
        // compares in upper case.
        String s = "SELECT ORG_TYPE.ORGT_TYPE_ID," +
            "          ORG_TYPE.ORGT_TYPE_NAME," +
            "        ORG_TYPE.ORGT_TYPE_CONST," +
            "       ORG_TYPE.LCOUNT " +
            "         FROM   ORG_TYPE " +
            "                 WHERE ORG_TYPE.ORGT_TYPE_NAME=?";
        return s;
    }

    /**
     * @see
     * com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateFetchByNameStatement()
     */
    public Object[] populateFetchByNameStatement(ITransactionContext tx,
                                                 String name ) throws java.sql.SQLException,
        UnsupportedMethodException,
        PersistenceException
    {
        Object[] params = new Object[1];
        int i = 0;
        params[ i++ ] = name;
        return params;
    }

    /**
     * See
     * IOrganisationalUnitTypeDAO#fetchByConstant(ITransactionContext, int)
     */
    public OrganisationalUnitTypeDTO fetchByConstant( ITransactionContext tx,
                                                      int constant ) throws
        PersistenceException
    {
        // Follows the same pattern as fetchByName, but needs no null check because the constant is
        // a primitive int. It returns the first matching row, or null when there is none.
        OrganisationalUnitTypeDTO aDto = null;
        try
        {
            Object[] args = populateFetchByConstantStatement( tx, constant );
            List l = jdbctemplate.query( getFetchByConstantStatement(), args,
                                         getArgumentTypes( args ),
                                         createRowMapper() );
            if ( l.size() > 0 )
                aDto = (OrganisationalUnitTypeDTO) l.iterator().next();
            return aDto;
        }
        catch ( PersistenceException p )
        {
            // just rethrow
            throw p;
        }
        catch ( Exception x )
        {
            //  rethrow any other exception
            log.error( "Caught Exception", x );
            throw new PersistenceException( "Caught exception", x );
        }
    }

    /**
     * @see
     * com.cytelin.v21.star.framework.persistence.BaseDbDAO#getFetchByConstantStatement()
     */
    public String getFetchByConstantStatement()
    {
        String s = "SELECT ORG_TYPE.ORGT_TYPE_ID," +
            "          ORG_TYPE.ORGT_TYPE_NAME," +
            "        ORG_TYPE.ORGT_TYPE_CONST," +
            "       ORG_TYPE.LCOUNT " +
            "         FROM   ORG_TYPE " +
            "                 WHERE ORG_TYPE.ORGT_TYPE_CONST=?";
        return s;
    }

    /**
     * @see
     * com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateFetchByConstantStatement()
     */
    public Object[] populateFetchByConstantStatement(ITransactionContext
        tx, int constant ) throws java.sql.SQLException,
        UnsupportedMethodException,
        PersistenceException
    {
        Object[] params = new Object[1];
        int i = 0;
        // Boxed so the int can sit in the Object[] bind array.
        params[ i++ ] = new Integer( constant );
        return params;
    }

    /**
     * See IOrganisationalUnitTypeDAO#searchByName(ITransactionContext, String, int, int, int)
     */
    public RecordBlock searchByName( ITransactionContext tx, String name,
                                                   int nameSearchType, int startRecord,
                                                   int recordCount ) throws
        PersistenceException
    {
        // startRecord must be at least 1, and a null name is rejected. startRecord is not used to
        // skip rows: the query returns every match, and startRecord only labels the block's first
        // position.
        if ( startRecord< 1 )
            throw new InvalidStartRecordException(
                "start must be at least 1" );
        if ( name == null )
            throw new IllegalArgumentException( "name cannot be null" );
        List l = new ArrayList();
        RecordBlock aRB = RecordBlock.EMPTY_BLOCK;
        // Only a recordCount of exactly zero skips the query and returns EMPTY_BLOCK. Negative and
        // positive counts both run it, and recordCount does not limit how many rows are returned.
        if ( recordCount != 0 )
        {
            try
            {
                Object[] args = populateSearchByNameStatement( tx, name,
                                                               nameSearchType );
                l = jdbctemplate.query( getSearchByNameStatement(), args,
                                        getArgumentTypes( args ),
                                        createRowMapper() );
                // The last position is startRecord + l.size() - 1. For example, startRecord 5 with
                // 3 matches gives 7, and startRecord 1 with no matches gives 0.
                aRB = new RecordBlock( l, startRecord,
                                                     recordCount, 0,
                                                     startRecord + l.size() -
                                                     1 );
            }
            catch ( PersistenceException p )
            {
                // just rethrow
                throw p;
            }
            catch ( Exception x )
            {
                //  rethrow any other exception
                log.error( "Caught Exception", x );
                throw new PersistenceException( "Caught exception", x );
            }
        }
        return aRB;
    }

    /**
     * @see
     * com.cytelin.v21.star.framework.persistence.BaseDbDAO#getSearchByNameStatement()
     */
    public String getSearchByNameStatement()
    {
        // The match is case-insensitive because both sides are upper-cased. The CAST gives the
        // bare parameter a definite VARCHAR(50) type inside UPPER. Wildcards come from
        // populateSearchByNameStatement, and any % or _ already in the caller's name also acts as
        // a LIKE wildcard. Results are sorted by name, ignoring case.
        String s = "SELECT ORG_TYPE.ORGT_TYPE_ID," +
            "          ORG_TYPE.ORGT_TYPE_NAME," +
            "        ORG_TYPE.ORGT_TYPE_CONST," +
            "       ORG_TYPE.LCOUNT " +
            "         FROM   ORG_TYPE " +
            "                 WHERE UPPER(ORG_TYPE.ORGT_TYPE_NAME) LIKE UPPER(CAST(? AS VARCHAR(50))) ORDER BY UPPER(ORGT_TYPE_NAME) ASC";
        return s;
    }

    /**
     * @see
     * com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateSearchByNameStatement()
     */
    public Object[] populateSearchByNameStatement(ITransactionContext tx,
                                                  String name, int nameSearchType ) throws
        java.sql.SQLException,
        UnsupportedMethodException,
        PersistenceException,
        UnknownSearchTypeException
    {
        Object[] params = new Object[1];
        int i = 0;
        // 0 exact, 1 starts with, 2 ends with, 3 substring
        switch ( nameSearchType )
        {
        // Exact mode still goes through LIKE, so it stays case-insensitive, unlike fetchByName.
        case 0:

        // No modification to name
            break;
        case 1:
            name = name + "%";
            break;
        case 2:
            name = "%" + name;
            break;
        case 3:
            // For example, name "ab" with type 3 binds "%ab%", which matches "Lab Group" or "ABC"
            // in any case.
            name = "%" + name + "%";
            break;
        default:
            // Any other search type code is rejected here, before a query is built.
            throw new UnknownSearchTypeException(
                "Unknown search type: nameSearchType=" + nameSearchType );
        }
        params[ i++ ] = name;
        return params;
    }

    /**
     * See IOrganisationalUnitTypeDAO#create(ITransactionContext, PersistenceEntity)
     */
    public PersistenceEntity create( ITransactionContext tx,
                                     PersistenceEntity toInsert ) throws
        PersistenceException
    {
        // The entity returned by createImpl replaces the argument, so callers should use the
        // return value.
        toInsert = createImpl( tx, toInsert, 1 );
        return toInsert;
    }

    /**
     * @see
     * com.cytelin.v21.star.framework.persistence.BaseDbDAO#getCreateStatement()
     */
    public String getCreateStatement( int id )
    {
        // Statement 1 is the only one defined. Any other number throws Error, which a catch of
        // Exception does not intercept.
        String s;
        switch ( id )
        {
        case 1:
            // The placeholder order (id, name, constant, LCOUNT) must match the array built in
            // populateCreateStatement.
            s = "INSERT INTO ORG_TYPE " +
                "                   (ORGT_TYPE_ID, " +
                "               ORGT_TYPE_NAME, " +
                "             ORGT_TYPE_CONST, " +
                "            LCOUNT) " +
                "         VALUES     (?,?,?,?)         ";
            break;
        default:
            throw new Error( "Invalid statement number" );
        }
        return s;
    }

    /**
     * @see
     * com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateDTOWithPrimaryKey()
     */
    protected void populateDTOWithPrimaryKey( ITransactionContext tx,
                                              PersistenceEntity dto, int id ) throws
        PersistenceException
    {
        // For statement 1, assigns a new key from getPrimaryKey onto the DTO. Any other number
        // throws.
        switch ( id )
        {
        case 1:
            ( (OrganisationalUnitTypeDTO) dto ).setPrimaryKey(
                getPrimaryKey( tx, dto, id ) );
            break;
        default:
            throw new PersistenceException( "Invalid statement number" );
        }
    }

    /**
     * @see
     * com.cytelin.v21.star.framework.persistence.BaseDbDAO#getPrimaryKey()
     */
    protected PrimaryKey getPrimaryKey( ITransactionContext tx,
                                        PersistenceEntity dto, int id ) throws
        PersistenceException
    {
        PrimaryKey key;
        switch ( id )
        {
        case 1:
            // The new key comes from the ORG_TYPE_SEQ database sequence through the inherited
            // getNextDatabaseId.
            key = getNextDatabaseId( tx, "ORG_TYPE_SEQ" );
            break;
        default:
            throw new PersistenceException( "Invalid statement number" );
        }
        return key;
    }

    /**
     * @see
     * com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateCreateStatement()
     */
    public Object[] populateCreateStatement(ITransactionContext tx,
                                            PersistenceEntity dto, int id ) throws
        java.sql.SQLException,
        UnsupportedMethodException,
        PersistenceException,
        PersistenceException
    {
        Object[] p = null;
        switch ( id )
        {
        case 1:
            p = new Object[4];
            OrganisationalUnitTypeDTO actualDTO = (OrganisationalUnitTypeDTO) dto;
            int i = 0;
            // The lock counter is forced to zero on the caller's DTO, so every inserted row starts
            // at LCOUNT 0 whatever the caller had set.
            actualDTO.setLCount( Constants.ZERO );
            // Binds NULL for ORGT_TYPE_ID if the DTO has no key yet, so the key must already be
            // assigned when this runs.
            p[i++] = actualDTO.getPrimaryKey() == null ? null :((SimplePrimaryKey) actualDTO.getPrimaryKey() ).
                getId();
            p[i++] = actualDTO.getName();
            p[i++] = new Integer( actualDTO.getConstant() );
            p[i++] = actualDTO.getLCount();
            //Set state to persisted!
            dto.setPersisted();
            break;
        default:
            throw new PersistenceException( "Invalid statement number" );
        }
        return p;
    }

    /**
     * See IOrganisationalUnitTypeDAO#update(ITransactionContext, PersistenceEntity)
     */
    public PersistenceEntity update( ITransactionContext tx,
                                     PersistenceEntity toUpdate ) throws
        PersistenceException
    {
        toUpdate = updateImpl( tx, toUpdate, 1 );
        return toUpdate;
    }

    /**
     * @see
     * com.cytelin.v21.star.framework.persistence.BaseDbDAO#getUpdateStatement()
     */
    public String getUpdateStatement( int id )
    {
        String s;
        switch ( id )
        {
        case 1:
            // Optimistic locking: the row changes only if its stored LCOUNT still equals the value
            // bound last, and the database raises LCOUNT by one in the same statement. If another
            // writer has already changed the row, no row matches.
            s = "UPDATE ORG_TYPE SET" +
                "              ORGT_TYPE_NAME=?, " +
                "        ORGT_TYPE_CONST=?, " +
                "       LCOUNT=LCOUNT+1 " +
                "   WHERE  ORGT_TYPE_ID=? " +
                "      AND  LCOUNT=?           ";
            break;
        default:
            throw new Error( "Invalid statement number" );
        }
        return s;
    }

    /**
     * @see
     * com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateUpdateStatement()
     */
    public Object[] populateUpdateStatement(ITransactionContext tx,
                                            PersistenceEntity dto, int id ) throws
        java.sql.SQLException,
        UnsupportedMethodException,
        PersistenceException
    {
        Object[] p = null;
        switch ( id )
        {
        case 1:
            p = new Object[4];
            OrganisationalUnitTypeDTO actualDTO = (OrganisationalUnitTypeDTO) dto;
            int i = 0;
            p[i++] = actualDTO.getName();
            p[i++] = new Integer( actualDTO.getConstant() );
            p[i++] = actualDTO.getPrimaryKey() == null ? null :((SimplePrimaryKey) actualDTO.getPrimaryKey() ).
                getId();
            // The DTO's current count is bound first and only then incremented in memory, so the
            // DTO matches the database afterwards. For example, a DTO at 3 binds 3, the row
            // becomes 4, and the DTO becomes 4. Incrementing before binding would look for 4 and
            // match nothing. A null LCOUNT fails at add().
            p[i++] = actualDTO.getLCount();
            //Increment LCount in the database
            dto.setLCount( dto.getLCount().add( Constants.ONE ) );
            //set state to persisted!
            dto.setPersisted();
            break;
        default:
            // An invalid statement number is reported as SQLException here, while
            // getUpdateStatement throws Error for the same case.
            throw new SQLException( "Invalid statement number" );
        }
        return p;
    }

    /**
     * See IOrganisationalUnitTypeDAO#delete(ITransactionContext, PersistenceEntity)
     */
    public void delete( ITransactionContext tx, PersistenceEntity toRemove ) throws
        PersistenceException
    {
        // Uses statement number 1, the only delete statement defined.
        deleteImpl( tx, toRemove, 1 );
    }

    /**
     * @see
     * com.cytelin.v21.star.framework.persistence.BaseDbDAO#getDeleteStatement()
     */
    public String getDeleteStatement( int id )
    {
        String s;
        switch ( id )
        {
        case 1:
            // Deletes only when LCOUNT still matches, so a DTO loaded before someone else's update
            // deletes no row.
            s = "DELETE FROM ORG_TYPE " +
                "      WHERE       ORGT_TYPE_ID=? " +
                "  AND       LCOUNT=?       ";
            break;
        default:
            throw new Error( "Invalid statement number" );
        }
        return s;
    }

    /**
     * @see
     * com.cytelin.v21.star.framework.persistence.BaseDbDAO#populateDeleteStatement()
     */
    public Object[] populateDeleteStatement(ITransactionContext tx,
                                            PersistenceEntity dto, int id ) throws
        java.sql.SQLException,
        UnsupportedMethodException,
        PersistenceException
    {
        Object[] p = null;
        switch ( id )
        {
        case 1:
            p = new Object[2];
            OrganisationalUnitTypeDTO actualDTO = (OrganisationalUnitTypeDTO) dto;
            int i = 0;
            p[i++] = actualDTO.getPrimaryKey() == null ? null :((SimplePrimaryKey) actualDTO.getPrimaryKey() ).
                getId();
            // The DTO's count is bound unchanged, with no increment here, because the row is
            // removed rather than updated.
            p[i++] = actualDTO.getLCount();
            break;
        default:
            throw new SQLException( "Invalid statement number" );
        }
        return p;
    }
}
