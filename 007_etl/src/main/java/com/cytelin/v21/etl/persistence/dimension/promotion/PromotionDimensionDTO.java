/*
 * Holds one promotion row with its campaign's fields beside it. For both there are a code, a name
 * or description, the Orgu that created it, and start and end dates, plus one expiry date for the
 * row. The campaign fields sit on the promotion row itself rather than in a separate object. Every
 * field starts null, and the setters store what they are given without checks.
 */
package com.cytelin.v21.etl.persistence.dimension.promotion;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.util.DateOnly;
import java.util.Date;

/**
 * DTO for a record in the promotion dimension table, with its campaign (the base of the store promotion rows).
 */
public class PromotionDimensionDTO extends PersistenceEntity implements IPromotionDimensionDTO {

    /**
     * Kept fixed so serialized instances still read back after recompiling, provided the fields
     * match.
     */
    private static final long serialVersionUID = 1L;

    private String campaignCode;
    private String campaignDescription;
    private String campaignName;
    private String campaignOrguCreated;
    /**
     * java.util.Date objects are mutable and the setters keep the caller's reference, so changing
     * that Date afterwards changes this row's value too. Nothing here checks that a start comes
     * before its end.
     */
    private Date campaignStartDate;
    private Date campaignEndDate;
    /**
     * A DateOnly, a different type from the Date start and end fields around it.
     */
    private DateOnly expiryDate;
    private String promotionCode;
    private String promotionDescription;
    private String promotionOrguCreated;
    /**
     * Handled like the campaign dates: the reference is kept as given. Nothing checks that the
     * promotion's dates fall inside the campaign's.
     */
    private Date promotionStartDate;
    private Date promotionEndDate;

    public String getCampaignCode() {
        return campaignCode;
    }

    public void setCampaignCode(String campaignCode) {
        this.campaignCode = campaignCode;
    }

    public String getCampaignDescription() {
        return campaignDescription;
    }

    public void setCampaignDescription(String campaignDescription) {
        this.campaignDescription = campaignDescription;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public String getCampaignOrguCreated() {
        return campaignOrguCreated;
    }

    public void setCampaignOrguCreated(String campaignOrguCreated) {
        this.campaignOrguCreated = campaignOrguCreated;
    }

    public Date getCampaignStartDate() {
        return campaignStartDate;
    }

    public void setCampaignStartDate(Date campaignStartDate) {
        this.campaignStartDate = campaignStartDate;
    }

    public Date getCampaignEndDate() {
        return campaignEndDate;
    }

    public void setCampaignEndDate(Date campaignEndDate) {
        this.campaignEndDate = campaignEndDate;
    }

    public DateOnly getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(DateOnly expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public String getPromotionDescription() {
        return promotionDescription;
    }

    public void setPromotionDescription(String promotionDescription) {
        this.promotionDescription = promotionDescription;
    }

    public String getPromotionOrguCreated() {
        return promotionOrguCreated;
    }

    public void setPromotionOrguCreated(String promotionOrguCreated) {
        this.promotionOrguCreated = promotionOrguCreated;
    }

    public Date getPromotionStartDate() {
        return promotionStartDate;
    }

    public void setPromotionStartDate(Date promotionStartDate) {
        this.promotionStartDate = promotionStartDate;
    }

    public Date getPromotionEndDate() {
        return promotionEndDate;
    }

    public void setPromotionEndDate(Date promotionEndDate) {
        this.promotionEndDate = promotionEndDate;
    }

    /**
     * A constant: every instance reports SD_PROMOTION, whose prefix differs from the DW_ names the
     * other dimension rows report.
     */
    public String getTableName() {
        return "SD_PROMOTION";
    }
}
