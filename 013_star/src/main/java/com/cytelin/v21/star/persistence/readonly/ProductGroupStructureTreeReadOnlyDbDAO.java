package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * This class extends DAO and allows access methods to be called on a ProductGroupStructureTreeReadOnlyDTO
 * <p/>
 * A ProductGroupStructureTreeReadOnlyDbDAO
 * ProductGroupStructureTreeReadOnlyDbDAO
 */
public class ProductGroupStructureTreeReadOnlyDbDAO extends BaseDbDAO implements IProductGroupStructureTreeReadOnlyDAO
{

    /**
     * Gets the Schema version that is required
     */
    public String getRequiredSchemaVersion()
    {
        return "3.40.0";
    }



    /**
     * Generate the xml that may be used to apply this DTO to the Database.
     * @throws UnsupportedMethodException
     * @return the string containing the Database modifications
     */
    public String getChangeXML(PersistenceEntity dto)
        throws UnsupportedMethodException
    {
        // Any other PersistenceEntity fails this cast with ClassCastException.
        ProductGroupStructureTreeReadOnlyDTO productGroupStructureTreeReadOnlyDTO = (ProductGroupStructureTreeReadOnlyDTO) dto;

        StringBuffer buffer = new StringBuffer();
        // The action attribute comes from the entity. Each field below becomes an element named
        // after its column, with _OLD marking the old_ value.
        buffer.append("  <table name='").append("").append("' action='").append( dto.getAction() ).append( "'>\n" );
        Object o = null;
        o = productGroupStructureTreeReadOnlyDTO.getPrimaryKey();
        // A null value leaves no element at all rather than an empty one.
        if(o!=null)
        buffer.append("    <PGSL_ID>").append(o).append("</PGSL_ID>\n");

        o = productGroupStructureTreeReadOnlyDTO.getOldPrimaryKey();
        if(o!=null)
        buffer.append("    <PGSL_ID_OLD>").append(o).append("</PGSL_ID_OLD>\n");

        o = productGroupStructureTreeReadOnlyDTO.getProductGroup();
        if(o!=null)
        buffer.append("    <PRGP_ID>").append(o).append("</PRGP_ID>\n");

        o = productGroupStructureTreeReadOnlyDTO.getOldProductGroup();
        if(o!=null)
        buffer.append("    <PRGP_ID_OLD>").append(o).append("</PRGP_ID_OLD>\n");

        o = productGroupStructureTreeReadOnlyDTO.getChild();
        if(o!=null)
        buffer.append("    <PRGP_CHILD_ID>").append(o).append("</PRGP_CHILD_ID>\n");

        o = productGroupStructureTreeReadOnlyDTO.getOldChild();
        if(o!=null)
        buffer.append("    <PRGP_CHILD_ID_OLD>").append(o).append("</PRGP_CHILD_ID_OLD>\n");

        // String values pass through formatXML before the null test, while keys are appended
        // through their toString.
        o = formatXML(productGroupStructureTreeReadOnlyDTO.getProductGroupCode());
        if(o!=null)
        buffer.append("    <PRGP_CODE>").append(o).append("</PRGP_CODE>\n");

        o = formatXML(productGroupStructureTreeReadOnlyDTO.getOldProductGroupCode());
        if(o!=null)
        buffer.append("    <PRGP_CODE_OLD>").append(o).append("</PRGP_CODE_OLD>\n");

        o = formatXML(productGroupStructureTreeReadOnlyDTO.getProductGroupName());
        if(o!=null)
        buffer.append("    <PRGP_NAME>").append(o).append("</PRGP_NAME>\n");

        o = formatXML(productGroupStructureTreeReadOnlyDTO.getOldProductGroupName());
        if(o!=null)
        buffer.append("    <PRGP_NAME_OLD>").append(o).append("</PRGP_NAME_OLD>\n");

        buffer.append("  </table>\n");
        return buffer.toString();
    }




