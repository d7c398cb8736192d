/*
 * Holds the staff discount form: a date range, a loyalty scheme range chosen from two sorted
 * code-to-label maps, a loyalty card range with looked-up scheme names, and two radio indexes.
 * clearView rebuilds both maps from a scheme search on the loyalty service and sets the default
 * scheme range. It must run before the map entry methods are used, because the maps start out
 * null. populateDescriptions fills the card scheme names from card lookups, and StaffDiscountCtrl
 * calls it before reading those names.
 */
package com.cytelin.v21.star.maintenance.application.reportscash;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.loyalty.ILoyaltyService;
import com.cytelin.v21.star.maintenance.service.loyalty.LoyaltyServiceHome;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyCardDTO;
import com.cytelin.v21.star.persistence.loyalty.LoyaltySchemeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

public class StaffDiscountView extends BaseValidatorView{
	
	//	Date Selection Criteria
	private String dateFrom; 
	private String dateTo;
	
	//	Scheme Selection Criteria
	  private TreeMap schemesFromTreeMap = null;
	  private String  schemeFromCode;
	  private TreeMap schemesToTreeMap = null;
	  private String  schemeToCode;

	  //	Card Selection Criteria
	  private String loyaltyCardFromName;
	  private String loyaltyCardToName;
	  private String loyaltyCardFrom;
	  private String loyaltyCardTo;

	  //	Report Level
	  private int radioReportType;
	  /**
	   * StaffDiscountCtrl uses both values as array indexes, so 0 and 1 are the only values it
	   * accepts.
	   */
	  private int radioReportSeq;

	public String getDateFrom() {
		return dateFrom;
	}

	public String getDateTo() {
		return dateTo;
	}

	public void setDateFrom(String newDate) {
		this.dateFrom = newDate;
	}

	public void setDateTo(String newDate) {
		this.dateTo = newDate;
	}

	public TreeMap getSchemesFromTreeMap() {
		return schemesFromTreeMap;
	}

	/**
	 * Returns null when the key has no entry, and throws NullPointerException while the map is
	 * still null.
	 */
	public Object getSchemesFromTreeMapEntry( Object key ) {
		return schemesFromTreeMap.get( key );
	}

	public void setSchemesFromTreeMap( TreeMap schemeFromsFromTreeMap ) {
		this.schemesFromTreeMap = schemeFromsFromTreeMap;
	}

	/**
	 * Needs the map to be assigned first; a repeated key replaces the earlier label.
	 */
	public void setSchemesFromTreeMapEntry( Object key, Object value ) {
		schemesFromTreeMap.put( key, value );
	}
	
	public String getSchemeFromCode(){
		return schemeFromCode;
	}

	public void setSchemeFromCode(String schemeFromCode){
		this.schemeFromCode = schemeFromCode;
	}   

	public TreeMap getSchemesToTreeMap() {
		return schemesToTreeMap;
	}

	public Object getSchemesToTreeMapEntry( Object key ) {
		return schemesToTreeMap.get( key );
	}

	public void setSchemesToTreeMap( TreeMap schemeTosToTreeMap ) {
		this.schemesToTreeMap = schemeTosToTreeMap;
	}

	public void setSchemesToTreeMapEntry( Object key, Object value ) {
		schemesToTreeMap.put( key, value );
	}
	
	public String getSchemeToCode(){
		return schemeToCode;
	}

	public void setSchemeToCode(String schemeToCode){
		this.schemeToCode = schemeToCode;
	}

	public String getLoyaltyCardFromName(){
		  return loyaltyCardFromName;
	  }

	  public void setLoyaltyCardFromName(String loyaltyCardFromName){
		  this.loyaltyCardFromName = loyaltyCardFromName;
	  }

	  public String getLoyaltyCardToName(){
		  return loyaltyCardToName;
	  }

	  public void setLoyaltyCardToName(String loyaltyCardToName){
		  this.loyaltyCardToName = loyaltyCardToName;
	  }

	  public String getLoyaltyCardFrom(){
		  return loyaltyCardFrom;
	  }

	  public void setLoyaltyCardFrom(String loyaltyCardFrom){
		  this.loyaltyCardFrom = loyaltyCardFrom;
	  }

	  public String getLoyaltyCardTo(){
		  return loyaltyCardTo;
	  }

	  public void setLoyaltyCardTo(String loyaltyCardTo){
		  this.loyaltyCardTo = loyaltyCardTo;
	  }

	public int getRadioReportSeq() {
		return radioReportSeq;
	}

	public void setRadioReportSeq( int radioReportSeq ) {
		this.radioReportSeq = radioReportSeq;
	}
	
	public int getRadioReportType() {
		return radioReportType;
	}

	public void setRadioReportType( int radioReportType ) {
		this.radioReportType = radioReportType;
	}
   
