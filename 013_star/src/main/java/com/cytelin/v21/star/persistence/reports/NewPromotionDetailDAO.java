/*
 * Each method fills a parameter map from report filters, runs one named iBatis statement through
 * the inherited queryForList, and returns the resulting RecordBlock. The three date-range methods
 * share the startDate, endDate, store and company keys. In those methods a campaign code of "0" or
 * an empty supplier or status string means the matching key is never put in the map. The last two
 * methods look up members by a set id and key type instead.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;

import java.util.HashMap;
import java.util.Map;

/**
 * NewPromotionDetailDAO
 *
 */
public class NewPromotionDetailDAO extends BaseIBatisDAO implements INewPromotionDetailDAO {

    /**
     * Uses the runtime class, so a subclass logs under its own name rather than this one.
     */
    protected ILog log = LogFactory.getLog(this.getClass());

    /**
     * Finds the promotion products that satisfy the supplied criteria
     *
     * @param startDate
     * @param endDate
     * @param campaignCodeFrom campaign code, "0" for any campaign
     * @param storeId
     * @param companyId
     * @param promStatusFrom
     * @param supplierCodeFrom supplier code, empty for any supplier
     * @return RecordBlock with the results
     * @throws PersistenceException
     */

    public RecordBlock findAllByProduct(String startDate,
                                        String endDate,
                                        String campaignCodeFrom,
                                        PrimaryKey storeId,
                                        PrimaryKey companyId,
                                        String promStatusFrom,
                                        String supplierCodeFrom) throws PersistenceException {
        // For example, campaign "0" with supplier "" produces a map holding only startDate,
        // endDate, store and company, while campaign "C1" also adds campaignCode. A null campaign
        // or supplier code throws NullPointerException from equals before any query runs.
        Map params = new HashMap();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        if (!campaignCodeFrom.equals("0"))
            params.put("campaignCode", campaignCodeFrom);
        params.put("store", storeId);
        params.put("company", companyId);
        if (!supplierCodeFrom.equals(""))
            params.put("supplierCode", supplierCodeFrom);

        RecordBlock recordBlock = queryForList("getPromotionProducts", params);
        return recordBlock;
    }

    public RecordBlock findAll(String startDate,
                               String endDate,
                               String campaignCodeFrom,
                               PrimaryKey storeId,
                               PrimaryKey companyId,
                               String promStatusFrom,
                               String supplierCodeFrom) throws PersistenceException {    
        Map params = new HashMap();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        if (!campaignCodeFrom.equals("0"))
           params.put("campaignCode", campaignCodeFrom);
        params.put("store", storeId);
        params.put("company", companyId);
        // Of the three date-range queries, only findAll puts promStatus in the map, and only when
        // the status string is non-empty.
        if (!promStatusFrom.equals(""))
            params.put("promStatus", promStatusFrom);
        if (!supplierCodeFrom.equals(""))
            params.put("supplierCode", supplierCodeFrom);
        
        RecordBlock recordBlock = queryForList("findAll", params);

        return recordBlock;
    }

    public RecordBlock getSummary(String startDate,
                                  String endDate,
                                  String campaignCodeFrom,
                                  PrimaryKey storeId,
                                  PrimaryKey companyId) throws PersistenceException {
        // Only the campaign filter is optional here; no supplier or status key is ever added to
        // the summary query.
        Map params = new HashMap();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        if (!campaignCodeFrom.equals("0"))
            params.put("campaignCode", campaignCodeFrom);
        params.put("store", storeId);
        params.put("company", companyId);
        

        RecordBlock recordBlock = queryForList("getPromotionSummary", params);
        return recordBlock;
    }
    
    public RecordBlock findLoyaltyScheme(String setId, int keyType) throws PersistenceException {
        Map params = new HashMap();
        params.put("setId", setId);
        // The int keyType is autoboxed into an Integer, because a map holds objects.
        params.put("keyType", keyType);

        RecordBlock rb = queryForList("LoyaltySchemeForPromotionMember", params);
        return rb;
    }
    
    public RecordBlock findProductGroup(String setId, int keyType) throws PersistenceException {
        Map params = new HashMap();
        params.put("setId", setId);
        params.put("keyType", keyType);

        // The parameters are the same as in findLoyaltyScheme; only the statement name differs.
        RecordBlock rb = queryForList("ProductGroupForPromotionMember", params);
        return rb;
    }
}
