/*
 * Campaign search action. execute saves the viewing mode, title and user kind, then resolves the
 * unit. If that unit has a default campaign, the campaign is stored and the search is skipped with
 * BYPASS; otherwise the default flag is cleared and the unit's campaigns are searched.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.opensymphony.xwork2.Action;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.promotion.IPromotionalCampaign;
import com.cytelin.v21.star2.service.promotion.IPromotionService;

import java.util.Collection;

public class FindCampaignAction extends BaseCampaignAction {

    private String searchText;
    private int searchType;
    private Collection searchResults;

    public FindCampaignAction(IPromotionService promotionService) {
        super(promotionService);
    }

    public String getSearchText() {
        // With no search text bound, the text defaults to empty and the search type to 3. The
        // default type is set here, inside the getter, not in getSearchType.
        if (searchText == null) {
            setSearchText("");
            setSearchType(3);
        }

        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public Collection getSearchResults() {
        return searchResults;
    }

    public void setSearchResults(Collection searchResults) {
        this.searchResults = searchResults;
    }

    public String execute() {
        storeViewingMode();
        storeTitle();
        determineUser();

        // Skip the search when a default campaign exists.
        IOrganisationalUnit orgu = getOrguContext();
        IPromotionalCampaign campaign = getDefaultCampaign();

        if (campaign != null) {
            storeSessionValue(PROMOTION_CAMPAIGN_SESSION_KEY, campaign);
            storeSessionValue(PROMOTION_CAMPAIGN_DEFAUT_KEY, "true");
            return BYPASS;
        }

        // Clearing the flag makes isDefaultCampaignInUse false after an earlier request used a
        // default campaign.
        removeSessionValue(PROMOTION_CAMPAIGN_DEFAUT_KEY);
        search(orgu);
        return Action.SUCCESS;
    }

    public void search(IOrganisationalUnit organisationalUnit) {
        // Java evaluates arguments left to right, so getSearchText runs first and sets type 3
        // before getSearchType reads it when no text was bound.
        Collection results = getPromotionService().searchCampaigns(getSearchText(), getSearchType(), organisationalUnit);
        setSearchResults(results);
    }

}
