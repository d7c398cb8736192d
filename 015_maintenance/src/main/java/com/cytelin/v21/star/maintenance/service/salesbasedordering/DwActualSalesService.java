package com.cytelin.v21.star.maintenance.service.salesbasedordering;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.salesbasedordering.DwActualSalesHome;
import com.cytelin.v21.star.domain.salesbasedordering.IDwActualSales;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.salesbasedordering.DwActualSalesDTO;

import java.rmi.RemoteException;

/**
 * Client side stub for {@link com.cytelin.v21.star.domain.salesbasedordering.IDwActualSales}.
 * This class delegates all calls to a {@link DwActualSales} business
 * object in the business tier. The advantage of using this class is that you
 * can access the business tier directly from sessionBeans in the middle tier
 * without having to create a bean-stub for each Manager bean in your domain.
 */
public class DwActualSalesService extends BusinessObject implements IDwActualSalesService {

    /** Default constructor. */
    protected DwActualSalesService() throws BOException, java.rmi.RemoteException {
        // The constructor is protected, so code outside this package and its subclasses cannot
        // call new. Obtain instances through DwActualSalesServiceHome.
        super();
    }

    /**
     * Calls the business tier create method of the DwActualSales manager.
	 * @param dwActualSalesDTO A DwActualSalesDTO instance.
	 * @return A DwActualSalesDTO instance.
     * @throw BOException
	 */
    public DwActualSalesDTO create(DwActualSalesDTO dwActualSalesDTO) throws BOException {

        try {
            // A new manager is obtained for every call, and nothing is cached between calls. A
            // failure to obtain it is caught below only if it is a RemoteException.
            IDwActualSales dwActualSales = DwActualSalesHome.create();
            // Proxy manager to create DwActualSalesDTO instance
            return dwActualSales.create(dwActualSalesDTO);

        } catch (java.rmi.RemoteException re) {
            // The interface declares only BOException, so every remote failure in this class is
            // converted here. The same pattern repeats in each method below.
            throw new BOException(re);
        }
    }

    /**
     * Calls the business tier update method of the DwActualSales manager.
     * @param dwActualSalesDTO A DwActualSalesDTO instance.
     * @return A DwActualSalesDTO instance.
     * @throw BOException
     */
    public DwActualSalesDTO update(DwActualSalesDTO dwActualSalesDTO) throws BOException {

        try {
            IDwActualSales dwActualSales = DwActualSalesHome.create();
            // Proxy manager to update DwActualSalesDTO instance
            return dwActualSales.update(dwActualSalesDTO);

        } catch (java.rmi.RemoteException re) {
            throw new BOException(re);
        }
    }

    /**
    * Calls the business tier findFirstUnprocessedWeek method of the DwActualSales manager.
    * @param companyCode The company code.
    * @param orguCode The organisation code.
    * @return String the first unprocessed week by comparing actual sales and average sales.
    * @throws BOException
    */
    public String findFirstUnprocessedWeek(String companyCode, String orguCode) throws BOException {
        try {
            IDwActualSales dwActualSales = DwActualSalesHome.create();
            // The week value is returned as the manager gives it. This class neither checks nor
            // parses it.
            return dwActualSales.findFirstUnprocessedWeek(companyCode, orguCode);

        } catch (java.rmi.RemoteException re) {
            throw new BOException(re);
        }
    }

    /**
    * Calls the business tier findUnprocessedProductsForWeek method of the DwActualSales manager.
    * @param companyCode The company code.
    * @param orguCode The organisation code.
    * @param weekNo The week no.
    * @return RecordBlock.
    * @throws BOException
    */
    public RecordBlock findUnprocessedProductsForWeek(String companyCode, String orguCode, String weekNo)
            throws BOException {

        try {
            IDwActualSales dwActualSales = DwActualSalesHome.create();
            return dwActualSales.findUnprocessedProductsForWeek(companyCode, orguCode, weekNo);

        } catch (java.rmi.RemoteException re) {
            throw new BOException(re);
        }
    }

    /**
     * Calls the business tier findUnprocessedProductsForWeekAsSupplierCode method of the DwActualSales manager.
     * @param companyCode The company code.
     * @param orguCode The organisation code.
     * @param weekNumber The week no.
     * @param prodSku The product SKU.
     * @return RecordBlock.
     * @throws BOException
     */
    public RecordBlock findUnprocessedProductsForWeekAsSupplierCode(String companyCode, String orguCode,
            String weekNumber, String prodSku)
            throws BOException {

        try {
            IDwActualSales dwActualSales = DwActualSalesHome.create();
            // Every argument is a String and is forwarded in the same order. Swapping weekNumber
            // and prodSku would still compile.
            return dwActualSales.findUnprocessedProductsForWeekAsSupplierCode(companyCode, orguCode, weekNumber, prodSku);

        } catch (java.rmi.RemoteException re) {
            throw new BOException(re);
        }
    }

    /**
    * Calls the business tier findPreviousWeeksForProduct method of the DwActualSales manager.
    * @param companyCode The company code.
    * @param orguCode The organisation code.
    * @param prodSku The product SKU.
    * @param startWeekNo The start week no.
    * @param endWeekNo The end week no.
    * @return RecordBlock.
    * @throws BOException
    */
    public RecordBlock findPreviousWeeksForProduct(String companyCode, String orguCode, String prodSku, String startWeekNo, String endWeekNo)
            throws BOException {
        try {
            IDwActualSales dwActualSales = DwActualSalesHome.create();
            // startWeekNo and endWeekNo are both Strings. Passing them reversed compiles silently,
            // so keep the order company, orgu, SKU, start, end.
            return dwActualSales.findPreviousWeeksForProduct(companyCode, orguCode, prodSku, startWeekNo, endWeekNo);

        } catch (java.rmi.RemoteException re) {
            throw new BOException(re);
        }
    }

    /**
     * Calls the business tier findPreviousWeeksForProductAsSupplierCode method of the DwActualSales manager.
     * @param companyCode The company code.
     * @param orguCode The organisation code.
     * @param prodSku The product SKU.
     * @param startWeekNo The start week no.
     * @param endWeekNo The end week no.
     * @return RecordBlock.
     * @throws BOException
     */
     public RecordBlock findPreviousWeeksForProductAsSupplierCode(String companyCode, String orguCode, String prodSku, String startWeekNo, String endWeekNo)
             throws BOException {
         try {
             IDwActualSales dwActualSales = DwActualSalesHome.create();
             // The argument order is the same as in findPreviousWeeksForProduct. The same risk of
             // a silent swap among the String arguments applies.
             return dwActualSales.findPreviousWeeksForProductAsSupplierCode(companyCode, orguCode, prodSku, startWeekNo, endWeekNo);

         } catch (java.rmi.RemoteException re) {
             throw new BOException(re);
         }
     }

}
