package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Factory for the ItemSalesReport domain object
 *
 * @see BusinessObject 
 * @see PrimaryKey 
 * @see RecordBlock 
 * @see Record 
 * 
 */
public class ItemSalesReportHome
{
	/**
	 * Get a new instance of the item sales report
	 * 
	 * @return a new {@link IItemSalesReport}
	 * @throws BOException
	 * @throws RemoteException
	 */
	public static IItemSalesReport create() throws BOException, RemoteException
	{
		// Each call builds a fresh report object, so no instance is shared between callers.
		return new ItemSalesReport();
	}
}
