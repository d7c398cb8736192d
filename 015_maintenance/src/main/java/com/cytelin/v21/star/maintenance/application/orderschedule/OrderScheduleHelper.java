/*
 * Backs the order schedule screens. It fills an OrderScheduleView from a stored IOrderSchedule,
 * builds the rows for the find list and the detail lines, works out delivery days and the next
 * date an order should be generated, validates form input, and writes the view back through the
 * order schedule service. All methods are static and share no state except the logger; the view
 * and the request carry the data between calls. setViewFromData must set the view's frequency
 * before it builds the detail lines, because setNextGenerationDate parses that frequency for every
 * line.
 */
package com.cytelin.v21.star.maintenance.application.orderschedule;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.orderschedule.IOrderSchedule;
import com.cytelin.v21.star.domain.orderschedule.IOrderScheduleEvent;
import com.cytelin.v21.star.domain.orderschedule.OrderScheduleEventHome;
import com.cytelin.v21.star.domain.orderschedule.OrderScheduleHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.common.util.TimeHHMMOnly;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.maintenance.service.suggestedorder.IOrderScheduleService;
import com.cytelin.v21.star.maintenance.service.suggestedorder.OrderScheduleServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SuppOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.util.MessageResources;

/**
 * <p>Description: Helper class for all actions of order schedules</p>
 */
public class OrderScheduleHelper {

  /**
   * Shared logger for the parse failures that setNextGenerationDate and validTime log and then
   * carry on past.
   */
  private static ILog log = LogFactory.getLog(OrderScheduleHelper.class);

  /**
   * This method sets certain convenience fields in order schedule view.
   * @param view OrderScheduleView
   * @param request HttpServletRequest
   * @param resources MessageResources
   * @throws BOException
   * @throws RemoteException
   */
  public static void setConvenienceFields(OrderScheduleView view, HttpServletRequest request, MessageResources resources)
      throws BOException, RemoteException {
    // The map from StrutsActionHelper is read by the keys "storeOu" and "companyOu"; a key that is
    // absent leaves the matching view field null, since HashMap.get returns null.
    HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
    view.setStoreOu((OrganisationalUnitDTO) ous.get("storeOu"));
    view.setCompanyOu((OrganisationalUnitDTO) ous.get("companyOu"));
  }

  
  /**
   * Tells us the day of the week for day.
   */
  public static String getDayOfWeek(int day, HttpServletRequest request) {
    // Here 1 is Monday and 7 is Sunday, unlike checkDeliveryDay where 1 is Sunday. Any value
    // outside 1 to 7 gives an empty string rather than an error.
    switch (day) {
      case 1:
        return MessageUtils.message(request, "orderSchedule.day.mon");
      case 2:
        return MessageUtils.message(request, "orderSchedule.day.tue");
      case 3:
        return MessageUtils.message(request, "orderSchedule.day.wed");
      case 4:
        return MessageUtils.message(request, "orderSchedule.day.thu");
      case 5:
        return MessageUtils.message(request, "orderSchedule.day.fri");
      case 6:
        return MessageUtils.message(request, "orderSchedule.day.sat");
      case 7:
        return MessageUtils.message(request, "orderSchedule.day.sun");
      default:
        return "";
    }
  }


  public static void cleanup(HttpServletRequest request) {
    SessionObject.removeAttributes(request, "ORDER_SCHEDULE_SCOPE");
  }


