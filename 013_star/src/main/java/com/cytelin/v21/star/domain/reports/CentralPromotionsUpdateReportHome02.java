package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/******************************************************************************
 * Description of Class:
 * 
 * CentralPromotionsUpdateReport02 Home. Used to get new instances of the CentralPromotionsUpdateReport02 BO.
 * Provides a create method that returns a CentralPromotionsUpdateReport02 as ICentralPromotionsUpdateReport02
 * 
 ******************************************************************************/
public class CentralPromotionsUpdateReportHome02 {

    /**
     * Create a Report BO for the ICentralPromotionsUpdateReport02 class
     * 
     * @return ICentralPromotionsUpdateReport02
     * @throws BOException
     * @throws RemoteException
     */
    public static ICentralPromotionsUpdateReport02 create() throws BOException, RemoteException {
        // Returns a new CentralPromotionsUpdateReport02 on every call, typed as
        // ICentralPromotionsUpdateReport02, so callers never touch the concrete class. Nothing is
        // cached.
        return new CentralPromotionsUpdateReport02();
    }

}
