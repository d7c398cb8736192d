package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Holds one report row. Each field keeps a current value and an old_ copy. The business setters
 * report each change through setModified. The old_ setters never do, and old_ values play no part
 * in equals or hashCode.
 */
public class CentralPromotionsUpdateReportDTO extends PersistenceEntityImpl {

	/**
	 * This constructor is package-private. Code outside this package obtains instances through
	 * CentralPromotionsUpdateReportDTOHome.create, which instantiates whatever class DTOHome has
	 * configured.
	 */
	CentralPromotionsUpdateReportDTO() throws BOException {
	}

	protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;
    protected String sellingCode;
    protected String old_sellingCode;
    protected String sellingCodeName;
    protected String old_sellingCodeName;
    protected String promotionCode;
    protected String old_promotionCode;
    protected String storeOrguId;
    protected String old_storeOrguId;
    protected String promEndDate;
    protected String old_promEndDate;
    protected String promStartDate;
    protected String old_promStartDate;
    protected String productName;
    protected String old_productName;
    protected String productSku;
    protected String old_productSku;
    protected BigDecimal markdownPrice;
    protected BigDecimal old_markdownPrice;

    
	/**
	 * @return Returns the primaryKey.
	 */
    public PrimaryKey getPrimaryKey() {
		return this.primaryKey;
	}

	/**
	 * @param primaryKey The primaryKey to set.
	 */
	public void setPrimaryKey(PrimaryKey primaryKey) {
		// setModified must receive the value being replaced, so it has to run before the field is
		// overwritten. If the two lines were swapped, it would get the new value twice.
		this.setModified(this.primaryKey, primaryKey);
		// Only SimplePrimaryKey fits the field. Any other PrimaryKey implementation throws
		// ClassCastException here, while null passes the cast.
		this.primaryKey = (SimplePrimaryKey) primaryKey;
	}

	/**
	 * OldPrimaryKey getter.
	 * This method should be used only by DAO.
	 * Use getPrimaryKey() method for business requirements.
	 */                                                 
	public PrimaryKey getOldPrimaryKey() {
		return this.old_primaryKey;
	}

	/**
     * OldPrimaryKey setter.
     * This method should be used only by DAO.
     * Use setPrimaryKey(PrimaryKey primaryKey) method for business logic requirements.
     */
	public void setOldPrimaryKey(PrimaryKey primaryKey) {
		// This uses the same cast as setPrimaryKey but makes no setModified call, so loading the
		// old key never counts as a modification.
		this.old_primaryKey = (SimplePrimaryKey) primaryKey;
	}

	/**
	 * @return Returns the sellingCode.
	 */
	public String getSellingCode() {
		return this.sellingCode;
	}
	
	/**
	 * @param sellingCode The sellingCode to set.
	 */
	public void setSellingCode(String sellingCode) {
		this.setModified(this.sellingCode, sellingCode);
		this.sellingCode = sellingCode;
	}
	
	/**
	 * Old sellingCode getter.
	 * This method should be used only by DAO.
	 * Use getSellingCode() method for business logic requirements.
	 */
	public String getOldSellingCode() {
		return this.old_sellingCode;
	}

	/**
     * Old sellingCode setter.
     * This method should be used only by DAO.
     * Use setSellingCode(String sellingCode) method for business logic requirements.
     */
    public void setOldSellingCode(String sellingCode) {
	    // No setModified call is made, so recording old values leaves the modification state
	    // unchanged.
	    this.old_sellingCode = sellingCode;
	}

	/**
	 * @return Returns the sellingCodeName.
	 */
	public String getSellingCodeName() {
		return this.sellingCodeName;
	}
	
	/**
	 * @param sellingCodeName The sellingCodeName to set.
	 */
	public void setSellingCodeName(String sellingCodeName) {
		this.setModified(this.sellingCodeName, sellingCodeName);
		this.sellingCodeName = sellingCodeName;
	}
	
	/**
	 * Old sellingCodeName getter.
	 * This method should be used only by DAO.
	 * Use getSellingCodeName() method for business logic requirements.
	 */
	public String getOldSellingCodeName() {
		return this.old_sellingCodeName;
	}

