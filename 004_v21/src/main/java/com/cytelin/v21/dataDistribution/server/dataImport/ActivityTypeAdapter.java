/*
 * Applies imported activity type records, parsed from an XML Document into ActivityTypeData, to
 * the database through typed lookups, with insert, update, post (update or else insert) and
 * delete. Each operation first resolves the company code to an id and calls activityTypeExists,
 * which also stores the matching record in the activityType field that update and delete then edit
 * or remove. Parameters travel with their activity type: insert adds all of them, update adds or
 * removes them by each parameter's CRUD flag, and delete removes every stored parameter before the
 * type itself. Each write is passed to saveData with 3 after inserts, 2 after updates and 1 after
 * deletes, and VExceptions from lookups are rethrown as UpdateFailedException. initializeAdapter
 * must run first so the lookups are set.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ActivityTypeData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.iface.IDActivityType;
import com.cytelin.v21.iface.IDActivityTypeBoKeyLookup;
import com.cytelin.v21.iface.IDActivityTypeLookup;
import com.cytelin.v21.iface.IDActivityTypeParam;
import com.cytelin.v21.iface.IDActivityTypeParamBoKeyLookup;
import com.cytelin.v21.iface.IDActivityTypeParamLookup;
import com.cytelin.v21.iface.IDAddress;
import com.cytelin.v21.iface.IDAddressSubType;
import com.cytelin.v21.iface.IDOrganisationalUnitType;
import com.cytelin.v21.iface.IDOrganisationalUnitTypeLookup;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
 * Adapter that inserts, updates and deletes Activity Types and their parameters.
 */
public class ActivityTypeAdapter extends CDBAdapter {

	/** True if this is doing a post */
	protected boolean post = false;
	/** Current activity type */
	protected IDActivityType activityType = null;
	protected IDAddress address = null;
	protected IDAddressSubType addSubType = null;

    /** Lookups */
    protected IDActivityTypeLookup activityTypeLookup = null;
    /**
     * Filled once by initializeAdapter; every operation below calls through them, so until it has
     * run they are null and any insert, update or delete throws NullPointerException.
     */
    protected IDActivityTypeBoKeyLookup activityTypeBoKeyLookup = null;
    protected IDActivityTypeParamLookup activityTypeParamLookup = null;
    protected IDActivityTypeParamBoKeyLookup activityTypeParamBoKeyLookup = null;	 
    protected IDOrganisationalUnitTypeLookup organisationalUnitTypeLookup = null;

	/**
	 * Initialize the Adapter.
	 * 
	 * @param aDefaultObject current instance being processed
	 */
    public void initializeAdapter(IInstanceComponent aDefaultObject)
      throws VException {
        // Returns at once if the superclass already reports initialization done, so repeated calls
        // keep the lookups fetched the first time.
        if (super.initialized) {
            return;
        }
        // The superclass is initialized first; the five lookups are then fetched by registry name
        // and cast to their typed interfaces.
        super.initializeAdapter(aDefaultObject);
        this.activityTypeLookup = (IDActivityTypeLookup)super.getLookup("DActivityTypeLookup");
        this.activityTypeBoKeyLookup = (IDActivityTypeBoKeyLookup)super.getLookup("DActivityTypeBoKeyLookup");
        this.activityTypeParamLookup = (IDActivityTypeParamLookup)super.getLookup("DActivityTypeParamLookup");
        this.activityTypeParamBoKeyLookup = (IDActivityTypeParamBoKeyLookup)super.getLookup("DActivityTypeParamBoKeyLookup");
        this.organisationalUnitTypeLookup = (IDOrganisationalUnitTypeLookup)super.getLookup("DOrganisationalUnitTypeLookup");
    }
    
    /**
	 * Get the adapters name.
	 * 
	 * @return the adapters name
	 */
    public String getName() {
        return "ACTIVITY_TYPE";
    }

    /**
	 * Create an Activity Type Data object.
	 * 
	 * @return the CDBData object
	 */
    public ICDBData createData(Document theDoc) {
        
        // Parsing the document is left to ActivityTypeData.setData; the adapter only wraps it.
        ActivityTypeData aData = new ActivityTypeData();
        aData.setData(theDoc);
        
        return aData;
    }

