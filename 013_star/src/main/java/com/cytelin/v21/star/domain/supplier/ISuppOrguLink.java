package com.cytelin.v21.star.domain.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Date;

/**
 * Business interface to the SUPP ORGU LINK Entity
 *
 * 
 */
public interface ISuppOrguLink extends IDataBusinessObject {

	/**
	 * Find the SuppOrguLinkDTO given the supplier and organisationalUnit search elements.
	 * 
	 * @param supplierID supplier search element of the SUPP ORGU LINK entity.
	 * @param orguId organisationalUnit search element.
	 * @return fetched SuppOrguLinkDTO DTO instance.
	 * @throws BOException if a valid instance could not be found.
	 * @throws RemoteException if the request could not be fulfilled.
	 */
	SuppOrguLinkDTO findBySupplierAndOrgu(PrimaryKey supplierID,
			PrimaryKey orguId) throws BOException, RemoteException;

	
	/**
	 * Verifies the date on which a delivery is required is valid and the supplier is capable
	 * of delivering on that date
	 * taking into consideration quantity and delivery options
	 * @param supplierLink the supplier link to do the delivery date check against
	 * @param deliveryDate the date delivery is required
	 * @param qtyToDeliver the quantity to be delivered
	 *     doesn't throw exception if fine
	 *     throws InvalidDeliveryDateException if problem
	 */
	void validateDeliveryDate(SuppOrguLinkDTO supplierLink, Date deliveryDate, BigDecimal qtyToDeliver) throws BOException, RemoteException;
	
	/**
	 * Does the supplier link have any delivery days defined
	 * @param supplierLink the supplier link to do the delivery date check against
	 *     returns true if there are delivery days otherwise false
	 */
	boolean hasDeliveryDays(SuppOrguLinkDTO supplierLink) throws BOException, RemoteException;
	
	/**
	 * Does the supplier link have any transmission days defined
	 * @param supplierLink the supplier link to do the transmission day check against
	 *     returns true if there are transmission days otherwise false
	 */
	boolean hasTransmissionDays(SuppOrguLinkDTO supplierLink) throws BOException, RemoteException;

	
}