	/**
     * Old sellingCodeName setter.
     * This method should be used only by DAO.
     * Use setSellingCodeName(String sellingCodeName) method for business logic requirements.
     */
    public void setOldSellingCodeName(String sellingCodeName) {
	    this.old_sellingCodeName = sellingCodeName;
	}

	/**
	 * @return Returns the promotionCode.
	 */
	public String getPromotionCode() {
		return this.promotionCode;
	}
	
	/**
	 * @param promotionCode The promotionCode to set.
	 */
	public void setPromotionCode(String promotionCode) {
		this.setModified(this.promotionCode, promotionCode);
		this.promotionCode = promotionCode;
	}
	
	/**
	 * Old promotionCode getter.
	 * This method should be used only by DAO.
	 * Use getPromotionCode() method for business logic requirements.
	 */
	public String getOldPromotionCode() {
		return this.old_promotionCode;
	}

	/**
     * Old promotionCode setter.
     * This method should be used only by DAO.
     * Use setPromotionCode(String promotionCode) method for business logic requirements.
     */
    public void setOldPromotionCode(String promotionCode) {
	    this.old_promotionCode = promotionCode;
	}	

	/**
	 * @return Returns the storeOrguId.
	 */
	public String getStoreOrguId() {
		return this.storeOrguId;
	}
	
	/**
	 * @param storeOrguId The storeOrguId to set.
	 */
	public void setStoreOrguId(String storeOrguId) {
		this.setModified(this.storeOrguId, storeOrguId);
		this.storeOrguId = storeOrguId;
	}
	
	/**
	 * Old storeOrguId getter.
	 * This method should be used only by DAO.
	 * Use getStoreOrguId() method for business logic requirements.
	 */
	public String getOldStoreOrguId() {
		return this.old_storeOrguId;
	}

	/**
     * Old storeOrguId setter.
     * This method should be used only by DAO.
     * Use setStoreOrguId(String storeOrguId) method for business logic requirements.
     */
    public void setOldStoreOrguId(String storeOrguId) {
	    this.old_storeOrguId = storeOrguId;
	}	

	/**
	 * @return Returns the promEndDate.
	 */
	public String getPromEndDate() {
		return this.promEndDate;
	}
	
	/**
	 * @param promEndDate The promEndDate to set.
	 */
	public void setPromEndDate(String promEndDate) {
		// Dates are kept as text, so equality is by characters. The same day written in two
		// formats compares unequal.
		this.setModified(this.promEndDate, promEndDate);
		this.promEndDate = promEndDate;
	}
	
	/**
	 * Old promEndDate getter.
	 * This method should be used only by DAO.
	 * Use getPromEndDate() method for business logic requirements.
	 */
	public String getOldPromEndDate() {
		return this.old_promEndDate;
	}

	/**
     * Old promEndDate setter.
     * This method should be used only by DAO.
     * Use setPromEndDate(String promEndDate) method for business logic requirements.
     */
    public void setOldPromEndDate(String promEndDate) {
	    this.old_promEndDate = promEndDate;
	}	

	/**
	 * @return Returns the promStartDate.
	 */
	public String getPromStartDate() {
		return this.promStartDate;
	}
	
	/**
	 * @param promStartDate The promStartDate to set.
	 */
	public void setPromStartDate(String promStartDate) {
		this.setModified(this.promStartDate, promStartDate);
		this.promStartDate = promStartDate;
	}
	
	/**
	 * Old promStartDate getter.
	 * This method should be used only by DAO.
	 * Use getPromStartDate() method for business logic requirements.
	 */
	public String getOldPromStartDate() {
		return this.old_promStartDate;
	}

	/**
     * Old promStartDate setter.
     * This method should be used only by DAO.
     * Use setPromStartDate(String promStartDate) method for business logic requirements.
     */
    public void setOldPromStartDate(String promStartDate) {
	    this.old_promStartDate = promStartDate;
	}

