/*
 * Declares the purchase order service: single-order and order-line lookups by key or by
 * unit-scoped order number, queries filtered by unit, supplier, status and dates, and copying,
 * numbering, saving and deleting of orders. Every method may throw BOException or RemoteException,
 * so callers must handle both business failures and remote-call failures. Single lookups return
 * IPurchaseOrder or IPurchaseOrderLine, while list queries return a RecordBlock or a raw
 * Collection.
 */
package com.cytelin.v21.star.domain.purchaseorder;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public interface IPurchaseOrderManager {

  /**
   * An order number is not looked up on its own; it is paired with an organisational unit key.
   */
  IPurchaseOrder findByOrderNumber(PrimaryKey organisationalUnitKey, long orderNumber) throws BOException, RemoteException;

  IPurchaseOrder findByOrderNumberLight(PrimaryKey organisationalUnitKey, long orderNumber) throws BOException, RemoteException;

  RecordBlock fetchNonCancelledOrders(OrganisationalUnitDTO organisationalUnit) throws BOException, RemoteException;

  RecordBlock fetchAmendableOrders(IOrganisationalUnitBE organisationalUnit) throws BOException, RemoteException;

  /**
   * The filters combine two unit keys, a free-text unit value, a numeric status code and two date
   * ranges, one on order date and one on required delivery date.
   */
  RecordBlock searchOrders(PrimaryKey orgu1Key, PrimaryKey orgu2Key, String orgu2Text, int purchaseOrderStatusCode,
      DateOnly fromOrderDate, DateOnly toOrderDate, DateOnly fromReqDelDate, DateOnly toReqDelDate) throws BOException,
      RemoteException;

  RecordBlock fetchAllLiveOrdersBySupplierAndDeliveryDate(PrimaryKey supplierKey, String organisationalUnitCode,
      DateOnly reqDeliveryDate) throws BOException, RemoteException;

  RecordBlock fetchOrdersBySupplierAndDeliveryDate(PrimaryKey supplierKey, String functionalAreaCode,
      DateOnly reqDeliverDate) throws BOException, RemoteException;

  RecordBlock fetchNonCancelledOrdersBySupplierAndDeliveryDate(PrimaryKey supplierKey, String functionalAreaCode,
      DateOnly reqDeliverDate) throws BOException, RemoteException;

  RecordBlock fetchAllPurchaseOrders() throws BOException, RemoteException;

  IPurchaseOrder fetchByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

  IPurchaseOrder fetchByPrimaryKeyLight(PrimaryKey primaryKey) throws BOException, RemoteException;

  /**
   * This overload of the line lookup also receives the owning order.
   */
  IPurchaseOrderLine fetchPurchaseOrderLineByPrimaryKey(IPurchaseOrder order, PrimaryKey key) throws BOException,
      RemoteException;

  IPurchaseOrderLine fetchPurchaseOrderLineByPrimaryKey(PrimaryKey key) throws BOException, RemoteException;

  Collection fetchBySupplierDatesAndStatus(String userInputDeliveryFrom, Date fromDate, Date toDate, List status)
      throws BOException, RemoteException;

  /**
   * Returns nothing, so any number assigned reaches the caller only through the order passed in.
   */
  void getNextOrderNumber(IPurchaseOrder po) throws BOException, RemoteException;

  IPurchaseOrder copy(IPurchaseOrder po) throws BOException, RemoteException;

  /**
   * The delivery date and time are passed apart from the order, together with the acting user.
   */
  void save(IPurchaseOrder po, Date deliveryDate, Date deliveryTime, ApplicationUserDTO user) throws BOException,
      RemoteException;

  void delete(IPurchaseOrder po, ApplicationUserDTO user) throws BOException, RemoteException;

}
