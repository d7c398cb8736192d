/*
 * Data access for session events and their types. Events are fetched for a session, optionally
 * filtered by one type code or a list of them, or for an organisational unit by type. They are
 * saved or deleted one at a time.
 */
package com.cytelin.v21.star2.persistence.monetarysession;

import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEventType;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;

import java.util.Collection;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface ISessionEventDAO {

    public List fetchBySession(IMonetarySessionDTO session) throws DataAccessException;
    
    public Collection fetchBySessionAndType(IMonetarySessionDTO session, String eventType) throws DataAccessException;
    
    public Collection fetchBySessionAndType(IMonetarySessionDTO session, List eventTypes) throws DataAccessException;
    
    public Collection fetchByType(IOrganisationalUnit orgUnit, String eventType) throws DataAccessException;
    
    void save(ISessionEventDTO event) throws DataAccessException;
    
    void delete(ISessionEventDTO event) throws DataAccessException;
    
    public Collection getSessionEventTypes() throws DataAccessException;
    
	/**
	 * Returns the domain type for one code, while getSessionEventTypes above returns the whole
	 * set.
	 */
	public ISessionEventType getSessionEventType(String typeCode);

}