  public static Collection createFindDisplayers(OrderScheduleFindView view, HttpServletRequest request) throws BOException, RemoteException {
    // Stays empty when the search returns no record block, so callers get an empty list rather
    // than null.
    Collection displayers = new ArrayList();
    IOrderSchedule orderSchedule = null;
    
    RecordBlock rb = searchSchedule(view, request, 2, -1);
    
    if (rb != null) {

      // Every record in the block is cast to IOrderSchedule; any other type would throw
      // ClassCastException.
      Iterator it = rb.getRecords().iterator();

      while (it != null && it.hasNext()) {
        orderSchedule = (IOrderSchedule) it.next();
        OrderScheduleFindDisplayer orderScheduleFindDisplayer = new OrderScheduleFindDisplayer();
        orderScheduleFindDisplayer.setCode(orderSchedule.getCode());
        orderScheduleFindDisplayer.setName(orderSchedule.getName());
        
        /**
         * Fill in supplier details
         */
        SupplierDTO supplier = SupplierServiceHome.create().findByPrimaryKey(
            orderSchedule.getSupplierOruLinkDTO().getSupplierId());
        // The supplier is fetched remotely once per record; if none is found, the row keeps blank
        // supplier fields instead of failing.
        if (supplier != null) {
          orderScheduleFindDisplayer.setSupplierCode(supplier.getSupplierCode());
          orderScheduleFindDisplayer.setSupplierName(supplier.getSupplierName());
        }
        
        //fill in the order group details
        if (orderSchedule.getProductGroupStructure() != null) {
          // The order group code shown is the product group structure's name, and the order group
          // name is its description.
          orderScheduleFindDisplayer.setOrderGroupCode(orderSchedule.getProductGroupStructure().getName());
          orderScheduleFindDisplayer.setOrderGroupName(orderSchedule.getProductGroupStructure().getDescription());
        }
        
        orderScheduleFindDisplayer.setDateFrom(new DateOnly(orderSchedule.getDateStart()));
        orderScheduleFindDisplayer.setDateTo(new DateOnly(orderSchedule.getDateEnd()));
        
        // The primary key travels with the row so the selected schedule can be identified from the
        // list.
        orderScheduleFindDisplayer.setPrimaryKey(orderSchedule.getPrimaryKey());
        displayers.add(orderScheduleFindDisplayer);
      }
    }
    return displayers;
  }
  
  
  public static RecordBlock searchSchedule(OrderScheduleFindView view, HttpServletRequest request, int startRecord, int blockSize)
      throws BOException, RemoteException {
    
    // Blank search fields are turned into empty strings so the service never receives null
    // criteria.
    if (view.getSearch() == null) view.setSearch("");


    if (view.getSupplierSearch() == null) view.setSupplierSearch("");

    if (view.getOrderGroupSearch() == null) view.setOrderGroupSearch("");
  
    RecordBlock records = null;
    IOrderScheduleService service = OrderScheduleServiceHome.create();
    
    // The selection is parsed again in each branch; a null or non-numeric selection throws
    // NumberFormatException. The four branches pass the same number they test, e.g. selection "3"
    // calls the service with 3.
    if (Integer.parseInt(view.getSelection()) == 0) {
        records = service.searchScheduleSupplierGroup(view.getSearch(), view.getSupplierSearch(),
            view.getOrderGroupSearch(), 0);
     
    }else if(Integer.parseInt(view.getSelection()) == 3) {
        records = service.searchScheduleSupplierGroup(view.getSearch(), view.getSupplierSearch(),
            view.getOrderGroupSearch(), 3);
    }else if(Integer.parseInt(view.getSelection()) == 2) {
        records = service.searchScheduleSupplierGroup(view.getSearch(), view.getSupplierSearch(),
            view.getOrderGroupSearch(), 2);
    }else if(Integer.parseInt(view.getSelection()) == 1) {
        records = service.searchScheduleSupplierGroup(view.getSearch(), view.getSupplierSearch(),
            view.getOrderGroupSearch(), 1);
    }

    // Null when the selection is outside 0 to 3, which createFindDisplayers treats as no results.
    return records;
  }
  