    /** 
     * inserts a new activity type and its parameters
     * 
     * @param theData - activity type
     */
    protected void insert (ICDBData theData) throws UpdateFailedException {

    	ActivityTypeData data = (ActivityTypeData)theData;
       String code = data.getCode();
       // The company code becomes an id through the org unit cache; an unknown code throws before
       // any database work.
       BigDecimal companyId = this.getCompanyId(data.getCompany());

       // Code plus company id must be unique, so an existing match aborts the insert. A false
       // result leaves the activityType field untouched.
       if (this.activityTypeExists(code, companyId, "Insert")) {
           throw new UpdateFailedException(getAdapterName() +
                                           ".insert() (cannot insert ACTIVITY_TYPE record for code - " +
                                           code + 
                                           " CompanyId: " +
                                           companyId +
                                           " A record already exists with that code)"
                                           );
       }

       // The new record lives in a local variable that shadows the activityType field, so an
       // insert does not change the field.
       IDActivityType activityType = activityTypeLookup.fetchEmpty();
       // A fresh id from the ACTIVITY_TYPE key becomes both the record id and the parent id of
       // each parameter inserted below.
       BigDecimal acctId = newId("ACTIVITY_TYPE");
       activityType.setId(acctId);
       
       // The organisation type constant is resolved to an id; if no matching type exists the
       // insert fails here, before anything is written.
       BigDecimal orguTypeId = this.getOrguTypeId(data.getOrganisationType());
       activityType.setOrgtTypeId(orguTypeId);
       
       activityType.setCompanyId(companyId);
       activityType.setCode(code);
       activityType.setName(data.getName());
       activityType.setDesc(data.getDescription());
       activityType.setConstant(data.getType());
       
       String url = data.getFunctionUrl();
       // The URL is set only when the data reports the element present, so an absent element
       // leaves the value fetchEmpty gave it.
       if (data.isElementPresent()) {
           activityType.setUrl(url);
       }

       try {
           activityTypeLookup.insert(activityType);
       } catch (VException ve) {
           throw new UpdateFailedException(createErrorMessage(getAdapterName() +
                                                              " (cannot insert ACTIVITY_TYPE record for CODE - " +
                                                              code + 
                                                              " CompanyId: " +
                                                              companyId +
                                                              " ActivityType insert failed)", ve));
       }
       // Passes the inserted record to saveData with 3, the value this adapter uses after each
       // insert.
       super.saveData(activityType, 3);
       
       // Process parameters
       ActivityTypeData.ParameterData[] parameterData = data.getParameters();
       // A null array means no parameters. Each entry is inserted under the new id, and the first
       // failure ends the loop with the activity type already inserted.
       if (parameterData != null) {
           for (int x = 0; x < parameterData.length; x++) {
               insertActivityTypeParameters(parameterData[x], acctId);
           }
       }
       
    }
    
    /**
     * inserts an activity type parameter
     * 
     * @param data - activity type parameter data
     * @param acctId - activity type id
     * @throws UpdateFailedException - update failed
     */
    private void insertActivityTypeParameters(ActivityTypeData.ParameterData data, BigDecimal acctId)
    	throws UpdateFailedException {
    	
    	IDActivityTypeParam	param 	= null;
   
    	// Check for existance
    	try {
    		// Existence is checked by name alone through the BoKey lookup, so a parameter with
    		// this name under any activity type, not only acctId, blocks the insert.
    		param = this.getActivityTypeParams(data.getName());
    		
    		if (param != null) {
    			throw new UpdateFailedException(getAdapterName() +
    					                        " (cannot insert ACTIVITY_TYPE_PARAM - ACCT_ID: " +
    					                        acctId +
                                                " Name: " +
                                                data.getName() +
    					                        " record already exists");
    		}
    	} catch (VException ve) {
    		throw new UpdateFailedException(createErrorMessage(getAdapterName() +
    				                                           " (cannot fetch ACTIVITY_TYPE_PARAM - ACCT_ID: " +
    				                                           acctId +
                                                               " Name: " +
                                                               data.getName() +
    				                                           " ActivityTypeParams lookup failed)", ve));
    	}
    	
    	// The new parameter gets its own id from the ACTI_TYPE_PARAM key and is linked to its
    	// activity type through acctId; only id, parent id and name are set.
    	param = this.activityTypeParamLookup.fetchEmpty();
    	
    	BigDecimal attpId = super.newId("ACTI_TYPE_PARAM");
    	param.setId(attpId);
    	param.setActivityTypeId(acctId);
    	param.setName(data.getName());
    	
     try {
    	 this.activityTypeParamLookup.insert(param);
     } catch (VException ve) {
    	 throw new UpdateFailedException(createErrorMessage(getAdapterName() +
                 " (cannot insert ACTIVITY_TYPE_PARAM - ACCT_ID: " +
                 acctId +
                 " Name: " +
                 data.getName() +
                 " ActivityTypeParams insert failed)", ve));
     }
     
     // 3 marks an insert, as for activity types.
     super.saveData(param, 3);
    }

