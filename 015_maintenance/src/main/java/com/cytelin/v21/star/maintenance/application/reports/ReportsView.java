package com.cytelin.v21.star.maintenance.application.reports;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import javax.servlet.http.HttpServletRequest;

/**
 * The Class ReportsView is the view object class for the ReportsView module this will contain the
 * search criteria details for the reports.
 */
public class ReportsView extends BaseValidatorView {
	
	/** The product from name. */
	private String productFromName;
	
	/** The product to name. */
	private String productToName;
	
	/** The product group from name. */
	private String productGroupFromName;
	
	/** The product group to name. */
	private String productGroupToName;
	
	/** The supplier from name. */
	private String supplierFromName;
	
	/** The supplier to name. */
	private String supplierToName;
	
	/** The campaign from name. */
	private String campaignFromName;
	
	/** The campaign to name. */
	private String campaignToName;
	
	/** The promotion from name. */
	private String promotionFromName;
	
	/** The promotion to name. */
	private String promotionToName;
	
	/** The loyalty card from name. */
	private String loyaltyCardFromName;
	
	/** The loyalty card to name. */
	private String loyaltyCardToName;
	
	/** The customer account from name. */
	private String customerAccountFromName;
	
	/** The customer account to name. */
	private String customerAccountToName;

	/** The card from name. */
	private String cardFromName;
	
	/** The card to name. */
	private String cardToName;
	
	/**
	 * Gets the card from name.
	 * 
	 * @return cardFromName
	 */
	public String getCardFromName() {
		// Each criterion is held as a pair of from and to names. Nothing in this class checks that
		// a from name sorts before its to name, or that both halves of a pair are set.
		return cardFromName;
	}
	
	
	/**
	 * Sets the card from name.
	 * 
	 * @param cardFromName
	 */
	public void setCardFromName(String cardFromName) {
		this.cardFromName = cardFromName;
	}

	
	/**
	 * Gets the card to name.
	 * 
	 * @return cardToName
	 */
	public String getCardToName() {
		return cardToName;
	}
	
	
	/**
	 * Sets the card to name.
	 * 
	 * @param cardToName
	 */
	public void setCardToName(String cardToName) {
		this.cardToName = cardToName;
	}


	/**
	 * Gets the customer account from name.
	 * 
	 * @return customerAccountFromName
	 */
	public String getCustomerAccountFromName() {
		// Getters return the stored value as is, with no trimming or defaulting, so null reaches
		// callers whenever the field was never set or was cleared.
		return customerAccountFromName;
	}


	/**
	 * Sets the customer account from name.
	 * 
	 * @param customerAccountFromName
	 */
	public void setCustomerAccountFromName(String customerAccountFromName) {
		this.customerAccountFromName = customerAccountFromName;
	}

	
	/**
	 * Gets the customer account to name.
	 * 
	 * @return customerAccountToName
	 */
	public String getCustomerAccountToName() {
		return customerAccountToName;
	}

	
	/**
	 * Sets the customer account to name.
	 * 
	 * @param customerAccountToName
	 */
	public void setCustomerAccountToName(String customerAccountToName) {
		this.customerAccountToName = customerAccountToName;
	}

	
	/**
	 * Gets the loyaltyCard from name.
	 * 
	 * @return loyaltyCardFromName
	 */
	public String getLoyaltyCardFromName() {
		return loyaltyCardFromName;
	}

	
	/**
	 * Sets the loyaltyCard from name.
	 * 
	 * @param loyaltyCardFromName
	 */
	public void setLoyaltyCardFromName(String loyaltyCardFromName) {
		this.loyaltyCardFromName = loyaltyCardFromName;
	}

	
	/**
	 * Gets the loyaltyCard to name.
	 * 
	 * @return loyaltyCardToName
	 */
	public String getLoyaltyCardToName() {
		return loyaltyCardToName;
	}

	
	/**
	 * Sets the loyaltyCard to name.
	 * 
	 * @param loyaltyCardToName
	 */
	public void setLoyaltyCardToName(String loyaltyCardToName) {
		this.loyaltyCardToName = loyaltyCardToName;
	}


