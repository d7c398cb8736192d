/*
 * Flattens a cash or safe monetary session, or a repository with no open session, into one display
 * row. The session constructors copy the dates, number, status, expected float, events, entry
 * method and cash cycle at build time. A safe session is kept in safe and any other session in
 * sessionObj, so exactly one of the two is set. The last transaction date, session end date and
 * last declaration are looked up lazily among the copied events by event-type code and cached once
 * found. The three-argument constructor can also collect pending pickup events, and these feed
 * getNoOfPickups and containsPendingPickups.
 */
package com.cytelin.v21.star2.application.common.action.display;

import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.ISafeMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MonetarySessionDisplayer implements Serializable, Cloneable {

    /**
     * Checkbox display states for checkboxtype, which starts at 1 (CHECKBOX_ENABLED) unless the
     * checkbox-type constructor replaces it.
     */
    public static final int CHECKBOX_NONE = 0;
    public static final int CHECKBOX_ENABLED = 1;
    public static final int CHECKBOX_DISABLED = 2;
    public static final int CHECKBOX_CROSSED_OUT = 3;

    private IMonetaryRepository monetaryRepository;
    private Date sessionStartDate;
    private Date tradeDate;
    private BigDecimal sessionId;
    private BigDecimal floatValue;
    private BigDecimal overrideFloatValue;
    private boolean selected;
    private boolean newSession;
    private boolean forceEnd;
    private String sessionStatus;
    private int sessionStatusCode;
    /**
     * Holds the event collection the session returned at construction; it is null for the
     * repository-only constructor.
     */
    private Collection events;
    private Date lastTransactionDate;
    private String lastTransactionNumber;

    private IMonetarySession sessionObj;
    private ISafeMonetarySession safe;
    
    private Date sessionEndDate;
    private ISessionEvent lastDeclarationEvent;
    
    private int checkboxtype = 1;
    private int entryMethod;
    private int sessionCreationType;

    private boolean operatorAccountable;
    private String accountability;
    private String cashCycle;
    
    
    private boolean showPendingPickups;
    private boolean allowPendingPickups;
    /**
     * Stays null unless the three-argument constructor runs, which then fills it through
     * updatePendingPickups.
     */
    private List<ISessionEvent> pendingPickupEvents;
    /**
     * Kept equal to the size of pendingPickupEvents, and stays 0 when no pickups were collected.
     */
    private int noOfPickups;
 
    /**
	 * Create a MonetarySessionDisplayer and populate a list of the pending
	 * pickup events for the session
	 * @param session
	 * @param showPendingPickups
	 *            if true the list of pending pickup events is populated
	 * @param allowPendingPickups
	 *            whether pending pickups are allowed
	 */
    public MonetarySessionDisplayer( IMonetarySession session, boolean showPendingPickups, boolean allowPendingPickups) {
        // The base fields are copied first. The two flags must be set before updatePendingPickups
        // runs, because it returns at once when showPendingPickups is false, leaving an empty list
        // and a count of 0.
        this(session);
        this.showPendingPickups = showPendingPickups;
        this.allowPendingPickups = allowPendingPickups;
        this.pendingPickupEvents = new ArrayList<ISessionEvent>();
        updatePendingPickups();
    }

    
    /**
     * Create a MonetarySessionDisplayer from an MonetarySession
     * @param session
     */
    public MonetarySessionDisplayer( IMonetarySession session  ) {
        // A safe session supplies the safe repository and fills safe, while any other session
        // fills sessionObj, so code that needs the session object must check both.
        if(session.isSafeMonetarySession() ){
            monetaryRepository = ((ISafeMonetarySession) session).getSafeMonetaryRepository();
            safe = ((ISafeMonetarySession) session);
        }else {
            monetaryRepository = session.getMonetaryRepository();
            sessionObj = session;
        }
        sessionStartDate = session.getStartDate();
        tradeDate = session.getTradeDate();
        // setScale(2) without a rounding mode pads 12.5 to 12.50, but it throws
        // ArithmeticException if the expected value has non-zero digits past two decimals.
        floatValue = session.getExpectedValue().setScale(2);
        sessionId = session.getSessionNumber();
        sessionStatus = session.getStatusDesc();
        sessionStatusCode = session.getStatus();
        events = session.getSessionEvents();
        // This float entry constant drives isEntryByTotalValue, isEntryByQtyDenom and
        // isEntryByValueDenom.
        entryMethod = session.getOrgUnit().getCashOfficeParameters().getFloatEntryConstant();
        operatorAccountable = session.isOperatorAccountable();
        cashCycle = session.getCashCycleDesc();
    }

    /**
     * Create a MonetarySessionDisplayer from an MonetarySession using the checkboxtype
     * @param session
     * @param checkBoxType
     */
    
    public MonetarySessionDisplayer( IMonetarySession session, int checkBoxType) {
        // Builds the base row, then replaces the default CHECKBOX_ENABLED with the given checkbox
        // type.
        this(session);
        this.setCheckboxtype(checkBoxType);
        entryMethod = session.getOrgUnit().getCashOfficeParameters().getFloatEntryConstant();
    }

    /**
	 * The pending pickup list is populated with pending pickup
	 * events
	 * 
	 */
    private void updatePendingPickups(){
        if ( !showPendingPickups ) {
			return;
		}
        if(pendingPickupEvents == null){
            pendingPickupEvents = new ArrayList<ISessionEvent>();
        }
        Collection<ISessionEvent> events = this.getSessionObj().getSessionEvents();        
        Iterator<ISessionEvent> it = events.iterator();
        while (it.hasNext()) {
            ISessionEvent event = (ISessionEvent) it.next();
            if(event != null){
                if (event.getEventType().equalsIgnoreCase("J")){
                    pendingPickupEvents.add(event);
                    noOfPickups = pendingPickupEvents.size();
                }
            }
        }
    }

    /**
     * Returns the last event, in the collection's iteration order, whose type matches exactly, or
     * null when none matches; unlike the pending-pickup check, the match is case-sensitive.
     * Copying into a list gives the index access the backward walk needs.
     */
    private ISessionEvent findLatestSessionEvent(String eventType){
    	List eventList = new ArrayList<ISessionEvent>(events);
    	ISessionEvent event = null;
		 
		//Iterate backwards to find the latest event
		for(int i=eventList.size()-1;i>=0;i--){
			 ISessionEvent e = ((ISessionEvent)eventList.get(i));
			 if(e.getEventType().equals(eventType)){
				 event = e;
				 break;
			 }
		 }
		 
    	return event;
    }
    
    /**
     * Create a MonetarySessionDisplayer from an MonetaryRepository when no session is open
     * @param repository
     */
    public MonetarySessionDisplayer( IMonetaryRepository repository ) {
        monetaryRepository = repository;
        overrideFloatValue = repository.getValue();
    }

    public String getSessionStatus() {
        return sessionStatus;
    }

    public void setSessionStatus( String sessionStatus ) {
        this.sessionStatus = sessionStatus;
    }
    
    public BigDecimal getFloatValue() {
        return floatValue;
    }

    public void setFloatValue( BigDecimal floatValue ) {
        this.floatValue = floatValue;
    }

    public IMonetaryRepository getMonetaryRepository() {
        return monetaryRepository;
    }

    public void setMonetaryRepository( IMonetaryRepository monetaryRepository ) {
        this.monetaryRepository = monetaryRepository;
    }

    public Date getSessionStartDate() {
        return sessionStartDate;
    }

    public void setSessionStartDate( Date sessionStartDate ) {
        this.sessionStartDate = sessionStartDate;
    }

    public Date getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate( Date tradeDate ) {
        this.tradeDate = tradeDate;
    }

    
    public BigDecimal getSessionId() {
        return sessionId;
    }

    public void setSessionId( BigDecimal sessionId ) {
        this.sessionId = sessionId;
    }

    public BigDecimal getOverrideFloatValue() {
        return overrideFloatValue;
    }

    public void setOverrideFloatValue(BigDecimal overrideFloatValue) {
        this.overrideFloatValue = overrideFloatValue;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isNewSession() {
        return newSession;
    }

    public void setNewSession(boolean blankSession) {
        this.newSession = blankSession;
    }

    public int getCheckboxtype() {
        return checkboxtype;
    }

    public void setCheckboxtype(int checkboxtype) {
        this.checkboxtype = checkboxtype;
    }

    /**
     * Because the class implements Cloneable, Object.clone succeeds and the catch is not reached.
     * The copy is shallow, so it shares the events collection, the session objects and the pending
     * pickup list with the original.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException cnse) {
        }
        return null;
    }

	public Collection getEvents() {
		return events;
	}

	public void setEvents(Collection events) {
		this.events = events;
	}

	/**
	 * Caches the last transaction on the first non-null result; a null answer is asked for again
	 * on the next call. A safe session answers through getSafe, and any other session through
	 * getSessionObj.
	 */
	public String getLastTransactionNumber() {
		if (lastTransactionNumber == null) {
			if (getSessionObj() != null) {
				lastTransactionNumber = getSessionObj().getLastTransaction();
			}
			if (getSafe() != null) {
				lastTransactionNumber = getSafe().getLastTransaction();
			}
		}
		return lastTransactionNumber;
	}

	public void setLastTransactionNumber(String lastTransactionNumber) {
		this.lastTransactionNumber = lastTransactionNumber;
	}

    /**
     * Searches for the latest "T" event on the first call and caches its date; if no such event
     * exists, the search repeats on every call.
     */
    public Date getLastTransactionDate() {   	
    	if (lastTransactionDate == null) {
			ISessionEvent event = findLatestSessionEvent("T");
			if( event != null ){
				setLastTransactionDate(event.getEventDate());
			}
		}
        return lastTransactionDate;
    }

	public void setLastTransactionDate(Date lastTransactionDate) {
		this.lastTransactionDate = lastTransactionDate;
	}

	public boolean isForceEnd() {
		return forceEnd;
	}

	public void setForceEnd(boolean forceEnd) {
		this.forceEnd = forceEnd;
	}

	public IMonetarySession getSessionObj() {
		return sessionObj;
	}

	public void setSessionObj(IMonetarySession sessionObj) {
		this.sessionObj = sessionObj;
	}

	/**
	 * Follows the same lazy pattern, using the latest "E" event.
	 */
	public Date getSessionEndDate() {		
        if ( sessionEndDate == null ) {
            ISessionEvent event = findLatestSessionEvent("E");
            if ( event != null ) {
                setSessionEndDate(event.getEventDate());
            }
        }		
		return sessionEndDate;
	}

	public void setSessionEndDate(Date sessionEndDate) {
		this.sessionEndDate = sessionEndDate;
	}


	/**
	 * Follows the same lazy pattern, but caches the whole latest "Y" event rather than just its
	 * date.
	 */
	public ISessionEvent getLastDeclarationEvent() {
		
        if(lastDeclarationEvent==null){
            ISessionEvent event = findLatestSessionEvent("Y");
            if(event!=null){
                setLastDeclarationEvent(event); 
            }
        }		
		return lastDeclarationEvent;
	}

	public void setLastDeclarationEvent(ISessionEvent lastDeclarationEvent) {
		this.lastDeclarationEvent = lastDeclarationEvent;
	}
	
	/**
	 * entryMethod is 0 for the repository-only constructor, and any constant other than the three
	 * checked ones also makes all three entry checks false; a matching constant makes exactly one
	 * of them true.
	 */
	public boolean isEntryByTotalValue() {
	    return entryMethod == 49001;
	}

    public boolean isEntryByQtyDenom() {
        return entryMethod == 49002;
    }
    
    public boolean isEntryByValueDenom() {
        return entryMethod == 49003;
    }
    
    public void setEntryMethod(int entryMethod) {
        this.entryMethod = entryMethod;
    }

    public int getSessionCreationType() {
        return sessionCreationType;
    }

    public void setSessionCreationType(int sessionCreationType) {
        this.sessionCreationType = sessionCreationType;
    }

    public boolean isOperatorAccountable() {
        return operatorAccountable;
    }

    public void setOperatorAccountable(boolean operatorAccountable) {
        this.operatorAccountable = operatorAccountable;
    }

    public String getAccountability() {
        return accountability;
    }

    public void setAccountability(String accountability) {
        this.accountability = accountability;
    }
    
    public String getCashCycle() {
        return cashCycle;
    }

    public void setCashCycle(String cashCycle) {
        this.cashCycle = cashCycle;
    }
    
    public ISafeMonetarySession getSafe() {
        return safe;
    }

    public int getSessionStatusCode() {
        return sessionStatusCode;
    }

    public boolean isShowPendingPickups() {
        return showPendingPickups;
    }

    public void setShowPendingPickups(boolean showPendingPickups) {
        this.showPendingPickups = showPendingPickups;
    }
    
    public int getNoOfPickups() {
        return noOfPickups;
    }

    public boolean isAllowPendingPickups() {
        return allowPendingPickups;
    }

    public void setAllowPendingPickups(boolean allowPendingPickups) {
        this.allowPendingPickups = allowPendingPickups;
    }
    
    /**Used to help display data by indicating if this MonetarySession contains any Pending Pickups
     * 
     * @return boolean to indicate whether the session has any pending pickups or not
     */
	public boolean containsPendingPickups() {
		return getNoOfPickups() > 0;
	}
  
	/**
	 * Returns the held list itself, or null for instances built by the other constructors.
	 */
	public List<ISessionEvent> getPendingPickupEvents() {
		return pendingPickupEvents;
	}
}
