/*
 * Wraps each product-supplier persistence call in its own transaction, so callers see only results
 * or BOException failures. Every public method runs the same sequence: create a transaction
 * context bound to this object, begin it under the runtime class name, get the DAO through getDAO,
 * make one DAO call, commit, and return what the DAO produced. Configuration failures and
 * persistence failures are logged at error level and rethrown as BOException with the cause
 * attached. A finally block rolls back whenever a context was created, and a failing rollback is
 * only logged. The class declares no fields of its own, and each call builds its own context and
 * DAO reference.
 */
package com.cytelin.v21.star.domain.productsupplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.productsupplier.IProductSupplierDAO;
import com.cytelin.v21.star.persistence.productsupplier.ProductSupplierDAOHome;
import com.cytelin.v21.star.persistence.productsupplier.ProductSupplierDTO;

import java.rmi.RemoteException;

/**
 * Implements IProductSupplier on top of DataBusinessObject, from which it takes the log used on
 * every error path; it supplies getDAO for the product-supplier DAO.
 */
public class ProductSupplier
  extends DataBusinessObject
  implements IProductSupplier
{
  /**
   * Declares the same checked exceptions as the interface methods, and the empty body leaves all
   * setup to the implicit DataBusinessObject constructor call.
   */
  public ProductSupplier()
    throws BOException, RemoteException
  {}
  
  /**
   * Returns the DAO typed only as IDbDAO, so each method casts it to IProductSupplierDAO; a
   * PersistenceConfigException raised here reaches the first catch block of the caller and becomes
   * a BOException.
   */
  protected IDbDAO getDAO()
    throws PersistenceConfigException
  {
    return ProductSupplierDAOHome.create();
  }
  
  /**
   * Reads one block of rows for a product SKU; start and blockSize pass unchanged to the DAO,
   * which decides their valid range and what an empty result looks like.
   */
  public RecordBlock fetchbyProductSku(String productSku, int start, int blockSize)
    throws BOException, RemoteException
  {
    ITransactionContext transactionContext = null;
    RecordBlock recordBlock = null;
    try
    {
      // The context is created before the DAO is fetched so the finally block can roll it back
      // even when the DAO lookup fails; if creation itself throws, transactionContext stays null
      // and no rollback is attempted.
      transactionContext = TransactionContextHome.create(this);
      // The runtime class name labels the transaction, so a subclass would appear under its own
      // name.
      transactionContext.begin(getClass().getName());
      IProductSupplierDAO dao = (IProductSupplierDAO)getDAO();
      recordBlock = dao.fetchbyProductSku(transactionContext, productSku, start, blockSize);
      // Commit comes before the return; if it throws a PersistenceException the block is not
      // returned and the caller gets a BOException instead.
      transactionContext.commit();
      return recordBlock;
    }
    catch (PersistenceConfigException ce)
    {
      // The isErrorEnabled guard only skips the logging call; the exception is thrown either way.
      if (log.isErrorEnabled()) {
        log.error("Could not get an instance of IProductSupplierDAO", ce);
      }
      // The original exception is kept as the cause so the configuration problem stays visible to
      // callers.
      throw new BOException("Could not get an instance of IProductSupplierDAO", ce);
    }
    catch (PersistenceException de)
    {
      if (log.isErrorEnabled()) {
        log.error("Could not find supplier data due to an error in the persistence layer", de);
      }
      throw new BOException("Could not find productSupplier data due to an error in the persistence layer", de);
    }
    finally
    {
      // Runs on every exit, after a successful commit and return as well, so rollback is invoked
      // whenever a context exists; catching PersistenceException here keeps a rollback failure of
      // that type from replacing the return value or the BOException from the try block.
      try
      {
        if (transactionContext != null) {
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2)
      {
        // Logged without the isErrorEnabled guard used above, and not rethrown.
        this.log.error("Error attempting to rollback after earlier error", pe2);
      }
    }
  }
  
  /**
   * Same transaction pattern as fetchbyProductSku, filtered by supplier code with caller-supplied
   * paging.
   */
  public RecordBlock fetchbySupplierCode(String supplierCode, int start, int blockSize)
    throws BOException, RemoteException
  {
    ITransactionContext transactionContext = null;
    RecordBlock recordBlock = null;
    try
    {
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(getClass().getName());
      IProductSupplierDAO dao = (IProductSupplierDAO)getDAO();
      recordBlock = dao.fetchbySupplierCode(transactionContext, supplierCode, start, blockSize);
      transactionContext.commit();
      return recordBlock;
    }
    catch (PersistenceConfigException ce)
    {
      if (log.isErrorEnabled()) {
        log.error("Could not get an instance of IProductSupplierDAO", ce);
      }
      throw new BOException("Could not get an instance of IProductSupplierDAO", ce);
    }
    catch (PersistenceException de)
    {
      if (log.isErrorEnabled()) {
        log.error("Could not find supplier data due to an error in the persistence layer", de);
      }
      throw new BOException("Could not find productSupplier data due to an error in the persistence layer", de);
    }
    finally
    {
      try
      {
        if (transactionContext != null) {
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2)
      {
        this.log.error("Error attempting to rollback after earlier error", pe2);
      }
    }
  }
  
  /**
   * Combined search within one supplier; the method's parameter order differs from the DAO's, and
   * the call below reorders the arguments.
   */
  public RecordBlock fetchbySupplierCodeAndProductSkuOrProductName(String supplierCode, String productSku, String productName, int searchType, int start, int blockSize)
    throws BOException, RemoteException
  {
    ITransactionContext transactionContext = null;
    RecordBlock recordBlock = null;
    try
    {
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(getClass().getName());
      IProductSupplierDAO dao = (IProductSupplierDAO)getDAO();
      // The DAO receives productSku, searchType, productName, searchType again, then supplierCode,
      // start and blockSize, so the single searchType value fills both search-type positions.
      recordBlock = dao.fetchbySupplierCodeAndProductSkuOrProductName(transactionContext, productSku, searchType, productName, searchType, supplierCode, start, blockSize);
      transactionContext.commit();
      return recordBlock;
    }
    catch (PersistenceConfigException ce)
    {
      if (log.isErrorEnabled()) {
        log.error("Could not get an instance of IProductSupplierDAO", ce);
      }
      throw new BOException("Could not get an instance of IProductSupplierDAO", ce);
    }
    catch (PersistenceException de)
    {
      if (log.isErrorEnabled()) {
        log.error("Could not find supplier data due to an error in the persistence layer", de);
      }
      throw new BOException("Could not find productSupplier data due to an error in the persistence layer", de);
    }
    finally
    {
      try
      {
        if (transactionContext != null) {
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2)
      {
        this.log.error("Error attempting to rollback after earlier error", pe2);
      }
    }
  }
  
  /**
   * Returns a single DTO matched on SKU, supplier code, the orgu key and the main-supplier flag;
   * productSku comes first in the parameters and keeps that position in the DAO call.
   */
  public ProductSupplierDTO fetchBySupplierCodeProductSkuOrguAndMainSupplier(String productSku, String supplierCode, PrimaryKey orgu, boolean mainSupplier)
    throws BOException, RemoteException
  {
    ITransactionContext transactionContext = null;
    ProductSupplierDTO dto = null;
    try
    {
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(getClass().getName());
      IProductSupplierDAO dao = (IProductSupplierDAO)getDAO();
      // The DAO result is returned as is; this method adds no check for a missing match.
      dto = dao.fetchBySupplierCodeProductSkuOrguAndMainSupplier(transactionContext, productSku, supplierCode, orgu, mainSupplier);
      transactionContext.commit();
      return dto;
    }
    catch (PersistenceConfigException ce)
    {
      if (log.isErrorEnabled()) {
        log.error("Could not get an instance of IProductSupplierDAO", ce);
      }
      throw new BOException("Could not get an instance of IProductSupplierDAO", ce);
    }
    catch (PersistenceException de)
    {
      if (log.isErrorEnabled()) {
        log.error("Could not find supplier data due to an error in the persistence layer", de);
      }
      throw new BOException("Could not find productSupplier data due to an error in the persistence layer", de);
    }
    finally
    {
      try
      {
        if (transactionContext != null) {
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2)
      {
        this.log.error("Error attempting to rollback after earlier error", pe2);
      }
    }
  }
  
  /**
   * Persists a new row from dto in one transaction and returns the DAO's result cast to
   * ProductSupplierDTO rather than the argument.
   */
  public ProductSupplierDTO create(ProductSupplierDTO dto)
    throws BOException, RemoteException
  {
    ITransactionContext transactionContext = null;
    ProductSupplierDTO productSupplierDTO = null;
    try
    {
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(getClass().getName());
      IProductSupplierDAO dao = (IProductSupplierDAO)getDAO();
      // A DAO result of another type would throw ClassCastException, which none of these catch
      // blocks handle, though the finally block still rolls back.
      productSupplierDTO = (ProductSupplierDTO)dao.create(transactionContext, dto);
      transactionContext.commit();
      return productSupplierDTO;
    }
    catch (PersistenceConfigException ce)
    {
      if (log.isErrorEnabled()) {
        log.error("Could not get an instance of IProductSupplierDAO", ce);
      }
      throw new BOException("Could not get an instance of IProductSupplierDAO", ce);
    }
    catch (PersistenceException de)
    {
      if (log.isErrorEnabled()) {
        log.error("Could not find supplier data due to an error in the persistence layer", de);
      }
      throw new BOException("Could not find productSupplier data due to an error in the persistence layer", de);
    }
    finally
    {
      try
      {
        if (transactionContext != null) {
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2)
      {
        this.log.error("Error attempting to rollback after earlier error", pe2);
      }
    }
  }
  
  /**
   * Writes the changes in dto inside one transaction and returns the DAO's result cast to
   * ProductSupplierDTO.
   */
  public ProductSupplierDTO update(ProductSupplierDTO dto)
    throws BOException, RemoteException
  {
    ITransactionContext transactionContext = null;
    ProductSupplierDTO productSupplierDTO = null;
    try
    {
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(getClass().getName());
      IProductSupplierDAO dao = (IProductSupplierDAO)getDAO();
      productSupplierDTO = (ProductSupplierDTO)dao.update(transactionContext, dto);
      transactionContext.commit();
      return productSupplierDTO;
    }
    catch (PersistenceConfigException ce)
    {
      if (log.isErrorEnabled()) {
        log.error("Could not get an instance of IProductSupplierDAO", ce);
      }
      throw new BOException("Could not get an instance of IProductSupplierDAO", ce);
    }
    catch (PersistenceException de)
    {
      if (log.isErrorEnabled()) {
        log.error("Could not find supplier data due to an error in the persistence layer", de);
      }
      throw new BOException("Could not find productSupplier data due to an error in the persistence layer", de);
    }
    finally
    {
      try
      {
        if (transactionContext != null) {
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2)
      {
        this.log.error("Error attempting to rollback after earlier error", pe2);
      }
    }
  }
  
  /**
   * Removes the row for dto; nothing is returned, so success shows only as the absence of a
   * BOException.
   */
  public void delete(ProductSupplierDTO dto)
    throws BOException, RemoteException
  {
    ITransactionContext transactionContext = null;
    try
    {
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(getClass().getName());
      IProductSupplierDAO dao = (IProductSupplierDAO)getDAO();
      dao.delete(transactionContext, dto);
      // Commit is the last step; if it fails, the catch turns it into a BOException and the
      // finally block still rolls back.
      transactionContext.commit();
    }
    catch (PersistenceConfigException ce)
    {
      if (this.log.isErrorEnabled()) {
        this.log.error("Could not get an instance of IProductSupplierDAO", ce);
      }
      throw new BOException("Could not get an instance of IProductSupplierDAO", ce);
    }
    catch (PersistenceException de)
    {
      if (this.log.isErrorEnabled()) {
        this.log.error("Could not find supplier data due to an error in the persistence layer", de);
      }
      throw new BOException("Could not find productSupplier data due to an error in the persistence layer", de);
    }
    finally
    {
      try
      {
        if (transactionContext != null) {
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2)
      {
        this.log.error("Error attempting to rollback after earlier error", pe2);
      }
    }
  }
  
  /**
   * Unpaged overload that delegates to the same DAO method as the paged one.
   */
  public RecordBlock fetchbySupplierCode(String supplierCode)
    throws BOException, RemoteException
  {
    ITransactionContext transactionContext = null;
    RecordBlock dtos = null;
    try
    {
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(getClass().getName());
      IProductSupplierDAO dao = (IProductSupplierDAO)getDAO();
      // Uses a fixed start of 1 and block size of -1 where the paged overload passes the caller's
      // values, so how the DAO reads these values decides how many rows come back.
      dtos = dao.fetchbySupplierCode(transactionContext, supplierCode, 1, -1);
      transactionContext.commit();
      return dtos;
    }
    catch (PersistenceConfigException ce)
    {
      if (this.log.isErrorEnabled()) {
        this.log.error("Could not get an instance of IProductSupplierDAO", ce);
      }
      throw new BOException("Could not get an instance of IProductSupplierDAO", ce);
    }
    catch (PersistenceException de)
    {
      if (this.log.isErrorEnabled()) {
        this.log.error("Could not find supplier data due to an error in the persistence layer", de);
      }
      throw new BOException("Could not find productSupplier data due to an error in the persistence layer", de);
    }
    finally
    {
      try
      {
        if (transactionContext != null) {
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2)
      {
        this.log.error("Error attempting to rollback after earlier error", pe2);
      }
    }
  }
  
  /**
   * Looks up one DTO by SKU, supplier code and the orgu key, without the main-supplier flag that
   * fetchBySupplierCodeProductSkuOrguAndMainSupplier adds.
   */
  public ProductSupplierDTO findByProductSkuOrguAndSupplierCode(String productSku, String supplierCode, PrimaryKey orgu)
    throws BOException, RemoteException
  {
    ITransactionContext transactionContext = null;
    ProductSupplierDTO dto = null;
    try
    {
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(getClass().getName());
      IProductSupplierDAO dao = (IProductSupplierDAO)getDAO();
      // The arguments keep the method's own order.
      dto = dao.findByProductSkuOrguAndSupplierCode(transactionContext, productSku, supplierCode, orgu);
      transactionContext.commit();
      return dto;
    }
    catch (PersistenceConfigException ce)
    {
      if (this.log.isErrorEnabled()) {
        this.log.error("Could not get an instance of IProductSupplierDAO", ce);
      }
      throw new BOException("Could not get an instance of IProductSupplierDAO", ce);
    }
    catch (PersistenceException de)
    {
      if (this.log.isErrorEnabled()) {
        this.log.error("Could not find supplier data due to an error in the persistence layer", de);
      }
      throw new BOException("Could not find productSupplier data due to an error in the persistence layer", de);
    }
    finally
    {
      try
      {
        if (transactionContext != null) {
          transactionContext.rollback();
        }
      }
      catch (PersistenceException pe2)
      {
        this.log.error("Error attempting to rollback after earlier error", pe2);
      }
    }
  }
}
