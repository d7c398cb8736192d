/*
 * Emits sales person records for each DPersonOrgUnitLinkData record in a change request, each sent
 * to the org unit named in that record. Action code 1 emits an empty sales person that carries
 * only the code. Other codes run only when setMapping accepts the org unit; they fetch the stored
 * sales person by code and emit it with code 4, or log when none exists.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DPersonOrgUnitLinkData;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.db.ISalesPersonLookup;
import uk.co.calvanex.beanstore.posbase.ISalesPerson;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

/** Monitors changes to sales person org unit links */
public class SalesPersonMonitor extends ChangeMonitor 
{
    private ISalesPersonLookup salesPersonLookup = null;
    
    protected void initializeMonitor() throws VException 
    {
        salesPersonLookup = (ISalesPersonLookup)getLookup("SalesPersonLookup");
    }

    protected void processChangeRequest(IChangeRequest request)
        throws PosException, VException 
    {
        ISalesPerson        salesPerson = null;
        BigDecimal          orgUnitId   = null;

        Object[]            data;
        data = request.getChanges();
            
        DPersonOrgUnitLinkData[] personData = null;
        personData = (DPersonOrgUnitLinkData[]) checkForDataTypes(data, DPersonOrgUnitLinkData.class);

        int x =0;    
        for(x=0; x<personData.length; x++)     
        {
          orgUnitId     = personData[x].orgUnitId;

            // Action 1 skips setMapping, so a new link is emitted whatever the org unit's mapping;
            // for other actions, an org unit that setMapping rejects causes the record to be
            // skipped.
            if (personData[x]._action == 1)
            {
                salesPerson  = salesPersonLookup.fetchEmpty();
                salesPerson.setCode(personData[x].salesPersonCode);
                emitXML2(salesPerson, personData[x].orgUnitId, 1);
            }
            else if( setMapping(orgUnitId) )    
            {
                // a changed code: the old one is removed, as action 1 does
                String oldCode = personData[x].old_salesPersonCode;
                // Example: under action 2, old code S1 and new code S2 first emit an empty S1 with
                // code 1, then the stored S2 with code 4. With an unchanged or null old code, only
                // the second emit happens.
                if (personData[x]._action == 2 && oldCode != null && !oldCode.equals(personData[x].salesPersonCode))
                {
                    salesPerson = salesPersonLookup.fetchEmpty();
                    salesPerson.setCode(oldCode);
                    emitXML2(salesPerson, orgUnitId, 1);
                }
                salesPerson = salesPersonLookup.fetchEqual(personData[x].salesPersonCode);
                if(salesPerson!=null) 
                {
                    emitXML2(salesPerson, personData[x].orgUnitId, 4);
                }
                else 
                {
                  String err = "Sales Person Code = "+personData[x].salesPersonCode;
                  logNoData(err, "SALESPERSON");
                }
            }
        }
    }

}
