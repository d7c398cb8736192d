package com.cytelin.v21.star.domain.purchaseorder;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.applicationsubsystemparameter.ApplicationSubsystemParameterHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.CurrentStatisticsManagerHome;
import com.cytelin.v21.star.domain.product.ICurrentStatistics;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.domain.supplier.NewSupplierManagerHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDTO;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.ICurrentStatisticsUpdateDTO;
import com.cytelin.v21.star.persistence.purchaseorder.PurchaseOrderDAOHome;
import com.cytelin.v21.star.persistence.purchaseorder.PurchaseOrderLineDAOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * This is the main class to create and save purchase orders.
 *
 */
public class PurchaseOrderManager
    implements IPurchaseOrderManager
{
    protected ILog log = LogFactory.getLog(getClass());

    /**
     * @see com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderManager#copy(IPurchaseOrder)
     */
    public IPurchaseOrder copy(IPurchaseOrder purchaseOrder)
            throws BOException, RemoteException
    {
        IPurchaseOrder dto = null;
        try
        {
            // The clone keeps every field of the source, so the identity fields are reset below. A
            // clone failure is rethrown as BOException.
            dto = (IPurchaseOrder)purchaseOrder.clone();
            // Marking the copy new makes saveCommon give it a fresh order number and creation
            // details on its first save.
            dto.setNew();
            // With no key, no lines and version 0, saving the copy gives a separate order and
            // leaves the source untouched. Lines are not copied.
            dto.setPrimaryKey(null);
            dto.setPurchaseOrderLines(new ArrayList<>());
            dto.setVersion(0);
            return dto;
        }
        catch (CloneNotSupportedException e)
        {
            throw new BOException("Failed to copy purchase order", e);
        }
    }

    /**
     * Create a new purchase order
     * 
     * The order is built but not returned; the method returns null.
     * @param storeOu the store
     * @param transDate the date the order is to be transmitted
     * @param supplierCode the supplier for the order (this sets min value and currency)
     * @param deliveryDate the date of delivery for the order
     * @param orderType the type of the order
     * @throws BOException
     */
    public IPurchaseOrder createPurchaseOrder(IOrganisationalUnitBE storeOu, Date transDate,
                                   String supplierCode, Date deliveryDate,
                                   int orderType)
        throws BOException
    {
        try
        {
            // supplierCode must resolve to a supplier with a default currency, and storeOu must
            // have a company. Only RemoteException is wrapped; other exceptions pass through
            // unwrapped.
            INewSupplier supplier = NewSupplierManagerHome.create().findBySupplierCode(supplierCode);
            IPurchaseOrder purchaseOrder = PurchaseOrderHome.create();
            purchaseOrder.setCancellationCode(null);
            purchaseOrder.setOrgUnit(storeOu);
            purchaseOrder.setCompanyOrgu(storeOu.getCompany().getPrimaryKey());
            purchaseOrder.setCurrency(supplier.getDefaultCurrency().getPrimaryKey());
            // The store is used as the delivery branch, the ordering branch and the order's own
            // org unit.
            purchaseOrder.setDeliveryOrgu(storeOu.getPrimaryKey());
            purchaseOrder.setDiscountCode(null);
            purchaseOrder.setOrderDepartment(null);
            purchaseOrder.setOrderingBranchOrgu(storeOu.getPrimaryKey());
            if (transDate != null)
            {
                // Only the raised date is set here. saveCommon also sets the expected transmit
                // date when it is given a date.
                purchaseOrder.setOrderRaisedDate(transDate);
            }
            purchaseOrder.setOrderStatus(62108);
            // A second PurchaseOrderHome instance is made only to resolve orderType against the
            // store.
            purchaseOrder.setOrderType(PurchaseOrderHome.create().fetchPurchaseOrderType(storeOu, orderType));
            purchaseOrder.setSupplier(supplier);
            if (deliveryDate != null)
            {
                purchaseOrder.setDeliveryRequiredBy(new DateOnly(deliveryDate.getTime()));
            }
            return null;
        }
        catch (RemoteException ex)
        {
            throw new BOException("Exception creating purchaseOrder", ex);
        }
    }

    /**
     * Save the supplied purchase order.  All purchase order lines must be bound
     * to this BO.
     * The method will set delivery date and order raised date if they are supplied
     * as parameters.
     * This method should be called when a PO is to be amended, added to,
     * updated in any way.
     *
     * @param purchaseOrder the order to save
     * @param delvDate the date the order shoud be delivered, and will not be
     *        altered if null.
     * @param transDate the date theorder should be transmitted, null means
     *        that the original transamission date is left as is.
     * @param user the user doing the save operation
     * @throws BOException
     */
    public void save(IPurchaseOrder purchaseOrder,
                     Date delvDate,
                     Date transDate,
                     ApplicationUserDTO user)
        throws BOException, RemoteException
    {
        // The minimum value check applies only here. delete cancels through saveCommon without it,
        // so an order below the minimum can still be cancelled.
        if (!purchaseOrder.isOrderAboveSupplierMinOrderValue())
        {
            throw new InsufficientOrderValueException("The order value does not meet the minimum value specified by the supplier", purchaseOrder.getSupplier().getMinimumOrderValue());
        }
        saveCommon(purchaseOrder, delvDate, transDate, user);
    }

    /**
     * Cancels the purchase order and saves it.
     *
     * @param purchaseOrder the order to delete
     * @param user the user doing the save operation
     * @throws BOException
     */
    public void delete(IPurchaseOrder purchaseOrder, ApplicationUserDTO user)
            throws BOException, RemoteException
    {
        // Cancelling before saveCommon puts the status change into the same save. No dates are
        // passed, so the dates already on the order stay as they are.
        purchaseOrder.cancelPurchaseOrder();
        saveCommon(purchaseOrder, null, null, user);
    }

    /**
     * Shared by save and delete. Steps run in this order: apply the dates, give a new order its
     * number and creator details, raise the version if modified, then save line statistics and the
     * order in one transaction context. user must be non-null whenever the order is new or
     * modified.
     */
    private void saveCommon(IPurchaseOrder purchaseOrder,
                            Date delvDate,
                            Date transDate,
                            ApplicationUserDTO user)
        throws BOException, RemoteException
    {
        // A null date leaves the current value unchanged. A transmit date also overwrites the
        // raised date.
        if (delvDate != null)
        {
            purchaseOrder.setDeliveryRequiredBy(new DateOnly(delvDate));
        }

        if (transDate != null)
        {
            purchaseOrder.setOrderRaisedDate(transDate);
            purchaseOrder.setDateTransmitExpected(transDate);
        }

        if (purchaseOrder.isNew())
        {
            // The number is taken and saved before the transaction context below is begun, and
            // that context is not passed to it.
            getNextOrderNumber(purchaseOrder);

            purchaseOrder.setCreatedBy(user.getPrimaryKey());
            purchaseOrder.setCreatedDate(new Date(System.currentTimeMillis()));
            purchaseOrder.setEnteredBy(user.getPrimaryKey());
            purchaseOrder.setOrderProductionDate(new Date(System.currentTimeMillis()));
        }

        if (purchaseOrder.isModified())
        {
            purchaseOrder.setLastAmendedBy(user.getPrimaryKey());
            purchaseOrder.setLastAmendedByName(user.getLogonName());
            // The version is raised in memory before the save. If the save fails, the order keeps
            // the raised version.
            purchaseOrder.setVersion(purchaseOrder.getVersion() + 1);
        }

        ITransactionContext transactionContext = null;
        try
        {
            // The line statistics saves and the order save below all run against this one context.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            List lines = purchaseOrder.getPurchaseOrderLines();
            Iterator it = lines.iterator();
            while (it.hasNext())
            {
                // Every element must be a PurchaseOrderLine, not just an IPurchaseOrderLine, or
                // this cast fails.
                PurchaseOrderLine orderLine = (PurchaseOrderLine)it.next();
                //See if it has been deleted by being added and removed
                if (orderLine.getStatus().getConstant() == 62207 &&
                    orderLine.getPrimaryKey() == null)
                {
                    // A line with no primary key was never stored, so it is removed through the
                    // iterator and nothing is written for it.
                    it.remove();
                }
                else
                {
                    if (orderLine.isDeleted())
                    {
                        // A stored line that was deleted is kept and saved with status 62207
                        // instead of being removed.
                        orderLine.setStatus(62207);
                    }

                    //now save the statistics change
                    ICurrentStatisticsUpdateDTO stats = orderLine.getOutstandingQuantityChange();
                    if (stats != null)
                    {
                        // Statistics are saved line by line before the order itself. A null change
                        // means nothing to record.
                        CurrentStatisticsManagerHome.create().save(transactionContext, (ICurrentStatistics)stats);
                    }
                    //Remember the current quantities as the old ones
                    orderLine.setOldCancelledQuantity(orderLine.getCancelledQuantity());
                    // Like the cancelled quantity above, these are overwritten before the order
                    // save and stay overwritten if that save fails.
                    orderLine.setOldOrderQuantity(orderLine.getOrderQuantity());
                    orderLine.setOldContentsQuantity(orderLine.getContentsQuantity());
                    orderLine.setOldRecievedQuantity(orderLine.getRecievedQuantity());
                }
            }
            // The order is saved only after every line has been processed, so the removed lines
            // are already out of the list.
            PurchaseOrderDAOHome.create().save(transactionContext, purchaseOrder);

            transactionContext.commit();
        }
        catch (PersistenceException pe)
        {
            throw new BOException("Persistence Exception while trying to save Purchase Order method ", pe);
        }
        finally
        {
            // rollback is called on every exit once a context exists, including after a successful
            // commit. If it throws, its BOException replaces any exception already leaving the try
            // block.
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException te)
            {
                throw new BOException("Transaction Exception while trying to rollback savePurchaseOrder method ", te);
            }
        }
    }

    /**
     * Find a purchase order by order number
     * @param orderNumber the order number
     * @return IPurchaseOrder - purchase order
     */
    public IPurchaseOrder findByOrderNumber(PrimaryKey orgUnitId, long orderNumber)
            throws BOException, RemoteException
    {
        SingleRecordBlock block = null;
        ITransactionContext transactionContext = null;

        // Same begin, commit and always-rollback shape as saveCommon. The record is taken from the
        // block only after the context has been closed.
        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            block = PurchaseOrderDAOHome.create().findByOrderNumber(orgUnitId, orderNumber);
            transactionContext.commit();
        }
        catch (PersistenceException pe)
        {
            throw new BOException(
                    "Persistence Exception while trying to findByOrderNumber Purchase Order method  for order " + orderNumber, pe);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException te)
            {
                throw new BOException(
                        "Transaction Exception while trying to rollback findByOrderNumber method ", te);
            }
        }
        return (IPurchaseOrder)block.getRecord();
    }

    /**
     * Find a purchase order by order number
     * @param orderNumber the order number
     * @return IPurchaseOrder - purchase order
     */
    public IPurchaseOrder findByOrderNumberLight(PrimaryKey orgUnitId, long orderNumber)
            throws BOException, RemoteException
    {
        SingleRecordBlock block = null;
        ITransactionContext transactionContext = null;

        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            // This differs from findByOrderNumber only in the DAO lookup it calls.
            block = PurchaseOrderDAOHome.create().findByOrderNumberLight(orgUnitId, orderNumber);
            transactionContext.commit();
        }
        catch (PersistenceException pe)
        {
            throw new BOException(
                    "Persistence Exception while trying to findByOrderNumber Purchase Order method ", pe);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException te)
            {
                throw new BOException(
                        "Transaction Exception while trying to rollback findByOrderNumber method ", te);
            }
        }
        return (IPurchaseOrder)block.getRecord();
    }

    /**
     * Get a record block of all of the purchase orders at a particular
     * branch that are not cancelled at the order level.
     *
     * @param storeOrgUnit organizational unit
     * @return RecordBlock - Purchase Orders objects
     */
    public RecordBlock fetchNonCancelledOrders(
        final OrganisationalUnitDTO storeOrgUnit)
        throws BOException, RemoteException
    {
        RecordBlock block = null;

        // invokeTransactionPattern runs this body, and whatever invoke returns comes back and is
        // cast to RecordBlock.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
            public Object invoke(ITransactionContext transactionContext)
                throws PersistenceException
            {
                RecordBlock results = null;

                results = (
                        PurchaseOrderDAOHome.create()).findOrdersWithoutStatus(
                            storeOrgUnit.getPrimaryKey(),
                            62107);
                return results;
            }
        };

        block = (RecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
        return block;
    }


    /**
     *
     * @param storeOrgUnit IOrganisationalUnitBE
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchAmendableOrders(
        final IOrganisationalUnitBE storeOrgUnit)
        throws BOException, RemoteException
    {
        RecordBlock block = null;
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
            public Object invoke(ITransactionContext transactionContext)
                throws PersistenceException
            {
                RecordBlock results = null;

                results = (PurchaseOrderDAOHome.create()).findAmendableOrders(storeOrgUnit.getPrimaryKey());
                return results;
            }
        };

        block = (RecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
        return block;
    }

    /**
     * @param organisationId the organisation id
     * @param orderStatus the status of the order
     * @param searchType type of search
     * @param transamissionDateFrom value can be null
     * @param transamissionDateTo value can be null
     * @param deliveryDateFrom value can be null
     * @param deliveryDateTo value can be null
     * @param searchCriteria search criteria
     *
     *
     * @return RecordBlock
     */
    public RecordBlock searchOrders(final PrimaryKey organisationId,
                                    final PrimaryKey orderStatus,
                                    final String searchCriteria,
                                    final int searchType,
                                    final DateOnly transamissionDateFrom,
                                    final DateOnly transamissionDateTo,
                                    final DateOnly deliveryDateFrom,
                                    final DateOnly deliveryDateTo)
            throws BOException, RemoteException
    {

        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
            public Object invoke(ITransactionContext transactionContext)
                    throws PersistenceException
            {
                RecordBlock results = null;
                results = (PurchaseOrderDAOHome.create()).searchOrders(organisationId,
                                                                       orderStatus,
                                                                       searchCriteria,
                                                                       searchType,
                                                                       transamissionDateFrom,
                                                                       transamissionDateTo,
                                                                       deliveryDateFrom,
                                                                       deliveryDateTo);
                return results;
            }
        };

        RecordBlock block = (RecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
        return block;
    }

    /**
     * Searches for any PO's that are linked to a particular supplier and have a delivery date.
     * @param organisationId
     * @param supplierCode
     * @param deliveryDate
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */

    public RecordBlock fetchAllLiveOrdersBySupplierAndDeliveryDate(final PrimaryKey organisationId,
                                                                   final String supplierCode,
                                                                   final DateOnly deliveryDate)
        throws BOException, RemoteException
    {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
            public Object invoke(ITransactionContext transactionContext)
                throws PersistenceException
            {
                RecordBlock results = null;
                List validationConstants = new ArrayList();
                // Same DAO lookup as fetchOrdersBySupplierAndDeliveryDate, but with three status
                // constants where that method passes null.
                validationConstants.add(new Integer(62107));
                validationConstants.add(new Integer(62101));
                validationConstants.add(new Integer(62105));
                results = (PurchaseOrderDAOHome.create()).getPurchaseOrdersBySupplierAndDeliveryDate(
                        organisationId,
                        supplierCode,
                        deliveryDate,
                        validationConstants);
                return results;
            }
        };

        RecordBlock block = (RecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
        return block;
    }

    /**
     * Fetches any orders by supplier code and delivery date.
     * @param organisationId
     * @param supplierCode
     * @param deliveryDate
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchOrdersBySupplierAndDeliveryDate(final PrimaryKey organisationId,
                                                         final String supplierCode,
                                                         final DateOnly deliveryDate)
        throws BOException, RemoteException
    {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
            public Object invoke(ITransactionContext transactionContext)
                throws PersistenceException
            {
                // Null goes in place of a status list, where the other two supplier and delivery
                // date lookups pass one.
                RecordBlock results = (PurchaseOrderDAOHome.create())
                                      .getPurchaseOrdersBySupplierAndDeliveryDate(
                                          organisationId, supplierCode, deliveryDate, null);
                return results;
            }
        };

        RecordBlock block = (RecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
        return block;
    }

    /**
     * Gets any orders that dont have a cancelled order status for a particular supplier and delivery date.
     * @param organisationId
     * @param supplierCode
     * @param deliveryDate
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchNonCancelledOrdersBySupplierAndDeliveryDate(
        final PrimaryKey organisationId, final String supplierCode, final DateOnly deliveryDate)
        throws BOException, RemoteException
    {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
            public Object invoke(ITransactionContext transactionContext)
                throws PersistenceException
            {
                RecordBlock results;
                List validationConstants = new ArrayList();
                // Only 62107, one of the three constants used by
                // fetchAllLiveOrdersBySupplierAndDeliveryDate.
                validationConstants.add(new Integer(62107));
                results = (PurchaseOrderDAOHome.create()).getPurchaseOrdersBySupplierAndDeliveryDate(
                        organisationId,
                        supplierCode,
                        deliveryDate,
                        validationConstants);
                return results;
            }
        };
        RecordBlock block = (RecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
        return block;
    }

    /**
     * Retrieves a record block containing purchase order DTOs.
     *
     * @return RecordBlock - Purchase Order Dtos
     *
     * @throws BOException
     */
    public RecordBlock fetchAllPurchaseOrders()
        throws BOException, RemoteException
    {
        //Create an anonymous inner class inline
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this)
        {
            //Overrides the invoke method
            public Object invoke(ITransactionContext transactionContext)
                throws PersistenceException
            {
                return (PurchaseOrderDAOHome.create()).getAllPurchaseOrders();
            }
        };

        // Invoke the overridden method
        RecordBlock block =
            (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);

        return block;
    }

    /**
     * Retrieves the record representing the purchase order identified by the provided primary key.
     *
     * @param  primaryKey
     *
     * @return IPurchaseOrder object
     *
     * @throws BOException
     */
    public IPurchaseOrder fetchByPrimaryKey(final PrimaryKey primaryKey)
        throws BOException, RemoteException
    {
        SingleRecordBlock block = null;
        ITransactionContext transactionContext = null;

        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

            block = PurchaseOrderDAOHome.create().
                findByPrimaryKey(primaryKey);

            transactionContext.commit();
        }
        catch (PersistenceException pe)
        {
            throw new BOException("Persistence Exception", pe);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException te)
            {
                throw new BOException(
                        "Transaction Exception while trying to rollback fetchByPrimaryKey method ",
                        te);
            }
        }

        return (IPurchaseOrder)block.getRecord();
    }

       /**
        * Retrieves the record representing the purchase order identified by the provided primary key.
        *
        * @param  primaryKey
        *
        * @return IPurchaseOrder object
        *
        * @throws BOException
        */
       public IPurchaseOrder fetchByPrimaryKeyLight(final PrimaryKey primaryKey)
           throws BOException, RemoteException
       {
           SingleRecordBlock block = null;
           ITransactionContext transactionContext = null;

           try
           {
               transactionContext = TransactionContextHome.create(this);
               transactionContext.begin(getClass().getName());

               // This differs from fetchByPrimaryKey only in the DAO lookup it calls.
               block = PurchaseOrderDAOHome.create().
                   findByPrimaryKeyLight(primaryKey);

               transactionContext.commit();
           }
           catch (PersistenceException pe)
           {
               throw new BOException("Persistence Exception", pe);
           }
           finally
           {
               try
               {
                   if (transactionContext != null)
                   {
                       transactionContext.rollback();
                   }
               }
               catch (PersistenceException te)
               {
                   throw new BOException(
                           "Transaction Exception while trying to rollback fetchByPrimaryKeyLight method ",
                           te);
               }
           }

           return (IPurchaseOrder)block.getRecord();
       }

    /**
     * Retrieves the record representing the purchase order line identified by the provided primary key.
     *
     * @param  primaryKey
     *
     * @return IPurchaseOrderLine object
     *
     * @throws BOException
     */
    public IPurchaseOrderLine fetchPurchaseOrderLineByPrimaryKey(final PrimaryKey primaryKey)
        throws BOException, RemoteException
    {
      IPurchaseOrder order = null;
      // Delegates with a null order. The lookup itself uses only the line's primary key.
      return fetchPurchaseOrderLineByPrimaryKey(order, primaryKey);
    }


    public IPurchaseOrderLine fetchPurchaseOrderLineByPrimaryKey(IPurchaseOrder order, final PrimaryKey primaryKey)
          throws BOException, RemoteException
    {
      SingleRecordBlock block = null;
      ITransactionContext transactionContext = null;

      try
      {
          transactionContext = TransactionContextHome.create(this);
          transactionContext.begin(getClass().getName());

          block = PurchaseOrderLineDAOHome.create().findPurchaseOrderLineByPrimaryKey(primaryKey);

          transactionContext.commit();
      }
      catch (PersistenceException pe)
      {
          throw new BOException("Persistence Exception", pe);
      }
      finally
      {
          try
          {
              if (transactionContext != null)
              {
                  transactionContext.rollback();
              }
          }
          catch (PersistenceException te)
          {
              throw new BOException(
                      "Transaction Exception while trying to rollback fetchByPrimaryKey method ",
                      te);
          }
      }

      return (IPurchaseOrderLine)block.getRecord();
    }

    /**
     * Always returns an empty collection.
     *
     * @param  supplierCode
     * @param  deliveryDate
     * @param  raisedDate
     * @param  statuses
     *
     * @return an empty collection
     */
    public Collection fetchBySupplierDatesAndStatus(final String supplierCode,
                                                       final java.util.Date deliveryDate,
                                                       final java.util.Date raisedDate,
                                                       final List statuses)
        throws BOException, RemoteException
    {
        return new ArrayList();
    }


    /**
     * Takes the next available order number and sets it, with its zero prefix,
     * on the supplied order.
     */
    public void getNextOrderNumber(IPurchaseOrder purchaseOrder)
            throws BOException, RemoteException
    {
        final String subsystem = "POPS";
        final String parameter = "NEXT_PURCHASE_ORDER";
        String num = null;
        String prefix = null;
        BigDecimal orderNumber = null;

        try
        {
            // The stored parameter value is read, raised by one and saved back, and the raised
            // value becomes the order number. Any failure here, including a non-numeric stored
            // value, is wrapped in BOException.
            ApplicationSubsystemParameterDTO param = ApplicationSubsystemParameterHome.create().fetchByName(
                    purchaseOrder.getOrgUnit(),
                    subsystem,
                    parameter);

            orderNumber = new BigDecimal(param.getValue()).add(new BigDecimal(1));
            // setScale(0) throws ArithmeticException when the value has a real fraction, and the
            // catch below wraps it. A stored 41.5 gives 42.5 and fails; a stored 41.0 gives 42.0
            // and passes.
            param.setValue(orderNumber.setScale(0).toString());
            ApplicationSubsystemParameterHome.create().save(param);
        }
        catch (Exception e)
        {
            throw new BOException("Exception obtaining database id", e);
        }

        if (orderNumber != null)
        {
            // num keeps orderNumber's own scale, so a stored 41.0 gives num "42.0", which is four
            // characters.
            num = orderNumber.toString().trim();
            if (num.length() < 6)
            {
                // The prefix pads the number to six characters. A stored 41 gives 42, num "42",
                // prefix "0000", together "000042". Five characters fall to the default "0".
                switch (num.length())
                {
                case 1:
                    prefix = "00000";
                    break;
                case 2:
                    prefix = "0000";
                    break;
                case 3:
                    prefix = "000";
                    break;
                case 4:
                    prefix = "00";
                    break;
                default:
                    prefix = "0";
                    break;
                }
            }
        }
        // With six or more characters the switch is skipped and prefix is still null, so it
        // becomes "00000". For example, 123456 gets "00000".
        if (prefix == null || prefix.equals(""))
        {
            prefix = "00000";
        }

        purchaseOrder.setPrefix(prefix);
        // longValue drops any fraction. orderNumber is never null here, because a failed lookup
        // has already thrown.
        purchaseOrder.setNumber(orderNumber.longValue());
    }

}
