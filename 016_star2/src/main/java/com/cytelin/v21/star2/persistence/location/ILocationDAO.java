/*
 * Contract for location data access. It covers lookups by key, type, reference and organisational
 * unit, walks up and down the location hierarchy, and one save for both new and existing
 * locations.
 */
package com.cytelin.v21.star2.persistence.location;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.Collection;
import java.util.List;

public interface ILocationDAO {

	ILocation get(PrimaryKey pk);

	Collection getByType(int type);
	
	Collection searchByType(final int type, final String search, final int searchType);
	
	void save(ILocationDTO location);
	
	ILocation getByReferenceAndType(final String reference, final int type, final IOrganisationalUnit orgUnit);
	
	List getByType(final int type, final IOrganisationalUnitPI orgu);

	List getChildLocations(final ILocationPI locationPI);
	
	List getParentLocations(final ILocationPI locationPI);
	
	/**
	 * Unlike the overload above, this takes a type and an organisational unit rather than a child
	 * location.
	 */
	List getParentLocations(final int type, final IOrganisationalUnit orgUnit);
}
