/*
 * Builds a new ValidationType on each call and exposes it only through IValidationType.
 */
package com.cytelin.v21.star.domain.validationtype;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class ValidationTypeHome {

    public static IValidationType create() throws BOException, RemoteException {
        return new ValidationType();
    }

}