	/**
	 * @return Returns the productName.
	 */
	public String getProductName() {
		return this.productName;
	}
	
	/**
	 * @param productName The productName to set.
	 */
	public void setProductName(String productName) {
		this.setModified(this.productName, productName);
		this.productName = productName;
	}
	
	/**
	 * Old productName getter.
	 * This method should be used only by DAO.
	 * Use getProductName() method for business logic requirements.
	 */
	public String getOldProductName() {
		return this.old_productName;
	}

	/**
     * Old productName setter.
     * This method should be used only by DAO.
     * Use setProductName(String productName) method for business logic requirements.
     */
    public void setOldProductName(String productName) {
	    this.old_productName = productName;
	}
	
	/**
	 * @return Returns the productSku.
	 */
	public String getProductSku() {
		return this.productSku;
	}
	
	/**
	 * @param productSku The productSku to set.
	 */
	public void setProductSku(String productSku) {
		this.setModified(this.productSku, productSku);
		this.productSku = productSku;
	}
	
	/**
	 * Old productSku getter.
	 * This method should be used only by DAO.
	 * Use getProductSku() method for business logic requirements.
	 */
	public String getOldProductSku() {
		return this.old_productSku;
	}

	/**
     * Old productSku setter.
     * This method should be used only by DAO.
     * Use setProductSku(String productSku) method for business logic requirements.
     */
    public void setOldProductSku(String productSku) {
	    this.old_productSku = productSku;
	}
	
	/**
	 * @return Returns the markdownPrice.
	 */
	public BigDecimal getMarkdownPrice() {
		return this.markdownPrice;
	}
	
	/**
	 * @param markdownPrice The markdownPrice to set.
	 */
	public void setMarkdownPrice(BigDecimal markdownPrice) {
		// BigDecimal comparisons respect scale, so 1.5 and 1.50 are unequal to equals and hash
		// differently.
		this.setModified(this.markdownPrice, markdownPrice);
		this.markdownPrice = markdownPrice;
	}
	
	/**
	 * Old markdownPrice getter.
	 * This method should be used only by DAO.
	 * Use getMarkdownPrice() method for business logic requirements.
	 */
	public BigDecimal getOldMarkdownPrice() {
		return this.old_markdownPrice;
	}

	/**
     * Old markdownPrice setter.
     * This method should be used only by DAO.
     * Use setMarkdownPrice(BigDecimal markdownPrice) method for business logic requirements.
     */
    public void setOldMarkdownPrice(BigDecimal markdownPrice) {
	    this.old_markdownPrice = markdownPrice;
	}
	
	public String toString() {
		StringBuffer s = new StringBuffer("CentralPromotionsUpdateReportDTO");
		
		// Each field prints as its current value followed by its old value in parentheses. Nulls
		// print as "null", for example " sellingCode=A1 (null)".
		s.append(" primaryKey=").append(this.getPrimaryKey()).append(" (").append(this.getOldPrimaryKey()).append(")");
		s.append(" sellingCode=").append(this.getSellingCode()).append(" (").append(this.getOldSellingCode()).append(")");
		s.append(" sellingCodeName=").append(this.getSellingCodeName()).append(" (").append(this.getOldSellingCodeName()).append(")");
		s.append(" promotionCode=").append(this.getPromotionCode()).append(" (").append(this.getOldPromotionCode()).append(")");
		s.append(" storeOrguId=").append(this.getStoreOrguId()).append(" (").append(this.getOldStoreOrguId()).append(")");
		s.append(" promEndDate=").append(this.getPromEndDate()).append(" (").append(this.getOldPromEndDate()).append(")");
		s.append(" promStartDate=").append(this.getPromStartDate()).append(" (").append(this.getOldPromStartDate()).append(")");
		s.append(" productName=").append(this.getProductName()).append(" (").append(this.getOldProductName()).append(")");
		s.append(" productSku=").append(this.getProductSku()).append(" (").append(this.getOldProductSku()).append(")");
		s.append(" markdownPrice=").append(this.getMarkdownPrice()).append(" (").append(this.getOldMarkdownPrice()).append(")");
		// Action, modified and persisted state are shown for diagnosis only and take no part in
		// equals or hashCode.
		s.append(" dtoAction=").append(this.getAction());
		s.append(" dtoModified=").append(this.isModified());
		s.append(" dtoPersisted=").append(this.isPersisted());

		return s.toString();
	}

