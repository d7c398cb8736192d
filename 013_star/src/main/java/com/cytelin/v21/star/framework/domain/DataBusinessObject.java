package com.cytelin.v21.star.framework.domain;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.IDAO;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

/**
 * The <code>DataBusinessObject</code> is used to package up all common methods to access a
 * persistant store within a business logic layer.
 * It also provides hooks to extract out specific parts of the <code>DataBusinessObject</code> logic for
 * modification (via inheritance).
 */
public abstract class DataBusinessObject extends BusinessObject implements IDataBusinessObject {
    /**
     * The protected default constructor. All <code>DataBusinessObject</code> must have one.
     */
    protected DataBusinessObject() throws BOException, RemoteException {
    }

    /**
     * Deletes an instance of the DTO (and in the process the database object it represents).
     * <p/>
     *
     * @param dto the Data Transfer Object to delete.
     * @throws BOException      a generic error condition has occurred.
     * @throws RemoteException  a remote exception has occured (not used).
     * @see com.cytelin.v21.star.framework.domain.IDataBusinessObject
     */

    public void delete(PersistenceEntity dto)throws BOException, RemoteException
    {
        // Stays null until the home creates a context, so the finally block only rolls back a
        // context that exists.
        ITransactionContext transactionContext = null;

    try
    {
        transactionContext = TransactionContextHome.create(this);
        // The transaction is named after the concrete subclass. A BOException from the inner
        // delete is not caught here, but the finally block still rolls back.
        transactionContext.begin(getClass().getName());
        delete(transactionContext, dto);
        transactionContext.commit();
    }
    catch (PersistenceConfigException pe)
    {
        throw new BOException("Could not get an instance of the DAO", pe);
    }
    catch (PersistenceException pe)
    {
        throw new BOException("Could not delete DTO due to an error in the persistence layer", pe);
    }
    finally
    {
        try
        {
            // This runs on every path once a context exists, after a successful commit as well as
            // after a failure. A rollback error is only logged, so it cannot replace an exception
            // already on its way out.
            if (transactionContext != null) transactionContext.rollback();
        }
        catch (PersistenceException pe2)
        {
            log.error("Error attempting to rollback after earlier error", pe2);
        }
    }
  }
  /**
   * Deletes every DTO in one shared transaction. The first failure stops the loop and skips the
   * commit, and the finally block rolls back. An empty collection begins and commits with no
   * deletes. A null collection fails with NullPointerException after begin.
   */
  public void deleteAll(Collection dtos)throws BOException, RemoteException
  {
    ITransactionContext transactionContext = null;
    PersistenceEntity dto;

    try
    {
        transactionContext = TransactionContextHome.create(this);
        transactionContext.begin(getClass().getName());
        Iterator it = dtos.iterator();
        while (it.hasNext())
        {
            // Each element must be a PersistenceEntity. Any other type raises ClassCastException,
            // which is not converted to BOException.
            dto = (PersistenceEntity) it.next();
            delete(transactionContext, dto);
        }

        transactionContext.commit();
    }
    catch (PersistenceConfigException pe)
    {
        throw new BOException("Could not get an instance of the DAO", pe);
    }
    catch (PersistenceException pe)
    {
        throw new BOException("Could not delete DTO due to an error in the persistence layer", pe);
    }
    finally
    {
        try
        {
            if (transactionContext != null) transactionContext.rollback();
        }
        catch (PersistenceException pe2)
        {
            log.error("Error attempting to rollback after earlier error", pe2);
        }
    }
  
  }

    /**
     * Deletes an instance of the DTO (and in the process the database object it represents).
     * <p/>
     *
     * @param transactionContext the current transaction context object.
     * @param dto                the Data Transfer Object to delete.
     * @throws BOException      a generic error condition has occurred.
     * @throws RemoteException  a remote exception has occured (not used).
     * @see com.cytelin.v21.star.framework.domain.IDataBusinessObject
     */
    public void delete(ITransactionContext transactionContext,
                       PersistenceEntity dto)
            throws BOException, RemoteException {
        // Never begins, commits or rolls back, because the caller owns the context. getDAO(dto)
        // lets a subclass choose the DAO for this DTO before deleteImpl runs.
        try {
            deleteImpl(transactionContext, getDAO(dto), dto);
        } catch (PersistenceConfigException pe) {
            throw new BOException("Could not get an instance of the DAO", pe);
        } catch (PersistenceException pe) {
            throw new BOException("Could not delete DTO due to an error in the persistence layer", pe);
        }
    }

