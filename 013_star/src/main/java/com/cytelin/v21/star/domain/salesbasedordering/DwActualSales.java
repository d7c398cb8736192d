/*
 * Reads and writes actual-sales records through the matching DAO. Each public method runs one DAO
 * call inside its own transaction context. The context is created on this object, begun under the
 * class name, committed after the call and rolled back in a finally block. Block queries return
 * the DAO's RecordBlock as is, and single-record methods return the DAO's DTO, which can be null
 * for lookups. Caught persistence failures are rethrown as BOException, while a failure of the
 * closing rollback is only logged.
 */
package com.cytelin.v21.star.domain.salesbasedordering;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.technic.persistence.PersistenceException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.salesbasedordering.DwActualSalesDAOHome;
import com.cytelin.v21.star.persistence.salesbasedordering.DwActualSalesDTO;
import com.cytelin.v21.star.persistence.salesbasedordering.IDwActualSalesDAO;

import java.rmi.RemoteException;

/**
 * The constructor is protected, so code outside this package cannot build an instance directly;
 * DwActualSalesHome can, because it shares the package.
 */
public final class DwActualSales extends DataBusinessObject implements IDwActualSales
{

  protected DwActualSales() throws BOException, RemoteException
  {
    super();
  }

  /**
   * Every public method calls this once per operation and casts the result to IDwActualSalesDAO,
   * because the query methods live on that interface and not on IDbDAO; this class keeps no DAO
   * field.
   */
  @Override
  protected IDbDAO getDAO() throws PersistenceConfigException
  {
    return DwActualSalesDAOHome.create();
  }

  /**
   * Stores a new actual sales record in the database.
   *
   * @param dwActualSalesDTO - object to be stored on the db.
   * @return DwActualSalesDTO - DTO with the record stored on the db.
   * @throws BOException - if a persistence error occurs.
   */
  public DwActualSalesDTO create(DwActualSalesDTO dwActualSalesDTO) throws BOException
  {
    // Stays null until the context exists, so if getDAO or the context factory throws, the finally
    // block skips rollback instead of hitting a null reference.
    ITransactionContext tx = null;
    DwActualSalesDTO persistedDTO = null;

    try {
      IDwActualSalesDAO dao = (IDwActualSalesDAO) getDAO();

      // The context must be created and begun before the DAO call, because the DAO takes it as its
      // first argument and does its work inside it.
      tx = TransactionContextHome.create(this);
      tx.begin(getClass().getName());
      // The result is cast back to DwActualSalesDTO, and the method returns this instance rather
      // than the argument it was given.
      persistedDTO = (DwActualSalesDTO) dao.create(tx, dwActualSalesDTO);
      // Reached only if the DAO call returned normally; if it threw, commit is skipped and the
      // finally block rolls the context back.
      tx.commit();

    }
    catch (PersistenceException e) {
      // The persistence exception is wrapped so callers only deal with BOException; no partial DTO
      // is returned.
      throw new BOException(e);
    }
    finally {
      // Runs after success and after failure alike; a rollback error is logged and not thrown, so
      // it cannot replace the BOException from the catch block or discard the return value.
      try {
        if (tx != null)
          tx.rollback();
      }
      catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }

    return persistedDTO;
  }
  
  /**
   * This method retrieves the DTO from the database based on the alternate key specified by 
   * companyCode, orguCode, weekNumber, prodSku.
   */
  public DwActualSalesDTO findByCompositeKey(String companyCode,
                                             String orguCode,
                                             String weekNumber,
                                             String prodSku) throws BOException
  {
    ITransactionContext tx = null;
    DwActualSalesDTO dto = null;

    try {
      IDwActualSalesDAO dao = (IDwActualSalesDAO) getDAO();

      tx = TransactionContextHome.create(this);
      tx.begin(getClass().getName());
      // A null DTO is not treated as an error: no row for the four key values just yields null to
      // the caller after a normal commit.
      dto = dao.findByCompositeKey(tx, companyCode, orguCode, weekNumber, prodSku);

      // Checking isDebugEnabled first avoids building the concatenated message when debug logging
      // is off; only a missing record is logged.
      if (log.isDebugEnabled() && dto == null) {
        log.debug("Could not find an entry on DW_SBO_ACT_SALES for week=" + weekNumber + " and prodSku=" + prodSku);
      }

      tx.commit();
    }
    catch (PersistenceException e) {
      throw new BOException(e);
    }
    finally {
      try {
        if (tx != null)
          tx.rollback();
      }
      catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }

    return dto;
  }

  /**
   * Gives back the DAO's result unchanged, as a week number String or null, for the given
   * companyCode and orguCode, inside the same begin, commit and rollback pattern as the other
   * methods.
   */
  public String findFirstUnprocessedWeek(String companyCode, String orguCode) throws BOException
  {
    ITransactionContext tx = null;
    String weekNo = null;

    try {
      IDwActualSalesDAO dao = (IDwActualSalesDAO) getDAO();

      tx = TransactionContextHome.create(this);
      tx.begin(getClass().getName());
      weekNo = dao.findFirstUnprocessedWeek(tx, companyCode, orguCode);

      tx.commit();
    }
    catch (PersistenceException e) {
      throw new BOException(e);
    }
    finally {
      try {
        if (tx != null)
          tx.rollback();
      }
      catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }

    return weekNo;
  }

