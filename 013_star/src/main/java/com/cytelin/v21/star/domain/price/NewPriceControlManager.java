/*
 * Manages new price controls by running each DAO call inside
 * TransactionPattern.invokeTransactionPattern, with an anonymous TransactionContextPatternBody
 * built around this manager. persist hands the supplied control and the pattern's transaction
 * context to the DAO. The lookup by key and the structure search return whatever the DAO yields,
 * cast to the interface types. All three methods share one DAO created when the manager is
 * constructed. The two query methods turn the checked BOException and RemoteException into
 * RuntimeException, while persist lets them propagate.
 */
package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.DateRange;
import com.cytelin.v21.star.domain.QueryCriteria;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.price.INewPriceControlDAO;
import com.cytelin.v21.star.persistence.price.INewPriceControlDTO;
import com.cytelin.v21.star.persistence.price.NewPriceControlDAOHome;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

public class NewPriceControlManager implements INewPriceControlManager {
    /**
     * Created once per manager instance and reused by every call; NewPriceControlManagerHome
     * builds a new manager, and so a new DAO, on each create.
     */
    private final INewPriceControlDAO dao  = NewPriceControlDAOHome.create();
    private ILog                      log  = LogFactory.getLog(getClass());

    /**
     * {@inheritDoc}
     */
    public final void persist(final INewPriceControl priceControl) throws BOException, RemoteException {
        // The body returns null because persist has no result to hand back through the pattern.
        TransactionPattern.invokeTransactionPattern(new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transactionContext) throws PersistenceException, BOException,
                    RemoteException {
                dao.persist(priceControl, transactionContext);
                return null;
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    public final INewPriceControl byPrimaryKey(final PrimaryKey primaryKey) {
        try {
            // The pattern's Object result is cast first to the DTO type and then to
            // INewPriceControl, so a found object must implement both; a null result passes
            // through both casts and is returned as null.
            INewPriceControlDTO dto = (INewPriceControlDTO) TransactionPattern
                    .invokeTransactionPattern(new TransactionContextPatternBody(this) {
                        public Object invoke(ITransactionContext transactionContext) throws PersistenceException,
                                BOException, RemoteException {
                            return dao.byPrimaryKey(primaryKey);
                        }
                    });
            return (INewPriceControl) dto;
        } catch (BOException e) {
            // Callers of this lookup see neither checked exception; both arrive wrapped in
            // RuntimeException with the original as cause.
            throw new RuntimeException(e);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public final Collection byBatchNameAndOrDateRangeInStructure(final QueryCriteria criteria, final DateRange dateRange,
            final int structureType, final IOrganisationalUnitBE orgUnit) {
        try {
            return (Collection) TransactionPattern.invokeTransactionPattern(new TransactionContextPatternBody(this) {
                public Object invoke(ITransactionContext transactionContext) throws PersistenceException, BOException,
                        RemoteException {
                    // criteria, dateRange and orgUnit are all dereferenced inside the body, so
                    // none may be null; the criteria text is sent as the batch name, and its type
                    // goes alongside the structure type and the org unit's key.
                    final String batchName = criteria.getText();
                    final Date from = dateRange.getFrom();
                    final Date to = dateRange.getTo();
                    final PrimaryKey orgUnitId = orgUnit.getPrimaryKey();
                    return dao.searchPriceControlByStructure(
                            batchName, from, to, structureType, criteria.getType(), orgUnitId);
                }
            });
        } catch (BOException e) {
            throw new RuntimeException(e);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
