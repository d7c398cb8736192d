/*
 * Creates and looks up average-sales records by companyCode, orguCode, week number and product
 * SKU. Both methods get the DAO from getDAO, open a transaction context on this object named after
 * the class, call the DAO, commit, and roll back in a finally block. Caught persistence failures
 * are rethrown as BOException, and rollback failures are only logged.
 */
package com.cytelin.v21.star.domain.salesbasedordering;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.technic.persistence.PersistenceException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.salesbasedordering.DwAverageSalesDAOHome;
import com.cytelin.v21.star.persistence.salesbasedordering.DwAverageSalesDTO;
import com.cytelin.v21.star.persistence.salesbasedordering.IDwAverageSalesDAO;

import java.rmi.RemoteException;

/**
 * Construction goes through DwAverageSalesHome, which the protected constructor allows because it
 * shares this package.
 */
public final class DwAverageSales extends DataBusinessObject implements IDwAverageSales
{

  protected DwAverageSales() throws BOException, RemoteException
  {
    super();
  }

  @Override
  protected IDbDAO getDAO() throws PersistenceConfigException
  {
    // Called once per operation; callers cast the result to IDwAverageSalesDAO to reach create and
    // findByCompositeKey.
    return DwAverageSalesDAOHome.create();
  }

  /**
   * Stores a new average sales record in the database.
   *
   * @param dwAverageSalesDTO - object to be stored on the db.
   * @return DwAverageSalesDTO - DTO with the record stored on the db.
   * @throws BOException - if a persistence error occurs.
   */
  public DwAverageSalesDTO create(DwAverageSalesDTO dwAverageSalesDTO) throws BOException
  {
    // Stays null until the context is created, so the finally block only attempts rollback on a
    // context that exists.
    ITransactionContext tx = null;
    DwAverageSalesDTO persistedDTO = null;

    try {
      IDwAverageSalesDAO dao = (IDwAverageSalesDAO) getDAO();

      tx = TransactionContextHome.create(this);
      tx.begin(getClass().getName());
      // The returned DTO is the DAO's cast result, not the argument, so callers should use it
      // after the call.
      persistedDTO = (DwAverageSalesDTO) dao.create(tx, dwAverageSalesDTO);
      tx.commit();

    }
    catch (PersistenceException e) {
      throw new BOException(e);
    }
    finally {
      // A rollback error here is logged and not rethrown, so a BOException already thrown from the
      // catch block still reaches the caller.
      try {
        if (tx != null)
          tx.rollback();
      }
      catch (com.cytelin.v21.star.framework.persistence.PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }

    return persistedDTO;
  }
  
  /**
   * This method retrieves the DTO from the database based on the alternate key specified by 
   * companyCode, orguCode, weekNumber, prodSku.
   */
  public DwAverageSalesDTO findByCompositeKey(String companyCode,
                                             String orguCode,
                                             String weekNumber,
                                             String prodSku) throws BOException
  {
    ITransactionContext tx = null;
    DwAverageSalesDTO dto = null;

    try {
      IDwAverageSalesDAO dao = (IDwAverageSalesDAO) getDAO();

      tx = TransactionContextHome.create(this);
      tx.begin(getClass().getName());
      // A null result means no record matched the four values; it is returned to the caller rather
      // than raised as an error.
      dto = dao.findByCompositeKey(tx, companyCode, orguCode, weekNumber, prodSku);

      // The isDebugEnabled check skips the string concatenation when debug logging is off, and
      // only a missing record is logged.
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
      catch (com.cytelin.v21.star.framework.persistence.PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }

    return dto;
  }

}
