package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/******************************************************************************
 * Description of Class:
 * 
 * CentralPromotionsUpdateReport Home. Used to get new instances of the CentralPromotionsUpdateReport BO.
 * Provides a create method that returns a CentralPromotionsUpdateReport as ICentralPromotionsUpdateReport
 * 
 ******************************************************************************/
public class CentralPromotionsUpdateReportHome {

    /**
     * Create a Report BO for the ICentralPromotionsUpdateReport class
     * 
     * @return ICentralPromotionsUpdateReport
     * @throws BOException
     * @throws RemoteException
     */
    public static ICentralPromotionsUpdateReport create() throws BOException, RemoteException {
        // Returns a new CentralPromotionsUpdateReport on every call, typed as the interface, so
        // callers see only ICentralPromotionsUpdateReport. Nothing is cached between calls.
        return new CentralPromotionsUpdateReport();
    }

}
