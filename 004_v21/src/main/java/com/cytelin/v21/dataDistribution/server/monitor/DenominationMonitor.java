/*
 * Turns each changed denomination record into a distribution message for every org unit whose
 * default currency is that denomination's currency and whose org unit type has constant 2.
 * initializeMonitor must run before processChangeRequest, which uses the lookups it sets. Records
 * are handled in order, and any lookup failure stops the whole request with a VException; messages
 * already emitted for earlier records stay emitted.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DDenominationData;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import com.cytelin.v21.iface.IDOrganisationalUnitType;
import com.cytelin.v21.iface.IDOrganisationalUnitTypeLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.IDenomination;
import uk.co.calvanex.beanstore.posbase.IDenominationLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

public class DenominationMonitor extends ChangeMonitor{
	
	/**
	 * These three lookups stay null until initializeMonitor runs.
	 */
	IDOrgUnitLookup orgUnitLookup = null;
	IDOrganisationalUnitTypeLookup orgTypeLookup = null;
	IDenominationLookup denomlookup = null;
	
	protected void initializeMonitor() throws VException{
		orgUnitLookup = (IDOrgUnitLookup) getLookup("DOrgUnitLookup");
		orgTypeLookup = (IDOrganisationalUnitTypeLookup) getLookup("DOrganisationalUnitTypeLookup");
		denomlookup = (IDenominationLookup) getLookup("DenominationLookup");
	}
	
	protected void processChangeRequest(IChangeRequest request) throws PosException, VException {
		
		BigDecimal legalTenderId = null;
		BigDecimal denomId = null;
		IDenomination denom = null;
		
		// If setMapping fails for the system client, the request ends before any record is read.
		if (!setMapping(getSystemClient())) return;
				
		Object[] data = request.getChanges();
		DDenominationData[] denomData = null;
		denomData = (DDenominationData[]) checkForDataTypes(data, DDenominationData.class);
		
		for (int x=0;x<denomData.length;x++) {
			
			legalTenderId = denomData[x].currency;
			denomId = denomData[x].id;

			// Find the org units whose default currency is this denomination's currency.
			QQuery query = new QQuery();
		    // Matches org units whose defaultCurrency equals the record's currency id. A currency
		    // that no org unit uses is raised as an error below.
		    QCondition condition = new QCondition(new QField("IDOrgUnit", "defaultCurrency"), 0, legalTenderId);		   
		    query.setCondition(condition);
			
			try {
				IDOrgUnit[] orgUnits = orgUnitLookup.fetchQuery(query);
				
				if (orgUnits.length > 0) {
					
					for (int i=0;i<orgUnits.length;i++) {
						
						try {
							IDOrganisationalUnitType[] orgType = orgTypeLookup.fetchById(orgUnits[i].getType());

							// Exactly one type row is expected for each org unit; zero or several
							// rows throw, and the catch below rewraps that exception. Org units
							// whose type has any other constant are skipped.
							if (orgType.length == 1) {

								if (orgType[0].getConstant() == 2) {
									
									if (denomData[x]._action == 1) {									
										
										// For an insert, the message is built from an empty bean
										// that carries only the denomination id as its index.
										denom = denomlookup.fetchEmpty();
										denom.setIndex(denomId);										
										emitXML2(denom, orgUnits[i].getId(), 1);
										
									} else {
										
										// Every action other than insert re-reads the stored
										// denomination and emits it with action 4. If the row is
										// missing, the record name is logged and the loop moves to
										// the next org unit.
										denom = denomlookup.fetchEqual(denomId);									
										
										if (denom != null) {
											emitXML2(denom, orgUnits[i].getId(), 4);											
										} else {
											logNoData(denomData[x].name, "DENOMINATION");
										}													
									}									
								}								
							} else {
								throw new VException("Denomination Monitor, " +
									"Failed to read Org Unit Type for id: " + orgUnits[i].getType());
							}							
						} catch (VException ve) {								
							throw new VException("Denomination Monitor, " +
								"Failed to read Org Unit Type for id: " + orgUnits[i].getType() +
								" :" + ve.getMessage() + ")");
						}
						
					}						
				} else {
					throw new VException("Denomination Monitor, " +
						"Failed to read Org Units for ORGU_DEF_LEGT_ID : " + legalTenderId);
				}				
			} catch (VException ve) {
				// This catch also receives the VExceptions thrown inside its own try, so their
				// messages end up nested after this currency prefix.
				throw new VException("Denomination Monitor, " +
					"Failed to read Org Units for ORGU_DEF_LEGT_ID : " + legalTenderId +								
				    " :" + ve.getMessage() + ")");				
			}							
		}
	}
} // DenominationMonitor
