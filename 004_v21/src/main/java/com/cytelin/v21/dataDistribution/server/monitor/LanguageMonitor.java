package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DLanguageData;
import com.cytelin.v21.iface.IDAppUser;
import com.cytelin.v21.iface.IDAppUserLookup;
import com.cytelin.v21.iface.IDGeogRegionOrgUnitLink;
import com.cytelin.v21.iface.IDGeogRegionOrgUnitLinkLookup;
import com.cytelin.v21.iface.IDGeographicalRegion;
import com.cytelin.v21.iface.IDGeographicalRegionLookup;
import com.cytelin.v21.iface.IDLanguageLookup;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import com.cytelin.v21.iface.IDOrganisationalUnitType;
import com.cytelin.v21.iface.IDOrganisationalUnitTypeConstantIndexLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.IOperator;
import uk.co.calvanex.beanstore.posbase.IOperatorLookup;
import uk.co.calvanex.beanstore.posbase.IStoreParams;
import uk.co.calvanex.beanstore.posbase.IStoreParamsLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
 * This class handles changes received ONLY when anything on the Language table is updated.
 * 
 * If the alternative language code if changed then the orgu is set to each user assigned
 * to the amended language each users operator then takes the valueof thhat orgu.
 * 
 * If the name is changed then the orgu is set to the value of system orgu for every user 
 * assigned to the amended langauge table
 * 
 * the add and delete of a language can be ignored
 * 
 * 
 */


public class LanguageMonitor extends ChangeMonitor {

	IStoreParamsLookup     storeParamsLookup    	= null;
	IOperatorLookup        operatorLookup       	= null;
	IDAppUserLookup		   appUserLookup 			= null;
	IDAppUser[] 		   appUser         		= null;
	
	IDOrganisationalUnitTypeConstantIndexLookup orguTypeLookup = null;
	IDGeographicalRegionLookup geogRegLookup 		= null;
	IDGeogRegionOrgUnitLinkLookup geogRegOrguLookup = null;
	IDOrgUnitLookup orgUnitLookup 					= null;
	IDLanguageLookup languageLookup 				= null;
			
	 /**
     * Overriding base class method where initialisation can take place.
     * @exception VException Generic exception
     */
    
	protected void initializeMonitor() throws VException {
	    
     
		geogRegLookup = (IDGeographicalRegionLookup) getLookup("DGeographicalRegionLookup");
		orguTypeLookup = (IDOrganisationalUnitTypeConstantIndexLookup) getLookup("DOrganisationalUnitTypeConstantIndexLookup");
		appUserLookup = (IDAppUserLookup)getLookup("DAppUserLookup");
		geogRegOrguLookup = (IDGeogRegionOrgUnitLinkLookup) getLookup("DGeogRegionOrgUnitLinkLookup");
		orgUnitLookup = (IDOrgUnitLookup) getLookup("DOrgUnitLookup");
  		operatorLookup = (IOperatorLookup)getLookup("OperatorLookup");
		storeParamsLookup  = (IStoreParamsLookup) getLookup("StoreParamsLookup");
	}
	    
    /**
     * Overriding base class method for processing specific change requests.
     * 
     * @param request {@link IChangeRequest}
     * @exception PosException deployment specific exception (eg a counter may not exist)
     * @exception VException generic exception
     */
    
