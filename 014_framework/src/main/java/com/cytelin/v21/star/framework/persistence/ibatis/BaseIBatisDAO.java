package com.cytelin.v21.star.framework.persistence.ibatis;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.UpdateException;
import com.cytelin.v21.star.framework.persistence.databaseids.DatabaseIdGeneratorFactory;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextIBatis;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * Base class DAO used in conjunction with iBatis. Utility methods wrapping iBatis SqlMapClient methods registered with the parent class.
 *
 */
public abstract class BaseIBatisDAO extends SqlMapClientDaoSupport {

    /**
     * The logger for {@link BaseIBatisDAO}.
     */
    protected ILog log = LogFactory.getLog(getClass());

    /**
     * Message keys for UpdateException. The first is used when no row was affected, the second
     * when more than one was.
     */
    private static final String ERRORS_UPDATE_EXCEPTION = "errors.updateException";
    private static final String ERRORS_TOO_MANY_ROWS = "errors.moreRows";

    // ------------------------------------------------------------------------

    /**
     * Provides a wrapper around SqlMapClientTemplate.queryWithRowHandler, using a {@link DefaultRowHandler}.
     *
     * @param id
     *            The identifier used to load the appropriate SqlMap and select the required Map entry for the node.
     * @param parameterObject
     *            A parameter object to be referenced in predicate expressions of the where clause.
     * @return RecordBlock A RecordBlock populated with the objects returned by executing the associated SQL query.
     * @throws PersistenceException
     */
    protected RecordBlock queryForList(final String id, final Object parameterObject) throws PersistenceException {
        // DefaultRowHandler keeps every row, so the block holds the full result.
        IListRowHandler rowHandler = new DefaultRowHandler();
        return queryForList(id, parameterObject, rowHandler);
    }

    /**
     * Provides a wrapper around SqlMapClientTemplate.queryWithRowHandler.
     *
     * @param id
     *            The identifier used to load the appropriate SqlMap and select the required Map entry for the node.
     * @param parameterObject
     *            A parameter object to be referenced in predicate expressions of the where clause.
     * @param rowHandler
     *            The row handler collecting the results.
     * @return RecordBlock A RecordBlock populated with the objects returned by executing the associated SQL query.
     * @throws PersistenceException
     */
    protected RecordBlock queryForList(final String id, final Object parameterObject, final IListRowHandler rowHandler) throws PersistenceException {
        try {
            if (log.isDebugEnabled()) {
                log.debug("Invoking queryForList with rowHandler on iBatis");
            }

            getSqlMapClientTemplate().queryWithRowHandler(id, parameterObject, rowHandler);

            List list = rowHandler.getResults();

            // The block spans the whole list. For 3 rows the arguments are (list, 1, 3, 0, 3), and
            // an empty result gives (list, 1, 0, 0, 0).
            return new RecordBlock(list, 1, list.size(), 0, list.size());
        } catch (DataAccessException sqle) {
            // Only Spring's DataAccessException is translated; other runtime exceptions pass
            // through unchanged.
            throw new PersistenceException("Error executing query", sqle);
        }
    }

    /**
     * Provides a wrapper around SqlMapClientTemplate.queryForObject.
     *
     * @param id
     *            The identifier used to load the appropriate SqlMap and select the required Map entry for the node.
     * @param parameterObject
     *            A parameter object to be referenced in predicate expressions of the where clause.
     * @return SingleRecordBlock A block holding the result of the associated SQL query, or empty if there was none.
     * @throws PersistenceException
     */
    public SingleRecordBlock queryForObject(String id, Object parameterObject) throws PersistenceException {
        try {
            if (log.isDebugEnabled()) {
                log.debug("Invoking queryForObject on iBatis");
            }
            List records = new ArrayList();

            Object o = getSqlMapClientTemplate().queryForObject(id, parameterObject);

            //If it is a persistence entity, then set all the listener methods.
            if (o instanceof IPersistenceEntity) {
                IPersistenceEntity p = (IPersistenceEntity) o;
                p.setPersisted();
                p.setLoaded();
                p.storeOldCopy();
            }

            // A null result gives an empty block, (records, 1, 0, 0, 0), instead of a null block.
            if (o != null) {
                records.add(o);
            }
            return new SingleRecordBlock(records, 1, records.size(), 0, records.size());
        } catch (DataAccessException sqle) {
            throw new PersistenceException("Error executing query", sqle);
        }
    }