    /**
     * updates an existing activity type, or inserts it if it does not exist
     * 
     * @param theData - activity type
     * @throws UpdateFailedException - the posting failed
     */
    protected void post(ICDBData theData) throws UpdateFailedException {
    	
    	// The flag makes update fall back to insert when no record exists; the finally block
    	// resets it, so a later plain update, even after an exception here, still fails on a
    	// missing record.
    	post = true;
    	try {
    		update(theData);
    	} finally {
   	  		post = false;
    	}
    }

    /**
	 * Update the activity type.
	 * 
	 * @param theData current activity type to be updated
	 */
    protected void update (ICDBData theData) throws UpdateFailedException {
    	ActivityTypeData data = (ActivityTypeData)theData;

    	String code = data.getCode();
    	BigDecimal companyId = this.getCompanyId(data.getCompany());

    	// On a hit this also loads the stored record into the activityType field, which the rest
    	// of update edits in place.
    	if (!this.activityTypeExists(code, companyId, "Update")) {
    		// In post mode a missing record is inserted instead, with all its parameters whatever
    		// their CRUD flag, and update ends there.
    		if (post) {
    			insert(data);
    			return;
    		}

    		throw new UpdateFailedException(getAdapterName() +
                                            ".update() (cannot update ACTIVITY_TYPE record for code - " +
                                            code +
                                            " CompanyId: " +
                                            companyId +
                                            " A record does not exist with that code)"
                                            );
    	}

		// The id is read before any edits; it is the parent id for the parameter changes below.
		BigDecimal acctId = this.activityType.getId();
		// The clone is a pre-edit snapshot, compared with the edited record below to decide
		// whether a database write is needed.
		IDActivityType origActivityType = (IDActivityType)this.activityType.clone();
		// Only changeable items
		BigDecimal orguTypeId = this.getOrguTypeId(data.getOrganisationType());
		// Code and company id keep their stored values because they identify the record; an
		// unknown organisation type aborts here before any write.
		this.activityType.setOrgtTypeId(orguTypeId);	
		this.activityType.setName(data.getName());
		this.activityType.setDesc(data.getDescription());
		this.activityType.setConstant(data.getType());	
	       String url = data.getFunctionUrl();
	       // As in insert, the URL is overwritten only when the element is present, so omitting it
	       // keeps the stored URL.
	       if (data.isElementPresent()) {
	           this.activityType.setUrl(url);
	       }

       // If equals finds no change, nothing is written and saveData is not called, but the
       // parameters below are still processed.
       if (!this.activityType.equals(origActivityType)) {
           
	       	try {
	       	  activityTypeLookup.update(this.activityType);
	       	} catch (VException ve) {
	               throw new UpdateFailedException(createErrorMessage(getAdapterName() +
	                                                                  " (cannot update ACTIVITY_TYPE record for code - " +
	                                                                  code + 
	                                                                  " CompanyId: " +
	                                                                  companyId +
	                                                                  " ActivityType update failed)", ve));
	    	}
	   	    // 2 marks an update.
	   	    super.saveData(this.activityType, 2);
       }
       
       // Process parameters
       ActivityTypeData.ParameterData[] purchaseLineData = data.getParameters();
       // Each parameter's CRUD flag picks the action: C or P inserts, D deletes, and any other
       // value is skipped. For flags C, U, D the first is inserted, the second ignored and the
       // third deleted.
       if (purchaseLineData != null) {
    	   for (int x = 0; x < purchaseLineData.length; x++) {
    		   if (purchaseLineData[x].getCrud().equals("C") ||
    			   purchaseLineData[x].getCrud().equals("P")) {
    			   insertActivityTypeParameters(purchaseLineData[x], acctId);
    		   }    			   
    		   if (purchaseLineData[x].getCrud().equals("D")) {
    			   deleteActivityTypeParameters(purchaseLineData[x], acctId);
    		   }    			   
    	   }
       }
    }
    
