/*
 * Runs store promotion dimension lookups and inserts as named SqlMap statements through the
 * inherited queryForObject and insert helpers. Lookup parameters go in as maps whose keys are the
 * names the mapped statements refer to. After an insert, the returned key is read back from the
 * DTO that was passed in.
 */
package com.cytelin.v21.etl.persistence.dimension.promotion;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.HashMap;
import java.util.Map;

/**
 * SqlMap Client implementation of IPromotionDimensionDao.
 * 
 * @see IPromotionDimensionDao
 * @see BaseSqlMapClientDao
 */
public class PromotionDimensionDbDao extends BaseSqlMapClientDao implements IPromotionDimensionDao
{
    /**
     * Prefix joined to every statement id below, so ids resolve inside the "PromotionDimension."
     * SqlMap namespace.
     */
    private static final String NAMESPACE = "PromotionDimension.";

    // sql statements
    private static final String GET_KEY = NAMESPACE + "getStorePromotionPrimaryKey";
    private static final String INSERT = NAMESPACE + "insertStorePromotion";
    private static final String GET = NAMESPACE + "getStorePromotion";

    @Override
    public PrimaryKey getStorePromotionPrimaryKey(String promotionCode, String storeCode)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("promotionCode", promotionCode);
        params.put("storeCode", storeCode);
        // The statement's single result is cast straight to PrimaryKey, and a null result passes
        // through the cast as null.
        return (PrimaryKey)queryForObject(GET_KEY, params);
    }

    @Override
    public PrimaryKey insertStorePromotion(IStorePromotionDimensionDTO storePromotionDimensionDTO)
    {
        insert(INSERT, storePromotionDimensionDTO);
        // The key comes from the DTO after the insert call, so it is whatever the DTO holds at
        // that point.
        return storePromotionDimensionDTO.getPrimaryKey();
    }

    @Override
    public IStorePromotionDimensionDTO getStorePromotion(PrimaryKey primaryKey)
    {
        Map<String, PrimaryKey> params = new HashMap<String, PrimaryKey>();
        params.put("primaryKey", primaryKey);
        return (IStorePromotionDimensionDTO)queryForObject(GET, params);
    }

}
