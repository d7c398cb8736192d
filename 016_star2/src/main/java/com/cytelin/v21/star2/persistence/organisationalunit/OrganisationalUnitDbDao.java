package com.cytelin.v21.star2.persistence.organisationalunit;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IStoreGroupFields;
import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.dao.ibatis.DefaultRowHandler;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Implementation of the IOrganisationalUnitDAO.  Uses SQL Maps.
 */
public class OrganisationalUnitDbDao extends BaseFactoryAwareSqlMapClientDao implements IOrganisationalUnitDAO {
    /**
     * namespace constant
     */
    private static final String NAMESPACE = "OrganisationalUnit.";
    /**
     * name of the getAllOrganisations method
     */
    private static final String GET_ALL_METHOD = NAMESPACE + "getAllOrganisations";
    private static final String GET_ALL_CHILDREN_METHOD = NAMESPACE + "getAllChildren";
    /**
     * name of the getParent method
     */
    private static final String GET_PARENT_METHOD = NAMESPACE + "getParent";
    /**
     * name of the getById method
     */
    private static final String GET_BY_ID_METHOD = NAMESPACE + "getById";
    /**
     * name of the getByCode method
     */
    private static final String GET_BY_CODE_METHOD = NAMESPACE + "getByCode";
    /**
     * name of the getSysClient method
     */
    private static final String GET_SYS_CLIENT_METHOD = NAMESPACE + "getSysClient";
    /**
     * name of the getConcessions method
     */
    private static final String GET_CONCESSIONS = NAMESPACE + "getConcessions";
    private static final String UPDATE_ORGUNIT_METHOD = NAMESPACE + "updateOrganisationalUnit";
    final static String GET_GEOG_ID = NAMESPACE + "getGeographicalRegionId";
    /**
     * methods name for finding cash office parameters
     */
    private static final String GET_PARAMETERS = NAMESPACE + "getCashOfficeParametersByPrimaryKey";
    private static final String UPDATE_AIRPORT_METHOD = NAMESPACE + "updateOrganisationalUnitAirport";
    private static final String DELETE_AIRPORT_METHOD = NAMESPACE + "removeOrganisationalUnitAirport";
    private static final String SEARCH_BY_CODE_OR_NAME_METHOD = NAMESPACE + "searchByCodeOrName";
    private static final String UPDATE_STORE_METHOD = NAMESPACE + "updateStore";
    private static final String UPDATE_STORES_BY_GROUP = NAMESPACE + "updateStoresByGroup";
    private static final String SEARCH_BY_CODE = NAMESPACE + "searchByCode";
    private static final String GET_ZONES = NAMESPACE + "getZones";

    /**
     * The system client
     */
    private static IOrganisationalUnit SYSTEM_CLIENT = null;

    /**
     * @see IOrganisationalUnitDAO#getById(String)
     */
    public IOrganisationalUnitPI getById(String id) {
        return withLoadedAddress((IOrganisationalUnitPI) queryForObject(GET_BY_ID_METHOD, id));
    }

    /**
     * @see IOrganisationalUnitDAO#getById(com.cytelin.v21.star2.inf.persistence.PrimaryKey)
     */
    public IOrganisationalUnitPI getById(PrimaryKey id) {
        return withLoadedAddress((IOrganisationalUnitPI) queryForObject(GET_BY_ID_METHOD, id));
    }

    /**
     * The address read with a store (its nested select) is a loaded row too when it has one, so a save updates it;
     * a store without an address row gets a new address, which a save inserts.
     */
    private IOrganisationalUnitPI withLoadedAddress(IOrganisationalUnitPI orgUnit) {
        if (orgUnit != null && orgUnit.getAddressPI() != null && orgUnit.getAddressPI().getPrimaryKey() != null)
            new DefaultRowHandler().handleRow(orgUnit.getAddressPI());
        return orgUnit;
    }

    /**
     * @see IOrganisationalUnitDAO#getByCode(String)
     */
    public IOrganisationalUnit getByCode(String code) {
        return (IOrganisationalUnit) queryForObject(GET_BY_CODE_METHOD, code);
    }