	/**
	 * Gets the promotion from name.
	 * 
	 * @return promotionFromName
	 */
	public String getPromotionFromName() {
		return promotionFromName;
	}

	
	/**
	 * Sets the promotion from name.
	 * 
	 * @param promotionFromName
	 */
	public void setPromotionFromName(String promotionFromName) {
		this.promotionFromName = promotionFromName;
	}
	
	
	/**
	 * Gets the promotion to name.
	 * 
	 * @return promotionToName
	 */
	public String getPromotionToName() {
		return promotionToName;
	}
	
	
	/**
	 * Sets the promotion to name.
	 * 
	 * @param promotionToName
	 */
	public void setPromotionToName(String promotionToName) {
		this.promotionToName = promotionToName;
	}


	/**
	 * Gets the campaign from name.
	 * 
	 * @return campaignFromName
	 */
	public String getCampaignFromName() {
		return campaignFromName;
	}


	/**
	 * Sets the campaign from name.
	 * 
	 * @param campaignFromName
	 */
	public void setCampaignFromName(String campaignFromName) {
		this.campaignFromName = campaignFromName;
	}


	/**
	 * Gets the campaign to name.
	 * 
	 * @return campaignToName
	 */
	public String getCampaignToName() {
		return campaignToName;
	}


	/**
	 * Sets the campaign to name.
	 * 
	 * @param campaignToName
	 */
	public void setCampaignToName(String campaignToName) {
		this.campaignToName = campaignToName;
	}


	/**
	 * Gets the product from name.
	 * 
	 * @return productFromName
	 */
	public String getProductFromName() {
		return productFromName;
	}
	
	
	/**
	 * Sets the product from name.
	 * 
	 * @param productFromName
	 */
	public void setProductFromName(String productFromName) {
		this.productFromName = productFromName;
	}

	
	/**
	 * Gets the product to name.
	 * 
	 * @return productToName
	 */
	public String getProductToName() {
		return productToName;
	}
	
	
	/**
	 * Sets the product to name.
	 * 
	 * @param productToName
	 */
	public void setProductToName(String productToName) {
		this.productToName = productToName;
	}


	/**
	 * Gets the product group from name.
	 * 
	 * @return productGroupFromName
	 */
	public String getProductGroupFromName() {
		return productGroupFromName;
	}


	/**
	 * Sets the product group from name.
	 * 
	 * @param productGroupFromName
	 */
	public void setProductGroupFromName(String productGroupFromName) {
		this.productGroupFromName = productGroupFromName;
	}


	/**
	 * Gets the product group to name.
	 * 
	 * @return productGroupToName
	 */
	public String getProductGroupToName() {
		return productGroupToName;
	}


	/**
	 * Sets the product group to name.
	 * 
	 * @param productGroupToName
	 */
	public void setProductGroupToName(String productGroupToName) {
		this.productGroupToName = productGroupToName;
	}


	/**
	 * Gets the supplier from name.
	 * 
	 * @return supplierFromName
	 */
	public String getSupplierFromName() {
		return supplierFromName;
	}


	/**
	 * Sets the supplier from name.
	 * 
	 * @param supplierFromName
	 */
	public void setSupplierFromName(String supplierFromName) {
		this.supplierFromName = supplierFromName;
	}


	/**
	 * Gets the supplier to name.
	 * 
	 * @return supplierToName
	 */
	public String getSupplierToName() {
		return supplierToName;
	}


	/**
	 * Sets the supplier to name.
	 * 
	 * @param supplierToName
	 */
	public void setSupplierToName(String supplierToName) {
		this.supplierToName = supplierToName;
	}
	

	/* (non-Javadoc)
	 * @see framework.application.util.BaseView#clearView(javax.servlet.http.HttpServletRequest)
	 */
	public void clearView(HttpServletRequest request) {
		
		// Every field is reset to null, which is also its starting value, so a cleared view looks
		// the same as a new one. A field added to this class must be added here too, or it
		// survives a clear. This method does not call the superclass clearView and does not use
		// the request.
		setProductFromName(null);
		setProductToName(null);
		setProductGroupFromName(null);
		setProductGroupToName(null);
		setSupplierFromName(null);
		setSupplierToName(null);
		setCampaignFromName(null);
		setCampaignToName(null);
		setPromotionFromName(null);
		setPromotionToName(null);
		setLoyaltyCardFromName(null);
		setLoyaltyCardToName(null);
		setCustomerAccountFromName(null);
		setCustomerAccountToName(null);
		setCardFromName(null);
		setCardToName(null);
		
	}
	
}
