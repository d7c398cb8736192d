package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.product.IProductGroupStructureDAO;
import com.cytelin.v21.star.persistence.product.ProductGroupLevelTypeDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDAOHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDAOHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTOHome;
import com.cytelin.v21.star.persistence.product.SboPstrParamDAOHome;
import com.cytelin.v21.star.persistence.product.SboPstrParamDTO;
import com.cytelin.v21.star.persistence.readonly.ProductGroupStructureTreeReadOnlyDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Business object for product group structures. Each public method runs in its own transaction,
 * and persistence errors reach the caller as BOException.
 */
public class ProductGroupStructure extends DataBusinessObject implements IProductGroupStructure
{
    /**
     * Protected, so callers outside the package and subclasses obtain instances through
     * ProductGroupStructureHome.create().
     */
    protected ProductGroupStructure() throws BOException, RemoteException  { }

    /**
     * DAO used by the inherited DataBusinessObject operations. The save(transaction, dto) and
     * delete(transaction, dto) calls below go through it. Each call returns a new DAO from the
     * home.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException
    {
        return ProductGroupStructureDAOHome.create();
    }

     /**
     *  Fetch the details of the product group structure via its constant value
     *
     *  @param  constant The constant value of the required product group structure
     *
     *  @return The DTO containing the details of the product group structure
     *
     *  @throws BOException
     *  @throws RemoteException
     *
     */
    public ProductGroupStructureDTO fetchByConstant( int constant ) throws BOException, RemoteException
    {
        // Stays null until the context is created, so the finally block can tell whether there is
        // anything to roll back.
        ITransactionContext transactionContext = null;
        ProductGroupStructureDTO dto = null;

        try
        {
            // Any failure from here on is converted to a BOException, and the finally block still
            // runs.
            transactionContext = TransactionContextHome.create( this );
            transactionContext.begin( getClass().getName() );

            IProductGroupStructureDAO dao = ProductGroupStructureDAOHome.create();
            dto = dao.fetchByConstant( transactionContext, constant );

            transactionContext.commit();
        }
        catch ( PersistenceConfigException ce )
        {
            log.error( "Could not get an instance of " + "IProductGroupStructureDAO", ce );
            throw new BOException( "Could not get an instance of " + "IProductGroupStructureDAO", ce );
        }
        catch ( PersistenceException de )
        {
            log.error( "Could not fetch by constant due to an error in the persistence layer", de );
            throw new BOException( "Could not fetch by constant due to an error in the persistence layer", de );
        }
        finally
        {
            try
            {
                // Runs on every exit, including after a successful commit. A failure here is only
                // logged, so it never replaces the returned DTO or the BOException already thrown.
                if ( transactionContext != null ) transactionContext.rollback();
            }
            catch ( PersistenceException pe )
            {
                log.error( "Error attempting to rollback after earlier error", pe );
            }
        }
        return dto;
    }

    /**
    *  Fetch the details of the product group structure via its name and constant value
    *
    *  @param  name The name of the product group structure
    *  @param  constant The constant value of the product group structure
    *
    *  @return The DTO containing the details of the product group structure
    *
    *  @throws BOException
    *  @throws RemoteException
    *
    */
   public ProductGroupStructureDTO fetchByNameAndConstant( String name, int constant ) throws BOException, RemoteException 
   {
       ITransactionContext transactionContext = null;
       ProductGroupStructureDTO dto = null;

       try
       {
           // Same begin and commit steps as fetchByConstant. Persistence errors are wrapped in a
           // BOException without a log entry.
           transactionContext = TransactionContextHome.create( this );
           transactionContext.begin( getClass().getName() );

           IProductGroupStructureDAO dao = ProductGroupStructureDAOHome.create();
           dto = dao.fetchByNameAndConstant( transactionContext, name, constant );

           transactionContext.commit();
       }
       catch ( PersistenceException pe )
       {
           throw new BOException( pe );
       }
       finally
       {
           try
           {
               if ( transactionContext != null ) transactionContext.rollback();
           }
           catch ( PersistenceException pe )
           {
               log.error( "Error attempting to rollback after earlier error", pe );
           }
       }

       return dto;
   }
    
