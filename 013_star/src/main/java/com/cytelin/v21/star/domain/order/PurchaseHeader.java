/*
 * Works out delivery and transmission dates for purchase orders from the per-weekday delivery and
 * transmission flags on a supplier–org-unit link, fills in purchase order header fields, and
 * checks whether orders with given statuses already exist for a supplier and dates.
 * calculateDeliveryDate moves forward a day at a time and calculateTransmissionDate moves backward
 * a day at a time until the link's weekday flags accept the date. setDeliveryAndTransmissionDates
 * combines the link's delivery-date validation, calculateTransmissionDate and the duplicate check
 * in orderAllowed, stepping one day and recursing whenever a step fails. Both order checks turn
 * their int status arrays into validation codes through fetchOrderStatuses before querying orders.
 * Private helpers compute quantity on order, ideal stock from weekly average sales, and days to
 * cover, running DAO calls through the transaction pattern.
 */
package com.cytelin.v21.star.domain.order;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderHome;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderManagerHome;
import com.cytelin.v21.star.domain.salesbasedordering.DwAverageSalesHome;
import com.cytelin.v21.star.domain.supplier.ISuppOrguLink;
import com.cytelin.v21.star.domain.supplier.InvalidDeliveryDateException;
import com.cytelin.v21.star.domain.supplier.SuppOrguLinkHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCodeManager;
import com.cytelin.v21.star.domain.validationcode.ValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.order.PurchaseOrderCalculationsDAOHome;
import com.cytelin.v21.star.persistence.orderschedule.OrderScheduleDetailDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.SprbProdLinkDTO;
import com.cytelin.v21.star.persistence.runcode.RunCodeDTO;
import com.cytelin.v21.star.persistence.salesbasedordering.DwAverageSalesDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.NullArgumentException;

public class PurchaseHeader implements IPurchaseHeader
{
	/**
	 * Logger keyed to the runtime class; setDeliveryAndTransmissionDates uses it to warn when
	 * dates cannot be worked out.
	 */
	ILog log = LogFactory.getLog(this.getClass());

	/**
	 * Status constants that orderAllowed treats as "not cancelled"; fetchOrderStatuses resolves
	 * each one to a validation code, and orders in any of those statuses count as clashes.
	 */
	private final int[] nonCancelledStatusCodes = {
		     62102,
		     62104,
		     62101,
		     62103,
		     62106,
		     62105,
		     62108
		   };

	/**
	 * Narrower status set used by ordersExistForSupplierAndDate; it includes the status that
	 * populatePurchaseOrderHeader assigns to new headers.
	 */
	private final int[] allowableStatusCodes = {
		     62102,
		     62108
		   };

    /* (non-Javadoc)
     * @see IPurchaseHeader#calculateSuggestedOrder(OrderScheduleDetailDTO, ApplicationUserDTO)
     */
    public IPurchaseOrder calculateSuggestedOrder(OrderScheduleDetailDTO orderSchedule, ApplicationUserDTO appUser)
      throws BOException, RemoteException {

      throw new BOException("Method not implemented");
    }

