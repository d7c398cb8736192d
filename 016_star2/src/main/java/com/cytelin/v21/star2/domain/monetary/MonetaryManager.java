/*
 * Applies money-movement requests to safe and till session balances and persists banking events
 * with their media and denomination details. Session saves go through the injected
 * IMonetarySessionManager, and event, media and detail rows go through three DAOs. All four
 * collaborators are set through setters and must be set before moveMoney or prepareForBanking
 * runs. moveMoney totals the request's payment media with sumAllPM, adds or subtracts that total
 * on the safe and/or till according to the request type, records the request on each session and
 * saves them. The two banking operations pass straight through to the session manager.
 */
package com.cytelin.v21.star2.domain.monetary;

import com.cytelin.v21.star2.domain.exception.SafeSessionNotFoundException;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySessionManager;
import com.cytelin.v21.star2.domain.monetarysession.ISafeMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.details.ISessionDetail;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;
import com.cytelin.v21.star2.domain.movementrequest.IActionPendingPickUpMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.IFloatMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.IMonetaryMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.IPayInMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.IPayOutMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.IPickUpMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.IPrepareBankingMovementRequest;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.inf.domain.BaseFactoryAwareManager;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.monetarysession.ISessionDetailDAO;
import com.cytelin.v21.star2.persistence.monetarysession.ISessionEventDAO;
import com.cytelin.v21.star2.persistence.monetarysession.ISessionMediaDAO;
import com.cytelin.v21.star2.persistence.monetarysession.event.ISessionEventPI;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class MonetaryManager extends BaseFactoryAwareManager implements IMonetaryManager {

	protected Logger log = Logger.getLogger(getClass());

	/**
	 * Used for both session saves in moveMoney and for both banking delegates, so it must be
	 * injected through setMonetarySessionManager first.
	 */
	private IMonetarySessionManager monetarySessionManager;
    
    private ISessionEventDAO sessionEventDAO;
    
    private ISessionMediaDAO sessionMediaDAO;
    
    private ISessionDetailDAO sessionDetailDAO;

    public ISessionDetailDAO getSessionDetailDAO() {
		return sessionDetailDAO;
	}

	public void setSessionDetailDAO(ISessionDetailDAO sessionDetailDAO) {
		this.sessionDetailDAO = sessionDetailDAO;
	}

	public ISessionEventDAO getSessionEventDAO() {
        return sessionEventDAO;
    }
    
    public ISessionMediaDAO getSessionMediaDAO() {
		return sessionMediaDAO;
	}
    
    public void setSessionEventDAO(
            ISessionEventDAO sessionEventDAO) {
        this.sessionEventDAO = sessionEventDAO;
    }
    
    public void setSessionMediaDAO(
    		ISessionMediaDAO sessionMediaDAO) {
        this.sessionMediaDAO = sessionMediaDAO;
    }
    
	/**
	 * orgUnit is used only in the exception message. Pick-up and float requests call tillSession
	 * directly, so for them tillSession must not be null. A request of none of the five handled
	 * types changes no balance but is still recorded and saved.
	 */
	public void moveMoney(IOrganisationalUnit orgUnit, IMonetaryMovementRequest monetaryMovement, ISafeMonetarySession safe, IMonetarySession tillSession) {
		if (safe != null) {
	        BigDecimal movementAmount;
	        
	        List pm = monetaryMovement.getPaymentMedias();
			movementAmount = sumAllPM(pm);

			// Example: a pick-up whose media are worth 50 and 20 totals 70, which is added to the
			// safe and subtracted from the till, while a float of 70 moves the same total the
			// other way.
			if (monetaryMovement instanceof IPickUpMovementRequest || monetaryMovement instanceof IActionPendingPickUpMovementRequest) {
				//Cash taken to the safe
	            safe.addPaymentMediaAmount(movementAmount);        
	            tillSession.subtractPaymentMediaAmount(movementAmount);
	        } else if (monetaryMovement instanceof IFloatMovementRequest) {                
	            tillSession.addPaymentMediaAmount(movementAmount);
	            safe.subtractPaymentMediaAmount(movementAmount);
	        } else if (monetaryMovement instanceof IPrepareBankingMovementRequest) {
	            //banking preparation only removes the amount from the safe
	            safe.subtractPaymentMediaAmount(movementAmount);
	        } else if (monetaryMovement instanceof IPayOutMovementRequest) {
	            //just remove what was taken and record that the movement happened
	            safe.subtractPaymentMediaAmount(movementAmount);
	        } else if (monetaryMovement instanceof IPayInMovementRequest) {
	            //just add what was brought into safe & record movement occured
	            safe.addPaymentMediaAmount(movementAmount);
	        }
			
			// The safe is saved before the till, each in its own saveSession call.
			safe.setMonetaryMovement(monetaryMovement);
			monetarySessionManager.saveSession(safe);
	        
	        // A null till is allowed for movements that touch only the safe, such as pay-ins,
	        // pay-outs and banking preparation.
	        if (tillSession != null) {
	        	tillSession.setMonetaryMovement(monetaryMovement);
	        	monetarySessionManager.saveSession(tillSession);
	        }
		} else {
			throw new SafeSessionNotFoundException("The safe session for organisational unit " + orgUnit.getName() + " was not found");
		}	    
	}
	
	/**
	 * A null list yields zero, and null entries or entries with a null value are skipped. Example:
	 * values 10.50, null and 4.25 sum to 14.75. A non-null element that is not an IPaymentMedia
	 * throws ClassCastException.
	 */
	public BigDecimal sumAllPM(List paymentMedias) {
		BigDecimal sumedValue = new BigDecimal(0);
		if (paymentMedias != null) {	        
			for(int x=0; x < paymentMedias.size(); x++) {
				IPaymentMedia pm = (IPaymentMedia) paymentMedias.get(x);
				if (pm != null && pm.getValue() != null) {
				    sumedValue = sumedValue.add(pm.getValue());
				}
			}
		}
		return sumedValue;
	}

	public void setMonetarySessionManager(IMonetarySessionManager sessionManager) {
		monetarySessionManager = sessionManager;
	}
    
    public void prepareForBanking(ISafeMonetarySession monetarySession, String bagReference, String payinReference, String reasonCode){
        // The collection must be non-null because iterator() is called on it directly.
        Collection events = monetarySession.getNewSessionEvents();
        ISessionEvent event = null;
        Iterator eventsIt = events.iterator();
        while (eventsIt.hasNext()){
            event = (ISessionEvent)eventsIt.next();
            // Only B and W events receive the pay-in slip and bag reference. A null event type
            // throws NullPointerException here.
            if (event.getEventType().equals("B") || event.getEventType().equals("W")){
                event.setPayInSlip(payinReference);
                event.setReference(bagReference);
                // Reason fields are set only for a non-null, non-empty reason code, and the reason
                // type is always the fixed "60" for both key and code.
                if((reasonCode!=null)&&(!reasonCode.equalsIgnoreCase(""))){
                    event.setResnKey(new SimplePrimaryKey(reasonCode));
                    event.setRstyKey(new SimplePrimaryKey("60"));
                    event.setResnCode(reasonCode);
                    event.setRstyCode("60");
                }
            }
            log.debug("event: " + event.getSessionNumber() + ", seq:  " + event.getSequenceNumber() + " type: " + event.getEventType());
            // Every new event is saved, whatever its type, before any of its media.
            getSessionEventDAO().save(event);
    
            // -- Extract the media and save
            IMonetaryMovementRequest movement = monetarySession.getMonetaryMovement();
            // Media are saved only if the session carries a movement request, such as one set by
            // moveMoney through setMonetaryMovement.
            if (movement != null) {
                int direction = monetarySession.getValueSign();
                if (event.getEventType().equals("I") || event.getEventType().equals("R")) {
                    direction = 0;
                } 
                if (event.getEventType().equals("W") || event.getEventType().equals("B")){
                    direction = -1;
                    
                }	                
                Collection mediaData = ((ISessionEventPI)event).getEventMedia(monetarySession.getOrgUnit(), direction, monetarySession.isSafeMonetarySession()); 
                if (mediaData.size() > 0) {
                    Iterator it = mediaData.iterator();
                    ISessionMedia media = null;
                    while (it.hasNext()) {
                        media = (ISessionMedia) it.next();
                            Collection detailsCol = media.getSessionDetails();
                            // Both branches save the media; the only difference is that, when
                            // details exist, each detail is saved after its media.
                            // getSessionDetails must not return null.
                            if (detailsCol.size() > 0) {
                                //save the media together with its denomination details
                                getSessionMediaDAO().save(media);
                                Iterator denomIT = detailsCol.iterator();
                                while (denomIT.hasNext()) {
                                    ISessionDetail sessionDetail = (ISessionDetail) denomIT.next(); 
                                    getSessionDetailDAO().save(sessionDetail);
                                }
                            } else {
                                //save the payments anyway
                                getSessionMediaDAO().save(media);
                            }
                    }
                }
            }
        }
    }
    
    /**
     * Performs the banking session collection related operations such as performing 
     * validation on the given safe session and move funds from safe to banking 
     * session.
     * 
     * @param safeSession ISafeMonetarySession
     * @param event  ISessionEvent 
     * @return ISessionEvent event 
     */
    public ISessionEvent performBankingCollection(ISafeMonetarySession safeSession,
                                                  ISessionEvent event) {
    	// No validation or balance change happens here; the session manager does all the work.
    	return monetarySessionManager.performBankingCollection(safeSession, event);
    }

    	/**
    	 * Performs the banking HQ movement related operations such as performing 
    	 * validation on the given safe session and move funds from banking to HQ.
    	 * 
    	 * @param safeSession ISafeMonetarySession
    	 * @param sessionEvents - Collection of selected safe session event
    	 * @param reference - user reference #
    	 * @return List of session events
    	 */
    	public List<ISessionEvent> performHOBanking(ISafeMonetarySession safeSession,
    								   Collection sessionEvents, String reference) {
    		// The manager returns a Collection, so a result that is not a List throws
    		// ClassCastException at this cast.
    		return (List<ISessionEvent>) monetarySessionManager.performHOBanking(safeSession, sessionEvents, reference);
    	}

}
