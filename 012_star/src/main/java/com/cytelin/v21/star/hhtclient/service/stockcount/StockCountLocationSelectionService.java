package com.cytelin.v21.star.hhtclient.service.stockcount;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.util.BusyCursor;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.framework.http.IRequestRenderer;
import com.cytelin.v21.star.hhtclient.framework.http.RequestRendererFactory;
import com.cytelin.v21.star.hhtclient.service.AbstractService;

import java.io.InputStream;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Stock Count Location Selection service implementation
 * 
 * 
 * 
 */
public class StockCountLocationSelectionService extends AbstractService implements IStockCountLocationSelectionService {

	private static final Logger log = Logger.getLogger(StockCountLocationSelectionService.class);
	
	private StockCountLocationDTO location;

	public StockCountLocationSelectionService() {
		
		// Starts with an empty DTO so that getLocationId can be called before any setLocation
		// without a null location.
		location = new StockCountLocationDTO();
	}
	
	
	/**
	 * Search for stock count locations
	 * 
	 * @param orguCode The organisation unit code to search locations for
	 * @return SearchResults of the locations found, or null if the server could not be reached
	 */
	public SearchResults searchLocations(String orguCode) {
		
	  log.info("entered the searchLocations method");
	  
	  BusyCursor.showBusyCursor();
	  
	  // Hashtable rejects null values, so orguCode must not be null; put would throw before the
	  // try and the busy cursor would stay shown.
	  Hashtable requestParameters = new Hashtable(2);
	  requestParameters.put("action", "searchLocations");
	  requestParameters.put("orguCode", orguCode);

	  SearchResults locations = new SearchResults();
		
		String serverUrl = HHTProperties.getProperty("serverBaseUrl");
	  String serviceUrl = serverUrl + HHTProperties.getProperty("stockCountLocationSelection.serviceName");
	  IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
	  String requestParams = requestRenderer.createRequestBody(requestParameters);
	  	
	  try {
	  	
	  	InputStream xml = sendGetRequest(serviceUrl, requestParams); 
	  	locations = (SearchResults) parseResponse(new StockCountLocationSelectionResponseDigester(), xml);
	  	
		} catch (Exception e) {
			log.error("An error occured communicating with the server", e);
			VHUtils.networkError(e);
			// Null, not empty results, marks a failed call, so callers can tell it apart from a
			// search that found nothing.
			return null;
		} finally {
			// Runs on every path, including the early null return, so each showBusyCursor is
			// matched by one hide.
			BusyCursor.hideBusyCursor();
		}	
			
		return locations;	
	}
	
	
	/**
	 * Create a new form session
	 * 
	 * @param formId The form ID
	 * @param locationId The selected location ID
	 * @return RequestStatus of the session creation
	 */
	public RequestStatus createSession(String formId, String locationId) {
		
	  log.info("entered the createSession method");
	  
	  BusyCursor.showBusyCursor();
	  
	  RequestStatus status = new RequestStatus(); 
	  	
	  // As with searchLocations, formId and locationId must not be null because Hashtable rejects
	  // null values.
	  Hashtable requestParameters = new Hashtable(4);
	  requestParameters.put("action", "createSession");
	  requestParameters.put("formId", formId);
	  requestParameters.put("locationId", locationId);

	  SearchResults locations = new SearchResults();
		
		String serverUrl = HHTProperties.getProperty("serverBaseUrl");
	  String serviceUrl = serverUrl + HHTProperties.getProperty("stockCountLocationSelection.serviceName");
	  IRequestRenderer requestRenderer = RequestRendererFactory.createFormRequestRenderer();
	  String requestParams = requestRenderer.createRequestBody(requestParameters);
	  	
	  try {
	  	
	  	InputStream xml = sendGetRequest(serviceUrl, requestParams); 
	  	locations = (SearchResults) parseResponse(new StockCountRequestStatusResponseDigester(), xml);
	  	// Exactly one record is expected; zero or several records are both reported as a failure.
	  	if (locations.getRecords().size() == 1) {
	  		// The cast assumes the single record built by StockCountRequestStatusResponseDigester
	  		// is a RequestStatus.
	  		status = (RequestStatus) locations.getRecords().get(0);
	    } else {
	    	status.setStatusCode(1);
	    	status.setStatusDescription("No results returned");	
	    }
	    	
	   } catch (Exception e) {
			log.error("An error occured communicating with the server", e);
			VHUtils.networkError(e);
			// Code 1 is used for both an empty reply and a network failure, so callers can only
			// tell them apart by the description.
			status.setStatusCode(1);
			status.setStatusDescription("An error occured communicating with the server.");	
		} finally {
			BusyCursor.hideBusyCursor();
		}	
			
		return status;
	}
	
	
	/**
	 * Gets the selected stock count location
	 *    
	 * @return StockCountLocationDTO location
	 */
  public StockCountLocationDTO getLocation() {
    return location;
  }
  
  
  /**
	 * Gets the selected stock count location ID
	 *    
	 * @return String locationId
	 */
  public String getLocationId() {
    return location.getPrimaryKey();
  }


	/**
	 * Sets selected stock count location
	 * 
	 * @param location StockCountLocationDTO location
	 */
  public void setLocation(StockCountLocationDTO location) {
    this.location = location;
  }
}
