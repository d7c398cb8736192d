package com.cytelin.v21.star2.application.maintenance.jobs;

import com.cytelin.v21.star2.common.DateFunctions;
import com.cytelin.v21.star2.domain.device.IDevice;
import com.cytelin.v21.star2.domain.orderschedule.IOrderScheduleEvent;
import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.service.device.IDeviceService;
import com.cytelin.v21.star2.service.orderschedule.IOrderScheduleService;
import com.cytelin.v21.star2.service.suggestedorder.ISuggestedOrderService;
import com.cytelin.v21.star2.service.suggestedorder.NoLinesForOrderException;
import com.cytelin.v21.star2.service.suggestedorder.SuggestedOrderProcessService;
import com.cytelin.v21.star2.service.suggestedorder.SupplierNotActiveException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.scheduling.quartz.QuartzJobBean;

/**
 * Responsible for automating the suggested order process
 *
 */
public class AutomatedSuggestedOrderJob extends QuartzJobBean {

    /**
     * The order schedule service
     */
    private IOrderScheduleService orderScheduleService;

    /**
     * The suggested order service
     */
    private ISuggestedOrderService suggestedOrderService;  
    
    /**
     * The device service used for finding out our local device
     */
    private IDeviceService deviceService;

    /** The logger. */
    private static final Logger log = Logger.getLogger(AutomatedSuggestedOrderJob.class);    

    /**
     * How far back do we look for changes in schedules (in hours)
     */
    private static final int LOOK_WINDOW = 1;
    
    /**
     * Creates a new AutomatedSuggestedOrderJob
     */
    public AutomatedSuggestedOrderJob() {
        setOrderScheduleService((IOrderScheduleService) ObjectFactory.getInstance().getInstance(IOrderScheduleService.class));
        setSuggestedOrderService((ISuggestedOrderService) ObjectFactory.getInstance().getInstance(ISuggestedOrderService.class));
        setDeviceService((IDeviceService) ObjectFactory.getInstance().getInstance(IDeviceService.class));
    }    
    
    /*
     * (non-Javadoc)
     *
     * @see org.springframework.scheduling.quartz.QuartzJobBean#executeInternal(org.quartz.JobExecutionContext)
     */
    protected void executeInternal(JobExecutionContext context) throws JobExecutionException {
        // Only unchecked exceptions are wrapped, so Quartz records the run as failed. Per-event
        // errors are caught inside doOrder, so what reaches here is a failure outside the event
        // loop: no local device, or an event lookup that throws, which also skips all remaining
        // stores.
        try {
            doOrder();
        } catch (RuntimeException e) {
            log.error("Unexpected error whilst running suggested order", e);
            throw new JobExecutionException("Unexpected Suggested Order Problem", e, false);
        }
    }  
    
    /**
     * Runs suggested ordering for every store this server's device covers, for schedule events
     * falling in the last LOOK_WINDOW hours.
     */
    private void doOrder() {
        // Find out what device the server thinks it is - this must be registered in the system
        IDevice device = getDeviceService().getLocalServer();
        // The device must be registered. Without it there is no store list, so the whole run fails
        // rather than silently doing nothing.
        if (device == null) {
            throw new RuntimeException("Could not determine the device for the server");
        }
     
        // Work out what the remit of our device is
        IOrganisationalUnit deviceOrgu = device.getOrganisation();
        log.info("Suggested order is running on device: " + deviceOrgu);
        
        // A collection to carry the list of stores to process        
        Collection storeList = new ArrayList();  
        
        // If we are a company then we work out our "view" of all the stores that
        // we can see
        if (deviceOrgu instanceof ICompany) {
            ICompany company = (ICompany) deviceOrgu;
            // The company's collection replaces the empty list, and each entry is later cast to
            // IStore. An organisation that is neither company nor store leaves the list empty, so
            // the run only logs.
            storeList = company.getAllChildren();
        }        

        // if we are a store then we just run for that store
        if (deviceOrgu instanceof IStore) {
            IStore store = (IStore) deviceOrgu;
            // A store device only ever processes itself.
            storeList.add(store);
        }
 
        // Process all the events taking place from the start of the look window up until now
        Date from = DateFunctions.addToNow(Calendar.HOUR, -LOOK_WINDOW);
        Date to = DateFunctions.now();
        
        // Find out today
        DateOnly today = DateFunctions.today();
        
        // Find out which day we are on
        int code = SuggestedOrderProcessService.dayCodeFor(DateFunctions.now());
        
        // For each store, we search all the events that are due to happen
        // from the time we last looked up until now!
        Iterator i = storeList.iterator();
        while (i.hasNext()) {
            IStore store = (IStore) i.next();
            
            log.info("Running suggested ordering for store:  " + store.getCode());
            
            // We now obtain a list of all relevant events that are scheduled to happen today
            // that fall in the date range from and to
            List<IOrderScheduleEvent> events = getOrderScheduleService().findForJob(store, today, code, from, to);
         
            log.info("Found " + events.size() + " suggested order events");
            
            // Now lets process each of the events in turn
            for (IOrderScheduleEvent event : events) {
                try {
                    // This is read per event, so it can differ from today if processing crosses
                    // midnight.
                    Date orderDate = DateFunctions.today();
                    
                    log.debug("Processing event for schedule: " + event.getScheduleName());
                    
                    // Run the suggested order process for the store, supplier and order date
                    log.debug("Running automated suggested order for store: " + store.getDescription());        
                    // The two checked-for outcomes are expected and only logged. Any other runtime
                    // failure is also logged and the loop moves on, so one bad event never stops
                    // the others and the job still ends normally.
                    getSuggestedOrderService().suggestOrder(event, orderDate, store);
                    
                } catch (NoLinesForOrderException e) {
                    // It is expected that this can happen so its fine to continue
                    log.warn("No lines were requried in generating the order for event: " + event.getScheduleName());
                } catch (SupplierNotActiveException e) {
                    // It is expected that this can happen so its fine to continue
                    log.error("Supplier is not active: " + event.getScheduleName());
                } catch (RuntimeException e) {
                    // Some unexpected error has occurred. We capture it and log but continue
                    log.error("Unexpected runtime exception whilst generating suggested order for event: " + event.getScheduleName(), e);
                }
            }
        }
        
        log.info("Done with automated suggested ordering for now");
    }

    public IDeviceService getDeviceService() {
        return deviceService;
    }

    public void setDeviceService(IDeviceService deviceService) {
        this.deviceService = deviceService;
    }

    public IOrderScheduleService getOrderScheduleService() {
        return orderScheduleService;
    }

    public void setOrderScheduleService(IOrderScheduleService orderScheduleService) {
        this.orderScheduleService = orderScheduleService;
    }

    public ISuggestedOrderService getSuggestedOrderService() {
        return suggestedOrderService;
    }

    public void setSuggestedOrderService(ISuggestedOrderService suggestedOrderService) {
        this.suggestedOrderService = suggestedOrderService;
    }    
}
