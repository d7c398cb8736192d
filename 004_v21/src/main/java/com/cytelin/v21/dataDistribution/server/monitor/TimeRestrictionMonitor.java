/*
 * For each time restriction, date row or day row in a request, emits the record once to every org
 * unit of one type that is linked to the restriction's geographical region or to any region below
 * it. processChangeRequest maps output to the system client and resolves that type from constant
 * 2. Then, for each item, it finds the region, expands it with getDescendants and turns the
 * regions into org unit ids with getGeoRegionOrgUnitLinks. Date and day rows reach their region
 * through their parent restriction. The current region and its unit list stay in fields between
 * items, and orguTypeId must be set before getGeoRegionOrgUnitLinks runs.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import com.cytelin.v21.codegen.server.DTimeRestrictDateData;
import com.cytelin.v21.codegen.server.DTimeRestrictDaysData;
import com.cytelin.v21.codegen.server.DTimeRestrictionData;
import com.cytelin.v21.iface.IDGeogRegionOrgUnitLink;
import com.cytelin.v21.iface.IDGeogRegionOrgUnitLinkLookup;
import com.cytelin.v21.iface.IDGeographicalRegion;
import com.cytelin.v21.iface.IDGeographicalRegionLookup;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import com.cytelin.v21.iface.IDOrganisationalUnitType;
import com.cytelin.v21.iface.IDOrganisationalUnitTypeConstantIndexLookup;
import com.cytelin.v21.iface.IDTimeRestrictDate;
import com.cytelin.v21.iface.IDTimeRestrictDateLookup;
import com.cytelin.v21.iface.IDTimeRestrictDays;
import com.cytelin.v21.iface.IDTimeRestrictDaysLookup;
import com.cytelin.v21.iface.IDTimeRestriction;
import com.cytelin.v21.iface.IDTimeRestrictionLookup;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Vector;

import uk.co.calvanex.beanstore.posbase.IDateTimeRestriction;
import uk.co.calvanex.beanstore.posbase.IDateTimeRestrictionLookup;
import uk.co.calvanex.beanstore.posbase.IDayTimeRestriction;
import uk.co.calvanex.beanstore.posbase.IDayTimeRestrictionLookup;
import uk.co.calvanex.beanstore.posbase.ITimeRestriction;
import uk.co.calvanex.beanstore.posbase.ITimeRestrictionLookup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IChangeRequest;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
 * TimeRestrictionMonitor :  T_TIME,T_DATE,T_DAY
 */
public class TimeRestrictionMonitor extends ChangeMonitor{
	
	private IDTimeRestriction dTimeRestriction = null;
	private IDTimeRestrictDate dDateTimeRestriction = null;
	private IDTimeRestrictDays dDayTimeRestriction = null;
	private IDTimeRestrictionLookup dTimeRestrictionLookup = null;
	private IDTimeRestrictDateLookup dDateTimeRestrictionLookup = null;
	private IDTimeRestrictDaysLookup dDayTimeRestrictionLookup = null;

	private IDGeographicalRegionLookup geographicalRegionLookup = null;
	private IDOrganisationalUnitTypeConstantIndexLookup orgUnitTypeConstantIndexLookup = null;
	private IDGeogRegionOrgUnitLinkLookup geogRegionOrgUnitLinkLookup = null;
	private IDOrgUnitLookup orgUnitLookup = null;
	/**
	 * Scratch holders reused for each emit; each keeps only the last record built or fetched.
	 */
	private IDayTimeRestriction dayTimeRestriction = null;
	private IDateTimeRestriction dateTimeRestriction = null;
	private ITimeRestriction timeRestriction = null;

	private IDayTimeRestrictionLookup dayTimeRestrictionLookup = null;
	private IDateTimeRestrictionLookup dateTimeRestrictionLookup = null;
	private ITimeRestrictionLookup timeRestrictionLookup = null;
	private BigDecimal targetOrgUnit = null;
	private BigDecimal geographicalRegionId = null;
	/**
	 * Id of the org unit type found for constant 2, set at the start of each request.
	 * getGeoRegionOrgUnitLinks keeps only units of this type.
	 */
	private BigDecimal orguTypeId = null;
	/**
	 * Region of the current date or day item. It is reset to null for each item, so one item's
	 * region never carries over to the next.
	 */
	private BigDecimal geogId = null;
	/**
	 * Region whose org units are held in orguVector. It is cleared at the start of each request.
	 * A later item in the same request for the same region reuses the list without querying
	 * again.
	 */
	private BigDecimal savedGeogId = null;

