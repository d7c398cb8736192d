package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTO;

import java.math.BigDecimal;

/**
 * PromotionProductDisplayer. 
 *
 * Displayer class for the product table on the promotion product tab page.
 */

public class PromotionProductDisplayer extends BaseDisplayer {

	private PromotionMemberDTO promotionMemberDTO;
	private DeprecatedSellingCodeDTO sellingCodeDTO;
	private boolean memberExists;
	/**
	 * Starts at -1 and keeps that value until setDisplayType is called; nothing else in this class
	 * reads or changes it.
	 */
	private int displayType = -1;
	
	public int getDisplayType() {
		return this.displayType;
	}
	
	public void setDisplayType(int _displayType) {
		this.displayType = _displayType;
	}
	
	/**
	 * Constructor 
	 */
	public PromotionProductDisplayer() {	
	}
	
	/**
	 * The member DTO must be set before the selling code, because setSellingCodeDTO copies a key
	 * into the member. When a member is given, the selling code must not be null, since its key is
	 * read straight away.
	 */
	public PromotionProductDisplayer(PromotionMemberDTO _promotionMemberDTO, DeprecatedSellingCodeDTO _sellingCodeDTO) {
		setPromotionMemberDTO(_promotionMemberDTO);
		setSellingCodeDTO(_sellingCodeDTO);		
	}
	
	/**
	 * Get the PromSetId for this displayer class.
	 * Forward the request to the promotionMemberDTO. 
	 * @return the com.cytelin.v21.star.framework.persistence.PrimaryKey
	 */
	public PrimaryKey getPromSetId() {
		// With no member DTO, the member getters return fixed defaults: null for keys and prices,
		// 0 for ints, and true for excluded.
		if (promotionMemberDTO != null) {
			return promotionMemberDTO.getPromSetId();
		} else {
			return null;
		}
	}

	/**
	 * Set the PromSetId for this displayer class.
	 * Forward the request to the promotionMemberDTO.
     * @param id the new PromSetId.
	 */
	public void setPromSetId(PrimaryKey id) {
		// With no member DTO, the member setters drop the value without any error.
		if (promotionMemberDTO != null) {
			promotionMemberDTO.setPromSetId(id);
		}
	}

	/**
	 * Get the KeyType for this displayer class.
	 * Forward the request to the promotionMemberDTO. 
	 * @return the int keyType.
	 */
	public int getKeyType() {
		if (promotionMemberDTO != null) {
			return promotionMemberDTO.getKeyType();
		} else {
			return 0;
		}
	}

	/**
	 * Set the KeyType for this displayer class.
	 * Forward the request to the promotionMemberDTO.
     * @param keyType the new KeyType.
	 */
	public void setKeyType(int keyType) {
		if (promotionMemberDTO != null) {
			promotionMemberDTO.setKeyType(keyType);
		} 
	}
	
	/**
	 * Get the MemberKey for this displayer class.
	 * Forward the request to the promotionMemberDTO. 
	 * @return the com.cytelin.v21.star.framework.persistence.PrimaryKey
	 */
	public PrimaryKey getMemberKey() {
		if (promotionMemberDTO != null) {
			return promotionMemberDTO.getMemberKey();
		} else {
			return null;
		}
	}
	
	/**
	 * Set the MemberKey for this displayer class.
	 * Forward the request to the promotionMemberDTO.
     * @param pk the new MemberKey.
	 */
	public void setMemberKey(PrimaryKey pk) {
		if (promotionMemberDTO != null) {
			promotionMemberDTO.setMemberKey(pk);
		} 
	}
	
	/**
	 * Get the MarkedDownPrice for this displayer class.
	 * Forward the request to the promotionMemberDTO. 
	 * @return the java.math.BigDecimal MarkedDownPrice.
	 */
	public BigDecimal getMarkedDownPrice() {
		if (promotionMemberDTO != null) {
			return promotionMemberDTO.getMarkedDownPrice();
		} else {
			return null;
		}
	}
	
	/**
	 * Set the MarkedDownPrice for this displayer class.
	 * Forward the request to the promotionMemberDTO.
     * @param markedDownPrice the new MarkedDownPrice.
	 */
	public void setMarkedDownPrice(BigDecimal markedDownPrice) {
		if (promotionMemberDTO != null) {
			promotionMemberDTO.setMarkedDownPrice(markedDownPrice);
		} 
	}
	
	/**
	 * Get the Excluded for this displayer class.
	 * Forward the request to the promotionMemberDTO. 
	 * @return the boolean indicating if the record is excluded or not.
	 */
	public boolean getExcluded() {
		if (promotionMemberDTO != null) {
			return promotionMemberDTO.getExcluded();
		} else {
			// A row with no member DTO is reported as excluded.
			return true;
		}
	}
	