    /**
     * A RowMapper implemention which create a domain object for each row in the ResultSet.
     *
     * @param aRecord the ResultSet record
     * @param row the index of the row
     * @return a Domain object instance
     * @throws SQLException passed on from the underlying ResultSet or if the upstream domain object
     * has a problem
     */
    protected static final class ResultMapper implements RowMapper
    {
        /**
         * RowMapper may only throw SQLException, so a PersistenceException from createDTO is
         * rethrown carrying just its message, without the original as cause. The fetch methods
         * wrap whatever JdbcTemplate then raises in a PersistenceException.
         */
        public Object mapRow (ResultSet aRecord, int row) throws SQLException
        {
            try
            {
                return createDTO(aRecord);
            }
            catch (PersistenceException e)
            {
                throw new SQLException("Problem populating result: "+e.getMessage());
            }
        }
    }

    /**
     * Create a RowMapper to convert a ResulSet into a List.
     *
     * @return a RowMapper which populates domain objects
     */
    protected RowMapper createRowMapper () throws SQLException, PersistenceException
    {
        return new ResultMapper ();
    }

    /**
     * A helper method used when Simple Primary Keys are loaded from the database. If the column
     * passed as a dbPrimaryKey is null, this means the LEFT OUTER JOIN didn't find any related
     * persisted record of the foreign Table. If the key is not null, then an instance of SimplePrimaryKey
     * is returned.
     *
     * @param dbPrimaryKey the key retrieve from the database ResultSet
     * @return the primary key or null if the key was not previously persisted
     */
    protected static SimplePrimaryKey simplePrimaryKey (BigDecimal dbPrimaryKey)
    {
        // A SQL NULL, for example from the cast(null as integer) columns of the root-node query,
        // yields null rather than a SimplePrimaryKey.
        if (dbPrimaryKey == null)
            return null;
        else
            return new SimplePrimaryKey (dbPrimaryKey);
    }


