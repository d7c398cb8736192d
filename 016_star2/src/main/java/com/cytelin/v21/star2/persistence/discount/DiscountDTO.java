package com.cytelin.v21.star2.persistence.discount;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.customer.ICustomerPI;
import com.cytelin.v21.star2.persistence.reason.IReasonPI;

import java.math.BigDecimal;
import java.util.Date;

/**
 * When implementing this for any subclass, also look at the impl for implementation for ibatis related stuff.
 * 
 * 
 */
public class DiscountDTO extends PersistenceEntity implements IDiscountPI {

    // table name
    private final String TABLE_NAME = "Discount";

    // Discount to whom it belongs to -- Order, LineItem entity
    private Integer ownerType; // OWN_TYPE

    /**
     * DiscountDao.save fills this on insert from the reason type query and overwrites any value
     * set before.
     */
    private PrimaryKey reasonTypeId; // RETY_ID. This will be null for all B2B type transactions.
    protected IReasonPI reasonCodePI; // CR_REASON_ID

    /**
     * DiscountDao.save sets this to the current time on insert. It is left unchanged on update.
     */
    private Date dateCreated; // DATE_CREATED
    /**
     * DiscountDao.save sets this to 2 on insert. It is left unchanged on update.
     */
    private BigDecimal discountLevel; // DISC_LEVEL
    private BigDecimal discountDocLineNo; // DISC_DOC_LINE_NO
    private BigDecimal sequence; // DISC_SEQUENCE
    /**
     * DiscountDao.save rounds this to two places, half up, on insert only. For example, 12.345 is
     * stored as 12.35 and 12.344 as 12.34. Values given on update are stored as they are.
     */
    private BigDecimal discountPercentage; // DISC_PERCENTAGE_OFF
    private BigDecimal discountAmount; // DISC_AMOUNT_OFF
    private String discountType; // DISC_TYPE
    private String discountTypeCode; // DISC_TYPE_CODE
    private String discountReasonText; // DISC_REASON_TEXT
    private String srcSystem; // SRC_SYSTEM

    /**
     * DiscountDao.save decides deletion through isDeleted(), not through this flag.
     */
    private Boolean discountVoided; // DISC_VOIDED
    private PrimaryKey srsnId; // SRSN_ID
    private PrimaryKey userId; // USER_ID
    private PrimaryKey promotionId; // PROM_CODE
    private PrimaryKey productGrpId; // PDGR_ID
    private PrimaryKey discountLineId; // This will point to prímary key for Transaction Item.
    private PrimaryKey contributorId; // This will point to prímary key for Customer Person, if it is a B2B account
              // discount.
    private PrimaryKey ownerId; // This will be transaction id (order table primary key)
    /**
     * The block comment below gives the B2B handling tied to this code.
     */
    private String contributorCode;

    // This will be contributor account no = DISC_REFERENCE and transient field LOYL for B2C. For B2B, we will be
    // storing the contributorPI entity. If contributingCode is not blank, there will be additional
    // processing to populate the B2B reference details. DB column DISC_REFERENCE will be used to store the discount
    // reference -- C&F Customer number.

    protected ICustomerPI contributorPI;
    private String promotionCode;
    private String promotionDescription;

    /**
     * @return the promotionDescription
     */
    public String getPromotionDescription() {
        return promotionDescription;
    }

    /**
     * @param promotionDescription the promotionDescription to set
     */
    public void setPromotionDescription(String promotionDescription) {
        this.promotionDescription = promotionDescription;
    }

    /**
     * @return the contributorPI
     */
    public ICustomerPI getContributorPI() {
        return contributorPI;
    }

    /**
     * @param contributorPI the contributorPI to set
     */
    public void setContributorPI(ICustomerPI contributorPI) {
        this.contributorPI = contributorPI;
    }

    /**
     * @return the promotionCode
     */
    public String getPromotionCode() {
        return promotionCode;
    }

    /**
     * @param promotionCode the promotionCode to set
     */
    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public PrimaryKey getContributorId() {
        return contributorId;
    }

    public void setContributorId(PrimaryKey contributorId) {
        this.contributorId = contributorId;
    }

    @Override
    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }

    public BigDecimal getDiscountDocLineNo() {
        return discountDocLineNo;
    }

    public void setDiscountDocLineNo(BigDecimal discountDocLineNo) {
        this.discountDocLineNo = discountDocLineNo;
    }

    public BigDecimal getDiscountLevel() {
        return discountLevel;
    }

    public void setDiscountLevel(BigDecimal discountLevel) {
        this.discountLevel = discountLevel;
    }

    public PrimaryKey getDiscountLineId() {
        return discountLineId;
    }

    public void setDiscountLineId(PrimaryKey discountLineId) {
        this.discountLineId = discountLineId;
    }

    public BigDecimal getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(BigDecimal discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public String getDiscountReasonText() {
        return discountReasonText;
    }

    public void setDiscountReasonText(String discountReasonText) {
        this.discountReasonText = discountReasonText;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getDiscountTypeCode() {
        return discountTypeCode;
    }

    public void setDiscountTypeCode(String discountTypeCode) {
        this.discountTypeCode = discountTypeCode;
    }

    public Boolean getDiscountVoided() {
        return discountVoided;
    }

    public void setDiscountVoided(Boolean discountVoided) {
        this.discountVoided = discountVoided;
    }

    public PrimaryKey getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(PrimaryKey ownerId) {
        this.ownerId = ownerId;
    }

    public Integer getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(Integer ownerType) {
        this.ownerType = ownerType;
    }

    public PrimaryKey getProductGrpId() {
        return productGrpId;
    }

    public void setProductGrpId(PrimaryKey productGrpId) {
        this.productGrpId = productGrpId;
    }

    public PrimaryKey getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(PrimaryKey promotionId) {
        this.promotionId = promotionId;
    }

    public IReasonPI getReasonCodePI() {
        return reasonCodePI;
    }

    public void setReasonCodePI(IReasonPI reasonCodePI) {
        this.reasonCodePI = reasonCodePI;
    }

    public PrimaryKey getReasonTypeId() {
        return reasonTypeId;
    }

    public void setReasonTypeId(PrimaryKey reasonTypeId) {
        this.reasonTypeId = reasonTypeId;
    }

    public BigDecimal getSequence() {
        return sequence;
    }

    public void setSequence(BigDecimal sequence) {
        this.sequence = sequence;
    }

    public String getSrcSystem() {
        return srcSystem;
    }

    public void setSrcSystem(String srcSystem) {
        this.srcSystem = srcSystem;
    }

    public PrimaryKey getSrsnId() {
        return srsnId;
    }

    public void setSrsnId(PrimaryKey srsnId) {
        this.srsnId = srsnId;
    }

    /**
     * Returns the same value as getTableName.
     */
    public String getTABLE_NAME() {
        return TABLE_NAME;
    }

    public PrimaryKey getUserId() {
        return userId;
    }

    public void setUserId(PrimaryKey userId) {
        this.userId = userId;
    }

    public String getContributorCode() {
        return contributorCode;
    }

    public void setContributorCode(String contributorCode) {
        this.contributorCode = contributorCode;
    }

    /**
     * Table name used for persistence. It shares the TABLE_NAME field with getTABLE_NAME.
     */
    public String getTableName() {
        return TABLE_NAME;
    }
}
