/*
 * Reads and writes discount code dimension rows through named SQL map statements in the
 * "DiscountDimension." namespace. Callers look up a code's key by code and type, insert a new
 * code, or fetch a code back by its key. Each call passes either a parameter map or the DTO
 * itself, whose names the mapped statements must match.
 */
package com.cytelin.v21.etl.persistence.dimension.discount;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Database implementation of the {@link IDiscountDimensionDao} interface, uses iBatis as underlying mechanism to
 * perform the database interaction.
 *
 */
public class DiscountDimensionDbDao extends BaseSqlMapClientDao implements IDiscountDimensionDao {

    /** The NAMESPACE. */
    private static final String NAMESPACE = "DiscountDimension.";

    /** The GET_KEY. */
    private static final String GET_KEY = NAMESPACE + "getDiscountCodePrimaryKey";

    /** The INSERT. */
    private static final String INSERT = NAMESPACE + "insertDiscountCode";

    /** The GET. */
    private static final String GET = NAMESPACE + "getDiscountCode";


    @Override
    public PrimaryKey getDiscountCodePrimaryKey(final String discCode, final String discType)
    {
        // Both code and type go in because the lookup is on the pair, and the map keys must match
        // the parameter names in the mapped statement.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("discCode", discCode);
        params.put("discType", discType);
        return (PrimaryKey) queryForObject(GET_KEY, params);
    }

    @Override
    public PrimaryKey insertDiscountCode(final IDiscountCodeDimensionDTO discountCodeDimensionDTO)
    {
        // The insert call's own result is discarded; the key handed back is read from the DTO
        // afterwards, so it is the new key only if the mapped insert statement writes it onto the
        // DTO.
        insert(INSERT, discountCodeDimensionDTO);
        return discountCodeDimensionDTO.getPrimaryKey();
    }

    @Override
    public IDiscountCodeDimensionDTO getDiscountCode(final PrimaryKey primaryKey)
    {
        // The key is passed under the name "primaryKey", which is the name the mapped statement
        // reads.
        final Map<String, PrimaryKey> params = new HashMap<String, PrimaryKey>();
        params.put("primaryKey", primaryKey);
        return (IDiscountCodeDimensionDTO) queryForObject(GET, params);
    }
}
