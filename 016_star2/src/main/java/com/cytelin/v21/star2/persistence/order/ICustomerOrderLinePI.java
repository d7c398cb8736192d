/*
 * Declares the persistence-side contract for one customer order line, combining the generic
 * persistence info with the order-line DTO contract and adding accessors for what the line refers
 * to. Most related rows are held as plain PrimaryKey ids: the owning order, product, supplier,
 * address, parent, creator and last amender, among others. Line item type, line status, line type
 * and fulfil type are instead held as IValidationCodePI objects. Discounts come in two forms: a
 * single discount object that can only be set here, and separate contribution and promotion
 * discount lists.
 */
package com.cytelin.v21.star2.persistence.order;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.discount.IDiscountPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.util.Date;
import java.util.List;

public interface ICustomerOrderLinePI extends IPersistenceInfo, ICustomerOrderLineDTO
{
	/**
	 * @return Returns the orderId
	 */
	public PrimaryKey getOrderId();

	/**
	 * @param orderId The orderId to set.
	 */
	public void setOrderId(PrimaryKey orderId);
	
	/**
	 * These type and status members return the validation-code object itself rather than its key,
	 * so a caller that changes the returned object changes the line's code.
	 */
	public IValidationCodePI getLineItemTypePI();
	
	public void setLineItemTypePI(IValidationCodePI lineItemTypePI);
	
	public IValidationCodePI getLineStatusPI();
	
	public void setLineStatusPI(IValidationCodePI lineStatusPI);
	
	public IValidationCodePI getLineTypePI();
	
	public void setLineTypePI(IValidationCodePI lineTypePI);

	public PrimaryKey getProductId();

	public void	setProductId(PrimaryKey productId);
	
	public PrimaryKey getUnomQtyId();

	public void setUnomQtyId(PrimaryKey unomQtyId);

	public PrimaryKey getReasonStatusId();

	public void setReasonStatusId(PrimaryKey reasonStatusId);
	
	public PrimaryKey getParentId();

	public void setParentId(PrimaryKey parentId);
	
	public PrimaryKey getAddressId();

	public void setAddressId(PrimaryKey addressId);

	public PrimaryKey getPrgpDeptId();

	public void setPrgpDeptId(PrimaryKey prgpDeptId);

	public PrimaryKey getPrgpMerchId();

	public void setPrgpMerchId(PrimaryKey prgpMerchId);

	public PrimaryKey getSuppId();

	public void setSuppId(PrimaryKey suppId);

	public PrimaryKey getTxlvId();

	public void setTxlvId(PrimaryKey txlvId);
	
	public IValidationCodePI getFulfilTypeValcCodePI();

	public void setFulfilTypeValcCodePI(final IValidationCodePI fulfilTypeValcCodePI);

	public PrimaryKey getCreatorUsrId();

	public void setCreatorUsrId(PrimaryKey creatorUsrId);

	public PrimaryKey getLastAmendByUsrId();

	public void setLastAmendByUsrId(PrimaryKey lastAmendByUsrId);
	
	public PrimaryKey getPrgpProdClassId();

	public void setPrgpProdClassId(PrimaryKey prgpProdClassId);
	
	public PrimaryKey getPrgpSeasonId();

	public void setPrgpSeasonId(PrimaryKey prgpSeasonId);
    
    public PrimaryKey getStockTypeId();

    public void setStockTypeId(PrimaryKey stockTypeId);
	
	/**
	 * Amend date, creation date and the discount object can only be set through this interface; no
	 * getter for them is declared here.
	 */
	public void setAmendDate(Date amendDate);

	public void setDateCreated(Date dateCreated);
	
	public void setDiscountPI(final IDiscountPI discountPI);	

	/**
	 * The discount lists are raw List types, so the compiler does not check their element type and
	 * callers must cast what they read.
	 */
	public List getContributionDiscounts();

	public void setContributionDiscounts(List l);

	public List getPromotionDiscounts();

	public void setPromotionDiscounts(List l);
	
	/**
	 * The subscription line is stored only as a key, in the same way as the other id references
	 * above.
	 */
	public PrimaryKey getSubscriptionLineId();
	
	public void setSubscriptionLineId(PrimaryKey subscriptionLineId);
}