  public static OrderScheduleDetailDisplayer addDisplayer(HttpServletRequest request, OrderScheduleView view)
      throws RemoteException, BOException {
      OrderScheduleDetailDisplayer newDisplayer = new OrderScheduleDetailDisplayer();
      
      newDisplayer.setLineNumber(view.getOrderDetailLines().size());
      
      //defaults
      newDisplayer.setOrderDay(1);
      // Blank strings rather than null, so getNextDeliveryDay returns -1 and validate skips the
      // lead time and days cover range checks for a new line.
      newDisplayer.setLeadTime("");
      newDisplayer.setDaysCover("");
      newDisplayer.setOrderGenTime("");
      newDisplayer.setOrderConfirmationTime("");
      
      // Adds straight into the view's own collection, so getOrderDetailLines must already be
      // non-null.
      view.getOrderDetailLines().add(newDisplayer);
      
      return newDisplayer;
  }
  
  
  public static void setViewFromData(OrderScheduleView view, HttpServletRequest request, IOrderSchedule orderSchedule)
      throws BOException, RemoteException {
     
    // A null schedule leaves the view untouched, including recordExists.
    if (orderSchedule == null) {
      return;
    }
  
    view.setRecordExists(true);
    view.setCode(orderSchedule.getCode());
    view.setDescription(orderSchedule.getName());
    
    /**
     * Fill in supplier details
     */
    SupplierDTO supplier = SupplierServiceHome.create().findByPrimaryKey(
        orderSchedule.getSupplierOruLinkDTO().getSupplierId());
    // If the supplier lookup finds nothing, the view keeps whatever supplier code it already had.
    if (supplier != null) {
      view.setSupplierCode(supplier.getSupplierCode());
    }
    
    //fill in the order group details
    if (orderSchedule.getProductGroupStructure() != null) {
      view.setOrderGroup(orderSchedule.getProductGroupStructure().getName());
    } else {
      // An empty string rather than null, so save looks up the order group with an empty name.
      view.setOrderGroup("");
    }
  
    
    view.setDateFrom(Dates.displayDateOnly(request, orderSchedule.getDateStart()));
    view.setDateTo(Dates.displayDateOnly(request, orderSchedule.getDateEnd()));
    // The integer frequency becomes text, e.g. 2 gives "2", which setNextGenerationDate later
    // parses back.
    view.setFrequency(orderSchedule.getFrequency() + "");
    // Must stay after setFrequency, because each detail line's next generation date is computed
    // from the view's frequency.
    view.setOrderDetailLines(createDetailDisplayers(view, request, orderSchedule.getOrderScheduleEventLines()));
  }

  
  public static Collection createDetailDisplayers(OrderScheduleView view, HttpServletRequest request,
      Collection orderScheduleEventLines) throws BOException, RemoteException {
    Collection displayers = new ArrayList();
    IOrderScheduleEvent orderScheduleEvent = null;
    
    // A null event collection yields an empty list.
    if (orderScheduleEventLines != null) {
      Iterator it = orderScheduleEventLines.iterator();
      
      while (it != null && it.hasNext()) {
        orderScheduleEvent = (IOrderScheduleEvent) it.next();
        OrderScheduleDetailDisplayer orderScheduleDetailDisplayer = new OrderScheduleDetailDisplayer();
        orderScheduleDetailDisplayer.setOrderDay(orderScheduleEvent.getOrderDay());
        
        // A lead time that is present is shown in its string form; none becomes an empty string,
        // which getNextDeliveryDay maps to -1.
        if ((orderScheduleEvent.getLeadTime() != null) && (orderScheduleEvent.getLeadTime() != null)) {
          orderScheduleDetailDisplayer.setLeadTime(orderScheduleEvent.getLeadTime().toString());
          
        }else{
          orderScheduleDetailDisplayer.setLeadTime("");
        }
        
        //calculate delivery day
        orderScheduleDetailDisplayer.setDeliveryDay(getNextDeliveryDay(orderScheduleDetailDisplayer.getOrderDay(),
            orderScheduleDetailDisplayer.getLeadTime(), view, request));
        
        // The delivery day above is the order day plus lead time, wrapped to 1 to 7. Days cover
        // follows the same rule as lead time: missing becomes an empty string.
        orderScheduleDetailDisplayer.setDaysCover((orderScheduleEvent.getDaysCover() == null) ? "" : orderScheduleEvent
            .getDaysCover().toString());
        orderScheduleDetailDisplayer.setOrderGenTime(orderScheduleEvent.getGeneratedTime());
        orderScheduleDetailDisplayer.setOrderConfirmationTime(orderScheduleEvent.getConfirmedTime());
        orderScheduleDetailDisplayer.setNextRunDate(Dates.displayDateOnly(request, orderScheduleEvent.getNextRun()));
        // The last run is shown with its time, because setNextGenerationDate reads it back with
        // Dates.parseDateTime.
        orderScheduleDetailDisplayer.setLastRunDate(Dates.displayDateTime(request, orderScheduleEvent.getLastRun()));

        // hold on to the bo for later edit/save...
        orderScheduleDetailDisplayer.setOrderScheduleEvent(orderScheduleEvent);

        // Line numbers are 0-based positions in this list, in the same series that addDisplayer
        // continues.
        orderScheduleDetailDisplayer.setLineNumber(displayers.size());
        // Runs after order day, lead time, generation time and last run date are set, since it
        // reads all four. It can replace the next-run date set a few steps earlier.
        setNextGenerationDate(request, orderScheduleDetailDisplayer, view);
        
        displayers.add(orderScheduleDetailDisplayer);
      }
    }
    return displayers;
  }
  
  
  