    /**
     * Search By Product Group Structure name which return a RecordBlock
     * 
     * @param name
     *            The name to match by
     * @param searchType
     *            The type of search to perform - startsWith or contains
     * @param orgUnitId
     *            the id of OrgUnitDTO
     *            
     * @param start
     *            The number of the first matching record to return
     * @param blockSize
     *            The length of the block to return
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByName( String name, int searchType, PrimaryKey orgUnitId, int start, int blockSize )
    throws BOException, RemoteException
    {
        // A null name is passed to the DAO as an empty string, so the DAO never receives null.
        if ( name == null ) name = "";

        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try
        {
            transactionContext = TransactionContextHome.create( this );
            transactionContext.begin( getClass().getName() );

            IProductGroupStructureDAO dao = ProductGroupStructureDAOHome.create();
            block = dao.searchByName( transactionContext, name, searchType, orgUnitId, start, blockSize );

            transactionContext.commit();
        }
        catch ( PersistenceConfigException ce )
        {
            log.error( "Could not get an instance of " + "IProductGroupStructureDAO", ce );
            throw new BOException( "Could not get an instance of " + "IProductGroupStructureDAO", ce );
        }
        catch ( PersistenceException de )
        {
            log.error( "Could not search by ProductGroupStructure name due to an error in "
                       + "the persistence layer", de );
            throw new BOException( "Could not search by ProductGroupStructure name due to "
                                   + "an error in the persistence layer", de );
        }
        finally
        {
            try
            {
                // Called on success as well as failure, after commit. Errors are only logged.
                if ( transactionContext != null ) transactionContext.rollback();
            }
            catch ( PersistenceException pe )
            {
                log.error( "Error attempting to rollback after earlier error", pe );
            }
        }

        return block;
    }
    
    /**
     * Search By Product Group Structure name and type which return a RecordBlock
     * 
     * @param name
     *            The name to match by
     * @param searchType
     *            The type of search to perform - startsWith or contains
     * @param structureType
     *            the type of the product group structure
     * @param orgUnit
     *            the organisational unit whose company is searched
     * @param start
     *            The number of the first matching record to return
     * @param blockSize
     *            The length of the block to return
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByNameAndType( final String name, final int searchType, final int structureType,
                                            final IOrganisationalUnitBE orgUnit, final int start, final int blockSize )
    throws BOException, RemoteException
    {
        // The transaction pattern supplies the transaction and runs the body inside it. The body
        // ignores orgUnit's own key and passes only its company's key to the DAO.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody( this )
        {
            public Object invoke( ITransactionContext transaction ) throws PersistenceException, BOException
            {
                // orgUnit and its company must be non-null, or this fails inside the transaction
                // body.
                return ProductGroupStructureDAOHome.create().searchByNameAndType( transaction, name, searchType,
                                                                                 orgUnit.getCompany().getPrimaryKey(),
                                                                                 structureType, start, blockSize );
            }
        };

        // The body always returns the DAO's RecordBlock, so this cast matches what invoke
        // produces.
        return (RecordBlock) TransactionPattern.invokeTransactionPattern( txnBody );
    }

    

     /**
     * 
     * Find ProductGroupStructureDTO By name
     * 
     * @param name  The name to match on
     * @return ProductGroupStructureDTO of the matching record
     * @throws BOException 
     * @throws RemoteException 
     */
    public ProductGroupStructureDTO findByName(String name) throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        ProductGroupStructureDTO dto = null;

