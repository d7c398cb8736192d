package com.cytelin.v21.star.domain.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * Printer Property Business Object interface
 */
public interface IPrinterProperty extends IDataBusinessObject {

    /**
     * This method will fetch the values of a printer property based on the property
     * type and the template it is currently assigned to
     *
     * @param templateKey  PrimaryKey
     * @param propertyType int
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchByTemplateAndProperty(final PrimaryKey templateKey,
                                                  final int propertyType,
                                                  final int startingRecord,
                                                  final int maxRecordCount)
            throws BOException, RemoteException;
}