  /**
   * Sets the date on which the order should next be generated. This will be either today or
   *  frequency weeks from the lastRunDate.
   * @param request
   * @param displayer
   * @param view
   * @throws BOException
   * @throws RemoteException
   */
  public static void setNextGenerationDate(HttpServletRequest request, OrderScheduleDetailDisplayer displayer,
      OrderScheduleView view) throws BOException, RemoteException {

    // A null or non-numeric frequency in the view throws NumberFormatException here, before any
    // line is touched.
    int frequency = Integer.parseInt(view.getFrequency());

    Date lastDateRun = null;

    // An unparseable last run date is logged and treated as no last run, so the calculation starts
    // from today instead.
    if ((displayer.getLastRunDate() != null) && (!displayer.getLastRunDate().equals(""))) {
      try {
        lastDateRun = Dates.parseDateTime(request, displayer.getLastRunDate());
      }catch (ParseException pe) {
        log.error("ParseException", pe);
      }
    }
    
    
    // Recomputes the delivery day too, so callers editing a line get both values refreshed
    // together.
    displayer.setDeliveryDay(getNextDeliveryDay(displayer.getOrderDay(), displayer.getLeadTime(), view, request));
    
    DateOnly generationDate = getNextGenerationDate(request, 
                  frequency, 
                  displayer.getOrderDay(), 
                  displayer.getOrderGenTime(),
                  (lastDateRun == null)? null:new DateOnly(lastDateRun) ); 
    
    //catch errors
    if (generationDate == null) {
      // Null means the line has no generation time, so the next run is shown blank.
      displayer.setNextRunDate("");
      
    }else if (generationDate.before(Dates.nowDateOnly())) {
      //generation date is previous to today's date. Try again with different last date
      
      generationDate = getNextGenerationDate(request, 
          frequency, 
          displayer.getOrderDay(), 
          displayer.getOrderGenTime(),
          generationDate); 
    }
    
    // Only a non-null result replaces the displayed next-run date.
    if (generationDate != null) {
      displayer.setNextRunDate(Dates.displayDateOnly(request, generationDate));
    }
  }
  
  
  /**
   * Calculates the next generation date from today, or from the last run date if there is one.
   * Returns null if no generation time is set.
   */
  private static DateOnly getNextGenerationDate(HttpServletRequest request,
                                                int frequency,
                                                int orderDay, 
                                                String orderGenTime,
                                                DateOnly lastRunDate) {
    // Without a generation time there is nothing to schedule.
    if ((orderGenTime == null) || (orderGenTime.length() == 0)) {
      return null;
    }
    
    Calendar cal = GregorianCalendar.getInstance();
    int currentHours = cal.get(Calendar.HOUR_OF_DAY);
    int currentMinutes = cal.get(Calendar.MINUTE); 
    // The current hour and minute are taken from the same calendar that may later be moved
    // forward, so both use one reading of the clock.
    TimeHHMMOnly currentTime = Dates.getTimeHHMMOnly(currentHours, currentMinutes);
    
    DateOnly generationDate = null;
    
    // No previous run: count days forward from today.
    if (lastRunDate == null) {
      
      /**
       * We can start from today
       * 
       * Get the day of the week as an integer and zero base it, e.g. 0 = Sunday
       */
      int today = (cal.get(Calendar.DAY_OF_WEEK) - 1);
      int daysTillNextDelivery = -1;
      
      if (today <= orderDay) {
        /**
         * Order day is not before today. Just subtract
         */ 
        daysTillNextDelivery = orderDay - today;
      }else{
        // order day falls in the next week
        int temp = 7 - today;
        daysTillNextDelivery = temp + orderDay;
      }
      
      // A count of zero means today, and the time of day decides. A positive count adds that many
      // days of 86400000 ms to the current instant.
      if (daysTillNextDelivery == 0) {
        /**
         * Order day is today. See if we need to generate now.
         */
        if (orderGenTime.compareTo(currentTime.toString()) < 0) {
          /**
           * Order gen time less than now. We have to generate it frequency weeks from now
           */
          cal.add(GregorianCalendar.WEEK_OF_YEAR, frequency);
        }

        // Built from the calendar, which holds either today or today moved forward by frequency
        // weeks.
        generationDate = new DateOnly(cal.getTime());
      }else if (daysTillNextDelivery > 0) {
        /**
         * Order day is in the future
         */
        generationDate = new DateOnly(Dates.now().getTime() + (daysTillNextDelivery * 86400000L)); 
      }
    }else {
      // Its return value is not kept; the calculation below is anchored on lastRunDate only.
      Dates.setStartOfDay(Dates.now());
      
      //whole weeks to add to the last run date
      long weeks = frequency - 1;
      
      /**
       * We have already run the schedule at least once.
       */
      Calendar lastDateCal = GregorianCalendar.getInstance();
      lastDateCal.setTime(lastRunDate);
      // Same 0 = Sunday to 6 = Saturday scale as today in the branch above, taken from the last
      // run date.
      int lastDayRan = lastDateCal.get(Calendar.DAY_OF_WEEK) - 1;
 
      // Frequency minus one whole weeks are added on top of this day count. Example: frequency 2,
      // last run on a Monday (1), order day 1 gives 7 days plus 1 week, i.e. 14 days after the
      // last run.
      int daysTillNextDelivery = -1;
      
      // When the last run fell on the order day, a full week of 7 days is used as the day count, on
      // top of the whole weeks added below.
      if (lastDayRan == orderDay) {
        /*
         * Last run was on the order day.
         */
        daysTillNextDelivery = 7; 
        
      }else if (lastDayRan <= orderDay) {
        /*
         * Order day > day ran
         */
        daysTillNextDelivery = orderDay - lastDayRan;
        
      }else{
        //day ran greater than order day.
        int temp = 7 - lastDayRan;
        // Example: last run Friday (5) and order day 1 give 7 - 5 + 1 = 3 days, the following
        // Monday.
        daysTillNextDelivery = temp + orderDay;
      }
      
      // 604800000 ms is one week and 86400000 ms is one day. The date is the last run plus the
      // whole weeks plus the day count.
      if (daysTillNextDelivery >= 0) {
        /**
         * Order day is in the future
         * 
         */
        generationDate = new DateOnly(lastRunDate.getTime() + (weeks * 604800000L)  +
            (daysTillNextDelivery * 86400000L)); 
      }
    }
    
    // Null when there is no generation time or no count was accepted.
    return generationDate;
  }
  
  
  
