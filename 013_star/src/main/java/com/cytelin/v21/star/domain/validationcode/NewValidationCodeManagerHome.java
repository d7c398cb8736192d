/*
 * Gives callers an INewValidationCodeManager taken from the DomainHome singleton by interface
 * class. The object returned is whatever DomainHome supplies for that key.
 */
package com.cytelin.v21.star.domain.validationcode;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DomainHome;

import java.rmi.RemoteException;

public class NewValidationCodeManagerHome {
	public static INewValidationCodeManager create() throws BOException, RemoteException {
		INewValidationCodeManager newValidationCodeManager = (INewValidationCodeManager)DomainHome.getInstance().getInstance(INewValidationCodeManager.class);
        return newValidationCodeManager;
    }
}
