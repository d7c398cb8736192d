/*
 * Turns access point change records into XML output. initializeMonitor resolves the lookup once,
 * and processChangeRequest then keeps only the DAccessPointData records of a change. For each
 * record it builds or fetches a bean and hands it to emitXML2 with the system client and the
 * record's action code.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DAccessPointData;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.IAccessPoint;
import uk.co.calvanex.beanstore.posbase.IAccessPointLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

/**
 * Monitor detects and implements changes to the Access Point table.
 * 
 */
public class AccessPointMonitor extends ChangeMonitor {

    /**
     * Assigned only in initializeMonitor, so that must run before processChangeRequest uses it.
     */
    IAccessPointLookup accessPointLookup = null;

    /** Orgunit ID */
    BigDecimal orguId = null;
    
    protected void initializeMonitor() throws VException {
        accessPointLookup = (IAccessPointLookup)getLookup("AccessPointLookup");
    }

    /**
     * Process the change requests.
     *
     * @param change Change Request
     * @throws PosException
     * @throws VException
     */
    protected void processChangeRequest(IChangeRequest change) throws PosException, VException{
        BigDecimal               superConnection = getSystemClient();
        // When setMapping fails, nothing from this change request is emitted.
        if (!setMapping(superConnection))
            return;

        DAccessPointData[]  accessPoint;
        DAccessPointData    request = null;
        IAccessPoint        bsAp = null;
        accessPoint = (DAccessPointData[]) checkForDataTypes(change.getChanges(), DAccessPointData.class);
        for(int i = 0; i < accessPoint.length; i++){
            request = accessPoint[i];
            bsAp = null;
            // action 1: a new record is added
            if (request._action == 1) {
            	// Action 1 builds a fresh empty bean that carries only the request id; no stored
            	// record is read.
            	bsAp = accessPointLookup.fetchEmpty();
            	bsAp.setId(request.id);
            } else {
            	// For any other action on a record that is not cacheable, bsAp stays null, and
            	// that null is still passed to emitXML2.
            	if(request.cacheable)
            		bsAp = accessPointLookup.fetchEqual(request.id);
            }
            emitXML2(bsAp,superConnection,request._action);
        }
    }
}
