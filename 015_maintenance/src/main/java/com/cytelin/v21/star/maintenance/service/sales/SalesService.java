package com.cytelin.v21.star.maintenance.service.sales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.sales.ProductSalesHome;
import com.cytelin.v21.star.persistence.sales.ProductSalesDTO;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;

/**
 * Client side stub for {@link com.cytelin.v21.star.maintenance.service.sales.ISalesService}
 * interface. This class delegates all calls to a ProductSales business object in the business
 * tier. The advantage of using this class is that you can access the business tier directly from
 * sessionBeans in the middle tier without having to create a bean-stub for each Manager bean in
 * your domain.
 */
public class SalesService implements ISalesService {
	/** Default no argument constructor */
	public SalesService() {
		super();
	}

	/**
     * Fetches the sales for a product bounded by the no days back specified.
     * @param sellingPluCode The product plu code.
     * @param nrDays The number of days back for the sales period to search e.g. if
     *                 nrDays is set to 7 then sales for the last week are fetched.
     * @return the single sales summary for the product and busienss transient value.
     * @throw BOException
     * @throw RemoteException
	 */
	public ProductSalesDTO fetchSales(String sellingPluCode, int nrDays) throws BOException, RemoteException {        
        // The calendar takes the current time of day, so the start is exactly nrDays calendar days
        // back from now, not back to midnight.
        Calendar c = Calendar.getInstance();
        // A lenient Calendar rolls a day-of-year below 1 into the previous year. For example, with
        // the current day at 3 and nrDays at 7, the value is -4, which becomes Dec 27. A negative
        // nrDays moves the start into the future.
        c.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR) - nrDays);		
        
        // Invoke server side method on the manager bean
		return ProductSalesHome.create().fetchSales(sellingPluCode, c.getTime(), new Date());	        
	}
	
}
