package com.cytelin.v21.star2.application.cashoffice.jobs;

import com.cytelin.v21.star2.domain.device.IDevice;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.device.IDeviceService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * EndSessionsQuartzJob
 *
 */
public class EndSessionsQuartzJob extends BaseQuartzJob
{
    
    /**
     * Device service used to find the local server
     */
    private IDeviceService deviceService = null;

    /**
     * Constructor
     */
    public EndSessionsQuartzJob()
    {
        super();
        // This runs after super(), so the base service and the QUARTZ user already exist.
        deviceService = (IDeviceService)ObjectFactory.getInstance().getInstance(IDeviceService.class);
        if(log.isInfoEnabled()){
        	log.info("EndSessionsQuartzJob initialised.....");
        }
    }

    /**
     * execute
     *
     * @param context
     * @throws JobExecutionException
     */
	protected void executeInternal(JobExecutionContext context) throws JobExecutionException {
		
		//Get our home store
		IDevice device = getDeviceService().getLocalServer();
		// A store organisation is processed alone. Any other organisation is treated as belonging
		// to a company, and all of that company's children are processed.
		ArrayList<IOrganisationalUnit> organisations = new ArrayList<IOrganisationalUnit>();
		
		//If the organisation is a Store then its simple
		if (device.getOrganisation() instanceof IStore) {
			organisations.add(device.getOrganisation());
		}
		//If the organsiation is a company(Business Unit), then add all the children of that...
		else {
			organisations.addAll(device.getOrganisation().getCompany().getAllChildren());
		}
		
		//for all stores under this company, process sessions
		for (IOrganisationalUnit store : organisations) {
			if (log.isDebugEnabled()) log.debug("Processing end sessions for store: " + store.getCode());
			//Only get sessions that are still active
			List<IMonetarySession> sessionsToEnd = getMonetarySessionService().getAllActiveSessions(store, null, 1, null, -1, true, -1);
			
			//We need to filter out ONLINE sessions
			Iterator<IMonetarySession> it = sessionsToEnd.iterator();
	        // Sessions are pruned through the iterator; removing from the list directly while
	        // looping would throw ConcurrentModificationException.
	        while (it.hasNext()) {
	        	IMonetarySession session = it.next();
	        	// A status 1 session is kept only when the service reports it is not online. A
	        	// status 2 session is always kept. Every other status is dropped before ending.
	        	switch(session.getStatus()) {
	        	case 1: // online status
	        		//remove online sessions, we can't offline them...
	        		if (getMonetarySessionService().isSessionOnline(session))
	        			it.remove();
	        		break;
	        	case 2: // offline status
	        		//DO NOT REMOVE! We want to end these sessions
	        		break;
	        	default:
	        		//Generally speaking any other status will not end successfully so, remove them in order that we don't hinder the job...
	        		it.remove();
	        		break; 
	        	}
	        }
	        
	        
			//End those that are still active
			Collection endedsSessions = getMonetarySessionService().endSessions(store, getUser(), sessionsToEnd);
			
			// This logs the number the service reports as ended, which can differ from the size of
			// the list passed in.
			if (log.isDebugEnabled()) log.debug("Sessions Ended: " + endedsSessions.size() + " for store: " + store.getCode());
		}
	}

	/**
	 * @return IDeviceService
	 */
	public IDeviceService getDeviceService() {
		return this.deviceService;
	}

	/**
	 * Sets the device service
	 * @param deviceService
	 */
	public void setDeviceService(IDeviceService deviceService) {
		this.deviceService = deviceService;
	}

}