  /**
   * Calculates the next delivery day from the order day and the lead time; -1 if no lead time is set.
   */  
  public static int getNextDeliveryDay(int orderDay, String leadTime, OrderScheduleView view,
      HttpServletRequest request) throws BOException, RemoteException {
    
    // Null or empty lead time means no delivery day can be shown, signalled by -1. Non-numeric
    // text reaches Integer.parseInt below and throws NumberFormatException.
    if (leadTime == null) {
      return -1;
    }else if(leadTime.equals("")){
      return -1;
    }
        
    return getNextDeliveryDay(orderDay, Integer.parseInt(leadTime), view, request);
  }
  
  
  /**
   * @return int the next Delivery Day index.
   * 
   * The delivery day is the order day plus the lead time, wrapped to a day index from 1 to 7.
   */
  public static int getNextDeliveryDay(int orderDay, int leadTime, OrderScheduleView view,
      HttpServletRequest request) throws BOException, RemoteException {
    // Example: order day 5 and lead time 2 give 7; 7 % 7 is 0, which becomes 7. Order day 6 and
    // lead time 3 give 9 % 7 = 2.
    int delDay = orderDay + leadTime;
    
    delDay = delDay % 7;

    if (delDay == 0) {
      delDay = 7;
    }

    return delDay;
  }

  
  /**
   * Returns the number of days until delivery (order day plus lead time), moved on if the supplier
   *  doesn't deliver on that day. Returns -1 if no delivery day is found.
   */
  public static int getDaysTillNextDelivery(int orderDay, int leadTime, OrderScheduleView view,
      HttpServletRequest request) throws BOException, RemoteException {

    // numberOfDays keeps the unwrapped sum, while delDay becomes a day index for checkDeliveryDay.
    // A sum that is a multiple of 7 gives index 1, Sunday. Example: order day 3 and
    // lead time 2 give 5 days and index 6, Friday.
    int delDay = orderDay + leadTime;
    int numberOfDays = delDay;

    // A sum of 0 or 1 is not wrapped, so 0 becomes index 1 (Sunday) and 1 becomes index 2
    // (Monday).
    if (delDay > 1) {
      delDay = delDay % 7;
    }
    delDay = delDay + 1;

    // The supplier is found by the view's supplier code within the current store.
    IOrganisationalUnitBE storeBE = StrutsActionHelper.getStore(request);
    SupplierDTO supplierDTO = SupplierServiceHome.create().fetchBySupplierCode(storeBE,
        view.getSupplierCode());

    // Without a supplier, or without its store link, no weekday check is possible and the
    // unwrapped sum is returned unchanged.
    if (supplierDTO != null) {
      SuppOrguLinkDTO supplierOrguLinkDTO = SuppOrguLinkServiceHome.create()
          .findByPrimaryKey(supplierDTO.getSupplierOrguLinkId());

      if (supplierOrguLinkDTO != null) {

        // The first candidate day is accepted as is when the supplier delivers then.
        if (checkDeliveryDay(delDay, supplierOrguLinkDTO)) {
          return numberOfDays;
        }

        // Tries up to seven further days, adding one day to the count per step. Example: index 5
        // (Thursday) not delivered but 6 (Friday) delivered returns numberOfDays + 1.
        for (int count = 0; count < 7; count++) {

          if (delDay == 1) {
            delDay = 2;
          }else{
            delDay = delDay + 1;
          }

          if (checkDeliveryDay(delDay, supplierOrguLinkDTO)) {
            return numberOfDays + count + 1;
          }
        }
    
        // -1 tells the caller that none of the checked days is a delivery day.
        return -1;
      }
    }
    
    return numberOfDays;
  }
  