    /**
	 * Delete the Activity Type.
	 * 
	 * @param theData current Activity Type to be deleted
	 */
    protected void delete (ICDBData theData) throws UpdateFailedException {
       
    	ActivityTypeData data = (ActivityTypeData)theData;
       String code = data.getCode();
       BigDecimal companyId = this.getCompanyId(data.getCompany());

       // Also loads the record into the activityType field, whose id drives the parameter query
       // and which is the object deleted at the end.
       if (!this.activityTypeExists(code, companyId, "Delete")) {
           throw new UpdateFailedException(getAdapterName() +
                                           ".delete() (cannot delete ACTIVITY_TYPE record for code - " +
                                           code +
                                           " CompanyId: " +
                                           companyId +
                                           " A record does not exist with that code)"
                                           ); 
       }

       // First delete the activity type parameters
       IDActivityTypeParam[] params = null;
   	   // Parameters go before their activity type, every one whose activityTypeId matches the
   	   // stored id, whether or not the imported data lists it.
   	   try {
	   	   QQuery query = new QQuery();
	   	   QCondition condition1 = new QCondition(new QField("IDActivityTypeParam","activityTypeId"), 0, activityType.getId());
	   	   query.setCondition(condition1);
	   	   params = activityTypeParamLookup.fetchQuery(query);
	   	   for (int i = 0; i < params.length; i ++){
	   	   
			   try {
			     // The first failed delete ends the loop; parameters already deleted are not
			     // restored by this method.
			     activityTypeParamLookup.delete(params[i]);
			   } catch (VException ve) {
			       throw new UpdateFailedException(createErrorMessage(getAdapterName() +
			                                                          " (cannot delete ACTIVIITY_TYPE_PARAM - ACCT_ID: " +
			                                                          activityType.getId() +
			                                                          " activityTypeParam delete failed)", ve));
			   }
			   // 1 marks a delete.
			   super.saveData(params[i], 1);
	   	   }
	    } catch (VException ve) {
	        throw new UpdateFailedException(createErrorMessage(getAdapterName() +
	     		                                       " (cannot delete ACTIVIITY_TYPE_PARAM - ACCT_ID: " +
	     		                                       activityType.getId() +
	                                                       " activityTypeParam delete failed)", ve));
	    }
	       
	    try {
	    	// The parent record is removed last, after all its parameters.
	    	activityTypeLookup.delete(activityType);
	    } catch (VException ve) {
           throw new UpdateFailedException(createErrorMessage(getAdapterName() +
                                                              " (cannot delete ACTIVITY_TYPE record for CODE - " +
                                                              code + 
                                                              " CompanyId: " +
                                                              companyId +
                                                              " ActivityType delete failed)", ve));
       }
       // 1 marks a delete, as for the parameters.
       super.saveData(activityType, 1);
    }

    /**
     * deletes an activity type parameter
     * 
     * @param data - activity type parameter data
     * @param acctId - activity type id
     * @throws UpdateFailedException - update failed
     */
    private void deleteActivityTypeParameters(ActivityTypeData.ParameterData data, BigDecimal acctId)
    	throws UpdateFailedException {
    	
    	IDActivityTypeParam	param 	= null;
   
    	// Check for existence
    	try {
    		// The parameter is found by name among the parameters of acctId.
    		IDActivityTypeParam[] params = this.activityTypeParamBoKeyLookup.fetchByName(data.getName());
    		// BigDecimal.equals also compares scale, so ids must match in scale as well as value:
    		// 12 and 12.00 would not match here.
    		for (int i = 0; i < params.length; i++) {
    			if (acctId.equals(params[i].getValue("activityTypeId"))) {
    				param = params[i];
    				break;
    			}
    		}
    		
    		// A name with no parameter under acctId is an error, not a silent skip.
    		if (param == null) {
    			throw new UpdateFailedException(getAdapterName() +
						                        " (cannot delete ACTIVIITY_TYPE_PARAM - ACCT_ID: " +
						                        activityType.getId() +
					                            " Name: " +
					                            data.getName() +
					                            " record does not exists");
		    }
        } catch (VException ve) {
    		throw new UpdateFailedException(createErrorMessage(getAdapterName() +
						                                       " (cannot fetch ACTIVIITY_TYPE_PARAM - ACCT_ID: " +
						                                       activityType.getId() +
						                                       " Name: " +
						                                       data.getName() +
						                                       " activityTypeParam lookup failed)", ve));
    	}
    	
        try {
    	 // Only the one parameter matched by name and acctId is deleted, even if other activity
    	 // types have one with the same name.
    	 this.activityTypeParamLookup.delete(param);
        } catch (VException ve) {
    	 throw new UpdateFailedException(createErrorMessage(getAdapterName() +
                 " (cannot delete ACTIVIITY_TYPE_PARAM - ACCT_ID: " +
                 activityType.getId() +
                 " Name: " +
                 data.getName() +
                 " activityTypeParam delete failed)", ve));
        }
    
        // 1 marks a delete.
        super.saveData(param, 1);
    }    
    
