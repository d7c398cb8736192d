/*
 * Runs product-position queries for an organisational unit on top of the DataBusinessObject base.
 * Each public method checks its arguments, then opens and begins a transaction context bound to
 * this object. It gets a new DAO from ProductPositionDAOHome, makes one fetch with the unit's
 * primary key and the paging window, and commits. Persistence errors are logged and rethrown as
 * BOException, and a finally block rolls the context back on every exit.
 */
package com.cytelin.v21.star.domain.sectionstructure;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.sectionstructure.IProductPositionDAO;
import com.cytelin.v21.star.persistence.sectionstructure.ProductPositionDAOHome;

import java.rmi.RemoteException;

public class ProductPosition extends DataBusinessObject implements IProductPosition {

  protected ProductPosition() throws BOException, RemoteException {

  }

  /**
   * Supplies the DAO to the base class; the query methods below create their own instance rather
   * than calling this.
   */
  protected IDbDAO getDAO() throws PersistenceConfigException {

    return ProductPositionDAOHome.create();

  }

  public RecordBlock searchByName(OrganisationalUnitDTO organisationalUnit, String name, int searchType, int start, int blockSize) throws BOException,
      RemoteException {
    // A null unit fails before any transaction opens, since its primary key scopes every query
    // here.
    if (organisationalUnit == null)
      throw new BOException("Org Unit cannot be null");

    // A null name becomes the empty string, so the DAO never receives null from this method.
    if (name == null)
      name = "";

    // Stays null if context creation throws, so the finally block then has nothing to roll back.
    ITransactionContext tc = null;

    RecordBlock rb = null;

    try {

      tc = TransactionContextHome.create(this);
      tc.begin(this.getClass().getName());

      IProductPositionDAO popDAO = ProductPositionDAOHome.create();

      rb = popDAO.searchByName(tc, name, searchType, organisationalUnit.getPrimaryKey(), start, blockSize);

      // Reached only if the fetch returned without throwing.
      tc.commit();

    } catch (PersistenceConfigException ce) {
      log.error("Could not get an instance of IProductPositionDAO", ce);
      // Wrapped with its cause so callers deal only with BOException.
      throw new BOException("Could not get an instance of IProductPositionDAO", ce);
    } catch (PersistenceException de) {
      String message = "Could not search by ProductPosition name due to an error in the persistence layer";
      log.error(message, de);
      throw new BOException(message, de);
    } finally {
      // Runs after success too; a PersistenceException from rollback is only logged, so it never
      // replaces the result or the BOException already thrown.
      try {
        if (tc != null)
          tc.rollback();
      } catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }

    return rb;

  }

  /**
   * Follows the searchByName pattern but calls fetchByName with no search type, and passes the
   * name unchanged, so null can reach the DAO.
   */
  public RecordBlock findByName(OrganisationalUnitDTO organisationalUnit, String name, int start, int blockSize) throws BOException, RemoteException {
    if (organisationalUnit == null)
      throw new BOException("Org Unit cannot be null");

    ITransactionContext tc = null;

    RecordBlock rb = null;

    try {

      tc = TransactionContextHome.create(this);
      tc.begin(this.getClass().getName());

      IProductPositionDAO popDAO = ProductPositionDAOHome.create();

      rb = popDAO.fetchByName(tc, name, organisationalUnit.getPrimaryKey(), start, blockSize);

      tc.commit();

    } catch (PersistenceConfigException ce) {
      // Here logging is guarded by isErrorEnabled; the BOException is thrown either way.
      if (log.isErrorEnabled())
        log.error("Could not get an instance of IProductPositionDAO", ce);
      throw new BOException("Could not get an instance of IProductPositionDAO", ce);
    } catch (PersistenceException de) {
      String message = "Could not find by ProductPosition name due to an error in the persistence layer";
      if (log.isErrorEnabled())
        log.error(message, de);
      throw new BOException(message, de);
    } finally {
      try {
        if (tc != null)
          tc.rollback();
      } catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }

    return rb;
  }

  public RecordBlock findByProductKey(OrganisationalUnitDTO organisationalUnit, IProduct product, int start, int blockSize) throws BOException,
      RemoteException {
    if (organisationalUnit == null) {
      throw new BOException("Org Unit cannot be null");
    }
    // The product is also required, since its primary key and the unit's are the two query keys.
    if(product == null){
      throw new BOException("Product cannot be null");
    }

    ITransactionContext tc = null;

    RecordBlock rb = null;

    try {

      tc = TransactionContextHome.create(this);
      tc.begin(this.getClass().getName());

      IProductPositionDAO popDAO = ProductPositionDAOHome.create();

      rb = popDAO.fetchByProductKey(tc, product.getPrimaryKey(), organisationalUnit.getPrimaryKey(), start, blockSize);

      tc.commit();

    } catch (PersistenceConfigException ce) {
      log.error("Could not get an instance of IProductPositionDAO", ce);
      throw new BOException("Could not get an instance of IProductPositionDAO", ce);
    } catch (PersistenceException de) {
      String message = "Could not search by ProductPosition productKey due to an error in the persistence layer";
      log.error(message, de);
      throw new BOException(message, de);
    } finally {
      try {
        if (tc != null)
          tc.rollback();
      } catch (PersistenceException pe2) {
        log.error("Error attempting to rollback after earlier error", pe2);
      }
    }

    return rb;
  }
}
