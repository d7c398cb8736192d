package com.cytelin.v21.star.framework.persistence;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.PersistenceFactory;
import com.itellium.jack.services.technic.persistence.state.Transaction;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.messaging.MessagingConfigException;
import com.cytelin.v21.star.framework.messaging.MessagingTransactionWrapper;

/**
 * Creates and closes persistence transactions.
 */
public class TransactionHome {

    public static final String BUSINESS_METHOD_LOAD = "load";
    public static final String BUSINESS_METHOD_SAVE = "save";

    private ILog log = LogFactory.getLog(TransactionHome.class);

    private static TransactionHome instance;

    /**
     * Created lazily; synchronized so concurrent first calls get the same instance.
     */
    public static synchronized TransactionHome getInstance() {
        if (instance == null) {
            instance = new TransactionHome();
        }
        return instance;
    }

    /**
     * Creates the PersistenceTransaction with clazz given in parameter.
     * 
     * @param clazz
     *            the entity class.
     * @return a begun {@link Transaction} for the entity.
     * @throws PersistenceException
     *             when transaction can't be create.
     */
    public Transaction createTransaction(Class clazz) throws PersistenceException {
        return createTransaction(clazz, null);
    }

    /**
     * Creates the PersistenceTransaction with clazz and business method given in parameter.
     * Lookup order: class and business method, business method, class, default transaction.
     * 
     * @param clazz
     *            the entity class.
     * @param businessMethod
     *            the business method.
     * @return a begun {@link Transaction} for the entity.
     * @throws PersistenceException
     *             when transaction can't be create.
     */
    public Transaction createTransaction(Class clazz, String businessMethod) throws PersistenceException {

        Transaction trans = null;
        // The most specific key is the class name, a dot and the method, for example
        // clazz.getName() + ".load". Each lookup falls through to a broader key when it is not
        // found.
        if (clazz != null && businessMethod != null) {
            log.debug("get transaction by class and businessmethod");
            try {
                trans = PersistenceFactory.getInstance().createTransactionWithoutDefault(
                        clazz.getName() + "." + businessMethod);
            }
            catch (com.itellium.jack.services.technic.persistence.PersistenceException e) {
                // A miss is only logged at debug level and is not an error. The next, broader
                // lookup handles it.
                log.debug("not found");
            }
        }
        if (trans == null && businessMethod != null) {
            log.debug("get transaction by businessmethod");
            try {
                trans = PersistenceFactory.getInstance().createTransactionWithoutDefault(businessMethod);
            }
            catch (com.itellium.jack.services.technic.persistence.PersistenceException e) {
                log.debug("not found");
            }
        }
        if (trans == null && clazz != null) {
            log.debug("get transaction by class");
            try {
                trans = PersistenceFactory.getInstance().createTransactionWithoutDefault(clazz.getName());
            }
            catch (com.itellium.jack.services.technic.persistence.PersistenceException e) {
                log.debug("not found");
            }
        }
        try {
            log.debug("get default transaction");
            if (trans == null) {
                // The default transaction is used only when every keyed lookup missed, or when
                // both arguments are null.
                trans = PersistenceFactory.getInstance().createTransaction();
            }
            // The wrapper is initialised with businessMethod, which may be null, and this must
            // happen before begin().
            if (trans instanceof MessagingTransactionWrapper) {
                MessagingTransactionWrapper mtWrapper = ((MessagingTransactionWrapper) trans);
                mtWrapper.init(businessMethod);
            }
            // The returned transaction is already begun. The caller must end it through
            // closeTransaction.
            trans.begin();
        }
        catch (com.itellium.jack.services.technic.persistence.PersistenceException e) {
            log.error(e.toString(), e);
            // The library exception is wrapped in this package's PersistenceException so callers
            // see a single type.
            throw new PersistenceException("error during creation transaction: " + e.toString(), e);
        }
        catch (MessagingConfigException e) {
          log.error(e.toString(), e);
          throw new PersistenceException(e.toString(), e);
        }
        return trans;

    }

    /**
     * Closes a transaction. If <tt>commit</tt> is equal to
     * <tt>true</tt>, transaction is commited. Else, transaction is
     * rollbacked.
     * 
     * @param trans
     *            the transaction.
     * @param commit
     *            commit flag.
     * @throws BOException
     *             when transaction can't be closed.
     */
    public void closeTransaction(Transaction trans, boolean commit) throws BOException {
        // Passing commit false always rolls back. A null trans throws NullPointerException.
        try {
            if (commit) {
                trans.commit();
            }
            else {
                trans.rollback();
            }
        }
        catch (com.itellium.jack.services.technic.persistence.PersistenceException e) {
            log.error(e.toString(), e);
            // Failures are rethrown as BOException, not as PersistenceException, unlike
            // createTransaction.
            throw new BOException("error during closing transaction: " + e.getLocalizedMessage(), e);
        }
    }

}
