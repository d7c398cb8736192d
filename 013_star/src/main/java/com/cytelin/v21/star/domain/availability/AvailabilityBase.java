/*
 * Holds one row of the AVAILABILITY table as a persistence entity, mostly through plain getters
 * and setters. The referenced organisational unit is kept both as a key (orguKey) and as a cached
 * object (orgUnit), with orgUnitLoaded recording whether the object is current. getOrgUnit fills
 * the cache from the key on first use, and setOrgUnit writes the object and keeps the key in step
 * with it.
 */
package com.cytelin.v21.star.domain.availability;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.availability.IAvailabilityDTO;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;

public class AvailabilityBase extends BasePersistenceEntity implements IAvailabilityDTO
{      
    /**
     * getTableName returns this name for every instance.
     */
    private static final String TABLE_NAME = "AVAILABILITY";         
    private PrimaryKey avacKey;
    private PrimaryKey personID;
    private PrimaryKey orguKey;
    private Date startDate;
    private TimeOnly startTime;
    private Date endDate;
    private TimeOnly endTime;
    private int occMult;
    private int occUnitConstant;
    private String value;
    private int tpMult;
    private int tpUnitConstant;
    /**
     * Cached organisational unit; it stays null until getOrgUnit fetches it or setOrgUnit assigns
     * it.
     */
    private IOrganisationalUnitBE orgUnit;
    /**
     * Once true, getOrgUnit returns the cached orgUnit without fetching again.
     */
    private boolean orgUnitLoaded;
    private String availabilityCode;
    
    //~ Methods ***************************************************************
    
    /**
     * Returns the change XML columns, which are always empty for availability.
     * 
     * @return HashMap an empty map.
     */
    public HashMap getChangeXMLColumns()
    {
        // A new empty map is built on every call, so a caller that changes it affects no other
        // caller.
        return new HashMap();
    }

    /**
     * @return String the Availability table name
     * @see com.cytelin.v21.star.persistence.availability.IAvailabilityDTO#getTableName()
     */
    public String getTableName()
    {
        return TABLE_NAME;
    }
    
    public PrimaryKey getAvacKey() {
        return avacKey;
    }


    public void setAvacKey(PrimaryKey avacKey) {
        this.avacKey = avacKey;
    }


    public PrimaryKey getPersonID() {
        return personID;
    }


    public void setPersonID(PrimaryKey persKey) {
        this.personID = persKey; 
    }


    public PrimaryKey getOrguKey() {
        return orguKey;
    }


    public void setOrguKey(PrimaryKey orguKey) {
        this.orguKey = orguKey;
    }


    public Date getStartDate() {
        return startDate;
    }


    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }


    public TimeOnly getStartTime() {
        return startTime;
    }


    public void setStartTime(TimeOnly startTime) {
        this.startTime = startTime;
    }


    public Date getEndDate() {
        return endDate;
    }


    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }


    public TimeOnly getEndTime() {
        return endTime;
    }


    public void setEndTime(TimeOnly endTime) {
        this.endTime = endTime;
    }


    public int getOccMult() {
        return occMult;
    }


    public void setOccMult(int occMult) {
        this.occMult = occMult;
    }


    public int getOccUnitConstant() {
        return occUnitConstant;
    }


    public void setOccUnitConstant(int occUnitConstant) {
        this.occUnitConstant = occUnitConstant;
    }


    public String getValue() {
        return value;
    }


    public void setValue(String value) {
        this.value = value;
    }


    public int getTpMult() {
        return tpMult;
    }


    public void setTpMult(int tpMult) {
        this.tpMult = tpMult;
    }


    public int getTpUnitConstant() {
        return tpUnitConstant;
    }


    public void setTpUnitConstant(int tpUnitConstant) {
        this.tpUnitConstant = tpUnitConstant;
    }
    
    /**
    * Get the OrganisationalUnitBE referenced by this availability, loading it on first access.
    * 
    * @return IOrganisationalUnitBE orgUnit.
     * @throws BOException if the organisational unit cannot be fetched.
    */
   public IOrganisationalUnitBE getOrgUnit() throws BOException
   {
       // Fetch only when nothing has been loaded or set yet; otherwise the cached value, possibly
       // null, is returned.
       if (!orgUnitLoaded)
       {
            // With no key there is nothing to fetch; the flag stays false and null is returned, so
            // a key set later is still fetched on the next call.
            if (getOrguKey() != null)
            {
        	   	try {
                    // Load the OrgUnit if it has not been loaded.
    	            orgUnitLoaded = true;      
    	            // Looks the unit up by key through the organisational unit business object.
    	            orgUnit = OrganisationalUnitHome.create().fetchOrgUnitBE(getOrguKey());
                }
    	        catch (com.itellium.jack.bo.BOException ex) {
                	// Converts the Jack exception into this framework's BOException, the only
                	// checked exception this method declares.
                	throw BOException.wrapJackBOException(ex);
                }
    	        catch (RemoteException ex) {
    	        	// RemoteException is also wrapped, so callers handle a single exception type.
    	        	throw new BOException("Error fetching orgUnit", ex);
                }
    	    }
        }
       
       return orgUnit;
   }    

    /**
    * Set the OrganisationalUnit referenced by this availability.
    * 
    * @param orgUnit The organisational unit that is referenced by this availability.
    */
   public void setOrgUnit(IOrganisationalUnitBE orgUnit)
   {
       this.orgUnit = orgUnit;
       // Marking the unit as loaded stops getOrgUnit from replacing an explicitly set unit, null
       // included, with a fetched one.
       orgUnitLoaded = true;
       if (orgUnit != null)
       {
           // Copies the unit's key into orguKey so the stored key always matches the assigned
           // object.
           setOrguKey(orgUnit.getPrimaryKey());
       }
       else
       {
           // Clearing the unit also clears the key, so the record references no unit.
           setOrguKey(null);
       }
   }

    public String getAvailabilityCode() {
        return availabilityCode;
    }


    public void setAvailabilityCode(String availabilityCode) {
        this.availabilityCode = availabilityCode;
    }    
}