    /**
     * Returns the parent of an organisational unit
     *
     * @param orgu the organisational unit
     * @return the parent of the passed in org unit
     * @see IOrganisationalUnitDAO#getParent(com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI)
     */
    public IOrganisationalUnitPI getParent(IOrganisationalUnitPI orgu) throws DataAccessException {
        // The default organisation structure is 2, while OrganisationalUnitDTO passes 4 when it
        // looks up the zone.
        return getParent(orgu, 2);
    }

    /**
     * @see IOrganisationalUnitDAO#getParent(com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI, int)
     */
    public IOrganisationalUnitPI getParent(IOrganisationalUnitPI orgu, int orgStructure) throws DataAccessException {
        HashMap params = new HashMap();
        // orgu must not be null, because it is dereferenced before the query.
        params.put("primaryKey", orgu.getId());
        params.put("organisationStructure", orgStructure);
        return (IOrganisationalUnitPI) queryForObject(GET_PARENT_METHOD, params);
    }

    /**
     * Returns the system client
     *
     * @return The system client
     */
    public IOrganisationalUnit getSysClient() {
        // get system client if it is not lready set
        if (SYSTEM_CLIENT == null) {
            // set the system client
            SYSTEM_CLIENT = (IOrganisationalUnit) queryForObject(GET_SYS_CLIENT_METHOD, new HashMap());
        }
        // The result is cached in a static field shared by every instance of this DAO. A null
        // result is not cached and is queried again. There is no locking, so concurrent first
        // calls may each run the query.
        return (SYSTEM_CLIENT);
    }

    /**
     * A unit without a primary key is not written at all; this method never inserts. For a store,
     * the ORG_UNIT row is updated first. The OUTLET row is then updated only if the store was
     * modified before that first update.
     */
    public void save(IOrganisationalUnitPI orgUnit) {

        // Update ORG_UNIT table only if orgUnit has a primary key.
        if (orgUnit.getPrimaryKey() != null) {
	        if (orgUnit instanceof IStorePI) {
	        	IStorePI store = (IStorePI)orgUnit;
	
			    //the original dirty fields aren't available after the first update to the org unit table
			    //so capture them here and use them to determine whether to update the store table
		        boolean isModified = store.isModified();
		        update(UPDATE_ORGUNIT_METHOD, orgUnit);
	        	
			    //Saving the key used by PersistenceObject, as they will be changed to the key of the store.		    
		        PrimaryKey orgUnitPrimaryKey = store.getPrimaryKey();
	        	BigDecimal organisationalUnitLCount = store.getLcount();
		        // The store is temporarily given its outlet id and outlet lcount, so the store
		        // update runs against the OUTLET row's key and lcount.
		        store.setPrimaryKey(store.getOutletId());
		        store.setLcount(store.getOutletLCount());
		
		        //update table.		        
		        //store only updated if record changed
		        if (isModified) {
			        // The table name is OUTLET only for this update and is set back to ORG_UNIT
			        // straight after.
			        store.setTableName(IStorePI.TABLE_NAME);			        
			        update(UPDATE_STORE_METHOD, store);
			        store.setTableName("ORG_UNIT");
		        }
		        // outletId takes whatever key the store update left in place. The org unit key and
		        // lcount are restored after that.
		        store.setOutletId(store.getPrimaryKey());
		        //restore key so that it does not spoil ORG_UNIT table.
		        store.setPrimaryKey(orgUnitPrimaryKey);
		        store.setLcount(organisationalUnitLCount);
	        } else {
	        	update(UPDATE_ORGUNIT_METHOD, orgUnit);
	        }
        }        
    }

    /**
     * Saves an airport for an organisational unit
     *
     * @param orgUnit The organisational unit to save the airport against
     */
    public void saveAirport(IOrganisationalUnitPI orgUnit) {
        update(UPDATE_AIRPORT_METHOD, orgUnit);
    }

