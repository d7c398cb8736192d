/*
 * Emits XML for changes to the links between access points and roles. Each
 * DAccessPointRoleLinkData record is first checked against the cacheable flag of the access point
 * it names, and only cacheable ones go on to emitXML2. Action 1 builds a new link from the
 * request's access point and role ids. Other actions search that access point's existing links for
 * the one with the matching role.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DAccessPointRoleLinkData;
import com.cytelin.v21.iface.IDAccessPoint;
import com.cytelin.v21.iface.IDAccessPointLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.IAccessPointRoleLink;
import uk.co.calvanex.beanstore.posbase.IAccessPointRoleLinkLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

/**
 * Monitor detects and implements changes to the Access Point Role Link table.
 * 
 */
public class AccessPointRoleLinkMonitor extends ChangeMonitor {

    IAccessPointRoleLinkLookup accessPointRoleLinkLookup = null;
    /**
     * Used only to read the cacheable flag of the access point named by each link record.
     */
    IDAccessPointLookup accessPointLookup = null;

    /** Orgunit ID */
    BigDecimal orguId = null;
    
    protected void initializeMonitor() throws VException {
        accessPointRoleLinkLookup = (IAccessPointRoleLinkLookup)getLookup("AccessPointRoleLinkLookup");
        accessPointLookup = (IDAccessPointLookup)getLookup("DAccessPointLookup");
    }

    /**
     * Process the change requests.
     *
     * @param change Change Request
     * @throws PosException
     */
    protected void processChangeRequest(IChangeRequest change) throws PosException {
        BigDecimal               superConnection = getSystemClient();
        // When setMapping fails, the whole request is skipped.
        if (!setMapping(superConnection))
            return;

        DAccessPointRoleLinkData[]  accessPointRoleLink;
        DAccessPointRoleLinkData    request = null;
        IAccessPointRoleLink        bsApl = null;
        IDAccessPoint               ap = null;
        accessPointRoleLink = (DAccessPointRoleLinkData[]) checkForDataTypes(change.getChanges(), DAccessPointRoleLinkData.class);
        for(int i = 0; i < accessPointRoleLink.length; i++){
            request = accessPointRoleLink[i];
            ap = accessPointLookup.fetchEqual(request.accessPoint);
            // Records whose access point is not cacheable are dropped without any output.
            if(ap.getCacheable()){
	            bsApl = null;
	            // action 1: a new record is added
	            if (request._action != 1) {
	            	// The access point's links are scanned in order, and the first one whose role
	            	// id equals the request's role is used. If none matches, bsApl stays null and
	            	// null is emitted.
	            	IAccessPointRoleLink[] links = accessPointRoleLinkLookup.fetchByAccessPointId(request.accessPoint);
	            	for(int x=0;x<links.length;x++){
	            		if(links[x].getRoleId().equals(request.role)){
	            			bsApl = links[x];
	            			break;
	            		}
	            	}
	            } else {
	            	// A new link holds only the access point id and the role id copied from the
	            	// request.
	            	bsApl = accessPointRoleLinkLookup.fetchEmpty();
	            	bsApl.setAccessPointId(request.accessPoint);
	            	bsApl.setRoleId(request.role);
	            }
	            emitXML2(bsApl,superConnection,request._action);
            }
        }
    }
}
