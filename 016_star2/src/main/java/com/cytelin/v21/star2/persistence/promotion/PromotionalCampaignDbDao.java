/*
 * Reads, searches and saves promotional campaigns through iBATIS statements in the
 * "PromotionalCampaign." namespace. Each method builds a parameter map and runs one statement. The
 * lookups return a single campaign or null, and the searches return a list. save inserts a new
 * campaign and updates an existing one only when it is flagged modified, so an unchanged campaign
 * causes no write.
 */
package com.cytelin.v21.star2.persistence.promotion;

import com.cytelin.v21.star2.domain.promotion.IPromotionalCampaign;
import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * iBatis Dao class which queries the database.
 *
 */
public class PromotionalCampaignDbDao extends BaseFactoryAwareSqlMapClientDao implements IPromotionalCampaignDao {

	// Method names
	private static final String NAMESPACE = "PromotionalCampaign.";
    /**
     * Each id is NAMESPACE plus a statement name and must match a statement declared under that
     * namespace in the SQL map.
     */
    private static final String GET_BY_PK_METHOD = NAMESPACE + "getByPK";
    private static final String GET_BY_CODE_METHOD = NAMESPACE + "getByCode";
    private static final String SEARCH_METHOD = NAMESPACE + "search";
    private static final String SEARCH_BY_CODE_METHOD = NAMESPACE + "searchByCode";
    private static final String INSERT_METHOD = NAMESPACE + "insert";
    private static final String UPDATE_METHOD = NAMESPACE + "update";
    
    /**
     * @see IPromotionalCampaignDao#getCampaign(PrimaryKey)
     */
    public IPromotionalCampaign getCampaign(PrimaryKey pk) {
    	Map params = new HashMap();
    	params.put("primaryKey", pk);
    	
    	return (IPromotionalCampaign)queryForObject(GET_BY_PK_METHOD, params);
    }
    
    /**
     * @see IPromotionalCampaignDao#getCampaign(String)
     */
    public IPromotionalCampaign getCampaign(String code) {
    	Map params = new HashMap();
    	params.put("code", code);
    	
    	return (IPromotionalCampaign)queryForObject(GET_BY_CODE_METHOD, params);
    }

    /**
     * @see IPromotionalCampaignDao#getCampaign(String, IOrganisationalUnitPI)
     */
    public IPromotionalCampaign getCampaign(String code, IOrganisationalUnitPI orgu) {
    	// Runs the same getByCode statement as the one-argument lookup, adding an orgu key that
    	// holds only the unit's primary key. That statement is therefore called both with and
    	// without orgu.
    	Map params = new HashMap();
    	params.put("code", code);
    	params.put("orgu", orgu.getPrimaryKey());
    	
    	return (IPromotionalCampaign)queryForObject(GET_BY_CODE_METHOD, params);
    }
    

    /**
     * @see IPromotionalCampaignDao#search(String, int, IOrganisationalUnitPI)
     */
    public Collection search(String searchText, int searchType, IOrganisationalUnitPI orgu) {
        
        Map params = new HashMap();
        // The text passes through processSearchString with searchType, null included. orgu is
        // stored as the whole object, whereas getCampaign stores only its key.
        params.put("searchText", processSearchString(searchType, searchText));
        params.put("orgu", orgu);

        return queryForList(SEARCH_METHOD, params);
    }

    /**
     * @see IPromotionalCampaignDao#searchByCode(String, int, IOrganisationalUnitPI)
     */
    public Collection searchByCode(String searchText, int searchType, IOrganisationalUnitPI orgu) {
        
        Map params = new HashMap();
        // The processed text is stored under the key code, not searchText, for the searchByCode
        // statement.
        params.put("code", processSearchString(searchType, searchText));
        params.put("orgu", orgu);

        return queryForList(SEARCH_BY_CODE_METHOD, params);
    }

    /**
     * @see IPromotionalCampaignDao#save(IPromotionalCampaignPI)
     */
    public void save(final IPromotionalCampaignPI campaign) {
    	
    	// A campaign that is neither new nor modified is left untouched.
    	if (campaign.isNew()) {
    		insert(INSERT_METHOD, campaign);
    	} else if (campaign.isModified()) {
    		update(UPDATE_METHOD, campaign);
    	}
    }

	

}