  public RecordBlock findUnprocessedProductsForWeek(String companyCode,
                                                    String orguCode,
                                                    String weekNo) throws BOException
  {
    ITransactionContext tx = null;
    RecordBlock rb = RecordBlock.EMPTY_BLOCK;

    try {
      IDwActualSalesDAO dao = (IDwActualSalesDAO) getDAO();

      tx = TransactionContextHome.create(this);
      tx.begin(getClass().getName());
      // The fixed arguments 1 and -1 are forwarded unchanged, as in every RecordBlock query of
      // this class; callers cannot choose them.
      rb = dao.findUnprocessedProductsForWeek(tx, companyCode, orguCode, weekNo, 1, -1);

      tx.commit();
    }
    catch (PersistenceException e) {
      throw new BOException(e);
    }
    finally {
      try {
        if (tx != null)
          tx.rollback();
      }
      catch (com.cytelin.v21.star.framework.persistence.PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }

    return rb;
  }

  /**
   * Same flow as findUnprocessedProductsForWeek, but the extra sku argument goes to the DAO's
   * supplier-code variant of the query.
   */
  public RecordBlock findUnprocessedProductsForWeekAsSupplierCode(String companyCode,
                                                    String orguCode,
                                                    String weekNo,
                                                    String sku) throws BOException
  {
    ITransactionContext tx = null;
    RecordBlock rb = RecordBlock.EMPTY_BLOCK;

    try {
      IDwActualSalesDAO dao = (IDwActualSalesDAO) getDAO();

      tx = TransactionContextHome.create(this);
      tx.begin(getClass().getName());
      rb = dao.findUnprocessedProductsForWeekAsSupplierCode(tx, companyCode, orguCode, weekNo, sku, 1, -1);

      tx.commit();
    }
    catch (PersistenceException e) {
      throw new BOException(e);
    }
    finally {
      try {
        if (tx != null)
          tx.rollback();
      }
      catch (com.cytelin.v21.star.framework.persistence.PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }

    return rb;
  }


  /**
   * startWeekNo and endWeekNo reach the DAO as Strings with no check of their order or format
   * here, so any range rule is left to the DAO.
   */
  public RecordBlock findPreviousWeeksForProduct(String companyCode,
                                                 String orguCode,
                                                 String prodSku,
                                                 String startWeekNo,
                                                 String endWeekNo) throws BOException
  {
    ITransactionContext tx = null;
    RecordBlock rb = RecordBlock.EMPTY_BLOCK;

    try {
      IDwActualSalesDAO dao = (IDwActualSalesDAO) getDAO();

      tx = TransactionContextHome.create(this);
      tx.begin(getClass().getName());
      rb = dao.findPreviousWeeksForProduct(tx, companyCode, orguCode, prodSku, startWeekNo, endWeekNo, 1, -1);

      tx.commit();
    }
    catch (PersistenceException e) {
      throw new BOException(e);
    }
    finally {
      try {
        if (tx != null)
          tx.rollback();
      }
      catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }

    return rb;
  }

  /**
   * Mirrors findPreviousWeeksForProduct argument for argument, switching only to the DAO's
   * supplier-code query.
   */
  public RecordBlock findPreviousWeeksForProductAsSupplierCode(String companyCode,
                                                 String orguCode,
                                                 String prodSku,
                                                 String startWeekNo,
                                                 String endWeekNo) throws BOException
  {
    ITransactionContext tx = null;
    RecordBlock rb = RecordBlock.EMPTY_BLOCK;

    try {
      IDwActualSalesDAO dao = (IDwActualSalesDAO) getDAO();

      tx = TransactionContextHome.create(this);
      tx.begin(getClass().getName());
      rb = dao.findPreviousWeeksForProductAsSupplierCode(tx, companyCode, orguCode, prodSku, startWeekNo, endWeekNo, 1, -1);

      tx.commit();
    }
    catch (PersistenceException e) {
      throw new BOException(e);
    }
    finally {
      try {
        if (tx != null)
          tx.rollback();
      }
      catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }

    return rb;
  }

  /**
   * Updates an existing actual sales record in the database.
   *
   * @param dwActualSalesDTO - object to be stored on the db.
   * @return DwActualSalesDTO - DTO with the record stored on the db.
   * @throws BOException - if a persistence error occurs.
   */
  public DwActualSalesDTO update(DwActualSalesDTO dwActualSalesDTO) throws BOException
  {
    // Uses the same transaction shape as create: DAO update, then commit, then a rollback in
    // finally whose errors are only logged.
    ITransactionContext tx = null;
    DwActualSalesDTO updatedDTO = null;

    try {
      IDwActualSalesDAO dao = (IDwActualSalesDAO) getDAO();

      tx = TransactionContextHome.create(this);
      tx.begin(getClass().getName());
      // The cast result from the DAO is what callers receive, so they should use it instead of the
      // DTO they passed in.
      updatedDTO = (DwActualSalesDTO) dao.update(tx, dwActualSalesDTO);
      tx.commit();

    }
    catch (PersistenceException e) {
      throw new BOException(e);
    }
    finally {
      try {
        if (tx != null)
          tx.rollback();
      }
      catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }

    return updatedDTO;
  }

}