    /**
     * Create a DTO object from the Database result set
     *
     * @param rs the Result set to turn into a DTO
     * @return the Domain object instance
     * @throws SQLException
      */
    protected static PersistenceEntity createDTO(ResultSet rs) throws SQLException, PersistenceException
    {
        // Columns are read by position, not by alias. Every statement mapped here must select
        // PGSL_ID, PRGP_ID, PRGP_CHILD_ID, PRGP_CODE and PRGP_NAME in exactly this order.
        int index = 1;
        ProductGroupStructureTreeReadOnlyDTO productGroupStructureTreeReadOnlyDTO;

        // The DTO is built through the Home because the constructor is package-private and an
        // extension class may be registered there.
        productGroupStructureTreeReadOnlyDTO = ProductGroupStructureTreeReadOnlyDTOHome.create();


        productGroupStructureTreeReadOnlyDTO.setPrimaryKey( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
        // Each old_ value is set from the value just loaded, so old and current start out as the
        // same object.
        productGroupStructureTreeReadOnlyDTO.setOldPrimaryKey( productGroupStructureTreeReadOnlyDTO.getPrimaryKey () );

        productGroupStructureTreeReadOnlyDTO.setProductGroup( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
        productGroupStructureTreeReadOnlyDTO.setOldProductGroup( productGroupStructureTreeReadOnlyDTO.getProductGroup () );

        productGroupStructureTreeReadOnlyDTO.setChild( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
        productGroupStructureTreeReadOnlyDTO.setOldChild( productGroupStructureTreeReadOnlyDTO.getChild () );

        productGroupStructureTreeReadOnlyDTO.setProductGroupCode( rs.getString( index++ ) );
        productGroupStructureTreeReadOnlyDTO.setOldProductGroupCode( productGroupStructureTreeReadOnlyDTO.getProductGroupCode () );

        productGroupStructureTreeReadOnlyDTO.setProductGroupName( rs.getString( index++ ) );
        productGroupStructureTreeReadOnlyDTO.setOldProductGroupName( productGroupStructureTreeReadOnlyDTO.getProductGroupName () );

        // The DTO is marked loaded and persisted only after every field has been set.
        productGroupStructureTreeReadOnlyDTO.setLoaded();
        productGroupStructureTreeReadOnlyDTO.setPersisted();

        return productGroupStructureTreeReadOnlyDTO;
    }




    /**
     * @param transactionContext the context for the request
     * @param productGroupStructure the productGroupStructure for the fetch
     * @param storeKey the storeKey for the fetch
     * @param companyKey the companyKey for the fetch
     *
     * @return a block of records starting at start. Information is passed between this block to
     * the client and later back at update.
     */
     public RecordBlock fetchByProductGroupStructure(    final ITransactionContext transactionContext
                                                       , final PrimaryKey productGroupStructure
                                                       , final PrimaryKey storeKey
                                                       , final PrimaryKey companyKey
                                                       , final int start
                                                       , final int blockSize
                                                    )
                         throws PersistenceException
    {
        // start is checked before the keys, so a start below 1 reports InvalidStartRecordException
        // even when a key is also null. These checks sit outside the try and reach the caller
        // unwrapped.
        if ( start < 1 )
            throw new InvalidStartRecordException( "start must be at least 1" );
        if ( productGroupStructure == null )
            throw new IllegalArgumentException( "productGroupStructure cannot be null" );
        if ( storeKey == null )
            throw new IllegalArgumentException( "storeKey cannot be null" );
        if ( companyKey == null )
            throw new IllegalArgumentException( "companyKey cannot be null" );

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // A blockSize of 0 returns RecordBlock.EMPTY_BLOCK without touching the database. A
        // negative blockSize still runs the query.
        if ( blockSize != 0 )
        {
            try
            {
                // Populating runs inside the try, so a key that is not a SimplePrimaryKey fails
                // with ClassCastException and is wrapped as PersistenceException below.
                Object[] params = populateFetchByProductGroupStructureStatement( transactionContext, productGroupStructure, storeKey, companyKey );

                // The statement takes neither start nor blockSize. Every matching row is fetched,
                // and start only numbers the block.
                list = jdbctemplate.query( getFetchByProductGroupStructureStatement(),
                                           params,
                                           getArgumentTypes (params),
                                           createRowMapper() );


                // The last record number is start + size - 1. Start 1 with 5 rows gives 5, start
                // 11 with 5 rows gives 15, and no rows gives start - 1.
                recordBlock = new RecordBlock( list, start, blockSize, 0, start + list.size() - 1 );
            }
            catch ( PersistenceException pe )
            {
                // The exception is rethrown as is so the general catch below does not wrap it a
                // second time.
                throw pe;
            }
            catch ( Exception sqle )
            {
                log.error ("Caught Exception", sqle);
                throw new PersistenceException ("Caught exception", sqle);
            }
        }

        return recordBlock;
    }

    /**
     * Gets the SQL Prepared Statement String for fetchByProductGroupStructure
     *
     * @return the String for fetchByProductGroupStructure
     */
    public String getFetchByProductGroupStructureStatement ()
    {
        // The placeholders are, in order, PSTR_ID and then orgu_id twice, so a row matches either
        // the store's or the company's org unit. Results are sorted by parent group, then by child
        // code.
        String SQLString = "SELECT pgsl.PGSL_ID AS PGSL_ID,pgsl.PRGP_ID AS PRGP_ID,pgsl.PRGP_CHILD_ID AS PRGP_CHILD_ID,prgp.PRGP_CODE AS PRGP_CODE,prgp.PRGP_NAME AS PRGP_NAME FROM PRODGP_STR_LINK pgsl INNER JOIN PRODUCT_GROUP prgp ON (pgsl.PRGP_CHILD_ID = prgp.PRGP_ID) WHERE pgsl.PSTR_ID = ? AND (orgu_id = ? OR orgu_id = ?) " 
+ " ORDER BY pgsl.PRGP_ID, prgp.PRGP_CODE";

        return SQLString;
    }


    /**
     * @param transactionContext the context for the request
     * @param productGroupStructure the productGroupStructure to compare
     * @param storeKey the storeKey to compare
     * @param companyKey the companyKey to compare
     * @return an ordered array of type Object which must correspond to the order of results in
     *   getFetchByProductGroupStructureStatement.
     *
     * @throws PersistenceException
     * @see #getFetchByProductGroupStructureStatement
      */
     public Object[] populateFetchByProductGroupStructureStatement( final ITransactionContext transactionContext,
                                                                    final PrimaryKey productGroupStructure,
                                                                    final PrimaryKey storeKey,
                                                                    final PrimaryKey companyKey
                                                                )
        throws SQLException,
               UnsupportedMethodException,
               PersistenceException
      {
        // The order must follow the placeholders: structure, store, company. Store and company
        // feed the same OR, so swapping them returns the same rows. The null branches are never
        // reached from fetchByProductGroupStructure, which rejects nulls first.
        Object[] params = new Object[ 3 ];

        int index = 0;
        params[ index++ ] = productGroupStructure == null ? null : ( (SimplePrimaryKey) productGroupStructure ).getId();
        params[ index++ ] = storeKey == null ? null : ( (SimplePrimaryKey) storeKey ).getId();
        params[ index++ ] = companyKey == null ? null : ( (SimplePrimaryKey) companyKey ).getId();

        return params;
      }



    /**
     * @param transactionContext the context for the request
     * @param orgUnitId the orgUnitId for the fetch
     *
     * @return a block of records starting at start. Information is passed between this block to
     * the client and later back at update.
     */
     public RecordBlock fetchByOrgUnit(    final ITransactionContext transactionContext
                                         , final PrimaryKey orgUnitId
                                         , final int start
                                         , final int blockSize
                                      )
                         throws PersistenceException
    {
        if ( start < 1 )
            throw new InvalidStartRecordException( "start must be at least 1" );
        if ( orgUnitId == null )
            throw new IllegalArgumentException( "orgUnitId cannot be null" );

        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;

        // Same rule as fetchByProductGroupStructure: a blockSize of 0 skips the query and returns
        // EMPTY_BLOCK.
        if ( blockSize != 0 )
        {
            try
            {
                Object[] params = populateFetchByOrgUnitStatement( transactionContext, orgUnitId );

                list = jdbctemplate.query( getFetchByOrgUnitStatement(),
                                           params,
                                           getArgumentTypes (params),
                                           createRowMapper() );


                // Same numbering: last record = start + size - 1.
                recordBlock = new RecordBlock( list, start, blockSize, 0, start + list.size() - 1 );
            }
            catch ( PersistenceException pe )
            {
                throw pe;
            }
            catch ( Exception sqle )
            {
                log.error ("Caught Exception", sqle);
                throw new PersistenceException ("Caught exception", sqle);
            }
        }

        return recordBlock;
    }

    /**
     * Gets the SQL Prepared Statement String for fetchByOrgUnit
     *
     * @return the String for fetchByOrgUnit
     */
    public String getFetchByOrgUnitStatement ()
    {
        // There is one placeholder, the org unit. Only structures with pstr_constant = 1 and
        // PSTR_IS_LIVE = 1 are included. Results are sorted by parent, then by child id rather
        // than by code.
        String SQLString = "SELECT pgsl.PGSL_ID AS PGSL_ID,                                               pgsl.PRGP_ID AS PRGP_ID,                                               pgsl.PRGP_CHILD_ID AS PRGP_CHILD_ID,                                   prgp.PRGP_CODE AS PRGP_CODE,                                           prgp.PRGP_NAME AS PRGP_NAME                                      FROM   PRODGP_STR_LINK pgsl                                            INNER JOIN PRODUCT_GROUP prgp ON (pgsl.PRGP_CHILD_ID = prgp.PRGP_ID)   INNER JOIN PRODGP_STRUCTURE ps ON (ps.pstr_id = pgsl.pstr_id)                                         AND ps.pstr_constant = 1                INNER JOIN ORG_UNIT o ON (o.orgu_id = ps.orgu_id)                      AND o.orgu_id = ?                                                      WHERE ps.PSTR_IS_LIVE = 1                                              ORDER BY pgsl.PRGP_ID, pgsl.PRGP_CHILD_ID                             ";

        return SQLString;
    }


    /**
     * @param transactionContext the context for the request
     * @param orgUnitId the orgUnitId to compare
     * @return an ordered array of type Object which must correspond to the order of results in
     *   getFetchByOrgUnitStatement.
     *
     * @throws PersistenceException
     * @see #getFetchByOrgUnitStatement
      */
     public Object[] populateFetchByOrgUnitStatement( final ITransactionContext transactionContext,
                                                      final PrimaryKey orgUnitId
                                                )
        throws SQLException,
               UnsupportedMethodException,
               PersistenceException
      {
        Object[] params = new Object[ 1 ];

        int index = 0;
        // A key that is not a SimplePrimaryKey throws ClassCastException here, which
        // fetchByOrgUnit wraps as PersistenceException.
        params[ index++ ] = orgUnitId == null ? null : ( (SimplePrimaryKey) orgUnitId ).getId();

        return params;
      }



    /**
     * @param transactionContext the context for the fetch
     *
     * @return the found DTO
     */
     public ProductGroupStructureTreeReadOnlyDTO fetchRootNode(    final ITransactionContext transactionContext
                                                                 )
                         throws PersistenceException
    {

        // There is no start or block handling: only the first row is used, and null is returned
        // when no row matches.
        ProductGroupStructureTreeReadOnlyDTO dto = null;

        try
        {
            Object[] params = populateFetchRootNodeStatement(    transactionContext );

            List list = jdbctemplate.query( getFetchRootNodeStatement(),
                                            params,
                                            getArgumentTypes (params),
                                            createRowMapper() );

            // The statement has no ORDER BY, so when several groups have no parent, the one
            // returned is whichever row the database yields first.
            if ( list.size() > 0 )
                dto = (com.cytelin.v21.star.persistence.readonly.ProductGroupStructureTreeReadOnlyDTO) list.iterator().next();
        }
        catch ( PersistenceException pe )
        {
            throw pe;
        }
        catch ( Exception sqle )
        {
            log.error ("Caught Exception", sqle);
            throw new PersistenceException ("Caught exception", sqle);
        }


        return dto;
    }

    /**
     * Gets the SQL Prepared Statement String for fetchRootNode
     *
     * @return the String for fetchRootNode
     */
    public String getFetchRootNodeStatement ()
    {
        // DISTINCT collapses a group that is parent in several links into one row. PGSL_ID and
        // PRGP_CHILD_ID are selected as typed NULLs so the positional reads in createDTO still
        // line up and give a null primaryKey and child.
        String SQLString = "SELECT DISTINCT cast(null as integer) AS PGSL_ID " +
",prgp.prgp_id AS PRGP_ID " +
",cast(null as integer) AS PRGP_CHILD_ID" +
",prgp.prgp_code AS PRGP_CODE" +
",prgp.prgp_name AS PRGP_NAME " +
"FROM PRODGP_STR_LINK pgsl " +
"INNER JOIN product_group prgp ON (pgsl.prgp_id = prgp.prgp_id) " +
"WHERE pgsl.prgp_parent_id IS NULL ";


        return SQLString;
    }


    /**
     * @param transactionContext the context for the request
     * @return an ordered array of type Object which must correspond to the order of results in
     *   getFetchRootNodeStatement.
     *
     * @throws PersistenceException
     * @see #getFetchRootNodeStatement
      */
     public Object[] populateFetchRootNodeStatement( final ITransactionContext transactionContext
                                                )
        throws SQLException,
               UnsupportedMethodException,
               PersistenceException
      {
        // The statement has no placeholders, so no parameter values are bound.
        Object[] params = null;

        return params;
      }

}