  /**
   * Check the supplier delivery day.Day of the week is held as an int
   */
  private static boolean checkDeliveryDay(int day, SuppOrguLinkDTO supplierOrguLinkDTO) {

    // No supplier link means no delivery days.
    if (supplierOrguLinkDTO == null)
      return false;

    // Calendar-style numbering, 1 = Sunday to 7 = Saturday. Any other value falls through to
    // false.
    switch (day) {
    case 1:
      return supplierOrguLinkDTO.getDeliverySunday();

    case 2:
      return supplierOrguLinkDTO.getDeliveryMonday();

    case 3:
      return supplierOrguLinkDTO.getDeliveryTuesday();

    case 4:
      return supplierOrguLinkDTO.getDeliveryWednesday();

    case 5:
      return supplierOrguLinkDTO.getDeliveryThursday();

    case 6:
      return supplierOrguLinkDTO.getDeliveryFriday();

    case 7:
      return supplierOrguLinkDTO.getDeliverySaturday();
    }

    return false;
  }

  /**
   * Gets the orderScheduleDetailDisplayer from the collection
   */
  public static OrderScheduleDetailDisplayer getDetailsDisplayer(OrderScheduleView view, int lineNo) {

    // Linear search by line number, not by position; null when the view has no lines or none
    // matches.
    OrderScheduleDetailDisplayer foundDisplayer = null;
    boolean found = false;
    
    if (view.getOrderDetailLines() != null) {
      Iterator it = view.getOrderDetailLines().iterator();

      // The found flag stops the loop at the first match, so a duplicate line number returns the
      // earliest line.
      while ((it != null) && (it.hasNext()) && (!found)) {
        OrderScheduleDetailDisplayer displayer = (OrderScheduleDetailDisplayer) it.next();

        if (displayer.getLineNumber() == lineNo) {
          found = true;
          foundDisplayer = displayer;
        }
      }
    }
    return foundDisplayer;
  }

  
  /**
   * Collects a frequency error, then checks the detail lines in order and returns as soon as one
   * line fails. At most one line error is reported, and that line is flagged with containsErrors.
   */
  public static ActionErrors validate(HttpServletRequest request, MessageResources messageResources,
      OrderScheduleView view) throws RemoteException, BOException{
    
    ActionErrors errors = new ActionErrors();
    
    // Frequency is range-checked only when present, 1 to 52 weeks; non-numeric text adds the
    // same error.
    if ((view.getFrequency() != null) && (!view.getFrequency().equals(""))) {
      try {
        int frequency = Integer.parseInt(view.getFrequency());
        if ((frequency < 1) || (frequency > 52)) {
          errors.add("frequency", new ActionError("errors.orderSchedule.frequencyOutOfRange", messageResources));
        }
      } catch (NumberFormatException nfe) {
        errors.add("frequency", new ActionError("errors.orderSchedule.frequencyOutOfRange", messageResources));
      }
    }
    
    

    if ((view.getOrderDetailLines() != null) && (view.getOrderDetailLines().size() > 0)) {
      Collection orderDetailDisplayers = view.getOrderDetailLines();
      Iterator it = orderDetailDisplayers.iterator();
      while ((it != null) && (it.hasNext())) {
        OrderScheduleDetailDisplayer orderScheduleDetailDisplayer = (OrderScheduleDetailDisplayer)it.next();
        
        // Each line's flag is cleared before its checks. Lines after a failing line are not
        // reached, so they keep their earlier flag.
        orderScheduleDetailDisplayer.setContainsErrors(false);
        
        if ((orderScheduleDetailDisplayer.getLeadTime() != null)  && (!orderScheduleDetailDisplayer.getLeadTime().equals("")))  {
          // Only blank lead time is skipped; non-numeric text makes Integer.parseInt throw
          // NumberFormatException out of validate.
          int leadTime = Integer.parseInt(orderScheduleDetailDisplayer.getLeadTime());
          
          // Lead time and days cover share the inclusive range 1 to 365.
          if ((leadTime < 1) || (leadTime > 365) ) {
            errors.add("exception", new ActionError("errors.orderSchedule.daysMustBeInRange", messageResources));
            orderScheduleDetailDisplayer.setContainsErrors(true);
            return errors;
          }
        }
        
        if ((orderScheduleDetailDisplayer.getDaysCover() != null)  && (!orderScheduleDetailDisplayer.getDaysCover().equals("")))  {
          int daysCover = Integer.parseInt(orderScheduleDetailDisplayer.getDaysCover());
          
          if ((daysCover < 1) || (daysCover > 365) ) {
            errors.add("exception", new ActionError("errors.orderSchedule.daysMustBeInRange", messageResources));
            orderScheduleDetailDisplayer.setContainsErrors(true);
            return errors;
          }
        }
        
        //catch the format and check times
        TimeHHMMOnly confirmationTime = null;
        TimeHHMMOnly generationTime = null;
        
        // The generation time is required. The confirmation time below is optional.
        if ((orderScheduleDetailDisplayer.getOrderGenTime() == null) ||(orderScheduleDetailDisplayer.getOrderGenTime().trim().equals(""))) {
          errors.add("exception", new ActionError("errors.orderSchedule.invalidTime", messageResources));
          orderScheduleDetailDisplayer.setContainsErrors(true);
          return errors;
        }
        
        try {
          // Parsing through Dates catches malformed input, and validTime then checks the hour and
          // minute limits on the raw text.
          generationTime = Dates.parseTimeHHMM(request, orderScheduleDetailDisplayer.getOrderGenTime());

          //check time validity
          if (!validTime(orderScheduleDetailDisplayer.getOrderGenTime())) {
            errors.add("exception", new ActionError("errors.orderSchedule.invalidTime", messageResources));
            orderScheduleDetailDisplayer.setContainsErrors(true);
            return errors;
          }
          
        } catch (ParseException pe) {
          errors.add("exception", new ActionError("errors.orderSchedule.invalidTime", messageResources));
          orderScheduleDetailDisplayer.setContainsErrors(true);
          return errors;
        }
        
        
        
        if ((orderScheduleDetailDisplayer.getOrderConfirmationTime() != null)
            && (!orderScheduleDetailDisplayer.getOrderConfirmationTime().trim().equals(""))) {
          
          try {
            confirmationTime = Dates.parseTimeHHMM(request, orderScheduleDetailDisplayer.getOrderConfirmationTime());
            
            //check time validity
            if (!validTime(orderScheduleDetailDisplayer.getOrderConfirmationTime())) {
              errors.add("exception", new ActionError("errors.orderSchedule.invalidTime", messageResources));
              orderScheduleDetailDisplayer.setContainsErrors(true);
              return errors;
            }
            
            // after is strict, so equal generation and confirmation times pass; only a generation
            // time later than confirmation is rejected.
            if (generationTime.after(confirmationTime)) {
              errors.add("exception", new ActionError("errors.orderSchedule.invalidTimes", messageResources));
              orderScheduleDetailDisplayer.setContainsErrors(true);
              return errors;
            }
            
          } catch (ParseException pe) {
            errors.add("exception", new ActionError("errors.orderSchedule.invalidTime", messageResources));
            orderScheduleDetailDisplayer.setContainsErrors(true);
            return errors;
          }
          
        }
      }
    }
    
    
    
    
    return errors;  
  }
  