    /**
     * removes an airport for an organisational unit
     *
     * @param orgUnit The organisational unit with the airport to delete
     */
    public void deleteAirport(IOrganisationalUnitPI orgUnit) {
        update(DELETE_AIRPORT_METHOD, orgUnit);
    }

    /**
     * Gets all of the organisations in the system
     *
     * @return a collection of organisations
     */
    public Collection getAllOrganisations() {
        return queryForList(GET_ALL_METHOD, null);
    }
    
    /**
     * Gets all of the children of the passed in parent
     *
     * @param parent the parent
     * @return a collection of children
     */
    public Collection getAllChildren(IOrganisationalUnitPI parent) {
        HashMap param = new HashMap();
        // parent must not be null, and only its primary key is sent to the query.
        param.put("parent", parent.getPrimaryKey());
        return queryForList(GET_ALL_CHILDREN_METHOD, param);
    }
    
    public PrimaryKey getGeographicalRegionID(PrimaryKey orguId) {
        HashMap param = new HashMap();
        // orguId must not be null; it is sent as its string representation.
        param.put("orguId", orguId.getStringRepresentation());
        return (PrimaryKey) queryForObject(GET_GEOG_ID, param);
    }

    /**
     * @see IOrganisationalUnitDAO#findCashOfficeParameters(com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI)
     */
    public ICashOfficeParametersPI findCashOfficeParameters(IOrganisationalUnitPI orgUnit) {
        if (orgUnit != null) {
            // Only units with an outlet id get parameters. A null unit, or one without an outlet
            // id, returns null.
            if (orgUnit.getOutletId() != null) {
                HashMap params = new HashMap();
                params.put("primaryKey", orgUnit.getOutletId());
                ICashOfficeParametersPI cashOfficeParameters = (ICashOfficeParametersPI) queryForObject(GET_PARAMETERS, params);
                // orgUnit must also be an IOrganisationalUnit with a non-null company, or this
                // line throws.
                ICashOfficeParametersPI companyCashOfficeParameters = (ICashOfficeParametersPI) ((IOrganisationalUnit) orgUnit).getCompany().getCashOfficeParameters();
                if (cashOfficeParameters == null) {
                    cashOfficeParameters = companyCashOfficeParameters;
                } else if (companyCashOfficeParameters != null) {
                    // Outlet values are kept, and only the empty ones are taken from the company.
                    cashOfficeParameters = useCompanyLevelConstantsForMissingConfigurationValues(cashOfficeParameters, companyCashOfficeParameters);
                }
                return cashOfficeParameters;
            }
        }
        return null;
    }

    //Where outlet level constants are not set, there default to the company level ones
    private ICashOfficeParametersPI useCompanyLevelConstantsForMissingConfigurationValues(ICashOfficeParametersPI cashOfficeParameters, ICashOfficeParametersPI companyCashOfficeParameters) {
        // Each of the six constants is checked on its own, so an outlet can override some and
        // inherit the rest.
        if (constantIsEmpty(cashOfficeParameters.getCashCycleConstant())) {
            cashOfficeParameters.setCashCycleConstant(companyCashOfficeParameters.getCashCycleConstant());
        }
        if (constantIsEmpty(cashOfficeParameters.getFloatEntryConstant())) {
            cashOfficeParameters.setFloatEntryConstant(companyCashOfficeParameters.getFloatEntryConstant());
        }
        if (constantIsEmpty(cashOfficeParameters.getPickupEventTypeConstant())) {
            cashOfficeParameters.setPickupEventTypeConstant(companyCashOfficeParameters.getPickupEventTypeConstant());
        }
        if (constantIsEmpty(cashOfficeParameters.getPickupTypeConstant())) {
            cashOfficeParameters.setPickupTypeConstant(companyCashOfficeParameters.getPickupTypeConstant());
        }
        if (constantIsEmpty(cashOfficeParameters.getSessionCreationConstant())) {
            cashOfficeParameters.setSessionCreationConstant(companyCashOfficeParameters.getSessionCreationConstant());
        }
        if (constantIsEmpty(cashOfficeParameters.getStatusConstant())) {
            cashOfficeParameters.setStatusConstant(companyCashOfficeParameters.getStatusConstant());
        }
        return cashOfficeParameters;
    }

