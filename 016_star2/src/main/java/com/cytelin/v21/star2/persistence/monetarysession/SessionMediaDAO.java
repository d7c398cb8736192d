package com.cytelin.v21.star2.persistence.monetarysession;

import com.cytelin.v21.star2.domain.monetarysession.event.SessionEvent;
import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;
import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.springframework.dao.DataAccessException;

/**
 * This class is responsible for the access to the database functions related
 * to the media recorded against monetary session events.
 *
 */
public class SessionMediaDAO extends BaseFactoryAwareSqlMapClientDao implements ISessionMediaDAO {
	
	public SimplePrimaryKey generateID(String tableName) {
		return null;
	}
	
    /** The prefix for name of Statements in this Namespace */
    private static final String NAMESPACE = 
        "SessionMedia.";
    
    /** The name of the SQL statement used for insert a new session media. */
    private static final String INSERT_STATEMENT = NAMESPACE + "insertSessionMedia";
    
    /** The name of the SQL statement used for updating a session media. */
    private static final String UPDATE_STATEMENT = NAMESPACE + "updateSessionMedia";
    
    /** The name of the SQL statement used to fetch a collection of session media
     * records by session and event. */
    private static final String FETCH_BY_KEY_FIELDS = NAMESPACE+"getSessionMediaByKeyFields";
    
    /** The name of the SQL statement used to fetch previously recorded pickup
     * session media records. */
    private static final String FETCH_PREVIOUS = NAMESPACE+"getPreviousPickupSessionMedia";
    
    /** The name of the SQL statement used to fetch the previous declaration
     * session media record. */
    private static final String FETCH_PREVIOUS_DECLARATION = NAMESPACE+"getPreviousDeclarationSessionMedia";
    
    /** The name of the SQL statement used for deleting a session media. */
    private static final String DELETE_STATEMENT = NAMESPACE + "deleteSessionMedia";
    
    private static final String FETCH_HO_BANKING_MEDIA = NAMESPACE+"getSessionMediaForHOBanking";
    
    /** 
     * Find the media related to a session and event
     * @param event the session event 
     * @return an empty collection if no media can be found
     * @throws DataAccessException if some database error occurs
     */
    public Collection findByKeyFields(ISessionEventDTO event)
    {
        HashMap<String, Object> parameters = new HashMap<String, Object>();

        parameters.put("companyCode", event.getCompanyCode());
        parameters.put("orguCode", event.getOrguCode());
        parameters.put("sessionNumber", event.getSessionNumber());
        parameters.put("sequenceNumber", event.getSequenceNumber());
        
        Collection returnCollection = null;
    	returnCollection = queryForList(FETCH_BY_KEY_FIELDS
				,parameters, new SessionMediaRowHandler(((SessionEvent)event).getOrgUnit()));
    	
    	if(returnCollection==null)
    		returnCollection = new Vector();
    	
    	return returnCollection;
    }
    
    /**
     * Save the instance. If it's notloaded, insert it, otherwise update
     * @param media DTO object to be saved 
     * @throws DataAccessException if some database error occurs
     */
    public void save(ISessionMediaDTO media)
    	throws DataAccessException
    {
    	if(media.isNew())
    	{
    		insert(INSERT_STATEMENT, media);
    	}
    	else
    	{
    		update(UPDATE_STATEMENT, media);
    	}		
   	}
    
	/**
     * Deletes the specified media from the db.Raises an exception to 
     * indicate what type of problem occured
     *
     * @param sessionMedia instance to delete
     */
    public void delete(ISessionMediaDTO sessionMedia)
        throws DataAccessException
    {
        delete(DELETE_STATEMENT, sessionMedia);
    }
	
