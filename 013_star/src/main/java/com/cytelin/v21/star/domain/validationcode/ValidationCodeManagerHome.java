/*
 * Obtains the IValidationCodeManager from the shared DomainHome by interface class and casts it,
 * so callers use the interface instead of constructing ValidationCodeManager.
 */
package com.cytelin.v21.star.domain.validationcode;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DomainHome;

import java.rmi.RemoteException;

/**
 * Static factory for ValidationCodeManager instances
 */
public class ValidationCodeManagerHome {
    public static IValidationCodeManager create()
        throws BOException, RemoteException {
        return (IValidationCodeManager) DomainHome.getInstance().getInstance(IValidationCodeManager.class);
    }
}