    /**
     * Deletes the database entry represented by the DTO.
     * This method is called by the standard delete method to actually affect the persistence layer. Overridden must
     * call super if they need to do anything before or after executing the delete method on the DAO.
     * <p/>
     *
     * @param transactionContext the current transaction context object.
     * @param dao                the Data Access Object used to actually delete the DTO.
     * @param dto                the Data Transfer Object to delete from the database.
     * @throws PersistenceException a standard Persistence Exception.
     */
    protected void deleteImpl(ITransactionContext transactionContext,
                              IDbDAO dao,
                              PersistenceEntity dto)
            throws PersistenceException {
        dao.delete(transactionContext, dto);
    }

    /**
     * @see com.cytelin.v21.star.framework.domain.IDataBusinessObject
     */
    public PersistenceEntity save(PersistenceEntity dto)
            throws BOException, RemoteException {
        ITransactionContext transactionContext = null;

        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

            // The DTO returned by the inner save replaces the argument. The logged class and the
            // returned object are the ones the DAO gave back, which on create may not be the
            // object passed in.
            dto = save(transactionContext, dto);
            // log XML with DTO
            log.info("XML Changes for DTO : " + dto.getClass().toString());
            // Changes are logged before the commit, so they still reach the log if the commit then
            // fails.
            log.info("\n" + transactionContext.getXMLChanges());

            transactionContext.commit();
            return dto;
        }
        catch (PersistenceConfigException ce) {

            throw new BOException("Could not get an instance of the DAO", ce);
        }
        catch (PersistenceException de) {

            throw new BOException("Could not save DTO due to an error in the persistence layer", de);
        }
        finally {
            try {
                if (transactionContext != null) transactionContext.rollback();
            }
            catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    /**
     * @see com.cytelin.v21.star.framework.domain.IDataBusinessObject
     */
    public PersistenceEntity save(ITransactionContext transactionContext,
                                  PersistenceEntity dto)
            throws BOException, RemoteException {
        // The action is read once from the DTO. A derived value changes only this local, never the
        // DTO.
        int action = dto.getAction();
        IDbDAO dao = null;

        // If the action is unspecified (0), we determine it by checking
        // whether the DTO is persisted: 2 updates, 3 creates
        if (action == 0) {
            if (dto.isPersisted()) {
                action = 2;
            }
            else {

                action = 3;
            }
        }

        // Any other code, negative ones included, is rejected before a DAO is requested, so
        // nothing touches the context.
        if (action != 3 && action != 2) {
            throw new BOException(getClass().getName() + ".save called with invalid action in DTO " + "dto=" + dto);
        }

        try {
            dao = getDAO(dto);

            // saveCommon runs before both create and update with the same DAO and DTO. If the hook
            // throws, the save stops before any write.
            saveCommon(transactionContext, dao, dto);

            // Create or update the DTO
            if (action == 3) {
                dto = create(transactionContext, dao, dto);
            }
            else {
                dto = update(transactionContext, dao, dto);
            }

            // No commit happens here. The caller that owns the context commits or rolls back.
            if (log.isDebugEnabled()) {
                log.debug("Committing transaction: " + transactionContext);
            }

            return dto;
        }
        catch (PersistenceConfigException ce) {

            throw new BOException("Could not get an instance of the DAO", ce);
        }
        catch (PersistenceException de) {

            throw new BOException("Could not save DTO due to an error in the persistence layer", de);
        }
    }

    /**
     * Allows overridden classes to execute a common set of tasks for creates and updates.
     * <p/>
     *
     * @param transactionContext the current transaction context object.
     * @param dao                the Data Access Object used to actually perform the insert.
     * @param dto                the Data Transfer Object to save into the database.
     * @throws PersistenceException a standard Persistence Exceptions.
     * @throws BOException          a generic BOException.
     */
    protected void saveCommon(ITransactionContext transactionContext,
                              IDbDAO dao,
                              PersistenceEntity dto)
            throws BOException, PersistenceException, RemoteException {
        // By default this class does nothing!
    }

    /**
     * Creates the new database entry represented by the <code>PersistenceEntity</code>.
     * <p/>
     *
     * @param transactionContext the current transaction context object.
     * @param dao                the Data Access Object used to actually perform the insert.
     * @param dto                the Data Transfer Object to save into the database.
     * @throws PersistenceException a standard Persistence Exception.
     * @throws BOException          a generic BOException.
     */
    protected PersistenceEntity create(ITransactionContext transactionContext,
                                       IDbDAO dao,
                                       PersistenceEntity dto)
            throws BOException, PersistenceException, RemoteException {
        return dao.create(transactionContext, dto);
    }

    /**
     * Updates the database entry represented by the <code>PersistenceEntity</code>.
     * <p/>
     *
     * @param transactionContext the current transaction context object.
     * @param dao                the Data Access Object used to actually perform the update.
     * @param dto                the Data Transfer Object to update in the database.
     * @throws PersistenceException a standard Persistence Exception.
     * @throws BOException          a generic BOException.
     */
    protected PersistenceEntity update(ITransactionContext transactionContext,
                                       IDbDAO dao,
                                       PersistenceEntity dto)
            throws BOException, PersistenceException, RemoteException {
        return dao.update(transactionContext, dto);
    }

    /**
     * @see com.cytelin.v21.star.framework.domain.IDataBusinessObject
     */
    public RecordBlock findAll(int start,
                               int blockSize) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

            // There is no DTO to choose by, so this uses the default DAO rather than getDAO(dto).
            // start and blockSize are passed to the DAO unchanged.
            block = findAllImpl(transactionContext, getDAO(), start, blockSize);

            if (log.isDebugEnabled()) {

                log.debug("Committing transaction: " + transactionContext);
            }

            transactionContext.commit();
        }
        catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of the DAO", ce);
            }
            throw new BOException("Could not get an instance of the DAO", ce);
        }
        catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not get all DTOs due to an error in the persistence layer", de);
            }
            throw new BOException("Could not get all DTOs due to an error in the persistence layer", de);
        }
        finally {
            try {
                // As in delete, rollback is called after a successful commit too. The block is
                // returned only after this finally has run.
                if (transactionContext != null) transactionContext.rollback();
            }
            catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }

    /**
     * Retrieves all instances of the DTO from the database.
     * Overridden must call super() if they wish to perform actions before or after this is executed.
     * <p/>
     *
     * @param transactionContext the current transaction context object.
     * @param dao                the Data Access Object used to actually perform the fetchAll.
     * @throws PersistenceException a standard PersistenceException.
     */
    protected RecordBlock findAllImpl(ITransactionContext transactionContext, IDbDAO dao, int start, int blockSize)
            throws PersistenceException {
        return dao.fetchAll(transactionContext, start, blockSize);
    }

    /**
     * @see com.cytelin.v21.star.framework.domain.IDataBusinessObject
     */
    public PersistenceEntity findByPrimaryKey(PrimaryKey pk)
            throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        PersistenceEntity dto = null;

        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            // The inner overload turns DAO lookup and fetch failures into BOException, which
            // passes through here uncaught. Only errors from creating, beginning or committing the
            // context are caught below.
            dto = findByPrimaryKey(transactionContext, pk);


            if (log.isDebugEnabled()) {

                log.debug("Committing transaction: " + transactionContext);
            }


            transactionContext.commit();
        }
        catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by primary key due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by primary key due to an error in the persistence layer", de);
        }
        finally {
            try {
                if (transactionContext != null) {
                    if (log.isDebugEnabled()) {
                        log.debug("Rolling back transaction: " + transactionContext);
                    }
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
     * @see com.cytelin.v21.star.framework.domain.IDataBusinessObject
     */
    public PersistenceEntity findByPrimaryKey(ITransactionContext transactionContext,
                                              PrimaryKey pk)
            throws BOException, RemoteException {
        PersistenceEntity dto = null;

        try {
            // Only a key is given, so the default DAO is used; there is no per-DTO choice as in
            // delete and save.
            dto = findByPrimaryKeyImpl(transactionContext, getDAO(), pk);
        }
        catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of the DAO", ce);
            }
            throw new BOException("Could not get an instance of the DAO", ce);
        }
        catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by primary key due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by primary key due to an error in the persistence layer", de);
        }

        return dto;
    }

    /**
     * Retrieves a specific instance of the DTO from the database.
     * Overridden must call super() if they wish to perform actions before or after this is executed.
     * <p/>
     *
     * @param transactionContext the current transaction context object.
     * @param dao                the Data Access Object used to actually perform the fetchByPrimaryKey.
     * @param pk                 of the DTO you wish to retrieve.
     * @throws PersistenceException a standard PersistenceException.
     */
    protected PersistenceEntity findByPrimaryKeyImpl(ITransactionContext transactionContext, IDbDAO dao, PrimaryKey pk)
            throws PersistenceException {
        return dao.fetchByPrimaryKey(transactionContext, pk);
    }

    /**
     * Returns the DAO for the passed in DTO; by default the one returned by <code>getDAO()</code>.
     * Overriding methods may return a non default DAO.
     * <p/>
     *
     * @return DAO associated with passed in DTO.
     * @throws PersistenceConfigException if the DAO cannot be instantiated (this is a configuration issue).
     */
    protected IDbDAO getDAO(PersistenceEntity dto)
            throws PersistenceConfigException {
        // By default the DTO is ignored. Subclasses override this to send different DTO types to
        // different DAOs.
        return getDAO();
    }

    /**
     * Returns a default DAO for use with this business object.
     * <p/>
     *
     * @return default DAO of this business object.
     * @throws PersistenceConfigException if the DAO cannot be instantiated (this is a configuration issue).
     */
    protected abstract IDbDAO getDAO()
            throws PersistenceConfigException;

}
