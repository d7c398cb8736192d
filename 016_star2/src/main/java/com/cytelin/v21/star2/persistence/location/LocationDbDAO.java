/*
 * Implements location access by mapping each call onto a named statement in the "Location."
 * namespace, run by the inherited SQL-map helpers. Each method packs its arguments into a HashMap
 * under fixed keys, such as "type", "orgPK", "parentId" and "childId", that the mapped statements
 * must read. Reads cast the result to ILocation or List. save decides between insert and update by
 * whether the location already has an id.
 */
package com.cytelin.v21.star2.persistence.location;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.springframework.dao.DataAccessException;

public class LocationDbDAO extends BaseSqlMapClientDao implements ILocationDAO {

	/**
	 * Every statement id is prefixed with this namespace, so renaming it breaks the lookup of
	 * every statement below.
	 */
	private static final String NAMESPACE = "Location.";
	private static final String GET_METHOD = NAMESPACE + "getByPrimaryKey";
	private static final String GET_BY_TYPE_METHOD = NAMESPACE + "getByType";
	private static final String SEARCH_METHOD = NAMESPACE + "searchByType";
	private static final String GET_LOCATION_BY_REFERENCE_AND_TYPE = NAMESPACE
			+ "getLocationByReferenceAndType";
	private static final String GET_BY_TYPE_AND_ORGU = NAMESPACE
			+ "getByTypeAndOrgu";
	private static final String UPDATE_METHOD = NAMESPACE + "update";
	private static final String INSERT_METHOD = NAMESPACE + "insert";
	private static final String GET_CHILD_LOCATIONS = NAMESPACE + "getChildLocations";
	private static final String GET_PARENT_LOCATIONS = NAMESPACE + "getParentLocations";
	private static final String GET_JUST_PARENT_LOCATIONS = NAMESPACE + "getJustParentLocations";

	public ILocation get(PrimaryKey primaryKey) {
		HashMap params = new HashMap();
		// The key is passed in its string form, whereas LoyaltySchemeDAO.getScheme passes the
		// PrimaryKey object itself.
		params.put("primaryKey", primaryKey.getStringRepresentation());
		return (ILocation) queryForObject(GET_METHOD, params);
	}

	public Collection getByType(int type) {
		HashMap params = new HashMap();
		// The int is boxed because the parameter map holds objects.
		params.put("type", new Integer(type));
		return queryForList(GET_BY_TYPE_METHOD, params);
	}
	
	public List getByType(final int type, final IOrganisationalUnitPI orgu) {
		HashMap params = new HashMap();
		params.put("type", new Integer(type));
		// orgu is dereferenced without a check, so a null unit throws NullPointerException before
		// any query runs.
		params.put("orgPK", orgu.getId());
		return (List) queryForList(GET_BY_TYPE_AND_ORGU, params);
	}

	public Collection searchByType(final int type, final String search,
			final int searchType) {
		HashMap params = new HashMap();
		params.put("type", new Integer(type));
		// The inherited processSearchString reshapes the raw text according to searchType, so the
		// statement receives the processed value rather than the text as typed.
		params.put("search", processSearchString(searchType, search));
		return queryForList(SEARCH_METHOD, params);
	}

	public ILocation getByReferenceAndType(final String reference, final int type,
			final IOrganisationalUnit orgUnit) {
		HashMap parms = new HashMap();
		parms.put("type", new Integer(type));
		parms.put("reference", reference);
		// The query is limited to the given unit's id; a null orgUnit throws NullPointerException
		// here.
		parms.put("orgPK", orgUnit.getId());
		return (ILocation) queryForObject(GET_LOCATION_BY_REFERENCE_AND_TYPE, parms);
	}

	public void save(ILocationDTO location) {
		// A location with no id yet is inserted, and one with an id is updated. For example, a
		// freshly built DTO whose getId() is null goes to insert.
		if (location.getId() == null) {
			insert(location);
		} else {
			update(location);
		}

	}
	
	public List getChildLocations(final ILocationPI locationPI) {
		HashMap params = new HashMap();
		// Children are found by treating this location's id as their parent id. There is no null
		// guard, unlike getParentLocations.
		params.put("parentId", locationPI.getId());
		return (List) queryForList(GET_CHILD_LOCATIONS, params);
	}
	
	public List getParentLocations(final ILocationPI locationPI) {
		// A null location yields a new empty list instead of a query.
		if (locationPI == null) {
			return new ArrayList();
		}
		
		HashMap params = new HashMap();
		params.put("childId", locationPI.getId());
		return (List) queryForList(GET_PARENT_LOCATIONS, params);
	}	
	
	public List getParentLocations(final int type, final IOrganisationalUnit orgUnit) {
		HashMap params = new HashMap();
		params.put("type", new Integer(type));
		params.put("orgPK", orgUnit.getId());
		// This uses a different statement from the child-based lookup and filters by type and unit
		// instead of by a child id.
		return (List) queryForList(GET_JUST_PARENT_LOCATIONS, params);
	}	

	/**
	 * The private helpers pass the fixed statement ids to the inherited insert and update. They
	 * let DataAccessException propagate to the caller of save.
	 */
	private void insert(ILocationDTO location) throws DataAccessException {
		insert(INSERT_METHOD, location);
	}

	private void update(ILocationDTO location) throws DataAccessException {
		update(UPDATE_METHOD, location);
	}
}
