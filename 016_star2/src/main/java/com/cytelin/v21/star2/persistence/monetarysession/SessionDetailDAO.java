package com.cytelin.v21.star2.persistence.monetarysession;

import com.cytelin.v21.star2.domain.monetarysession.details.ISessionDetail;
import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;
import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.monetarysession.detail.ISessionDetailDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.springframework.dao.DataAccessException;

/**
 * This class is responsible for persisting instances of ISessionDetailDTO.
 * 
 *
 */
public class SessionDetailDAO extends BaseFactoryAwareSqlMapClientDao implements
		ISessionDetailDAO {

    
    /* (non-Javadoc)
	 * @see com.cytelin.v21.star2.persistence.monetarysession.ISessionDetailDAO#generateID(java.lang.String)
	 */
	public SimplePrimaryKey generateID(String tableName) {
		return null;
	}


	/** The prefix for name of Statements in this Namespace */
	private static final String NAMESPACE = "SessionDetail.";
    
    /** The name of the SQL statement used for inserting a session detail. */
	private static final String INSERT_STATEMENT = NAMESPACE + "insertSessionDetail";
	
    
    /** The name of the SQL statement used for updating session details. */
	private static final String UPDATE_STATEMENT = NAMESPACE + "updateSessionDetails";
	
	
	/** The name of the SQL statement used for obtaining the recorded quantity for a media type. */
	private static final String QTY_FOR_RECORDED_MEDIA_STATEMENT = NAMESPACE + "getQuantitiyForMediaType";
	
	
	/** The name of the SQL statement used for obtaining session details. */
	private static final String GET_SESSION_DETAILS = NAMESPACE + "getSessionDetails";
	
	
	/** The name of the SQL statement used for deleting session details. */
	private static final String  DELETE_STATEMENT = NAMESPACE + "deleteSessionDetails";
	
	
	/**
	 * Saves the specified instance. If the instance is new it is
	 * inserted, otherwise it is updated.
	 * Raises an exception to indicate what type of problem occured
	 *
	 * @param detail
	 *            the session detail to save
	 */
	public void save(ISessionDetailDTO detail)
    	throws DataAccessException
    {
    	if(detail.isNew()) {
    		insert(INSERT_STATEMENT, detail);
    	}
    	else {
    		update(UPDATE_STATEMENT, detail);
    	}
		
   	}

	/**
	 * This method obtains from the database the total quantity of recorded
	 * items of a particular media type. Returns a BigDecimal containing
	 * the quantity retrieved from the db.
	 * @param sessionMedia
	 * 			the details of the session we wish to query
	 * @return BigDecimal
	 * 			the quantity as a BigDecimal         
	 * @throws DataAccessException
	 * 			if there is some problem accessing the db
	 */ 
	public BigDecimal getQuantityRecordedForMediaType(
			ISessionMedia sessionMedia)
	throws DataAccessException {
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		
		parameters.put("companyCode", sessionMedia.getCompanyCode());
		parameters.put("orguCode", sessionMedia.getOrguCode());
		parameters.put("sessionNumber", sessionMedia.getSessionNumber().toPlainString());
		parameters.put("medtKey", sessionMedia.getMedtKey().getStringRepresentation());		
		parameters.put("paymKey", sessionMedia.getPaymentMedia().getId());        
        
		BigDecimal quantity = (BigDecimal)queryForObject(QTY_FOR_RECORDED_MEDIA_STATEMENT, parameters);
		return quantity;
	}


	public Collection<? extends ISessionDetail> getSessionDetails(
			ISessionMedia sessionMedia)
	throws DataAccessException {
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		
		parameters.put("companyCode", sessionMedia.getCompanyCode());
		parameters.put("orguCode", sessionMedia.getOrguCode());
		parameters.put("sessionNumber", sessionMedia.getSessionNumber().toPlainString());
		parameters.put("sequenceNumber", sessionMedia.getSequenceNumber().toPlainString());
		parameters.put("medtKey", sessionMedia.getMedtKey().getStringRepresentation());		
		parameters.put("paymKey", sessionMedia.getPaymentMedia().getId());
		parameters.put("sequenceNumber", sessionMedia.getSequenceNumber().toPlainString());        
        
		Collection m = queryForList(GET_SESSION_DETAILS, parameters);
		if(m==null)
			m = new ArrayList();
		return m;
	}


	public void delete(ISessionDetailDTO sessionMedia)
			throws DataAccessException {
		delete(DELETE_STATEMENT, sessionMedia);
	}


	

}
