package com.cytelin.v21.star.persistence.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;
import java.util.Vector;

/**
 * This class is an aggregation of promotion related DTO's.
 */

public class PromotionData extends PersistenceEntityImpl implements Serializable
{
	/**
	 * Aggregate of promotion DTOs. Key, persisted flag and action all belong to this promotion
	 * DTO, not to the aggregate.
	 */
	private PromotionDTO promotion;

	private PromotionCampaignDTO promotionCampaign;
	private Collection promotionSets;
	private Collection promotionMembers;
	private PromotionRulesDTO promotionRules;
	private DeprecatedPromTargetTypeDTO promotionTargetType;
	private DeprecatedPromDiscTypeDTO promotionDiscountType;
	private String promotionDescriptor;

	/**
	 * Defaults to false until setValidPromo is called.
	 */
	private boolean validPromo;
    private Map promotionRulesDTOMap;

	public PromotionData() throws BOException
	{
		// Both collections start empty, so their getters return non-null values until a setter
		// passes null.
		promotionSets = new Vector();
		promotionMembers = new Vector();
	}

	public PromotionDTO getPromotion()
	{
		return promotion;
	}

	public void setPromotion(PromotionDTO promotion)
	{
		this.promotion = promotion;
	}

	public PromotionCampaignDTO getPromotionCampaign()
	{
		return promotionCampaign;
	}

	public void setPromotionCampaign(PromotionCampaignDTO promotionCampaign)
	{
		this.promotionCampaign = promotionCampaign;
	}

	public Collection getPromotionSets()
	{
		return promotionSets;
	}

	public void setPromotionSets(Collection promotionSets)
	{
		this.promotionSets = promotionSets;
	}

	public Collection getPromotionMembers()
	{
		return promotionMembers;
	}

	public void setPromotionMembers(Collection promotionMembers)
	{
		this.promotionMembers = promotionMembers;
	}

	public PromotionRulesDTO getPromotionRules()
	{
		return promotionRules;
	}
    public PromotionRulesDTO getPromotionRules(String setID)
    {
        // Requires setPromotionRulesDTOMap to have been called first. The map is never created
        // here, so an unset map throws NullPointerException. An unknown setID returns null.
        if (promotionRulesDTOMap.containsKey(setID))
        {
            return (PromotionRulesDTO) promotionRulesDTOMap.get(setID);
        }
        return null;
    }

	public void setPromotionRules(PromotionRulesDTO promotionRules)
	{
		this.promotionRules = promotionRules;
	}

	public DeprecatedPromTargetTypeDTO getPromotionTargetType()
	{
		return promotionTargetType;
	}

	public void setPromotionTargetType(DeprecatedPromTargetTypeDTO promotionTargetType)
	{
		this.promotionTargetType = promotionTargetType;
	}

	public DeprecatedPromDiscTypeDTO getPromotionDiscountType()
	{
		return promotionDiscountType;
	}

	public void setPromotionDiscountType(DeprecatedPromDiscTypeDTO promotionDiscountType)
	{
		this.promotionDiscountType = promotionDiscountType;
	}

	public String getPromotionDescriptor()
	{
		return promotionDescriptor;
	}

	public void setPromotionDescriptor(String promotionDescriptor)
	{
		this.promotionDescriptor = promotionDescriptor;
	}

	// Implementation of PersistenceEntity

	/**
	 * Set the primary key.
	 */
	public void setPrimaryKey(PrimaryKey pk)
	{
		// Delegates to the main DTO.
		getPromotion().setPrimaryKey(pk);
	}

	/**
	 * Get the primary key.
	 */
	public PrimaryKey getPrimaryKey()
	{
		// getPrimaryKey, setPrimaryKey, setPersisted and setAction require a promotion to be set
		// and throw NullPointerException otherwise. isPersisted and getAction tolerate a missing
		// promotion.
		return getPromotion().getPrimaryKey();
	}

	/**
	 * Returns whether or not this <code>PersistenceEntity</code> has been
	 * persisted.
	 * 
	 * @return <code>true</code> if this <code>PersistenceEntity</code> has
	 *         been persisted.
	 */
	public boolean isPersisted()
	{
		// Delegate to the main DTO
		PromotionDTO promotion = getPromotion();
		// Without a promotion the aggregate counts as not persisted.
		return promotion == null ? false : promotion.isPersisted();
	}

	/**
	 * Set as persisted.
	 */
	public void setPersisted()
	{
		// delegate call to the main DTO
		getPromotion().setPersisted();
	}

	/**
	 * Gets the action to be performed on this <code>PersistenceEntity</code>
	 * when persisted.
	 * 
	 * @return The action which will occur, or 0 if there is no main DTO
	 */
	public int getAction()
	{
		PromotionDTO promotion = getPromotion();
		// Without a promotion the action is 0.
		return promotion == null ? 0 : promotion.getAction();
	}

	/**
	 * Set the persistence action for this data transfer object.
	 * 
	 * @param action
	 *            The <code>int</code> code for the action.
	 */
	public void setAction(int action)
	{
		getPromotion().setAction(action);
	}

	/**
	 * Printable representation.
	 * 
	 * @return <code>String</code>
	 */
	public String toString()
	{
		String s = "PromotionData";
		s += " PromotionDTO=" + getPromotion();
		s += " PromotionCampaignDTO=" + getPromotionCampaign();
		s += " Promotion Sets=" + getPromotionSets();
		s += " Promotion Members=" + getPromotionMembers();
		// Prints only the single rules DTO, not the per-set map or validPromo.
		s += " PromotionRulesDTO=" + getPromotionRules();
		s += " PromotionTargetTypeDTO=" + getPromotionTargetType();
		s += " PromotionDiscountTypeDTO=" + getPromotionDiscountType();
		s += " PromotionDescriptor=" + getPromotionDescriptor();
		return s;
	}

	/**
	 * lCount is not tracked on the aggregate. The setter ignores its argument and the getter
	 * always returns null.
	 */
	public void setLCount(BigDecimal lcount)
	{
		// Do Nothing
	}

	public BigDecimal getLCount()
	{
		return null;
	}

    public Map getPromotionRulesDTOMap()
    {
        return promotionRulesDTOMap;
    }

    public boolean isValidPromo()
    {
        return validPromo;
    }

    public void setPromotionRulesDTOMap(Map promotionRulesDTOMap)
    {
        this.promotionRulesDTOMap = promotionRulesDTOMap;
    }

    public void setValidPromo(boolean validPromo)
    {
        this.validPromo = validPromo;
    }
}
