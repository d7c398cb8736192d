package com.cytelin.v21.star.domain.tillsales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * Business object for customer address records of a till sale. Lookups are keyed by a sale header,
 * and matches come back as a RecordBlock of business objects.
 */
public interface ITillCustomerAddressDetails extends IDataBusinessObject
{

  /**
   * This method is used to fetch a record block of Customer
	 * Address Details business objects based on a specific
	 * transaction header ( the query will be based on the store
	 * code and the transaction number)
   *
   * @param tillSale - The transaction header to search by.
   *
   * @return A Record block of ITillCustomer objects that match the query.
   * @throws BOException              If the query could not be completed due to an error in the business logic.
   * @throws java.rmi.RemoteException If an error occurs during a remote method call.
   */
  public RecordBlock fetchCustomerAddDetailByTxNo(ITillSaleHeader tillSale) throws BOException, RemoteException;
}
