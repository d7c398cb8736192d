package com.cytelin.v21.star2.application.maintenance.displayer.promotion;

import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.domain.promotion.IPromotionalCampaign;

import java.io.Serializable;

/**
 * Used to wrap a campaign and add on any information required to display it on
 * the page
 */
public class CampaignDisplayer implements Serializable {
    /** Dates are represented as their textual equivalent */
    private String startDate, endDate;
    /**
     * Defaults to false until setAddCampaign is called, so the wrapped campaign is treated as
     * existing.
     */
    private boolean addCampaign;
    private IPromotionalCampaign campaign;

    /**
     * Convert dates to text as they're going to be displayed
     * 
     * @param campaign the campaign to wrap
     */
    public CampaignDisplayer(IPromotionalCampaign campaign) {
        this.campaign = campaign;
        // Dates are kept as display text. getCanModifyStartDate parses them back, so setStartDate
        // must receive text in the same date-only format.
        startDate = Dates.displayDateOnly(campaign.getStartDate());
        endDate = Dates.displayDateOnly(campaign.getEndDate());
    }

    public boolean getCanModifyStartDate() {
        // This checks the current text, not the campaign's stored date, so an edited start date
        // decides editability. An empty string counts as no date.
        if (!addCampaign && startDate != null && !startDate.equals(""))
            // Date should only be editable if the start date is in the future
            if (com.cytelin.v21.star2.inf.util.Dates.isFuture(Dates.parseDateOnly(startDate)))
                return true;
            else
                return false;
        else
            // Start date can be set for newly created campaigns or campaigns
            // with no start date
            return true;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public IPromotionalCampaign getCampaign() {
        return campaign;
    }

    public void setCampaign(IPromotionalCampaign campaign) {
        this.campaign = campaign;
    }

    public boolean isAddCampaign() {
        return addCampaign;
    }

    public void setAddCampaign(boolean isAddCampaign) {
        this.addCampaign = isAddCampaign;
    }

}