        try
        {
            transactionContext = TransactionContextHome.create( this );
            transactionContext.begin( getClass().getName() );

            IProductGroupStructureDAO dao = ProductGroupStructureDAOHome.create();
            // Same fetchByName lookup as findDeptByName.
            dto = dao.fetchByName(transactionContext, name);
            
            transactionContext.commit();
        }
        catch ( PersistenceConfigException ce )
        {
            if ( log.isErrorEnabled() ) log.error( "Could not get an instance of " + "IProductGroupStructureDAO", ce );
            throw new BOException( "Could not get an instance of " + "IProductGroupStructureDAO", ce );
        }
        catch ( PersistenceException de )
        {
            if ( log.isErrorEnabled() )
                log.error( "Could not find by ProductGroupStructure name due to an error in "
                           + "the persistence layer", de );
            // Thrown under its fully qualified name, unlike the BOException imported at the top of
            // the file.
            throw new com.cytelin.v21.star.framework.common.exception.BOException( "Could not find by ProductGroupStructure name due to "
                                      + "an error in the persistence layer", de );
        }
        finally
        {
            try
            {
                if ( transactionContext != null ) transactionContext.rollback();
            }
            catch ( PersistenceException pe )
            {
                log.error( "Error attempting to rollback after earlier error", pe );
            }
        }
        return dto;
    }
    
    /**
     * 
     * @param pk The key to match on
     * @return ProductGroupStructureDTO of the matching record
     * @throws BOException
     * @throws RemoteException
     */
    public ProductGroupStructureDTO fetchByPrimaryKey( PrimaryKey pk ) 
    throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        ProductGroupStructureDTO dto = null;

        try
        {
            transactionContext = TransactionContextHome.create( this );
            transactionContext.begin( getClass().getName() );

            IProductGroupStructureDAO dao = ProductGroupStructureDAOHome.create();
            // Returns the DAO's result as is. The DAO decides what happens when no row matches pk.
            dto = dao.fetchByPK( transactionContext, pk );

            transactionContext.commit();
            // Returns straight after commit. The finally block below still calls rollback on
            // every path.
            return dto;
        }
        catch ( PersistenceConfigException ce )
        {
            if ( log.isErrorEnabled() ) log.error( "Could not get an instance of " + "IProductGroupStructureDAO", ce );
            throw new BOException( "Could not get an instance of " + "IProductGroupStructureDAO", ce );
        }
        catch ( PersistenceException de )
        {
            if ( log.isErrorEnabled() )
                log.error( "Could not find by ProductGroupStructure name due to an error in "
                           + "the persistence layer", de );
            throw new com.cytelin.v21.star.framework.common.exception.BOException( "Could not find by ProductGroupStructure name due to "
                                      + "an error in the persistence layer", de );
        }
        finally
        {
            try
            {
                if ( transactionContext != null ) transactionContext.rollback();
            }
            catch ( PersistenceException pe )
            {
                log.error( "Error attempting to rollback after earlier error", pe );
            }
        }
    }
    
    /**
     *  Search for Product Group Structures by name for all of the departments associated with a particular sales branch
     *
     *  @param  name    The name of the Product Group Structure to search for
     *  @param searchType
     *          The type of search to perform - startsWith or contains
     *  @param  orgUnitId    The id of the sales branch to search for departments for
     *  @param  start   The starting index for the search
     *  @param  blockSize   The size of block to return
     *
     *  @return The list of Product Group Structures matching the search criteria for the sales branch
     */
    public RecordBlock searchDeptByName( String name, int searchType, PrimaryKey orgUnitId, int start, int blockSize )

    throws BOException, RemoteException {

        // A null name is searched for as an empty string.
        if( name == null ) name = "";

        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try {
            transactionContext = TransactionContextHome.create ( this );
            transactionContext.begin( getClass().getName() );

            IProductGroupStructureDAO dao = ProductGroupStructureDAOHome.create();
            // Searches the departments of the sales branch given by orgUnitId, not structures held
            // directly by that unit.
            block = dao.searchDeptByName( transactionContext, name, searchType, orgUnitId, start, blockSize );

            transactionContext.commit();
        }
        catch ( PersistenceConfigException ce ) {
            log.error( "Could not get an instance of " +
                                           "IProductGroupStructureDAO", ce );
            throw new BOException( "Could not get an instance of " +
                                      "IProductGroupStructureDAO", ce );
        }
        catch ( PersistenceException de ) {
            log.error( "Could not search by ProductGroupStructure name due to an error in " +
                                      "the persistence layer", de );
            throw new BOException( "Could not search by ProductGroupStructure name due to " +
                                     "an error in the persistence layer", de );
        }
        finally {
            try {
                if( transactionContext != null ) transactionContext.rollback();
            }
            catch ( PersistenceException pe ) {
                log.error( "Error attempting to rollback after earlier error",
                                        pe );
            }
        }

        return block;
    }

    /**
     * Runs the same fetchByName query as findByName, with the same error handling.
     */
    public ProductGroupStructureDTO findDeptByName(String name) 
        throws com.cytelin.v21.star.framework.common.exception.BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        ProductGroupStructureDTO dto = null;

        try
        {
            transactionContext = TransactionContextHome.create( this );
            transactionContext.begin( getClass().getName() );

            IProductGroupStructureDAO dao = ProductGroupStructureDAOHome.create();
            dto = dao.fetchByName(transactionContext, name);
            
            transactionContext.commit();
        }
        catch ( PersistenceConfigException ce )
        {
            if ( log.isErrorEnabled() ) log.error( "Could not get an instance of " + "IProductGroupStructureDAO", ce );
            throw new com.cytelin.v21.star.framework.common.exception.BOException( "Could not get an instance of " + "IProductGroupStructureDAO", ce );
        }
        catch ( PersistenceException de )
        {
            if ( log.isErrorEnabled() )
                log.error( "Could not find by ProductGroupStructure name due to an error in "
                           + "the persistence layer", de );
            throw new com.cytelin.v21.star.framework.common.exception.BOException( "Could not find by ProductGroupStructure name due to "
                                      + "an error in the persistence layer", de );
        }
        finally
        {
            try
            {
                if ( transactionContext != null ) transactionContext.rollback();
            }
            catch ( PersistenceException pe )
            {
                log.error( "Error attempting to rollback after earlier error", pe );
            }
        }
        return dto;
    }
    
    /**
     * Search By Product Group Structure description which return a
     * RecordBlock
     * 
     * @param description
     *            The description to match by
     * @param searchType
     *            The type of search to perform - startsWith or contains
     * @param start
     *            The number of the first matching record to return
     * @param blockSize
     *            The length of the block to return
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByDescription( String description, int searchType, int start, int blockSize )
        throws BOException, RemoteException
    {

        // A null description is searched for as an empty string.
        if ( description == null ) 
            description = "";
        
        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try
        {
            transactionContext = TransactionContextHome.create( this );
            transactionContext.begin( getClass().getName() );

            IProductGroupStructureDAO dao = ProductGroupStructureDAOHome.create();
            block = dao.searchByDescription( transactionContext, description, searchType, start, blockSize );

            transactionContext.commit();
        }
        catch ( PersistenceConfigException ce )
        {
            log.error( "Could not get an instance of " + "IProductGroupStructureDAO", ce );
            throw new BOException( "Could not get an instance of " + "IProductGroupStructureDAO", ce );
        }
        catch ( PersistenceException de )
        {
            log.error( "Could not search by ProductGroupStructure description due to an error in "
                       + "the persistence layer", de );
            throw new BOException( "Could not search by ProductGroupStructure description due to "
                                   + "an error in the persistence layer", de );
        }
        finally
        {
            try
            {
                if ( transactionContext != null )
                    transactionContext.rollback();
            }
            catch ( PersistenceException pe )
            {
                log.error( "Error attempting to rollback after earlier error", pe );
            }
        }

        return block;
    }
    
    /**
     * Search By Product Group Structure orgUnit which return a
     * RecordBlock
     * 
     * @param orgUnit
     *            The orgUnit to match by
     * @param start
     *            The number of the first matching record to return
     * @param blockSize
     *            The length of the block to return
     *            
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByOrgUnit( PrimaryKey orgUnit, int start, int blockSize ) 
        throws BOException, RemoteException
    {

        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try
        {
            transactionContext = TransactionContextHome.create( this );
            transactionContext.begin( getClass().getName() );

            IProductGroupStructureDAO dao = ProductGroupStructureDAOHome.create();
            // orgUnit is passed to the DAO unchanged, with no null check here.
            block = dao.searchByOrgUnit( transactionContext, orgUnit, start, blockSize );

            transactionContext.commit();
        }
        catch ( PersistenceConfigException ce )
        {
            log.error( "Could not get an instance of " + "IProductGroupStructureDAO", ce );
            throw new BOException( "Could not get an instance of " + "IProductGroupStructureDAO", ce );
        }
        catch ( PersistenceException de )
        {
            log.error( "Could not search by ProductGroupStructure orgUnit due to an error in "
                       + "the persistence layer", de );
            throw new BOException( "Could not search by ProductGroupStructure orgUnit due to "
                                   + "an error in the persistence layer", de );
        }
        finally
        {
            try
            {
                if ( transactionContext != null ) transactionContext.rollback();
            }
            catch ( PersistenceException pe )
            {
                log.error( "Error attempting to rollback after earlier error", pe );
            }
        }

        return block;
    }
    
    /**
     * Search By Product Group Structure locationId which return a
     * RecordBlock
     * 
     * @param locationId
     *            The location id to match by
     * @param start
     *            The number of the first matching record to return
     * @param blockSize
     *            The length of the block to return
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByLocationId( PrimaryKey locationId, int start, int blockSize ) 
        throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try
        {
            transactionContext = TransactionContextHome.create( this );
            transactionContext.begin( getClass().getName() );

            IProductGroupStructureDAO dao = ProductGroupStructureDAOHome.create();
            // locationId is passed to the DAO unchanged, with no null check here.
            block = dao.searchByLocationId( transactionContext, locationId, start, blockSize );

            transactionContext.commit();
        }
        catch ( PersistenceConfigException ce )
        {
            log.error( "Could not get an instance of " + "IProductGroupStructureDAO", ce );
            throw new BOException( "Could not get an instance of " + "IProductGroupStructureDAO", ce );
        }
        catch ( PersistenceException de )
        {
            log.error( "Could not search by ProductGroupStructure locationId due to an error in "
                       + "the persistence layer", de );
            throw new BOException( "Could not search by ProductGroupStructure locationId due to "
                                   + "an error in the persistence layer", de );
        }
        finally
        {
            try
            {
                if ( transactionContext != null )
                    transactionContext.rollback();
            }
            catch ( PersistenceException pe )
            {
                log.error( "Error attempting to rollback after earlier error", pe );
            }
        }

        return block;
    }
    
    /**
     * Search By Product Group Structure constant which return a
     * RecordBlock
     * 
     * @param constant
     *            The constant to match by
     * @param start
     *            The number of the first matching record to return
     * @param blockSize
     *            The length of the block to return
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByConstant( int constant, int start, int blockSize ) throws BOException,
                                                                                                 RemoteException
    {
        // This method commits, and the finally block calls rollback on every exit.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try
        {
            transactionContext = TransactionContextHome.create( this );
            transactionContext.begin( getClass().getName() );

            IProductGroupStructureDAO dao = ProductGroupStructureDAOHome.create();
            block = dao.searchByConstant( transactionContext, constant, start, blockSize );

            transactionContext.commit();
        }
        catch ( PersistenceConfigException ce )
        {
            log.error( "Could not get an instance of " + "IProductGroupStructureDAO", ce );
            throw new BOException( "Could not get an instance of " + "IProductGroupStructureDAO", ce );
        }
        catch ( PersistenceException de )
        {
            log.error( "Could not search by ProductGroupStructure constant due to an error in "
                       + "the persistence layer", de );
            throw new BOException( "Could not search by ProductGroupStructure locationId due to "
                                   + "an error in the persistence layer", de );
        }
        finally
        {
            try
            {
                if ( transactionContext != null ) transactionContext.rollback();
            }
            catch ( PersistenceException pe )
            {
                log.error( "Error attempting to rollback after earlier error", pe );
            }
        }
        return block;
    }
    
    
    /**
     * Fetches the Order Group Parameter data associated with a given Order Group Structure
     *
     * @param  structureKey    The primary key identifying the Order Group Structure whose Parameters are required
     * @return  The required Order Group Parameter record
     * @throws  BOException 
     * @throws  RemoteException
     */
    public SboPstrParamDTO fetchOrderGroupParams( final PrimaryKey structureKey ) throws BOException, RemoteException
    {
        // Reads the parameter row keyed by structureKey inside its own transaction.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody( this )
        {
            public Object invoke( ITransactionContext transaction ) throws PersistenceException, BOException
            {
                return SboPstrParamDAOHome.create().fetchByStructureKey( transaction, structureKey );
            }
        };

        // The body returns the DAO's result directly, so a missing row reaches the caller as
        // whatever fetchByStructureKey returns.
        return (SboPstrParamDTO) TransactionPattern.invokeTransactionPattern( txnBody );
    }
    
    
    /**
     * This method is for saving a Product Group Structure of type Order Group.
     *
     * @param    structureDTO
     * @param    params      The parameters for the Order Group Structure
     * @param    attachedGroups The collection of units to be added into the structure
     * @throws   BOException
     * @throws    RemoteException
     */
    public void save( final ProductGroupStructureDTO structureDTO, final SboPstrParamDTO params,
                      final Collection attachedGroups ) throws BOException, RemoteException
    {
        // Saves the structure, its parameters, its level 1 type and its link changes in one
        // transaction. A BOException thrown in the body leaves the pattern and abandons the save.
        // params and attachedGroups must be non-null.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody( this )
        {
            public Object invoke( ITransactionContext transaction ) throws PersistenceException, BOException,
                                                                                   RemoteException
            {
                // Saved first, so its primary key exists before the parameters, the new level and
                // the links refer to it.
                ProductGroupStructureDTO savedDTO = 
                    (ProductGroupStructureDTO) ProductGroupStructure.this.save( transaction, structureDTO );
                                
                
                // Update the Order Group parameters
                if ( params.getStructureKey() == null )
                    params.setStructureKey( savedDTO.getPrimaryKey() );
                
                // The key is only filled in when params has none, so an existing parameter row
                // keeps the structure key it already holds.
                SboPstrParamManagerHome.create().save( transaction, params );
                
                // Look up the first level of the structure
                ProductGroupTypeDTO levelDTO =
                    ProductGroupTypeHome.create().findByStructureAndLevel( structureDTO.getPrimaryKey(), 1 );
                // The lookup uses the caller's structureDTO key, while a level created below
                // points at savedDTO's key.
                if( levelDTO == null ) 
                {
                    // We need to create the level to store the name OrderGroupLevel1                    
                    if ( structureDTO.isNew() )
                    {
                        levelDTO = ProductGroupTypeDTOHome.create();
                        levelDTO.setLevelName("OrderGroupLevel1");
                        levelDTO.setLevel( 1 );
                        // The created level is level 1 and is not mandatory.
                        levelDTO.setMandatory( false );
                        levelDTO.setStructureId( savedDTO.getPrimaryKey() );
                        
                        ProductGroupLevelTypeDTO levelType;
                            // The level type is looked up by the constant string "5". If no such
                            // type exists, the save fails rather than storing a level without a
                            // type.
                            levelType = ProductGroupLevelTypeHome.create().findByConst( Integer.toString( 5 ) );
                        
                        if ( levelType == null )
                            throw new BOException( "Cannot find PRGP_TYPE record to apply to the PROD_GROUP_TYPE of " +
                                                   "the Order Group Structure PK=" + structureDTO.getPrimaryKey() );
                        
                        levelDTO.setProdGroupLevelType( levelType.getPrimaryKey() );
                        
                        // Replaced with the saved copy so its primary key can be used for the
                        // links below.
                        levelDTO = (ProductGroupTypeDTO)ProductGroupTypeHome.create().save( transaction, levelDTO );
                    }
                    else
                    {
                        throw new BOException( "Cannot find PROD_GROUP_TYPE record for Order Group Structure PK=" + structureDTO.getPrimaryKey() );
                    }   
                }
                
                // Now to process the associated groups
                Iterator groupIterator = attachedGroups.iterator();
                // The root node is fetched only when there is at least one group, so an empty
                // collection makes no tree lookup.
                if ( groupIterator.hasNext() )
                {
                    // Link all new groups beneath the root group of the tree
                    
                    ProductGroupStructureTreeReadOnlyDTO rootNode =
                                                                    ProductGroupStructureLinkHome.create().fetchRootNode();
                    
                    while ( groupIterator.hasNext() )
                    {
                        // Every element must be a ProductGroupStructureLinkDTO, or this cast
                        // throws.
                        ProductGroupStructureLinkDTO dto = (ProductGroupStructureLinkDTO) groupIterator.next();
                        // Only links that are new and not marked deleted are created. A new link
                        // that is marked deleted is dropped without touching the database.
                        if ( !dto.isPersisted() &&
                             !dto.isDeleted() )
                        {
                            // Create the appropriate Group Structure Link
                            dto.setProductGroup( rootNode.getProductGroup() );
                            // Each new link points at the tree's root group, the saved structure
                            // and the level 1 type, whether found or just created.
                            dto.setProductGroupStructure( savedDTO.getPrimaryKey() );
                            dto.setProductGroupType( levelDTO.getPrimaryKey() );
                            
                            ProductGroupStructureLinkDAOHome.create().create( transaction, dto );
                        }
                        // Persisted links marked deleted are removed. Persisted links that are not
                        // deleted are left as they are.
                        if ( dto.isPersisted() &&
                             dto.isDeleted() )
                        {
                            // Remove the appropriate Group Structure Link
                            ProductGroupStructureLinkDAOHome.create().delete( transaction, dto );
                        }
                    }
                }
                // Nothing to return. The outer save is void.
                return null;
            }
        };
        TransactionPattern.invokeTransactionPattern( txnBody );
    }
    
    /**
     * Deletes the structure and everything saved with it in one transaction. The structure row
     * goes last, after the parameter, link and level rows that carry its key. params and
     * attachedGroups must be non-null.
     */
    public void delete( final ProductGroupStructureDTO structureDTO, final SboPstrParamDTO params,
                             final Collection attachedGroups )
                                                              throws BOException, RemoteException
    {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody( this )
        {
            public Object invoke( ITransactionContext transaction )
                                                                   throws PersistenceException,
                                                                               BOException, RemoteException
            {
                // delete the Order Group parameters
                SboPstrParamManagerHome.create().delete( transaction, params );
                
                // delete the groups associated with the Order Group Structure
                Iterator groupIterator = attachedGroups.iterator();
                // Only links already persisted are deleted. Unsaved entries in attachedGroups are
                // ignored.
                while ( groupIterator.hasNext() )
                {
                    ProductGroupStructureLinkDTO dto = (ProductGroupStructureLinkDTO) groupIterator.next();
                    if ( dto.isPersisted() )
                    {
                        // Remove the appropriate Group Structure Link
                        ProductGroupStructureLinkDAOHome.create().delete( transaction, dto );
                    }
                }
                // delete the levels of the structure
                Collection levels = ProductGroupTypeHome.create().findByStructure( structureDTO.getPrimaryKey(), 1, -1 ).getRecords();
                
                // Every level returned for the structure is deleted one by one, not just level 1.
                Iterator levelIterator = levels.iterator();
                while ( levelIterator.hasNext())
                {
                    ProductGroupTypeDTO dto = (ProductGroupTypeDTO) levelIterator.next();
                    ProductGroupTypeHome.create().delete( transaction, dto );
                }
                
                // Runs last, once no parameter, link or level row saved by save() still refers to
                // this structure.
                ProductGroupStructure.this.delete( transaction, structureDTO );
                return null;
            }
        };
        TransactionPattern.invokeTransactionPattern( txnBody );
    }
    
} //End of class
