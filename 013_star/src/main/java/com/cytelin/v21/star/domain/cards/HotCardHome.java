package com.cytelin.v21.star.domain.cards;

import com.itellium.jack.bo.BOException;

/**
 * 
 * HotCardHome defines the static factory methods for obtaining instances of
 * <code>IHotCard</code>.
 * 
 */
public class HotCardHome {
    /**
     * Returns a new HotCard on every call; no instance is shared.
     */
    public static IHotCard create() throws BOException, java.rmi.RemoteException {
        return new HotCard();
    }
}
