/*
 * Base for the campaign search actions. It adds a selected object id and a campaign displayer,
 * which is loaded lazily from the session under the action's scope. Its tile title override writes
 * every definition into the session as well as to the parent, so later requests read back the
 * title that was last set.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.cytelin.v21.star2.application.maintenance.displayer.promotion.CampaignDisplayer;
import com.cytelin.v21.star2.service.promotion.IPromotionService;

import java.util.List;

public class BaseCampaignAction extends AbstractBaseAction {


    protected static final String PROMOTION_CAMPAIGN_DISPLAYER_SESSION_KEY = "promotion_campaign_displayer";
    protected static final String PROMOTION_TILE_TITLE = "promotionTileTitle";


    private String selectedObjectId;
    private CampaignDisplayer campaignDisplayer;


    public BaseCampaignAction(IPromotionService promotionService) {
        super(promotionService);
    }

    public CampaignDisplayer getCampaignDisplayer(){
        // Only the field is cached. If the session holds nothing, the field stays null and the
        // session is checked again on the next call.
        if (campaignDisplayer == null){
            setCampaignDisplayer((CampaignDisplayer) getSessionStore().retrieve(PROMOTION_CAMPAIGN_DISPLAYER_SESSION_KEY,getScope()));
        }
        return campaignDisplayer;
    }

    public void setCampaignDisplayer(CampaignDisplayer campaignDisplayer){
        this.campaignDisplayer = campaignDisplayer;
    }


    public String getSelectedObjectId() {
        return selectedObjectId;
    }

    public void setSelectedObjectId(String selectedObjectId) {
        this.selectedObjectId = selectedObjectId;
    }

    public List getTileTitleDefinitionList() {
        // Only when no definition is loaded, this reads the session copy. Because it goes through
        // the override below, the value just read is stored back under the same key.
        if (super.getTileTitleDefinitionList().isEmpty()) {
            setTileTitleDefinition(retrieveSessionString(PROMOTION_TILE_TITLE));
        }
        return super.getTileTitleDefinitionList();
    }

    public void setTileTitleDefinition(String tileTitleDefinition) {
        // Every definition set here, including one bound from the request, is copied into the
        // session first, so the fallback above finds it on later requests.
        storeSessionValue(PROMOTION_TILE_TITLE,tileTitleDefinition);
        super.setTileTitleDefinition(tileTitleDefinition);
    }
}
