package com.cytelin.v21.star.domain.settlementterm;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Constructor for Settlement Term class
 */
public class SettlementTermHome {

    /**
     * Construct settlement term business object
     *
     * @return ISettlementTerm
     * @throws BOException
     * @throws RemoteException
     */
    public static ISettlementTerm create() throws BOException,
            RemoteException {
        // Each call builds a new business object. No instance is cached or shared between callers.
        return new SettlementTerm();
    }
}
