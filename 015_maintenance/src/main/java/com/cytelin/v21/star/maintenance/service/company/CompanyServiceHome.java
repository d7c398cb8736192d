/*
 * Supplies ICompanyService: the no-argument DomainFactory.getInstance() runs first and its result
 * is unused, then the typed lookup's result is cast to the interface and returned.
 */
package com.cytelin.v21.star.maintenance.service.company;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class CompanyServiceHome
{
  public static ICompanyService create() throws BOException, RemoteException
  {
    DomainFactory.getInstance();
    ICompanyService companyService = (ICompanyService) DomainFactory.getInstance (ICompanyService.class);
    return companyService;
  }
}
