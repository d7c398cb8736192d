/*
 * Supplies ILanguageService instances by asking DomainFactory for the ILanguageService class and
 * casting the result to that interface.
 */
package com.cytelin.v21.star.maintenance.service.language;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class LanguageServiceHome {

  public static ILanguageService create() throws BOException, RemoteException {

    DomainFactory.getInstance();

    return (ILanguageService) DomainFactory.getInstance(ILanguageService.class);

  }

}