	/**
     * equals and hashCode implementation.
     *
     * All 'old_xxxx' attributes are not in the equation
     * - as they are only needed for database synchronization
     * and don't represent the real object they reflect
     */
    public int hashCode() {
        // Only current values take part in the hash. If any of them changes while the object is
        // stored in a HashSet or used as a HashMap key, it stays filed under its old hash and
        // lookups miss it. A null field adds 0, so with every field null the result is 29 to the
        // tenth power, wrapped to int.
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (sellingCode != null ? sellingCode.hashCode() : 0);
        result = 29 * result + (sellingCodeName != null ? sellingCodeName.hashCode() : 0);
        result = 29 * result + (promotionCode != null ? promotionCode.hashCode() : 0);
        result = 29 * result + (storeOrguId != null ? storeOrguId.hashCode() : 0);
        result = 29 * result + (promEndDate != null ? promEndDate.hashCode() : 0);
        result = 29 * result + (promStartDate != null ? promStartDate.hashCode() : 0);
        result = 29 * result + (productName != null ? productName.hashCode() : 0);
        result = 29 * result + (productSku != null ? productSku.hashCode() : 0);
        result = 29 * result + (markdownPrice != null ? markdownPrice.hashCode() : 0);
        return result;
    }

	public boolean equals(Object o) {
		if (this == o) return true;
		// instanceof lets an instance of a registered subclass compare equal to a base instance
		// holding the same values.
		if (!(o instanceof CentralPromotionsUpdateReportDTO)) return false;

		final CentralPromotionsUpdateReportDTO centralPromotionsUpdateReportDTO = (CentralPromotionsUpdateReportDTO) o;

		// This is a null-safe comparison: two nulls are equal, and null against non-null is not.
		// The fields checked here match those in hashCode, so equal objects hash alike.
		if (primaryKey != null ? !primaryKey.equals(centralPromotionsUpdateReportDTO.primaryKey) : centralPromotionsUpdateReportDTO.primaryKey != null) return false;
		if (sellingCode != null ? !sellingCode.equals(centralPromotionsUpdateReportDTO.sellingCode) : centralPromotionsUpdateReportDTO.sellingCode != null) return false;
		if (sellingCodeName != null ? !sellingCodeName.equals(centralPromotionsUpdateReportDTO.sellingCodeName) : centralPromotionsUpdateReportDTO.sellingCodeName != null) return false;
		if (promotionCode != null ? !promotionCode.equals(centralPromotionsUpdateReportDTO.promotionCode) : centralPromotionsUpdateReportDTO.promotionCode != null) return false;
		if (storeOrguId != null ? !storeOrguId.equals(centralPromotionsUpdateReportDTO.storeOrguId) : centralPromotionsUpdateReportDTO.storeOrguId != null) return false;
		if (promEndDate != null ? !promEndDate.equals(centralPromotionsUpdateReportDTO.promEndDate) : centralPromotionsUpdateReportDTO.promEndDate != null) return false;
		if (promStartDate != null ? !promStartDate.equals(centralPromotionsUpdateReportDTO.promStartDate) : centralPromotionsUpdateReportDTO.promStartDate != null) return false;
		if (productName != null ? !productName.equals(centralPromotionsUpdateReportDTO.productName) : centralPromotionsUpdateReportDTO.productName != null) return false;
		if (productSku != null ? !productSku.equals(centralPromotionsUpdateReportDTO.productSku) : centralPromotionsUpdateReportDTO.productSku != null) return false;
		if (markdownPrice != null ? !markdownPrice.equals(centralPromotionsUpdateReportDTO.markdownPrice) : centralPromotionsUpdateReportDTO.markdownPrice != null) return false;
		return true;
	}
}
