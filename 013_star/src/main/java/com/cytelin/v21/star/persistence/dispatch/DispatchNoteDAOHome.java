/*
 * Returns the dispatch note DAO registered in DomainFactory under IDispatchNoteDAO.
 */
package com.cytelin.v21.star.persistence.dispatch;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class DispatchNoteDAOHome {

    public static IDispatchNoteDAO create() {
        DomainFactory.getInstance();
        return (IDispatchNoteDAO) DomainFactory.getInstance(IDispatchNoteDAO.class);
    }
}
