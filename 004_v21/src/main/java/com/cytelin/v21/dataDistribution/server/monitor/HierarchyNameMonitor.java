/*
 * Turns product group type changes into hierarchy name records and sends each one to the org unit
 * of its linked product group structure. processChangeRequest checks each DProductGroupTypeData
 * entry against its structure. For action 1 it builds a new record keyed by level and emits it
 * with code 1. For any other action it fetches the stored record by level and emits it with code
 * 4, or logs when none is found.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DProductGroupTypeData;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import com.cytelin.v21.iface.IDOrganisationalUnitTypeConstantIndexLookup;
import com.cytelin.v21.iface.IDProdGroupStructure;
import com.cytelin.v21.iface.IDProdGroupStructureLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.IHierarchyName;
import uk.co.calvanex.beanstore.posbase.IHierarchyNameLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

public class HierarchyNameMonitor extends ChangeMonitor
{
	BigDecimal outletTypeId = null;
	IHierarchyNameLookup hierarchyNameLookup = null;
	IDOrgUnitLookup orgUnitLookup = null;
	IDProdGroupStructureLookup prodGroupStructureLookup = null;
	IDOrganisationalUnitTypeConstantIndexLookup orgUnitTypeConstantIndexLookup = null;
	@Override
	protected void initializeMonitor() throws VException {

			// processChangeRequest reads these fields, so they must be set before it runs.
			hierarchyNameLookup = (IHierarchyNameLookup) getLookup("HierarchyNameLookup");
			orgUnitTypeConstantIndexLookup = (IDOrganisationalUnitTypeConstantIndexLookup) getLookup("DOrganisationalUnitTypeConstantIndexLookup");
			orgUnitLookup = (IDOrgUnitLookup) getLookup("DOrgUnitLookup");
		    prodGroupStructureLookup = (IDProdGroupStructureLookup) getLookup("DProdGroupStructureLookup");
		    
	}

	
	@Override
	protected void processChangeRequest(IChangeRequest req)
			throws PosException, VException
			{
				IHierarchyName hierarchyName = null;
				IDProdGroupStructure prodGroupStructure = null;
				// When setMapping for the system client returns false, the whole request is
				// dropped and nothing is emitted or logged.
				if ( !setMapping( getSystemClient() ) ) return;
				Object[] data = req.getChanges();
				DProductGroupTypeData[] productGroupTypeData  =null;
				productGroupTypeData = (DProductGroupTypeData[])checkForDataTypes(data , DProductGroupTypeData.class);
				for(int x=0;x<productGroupTypeData.length;x++)
				{
					prodGroupStructure = prodGroupStructureLookup.fetchEqual(productGroupTypeData[x].groupStructureLink);
					// Entries whose structure is missing, not live, or has a constant other than 1
					// are skipped without logging.
					if(prodGroupStructure != null && prodGroupStructure.getLive()&&prodGroupStructure.getConstant()==1)
					{
					  if(productGroupTypeData[x]._action == 1)
					  {
					      hierarchyName = hierarchyNameLookup.fetchEmpty();
					      // The int level is narrowed to a short, keeping its low 16 bits.
					      hierarchyName.setMerchHierarchyLvl(new Integer(productGroupTypeData[x].level).shortValue());
					      emitXML2(hierarchyName , prodGroupStructure.getOrgUnit() , 1);
					  }
					  else
					  {
					      // The existing record is looked up by the same short level.
					      hierarchyName = hierarchyNameLookup.fetchEqual(new Integer(productGroupTypeData[x].level).shortValue());
					      if(hierarchyName != null)
					      emitXML2(hierarchyName, prodGroupStructure.getOrgUnit(),4);
					      else
					      {
							String err = "HierarchyName = "+productGroupTypeData[x].level;
					        logNoData(err , "HIERARCHYNAME");
						  }
					  }
					}
				}
    		}

}