    /**
    *
    * @param supplier
    * @param storeOu
    * @param companyOu
    * @param deliveryDate
    * @param purchaseOrder
    * @param scheduleDetails
    * @throws BOException
    * @throws RemoteException
    */
    private void setDeliveryAndTransmissionDates(
      SupplierDTO supplier, OrganisationalUnitDTO storeOu, OrganisationalUnitDTO companyOu, DateOnly deliveryDate, IPurchaseOrder purchaseOrder, OrderScheduleDetailDTO scheduleDetails)
      throws BOException, RemoteException
    {
        // Finds the first delivery date on or after the given one that the link accepts, derives a
        // transmission date when the schedule has a confirmation time, and writes both to the
        // order only if orderAllowed reports no clash; otherwise it retries from the next day by
        // recursing. It returns without setting dates when the link lacks delivery or transmission
        // days, or when no transmission days are configured.
        boolean foundValidDate = false;
        ISuppOrguLink suppOrguLink = SuppOrguLinkHome.create();
        // The store-level link is tried first; when it is null, the loop below falls back to the
        // company-level link.
        SuppOrguLinkDTO link = suppOrguLink.findBySupplierAndOrgu(supplier.getPrimaryKey(), storeOu.getPrimaryKey());

        // obtain delivery and transmission dates - can order if both are present.
        if (suppOrguLink.hasDeliveryDays(link) && suppOrguLink.hasTransmissionDays(link))
        {
	        // test delivery date is appropriate date
	        do {
	            // Assume the date is valid until validateDeliveryDate throws; each rejection adds
	            // one day (86400000 ms) and loops, so the loop ends only when the validator
	            // accepts a date. Example: if Saturday is rejected, Sunday is tried next, and so
	            // on.
	            foundValidDate = true;
	            // if store org unit does not have link, use company org unit
	            if (link == null) {
	                link = suppOrguLink.findBySupplierAndOrgu(supplier.getPrimaryKey(), companyOu.getPrimaryKey());
	            }

                try {
                    // The schedule's lead time, not the link's, is what the validator gets here.
                    suppOrguLink.validateDeliveryDate(link, deliveryDate, scheduleDetails.getLeadTime());
                }
	            catch (InvalidDeliveryDateException invalidDeliveryDate) {
	                // Problem with delivery date, try following date
	                deliveryDate = new DateOnly(deliveryDate.getTime() + 86400000L);
	                foundValidDate = false;
	            }
	        } while (! foundValidDate);

	        // test transmission date is appropriate date
	        DateOnly transmissionDate = null;
	        // Without a confirmation time no transmission date is computed, so orderAllowed
	        // receives a null transmission date and the order's raised date is set to null.
	        if (scheduleDetails.getConfirmationTime() != null)
	        {
		            try {
		                transmissionDate = calculateTransmissionDate(link, deliveryDate);
		            }
		            catch (InvalidTransmissionDateException invalidTransmissionDate) {
		            	// A supplier with no transmission days can never produce a date, so moving
		            	// the delivery date forward would not help; stop instead.
		            	if( invalidTransmissionDate.noTransmissionDays() )
		                {
		            		log.warn("No transmission dates configured for supplier - cannot calculate delivery or transmission dates");
		            		return; // must stop here
		                }

		            	// Problem with transmission date, try following date
		                deliveryDate = new DateOnly(deliveryDate.getTime() + 86400000L);
		                // Any other transmission failure, such as a transmission date before
		                // today, retries the whole date search from the next delivery day.
		                setDeliveryAndTransmissionDates(supplier, storeOu, companyOu, deliveryDate, purchaseOrder, scheduleDetails);
		            }
	        }


	        // The order counts as a clash unless no other non-cancelled order for this supplier
	        // and these dates exists, or the single match is this order itself.
	        if (orderAllowed(supplier.getSupplierCode(), deliveryDate, transmissionDate, storeOu, purchaseOrder.getNumber())) {
	            purchaseOrder.setDeliveryRequiredBy(deliveryDate);
	            purchaseOrder.setOrderRaisedDate(transmissionDate);
	        }
	        else {
	            // Problem with duplicate date, try following date
	            deliveryDate = new DateOnly(deliveryDate.getTime() + 86400000L);
	            // A clashing order on this delivery date makes the search move to the following
	            // day and repeat every check.
	            setDeliveryAndTransmissionDates(supplier, storeOu, companyOu, deliveryDate, purchaseOrder, scheduleDetails);
	        }
        }
        else {
            // Reached when the link has no delivery days or no transmission days configured.
            log.warn("Could not obtain transmission or delivery dayes for order: " + purchaseOrder.getNumber());
        }
    }