	protected void processChangeRequest(IChangeRequest request) throws PosException, VException {

		DLanguageData[] lang = null;
		BigDecimal langId = null;
		String altCode = null;
		// targetOrgId starts as the system client and is not reset between languages in the
		// alternative-code branch. A value set from "Send Outlets to" carries into later sites and
		// later languages of the same request.
		BigDecimal targetOrgId = getSystemClient();
		IOperator op = null;
		IStoreParams storeParams = null;
		BigDecimal orguTypeId = null;
		int i = 0;
		
		Object o [] = request.getChanges();
		lang = (DLanguageData[])checkForDataTypes(o,DLanguageData.class);
		for (int x = 0; x < lang.length; x++) {
			langId = lang[x].id;
			// only modified languages are processed
			if(lang[x]._action == 2){
				//NEED TO CHECK IF ALTERNATIVE LANGUAGE CODE HAS CHANGED
				if(!lang[x].altCode.equals(lang[x].old_altCode)){
					// Nothing for this language is sent unless mapping to targetOrgId succeeds.
					if(setMapping(targetOrgId)){
						//GET USERS FORM APP USER WHERE ID_ALT_LANGUAGE_ID = ID_LANGUAGE
						QQuery query = new QQuery();
						QCondition condition1 = new QCondition(new QField("IDAppUser","userLanguageId"), 0, langId);
						query.setCondition(condition1);
						try{
							appUser = appUserLookup.fetchQuery(query);
							if(appUser.length > 0){//IF USER IS FOUND 
								for (i = 0; i < appUser.length; i++) {
									boolean mappingSet = false;
									if(appUser[i].getOrguIdHome() != null){
										//SET ORGU TO USERS HOME ORGU
										mappingSet = setMapping(appUser[i].getOrguIdHome());
									}
									else{
										//SET ORGU TO SYSTEM ORGU IF HOME ORGU IS NULL
										mappingSet =  setMapping(getSystemClient());
									}	
									// The home orgu, or the system client when it is null, only
									// decides through setMapping whether the operator is sent. The
									// operator is emitted to the system client, as OperatorMonitor does.
									if(mappingSet){
										//FETCH OPERATOR WHERE LOGIN NAME = USERS LOGIN NAME 
										op = operatorLookup.fetchEqual(appUser[i].getLoginName());
										if (op == null) logNoData(appUser[i].getLoginName(),"OPERATOR");
										else { 
											//SEND OPERATOR 
											emitXML2(op, getSystemClient(), (short)4);
										}
									}
								}
							}
						}
						catch(VException ve){
							// Any VException while reading users or operators ends the whole
							// request, with the language id added to the message.
							throw new VException("Language Monitor, Failed to read Application User for LNGT_ID: " + langId + " :" + ve.getMessage() + ")");
						}
						
						//GET ORG UNIT
						try{
							IDOrganisationalUnitType[] orguType = orguTypeLookup.fetchByConstant(2);//2 IS SITE TYPE
							// Exactly one orgu type with constant 2 must exist. Zero or several
							// abort the request.
							if(orguType.length != 1){
								throw new VException("Language Monitor, Failed to read Organisational Unit Type for constant: 2");
							}
							orguTypeId = orguType[0].getId();
						}
						catch(VException ve){
							throw new VException("Language Monitor, Failed to read Organisational Unit Type for constant: 2 :" + ve.getMessage() + ")");
						}
						
						query = new QQuery();							
						condition1 = new QCondition(new QField("IDGeographicalRegion","defaultLang"), 0, langId);
						query.setCondition(condition1);
						try{
							//SEARCH FOR GEOG REGIONS WHERE DEF_LANG_ID = LNGT_ID 
							IDGeographicalRegion[] geogReg = geogRegLookup.fetchQuery(query);
							// Operators are emitted before regions are read. A language that no
							// region uses as default still sends its operators, and then the
							// request ends with an exception.
							if(geogReg.length > 0){//FIND GEOG REGION
								for(i = 0; i < geogReg.length; i++){
									try{
										//GET FROM GEOG_REGION_ORGU_LINK WHERE GEOG_REGN_ID = GEOG_REGION -> REGN_ID
										IDGeogRegionOrgUnitLink[] geoRegOrguLink = geogRegOrguLookup.fetchByGeogRegion(geogReg[i].getId());
										// Every region using this language must have at least one
										// orgu link, or the request ends with an exception.
										if(geoRegOrguLink.length > 0){
											for(int j= 0; j < geoRegOrguLink.length; j++){//FIND GEOG REG ORGU LINK
												try{
													//GET FROM ORG UNIT
													IDOrgUnit[] orgUnit = orgUnitLookup.fetchById(geoRegOrguLink[j].getOrgUnit());
													// Only the first orgu returned for a link is
													// checked. An empty result throws, and each
													// enclosing handler adds its own prefix, so the
													// final message nests several.
													if(orgUnit.length > 0){
														if(orguTypeId.equals(orgUnit[0].getType())){//IF TYPE IS SITE TYPE
															// "1" sends to the system client, and "2" or "3"
															// send to the site itself. Any other value keeps
															// targetOrgId from the previous site or from the
															// start.
															String sendOutletsTo = getProperty("Send Outlets to");
															if (sendOutletsTo.equals("1")) { // Nominal
																targetOrgId = getSystemClient();
															} else if (sendOutletsTo.equals("2")) // Retail
																targetOrgId = orgUnit[0].getId();
															else if (sendOutletsTo.equals("3")) // Franchise
																targetOrgId = orgUnit[0].getId();
											
															
															//SET ORGU ID TO ORG_UNIT->ORG_UNIT_ID
															if(setMapping(orgUnit[0].getId())){
																//FETCH STORE PARAMS WHERE ORG_UNIT_ID = ORG_UNIT ->ORG_UNIT_ID
																storeParams = storeParamsLookup.fetchEqual(orgUnit[0].getId());
																// A site without store params is logged and skipped,
																// and the remaining sites are still sent.
																if(storeParams == null){
																	logNoData(orgUnit[0].getCode(), "STORE_PARAMS");
																}
																else{
																	//SEND STORE PARAMS
																	emitXML2(storeParams, targetOrgId, (short)4);
																}
															}
														}
													}
													else{
														throw new VException("Language Monitor, Failed to read Org Unit for id: " + geoRegOrguLink[j].getOrgUnit());
													}
												}
												catch(VException ve){
													throw new VException("Language Monitor, Failed to read Org Unit for id: " + geoRegOrguLink[j].getOrgUnit() + " :" + ve.getMessage() + ")");
												}
											}
										}
										else{
											throw new VException("Language Monitor, Failed to read Geographical Region Org Unit Link for geographical region id: " + geogReg[i].getId());
										}
									}
									catch(VException ve){
										throw new VException("Language Monitor, Failed to read Geographical Region Org Unit Link for geographical region id: " + geogReg[i].getId() + " :" + ve.getMessage() + ")");
									}
								}
							}
							else{
								throw new VException("Language Monitor, Failed to read Geographical Region for default language: " + langId + ")");
							}
						}
						catch(VException ve){
							throw new VException("Language Monitor, Failed to read Geographical Region for default language: " + langId + " :" + ve.getMessage() + ")");
						}
					}
					
				}
				//NEED TO CHECK IF NAME HAS CHANGED
				else if(!lang[x].name.equals(lang[x].old_name)){
					// The name branch always sends operators to the system client.
					targetOrgId = getSystemClient();
					QQuery query = new QQuery();
					QCondition condition1 = new QCondition(new QField("IDAppUser","userLanguageId"), 0, langId);
					query.setCondition(condition1);
					try{
						//GET FROM APP USER WHERE ID_ALT_LANGUAGE_ID = LNGT ID
						appUser = appUserLookup.fetchQuery(query);
							// An empty result simply skips the loop.
							for (i = 0; i < appUser.length; i++) {
							boolean mappingSet = false;
							if(appUser[i].getOrguIdHome() != null){
								//SET ORGU TO USERS HOME ORGU
								mappingSet = setMapping(appUser[i].getOrguIdHome());
							}
							else{
								//SET ORGU TO SYSTEM ORGU IF HOME ORGU IS NULL
								mappingSet =  setMapping(getSystemClient());
							}	
							if(mappingSet){
								//FETCH OPERATOR WHERE LOGIN NAME = USERS LOGIN NAME 
								op = operatorLookup.fetchEqual(appUser[i].getLoginName());
								if (op == null) logNoData(appUser[i].getLoginName(),"OPERATOR");
								else { 
									//SEND OPERATOR 
									emitXML2(op, targetOrgId, (short)4);
								}
							}
						}
					}
					catch(VException ve){
						throw new VException("Language Monitor, Failed to read Application User for LNGT_ID: " + langId + " :" + ve.getMessage() + ")");
					}
				}
				
			}
		}
	}

}
