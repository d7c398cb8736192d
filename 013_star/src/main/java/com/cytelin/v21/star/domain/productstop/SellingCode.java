package com.cytelin.v21.star.domain.productstop;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.domain.barcode.BarCodePrefixHome;
import com.cytelin.v21.star.domain.barcode.IBarCodePrefix;
import com.cytelin.v21.star.domain.product.ProductMetricManagerHome;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.domain.TooManyResultsException;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PersistenceInfos;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDAOHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTOHome;
import com.cytelin.v21.star.persistence.product.IDeprecatedProductMetricDAO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDAOHome;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.productstop.IDeprecatedSellingCodeDAO;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;



/**
 * Business object for selling codes. Keeps each code's in-store flag in step with its product
 * metric record, whose barcodeLocal holds the same value.
 */
public class SellingCode extends DataBusinessObject implements ISellingCode
{

  /**
   * Default Constructor
   * @throws RemoteException 
   * @throws BOException
   */
  protected SellingCode() throws BOException, RemoteException
  {
    super();
  }

  /**
   * Return the DAO
   * @return DAO
   * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
   */
  protected IDbDAO getDAO() throws PersistenceConfigException
  {
    return DeprecatedSellingCodeDAOHome.create();
  }

  /**
   * Performs the physical insertion of the <code>dto</code>. Once completed
   * the domain object is responsible for releasing any resources utilized by
   * the DAO (i.e. returning the DAO back to the home).
   * <p>
   * If the SellingCode is marked in-store, a prodtmetric record will also be created 
   * (creation of a prodtmetric record will also mark the SellingCode as instore).
   *
   * @param context the database transaction context to be executed within
   * @param dao the DAO to use for persistence
   * @param dto the entity to be persisted
   * @return the entity that was persisted which may be a modified copy of <code>dto</code>
   * @exception PersistenceException if the operation fails
   * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#create(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.IDbDAO, com.cytelin.v21.star.framework.persistence.PersistenceEntity)
   * @throws BOException 
   * @throws RemoteException 
   */
  protected PersistenceEntity create(ITransactionContext context, IDbDAO dao, PersistenceEntity dto) 
                             throws BOException, PersistenceException, RemoteException
  {
    // The metric record needs the selling code's primary key, so the selling code is saved first
    // and the metric is created only for in-store codes, in the same transaction.
    DeprecatedSellingCodeDTO created = (DeprecatedSellingCodeDTO) super.create(context, dao, dto);
    // Create product metric record if SellingCode is in-store
    if(((DeprecatedSellingCodeDTO) created).getInStore())
      createProductMetric( context, created);
    
    return created;
  }

  /**
   * @param context
   * @param sellingCodeDTO
   * @throws PersistenceException
   * @throws BOException
   * @throws RemoteException
   */
  private void createProductMetric(ITransactionContext context, DeprecatedSellingCodeDTO sellingCodeDTO) throws BOException, PersistenceException, RemoteException
  {
    // The metric is tied to this selling code by its product key and primary key, so both must
    // already be set on the DTO.
    DeprecatedProductMetricDTO productMetricDTO = DeprecatedProductMetricDTOHome.create();
    productMetricDTO.setProdId(sellingCodeDTO.getProductKey());
    productMetricDTO.setSellingCodeId(sellingCodeDTO.getPrimaryKey());
    // When called from create this is always true; when called from update it can be false.
    productMetricDTO.setBarcodeLocal(sellingCodeDTO.getInStore());
    DeprecatedProductMetricDTO result =
      (DeprecatedProductMetricDTO) ProductMetricManagerHome.create().save(context, productMetricDTO);
    // The saved metric is attached to the DTO so a later update of this same DTO can reuse it
    // without fetching it again.
    SellingCodePersistenceInfo info = new SellingCodePersistenceInfo();
    info.setProductMetricDTO(result);
    // This replaces any persistence infos the DTO already carried.
    sellingCodeDTO.setPersistenceInfos(info);
  }

