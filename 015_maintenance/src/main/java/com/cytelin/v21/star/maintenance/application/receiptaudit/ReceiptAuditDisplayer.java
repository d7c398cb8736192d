package com.cytelin.v21.star.maintenance.application.receiptaudit;

import com.cytelin.v21.star.domain.tillsales.ITillSaleDetail;
import com.cytelin.v21.star.framework.common.exception.BOException;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 
 * This is a bean class approach to store item level transaction data. 
 * 
 */
public class ReceiptAuditDisplayer implements Serializable, Cloneable{
	
	private String itemDescription;
	private String reasonDesc; 
	private String discount;
	
	private BigDecimal netPrice;
	private BigDecimal retailPrice;
	private String qtySold;
	private boolean discountRow;
	private boolean refund;
	private boolean itemVoid;
	private String skuCode;
	private String saleCode;
	private String taxCode;
		 	
	/*
	 * Return a copy of this class.
	 */
	public Object clone() throws CloneNotSupportedException {

		// Copies each field by hand instead of calling super.clone, so this never throws
		// CloneNotSupportedException. Null fields stay null in the copy.
		ReceiptAuditDisplayer clone = new ReceiptAuditDisplayer();
		
		if (null != itemDescription) {
			clone.setItemDescription(new String(itemDescription));
		}
		if (null != reasonDesc) {
			clone.setReasonDesc(new String(reasonDesc));
		}
		if (null != discount) {
			clone.setDiscount(new String(discount));
		}
		
		if (null != netPrice) {
			// Rebuilding from toString keeps the scale, so 1.50 stays 1.50 and does not become
			// 1.5.
			clone.setNetPrice(new BigDecimal(netPrice.toString()));
		}
		if (null != retailPrice) {
			clone.setRetailPrice(new BigDecimal(retailPrice.toString()));
		}
		if (null != qtySold) {
			clone.setQtySold(new String(qtySold));
		}
		if (null != skuCode) {
			clone.setSkuCode(new String(skuCode));
		}
		if (null != saleCode) {
			clone.setSaleCode(new String(saleCode));
		}
		if (null != taxCode) {
			clone.setTaxCode(new String(taxCode));
		}
		
		clone.setDiscountRow(discountRow);
		clone.setRefund(refund);
		clone.setItemVoid(itemVoid);
		
		return clone;
	
	}
	
	/**
	 * Package-private and used by clone. Every field is left null or false.
	 */
	ReceiptAuditDisplayer() {
	}
	
	/**
	 * Takes the line fields from the detail, then stores the tax code that the caller passes in.
	 */
	public ReceiptAuditDisplayer(ITillSaleDetail detail, boolean discountRow, String taxCode) {
		this.initClassAttrs(detail, discountRow);
		this.setTaxCode(taxCode);
	}
	
	public boolean isItemVoid() {
		return itemVoid;
	}
	public void setItemVoid(boolean itemVoid) {
		this.itemVoid = itemVoid;
	}
	public boolean isRefund() {
		return refund;
	}
	public void setRefund(boolean refund) {
		this.refund = refund;
	}
	public String getTaxCode() {
		return taxCode;
	}

	public void setTaxCode(String taxCode) {
		this.taxCode = taxCode;
	}
	public String getSaleCode() {
		return saleCode;
	}

	public void setSaleCode(String saleCode) {
		this.saleCode = saleCode;
	}
		
	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}
	
	public boolean isDiscountRow() {
		return discountRow;
	}

	public void setDiscountRow(boolean discountRow) {
		this.discountRow = discountRow;
	}
	/*
	 * Fills the fields from the given sale detail.
	 * */
	private void initClassAttrs(ITillSaleDetail detail, boolean discountRow) {
		
		// Stays empty if any lookup below throws BOException, because that exception is caught and
		// ignored.
		String desc = "";
		try {
			// Unknown items use their own description. Known items depend on the detail type: type
			// 39 shows the asset number, type 11 the payment reference, and any other type the
			// receipt description.
			if (!detail.getUnknownItemFlag()) {
				if ("39".equals(detail.getTransactionDetailType())){
					desc = "Dep. On Acct - " + detail.getAssetNumber();
				}
				else if("11".equals(detail.getTransactionDetailType())) {
					desc= "Pay. on Account - " +detail.getPaymentRef();
				}
				else {
					desc = detail.getReceiptDescription();				
				}
			} else {
				desc = detail.getUnknownItemDesc();
			}
		} catch (BOException e) {
		}

		setItemDescription(desc);
		// intValue drops any fraction, so a quantity of 2.5 shows as "2".
		setQtySold(String.valueOf(detail.getQuantitySold().intValue()));
		setRetailPrice(detail.getPriceSold());
		setNetPrice(detail.getValueLine());
		setDiscountRow(discountRow);
		setSkuCode(detail.getSkuCode());
		setSaleCode(detail.getSellingCode());
		setRefund(detail.getLineRefund());
		setItemVoid(detail.getTxVoidItem());
		// if voided, set reason description
		if (detail.getTxVoidItem()) {
			// The reason is only set for voided lines and stays null otherwise.
			setReasonDesc("Voided"); 
		}
		
	}
	
	/**
	 * @return Returns the discount.
	 */
	public String getDiscount() {
		return discount;
	}
	/**
	 * @param discount The discount to set.
	 */
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	/**
	 * @return Returns the itemDescription.
	 */
	public String getItemDescription() {
		return itemDescription;
	}
	/**
	 * @param itemDescription The itemDescription to set.
	 */
	public void setItemDescription(String itemDescription) {
		this.itemDescription = itemDescription;
	}
	/**
	 * @return Returns the netPrice.
	 */
	public BigDecimal getNetPrice() {
		return netPrice;
	}
	/**
	 * @param netPrice The netPrice to set.
	 */
	public void setNetPrice(BigDecimal netPrice) {
		this.netPrice = netPrice;
	}
	/**
	 * @return Returns the qtySold.
	 */
	public String getQtySold() {
		return qtySold;
	}
	/**
	 * @param qtySold The qtySold to set.
	 */
	public void setQtySold(String qtySold) {
		this.qtySold = qtySold;
	}
	/**
	 * @return Returns the retailPrice.
	 */
	public BigDecimal getRetailPrice() {
		return retailPrice;
	}
	/**
	 * @param retailPrice The retailPrice to set.
	 */
	public void setRetailPrice(BigDecimal retailPrice) {
		this.retailPrice = retailPrice;
	}
	/**
	 * @return the reason for the item received.
	 */
	public String getReasonDesc() {
		return reasonDesc;
	}
	/**
	 * @param reasonDesc The reason for the item received.
	 */
	public void setReasonDesc(String reasonDesc) {
		this.reasonDesc = reasonDesc;
	}
}