	/**
	 * Org unit ids for savedGeogId, and des holds the region ids they were built from; both are
	 * replaced together.
	 */
	private Vector orguVector = new Vector();
	private Vector des = new Vector();

	/**
     * initialize monitor
	 */
	protected void initializeMonitor( ) throws VException {
		dDateTimeRestrictionLookup = (IDTimeRestrictDateLookup)getLookup("DTimeRestrictDateLookup");
		dTimeRestrictionLookup = (IDTimeRestrictionLookup)getLookup("DTimeRestrictionLookup");
		dDayTimeRestrictionLookup = (IDTimeRestrictDaysLookup)getLookup("DTimeRestrictDaysLookup");
		geographicalRegionLookup = (IDGeographicalRegionLookup)getLookup("DGeographicalRegionLookup");
		orgUnitTypeConstantIndexLookup = (IDOrganisationalUnitTypeConstantIndexLookup)getLookup("DOrganisationalUnitTypeConstantIndexLookup");
	    geogRegionOrgUnitLinkLookup = (IDGeogRegionOrgUnitLinkLookup)getLookup("DGeogRegionOrgUnitLinkLookup");
		orgUnitLookup = (IDOrgUnitLookup)getLookup("DOrgUnitLookup");
		dayTimeRestrictionLookup = (IDayTimeRestrictionLookup)getLookup("DayTimeRestrictionLookup");
		dateTimeRestrictionLookup = (IDateTimeRestrictionLookup)getLookup("DateTimeRestrictionLookup");
		timeRestrictionLookup = (ITimeRestrictionLookup)getLookup("TimeRestrictionLookup");
		
	}

