package com.cytelin.v21.star.maintenance.service.salesbasedordering;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.salesbasedordering.DwAverageSalesHome;
import com.cytelin.v21.star.domain.salesbasedordering.IDwAverageSales;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.persistence.salesbasedordering.DwAverageSalesDTO;

import java.rmi.RemoteException;

/**
 * Client side stub for {@link com.cytelin.v21.star.domain.salesbasedordering.IDwAverageSales}.
 * This class delegates all calls to a {@link DwAverageSales} business
 * object in the business tier. The advantage of using this class is that you
 * can access the business tier directly from sessionBeans in the middle tier
 * without having to create a bean-stub for each Manager bean in your domain.
 */
public class DwAverageSalesService extends BusinessObject implements IDwAverageSalesService {

    /** Default constructor. */
    protected DwAverageSalesService() throws BOException, java.rmi.RemoteException {
        // The constructor is protected, so instances outside this package and its subclasses must
        // come from DwAverageSalesServiceHome.
        super();
    }

    /**
     * Calls the business tier create method of the DwAverageSales manager.
     * @param dwAverageSalesDTO A DwAverageSalesDTO instance.
     * @return A DwAverageSalesDTO instance.
     * @throw BOException
     */
    public DwAverageSalesDTO create(DwAverageSalesDTO dwAverageSalesDTO) throws BOException {

        try {
            // A fresh manager is obtained per call; no manager reference is kept on this service.
            IDwAverageSales dwAverageSales = DwAverageSalesHome.create();
            // Proxy manager to create DwAverageSalesDTO instance
            return dwAverageSales.create(dwAverageSalesDTO);

        } catch (java.rmi.RemoteException re) {
            // The interface allows only BOException, so the remote failure is wrapped here.
            throw new BOException(re);
        }
    }

    /**
     * Calls the business tier findByCompositeKey method of the DwAverageSales manager.
     */
    public DwAverageSalesDTO findByCompositeKey(String companyCode, String orguCode, String weekNumber, String prodSku)
    throws BOException {

        try {
            IDwAverageSales dwAverageSales = DwAverageSalesHome.create();
            // The four String key parts are forwarded in the same order. Reordering them compiles
            // but looks up a different key.
            return dwAverageSales.findByCompositeKey(companyCode, orguCode, weekNumber, prodSku);

        } catch (java.rmi.RemoteException re) {
            throw new BOException(re);
        }
    }

}