	/**
	 * Set the Excluded for this displayer class.
	 * Forward the request to the promotionMemberDTO.
     * @param excluded the new Excluded.
	 */
	public void setExcluded(boolean excluded) {
		if (promotionMemberDTO != null) {
			promotionMemberDTO.setExcluded(excluded);
		} 
	}
	
	/**
	 * Get the Action for this displayer class.
	 * Forward the request to the promotionMemberDTO. 
	 * @return the int Action.
	 */
	public int getAction() {
		if (promotionMemberDTO != null) {
			return promotionMemberDTO.getAction();
		} else {
			return 0;
		}
	}
	
	/**
	 * Set the Action for this displayer class.
	 * Forward the request to the promotionMemberDTO.
     * @param action the new Action.
	 */
	public void setAction(int action) {
		if (promotionMemberDTO != null) {
			promotionMemberDTO.setAction(action);
		} 
	}
	
	/**
	 * Get the ReducedPrice for this displayer class.
	 * Forward the request to the sellingCodeDTO. 
	 * @return the java.math.BigDecimal ReducedPrice.
	 */
	public BigDecimal getReducedPrice() {
		if (sellingCodeDTO != null) {
			return sellingCodeDTO.getReducedPrice();
		} else {
			return null;
		}
	}
	
	/**
	 * Set the ReducedPrice for this displayer class.
	 * Forward the request to the sellingCodeDTO.
     * @param reducedPrice the new ReducedPrice.
	 */
	public void setReducedPrice(BigDecimal reducedPrice) {
		// The reduced price is written to both DTOs, so the member's marked-down price always
		// follows what the list shows.
		if (sellingCodeDTO != null) {
			sellingCodeDTO.setReducedPrice(reducedPrice);
		} 
		if (promotionMemberDTO != null) {
			promotionMemberDTO.setMarkedDownPrice(reducedPrice);
		}
	}
	
	/**
	 * Get the SelcAction for this displayer class.
	 * Forward the request to the sellingCodeDTO. 
	 * @return the int SelcAction.
	 */
	public int getSelcAction() {
		// SelcAction is the selling code's own action, kept apart from the member's action
		// returned by getAction.
		if (sellingCodeDTO != null) {
			return sellingCodeDTO.getAction();
		} else {
			return 0;
		}
	}
	
	/**
	 * Set the SelcAction for this displayer class.
	 * Forward the request to the sellingCodeDTO.
     * @param action the new SelcAction.
	 */
	public void setSelcAction(int action) {
		if (sellingCodeDTO != null) {
			sellingCodeDTO.setAction(action);
		} 
	}
	
	/**
	 * @return Returns the promotionMemberDTO.
	 */
	public PromotionMemberDTO getPromotionMemberDTO() {
		return promotionMemberDTO;
	}
	/**
	 * @param promotionMemberDTO The promotionMemberDTO to set.
	 */
	public void setPromotionMemberDTO(PromotionMemberDTO promotionMemberDTO) {
		// The hasMember flag is set here from whether the DTO is null, so it changes each time
		// this setter is called.
		this.promotionMemberDTO = promotionMemberDTO;
		if (promotionMemberDTO != null) {
			this.setHasMember(true);
		}
		else {
			this.setHasMember(false);			
		}
	}
	/**
	 * @return Returns the sellingCodeDTO.
	 */
	public DeprecatedSellingCodeDTO getSellingCodeDTO() {
		return sellingCodeDTO;
	}
	/**
	 * @param sellingCodeDTO The sellingCodeDTO to set.
	 */
	public void setSellingCodeDTO(DeprecatedSellingCodeDTO sellingCodeDTO) {
		// When a member exists and is not a product member (key type 2), its member key is
		// replaced by the selling code's primary key. If that key is null, the product key is looked up by
		// the selling code's SKU instead.
		this.sellingCodeDTO = sellingCodeDTO;
		if (promotionMemberDTO != null && promotionMemberDTO.getKeyType() != 2) {
	      if(sellingCodeDTO.getPrimaryKey() != null) {
				promotionMemberDTO.setMemberKey(sellingCodeDTO.getPrimaryKey());    	
	      }
	      else {
	    	  // Any failure in the SKU lookup is swallowed, and the member key keeps its previous
	    	  // value.
	    	  try {
				promotionMemberDTO.setMemberKey(ProductServiceHome.create().findByProductSku(sellingCodeDTO.getProductSku()).getPrimaryKey());
	      }
	      catch(Exception e) {
			}	    	  
	      }	       			
		} 
	}
	
	/**
	 * @return Returns hasMember. If the promotionMemberDTO is set or not
	 */
	public boolean getHasMember() {
		return memberExists;
	}
	/**
	 * 
	 * @param hasMember The hasMember to set 
	 * true if a promotionMemberDTO is set or 
	 * false if there is none
	 */
	public void setHasMember(boolean hasMember) {
		memberExists = hasMember;
	}
}