    /**
    *
    * @param product
    * @param supplier
    * @return
    * @throws BOException
    * @throws RemoteException
    */
   private BigDecimal calculateQuantityOnOrder(final DeprecatedProductDTO product, final SupplierDTO supplier)
    throws BOException, RemoteException
    {
        // The DAO call runs inside the transaction pattern's context; the anonymous body captures
        // product and supplier, which is why they are final.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transactionContext) throws PersistenceException {
                return PurchaseOrderCalculationsDAOHome.create().calculateQtyOnOrder(
                        transactionContext, product.getPrimaryKey(), supplier.getPrimaryKey());
            }
        };

        BigDecimal retVal = (BigDecimal) TransactionPattern.invokeTransactionPattern(txnBody);
        // A null sum, for example when nothing is on order, becomes zero so callers can add to it
        // directly.
        if(retVal == null) return new BigDecimal(0);
        else return retVal;
    }


    private BigDecimal calculateIdealStock(RunCodeDTO runCode, DeprecatedProductDTO product, SprbProdLinkDTO profile, int daysCover,
                                                                OrganisationalUnitDTO storeOu, OrganisationalUnitDTO companyOu)
    throws BOException, RemoteException
    {
        // Accumulator for the stock total; it stays zero if no average-sales row is found and the
        // algorithm adds no shelf stock.
        BigDecimal idealStock = new BigDecimal(0);

        // get ideal stock algorithm for current run code.
        DeprecatedValidationCodeDTO algorithm = null;
        // The run code chooses the ideal-stock algorithm by validation-code key; a missing code
        // stops the calculation with a BOException.
        algorithm = (DeprecatedValidationCodeDTO) ValidationCodeManagerHome.create().findByPrimaryKey(runCode.getIdealStockAlgorithmKey());
        if (algorithm == null) {
            throw new BOException("Ideal Stock alorithm not configured for this run code!");
        }

        // calculate ideal stock using algorithm.
        switch (algorithm.getConstant()) {
            case 999001:
            case 999003:
                Calendar lastWeek = Calendar.getInstance();
                // Seven days in milliseconds is 604800000, which fits in an int, so the product
                // does not overflow before being subtracted from the long.
                lastWeek.setTimeInMillis(Dates.now().getTime() - (7 * 24 * 60 * 60 * 1000) );

                // The week key joins the year and week-of-year as plain strings with no padding,
                // so week 5 appends "5" rather than "05".
                DwAverageSalesDTO avSales = DwAverageSalesHome.create().findByCompositeKey(companyOu.getCode(), storeOu.getCode(), lastWeek.get(Calendar.YEAR) + "" + lastWeek.get(Calendar.WEEK_OF_YEAR), product.getProductSku());
                if (avSales != null) {
                    // Calendar numbers days 1 (Sunday) through 7 (Saturday). The loop visits
                    // daysCover consecutive days starting today, and the inner while wraps each
                    // index back into 1..7. Example: on a Friday (6) with daysCover 3, i runs 6,
                    // 7, 8, x becomes 6, 7, 1, and the Friday, Saturday and case-1 quantities are
                    // added.
                    int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                    for (int i = dayOfWeek; i < daysCover + dayOfWeek; i ++) {
                        int x = i;
                        while (x > 7) {
                            // get day of week
                            x -= 7;
                        }
                        switch (x) {
                            case 1:
                                idealStock = idealStock.add(avSales.getAvgTueQty());
                                break;
                            case 2:
                                idealStock = idealStock.add(avSales.getAvgMonQty());
                                break;
                            case 3:
                                idealStock = idealStock.add(avSales.getAvgTueQty());
                                break;
                            case 4:
                                idealStock = idealStock.add(avSales.getAvgWedQty());
                                break;
                            case 5:
                                idealStock = idealStock.add(avSales.getAvgThuQty());
                                break;
                            case 6:
                                idealStock = idealStock.add(avSales.getAvgFriQty());
                                break;
                            case 7:
                                idealStock = idealStock.add(avSales.getAvgSatQty());
                                break;
                            default:
                                throw new BOException("Trying to process day of week greater than 7!");
                        }
                    }
                }

                // Only 999001 stops here; 999003 continues into the 999002 case below.
                if (algorithm.getConstant() == 999001) {
                    // only 999003 goes on to add the shelf stock
                    break;
                }
            case 999002:
                // A null minimum shelf stock adds nothing rather than failing.
                if (profile.getMinShelfStock() != null) idealStock = idealStock.add(profile.getMinShelfStock());
                break;
            default:
                throw new BOException("Unrecognised ideal stock algorithm!");
        }

        return idealStock;
    }

    /**
    *
    * @param orderSchedule
    * @param product
    * @param supplier
    * @param profile
    * @param storeOu
    * @return
    * @throws BOException
    * @throws RemoteException
    */
    private BigDecimal calculateDaysOrderToCover(OrderScheduleDetailDTO orderSchedule, DeprecatedProductDTO product,
                                                                SupplierDTO supplier, SprbProdLinkDTO profile,
                                                                final OrganisationalUnitDTO storeOu)
    throws BOException, RemoteException
    {
        // Lead time defaults to zero when the schedule has none.
        BigDecimal leadTime = new BigDecimal("0");
        if (orderSchedule.getLeadTime() != null) leadTime = orderSchedule.getLeadTime();

        // Days cover comes from the schedule if set, otherwise from the profile, and is zero if
        // both are null.
        BigDecimal daysCover = new BigDecimal("0");
        // days cover comes from the order schedule, otherwise from the profile.
        if (orderSchedule.getDaysCover() != null) {
            daysCover = orderSchedule.getDaysCover();
        }
        else {
            if (profile.getDaysCover() != null) daysCover = profile.getDaysCover();
        }

        // get supplier's next delivery date
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            // The next delivery date is fetched for the supplier alone, inside the transaction
            // pattern.
            public Object invoke(ITransactionContext transactionContext) throws PersistenceException, BOException, RemoteException {
                return PurchaseOrderCalculationsDAOHome.create().fetchNextDeliveryDate(transactionContext, supplier.getPrimaryKey());
            }
        };

        DateOnly nextDelivery = (DateOnly) TransactionPattern.invokeTransactionPattern(txnBody);
        // With no next delivery date found, the days until delivery count as zero.
        BigDecimal daysTillNextDelivery = new BigDecimal(0);
        if (nextDelivery != null) {
            long nextDeliveryDays =  nextDelivery.getTime();
            // Whole days are found by integer-dividing each millisecond time by one day and
            // subtracting, which counts day boundaries crossed. Example: a delivery three day
            // boundaries ahead gives 3.
            daysTillNextDelivery = new BigDecimal((nextDeliveryDays / 86400000L) - (Dates.now().getTime() / 86400000L) );
        }

        // Total days to cover is the sum of the three parts. Example: 3 days to delivery plus 2
        // lead plus 7 cover gives 12.
        return (daysTillNextDelivery).add(leadTime).add(daysCover);
    }



    /**
     * Method calculate Delivery date(s)
     *
     * @param        suppOrguLinkDTO  The supplier link
     * @param        passedDate       DateOnly
     * @return       DateOnly[] The delivery and transmission dates
     * @exception BOException
     * @exception RemoteException
     */
    public DateOnly[] calculateDeliveryDate(SuppOrguLinkDTO suppOrguLinkDTO, DateOnly passedDate )
                           throws BOException, RemoteException
    {
      // Returns a two-element array: index 0 holds the delivery date and index 1 the transmission
      // date.
      DateOnly deliveryDate = passedDate;
      DateOnly transmissionDate = passedDate;
      DateOnly[] returnDates = new DateOnly[2];
      // One day in milliseconds; the long factors keep the multiplication with the lead time in
      // long arithmetic.
      long oneDay = 1000L * 60L * 60L * 24L;
      boolean invalidDelDay = false;
      boolean invalidTransDay = false;
      int leadTime = 0;
      int i ;

      if( suppOrguLinkDTO.getLeadTime() != null ) {
          leadTime = suppOrguLinkDTO.getLeadTime().intValue();
      }
      // Delivery is the passed date plus the link's lead time in days. Example: passed Monday with
      // lead time 2 gives Wednesday.
      if( leadTime == 0 ){
          deliveryDate = new DateOnly(passedDate.getTime());
      }
      else {
          deliveryDate = new DateOnly(passedDate.getTime()
                                    + ( leadTime * oneDay ) );
      }

      // Transmission is delivery minus the lead time, so it starts equal to the passed date and
      // stays lead-time days before delivery.
      transmissionDate = new DateOnly(deliveryDate.getTime()
                                    - ( leadTime * oneDay ) );
      //  Keep checking the date until there is a valid one for the supplier
      //  or until the end of the week has been exceeded.
      i = 1;
      // Each pass checks the delivery weekday against the delivery flags and the transmission
      // weekday against the transmission flags. If either fails, both dates shift forward one day,
      // keeping the lead-time gap.
      do {
            // Test whether delivery date is valid.
            Calendar cal = GregorianCalendar.getInstance ();
            cal.setTime(deliveryDate);

            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the default branch is
            // never taken.
            switch (cal.get(Calendar.DAY_OF_WEEK)){
                case 1: invalidDelDay = ! suppOrguLinkDTO.getDeliverySunday();
                        break;
                case 2: invalidDelDay = ! suppOrguLinkDTO.getDeliveryMonday();
                        break;
                case 3: invalidDelDay = ! suppOrguLinkDTO.getDeliveryTuesday();
                        break;
                case 4: invalidDelDay = ! suppOrguLinkDTO.getDeliveryWednesday();
                        break;
                case 5: invalidDelDay = ! suppOrguLinkDTO.getDeliveryThursday();
                        break;
                case 6: invalidDelDay = ! suppOrguLinkDTO.getDeliveryFriday();
                        break;
                case 7: invalidDelDay = ! suppOrguLinkDTO.getDeliverySaturday();
                        break;
                default:
            }

            // Test whether Transmission date is valid.
            Calendar cal2 = GregorianCalendar.getInstance ();
            cal2.setTime(transmissionDate);

            switch (cal2.get(Calendar.DAY_OF_WEEK)){
                case 1: invalidTransDay = ! suppOrguLinkDTO.getTransmissionSunday();
                    break;
                case 2: invalidTransDay = ! suppOrguLinkDTO.getTransmissionMonday();
                    break;
                case 3: invalidTransDay = ! suppOrguLinkDTO.getTransmissionTuesday();
                    break;
                case 4: invalidTransDay = ! suppOrguLinkDTO.getTransmissionWednesday();
                    break;
                case 5: invalidTransDay = ! suppOrguLinkDTO.getTransmissionThursday();
                    break;
                case 6: invalidTransDay = ! suppOrguLinkDTO.getTransmissionFriday();
                    break;
                case 7: invalidTransDay = ! suppOrguLinkDTO.getTransmissionSaturday();
                    break;
                default:
            }

            // Pass counter: it reaches 8 on the seventh pass, and the exception below is thrown
            // before the loop condition is tested, so a valid pair must be found within the first
            // six passes.
            i++;


            if (invalidDelDay || invalidTransDay) {
                deliveryDate = new DateOnly(deliveryDate.getTime() + oneDay);
                transmissionDate = new DateOnly(deliveryDate.getTime() - (leadTime * oneDay));
            }
            if ( i > 7 ) {
                throw new InvalidDeliveryDateException(5);
            }
      } while (invalidDelDay || invalidTransDay);

      // After the loop both dates passed their weekday checks and are lead-time days apart.
      returnDates[0] = deliveryDate;
      returnDates[1] = transmissionDate;
      return returnDates;
    }

    /**
     * Method calculate Transmission date
     *
     * @param        suppOrguLinkDTO  The supplier link
     * @param        deliveryDate     DateOnly
     * @return       DateOnly         DateOnly
     * @exception BOException
     * @exception RemoteException
     */
    public DateOnly calculateTransmissionDate(SuppOrguLinkDTO suppOrguLinkDTO, DateOnly deliveryDate)
      throws BOException, RemoteException {
      // Starts from the delivery date minus the link's lead time, then walks backward one day at a
      // time until the transmission weekday flag allows it.
      DateOnly transmissionDate = deliveryDate;
      long oneDay = 86400000L;
      boolean invalidDay = false;
      int i;
      int leadTime = 0;

      if( suppOrguLinkDTO.getLeadTime() != null ) {
          leadTime = suppOrguLinkDTO.getLeadTime().intValue();
      }

      if( leadTime == 0 ){
          transmissionDate = new DateOnly(deliveryDate.getTime());
      }
      else {
          transmissionDate = new DateOnly(deliveryDate.getTime()
                                    - ( leadTime * oneDay ) );
      }

      //  Keep checking the date until there is a valid one for the supplier
      //  or until the end of the week has been exceeded.
      i = 1;
      do {
            Calendar cal = GregorianCalendar.getInstance ();
            cal.setTime(transmissionDate);
            switch (cal.get(Calendar.DAY_OF_WEEK)) {
                case 1: invalidDay = ! suppOrguLinkDTO.getTransmissionSunday();
                    break;
                case 2: invalidDay = ! suppOrguLinkDTO.getTransmissionMonday();
                    break;
                case 3: invalidDay = ! suppOrguLinkDTO.getTransmissionTuesday();
                    break;
                case 4: invalidDay = ! suppOrguLinkDTO.getTransmissionWednesday();
                    break;
                case 5: invalidDay = ! suppOrguLinkDTO.getTransmissionThursday();
                    break;
                case 6: invalidDay = ! suppOrguLinkDTO.getTransmissionFriday();
                    break;
                case 7: invalidDay = ! suppOrguLinkDTO.getTransmissionSaturday();
                    break;
                default:
            }

            // As in calculateDeliveryDate, the seventh pass throws before the loop condition is
            // tested, whether or not that pass found a valid day.
            i++;

            if (invalidDay) {
                // Moving earlier keeps the transmission on or before the point that lead time
                // requires ahead of delivery.
                transmissionDate = new DateOnly(transmissionDate.getTime() - oneDay);
            }
            if (i > 7) throw new InvalidTransmissionDateException(1);
        } while (invalidDay);

      // ensure transmission date is not older than today
      if (transmissionDate.getTime() < Dates.setStartOfDay(new java.util.Date(System.currentTimeMillis())).getTime()) {
          // A transmission date before the start of today cannot be used. Example: a delivery
          // tomorrow with lead time 2 gives a transmission date of yesterday, so this throws and
          // setDeliveryAndTransmissionDates moves the delivery date forward a day.
          throw new InvalidTransmissionDateException(2);
      }

      return transmissionDate;
    }

    /**
     * Method calculate Transmission time
     *
     * @param        suppOrguLinkDTO  The supplier link
     * @param        transmissionDate Date
     * @return       TimeOnly         transmissionTime
     * @exception BOException
     * @exception RemoteException
     */
    public TimeOnly calculateTransmissionTime(SuppOrguLinkDTO suppOrguLinkDTO, Date transmissionDate)
      throws BOException, RemoteException {
      // Every weekday case replaces this default with the link's configured time for that day, so
      // the returned value is whatever that getter returns.
      TimeOnly transmissionTime = new TimeOnly();
      Calendar cal = GregorianCalendar.getInstance ();
       cal.setTime(transmissionDate);

       switch (cal.get(Calendar.DAY_OF_WEEK)) {
         case 1: transmissionTime = suppOrguLinkDTO.getTransmissionTimeSun();
           break;
         case 2: transmissionTime = suppOrguLinkDTO.getTransmissionTimeMon();
           break;
         case 3: transmissionTime = suppOrguLinkDTO.getTransmissionTimeTue();
           break;
         case 4: transmissionTime = suppOrguLinkDTO.getTransmissionTimeWed();
           break;
         case 5: transmissionTime = suppOrguLinkDTO.getTransmissionTimeThu();
           break;
         case 6: transmissionTime = suppOrguLinkDTO.getTransmissionTimeFri();
           break;
         case 7: transmissionTime = suppOrguLinkDTO.getTransmissionTimeSat();
           break;
         default:
      }
      return transmissionTime;
    }

    /**
     * Method Populate Purchase Order Header
     *
     * @param purchaseOrder IPurchaseOrder (Purchase Order Business Object)
     * @param storeOu IOrganisationalUnitBE (Owning Store Business Object)
     * @param transDate Date (day orders are sent to suppliers)
     * @param supplier SupplierDTO
     * @param delvDate Date (delivery required by)
     * @param orderType int
     * @exception BOException
     * @exception RemoteException
     */
    public void populatePurchaseOrderHeader(IPurchaseOrder purchaseOrder, IOrganisationalUnitBE storeOu, Date transDate,
                                                            SupplierDTO supplier, Date delvDate, int orderType)
    throws BOException, RemoteException
    {
        // The company-level link is tried first and the store-level link is the fallback, the
        // reverse of the order used in setDeliveryAndTransmissionDates.
        SuppOrguLinkDTO suppOrguLinkDTO = SuppOrguLinkHome.create().findBySupplierAndOrgu(supplier.getPrimaryKey(), storeOu.getCompany().getPrimaryKey());
        if( suppOrguLinkDTO == null ){
            suppOrguLinkDTO = SuppOrguLinkHome.create().findBySupplierAndOrgu(supplier.getPrimaryKey(), storeOu.getPrimaryKey());
        }

        // The store is the owning, delivery and ordering unit; cancellation code, discount code
        // and department are cleared.
        purchaseOrder.setOrgUnit(storeOu);
        purchaseOrder.setCancellationCode(null);
        purchaseOrder.setCompanyOrgu(storeOu.getCompany().getPrimaryKey());
        // Currency is set only when the link has a default; otherwise the order keeps its existing
        // value.
        if( suppOrguLinkDTO.getDefOrdLegt() != null )
            purchaseOrder.setCurrency(new SimplePrimaryKey(suppOrguLinkDTO.getDefOrdLegt()));

        purchaseOrder.setDeliveryOrgu(storeOu.getPrimaryKey());
        purchaseOrder.setDiscountCode(null);
        purchaseOrder.setOrderDepartment(null);
        purchaseOrder.setOrderingBranchOrgu(storeOu.getPrimaryKey());
        // A null transmission or delivery date leaves the order's existing value in place.
        if (transDate != null){
          purchaseOrder.setOrderRaisedDate(transDate);
        }
        // This status is in both status arrays, so orderAllowed and ordersExistForSupplierAndDate
        // both count such an order.
        purchaseOrder.setOrderStatus(62108);
        // The int order type is resolved to the store's purchase order type.
        purchaseOrder.setOrderType(PurchaseOrderHome.create().fetchPurchaseOrderType(storeOu, orderType));
        purchaseOrder.setSupplierFromDTO(supplier);
        if (delvDate != null){
            purchaseOrder.setDeliveryRequiredBy(new DateOnly(delvDate.getTime()));
        }
    }

    /**
     * Method that returns whether an order is allowed, i.e. no other
     * non-cancelled order exists for the supplier and dates
     *
     * @param supplierCode String (supplier code)
     * @param deliveryDate Date (delivery date)
     * @param transmissionDate Date (transmission date)
     * @param storeOrgUnit OrganisationalUnitDTO
     * @param currentOrderNumber long
     * @return boolean
     * @exception BOException
     * @exception RemoteException
     */
    private boolean orderAllowed(String supplierCode, Date deliveryDate, Date transmissionDate, OrganisationalUnitDTO storeOrgUnit, long currentOrderNumber)
    throws BOException, RemoteException {

        // validate args
        if (storeOrgUnit == null) throw new NullArgumentException("storeOrgUnit cannot be null!");
        // Store, supplier code and delivery date are required; transmissionDate may be null and is
        // passed through to the query as given.
        if (supplierCode == null) throw new NullArgumentException("supplierCode cannot be null!");
        if (deliveryDate == null) throw new NullArgumentException("deliveryDate cannot be null!");

    
        // Fetches orders for this supplier and these dates that are in any of the non-cancelled
        // statuses resolved for the store.
        Collection orders = PurchaseOrderManagerHome.create().fetchBySupplierDatesAndStatus(supplierCode, deliveryDate, transmissionDate, fetchOrderStatuses(nonCancelledStatusCodes,storeOrgUnit));

        // if orders are null or empty, should allow order
        if (orders == null || orders.size() == 0) {
            // No matching order means the dates are free.
            return true;
        }
        else if(orders.size() == 1) {
            //if the current order is found, should allow order
            Iterator iterator = orders.iterator();
            // With exactly one match, the order is allowed only if that match is the current
            // order; otherwise control falls through to the final false.
            while (iterator.hasNext()){
                IPurchaseOrder purchOrder = (IPurchaseOrder) iterator.next();

                //compare current order number to found order number.
                //return true if match
                if(purchOrder.getNumber() == currentOrderNumber){
                    return true;
                }
            }
        }
    
        else {
            //more than one order exists...so shouldn't allow order
            return false;
        }
        // Reached when the single match is a different order, or when more than one order already
        // uses these dates, even if the current order is among them.
        return false;
    }

    /**
     * Method that returns whether orders with an allowable status exist
     * for the supplier and dates
     *
     * @param supplierCode String (supplier code)
     * @param deliveryDate Date (delivery date)
     * @param transmissionDate Date (transmission date)
     * @param storeOrgUnit OrganisationalUnitDTO
     * @param currentOrderNumber long
     * @return boolean
     * @exception BOException
     * @exception RemoteException
     */
    public boolean ordersExistForSupplierAndDate(String supplierCode, Date deliveryDate, Date transmissionDate,
      OrganisationalUnitDTO storeOrgUnit, long currentOrderNumber)
    throws BOException, RemoteException {

        // validate args
        if (storeOrgUnit == null) throw new NullArgumentException("storeOrgUnit cannot be null!");
        if (supplierCode == null) throw new NullArgumentException("supplierCode cannot be null!");
        if (deliveryDate == null) throw new NullArgumentException("deliveryDate cannot be null!");

        // Checks only for orders whose statuses are in allowableStatusCodes, as resolved for the
        // store.
        Collection orders = PurchaseOrderManagerHome.create().fetchBySupplierDatesAndStatus(supplierCode, deliveryDate, transmissionDate,
          fetchOrderStatuses(allowableStatusCodes, storeOrgUnit));

        // if orders are null or empty, no orders exist
        if (orders == null || orders.size() == 0) {
            // Any matching order, including the current one, makes this true.
            return false;
        }
        return true;
    }

    /**
     *
     * @param statusCodes
     * @param storeOrgUnit
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    private List fetchOrderStatuses(int[] statusCodes, OrganisationalUnitDTO storeOrgUnit) throws BOException, RemoteException {
        // Resolves each int status constant to the store's validation code under group 621;
        // constants with no code are skipped, so the list can be shorter than the input or empty.
        IValidationCodeManager valcService = ValidationCodeManagerHome.create();
        List statuses = new ArrayList();
        for (int i = 0; i < statusCodes.length; i++) {
            DeprecatedValidationCodeDTO code = valcService.findByConstant(621, storeOrgUnit, statusCodes[i]);
            if (code != null) statuses.add(code);
        }
        return statuses;
    }
}
