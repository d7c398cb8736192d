/*
 * Handles product group rows for five hierarchy levels with one set of methods. Each call appends
 * a level suffix to a base statement id and runs that SQL map statement through
 * BaseSqlMapClientDao, so levels 1 to 5 select suffixes L1 to L5.
 */
package com.cytelin.v21.etl.persistence.dimension.productgroup;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.HashMap;
import java.util.Map;

public class ProductGroupDimensionDbDao extends BaseSqlMapClientDao implements
		IProductGroupDimensionDao {

	private static final String NAMESPACE = "ProductGroupDimension.";

	private static final String GET_KEY = NAMESPACE + "getPrimaryKeyProductGroup";
	private static final String INSERT = NAMESPACE + "insertProductGroup";
	private static final String GET = NAMESPACE + "getProductGroup";

	/**
	 * Indexed by level minus one, so level must be 1 to 5. A level of 0, a negative level or 6 and
	 * above throws ArrayIndexOutOfBoundsException.
	 */
	private static final String[] DIMENSION = { "L1", "L2", "L3", "L4", "L5" };

	
	@Override
	public PrimaryKey getProductGroupPrimaryKey(String productGroupCode, String companyCode, int level) {
		
		Map<String, Object> sqlParams = new HashMap<String, Object>();
		sqlParams.put("productGroupCode", productGroupCode);
		sqlParams.put("companyCode", companyCode);
		// For example, level 2 runs ProductGroupDimension.getPrimaryKeyProductGroupL2 with both
		// the group code and the company code as parameters.
		return (PrimaryKey) queryForObject(GET_KEY + DIMENSION[level-1], sqlParams);

	}

	@Override
	public PrimaryKey insertProductGroup(IProductGroupL1DimensionDTO productGroupL1DimensionDTO, int level) {
		
		// Level 3 runs ProductGroupDimension.insertProductGroupL3, and the returned key is then
		// read from the same DTO.
		insert(INSERT + DIMENSION[level-1], productGroupL1DimensionDTO);
		return productGroupL1DimensionDTO.getPrimaryKey();
	}

	@Override
	public IProductGroupL1DimensionDTO getProductGroup(PrimaryKey primaryKey, int level) {
		
		Map<String, Object> sqlParams = new HashMap<String,Object>();
		sqlParams.put("primaryKey", primaryKey);
		
		// The result is typed as the L1 interface, the shared supertype of every level, so callers
		// who need deeper fields must cast it.
		return (IProductGroupL1DimensionDTO) queryForObject(GET + DIMENSION[level-1], sqlParams);
	}

}
