package com.cytelin.v21.star.domain.tillsales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.persistence.tillsales.ITillSaleHeaderDTO;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * The business interface for a {@link TillSaleHeader}
 *
 */
public interface ITillSaleHeader extends ITillSaleHeaderDTO
{
  /**
   * To remember the position of the instance in the collection so that it
   * can be selected in the UI.
   *
   * @return The index of this entry in the collection.
   */
  public int getListIndex();

  /**
   * To set the list index on an object.
   *
   * @param listIndex The index of the object in a collection.
   */
  public void setListIndex(int listIndex);

  /**
   * This method is used to return the transaction date in a String format without the time.
   *
   * @return A String Value of the transaction date without the time element.
   */
  public String getTransactionDate();

  /**
   * To return a collection of tenders for the sale header.
   *
   * @return A collection of {@link TillSaleTender}s.
   * @throws BOException If there is an error in the business logic
   * @throws RemoteException If an unrecoverable error occurs whilst communicating with the business logic layer
   */
  public Collection getTenders() throws BOException, RemoteException;

  /**
   * To return a collection of product details for the sale header.
   *
   * @return A collection of {@link TillSaleDetail}s.
   * @throws BOException If there is an error in the business logic
   * @throws RemoteException If an unrecoverable error occurs whilst communicating with the business logic layer
   */
  public Collection getDetails() throws BOException, RemoteException;

  /**
   * This method is used to return the total value of the sale.
   *
   * @return A string containing the total value of the sale.
   */
  public String getValue();
}
