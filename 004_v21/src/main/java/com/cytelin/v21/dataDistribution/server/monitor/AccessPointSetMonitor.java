/*
 * Emits XML for each access point set change record, keyed by set name. Once initializeMonitor has
 * loaded the lookup and setMapping has succeeded, processChangeRequest builds or fetches a bean
 * for every DAccessPointSetData record. It passes that bean to emitXML2 together with the system
 * client and the record's action.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DAccessPointSetData;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.IAccessPointSet;
import uk.co.calvanex.beanstore.posbase.IAccessPointSetLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

/**
 * Monitor detects and implements changes to the Access Point Set table.
 * 
 */
public class AccessPointSetMonitor extends ChangeMonitor {

    IAccessPointSetLookup accessPointSetLookup = null;

    /** Orgunit ID */
    BigDecimal orguId = null;
    
    protected void initializeMonitor() throws VException {
        accessPointSetLookup = (IAccessPointSetLookup)getLookup("AccessPointSetLookup");
    }

    /**
     * Process the change requests.
     *
     * @param change Change Request
     * @throws PosException
     */
    protected void processChangeRequest(IChangeRequest change) throws PosException {
        BigDecimal               superConnection = getSystemClient();
        // When setMapping fails, no set record in this change is emitted.
        if (!setMapping(superConnection))
            return;

        DAccessPointSetData[]   accessPointSet;
        DAccessPointSetData     request = null;
        IAccessPointSet         bsApSet = null;
        accessPointSet = (DAccessPointSetData[]) checkForDataTypes(change.getChanges(), DAccessPointSetData.class);
        for(int i = 0; i < accessPointSet.length; i++){
            request = accessPointSet[i];
            bsApSet = null;
            // action 1: a new record is added
            if (request._action == 1) {
            	// Action 1 emits a new empty bean that carries only the request's name.
            	bsApSet = accessPointSetLookup.fetchEmpty();
            	bsApSet.setName(request.name);
            } else {
            	// Every other action fetches the stored set by name, with no cacheable check,
            	// unlike the access point monitor.
            	bsApSet = accessPointSetLookup.fetchEqual(request.name);
            }
            emitXML2(bsApSet,superConnection,request._action);
        }
    }
}