    /**
     * Provides a wrapper around SqlMapClientTemplate.queryForObject.
     *
     * @param id
     *            The identifier used to load the appropriate SqlMap and select the required Map entry for the node.
     * @param parameterObject
     *            A parameter object to be referenced in predicate expressions of the where clause.
     * @param resultObject
     *            The result object to populate.
     * @return SingleRecordBlock A block holding the result of the associated SQL query, or empty if there was none.
     * @throws PersistenceException
     */
    public SingleRecordBlock queryForObject(String id, Object parameterObject, Object resultObject) throws PersistenceException {
        try {
            if (log.isDebugEnabled()) {
                log.debug("Invoking queryForObject with resultObject on iBatis");
            }
            List records = new ArrayList();

            Object o = getSqlMapClientTemplate().queryForObject(id, parameterObject, resultObject);

            //If it is a persistence entity, then set all the listener methods.
            if (o instanceof IPersistenceEntity) {
                IPersistenceEntity p = (IPersistenceEntity) o;
                p.setPersisted();
                p.setLoaded();
                p.storeOldCopy();
            }

            if (o != null) {
                records.add(o);
            }
            return new SingleRecordBlock(records, 1, records.size(), 0, records.size());
        } catch (DataAccessException sqle) {
            throw new PersistenceException("Error executing query", sqle);
        }
    }

    /**
     * parameterObject is cast to BasePersistenceEntity when a parent is given. An
     * IPersistenceEntity of another class throws ClassCastException here.
     */
    public void insert(String id, Object parameterObject, IPersistenceEntity parent, ITransactionContext transactionContext) throws PersistenceException {
        if (parent != null && parameterObject instanceof IPersistenceEntity) {
            ((BasePersistenceEntity) parameterObject).setParent(parent);
        }

        insert(id, parameterObject, transactionContext);
    }

    /**
     * Provides a wrapper around SqlMapClientTemplate.update for inserts, generating a primary key when the entity has none.
     *
     * @param id
     *            The identifier used to load the appropriate SqlMap and select the required Map entry for the node.
     * @param parameterObject
     *            A parameter object to be referenced in predicate expressions of the where clause.
     * @param transactionContext
     *            The ITransactionContext.
     * @throws PersistenceException
     */
    public void insert(String id, Object parameterObject, ITransactionContext transactionContext) throws PersistenceException {

        if (log.isDebugEnabled()) {
            log.debug("Invoking insert on iBatis");
        }

        try {
            if (parameterObject instanceof IPersistenceEntity) {
                IPersistenceEntity entity = (IPersistenceEntity) parameterObject;
                // A key is generated only when the entity has none, using the table name as the
                // sequence name. Any failure is wrapped, including a PersistenceException from the
                // generator.
                if (entity.getPrimaryKey() == null) {
                    entity
                        .setPrimaryKey(new SimplePrimaryKey(DatabaseIdGeneratorFactory.getInstance().createInstance().getUniqueId(entity.getTableName())));
                }
            }
        } catch (Exception e) {
            throw new PersistenceException("Could not create new primary key for this entity: ", e);
        }

        // Action codes passed on to setAction: 3 insert, 2 update, 1 delete.
        update(id, parameterObject, transactionContext, 3);
    }

    /**
     * Provides a wrapper around SqlMapClientTemplate.update.
     *
     * @param id
     *            The identifier used to load the appropriate SqlMap and select the required Map entry for the node.
     * @param parameterObject
     *            A parameter object to be referenced in predicate expressions of the where clause.
     * @param transactionContext
     *            The ITransactionContext.
     * @throws PersistenceException
     */
    public void update(String id, Object parameterObject, ITransactionContext transactionContext) throws PersistenceException {

        if (log.isDebugEnabled()) {
            log.debug("Invoking update on iBatis");
        }

        update(id, parameterObject, transactionContext, 2);
    }

    /**
     * Same parent rule and cast as the insert overload.
     */
    public void update(String id, Object parameterObject, IPersistenceEntity parent, ITransactionContext transactionContext) throws PersistenceException {
        if (parent != null && parameterObject instanceof IPersistenceEntity) {
            ((BasePersistenceEntity) parameterObject).setParent(parent);
        }

        update(id, parameterObject, transactionContext);
    }

    /**
     * Provides a wrapper around SqlMapClientTemplate.update for deletes.
     *
     * @param id
     *            The identifier used to load the appropriate SqlMap and select the required Map entry for the node.
     * @param parameterObject
     *            A parameter object to be referenced in predicate expressions of the where clause.
     * @param transactionContext
     *            The ITransactionContext.
     * @throws PersistenceException
     */
    public void delete(String id, Object parameterObject, ITransactionContext transactionContext) throws PersistenceException {

        if (log.isDebugEnabled()) {
            log.debug("Invoking delete on iBatis");
        }

        update(id, parameterObject, transactionContext, 1);
    }

