package com.cytelin.v21.star2.persistence.monetarysession;

import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEventType;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.inf.util.Dates;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.springframework.dao.DataAccessException;

/**
 * This class is responsible for the access to the database functions related
 * to the various monetary session events. It is also responsible for the
 * instantiation of persistent implementations of ISessionEventDTO.
 *
 */
public class SessionEventDAO extends BaseFactoryAwareSqlMapClientDao implements ISessionEventDAO {
	
	/**
	 * Constant containing the BigDecimal representation of 1
	 */
	private static BigDecimal ONE = new BigDecimal("1");

	
	public SimplePrimaryKey generateID(String tableName) {
		return null;
	}	
	
	/** The prefix for name of Statements in this Namespace */
	private static final String NAMESPACE = 
		"SessionEvent.";
	
	/** The name of the SQL statement used for insert a new event. */
	private static final String INSERT_STATEMENT = NAMESPACE + "insertSessionEvent";
	
	/** The name of the SQL statement used for updating a session event. */
	private static final String UPDATE_STATEMENT = NAMESPACE + "updateSessionEvent";
		
    /** The name of the SQL statement used for deleting a session event. */
    private static final String DELETE_STATEMENT = NAMESPACE + "deleteSessionEvent";
	
	/** The name of the SQL statement used to obtain a list of
	 * 	session events for a given monetray session. */
	private static final String GET_SESSION_EVENTS_BY_SESSION = 	
		NAMESPACE + "getSessionEventsBySession";
	
	/** The name of the SQL statement used to obtain the last sequence number
	 * 	for a given monetray session. */
	private static final String GET_LAST_SESSION_EVENT_NUMBER = 	
		NAMESPACE + "getLastSessionEventNumber";
	
	/** The name of the SQL statement used to obtain a list of
	 * 	session events for a given organisational unit and event type. */
	private static final String GET_SESSION_EVENTS_BY_TYPE = 
		NAMESPACE + "getSessionEventsByType";
	
	private static final String GET_SESSION_EVENT_TYPE = 
		NAMESPACE + "getSessionEventType";	
	
	/**
	 * Returns a List of ISessionEvent, populated with all of the session events
	 * associated with the specified monetary session. If the session has no
	 * associated session events a List will be returned with no elements.
	 *
	 * Raises an exception where there is a problem to indicate what
	 * type of problem occured.
	 *
	 * @param session
	 *            the session to for which to return events
	 *
	 * @throws DataAccessException
	 *             Raised if there is some problem that means we can't return the
	 *             events
	 */
	
	public List fetchBySession(IMonetarySessionDTO session)
	throws DataAccessException {
		return fetchBySessionAndType(session, (String)null);
	}
	
	/**
	 * Returns a List of ISessionEvent, populated with all of the session events
	 * associated with the specified monetary session and event type. If
	 * there are no associated session events a List will be returned with
	 * no elements.
	 *
	 * Raises an exception where there is a problem to indicate what
	 * type of problem occured.
	 *
	 * @param session
	 *            the session to for which to return events
	 * @param eventType
	 * 			  the event type for which to return events
	 *
	 * @throws DataAccessException
	 *             Raised if there is some problem that means we can't return the
	 *             events
	 */
	
	public List fetchBySessionAndType(
			IMonetarySessionDTO session, 
			String eventType)
	throws DataAccessException {
		
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("companyCode", session.getCompanyCode());
		parameters.put("orguCode", session.getOrguCode());
		parameters.put("sessionNumber", session.getSessionNumber());		
		
		if(eventType != null && !(eventType.trim().equals(""))) {
			parameters.put("eventType", eventType);
		}
		
		List l=(List)queryForList(
				GET_SESSION_EVENTS_BY_SESSION, 
				parameters,
				new SessionEventRowHandler(((IMonetarySession)session).getOrgUnit()));
		
		if(l !=null) {
			return l;
		}
		
		return new Vector();
	}
	
	/**
	 * Returns a Collection of ISessionEvent, populated with all of the session events
	 * associated with the specified monetary session and event types. If
	 * there are no associated session events a Collection will be returned with
	 * no elements.
	 *
	 * Raises an exception where there is a problem to indicate what
	 * type of problem occured.
	 *
	 * @param session
	 *            the session to for which to return events
	 * @param eventTypes
	 * 			  the event types for which to return events
	 *
	 * @throws DataAccessException
	 *             Raised if there is some problem that means we can't return the
	 *             events
	 */
	public Collection fetchBySessionAndType(
			IMonetarySessionDTO session, 
			List eventTypes)
	throws DataAccessException {
		
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("companyCode", session.getCompanyCode());
		parameters.put("orguCode", session.getOrguCode());
		parameters.put("sessionNumber", session.getSessionNumber());		
		
		if(eventTypes != null && !eventTypes.isEmpty()) {
			parameters.put("eventTypeList", eventTypes);
		}
		
		Collection l=queryForList(
				GET_SESSION_EVENTS_BY_SESSION, 
				parameters,
				new SessionEventRowHandler(((IMonetarySession)session).getOrgUnit()));
		
		if(l !=null) {
			return l;
		}
		
		return new ArrayList();
	}
	