  /**
   * Performs the physical update of the <code>dto</code>. Once completed the
   * domain object is responsible for releasing any resources utilized by the
   * DAO (i.e. returning the DAO back to the home).
   * <p>
   * If the SellingCode's inStore flag has been changed the product metric is updated.
   * If there is no product metric, then one will be created.  If creation of the product
   * metric fails, then an exception is thrown.   As all database activity is transactional
   * the resulting exception should result in a rollback. 
   *
   * @exception PersistenceException if the operation fails
   * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#update(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.IDbDAO, com.cytelin.v21.star.framework.persistence.PersistenceEntity)
   * @throws BOException 
   * @throws RemoteException 
   */
  protected PersistenceEntity update(ITransactionContext context, IDbDAO dao, PersistenceEntity dto)
      throws BOException, PersistenceException, RemoteException
  {
    // The metric is touched only when inStore differs from oldInStore. The selling code row is
    // saved first in every case.
    DeprecatedSellingCodeDTO toUpdate = (DeprecatedSellingCodeDTO) dto;
    // This is read from the incoming DTO before super.update, so the decision depends on the flags
    // as submitted and not on what the save returns.
    boolean inStoreChanged = toUpdate.getInStore() != toUpdate.getOldInStore();
    DeprecatedSellingCodeDTO updated = (DeprecatedSellingCodeDTO) super.update(context, dao, dto);
    if(inStoreChanged)
    {
      // Info is present when this DTO went through create or update here; otherwise the metric is
      // looked up by product and selling code.
      SellingCodePersistenceInfo info = (SellingCodePersistenceInfo) updated.getPersistenceInfos(); 
      DeprecatedProductMetricDTO productMetricDTO = null;
      if(info != null)
      {
        productMetricDTO = info.getProductMetricDTO();
      }
      else
      {
        productMetricDTO = 
          ProductMetricManagerHome.create().fetchByProductAndSellingCode( context, updated.getProductKey(),
                                                                    updated.getPrimaryKey()); 
      }
      
      // If there is no product metric, then create one
      if(productMetricDTO == null)
      {
        // This uses the updated flag. Switching to out of store when no metric exists therefore
        // creates one with barcodeLocal false.
        createProductMetric(context, updated);
      }
      else
      {
        // Update product metric record
        productMetricDTO.setBarcodeLocal(updated.getInStore());
        // The saved copy, not the edited one, is what gets cached on the DTO.
        productMetricDTO = (DeprecatedProductMetricDTO) ProductMetricManagerHome.create().save(context, productMetricDTO);
        if(info == null)
        {
          // The DTO had no info because the metric was fetched, so one is attached now for later
          // updates.
          info = new SellingCodePersistenceInfo();
          updated.setPersistenceInfos(info);
        }
        info.setProductMetricDTO(productMetricDTO);
      }
    }
    return updated;
  }
  /**
   * Performs the physical deletion of the <code>dto</code>. Once completed the
   * domain object is responsible for releasing any resources utilized by the
   * DAO (i.e. returning the DAO back to the home).
   *
   * @throws PersistenceException if the operation fails
   * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#delete(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity)
   * @throws BOException 
   * @throws RemoteException 
   */
  public void delete(ITransactionContext transactionContext, PersistenceEntity dto)
      throws BOException, RemoteException
  {
    // This only delegates. No product metric record is removed here.
    super.delete(transactionContext, dto);
  }


