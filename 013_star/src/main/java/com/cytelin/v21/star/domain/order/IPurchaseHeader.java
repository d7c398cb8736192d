package com.cytelin.v21.star.domain.order;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.orderschedule.OrderScheduleDetailDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.rmi.RemoteException;
import java.util.Date;

/**
 * Every method declares RemoteException besides BOException, so callers must handle both, whether
 * the implementation is local or remote. Transmission dates and delivery dates are worked out per
 * supplier and organisational unit link, taken from a SuppOrguLinkDTO. calculateTransmissionDate
 * takes a DateOnly but calculateTransmissionTime takes a full java.util.Date, so callers holding
 * only a DateOnly need a Date to ask for the time. The rule ID is an int when populating a header
 * but a long when checking for existing orders; an int passed to the check widens with no loss.
 */
public interface IPurchaseHeader {

    /**
     * Populates a purchase order with the header's suppliers
     * minimum and maximum values for each site with in the given
     * departments.
     *
     * @param orderSchedule    The orderScheduleDTO to determine which PO's to generate.
     * @param applicationUser  The users details for the system audit
     * @return IPurchaseOrder  The purchase order with populated header values
     * @throws BOException     Checked exception thrown by BusinessObject's
     */
    IPurchaseOrder calculateSuggestedOrder(OrderScheduleDetailDTO orderSchedule, ApplicationUserDTO applicationUser) throws BOException, RemoteException;

    /**
     * Calculate the transmission date and time, delivery date for this
     * purchase orders supplier organisational unit combination.
     *
     * @param supplierOrderUnit
     * @param supplierOrderDate
     * @return DateOnly[]
     * @exception BOException
     */
    DateOnly[] calculateDeliveryDate(SuppOrguLinkDTO supplierOrderUnit, DateOnly supplierOrderDate) throws BOException, RemoteException;

    /**
     * Calculate the next transmission date for a supplier organisational unit combination.
     *
     * @param supplierOrderUnit
     * @param orderDate
     * @return DateOnly
     * @exception com.itellium.jack.bo.BOException
     */
    DateOnly calculateTransmissionDate(SuppOrguLinkDTO supplierOrderUnit, DateOnly orderDate) throws BOException, RemoteException;

    /**
     * Calculate the transmission time for this purchase orders supplier organisational unit combination.
     *
     * @param supplierOrderUnit
     * @param orderDate
     * @return TimeOnly
     * @exception BOException
     */

    TimeOnly calculateTransmissionTime(SuppOrguLinkDTO supplierOrderUnit, Date orderDate) throws BOException, RemoteException;

    /**
     * Determines which day the purchase order for a particular supplier code
     * can be generated on, and is due to be delivered on.
     *
     * @exception BOException An exception is thrown if there is a problem accessing data
     */
    void populatePurchaseOrderHeader(IPurchaseOrder purchaseOrder, IOrganisationalUnitBE organisationalUnit
            , Date routineDate, SupplierDTO supplier, Date startDate, int ruleID) throws BOException, RemoteException;
    
    /**
     * 
     * @param supplierCode
     * @param routineDate
     * @param startDate
     * @param organisationalUnit
     * @param ruleID
     * @return Boolean truth or not that an order exists for the specified parameters
     * @throws BOException
     * @throws RemoteException 
     */
    boolean ordersExistForSupplierAndDate(String supplierCode, Date routineDate, Date startDate, OrganisationalUnitDTO organisationalUnit, long ruleID) throws BOException, RemoteException;
}
