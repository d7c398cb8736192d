/*
 * Declares read-only access to shelf edge label templates.
 */
package com.cytelin.v21.star.maintenance.service.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelTemplateDTO;

import java.rmi.RemoteException;

public interface ISelTemplateService {

    public SelTemplateDTO fetchByPrimaryKey(PrimaryKey templateKey)
            throws BOException, RemoteException;

    /**
     * Takes a label key rather than a template key and still returns a SelTemplateDTO.
     */
    public SelTemplateDTO fetchLabelType(PrimaryKey labelKey)
            throws BOException, RemoteException;

    /**
     * Pages through all templates using startFrom and blockSize.
     */
    public RecordBlock fetchAll(int startFrom, int blockSize)
            throws BOException, RemoteException;
}
