/*
 * Contract for reading and saving locations. It can fetch one by key, list or fuzzy-search them by
 * type, and find one by reference and type within an organisational unit. It can also walk the
 * location hierarchy up or down from a given location.
 */
package com.cytelin.v21.star2.domain.location;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;
import java.util.List;

public interface ILocationManager
{
	public ILocation get(PrimaryKey key);

	public ILocation getParent(PrimaryKey key);

	public Collection getByType(int typeID);

    public List<ILocation> getByType(int typeID, IOrganisationalUnit orgUnit);

	public Collection searchByType(int typeID, String description, int fuzziness);

    public ILocation getByReferenceAndType(String reference, int locationTypeID, IOrganisationalUnit orgUnit);

	public void saveLocation(ILocation location);

    public List<ILocation> getChildLocations(ILocation location);

    public List<ILocation> getParentLocations(ILocation location);

    public List<ILocation> getParentLocations(int locationTypeId, IOrganisationalUnit parent);
}