	/*
	 * Business logic methods
	 * */
    /**
     * Cycle through and total all the previously recorded media records
     * to then return the results 
     * 
     * @param companyCode - company which the event is linked to
     * @param orguCode - organisational unit which the event is linked to
     * @param sessionID - session which the event is linked to
     * @param mediaType - type of media being queried
     * @param paymentID - payment media which the query relates to
     * @param eventType - event type for which the query needs to be run against
     * @return ISessionMediaDTO populated with the total value and quantity
     * for the related information, or null if no records were found
     */
    public ISessionMediaDTO getPreviouslyRecordedSessionMediaByEvent(				
    		String companyCode,
    		String orguCode,
    		String sessionID,
    		String mediaType,
    		String paymentID,
    		String eventType
    		)
    throws DataAccessException
    {
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        
        parameters.put("companyCode", companyCode);
        parameters.put("orguCode", orguCode);
        parameters.put("sessionNumber", sessionID);		
        parameters.put("eventType", eventType);		
        parameters.put("mediaType", mediaType);
        parameters.put("paymentMedia", paymentID);

        Collection returnCollection = null;
    	returnCollection = queryForList(FETCH_PREVIOUS
				,parameters);
    	ISessionMediaDTO totalsDTO = null;
    	if(returnCollection!=null && returnCollection.size() > 0)
    	{
    		totalsDTO = (ISessionMediaDTO)ObjectFactory.getInstance().getInstance(ISessionMediaDTO.class);
    		
    		totalsDTO.setMediaCount(BigDecimal.ZERO);
    		totalsDTO.setMediaValue(BigDecimal.ZERO);
	        
            Iterator it = returnCollection.iterator();
            ISessionMediaDTO sessionMediaDTO = null;
            while(it.hasNext())
            {
            	sessionMediaDTO = (ISessionMediaDTO) it.next();
            	if(sessionMediaDTO.getMediaCount()!=null)
    	            totalsDTO.setMediaCount(totalsDTO.getMediaCount().add(sessionMediaDTO.getMediaCount()));
            	if(sessionMediaDTO.getMediaValue()!=null)
            		totalsDTO.setMediaValue(totalsDTO.getMediaValue().add(sessionMediaDTO.getMediaValue()));
            }            
	    }
    	
    	return totalsDTO;
    }
    
     
    /**
     * Fetch the previous declaration media record for the specified event,
     * media type and payment media.
     * 
     * @param sessionEvent - event for which the query needs to be run
     * @param mediaType - type of media being queried
     * @param paymentID - payment media which the query relates to
     * @return ISessionMediaDTO found, or null if there is none
     */
    public ISessionMediaDTO getPreviousDeclarationSessionMediaByEvent(			
    		ISessionEventDTO sessionEvent,
    		String mediaType,
    		String paymentID)
    throws DataAccessException
    {
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        
        parameters.put("companyCode", sessionEvent.getCompanyCode());
        parameters.put("orguCode", sessionEvent.getOrguCode());
        parameters.put("mediaType", mediaType);
        parameters.put("paymentMedia", paymentID);
        parameters.put("sequenceNumber", sessionEvent.getSequenceNumber());
        parameters.put("sessionNumber", sessionEvent.getSessionNumber().toPlainString());
    	
    	ISessionMedia sessionMediaDTO = (ISessionMedia)ObjectFactory
    		.getInstance().getInstance(ISessionMedia.class);
    	sessionMediaDTO.setOrgUnit(sessionEvent.getOrgUnit());
    	Object o = queryForObject(
    							FETCH_PREVIOUS_DECLARATION,
    							parameters,
    							sessionMediaDTO
    							);
    	if(o==null)
    		return null;
    	return (ISessionMediaDTO)o;
    }
    
    /**
     * Returns the session media used for head office banking for the
     * specified session, media type, payment media and event type.
     * @return Collection of session media, empty if none are found
     */
    public Collection getSessionMediaForHOBanking(
    		IOrganisationalUnitDTO orgUnit,
    		String orguCode,
    		String company,
    		PrimaryKey sessionID,
			String mediaType,
			PrimaryKey paymentID,
			String eventType) {
    	HashMap<String, Object> parameters = new HashMap<String, Object>();
        
    	parameters.put("companyCode", company);
    	parameters.put("orguCode", orguCode);
    	parameters.put("sessionNumber", sessionID.getStringRepresentation());        
        parameters.put("eventType", eventType);
        parameters.put("mediaType", mediaType);
        parameters.put("paymentMedia", paymentID.getStringRepresentation());
        
    	Collection m = queryForList(FETCH_HO_BANKING_MEDIA, parameters, new SessionMediaRowHandler(orgUnit));
    	if(m!=null) {
    		return m;
    	}
    	
    	return new ArrayList();
    }
        
}
