/*
 * Data access for session media rows. It lists the media of a session event, saves and deletes
 * single rows, fetches earlier media by pay-in slip or by previous declaration, and runs a
 * head-office banking query.
 */
package com.cytelin.v21.star2.persistence.monetarysession;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitDTO;

import java.util.Collection;

import org.springframework.dao.DataAccessException;

public interface ISessionMediaDAO  {
    
    Collection findByKeyFields(ISessionEventDTO sessionEvent) throws DataAccessException;
    
    void save(ISessionMediaDTO media) throws DataAccessException;
	
	void delete(ISessionMediaDTO media) throws DataAccessException;
	 
	public ISessionMediaDTO getPreviouslyRecordedSessionMediaByEvent(String companyCode, String orguCode, String businessEvent, 
			String payInSlipNumber, String payInSlipReference, String medtCode) throws DataAccessException;

	public ISessionMediaDTO getPreviousDeclarationSessionMediaByEvent(ISessionEventDTO eventDTO, String companyCode, String medtCode) throws DataAccessException;
	
	/**
	 * Unlike the other methods here it declares no DataAccessException; Spring's
	 * DataAccessException is unchecked, so the clause elsewhere does not force callers to catch
	 * it.
	 */
	public Collection getSessionMediaForHOBanking(IOrganisationalUnitDTO orgUnt, String companyCode, String eventType, PrimaryKey medtKey, String fromDate, PrimaryKey orguKey, String filter);


}
