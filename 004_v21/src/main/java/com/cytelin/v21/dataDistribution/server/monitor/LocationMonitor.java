/*
 * Forwards Location changes to the distribution output, but only for locations whose org unit has
 * the outlet type. initializeMonitor must run first to fetch the three lookups. Each
 * processChangeRequest then resolves and caches the outlet type id and checks the system client's
 * mapping. For each DLocationData in the request, it either emits a key-only record (action 1) or
 * re-reads the full record and emits it as action 4, addressed to the location's org unit.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DLocationData;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import com.cytelin.v21.iface.IDOrganisationalUnitType;
import com.cytelin.v21.iface.IDOrganisationalUnitTypeConstantIndexLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.ILocation;
import uk.co.calvanex.beanstore.posbase.ILocationLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;

/**
 * This provides monitor methods for a change to a Location record.
 * 
 */

public class LocationMonitor extends ChangeMonitor
{
   /**
    * Cached outlet type id; it stays null until getOutletTypeId succeeds and is then reused for
    * every later request on this monitor.
    */
   BigDecimal m_outTypeId = null;
	ILocationLookup m_location = null;
	IDOrgUnitLookup m_orgUnitLookup = null;
	IDOrganisationalUnitTypeConstantIndexLookup m_outletLookup = null;
	
	protected void initializeMonitor()	throws VException 
	{
			m_location = (ILocationLookup) this.getLookup("LocationLookup");	
        m_outletLookup = (IDOrganisationalUnitTypeConstantIndexLookup) getLookup ("DOrganisationalUnitTypeConstantIndexLookup");
   	   m_orgUnitLookup = (IDOrgUnitLookup)getLookup("DOrgUnitLookup");
	}
	
	protected void processChangeRequest(IChangeRequest request) throws PosException, VException 
	{
		ILocation loc = null;
		IDOrgUnit orgUnit = null;
		
	   this.getSystemClient();
	   
	   // This must run before the loop, because the type filter compares against m_outTypeId; if
	   // it fails, a VException ends the request before anything is emitted.
	   getOutletTypeId ();

		if (!setMapping(this.getSystemClient()))
			return;
			
		Object[] data = request.getChanges();
		
		DLocationData[] locData = null;
		locData = (DLocationData[]) this.checkForDataTypes(data, DLocationData.class);
		
		for (int x = 0; x < locData.length; x++)
		{
		   // Check that this location relates to an outlet only
         // Find the organisationalUnit pertaining to the location.
		   orgUnit = m_orgUnitLookup.fetchEqual (locData[x].orgUnit);
		   // Locations with no org unit, or with an org unit of another type, are skipped
		   // silently; compareTo treats ids such as 5 and 5.0 as equal.
		   if (orgUnit == null || orgUnit.getType ().compareTo (m_outTypeId) != 0)
		      continue;
		      
			// Action 1 sends an empty record holding only the id, so no read of the location is
			// needed; any other action re-reads the current row.
			if (locData[x]._action == 1)
			{
				loc = m_location.fetchEmpty();
				loc.setLocationID(locData[x].id);
				emitXML2(loc, locData[x].orgUnit, 1);			
			}
			else
			{
				// Every action other than 1 is forwarded as action 4, whatever its incoming value.
				loc = m_location.fetchEqual (locData[x].id);
				if (loc != null)
					emitXML2(loc, locData[x].orgUnit, 4); 
				else 
				{
					// A missing row is logged rather than thrown, so the rest of the batch is
					// still processed.
					String err = "Location Id = " + locData[x].id;
					logNoData(err, "LOCATION");
				}				
			}
		}	
	}
	
	
	/**
	 * Looks up and caches the type id of the OUTLET org unit type.
    *
    */
	private void getOutletTypeId () throws VException
	{
	   // If we already have retrieved a type Id, dont bother doing it again.
	   if (m_outTypeId != null)
	      return;
	      
	   IDOrganisationalUnitType[] ouType = null;
      try {
         // Only the first returned type is used. An empty result and a lookup failure both raise
         // the same VException and leave m_outTypeId null, so the next request tries again.
         ouType = m_outletLookup.fetchByConstant (2); 
         if (ouType.length == 0)
            throw new VException ("Location Monitor...(cannot find Org Unit Type for OUTLET)");
   	}
   	catch (VException ve) {
   	  throw new VException ("Location Monitor...(cannot find Org Unit Type for OUTLET)"); 
      }
         
      // Get the type Id.
      m_outTypeId = ouType[0].getId ();
   }
}
