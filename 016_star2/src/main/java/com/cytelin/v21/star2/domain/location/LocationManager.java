/*
 * Location manager built as a thin layer over a location DAO. Each method forwards to one DAO call
 * and returns its result unchanged. The DAO must be injected through the setter before any other
 * call, because the field starts out null.
 */
package com.cytelin.v21.star2.domain.location;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.location.ILocationDAO;
import com.cytelin.v21.star2.persistence.location.ILocationPI;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.Collection;
import java.util.List;

public class LocationManager implements ILocationManager
{
	/**
	 * Set only by setLocationDAO. Until then it is null, so calling any lookup or save first
	 * throws NullPointerException.
	 */
	private ILocationDAO locationDAO;

	public void setLocationDAO(ILocationDAO locationDAO)
	{
		this.locationDAO = locationDAO;
	}

    public ILocation get(PrimaryKey key)
	{

		return locationDAO.get(key);
	}

	/**
	 * Does the same lookup as get, fetching the passed key directly, so the caller must already
	 * hold the parent's own key.
	 */
	public ILocation getParent(PrimaryKey ID)
	{

		return locationDAO.get(ID);
	}

    public Collection getByType(int typeID)
	{
		return locationDAO.getByType(typeID);
	}

    /**
     * The cast throws ClassCastException if orgUnit's class does not also implement
     * IOrganisationalUnitPI. A null orgUnit passes through the cast unchanged.
     */
    public List<ILocation> getByType(int typeID, IOrganisationalUnit orgUnit)
    {
        return locationDAO.getByType(typeID, (IOrganisationalUnitPI)orgUnit);
    }

	public Collection searchByType(int typeID, String description, int fuzziness)
	{
		return locationDAO.searchByType(typeID, description,fuzziness);
	}

	public void saveLocation(ILocation location)
	{
		locationDAO.save(location);
	}

    public ILocation getByReferenceAndType(String reference, int locationTypeID, IOrganisationalUnit orgUnit)
    {
        return locationDAO.getByReferenceAndType(reference, locationTypeID, orgUnit);
    }

    /**
     * The cast to ILocationPI has the same precondition: the location passed in must be a
     * persistence-backed instance, or a ClassCastException follows.
     */
    public List<ILocation> getChildLocations(ILocation parent)
    {
        return locationDAO.getChildLocations((ILocationPI) parent);
    }

    public List<ILocation> getParentLocations(ILocation parent)
    {
        return locationDAO.getParentLocations((ILocationPI) parent);
    }


    public List<ILocation> getParentLocations(int locationTypeId, IOrganisationalUnit parent) {
        return locationDAO.getParentLocations(locationTypeId , parent);
    }
}