	/**
	 * Returns a Collection of ISessionEvent, populated with all of the session events
	 * associated with the specified operating unit and which equal to the
	 * specified event type.
	 *
	 * @param operatingUnit
	 * 			  the operating unit for which to return events
	 * @param eventType
	 * 			  the event type for which to return events
	 *
	 * @throws DataAccessException
	 *             Raised if there is some problem that means we can't return the
	 *             events
	 */
	public Collection fetchByType(
			IOrganisationalUnit operatingUnit, 
			String eventType) 
	throws DataAccessException {
		
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("eventType", eventType);
		parameters.put("orguCode", operatingUnit.getCode());
		
		Collection l=queryForList(
				GET_SESSION_EVENTS_BY_TYPE, 
				parameters,
				new SessionEventRowHandler(operatingUnit));
		
		if(l !=null) {
			return l;
		}
		
		return new Vector();
	}

	/**
	 * Saves the specified instance. If the instance is new it is
	 * inserted into the database. If it has been loaded by this
	 * persister then it is updated.
	 * 
	 * Raises an exception to indicate what type of problem occurred
	 *
     * @param sessionEvent instance to update
	 */
	public void save(ISessionEventDTO sessionEvent)
    	throws DataAccessException
    {
		
    	if(sessionEvent.getSequenceNumber() == null)
    	{
    		sessionEvent.setSequenceNumber(getNextSequenceNumber(sessionEvent));
    		
    		//the collect date of a "B" event is set when it is first inserted
    		if(sessionEvent.getEventType().equalsIgnoreCase("B"))
    		{
    			sessionEvent.setCollectDate(Dates.now());
    		}
    		
    		if(sessionEvent.getEventDate() == null)
    		{
    			sessionEvent.setEventDate(Dates.now());
    		}
    		
    		insert(sessionEvent);
    	}
    	else
    	{
    		if(sessionEvent.getEventType().equalsIgnoreCase("U") ||
    		   sessionEvent.getEventType().equalsIgnoreCase("C") ||
    		   sessionEvent.getEventType().equalsIgnoreCase("Y") ||
    		   sessionEvent.getEventType().equalsIgnoreCase("D") ||
    		   sessionEvent.getEventType().equalsIgnoreCase("I") ||
    		   sessionEvent.getEventType().equalsIgnoreCase("T") ||
    		   sessionEvent.getEventType().equalsIgnoreCase("Q"))
    		{
    			if(sessionEvent.getEventDate() == null)
        		{
        			sessionEvent.setEventDate(Dates.now());
        		}
    			update(sessionEvent);
    		}
    	}
   	}
	
	/**
	 * Deletes the specified events from the db. Raises an exception to 
	 * indicate what type of problem occurred
	 * 
     * 	 @param sessionEvent instance to delete
     */
    public void delete(ISessionEventDTO sessionEvent)
        throws DataAccessException
    {
        delete(DELETE_STATEMENT, sessionEvent);
    }
	
	/* Business logic methods */
	
	/**
	 * This method retrieves from the db the next available sequence number
	 * for this session.
	 * @param sessionEvent
	 * 			the session to find the sequence number for
	 * @return BigDecimal
	 * 			the sequence number as a BigDecimal
	 * @throws DataAccessException
	 *            if there is some problem accessing the db 
	 */
	public BigDecimal getNextSequenceNumber(ISessionEventDTO sessionEvent)
	throws DataAccessException {
			
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("companyCode", sessionEvent.getCompanyCode());
		parameters.put("orguCode", sessionEvent.getOrguCode());
		parameters.put("sessionNumber", sessionEvent.getSessionNumber());
		
		BigDecimal value = (BigDecimal)queryForObject(
				GET_LAST_SESSION_EVENT_NUMBER, 
				parameters);
		if(value == null) {
			return SessionEventDAO.ONE;
		}		
		
		return  value.add(SessionEventDAO.ONE);
	}
	
	/**
	 * This method inserts a record into the database for this session
	 * event.
	 * @param sessionEvent
	 * 			the event to insert
	 * @throws DataAccessException
	 * 			if there is some problem accessing the database
	 */
	protected void insert(ISessionEventDTO sessionEvent)
	throws DataAccessException {		
		log.debug(sessionEvent.getRstyKey());
		insert(INSERT_STATEMENT, sessionEvent);
	}

	/**
	 * This method updates a record into the database for this session
	 * event.
	 * @param sessionEvent
	 * 			the event to update
	 * @throws DataAccessException
	 * 			if there is some problem accessing the database
	 */
	protected void update(ISessionEventDTO sessionEvent)
	throws DataAccessException {		
		update(UPDATE_STATEMENT, sessionEvent);
	}	
	
	/**
	 * This method queries the event type table to return a Collection
	 * of all the event types defined for the system.
	 * @return Collection
	 * 			a collection of SessionEventType instances
	 * @throws DataAccessException
	 * 			if there is some problem	accessing the db
	 */
	public Collection getSessionEventTypes()
	throws DataAccessException {
		
	    SessionEventTypeQuery query = new SessionEventTypeQuery();		
        Collection c = queryForList(GET_SESSION_EVENT_TYPE,
											query);					
		return c;
	}
    
	
	/**
	 * This method queries the event type table to return the event type
	 * matching the specified type.
	 * @param type
	 * 			the event type to look up
	 * @return ISessionEventType
	 * 			the matching event type
	 */
	public ISessionEventType getSessionEventType(String type) {
		
	    SessionEventTypeQuery query = new SessionEventTypeQuery();
	    query.setType(type);
        ISessionEventType t = (ISessionEventType)queryForObject(GET_SESSION_EVENT_TYPE,
											query);					
		return t;
	}
}
