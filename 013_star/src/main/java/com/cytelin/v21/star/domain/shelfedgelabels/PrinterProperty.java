package com.cytelin.v21.star.domain.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.shelfedgelabels.PrinterPropertyDAOHome;

import java.rmi.RemoteException;

/**
 * Printer Property Business Object implementation
 */
public class PrinterProperty extends DataBusinessObject
        implements IPrinterProperty {

    /**
     * Protected constructor - currently only the BO home should create the object
     *
     * @throws BOException
     * @throws RemoteException
     */
    protected PrinterProperty() throws BOException, RemoteException {
        super();
    }

    /**
     * Method to return the Data Access Object
     *
     * @return IDbDAO printer property DAO
     * @throws PersistenceConfigException
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return PrinterPropertyDAOHome.create();
    }

    /**
     * This method will fetch the values of a printer property based on the property
     * type and the template it is currently assigned to
     *
     * @param templateKey   PrimaryKey
     * @param propertyConst int
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchByTemplateAndProperty(final PrimaryKey templateKey,
                                                  final int propertyConst,
                                                  final int start,
                                                  final int blockSize)
            throws BOException, RemoteException {
        // The parameters are final because this anonymous body captures them. The body receives
        // its transaction as an argument and never begins, commits or rolls back itself. Any
        // PersistenceException it throws goes back to TransactionPattern.
        ITransactionPatternBody body = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transaction)
                    throws PersistenceException {
                // This asks the DAO home directly instead of calling getDAO(), so overriding
                // getDAO() in a subclass does not change this query.
                return PrinterPropertyDAOHome.create()
                        .fetchByTemplateAndProperty(transaction, templateKey,
                                                    propertyConst, start,
                                                    blockSize);
            }
        };
        // The cast assumes invoke returned a RecordBlock. A null result passes the cast and
        // reaches the caller as null.
        return (RecordBlock) TransactionPattern.invokeTransactionPattern(body);
    }

}
