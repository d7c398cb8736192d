package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Factory helper class for PriceCodeManager.
 * 
 */
public class PriceCodeManagerHome {

    /**
     * Static factory method hiding actual implementation
     */
    public static IPriceCodeManager create() throws BOException, RemoteException {
        // Each call returns a new manager. The manager has no fields, so instances hold no state.
        return new PriceCodeManager();
    }

}
