/*
 * Reads and writes till and store dimension rows through named SQL map statements in the
 * "OrganisationUnitDimension." namespace. Tills and stores each get the same three operations:
 * find an existing key from natural values, insert a DTO, and load a DTO by key. Tills are found
 * by their organisational unit key plus short description. Stores are found by store code plus
 * company code.
 */
package com.cytelin.v21.etl.persistence.dimension.organisationunit;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Database implementation for the {@link IOrganisationUnitDimensionDao} interface,
 * uses the SQL map client as underlying mechanism to perform the database interaction
 *
 */
public class OrganisationUnitDimensionDbDao  extends BaseSqlMapClientDao implements IOrganisationUnitDimensionDao{

    /** The NAMESPACE. */
    private static final String NAMESPACE = "OrganisationUnitDimension.";

    /** The GET_TILL_KEY. */
    private static final String GET_TILL_KEY = NAMESPACE + "getTillPrimaryKey";

    /** The INSERT_TILL. */
    private static final String INSERT_TILL = NAMESPACE + "insertTill";

    /** The GET_TILL. */
    private static final String GET_TILL = NAMESPACE + "getTill";

    /** The GET_STORE_KEY. */
    private static final String GET_STORE_KEY = NAMESPACE + "getStorePrimaryKey";

    /** The INSERT_STORE. */
    private static final String INSERT_STORE = NAMESPACE + "insertStore";

    /** The GET_STORE. */
    private static final String GET_STORE = NAMESPACE + "getStore";

    @Override
    public PrimaryKey getTillPrimaryKey(final PrimaryKey orguKey, final String tillShortDesc)
    {
        // An Object-valued map is needed because this lookup mixes a PrimaryKey and a String; the
        // map keys are the names the mapped statement reads.
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("tillShortDesc", tillShortDesc);
        params.put("orguKey", orguKey);
        // The query result is cast straight to PrimaryKey, so the statement's result type must be
        // a PrimaryKey.
        return (PrimaryKey) queryForObject(GET_TILL_KEY, params);
    }

    @Override
    public PrimaryKey insertTill(final ITillDimensionDTO tillDimensionDTO)
    {
        // The key returned is read from the DTO after the insert, not taken from the insert call,
        // so it is new only if the mapped statement fills it in.
        insert(INSERT_TILL, tillDimensionDTO);
        return tillDimensionDTO.getPrimaryKey();
    }

    @Override
    public ITillDimensionDTO getTill(final PrimaryKey primaryKey)
    {
        final Map<String, PrimaryKey> params = new HashMap<String, PrimaryKey>();
        params.put("primaryKey", primaryKey);
        // The cast requires the statement's result class to implement ITillDimensionDTO, as
        // TillDimensionDTO does.
        return (ITillDimensionDTO) queryForObject(GET_TILL, params);
    }

    @Override
    public PrimaryKey getStorePrimaryKey(final String storeCode, final String companyCode)
    {
        // Both values are Strings, so a String map suffices; the store is identified by the pair
        // of store and company codes.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("storeCode", storeCode);
        params.put("companyCode", companyCode);
        return (PrimaryKey) queryForObject(GET_STORE_KEY, params);
    }
    @Override
    public PrimaryKey insertStore(final IStoreDimensionDTO dto)
    {
        insert(INSERT_STORE, dto);
        return dto.getPrimaryKey();
    }
    @Override
    public IStoreDimensionDTO getStore(final PrimaryKey primaryKey)
    {
        final Map<String, PrimaryKey> params = new HashMap<String, PrimaryKey>();
        params.put("primaryKey", primaryKey);
        return (IStoreDimensionDTO) queryForObject(GET_STORE, params);
    }

}