  /**
   * Private method for validating time.
   * Takes a time in the form String hh:mm and returns whether it is valid or not.
   */
  private static boolean validTime(String time) {
    
    try {
      // Reads fixed positions: characters 0-1 are hours and 3-4 are minutes; the separator
      // character is not checked.
      String hours = time.substring(0,2);
      String minutes = time.substring(3,5);
       
      int h = Integer.parseInt(hours);
      int m = Integer.parseInt(minutes);
       
      // Example: "07:45" passes, "24:00" and "12:60" fail, and "9:30" fails because "9:" does not
      // parse.
      if (h > 23) {
        return false;
      } else if (m > 59) {
        return false;
      } else {
        return true;
      }
      
    }catch(Exception e) {
      log.error("Exception caught", e);
      return false;
    }
  }
  
  
  /**
   * Keeps the lines in their original order, leaving out those flagged deleted; empty when there
   * are none.
   */
  public static Collection getUndeletedLines(OrderScheduleView view){
    Collection undeletedLines = new ArrayList();
    
    if (view.getOrderDetailLines() != null) {
      Iterator it = view.getOrderDetailLines().iterator();
      while ((it != null) && (it.hasNext())) {
        OrderScheduleDetailDisplayer osld = (OrderScheduleDetailDisplayer) it.next();
        if (!osld.isDeleted()) {
          undeletedLines.add(osld);
        }
      }
    }
    
    return undeletedLines;
  }
  
  
  public static void save(HttpServletRequest request, OrderScheduleView view) throws RemoteException,
      BOException, ParseException {
    // One timestamp serves both created and modified, so a new schedule gets identical values.
    Date now = Dates.now();
    IOrderScheduleService orderScheduleService = OrderScheduleServiceHome
        .create();
    IOrderSchedule orderSchedule = view.getOrderSchedule();
    IOrganisationalUnitBE storeBE = StrutsActionHelper.getStore(request);
    Collection orderScheduleLines = new ArrayList();
    
    // A view without a loaded schedule produces a new one, and only then is the creation date set.
    if (orderSchedule == null) {
      orderSchedule = OrderScheduleHome.create();
      orderSchedule.setDateCreated(now);
    }

    orderSchedule.setCode(view.getCode());
    
    /**
     * Get the supplier link for the store
     */
    SuppOrguLinkDTO supplierOrguLinkDTO = SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(view.getSupplierCode(),
        storeBE.getPrimaryKey(), storeBE.getCompany().getPrimaryKey());

    orderSchedule.setSupplierOrguLinkDTO(supplierOrguLinkDTO);

    // A bad date is logged and rethrown, so the schedule is not saved. A blank end date makes the
    // schedule open-ended through Dates.infinity().
    try {
      // The start date is parsed from the view's from-date text.
      orderSchedule.setDateStart(Dates.parseDateOnly(request, view.getDateFrom()));
      
      if ((view.getDateTo() != null) && (!view.getDateTo().equals(""))) {
        orderSchedule.setDateEnd(new DateOnly(Dates.parseDateOnly(request, view.getDateTo())));
      }else{
        orderSchedule.setDateEnd(new DateOnly(Dates.infinity()));
      }
    }catch (ParseException pe) {
      log.error("Error parsing date: ", pe);
      throw pe;
    }

    //order group
    ProductGroupStructureDTO pgsDTO = ProductGroupStructureServiceHome.create().fetchByNameAndConstant(
                   view.getOrderGroup(), 18);
    
    orderSchedule.setProductGroupStructure(pgsDTO);
    
    orderSchedule.setName(view.getDescription());
    // validate accepts a blank frequency, but here a blank or non-numeric frequency throws
    // NumberFormatException.
    orderSchedule.setFrequency(Integer.parseInt(view.getFrequency()));

    orderSchedule.setDateModified(now);

    // Includes deleted lines, which are sent to the service marked deleted.
    Collection existingOrderScheduleLines = view.getOrderDetailLines();

    if (existingOrderScheduleLines != null) {
      Iterator orderScheduleEventsIt = existingOrderScheduleLines.iterator();
      
      while ((orderScheduleEventsIt != null) && (orderScheduleEventsIt.hasNext())) {
        OrderScheduleDetailDisplayer detailDisplayer = (OrderScheduleDetailDisplayer) orderScheduleEventsIt.next();
        IOrderScheduleEvent scheduleEvent = null;

        // Lines added through addDisplayer carry no event and get a new one; lines loaded by
        // createDetailDisplayers reuse their stored event.
        if (detailDisplayer.getOrderScheduleEvent() == null) {
          scheduleEvent = OrderScheduleEventHome.create();
        }else{
          scheduleEvent = detailDisplayer.getOrderScheduleEvent();
        }

        scheduleEvent.setOrderDay(detailDisplayer.getOrderDay());
        
        if ((detailDisplayer.getLeadTime() != null) && (!detailDisplayer.getLeadTime().equals(""))) {
          // Blank lead time or days cover is stored as null rather than zero.
          scheduleEvent.setLeadTime(new BigDecimal(detailDisplayer.getLeadTime()));
        }else{
          scheduleEvent.setLeadTime(null);
        }
        
        if ((detailDisplayer.getDaysCover() != null) && (!detailDisplayer.getDaysCover().equals(""))) {
          scheduleEvent.setDaysCover(new BigDecimal(detailDisplayer.getDaysCover()));
        }else{
          scheduleEvent.setDaysCover(null);
        }
        
        // The displayed next-run date, usually the one computed by setNextGenerationDate, is what
        // gets stored.
        if (detailDisplayer.getNextRunDate() != null) {
          scheduleEvent.setNextRun(Dates.parseDateOnly(request, detailDisplayer.getNextRunDate()));
        }
        
        scheduleEvent.setGeneratedTime(detailDisplayer.getOrderGenTime());
        scheduleEvent.setConfirmedTime(detailDisplayer.getOrderConfirmationTime());
        
        // Deleted lines are marked on the event, not dropped, so they still go to the service with
        // the rest.
        if (detailDisplayer.isDeleted()) {
          scheduleEvent.setDeleted();
        } 
        
        orderScheduleLines.add(scheduleEvent);
      }
    }

    // The rebuilt list replaces the schedule's event lines as a whole, then the service saves the
    // schedule.
    orderSchedule.setOrderScheduleEventLines(orderScheduleLines);
    orderScheduleService.save(orderSchedule);

  }
    
  
  
  /**
   * Hands the view's loaded schedule to the service; a view with no loaded schedule passes null.
   */
  public static void delete(OrderScheduleView view) throws BOException, RemoteException {
    IOrderScheduleService orderScheduleService = OrderScheduleServiceHome.create();
    orderScheduleService.delete(view.getOrderSchedule());
  }  

  
}
