package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DPriceData;
import com.cytelin.v21.iface.IDCompany;
import com.cytelin.v21.iface.IDCompanyLookup;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitLookup;

import java.math.BigDecimal;
import java.util.Vector;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
 * Company Data Base Price
 * Forwards Price changes to existing org units with a matching price band. Price changes
 * matching no existing orgunit are ignored.
 * 
 */
 
public class CDBPriceMonitor extends ChangeMonitor {
	 
	BigDecimal vectorOrgUnitId = null;
	BigDecimal descendantOrgUnitId = null;
	Vector companyVector = null;
	Vector storeVector = null;
	Vector descendantVector = null;
	IDOrgUnit descendantOrgUnit = null;
	IDOrgUnitLookup orgUnitLookup = null;
	IDOrgUnit orgUnit = null;
	IDCompanyLookup companyLookup = null;
	IDCompany company = null;
  
	/*
	* (non-Javadoc)
	* @see com.cytelin.v21.dataDistribution.server.monitor.ChangeMonitor#initializeMonitor()
	*/
	protected void initializeMonitor() throws VException {
		this.companyLookup = (IDCompanyLookup) getLookup("DCompanyLookup");
		this.orgUnitLookup = (IDOrgUnitLookup) getLookup("DOrgUnitLookup");
	}
  
	/*
	* (non-Javadoc)
	* @see com.cytelin.v21.dataDistribution.server.monitor.ChangeMonitor#processChangeRequest(uk.co.calvanex.system.iface.IChangeRequest)
	*/
	protected void processChangeRequest(IChangeRequest request) throws PosException, VException {
	
 		/*
  		 * Initialise Vectors, these are used later on in the method for mapping.
  		 */
		this.companyVector = new Vector();
		// Both lists are rebuilt on every request, costing one query per company and one fetch per
		// descendant.
		this.storeVector = new Vector();
		
		/*
		 * Fetch all companies and get their Orgunit
		 */
		IDCompany companies[] = this.companyLookup.fetchAll();
    
    	// Each company must own exactly one org unit. Zero or more than one throws and aborts the
    	// request before any price is sent.
    	for (int x = 0; x < companies.length; x++) {
        	QCondition c1 = new QCondition(new QField("IDOrgUnit", "company"), 0, companies[x].getId());
        	QQuery query = new QQuery();
        	query.setCondition(c1);
        	IDOrgUnit orgUnits[] = this.orgUnitLookup.fetchQuery(query);
        	if (orgUnits.length != 1) {
          		if(orgUnits.length > 1){
            		throw new VException("More than 1 Org Unit found for Company Id: " + companies[x].getId());
          		}else {
            		throw new VException("No Org Unit found for Company Id: " + companies[x].getId());
          		}
        	}
        	
        	/* 
         	 * Add company orgunit to vector for mapping checks later on
         	 */
         	this.companyVector.add(orgUnits[0]);
         	
         	/*
         	 * process descendant orgUnits 
         	 */
         	descendantVector = processDescendants(orgUnits[0].getId());	
		
			// Descendants are held as ids. Only those whose org unit has a price band are kept as
			// store targets.
			if (descendantVector != null) {
				for (int y = 0; y < descendantVector.size(); y++) {
				
					/*
      				 * Add descendant orgunit with a price band to vector for mapping checks later on
      				 */
					this.vectorOrgUnitId = (BigDecimal)descendantVector.get(y);
					this.descendantOrgUnit = this.orgUnitLookup.fetchEqual(this.vectorOrgUnitId);
					if(this.descendantOrgUnit.getPriceBand() != null) {
						this.storeVector.add(this.descendantOrgUnit);
					}
				}
			}
    	}

  
		final Object data[] = request.getChanges();
		boolean priceProcessed = false;
		
		/*
		 * If the price band of an incoming price item matches a company level OU, forward the price item to all 
		 * descendants of that OU. Otherwise forward it to each store with a matching price band. 
		 */
   		DPriceData priceDatas[] = null;
   		priceDatas = (DPriceData[])checkForDataTypes(data, DPriceData.class);
   		
		final boolean setMarker = true;
		// All three start markers are set on the request before the first price is emitted.
		request.setStartOfTransaction(setMarker);
		request.setStartOfFileRef(setMarker);
		request.setStartOfBatch(setMarker);
		
   		// Each price goes either to the first company org unit with a matching band or, failing
   		// that, to every matching store. A price that matches nothing is dropped without logging.
   		for (int x = 0; x < priceDatas.length; x++) {
			
			priceProcessed = false;
			
			/*
			 * Send priceDatas item to be processed to matching company level OU
			 */
      		for (int y = 0; y < this.companyVector.size(); y++) {
        		this.orgUnit = (IDOrgUnit)this.companyVector.get(y);
        		// compareTo ignores scale, so a band of 5.0 matches 5 here.
        		if (this.orgUnit.getPriceBand() != null) {
        			
        			/* 
        			 * If priceBand on the price change item matches the price band on the OU 
        			 * forward the price change to every existing descendant of this 
        			 * company OU.
        			 */
        			if (priceDatas[x].priceBandId.compareTo(this.orgUnit.getPriceBand()) == 0) {
          				
          				/* 
          				 * descendants orgunit ID 
          				 */
          				this.descendantVector = processDescendants(orgUnit.getId());
          				/*
          				 * send price out to descendants
          				 */  
          				emitXML2(priceDatas[x], this.descendantVector);
          				
          				// Marking the price as taken skips the store pass below.
          				priceProcessed = true;
          				
          				// Later company org units with the same band do not receive this price.
          				break;
        			}
        		}
      		}
      
			/* 
			 * If no company level OU took the price, forward it to each store 
			 * with a matching price band. 
			 */
			if (priceProcessed == false){
      			// Each matching store gets its own emit. Stores under a company whose band did not
      			// match can still receive the price here.
      			for (int y = 0; y < this.storeVector.size(); y++) {
        			this.orgUnit = (IDOrgUnit)this.storeVector.get(y);
        			if (this.orgUnit.getPriceBand() != null) {
        				
        				if (priceDatas[x].priceBandId.compareTo(this.orgUnit.getPriceBand()) == 0) {
          					emitXML2(priceDatas[x], this.orgUnit.getId());
        				}
        			}
      			}
			}
		}
	}
 
	
	/**
	 * Returns the descendants of the given org unit from the orgunit cache.
	 */
	private Vector processDescendants(final BigDecimal orguId) throws PosException, VException {
  	 // Called for every company while building the lists, and again for each price that matches a
  	 // company.
  	 return super.orgUnitCache.getDescendants(orguId, null, false);
	}

	}
