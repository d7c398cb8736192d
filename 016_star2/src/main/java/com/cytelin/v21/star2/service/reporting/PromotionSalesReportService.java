/*
 * Resolves the codes used by promotion sales report filters into display names, validity checks
 * and search suggestions. Each public method except the campaign name and validity checks first
 * turns the organisational-unit code into a unit through findOrgu, then passes the code and that
 * unit to the product, product group or promotion manager. Name and validity methods share the
 * same private lookups, so a null from a manager gives both a null name and false validity. Search
 * methods copy each match into a new HashMap keyed by code or id, so a repeated key keeps the last
 * match seen.
 */
package com.cytelin.v21.star2.service.reporting;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnitManager;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IProductManager;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.domain.productgroup.IProductGroupManager;
import com.cytelin.v21.star2.domain.promotion.IPromotion;
import com.cytelin.v21.star2.domain.promotion.IPromotionManager;
import com.cytelin.v21.star2.domain.promotion.IPromotionalCampaign;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromotionSalesReportService implements IPromotionSalesReportService {

    private final IOrganisationalUnitManager orguManager;
    private final IProductGroupManager productGroupManager;
    private final IProductManager productManager;
    private final IPromotionManager promotionManager;

    public PromotionSalesReportService(IPromotionManager promotionManager, IOrganisationalUnitManager orguManager,
        IProductGroupManager productGroupManager, IProductManager productManager) {
        this.promotionManager = promotionManager;
        this.orguManager = orguManager;
        this.productGroupManager = productGroupManager;
        this.productManager = productManager;
    }

    /**
     * orguCode is accepted but never used, because campaigns are looked up by code alone.
     */
    public String findCampaignName(String code, String orguCode) {
        IPromotionalCampaign lookupCampaign = lookupCampaign(code);
        return lookupCampaign != null ? lookupCampaign.getName() : null;
    }

    public String findProductGroupName(String id, String orguCode) {
        IProductGroup lookupProductGroup = lookupProductGroup(id, orguCode);
        return lookupProductGroup != null ? lookupProductGroup.getName() : null;
    }

    public String findProductName(String id, String orguCode) {
        IProduct lookupProduct = lookupProduct(id, orguCode);
        return lookupProduct != null ? lookupProduct.getName() : null;
    }

    /**
     * Returns the promotion's description, since IPromotion is read through getDescription rather
     * than a name.
     */
    public String findPromotionName(String id, String orguCode) {
        IPromotion lookupPromotion = lookupPromotion(id, orguCode);
        return lookupPromotion != null ? lookupPromotion.getDescription() : null;
    }

    public boolean isValidCampaignCode(String campaignCode) {
        return lookupCampaign(campaignCode) != null;
    }

    public boolean isValidProductCode(String productCode, String orguCode) {
        return lookupProduct(productCode, orguCode) != null;
    }

    /**
     * The unit is resolved before the product call, so a product code is only matched within the
     * unit that the organisational-unit code names.
     */
    private IProduct lookupProduct(String productCode, String orguCode) {
        IOrganisationalUnit orgu = findOrgu(orguCode);
        return productManager.getProduct(productCode, orgu);
    }

    public boolean isValidProductGroupCode(String productGroupCode, String orguCode) {
        return lookupProductGroup(productGroupCode, orguCode) != null;
    }

    private IProductGroup lookupProductGroup(String productGroupCode, String orguCode) {
        IOrganisationalUnit orgu = findOrgu(orguCode);
        IProductGroup group = productGroupManager.getByCode(productGroupCode, orgu);
        return group;
    }

    public boolean isValidPromotionCode(String promotionCode, String orguCode) {
        return lookupPromotion(promotionCode, orguCode) != null;
    }

    private IPromotionalCampaign lookupCampaign(String campaignCode) {
        return promotionManager.getCampaignByCode(campaignCode);
    }

    private IPromotion lookupPromotion(String promotionCode, String orguCode) {
        IOrganisationalUnit orgu = findOrgu(orguCode);
        return promotionManager.getPromotionByCode(promotionCode, orgu);
    }

    private IOrganisationalUnit findOrgu(String code) {
        return orguManager.getByCode(code);
    }

    /**
     * code is the search text and value is the organisational-unit code. The literal 1 is passed
     * to the manager unchanged, as in every search method here.
     */
    public Map<String, String> searchCampaigns(String code, String value) {
        IOrganisationalUnit orgu = findOrgu(value);
        Map<String, String> value2 = new HashMap<String, String>();
        
        // Each entry maps the campaign code to the campaign name, so a campaign appears once
        // however often its code recurs.
        Collection<IPromotionalCampaign> campaigns = promotionManager.searchCampaigns(code, 1, orgu);
        for (IPromotionalCampaign campaign : campaigns) {
            String code2 = campaign.getCode();
            String description = campaign.getName();
            value2.put(code2, description);
        }
        
        return value2;
    }

    public Map<String, String> searchProductGroups(String id, String orguCode) {
        IOrganisationalUnit orgu = findOrgu(orguCode);
        // The argument order differs from the other searches: unit first, then the search text,
        // then 1. Entries are keyed by group id and hold the group's description, not its name.
        Collection<IProductGroup> groups = productGroupManager.searchByCode(orgu, id, 1);
        HashMap<String, String> value = new HashMap<String, String>();
        for (IProductGroup productGroup : groups) {
            String id2 = productGroup.getId();
            String description = productGroup.getDescription();
            value.put(id2, description);
        }
        return value;
    }

    public Map<String, String> searchProducts(String id, String orguCode) {
        IOrganisationalUnit orgu = findOrgu(orguCode);
        // Matches by SKU text, but the map is keyed by product id and holds the product name. The
        // returned List is iterated in manager order, though the HashMap does not keep that order.
        List<IProduct> products = productManager.searchProductsBySku(id, 1, orgu);
        HashMap<String, String> value = new HashMap<String, String>();
        for (IProduct product : products) {
            String id2 = product.getId();
            String description = product.getName();
            value.put(id2, description);
        }
        return value;
    }

    public Map<String, String> searchPromotions(String id, String orguCode) {
        IOrganisationalUnit orgu = findOrgu(orguCode);
        // Keyed by promotion id, with the description as the value, matching what
        // findPromotionName returns.
        Collection<IPromotion> promotions = promotionManager.searchPromotionsByCode(id, 1, orgu);
        HashMap<String, String> value = new HashMap<String, String>();
        for (IPromotion promotion : promotions) {
            String id2 = promotion.getId();
            String description = promotion.getDescription();
            value.put(id2, description);
        }
        return value;
    }

}
