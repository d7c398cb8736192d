/*
 * Looks up typical-sales data through the matching DAO, either as a RecordBlock for an orguId and
 * productId pair or as one DTO for codes and an average quantity. Each method gets the DAO from
 * getDAO, opens a transaction context on this object named after the class, runs the query,
 * commits, and rolls back in a finally block. Caught persistence failures become BOException, and
 * rollback failures are only logged.
 */
package com.cytelin.v21.star.domain.salesbasedordering;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.salesbasedordering.ITypicalSalesDAO;
import com.cytelin.v21.star.persistence.salesbasedordering.TypicalSalesDAOHome;
import com.cytelin.v21.star.persistence.salesbasedordering.TypicalSalesDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;

public final class TypicalSales extends DataBusinessObject implements ITypicalSales
{

  /**
   * Protected so that construction goes through TypicalSalesHome in the same package.
   */
  protected TypicalSales() throws BOException, RemoteException
  {
    super();
  }

  @Override
  protected IDbDAO getDAO() throws PersistenceConfigException
  {
    // Called once per method; the result is cast to ITypicalSalesDAO to reach the two query
    // methods.
    return TypicalSalesDAOHome.create();
  }

  public RecordBlock findByOrgAndProd(PrimaryKey orguId, PrimaryKey productId) throws BOException
  {
    ITransactionContext tx = null;
    RecordBlock rb = null;

    // Set to the shared empty block up front; the DAO result replaces it on success, and a failure
    // leaves the method by exception instead.
    rb = RecordBlock.EMPTY_BLOCK;

    try {
      ITypicalSalesDAO dao = (ITypicalSalesDAO) getDAO();

      tx = TransactionContextHome.create(this);
      tx.begin(getClass().getName());
      // The fixed arguments 1 and -1 are forwarded unchanged; callers of this method cannot set
      // them.
      rb = dao.findByOrgAndProd(tx, orguId, productId,
                                1,
                                -1);
      tx.commit();
    }
    catch (PersistenceException e) {
      throw new BOException(e);
    }
    finally {
      // Runs on both paths; a rollback error is logged and swallowed so it cannot hide the
      // original BOException or drop the result.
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

  public TypicalSalesDTO findByOrgCodeProdSkuAndAvgSalesQuantity(String orguCode, String prodSku, BigDecimal averageSalesQuantity) throws BOException
  {
    ITransactionContext tx = null;
    TypicalSalesDTO dto = null;

    try {
      ITypicalSalesDAO dao = (ITypicalSalesDAO) getDAO();

      tx = TransactionContextHome.create(this);
      tx.begin(getClass().getName());
      // The same averageSalesQuantity is passed in both of the DAO's quantity positions, so for
      // 12.5 the DAO receives 12.5 twice.
      dto = dao.findByOrgCodeProdSkuAndAvgSalesQuantity(tx, orguCode, prodSku, averageSalesQuantity, averageSalesQuantity);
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

}