  /**
   * Searches selling codes by code across all products within its own transaction. Results above
   * the configured domain.common.maxSearchResults are rejected rather than returned.
   */
  public RecordBlock searchByCodeOnly(String code, int searchType, int start, int blockSize) throws BOException, RemoteException {

    if (code == null) {
      // A null code is searched as an empty string.
      code = "";
    }
    
    ITransactionContext transactionContext = null;
    RecordBlock block = null;

    try {
      // create and begin a transaction context
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(this.getClass().getName());

      IDeprecatedSellingCodeDAO dao = DeprecatedSellingCodeDAOHome.create();

      // Search type 0 converts the code to its PLU first
      if (searchType == 0) {
        IBarCodePrefix barcodePrefix = BarCodePrefixHome.create();
        // Only search type 0 converts the code to a PLU; other types pass the code through
        // unchanged.
        code = barcodePrefix.getPLU(code);
      }

      block = dao.searchByCodeOnly(transactionContext, code, searchType, start, blockSize);

      // The read is committed before the size check, so an oversized result still ends the
      // transaction cleanly.
      transactionContext.commit();

      try {
        int maxResults = ConfigManager.getInstance().getConfiguration().getInteger("domain.common.maxSearchResults");

        // The limit itself is allowed: with a maximum of 100, 100 records are returned and 101
        // throw.
        if (block != null && block.getRecords() != null && block.getRecords().size() > maxResults) {
            throw new TooManyResultsException(maxResults, block.getRecords().size());
        }
      } catch (ConfigException ce) {
        // A missing or unreadable setting fails the whole search instead of skipping the limit.
        throw new BOException("Could not get configuration!" , ce);
      }
    }
    catch (PersistenceConfigException ce) {
      log.error("Could not get an instance of ISellingCodeDAO", ce);
      throw new BOException("Could not get an instance of ISellingCodeDAO", ce);
    }
    catch (PersistenceException de) {
      log.error("Could not search by SellingCode code due to an error in the persistence layer", de);
      throw new BOException("Could not search by SellingCode code due to an error in the persistence layer", de);
    }
    finally {
      // Make sure we always cleanup after ourselves
      try {
        if (transactionContext != null) {
          // This runs on every exit, after a successful commit too. A rollback failure is only
          // logged, so it never replaces the exception or result from the try block.
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }
    return block;
  }


  /**
   * Searches one product's selling codes by code. In-store flags are filled from the product
   * metrics in the same transaction before the commit.
   */
  public RecordBlock searchByCode(PrimaryKey productKey, String code, int searchType, int start, int blockSize) throws BOException, RemoteException {

    if (code == null) {
      code = "";
    }
    
    ITransactionContext transactionContext = null;
    RecordBlock block = null;

    try {
      // create and begin a transaction context
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(this.getClass().getName());

      IDeprecatedSellingCodeDAO dao = DeprecatedSellingCodeDAOHome.create();

      block = dao.searchByCode(transactionContext, productKey, code, searchType, start, blockSize);

      loadInStoreSellingCodeFlags(transactionContext, block, productKey);
      
      transactionContext.commit();
    }
    catch (PersistenceConfigException ce) {
      log.error("Could not get an instance of ISellingCodeDAO", ce);
      throw new BOException("Could not get an instance of ISellingCodeDAO", ce);
    }
    catch (PersistenceException de) {
      log.error("Could not search by SellingCode code due to an error in the persistence layer", de);
      throw new BOException("Could not search by SellingCode code due to an error in the persistence layer", de);
    }
    finally {
      // Make sure we always cleanup after ourselves
      try {
        if (transactionContext != null) {
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }
    return block;
  }

  /**
   * @param transactionContext
   * @param sellingCodes
   * @param productKey
   * @throws PersistenceException
   */
  private void loadInStoreSellingCodeFlags(ITransactionContext transactionContext, RecordBlock sellingCodes,
                                           PrimaryKey productKey) throws PersistenceException
  {
    // Sets inStore and oldInStore on every record in sellingCodes from the product's metric
    // records. Both blocks must be non-null with non-null record lists.
    IDeprecatedProductMetricDAO dao = DeprecatedProductMetricDAOHome.create();
    // Load product metrics for all selling codes associated with Product
    RecordBlock metricBlock =
      dao.searchByProdId(transactionContext, productKey, 1, -1);
    // Copy product metrics to a hashmap where the keys are SellingCodes ids
    HashMap metrics = new HashMap();
    // The map is keyed by selling code id. If two metrics share an id, the later one wins.
    for(Iterator it = metricBlock.getRecords().iterator(); it.hasNext();)
    {
      DeprecatedProductMetricDTO metric = (DeprecatedProductMetricDTO) it.next();
      metrics.put(metric.getSellingCodeId(), metric);
    }
    // Set the SellingCode inStore and oldInStore flags based on whether there is a 
    // corresponding product metric.
    for(Iterator it = sellingCodes.getRecords().iterator(); it.hasNext();)
    {
      DeprecatedSellingCodeDTO sellingCode = (DeprecatedSellingCodeDTO) it.next();
      // The lookup works only if the selling code id stored on the metric equals this DTO's
      // primary key under equals and hashCode.
      DeprecatedProductMetricDTO metric = (DeprecatedProductMetricDTO) metrics.get(sellingCode.getPrimaryKey());
      if(metric == null)
      {
        sellingCode.setOldInStore(false);
        // A code with no metric is treated as not in store.
        sellingCode.setInStore(false);
      }
      else
      {
        // Both flags get the same value, so a later update sees no change until the caller alters
        // inStore.
        sellingCode.setOldInStore(metric.getBarcodeLocal());
        sellingCode.setInStore(metric.getBarcodeLocal());
      }
      sellingCode.setLoaded();
    }
  }

  /**
   * Fetches one selling code by product and code in its own transaction. The result is whatever
   * the DAO returns for no match.
   */
  public DeprecatedSellingCodeDTO findByCode(PrimaryKey productKey, String code) throws BOException, RemoteException {

    ITransactionContext transactionContext = null;
    DeprecatedSellingCodeDTO dto = null;

    try {
      // create and begin a transaction context
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(this.getClass().getName());

      IDeprecatedSellingCodeDAO dao = DeprecatedSellingCodeDAOHome.create();
      dto = dao.fetchByCode(transactionContext, productKey, code);
      transactionContext.commit();
    }
    catch (PersistenceConfigException ce) {
      if (log.isErrorEnabled()) {
        log.error("Could not get an instance of ISellingCodeDAO", ce);
      }
      throw new BOException("Could not get an instance of ISellingCodeDAO", ce);
    }
    catch (PersistenceException de) {
      if (log.isErrorEnabled()) {
        log.error("Could not find by SellingCode code due to an error in the persistence layer", de);
      }
      throw new BOException("Could not find by SellingCode code due to an error in the persistence layer", de);
    }
    finally {
      // Make sure we always cleanup after ourselves
      try {
        if (transactionContext != null) {
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }
    return dto;
  }

  /**
   * Unlike the searches, a null code is passed to the DAO as is.
   */
  public DeprecatedSellingCodeDTO findByCodeOnly(String code) throws BOException, RemoteException {

    ITransactionContext transactionContext = null;
    DeprecatedSellingCodeDTO dto = null;

    try {
      // create and begin a transaction context
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(this.getClass().getName());

      IDeprecatedSellingCodeDAO dao = DeprecatedSellingCodeDAOHome.create();
      dto = dao.fetchByCodeOnly(transactionContext, code);

      transactionContext.commit();
    }
    catch (PersistenceConfigException ce) {
      if (log.isErrorEnabled()) {
        log.error("Could not get an instance of ISellingCodeDAO", ce);
      }
      throw new BOException("Could not get an instance of ISellingCodeDAO", ce);
    }
    catch (PersistenceException de) {
      if (log.isErrorEnabled()) {
        log.error("Could not find by SellingCode code due to an error in the persistence layer", de);
      }
      throw new BOException("Could not find by SellingCode code due to an error in the persistence layer", de);
    }
    finally {
      // Make sure we always cleanup after ourselves
      try {
        if (transactionContext != null) {
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }
    return dto;
  }
  
  /**
   *
   * Class for holding persistence info held between DAO calls
   *
   */
  private class SellingCodePersistenceInfo implements PersistenceInfos
  {
    /**
     * Stays null until a metric has been saved or fetched for the owning DTO.
     */
    private DeprecatedProductMetricDTO productMetricDTO = null;

    /**
     * Returns the productMetricDTO.
     * @return DeprecatedProductMetricDTO
     */
    public DeprecatedProductMetricDTO getProductMetricDTO()
    {
      return productMetricDTO;
    }

    /**
     * Sets the productMetricDTO.
     * @param productMetricDTO The productMetricDTO to set
     */
    public void setProductMetricDTO(DeprecatedProductMetricDTO productMetricDTO)
    {
      this.productMetricDTO = productMetricDTO;
    }

  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.productstop.ISellingCode#fetchByProductKey(com.cytelin.v21.star.framework.persistence.PrimaryKey, int, int)
   */
  public RecordBlock fetchByProductKey(PrimaryKey productKey, int start, int blockSize) throws BOException,
      RemoteException {
      
      // Wraps the context-taking overload in its own transaction and turns persistence errors into
      // BOException.
      ITransactionContext transactionContext = null;
      RecordBlock block = null;

      try {
        // create and begin a transaction context
        transactionContext = TransactionContextHome.create(this);
        transactionContext.begin(this.getClass().getName());

        block = fetchByProductKey(transactionContext, productKey, start, blockSize);

        transactionContext.commit();
      }
      catch (PersistenceConfigException ce) {
        log.error("Could not get an instance of ISellingCodeDAO", ce);
        throw new BOException("Could not get an instance of ISellingCodeDAO", ce);
      }
      catch (PersistenceException de) {
        log.error("Could not search by SellingCode code due to an error in the persistence layer", de);
        throw new BOException("Could not search by SellingCode code due to an error in the persistence layer", de);
      }
      finally {
        // Make sure we always cleanup after ourselves
        try {
          if (transactionContext != null) {
            transactionContext.rollback();
          }
        }
        catch (PersistenceException pe2) {
          log.error("Error attempting to rollback after earlier error", pe2);
        }
      }
      return block;
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.productstop.ISellingCode#fetchByProductKey(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PrimaryKey, int, int)
   */
  public RecordBlock fetchByProductKey(ITransactionContext transactionContext, PrimaryKey productKey, int start, int blockSize)
      throws PersistenceException {
    // Uses the caller's transaction and neither commits nor rolls back, so callers can combine it
    // with other work. Flags are loaded from the product's metrics as in searchByCode.
    RecordBlock block = null;
     
    IDeprecatedSellingCodeDAO dao = DeprecatedSellingCodeDAOHome.create();
    block = dao.fetchByProductKey(transactionContext, productKey, start, blockSize);
    loadInStoreSellingCodeFlags(transactionContext, block, productKey);        

    return block;
  }


  public String getPackSize(DeprecatedSellingCodeDTO sellingCodeDTO) throws BOException {

    try {
      // Pack size comes from the product metric manager, keyed by the DTO's product key and
      // primary key.
      return ProductMetricManagerHome.create().getPackSize(sellingCodeDTO.getProductKey(), sellingCodeDTO.getPrimaryKey());
    }
    catch (RemoteException e) {
      // Only the text of the RemoteException is kept in the new exception.
      throw new BOException("Caught RemoteException " + e);
    }

  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.productstop.ISellingCode#isSellingCodeVacant(com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO)
   */
  public boolean isSellingCodeVacant(DeprecatedSellingCodeDTO sellingCodeDTO) throws BOException, RemoteException {
    
    // Fetches the records that mark this selling code as in use, within its own transaction.
    ITransactionContext transactionContext = null;
    RecordBlock block = null;

    try {
      // create and begin a transaction context
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(this.getClass().getName());

      IDeprecatedSellingCodeDAO dao = DeprecatedSellingCodeDAOHome.create();
      block = dao.fetchSellingCodeInUse(transactionContext, sellingCodeDTO.getPrimaryKey(), 1,
              -1);
        
      transactionContext.commit();
    }
    catch (PersistenceConfigException ce) {
      log.error("Could not get an instance of ISellingCodeDAO", ce);
      throw new BOException("Could not get an instance of ISellingCodeDAO", ce);
    }
    catch (PersistenceException de) {
      log.error("Could not search by SellingCode code due to an error in the persistence layer", de);
      throw new BOException("Could not search by SellingCode code due to an error in the persistence layer", de);
    }
    finally {
      // Make sure we always cleanup after ourselves
      try {
        if (transactionContext != null) {
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }

    // A code is vacant when the lookup gives no block or an empty one.
    return ((block == null) || (block.getSize() == 0));
  }

}

//---------------------------------------------------------------
// Emacs Local Variables
// Local Variables:
// mode:java
// c-basic-offset:2
// c-comment-only-line-offset:(0 . 0)
// c-block-comment-prefix:""
// tab-width:2
// End
//---------------------------------------------------------------
