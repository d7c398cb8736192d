package com.cytelin.v21.star.domain.stockmovementtype;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.technic.persistence.PersistenceException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.stockmovementtype.IStockMovementTypeDAO;
import com.cytelin.v21.star.persistence.stockmovementtype.StockMovementTypeDAOHome;
import com.cytelin.v21.star.persistence.stockmovementtype.StockMovementTypeDTO;

import java.rmi.RemoteException;

/**
 * Manages the retrieval and persistence of stock movement type information.
 */
public final class StockMovementType extends DataBusinessObject implements IStockMovementType {

  /**
   * Package visible default constructor.
   *
   * Note that due to inheritance, throws clause must include
   * JackBOException and RemoteException even though they are not really thrown (classes are not remote)
   *
   * @exception BOException thrown if any error occurs
   * @exception RemoteException thrown if any error occurs
   */
  protected StockMovementType() throws BOException, RemoteException {
    //Nothing to do
  }


  /**
   * (JavaDoc inherited from DataBusinessObject.)
   *
   * @see DataBusinessObject#getDAO()
   */
  protected IDbDAO getDAO() throws PersistenceConfigException {
    // findByConst casts this result to IStockMovementTypeDAO, so whatever the home returns must
    // implement that interface or a ClassCastException follows.
    return StockMovementTypeDAOHome.create();
  }


  /**
   * Retrieves a single stock movement type dto selected by constant.
   *
   * @param constant constant to search for
   *
   * @return the resultant dto if found, or null if not found
   *
   * @exception BOException thrown if any error occurs
   */
  public StockMovementTypeDTO findByConst(int constant) throws BOException {
    if (log.isDebugEnabled()) {
      log.debug("Constant = " + constant);
    }

    StockMovementTypeDTO dto = null;
    ITransactionContext transactionContext = null;

    try {
      // Wraps the single-argument lookup in its own transaction, so callers without a context
      // still get a begin/commit around the DAO call.
      transactionContext = TransactionContextHome.create(this);
      transactionContext.begin(getClass().getName());
      // Delegates to the two-argument form so both overloads share one DAO lookup and one
      // exception mapping.
      dto = findByConst(transactionContext, constant);
      transactionContext.commit();
    }
    catch (PersistenceException pe) {
      // This is the imported persistence exception type; it is wrapped so callers only ever see
      // BOException.
      throw new BOException(pe);
    }
    catch (BOException boe) {
      throw boe;
    }
    finally {
      //If something has gone wrong during the process, we must attempt to recover
      try {
        if (transactionContext != null) {
          transactionContext.rollback();
        }
      }
      catch (com.cytelin.v21.star.framework.persistence.PersistenceException pe) {
        // A rollback failure is only logged, so it neither replaces an exception already in flight
        // nor discards the dto being returned.
        log.error("Error attempting to rollback after earlier error", pe);
      }
    }

    return dto;
  }

  /**
   * Retrieves a single stock movement type dto selected by constant.
   *
   * @param transactionContext context to search in
   * @param constant constant to search for
   *
   * @return the resultant dto if found, or null if not found
   *
   * @exception BOException thrown if any error occurs
   */
  public StockMovementTypeDTO findByConst(ITransactionContext transactionContext, int constant) throws BOException {
    StockMovementTypeDTO dto = null;

    try {
      // The two-argument form opens no transaction of its own; it runs inside whatever context the
      // caller passes.
      IStockMovementTypeDAO dao = (IStockMovementTypeDAO) getDAO();
      dto = dao.findByConst(transactionContext, constant);
    }
    catch (PersistenceConfigException pce) {
      throw new BOException(pce);
    }
    catch (PersistenceException pe) {
      throw new BOException(pe);
    }

    return dto;
  }
}