    /**
     * Same parent rule and cast as the insert overload.
     */
    public void delete(String id, Object parameterObject, IPersistenceEntity parent, ITransactionContext transactionContext) throws PersistenceException {
        if (parent != null && parameterObject instanceof IPersistenceEntity) {
            ((BasePersistenceEntity) parameterObject).setParent(parent);
        }

        delete(id, parameterObject, transactionContext);
    }

    /**
     * Every insert, update or delete must affect exactly one row, whether or not the parameter is
     * an entity. The statement has already run when the count is checked.
     */
    private void update(String id, Object parameterObject, ITransactionContext transactionContext, int action) throws PersistenceException {
        try {
            if (log.isDebugEnabled()) {
                log.debug("Invoking update on iBatis");
            }

            int result = getSqlMapClientTemplate().update(id, parameterObject);

            if (log.isDebugEnabled()) {
                log.debug("Result from database activity: " + result);
            }
            if (result < 1) {
                throw new UpdateException(ERRORS_UPDATE_EXCEPTION);
            }
            if (result > 1) {
                throw new UpdateException(ERRORS_TOO_MANY_ROWS);
            }
            // Entity state and change XML are updated only after the row count passed, so a failed
            // statement leaves the entity untouched.
            if (parameterObject instanceof IPersistenceEntity) {
                IPersistenceEntity p = (IPersistenceEntity) parameterObject;
                p.setAction(action);
                p.setPersisted();
                p.setLoaded();
                // action 1 is a delete
                if (action == 1) {
                    p.setDeleted();
                }
                // The modified date is cleared before the change XML is read.
                p.setModifiedDate(null);
                // transactionContext must be non-null for entities and supply a
                // TransactionContextIBatis. One fragment is added per successful statement.
                transactionContext.getTransactionContext(TransactionContextIBatis.class).addChangeXML(p.getChangeXML());
                if (log.isDebugEnabled()) {
                    log.debug("XML Fragment: " + p.getChangeXML());
                }
            }
        } catch (DataAccessException sqle) {
            throw new PersistenceException("Error executing update", sqle);
        }
    }

    /**
     * With allowEmpty false, null or "" is returned unchanged without checking searchType.
     * Otherwise the wildcard is added: "ab" gives "ab" (0), "ab%" (1), "%ab" (2), "%ab%" (3). An
     * empty string with type 3 becomes "%".
     */
    protected String processSearchString(int searchType, String searchString, boolean allowEmpty) throws PersistenceException {
        if (!allowEmpty && (searchString == null || searchString.equals(""))) {
            return searchString;
        }
        switch (searchType) {
        case 0:
            break;
        case 1:
            searchString = searchString + "%";
            break;
        case 2:
            searchString = "%" + searchString;
            break;
        case 3:
            searchString = "%" + searchString + "%";
            break;
        default:
            throw new PersistenceException("Unknown search type: searchType=" + searchType);
        }

        return searchString;
    }

    /**
     *
     * @param searchType One of 0 (exact), 1 (starts with), 2 (ends with), 3 (anywhere)
     * @param searchString The terminal string; an empty or null searchString will be returned as is.
     * @return The modified search string
     * @throws PersistenceException If an invalid <code>searchType</code> is supplied
     */
    protected String processSearchString(int searchType, String searchString) throws PersistenceException {
        // Empty input is never widened into a wildcard here.
        return processSearchString(searchType, searchString, false);
    }

    /**
     * Provides a wrapper around SqlMapClientTemplate.update for updates affecting any number of rows.
     *
     * @param id
     *            The identifier used to load the appropriate SqlMap and select the required Map entry for the node.
     * @param parameterObject
     *            A parameter object to be referenced in predicate expressions of the where clause.
     * @param transactionContext
     *            The ITransactionContext.
     * @throws PersistenceException
     */
    public void bulkUpdate(String id, Map parameterObject, ITransactionContext transactionContext) throws PersistenceException {

        if (log.isDebugEnabled()) {
            log.debug("Invoking bulk update on iBatis");
        }

        try {
            if (log.isDebugEnabled()) {
                log.debug("Invoking bulk update on iBatis");
            }

            // No row count check is made: zero or many affected rows are accepted. No entity state
            // or change XML is recorded.
            int result = getSqlMapClientTemplate().update(id, parameterObject);

            if (log.isDebugEnabled()) {
                log.debug("Result from database activity: " + result);

            }
        } catch (DataAccessException sqle) {
            throw new PersistenceException("Error executing bulk update", sqle);
        }
    }

}
