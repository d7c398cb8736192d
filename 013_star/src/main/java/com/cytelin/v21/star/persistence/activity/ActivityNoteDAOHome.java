/*
 * Returns the IActivityNoteDAO configured in DomainFactory, cast to the interface; a registered
 * object of another type throws ClassCastException.
 */
package com.cytelin.v21.star.persistence.activity;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * DAO Factory for {@link IActivityNoteDAO} implementations.
 */
public class ActivityNoteDAOHome {

    public static IActivityNoteDAO create() {
        DomainFactory df = DomainFactory.getInstance();
        IActivityNoteDAO itf = (IActivityNoteDAO) df.getInstance(IActivityNoteDAO.class);
        return itf;
    }
}