    /**
	 * Look up an Activity Type by code and company and keep it as the current one
	 * 
	 * @param code - of Activity Type
	 * @param company - company id
	 * @param action - action name used in the error message
	 * @return boolean - true if the Activity Type is found
	 * 
     * @throws UpdateFailedException if cannot fetch Activity Type
	 */
    protected boolean activityTypeExists(String code, BigDecimal company, String action) 
        throws UpdateFailedException {
        
        
    	try {
            QQuery query = new QQuery();
            // Matches on code and company id, the two field conditions being joined into one query
            // condition.
            QCondition condition1 = new QCondition(new QField("IDActivityType","code"), 0, code);
            QCondition condition2 = new QCondition(new QField("IDActivityType","companyId"), 0, company);
            query.setCondition(new QCondition(condition1, 8, condition2));
            IDActivityType[] activityTypes = activityTypeLookup.fetchQuery(query);
            // If several rows match, the first returned wins. Storing it in the activityType field
            // is a side effect that update and delete depend on; no match leaves the field as it
            // was.
            if(activityTypes.length > 0){
                this.activityType = activityTypes[0];
                return true;
            }else{
                return false;
            }
        } catch (VException ve) {
            // action appears only in this message; for example Insert gives "cannot Insert
            // ACTIVITY_TYPE for CODE - ...".
            throw new UpdateFailedException(createErrorMessage(getAdapterName() +
                                                               ".activityTypeExists() (cannot " +
                                                               action + 
                                                               " ACTIVITY_TYPE for CODE - " +
                                                               code + 
                                                               " CompanyId: " +
                                                               company +
                                                               " lookup failed)", ve));
        }
    }
    
    /**
	 * Get the organisational unit type
	 * 
	 * @param constant - of org type
	 * @return id of Org type
	 * 
	 * @throws UpdateFailedException if the org type does not exist
	 */
    protected BigDecimal getOrguTypeId(int constant) throws UpdateFailedException {
    	
    	IDOrganisationalUnitType[] orguTypes = null;
    	
    	try {
    	 	QQuery query = new QQuery();
    	 	// The int constant is boxed into an Integer for the query; no match throws, and if
    	 	// several match, the first id is returned.
    	 	QCondition condition1 = new QCondition(new QField("IDOrganisationalUnitType","constant"), 0, new Integer(constant));
    	 	query.setCondition(condition1);
    	 	orguTypes = this.organisationalUnitTypeLookup.fetchQuery(query);
    	 	if(orguTypes.length == 0){
                throw new UpdateFailedException(getAdapterName() + 
                                                "Org Unit: " +
                                                " not found in OrgUnitCache");
        	}
            	                
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage(getAdapterName() +
                                                               " (cannot fetch OrguType - Constant: " +
                                                               constant +
                                                               " OrguType lookup failed)", ve));
        }
        
        // Reached only when at least one type matched, so index 0 exists.
        return orguTypes[0].getId();
    }    

    /**
	 * Get the company id for the given code
	 * 
	 * @param code of company
	 * @return the companies id
	 * 
     * @throws UpdateFailedException if the Company not in cache
	 */
    protected BigDecimal getCompanyId(String code) throws UpdateFailedException {
        // Resolved from the superclass's org unit cache; a null means an unknown code and becomes
        // an exception, so callers never receive a null id.
        BigDecimal orgUnitId = super.orgUnitCache.getOrguId(code);
        if(orgUnitId == null){          
            throw new UpdateFailedException(getAdapterName() + 
                                                "Org Unit: " +
                                                code +
                                                " not found in OrgUnitCache");
        }
       return orgUnitId;
        
    }    
  
    /**
     * Returns the first parameter with this name across all activity types, or null when there is
     * none; insertActivityTypeParameters treats that null as meaning the name is free. Lookup
     * errors become UpdateFailedException.
     */
    protected IDActivityTypeParam getActivityTypeParams(String name) throws UpdateFailedException {
    	IDActivityTypeParam[] params = null;
    	
    	try {
    		params = activityTypeParamBoKeyLookup.fetchByName(name);
        	if (params.length == 0) {
    			return null;
    		}
    	} catch (VException ve) {
        	throw new UpdateFailedException(createErrorMessage(getAdapterName() +
        			                                           " (cannot fetch ACTIVITY_TYPE_PARAM - Name: " +
        			                                           name +
        			                                           " Activity Type Param lookup failed)", ve)); 		
    	}
    	
    	// Only the first match is returned; further parameters with the same name are ignored.
    	return params[0];
    }
}