	/**
	 * Resets the entire view
	 * 
	 */
	public void clearView() {

		// Every field is cleared first, so if the scheme search below fails, the codes stay null
		// and the maps stay empty.
		setDateFrom( null );
		setDateTo( null );  
		setSchemeFromCode( null );
		setSchemeToCode( null );
	    setLoyaltyCardFrom( null );
	    setLoyaltyCardTo( null );
	    setLoyaltyCardFromName( null );
	    setLoyaltyCardToName( null );
	    setRadioReportSeq( 0 );
		setRadioReportType( 0 );

	    try {
	      // Fresh maps are set before the service call, so schemes from an earlier load never
	      // remain in the lists.
	      setSchemesFromTreeMap( new TreeMap() ); 	    	
	      setSchemesToTreeMap( new TreeMap() );

	      ILoyaltyService loyaltyService = (( ILoyaltyService )LoyaltyServiceHome.create());
	      // Each returned record is taken as a LoyaltySchemeDTO and added to both maps under its
	      // code.
	      RecordBlock recordBlock = loyaltyService.searchSchemeByCodeOrName("", 1, 1, -1);
	      if (recordBlock.getRecords().size() > 0) {
	          Iterator schemeIterator = recordBlock.getRecords().iterator();
	          LoyaltySchemeDTO schemeFromDTO = null; 
	          while(schemeIterator.hasNext()){
	        	  // Add each scheme to both the from and to lists
                  schemeFromDTO = (LoyaltySchemeDTO)schemeIterator.next();
                  setSchemesFromTreeMapEntry( schemeFromDTO.getCode() , schemeFromDTO.getCode() + " - " + schemeFromDTO.getName() );
                  setSchemesToTreeMapEntry( schemeFromDTO.getCode() , schemeFromDTO.getCode() + " - " + schemeFromDTO.getName() );
	        	}
	      }

	      if ( (getSchemesFromTreeMap() != null) && (getSchemesFromTreeMap().size() > 0) ) {
		      	// Because the keys are sorted, the first key and the last key span every listed
		      	// code: with codes A, B and C, the range defaults to A through C.
		      	setSchemeFromCode( getSchemesFromTreeMap().firstKey().toString() );
	      }
	      else {
	      		// An empty string rather than null when no schemes were found.
	      		setSchemeFromCode("");
	      }
	      if ( (getSchemesToTreeMap() != null) && (getSchemesToTreeMap().size() > 0) ) {
		      setSchemeToCode( getSchemesToTreeMap().lastKey().toString() );
	      }
	      else {
	      		setSchemeToCode("");
	      }
	    }
	    catch(BOException boe) {
		    // Service failures are only logged, and the caller gets the partly reset view with no
		    // exception.
		    log.error("StaffDiscountView.clearView", boe);
	    }
	    catch(RemoteException re) {
		    log.error("StaffDiscountView.clearView", re);
	    }
	}
	
	/**
	 * Populate the scheme names of the loyalty cards
	 * entered by the caller
	 */
	public void populateDescriptions( HttpServletRequest request ) {

		IUserContainer userCont  = ( IUserContainer )SessionObject.retrieve( "USER_CONTAINER", "LOGON" ,request);

	    try {
	    	// Both names are cleared before the lookups, so a blank card field, or a card that
	    	// isn't found, never keeps the name from an earlier submit.
	    	setLoyaltyCardFromName("");
	    	setLoyaltyCardToName("");
		    ILoyaltyService loyaltyService = (( ILoyaltyService )LoyaltyServiceHome.create());
		    LoyaltyCardDTO loyaltyCardDTO = null;
		    if (!GenericValidator.isBlankOrNull(getLoyaltyCardFrom())) {
		    	  // The from and to lookups are independent; if the first throws, the to name
		    	  // stays empty.
		    	  loyaltyCardDTO = loyaltyService.findCardByNumber(getLoyaltyCardFrom()); 
			      // A card number with no match gives an empty name rather than null.
			      setLoyaltyCardFromName(  loyaltyCardDTO == null ? "" : loyaltyCardDTO.getLoyaltySchemeName());
		    }
		    if (!GenericValidator.isBlankOrNull(getLoyaltyCardTo())) {
			      loyaltyCardDTO = loyaltyService.findCardByNumber(getLoyaltyCardTo());
			      setLoyaltyCardToName( loyaltyCardDTO == null ? "" : loyaltyCardDTO.getLoyaltySchemeName());
		    }
	    }
	    catch(BOException boe) {
		    log.error("StaffDiscountView.populateDescriptions", boe);
	    }
	    catch(RemoteException re) {
		    log.error("StaffDiscountView.populateDescriptions", re);
	    }
	}
	
}