	/**
	  * To process change requests.
	  *
	  * @param request : dataDistributionServer request.
	  */
	protected void processChangeRequest (IChangeRequest request)
				throws PosException, VException {
		BigDecimal sysClient = getSystemClient();
		// A false result from setMapping ends the request with nothing emitted.
		if (!setMapping(sysClient)){
			return;
		}
		// Only the first type returned for constant 2 is used.
		IDOrganisationalUnitType[] orgUnitType = orgUnitTypeConstantIndexLookup.fetchByConstant(2);
		orguTypeId = orgUnitType[0].getId();
		// Cleared here so a unit list built during an earlier request is never reused.
		savedGeogId = null;
		Object[] data = request.getChanges();
		
		for(int i = 0 ; i < data.length ; i++){
			if(data[i] instanceof DTimeRestrictionData){
				DTimeRestrictionData timeRestrictionData = (DTimeRestrictionData)data[i];
					// Only the last region is remembered. For items in regions R1, R1, R2 the
					// region lookups run twice, but for R1, R2, R1 they run three times.
					if (!timeRestrictionData.geogId.equals(savedGeogId)){
						savedGeogId = timeRestrictionData.geogId;
						des = getDescendants(timeRestrictionData.geogId);					
						orguVector = getGeoRegionOrgUnitLinks(des);		
					}		
					
			
					Enumeration enumeration2 = orguVector.elements();	
					while (enumeration2.hasMoreElements()) {
						BigDecimal targetOrgUnit = (BigDecimal) enumeration2.nextElement();
						// Action 1 emits an empty restriction carrying only the id, with no fetch.
						// Other actions fetch the stored restriction; a miss is logged once per
						// target unit, and an empty unit list means nothing is emitted or logged.
						if (timeRestrictionData._action == 1){
							timeRestriction = timeRestrictionLookup.fetchEmpty();
							timeRestriction.setId(timeRestrictionData.id);
							emitXML2(timeRestriction, targetOrgUnit,1);
						}else{
							timeRestriction = (ITimeRestriction)timeRestrictionLookup.fetchEqual(timeRestrictionData.id);	
							if(timeRestriction !=null)	
								emitXML2(timeRestriction, targetOrgUnit,timeRestrictionData._action);
							else 
								logNoData( ""+timeRestrictionData.id ,"TIME_RESTRICTION");	
						}
					}
							
			}else if(data[i]instanceof DTimeRestrictDateData){
				DTimeRestrictDateData timeRestrictDateData = (DTimeRestrictDateData)data[i];
				// The region comes from the stored restriction. If that is absent, the parent
				// restriction is looked for among this request's own changes. Without a match the
				// item is skipped.
				geogId = null;
				dTimeRestriction = (IDTimeRestriction) dTimeRestrictionLookup.fetchEqual(timeRestrictDateData.timeRestrictionId);
				if (dTimeRestriction == null){
						// The scan does not stop at a match, so if several restriction items share
						// the id, the last one's region is used.
						for(int x=0; x< data.length;x++){
							if(data[x]instanceof DTimeRestrictionData){;
								DTimeRestrictionData timeRestrictionData = (DTimeRestrictionData)data[x];
								if (timeRestrictionData.id.equals(timeRestrictDateData.timeRestrictionId))
									geogId = timeRestrictionData.geogId;												
							}
						}
				}else
					geogId = dTimeRestriction.getGeogId(); 
					
				if (geogId == null)
					continue;
				// Same single-region reuse as for restriction items: the descendant and unit lists
				// are rebuilt only when the region differs from the previous item's.
				if (geogId.equals(savedGeogId)){
					;
				}else{	
					savedGeogId = geogId;
					des = getDescendants(geogId);
					orguVector = getGeoRegionOrgUnitLinks(des);
				}
					Enumeration enumeration2 = orguVector.elements();	
					while (enumeration2.hasMoreElements()) {
						BigDecimal targetOrgUnit = (BigDecimal) enumeration2.nextElement();
						// Date rows follow the restriction pattern: action 1 emits an id-only
						// empty row, and other actions fetch by id and emit or log per unit.
						if (timeRestrictDateData._action == 1){
							dateTimeRestriction = (IDateTimeRestriction)dateTimeRestrictionLookup.fetchEmpty();
							dateTimeRestriction.setId(timeRestrictDateData.id);
							emitXML2(dateTimeRestriction, targetOrgUnit,1);
						}else{
							dateTimeRestriction = (IDateTimeRestriction)dateTimeRestrictionLookup.fetchEqual(timeRestrictDateData.id);	
							if(dateTimeRestriction !=null)	
								emitXML2(dateTimeRestriction, targetOrgUnit,timeRestrictDateData._action);
							else 
								logNoData( ""+timeRestrictDateData.id ,"TIME_RSTRCT_DATE");	
						}
					}
			
			}else if(data[i]instanceof DTimeRestrictDaysData){
				// Mirrors the date branch, using the day lookups and the TIME_RSTRCT_DAY label.
				DTimeRestrictDaysData timeRestrictDaysData = (DTimeRestrictDaysData)data[i];
				geogId = null;
				dTimeRestriction = (IDTimeRestriction)dTimeRestrictionLookup.fetchEqual(timeRestrictDaysData.timeRestrictionId);
				if (dTimeRestriction == null){
					// As with date rows, the last matching restriction item in the request
					// supplies the region.
					for(int x=0; x< data.length;x++){						
						if(data[x]instanceof DTimeRestrictionData){;
							DTimeRestrictionData timeRestrictionData = (DTimeRestrictionData)data[x];
							if (timeRestrictionData.id.equals(timeRestrictDaysData.timeRestrictionId))
								geogId = timeRestrictionData.geogId;												
						}
					}
				}else
					geogId = dTimeRestriction.getGeogId();
					
				// No stored parent and no parent in this request means no region, so the day row
				// is skipped.
				if (geogId == null)
					continue;
				if (geogId.equals(savedGeogId)){
					;
				}else{	
					savedGeogId = geogId;
					des = getDescendants(geogId);					
					orguVector = getGeoRegionOrgUnitLinks(des);
				}						
					Enumeration enumeration1 = orguVector.elements();	
					while (enumeration1.hasMoreElements()) {
						BigDecimal targetOrgUnit = (BigDecimal) enumeration1.nextElement();
						if (timeRestrictDaysData._action == 1){
							dayTimeRestriction = (IDayTimeRestriction)dayTimeRestrictionLookup.fetchEmpty();
							dayTimeRestriction.setId(timeRestrictDaysData.id);
							emitXML2(dayTimeRestriction, targetOrgUnit,1);
						}else{
							dayTimeRestriction = (IDayTimeRestriction)dayTimeRestrictionLookup.fetchEqual(timeRestrictDaysData.id);	
							if(dayTimeRestriction !=null)	
								emitXML2(dayTimeRestriction, targetOrgUnit,timeRestrictDaysData._action);
							else 
								logNoData( ""+timeRestrictDaysData.id ,"TIME_RSTRCT_DAY");	

						}
					}
			}
		}		
	}
	
    
	/**
	 * get Child geographical Regions
	 *
	 * 
	 * Return Vector
	 */
	protected Vector getChildren(BigDecimal geographicalRegionId)throws PosException, VException{
		Vector gR = new Vector();
		IDGeographicalRegion[] geographicalRegion = null;
		QQuery qQuery = new QQuery();
		// A single condition on the region's parent field against the given id; the ids of the
		// regions returned are collected, giving an empty vector when none match.
		QCondition qCondition1 = new QCondition(new QField ("IDGeographicalRegion","parent"),0,geographicalRegionId);
		qQuery.setCondition(qCondition1);
		 geographicalRegion= (IDGeographicalRegion[])geographicalRegionLookup.fetchQuery(qQuery);
		 for ( int x=0;x< geographicalRegion.length;x++){
				gR.add(geographicalRegion[x].getId());
		}
		return gR;
	}
	
	
	/**
	 * get all children, grand children etc of a given Geographical Region
	 * 
	 * 
	 * Return Vector
	 */
	public Vector getDescendants(BigDecimal geographicalRegionId)throws PosException, VException{
	 	// The region itself comes first, then each child's own list: for A with child B and
	 	// grandchild C the result is [A, B, C]; a region with no children gives itself alone.
	 	Vector descendants = new Vector();
	 	
		descendants.add(geographicalRegionId);
		Vector georChildIds =  getChildren(geographicalRegionId);
		
		if(georChildIds==null || georChildIds.size()==0){
			return descendants;
		}

		Enumeration enumeration = georChildIds.elements();	
		while (enumeration.hasMoreElements()) {
			BigDecimal georChildId = (BigDecimal) enumeration.nextElement();
			// Depth-first: each child's whole subtree is appended before the next child is
			// visited, and one child query runs per region in the tree.
			Vector childDescendants = getDescendants(georChildId);
			if(childDescendants != null)
				descendants.addAll(childDescendants);
		}		

		return descendants.size() == 0 ? null : descendants;		 	
	}
    
	
	/**
	 * get all geographical Region Org UnitLinks
	 *
	 * 
	 * Return Vector
	 */
	public Vector getGeoRegionOrgUnitLinks(Vector des	)throws PosException, VException{
		// One query runs per region. Example: regions [A, B], where A links to U1 (matching type)
		// and U2 (other type) and B links to U1, give [U1, U1]. Duplicates are not removed, so
		// that unit receives the record twice.
		Vector orguVector = new Vector();
		Enumeration enumeration = des.elements();	

		while (enumeration.hasMoreElements()) {
			BigDecimal geographicalRegionId = (BigDecimal) enumeration.nextElement();
		 
	
	      	QQuery qQuery = new QQuery();
			QCondition condition1 = new QCondition(new QField ("IDGeogRegionOrgUnitLink", "geogRegion"),0, geographicalRegionId);
			QCondition condition2 = new QCondition(new QField ("IDGeogRegionOrgUnitLink", "constant"),0, "2");
	      	// The region condition and the constant "2" condition are joined into one query
	      	// condition.
	      	qQuery.setCondition(new QCondition(condition1,8,condition2));
			IDGeogRegionOrgUnitLink[] geogRegionOrgUnitLink = geogRegionOrgUnitLinkLookup.fetchQuery(qQuery);
			for ( int x=0;x< geogRegionOrgUnitLink.length;x++){	
				IDOrgUnit orgUnit = (IDOrgUnit) orgUnitLookup.fetchEqual(geogRegionOrgUnitLink[x].getOrgUnit());
				// Each linked org unit is fetched individually, and only units whose type equals
				// orguTypeId are kept.
				if(orgUnit.getType().equals(orguTypeId)){
					orguVector.add(orgUnit.getId());
				}			
			}
		}
		
		return orguVector;
	}
	
	
}
