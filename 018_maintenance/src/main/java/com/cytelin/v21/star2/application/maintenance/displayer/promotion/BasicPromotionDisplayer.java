/*
 * Wraps a promotion for the maintenance screens, turning its numeric status into message text and
 * offering a list of statuses the user may move it to. The constructor fills that list and a
 * default choice from the current status. parseStatus supplies every label, so an expired
 * promotion shows the expired text for every status except 7. The row id is the promotion code.
 */
package com.cytelin.v21.star2.application.maintenance.displayer.promotion;

import com.cytelin.v21.star2.application.common.displayer.BaseDisplayer;
import com.cytelin.v21.star2.application.common.util.MessageFactory;
import com.cytelin.v21.star2.domain.promotion.IPromotion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.struts2.util.ListEntry;

public class BasicPromotionDisplayer extends BaseDisplayer implements Serializable {

    private IPromotion promotion;

    /**
     * Filled once by the constructor; a status other than 4, 7 or 8 leaves it empty and newStatus
     * at 0.
     */
    private final ArrayList<ListEntry> newStatusList = new ArrayList<ListEntry>();

    private int newStatus;

    private String statusErrorText;

    public BasicPromotionDisplayer(IPromotion promotion) {
        this.promotion = promotion;
        // promotion must be assigned before this switch, because addStatus calls parseStatus,
        // which reads promotion.isExpired(). Status 4 or 7 offers only 7, while status 8 offers 4
        // then 7 with 4 preselected.
        switch (promotion.getStatus()) {
            case 7:
            case 4:
                newStatus = 7;
                addStatus(7);
                break;

            case 8:
                newStatus = 4;
                addStatus(4);
                addStatus(7);
                break;
        }
    }

    private void addStatus(int status) {
        newStatusList.add(new ListEntry(status, parseStatus(status), false));
    }

    public IPromotion getPromotion() {
        return promotion;
    }

    public void setPromotion(IPromotion promotion) {
        this.promotion = promotion;
    }

    @Override
    public String getRowId() {
        return promotion.getCode();
    }

    public String getStatusText() {
        return parseStatus(promotion.getStatus());
    }

    public Collection<ListEntry> getNewStatusList() { return newStatusList; }

    public String getNewStatusText() {
        return parseStatus(newStatus);
    }

    public int getNewStatus() { return newStatus; }

    public void setNewStatus(int newStatus) { this.newStatus = newStatus; }

    private String parseStatus(int status) {

        MessageFactory mf = MessageFactory.getInstance();

        // Expiry overrides the mapping. For an expired promotion, status 4 yields the expired
        // text, but 7 still yields the cancelled text.
        if (promotion.isExpired() && status != 7) {
            return mf.getText("promotion.maintenance.status.expired");
        }

        switch (status) {
            case 4:
                return mf.getText("promotion.maintenance.status.active");
            case 1:
                return mf.getText("promotion.maintenance.status.awaitingAuthorisation");
            case 2:
                return mf.getText("promotion.maintenance.status.authorised");
            case 5:
                return mf.getText("promotion.maintenance.status.rejected");
            case 6:
                return mf.getText("promotion.maintenance.status.suspended");
            case 7:
                return mf.getText("promotion.maintenance.status.cancelled");
            case 8:
                return mf.getText("promotion.maintenance.status.inPreparation");
            case 3:
                return mf.getText("promotion.maintenance.status.awaitingActivation");
            // Unmapped codes such as 0 fall back to the literal "unknown" rather than a message
            // key.
            default:
                return "unknown";
        }
    }


    public String getStatusErrorText() {
        return statusErrorText;
    }

    public void setStatusErrorText(String statusErrorText) {
        this.statusErrorText = statusErrorText;
    }
}