    //A value of -1 is treated as unset, so it defaults back to the company value
    private boolean constantIsEmpty(Integer constant) {
        // For example, an outlet cash cycle constant of -1 with a company value of 3 gives 3. An
        // outlet value of 0 stays 0, because only null and -1 count as empty.
        return constant == null || constant.intValue() == -1;
    }

    public Collection<IOrganisationalUnitPI> findByCode(String code, int searchType) {
        // A null or blank code runs no query and returns null, not an empty collection.
        if (code == null || code.trim().length() == 0) {
            return null;
        }
        HashMap params = new HashMap();
        params.put("search", processSearchString(searchType, code));

        Collection queryForList = queryForList(SEARCH_BY_CODE, params);

        return queryForList;
    }

    public Collection<IOrganisationalUnitPI> searchByCodeOrName(int searchType, String search) {
        HashMap params = new HashMap();
        params.put("search", processSearchString(searchType, search));

        return queryForList(SEARCH_BY_CODE_OR_NAME_METHOD, params);
    }

    /*
     *
     * Loop thru the collection of codes and get the primary key of each org unit
     * and then call update
     *
     */
    public void updateOrgUnitsByGroup(IOrganisationalUnit orgUnitGroupFields, Collection orgUnitsCollection) {
    	// A null or empty collection does nothing. Every element must be a String code, or the
    	// cast throws.
    	if(orgUnitsCollection != null && orgUnitsCollection.size() > 0) {
	        String orgUnitCode = null;
	
	        for (Iterator orgUnitsCodesIt = orgUnitsCollection.iterator(); orgUnitsCodesIt.hasNext();) {
	            orgUnitCode = (String) orgUnitsCodesIt.next();
	            // A code with no match returns null, which fails the instanceof test below, so
	            // that code is skipped.
	            IOrganisationalUnitPI orgUnit = (IOrganisationalUnitPI) getByCode(orgUnitCode);
	            if (orgUnit instanceof IStorePI){
	            	IStorePI store = (IStorePI)orgUnit;
		            // Group fields apply only to stores. A unit that is not a store, or group
		            // fields that are not store fields, cause no update.
		            if (orgUnitGroupFields instanceof IStoreGroupFields) {
		                IStoreGroupFields storeGroupFields = (IStoreGroupFields) orgUnitGroupFields;
		                // One group-fields object is given each store's outlet id and lcount in
		                // turn, and it keeps the OUTLET table name after the loop.
		                storeGroupFields.setTableName(IStorePI.TABLE_NAME);
		                // orgUnit may not have been found by getByCode().
		                if(store != null) {
		                	storeGroupFields.setPrimaryKey(store.getOutletId());
		                	storeGroupFields.setLcount(store.getOutletLCount());
		                	update(UPDATE_STORES_BY_GROUP, storeGroupFields);
		                }
		            }
	            }
	        }
    	}
    }

    /**
     * @see IOrganisationalUnitDAO#getConcessions(ICompany)
     */
    public List<IOrganisationalUnit> getConcessions(ICompany company) {
        HashMap param = new HashMap();
        param.put("companyId",company.getId());
        // company must not be null and getSysClient must find a system client, or this throws.
        param.put("sysClient",getSysClient().getId());
        param.put("structure",6);
        param.put("orgType", 8);
        return (List<IOrganisationalUnit>) queryForList(GET_CONCESSIONS, param);
    }

    public List<IOrganisationalUnit> getZones() {
        // This passes search type -1 with no search term; processSearchString decides what that
        // matches.
        return getZones(Integer.valueOf(-1), null);
    }
    
    public List<IOrganisationalUnit> getZones(Integer searchType, String searchTerm) {
        HashMap params = new HashMap();
        int orgType = 10; //zone organisation type
    	params.put("org_type", orgType);
        params.put("org_name", processSearchString(searchType, searchTerm));
        
        return (List<IOrganisationalUnit>) queryForList(GET_ZONES, params);

    }

}
