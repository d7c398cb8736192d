/*
 * Declares creation and lookup of shelf edge label source links.
 */
package com.cytelin.v21.star.maintenance.service.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelSourceLinkDTO;

/**
 * None of its methods declares RemoteException, only BOException.
 */
public interface ISelSourceLinkService {

    /**
     * create hands back a SelSourceLinkDTO rather than returning void.
     */
    public SelSourceLinkDTO create(SelSourceLinkDTO dto) throws BOException;

    public SelSourceLinkDTO findBySourceTypeAndId(int source, PrimaryKey id)
            throws BOException;

    public SelSourceLinkDTO findBySelbId(PrimaryKey primaryKey)
            throws BOException;

}
