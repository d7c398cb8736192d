package com.cytelin.v21.star.maintenance.service.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.shelfedgelabels.PrinterPropertyHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * Stateless delegate. Each call creates a domain object through PrinterPropertyHome.create() and
 * forwards the arguments.
 */
public class PrinterPropertyService extends BusinessObject implements
        IPrinterPropertyService {

    /**
     * Implementation of auto generated constructor.
     * 
     * @throws BOException Generic track of BusinessObject. If an exception is
     *         throw, it must be track in this general fashion.
     * @throws RemoteException
     */
    protected PrinterPropertyService() throws BOException, RemoteException {
        super();
    }

    public RecordBlock fetchByTemplateAndProperty(PrimaryKey templateKey,
            int propertyConst, int startFrom, int blockSize)
            throws BOException, RemoteException {
        // There is no logging or exception translation, so BOException and RemoteException from
        // the domain layer reach callers unchanged.
        return PrinterPropertyHome.create().fetchByTemplateAndProperty(
                templateKey, propertyConst, startFrom, blockSize);
    }

}
