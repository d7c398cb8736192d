/*
 * Declares the paged printer property lookup offered to maintenance callers.
 */
package com.cytelin.v21.star.maintenance.service.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

public interface IPrinterPropertyService {

    /**
     * PrinterPropertyService hands all four arguments unchanged to PrinterPropertyHome.
     */
    public RecordBlock fetchByTemplateAndProperty(PrimaryKey templateKey,
            int propertyConst, int startFrom, int blockSize)
            throws BOException, RemoteException;
}
