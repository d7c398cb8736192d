/*
 * Returns the dispatch note line DAO registered in DomainFactory under IDispatchNoteLineDAO.
 */
package com.cytelin.v21.star.persistence.dispatch;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class DispatchNoteLineDAOHome {

    public static IDispatchNoteLineDAO create() {
        DomainFactory.getInstance();
        return (IDispatchNoteLineDAO) DomainFactory.getInstance(IDispatchNoteLineDAO.class);
    }
}
