/*
 * Builds, copies, checks and persists promotions and campaigns, passing lookups, searches and
 * saves straight to the promotion manager. New promotions, rules and members are assembled in
 * memory from ObjectFactory instances. Rules and members get keys from TemporaryID, and promotion
 * codes come from a per-unit parameter read through the system parameter service. The three
 * collaborators arrive through setters, and createPromotion needs both the validation code manager
 * and the parameter service set before it runs.
 */
package com.cytelin.v21.star2.service.promotion;

import com.cytelin.v21.star2.domain.applicationsubsystem.IApplicationSubsystemParameter;
import com.cytelin.v21.star2.domain.loyaltyscheme.ILoyaltyScheme;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.domain.promotion.IPromotion;
import com.cytelin.v21.star2.domain.promotion.IPromotionAllocation;
import com.cytelin.v21.star2.domain.promotion.IPromotionManager;
import com.cytelin.v21.star2.domain.promotion.IPromotionRule;
import com.cytelin.v21.star2.domain.promotion.IPromotionRuleMember;
import com.cytelin.v21.star2.domain.promotion.IPromotionalCampaign;
import com.cytelin.v21.star2.domain.validationcode.IValidationCodeManager;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.promotion.IPromotionRuleMemberPI;
import com.cytelin.v21.star2.service.applicationsubsystem.IApplicationSubsystemParameterService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

public class PromotionService implements IPromotionService {
	private static final String DEFAULT_CAMPAIGN_CODE = "DEFAULT_CAMPAIGN_CODE";
	private IPromotionManager promotionManager;
	private IValidationCodeManager validationCodeManager;
	/**
	 * Supplies the promotion code parameter and the campaign switch parameters; must be set before
	 * createPromotion, copyPromotion or getDefaultCampaign.
	 */
	private IApplicationSubsystemParameterService sysParamService;

	public void setPromotionManager(IPromotionManager manager) {
        this.promotionManager = manager;
    }
	
	public void setValidationCodeManager(IValidationCodeManager manager) {
        this.validationCodeManager = manager;
    }
	
	public IPromotion getPromotion(String primaryKey, IOrganisationalUnit contextOrgu) {
        return promotionManager.getPromotion(primaryKey, contextOrgu);
	}

	public void setSysParamService(
			IApplicationSubsystemParameterService systemParameterService) {
		sysParamService = systemParameterService;
	}

	public Collection<IPromotion> searchPromotions(IPromotionalCampaign campaign,
			String searchText, int searchType, Integer status, Date from,
			Date to, boolean onlyExpired, boolean noExpired,
            IOrganisationalUnit orguCreator, IOrganisationalUnit orguAlloc) {
		return promotionManager.searchPromotions(campaign, searchText, searchType, status, from, to,
				onlyExpired, noExpired, orguCreator, orguAlloc);
	}

	public void updateStatus(IPromotion promo) {
		promotionManager.updateStatus(promo);
	}

	public IPromotionalCampaign getCampaign(String id) {
		return promotionManager.getCampaign(id);
	}
	
	public IPromotionalCampaign getCampaignByCode(String code) {
		return promotionManager.getCampaignByCode(code);
	}
	
	public IPromotion createPromotion(IPromotionalCampaign campaign, IOrganisationalUnit orgu) {
		ObjectFactory beanFactory = ObjectFactory.getInstance();
		IPromotion promo = (IPromotion) beanFactory.getInstance(IPromotion.class);
		promo.setCampaign(campaign);
		promo.setOrgUnitCreatedBy(orgu);
		promo.setCode(this.generatePromCode(orgu));
		promo.setUpdateControl(1);
		//Promotion status defaults to New
		promo.setType(validationCodeManager.getByValcConst(12001));
		promo.setStatus(8);
		// All seven day flags start true; callers clear the ones they do not want.
		promo.setDay1(true);
		promo.setDay2(true);
		promo.setDay3(true);
		promo.setDay4(true);
		promo.setDay5(true);
		promo.setDay6(true);
		promo.setDay7(true);
		//If store
		if (orgu instanceof IStore) {
			// Only a store creator gets an allocation to itself; promotions created by any other
			// kind of unit start with no allocation.
			IPromotionAllocation allocation = this.createAllocation(orgu);
			promo.addAllocation(allocation);
		}
		return promo;
	}

	public IPromotionalCampaign createCampaign(IOrganisationalUnit orgu) {
		ObjectFactory beanFactory = ObjectFactory.getInstance();
		IPromotionalCampaign campaign = (IPromotionalCampaign) beanFactory.getInstance(IPromotionalCampaign.class);
		campaign.setCreatingOrgu(orgu);
		return campaign;
	}

	/**
	 * Gives the new rule a TemporaryID key at once, so it has a distinct key before it is saved;
	 * the cast expects the factory's rule to also be a PersistenceEntity.
	 */
	public IPromotionRule createRule() {
		ObjectFactory beanFactory = ObjectFactory.getInstance();
		IPromotionRule rule = (IPromotionRule) beanFactory.getInstance(IPromotionRule.class);
		((PersistenceEntity)rule).setPrimaryKey(new SimplePrimaryKey(String.valueOf(TemporaryID.get())));
		return rule;
	}

	/**
	 * Shared body of the three createMember overloads. The owning promotion key is set only when
	 * the promotion already has an id, so members of an unsaved promotion carry none. Every member
	 * gets a fresh TemporaryID key regardless. The casts expect the factory's member to implement
	 * both IPromotionRuleMemberPI and PersistenceEntity.
	 */
	private IPromotionRuleMember createMemberObject(IPromotion owningPromotion, Object memberObject) {
		IPromotionRuleMember member = createMember();
		member.setMemberObject(memberObject);
		if (owningPromotion.getId() != null) {
			((IPromotionRuleMemberPI) member).setOwningPromotion(new SimplePrimaryKey(owningPromotion.getId()));
		}
        //NB this is a temporary ID
        ((PersistenceEntity)member).setPrimaryKey(new SimplePrimaryKey(String.valueOf(TemporaryID.get())));
		return member;
	}	
	
	public IPromotionRuleMember createMember(IPromotion owningPromotion, IProduct memberObject) {
		return createMemberObject(owningPromotion, memberObject);
	}
	
	public IPromotionRuleMember createMember(IPromotion owningPromotion, IProductGroup memberObject) {
		return createMemberObject(owningPromotion, memberObject);
	}
	
	public IPromotionRuleMember createMember(IPromotion owningPromotion, ILoyaltyScheme memberObject) {
		return createMemberObject(owningPromotion, memberObject);		
	}
	
	private IPromotionRuleMember createMember() {
		ObjectFactory beanFactory = ObjectFactory.getInstance();
		IPromotionRuleMember member = (IPromotionRuleMember) beanFactory.getInstance(IPromotionRuleMember.class);
		return member;
	}	

	/**
	 * Only records the unit; the allocation is not attached to any promotion here, so the caller
	 * must add it, as createPromotion does.
	 */
	public IPromotionAllocation createAllocation(IOrganisationalUnit orgu) {
		ObjectFactory beanFactory = ObjectFactory.getInstance();
		IPromotionAllocation allocation = (IPromotionAllocation) beanFactory.getInstance(IPromotionAllocation.class);
		allocation.setAllocatedOrgUnit(orgu);
		return allocation;
	}

	public Collection searchCampaigns(String searchText, int searchType, IOrganisationalUnit orgu) {
		return promotionManager.searchCampaigns(searchText, searchType, orgu);
	}

	public void save(IPromotion promo) {
		promotionManager.save(promo);
	}

	public void saveCampaign(IPromotionalCampaign campaign) {
		promotionManager.saveCampaign(campaign);
	}

	
	/**
	 * Returns whether a given promotion has any benefit.
	 */
	public boolean hasBenefit(IPromotion promo) {
		// A null or empty rule collection yields false. Otherwise the first rule that is not
		// deleted and has a benefit ends the loop with true; for example, rules [deleted with
		// benefit, live without benefit] give false.
		if (promo.getRules() != null && !promo.getRules().isEmpty()) {
			Iterator<IPromotionRule> i = promo.getRules().iterator();
			while (i.hasNext()){
				IPromotionRule rule = i.next();
				if (!rule.isDeleted() && rule.getBenefit() != null ) {
					return true;
				} 
			}
		}
		return false;
	}
	
	/**
	 * Concatenates the unit's code with the NEXT_LOCAL_PROM_CODE value fetched through
	 * getValueAndIncrement, with no separator: unit code S1 and value 42 give S142.
	 */
	private String generatePromCode (IOrganisationalUnit orgu) {
		IApplicationSubsystemParameter nextPromCode = sysParamService.getValueAndIncrement(orgu,"SYSTEM","NEXT_LOCAL_PROM_CODE");
		return orgu.getCode() + nextPromCode.getValue();
	}

	public IPromotionalCampaign getDefaultCampaign(IOrganisationalUnit orgu) {
		// Campaigns count as disabled only when the value is exactly the string true; any other
		// value, or no parameter, returns null.
		IApplicationSubsystemParameter param = sysParamService.getValue(orgu, "SYSTEM", "DISABLE_CAMPAIGNS");
		if (param != null && "true".equals(param.getValue())) {
			IApplicationSubsystemParameter name = sysParamService.getValue(orgu,"SYSTEM", DEFAULT_CAMPAIGN_CODE);
			if (name != null) {
				return this.getCampaignByCode(name.getValue());
			} else {
				// With campaigns disabled, a missing default campaign code parameter is an error
				// rather than a null result.
				throw new RuntimeException ("No default campaign name defined in app subsystem parameter: " + DEFAULT_CAMPAIGN_CODE);
			}
		}
		return null;
	}

	public IPromotion copyPromotion(IPromotion sourcePromotion, IOrganisationalUnit orgu) {
		IPromotion newPromotion = sourcePromotion.copy(orgu);
		// The code is generated the same way as in createPromotion, not taken from the source.
		newPromotion.setCode(this.generatePromCode(orgu));
		//Give each copied rule and each rule's members a fresh temporary ID
		for (IPromotionRule rule:newPromotion.getRules()) {
			((PersistenceEntity)rule).setPrimaryKey(new SimplePrimaryKey(String.valueOf(TemporaryID.get())));
			// Fresh keys keep the copied rules and members from sharing keys with the source's;
			// this loop expects getRules() to return a collection, while members may be null or
			// empty.
			if (rule.getMembers() != null && !rule.getMembers().isEmpty()) {
				for(IPromotionRuleMember member:rule.getMembers()) {
					((PersistenceEntity)member).setPrimaryKey(new SimplePrimaryKey(String.valueOf(TemporaryID.get())));
				}
			}
		}
		return newPromotion;
	}
	
	public Collection getBySku(String skuCode, Date endAfterDate) {
		return promotionManager.getBySku(skuCode, endAfterDate);
	}
	
	public boolean generateExtractForHOPPA(String promoExtractPath) throws Exception{
		Runtime r=  Runtime.getRuntime();
		Process p = null;
		// Runtime.exec splits the command string at whitespace, so the path and -hoppa become
		// separate arguments.
		p = r.exec(promoExtractPath+" -hoppa");
		BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
		try {
         String line = null;
         // Standard output is read to its end and discarded so the child cannot stall on a full
         // output pipe before waitFor returns.
         while ((line = input.readLine()) != null) {
         }
		int exitValue = p.waitFor();
		// Exit code 1 means success to this method; 0 or any other code yields false.
		if(exitValue==1){
			return true;	
		}else{
			return false;
		}
		} finally {
			// The nested finally makes sure the reader is closed even if closing the output or
			// error stream throws.
			try {
				p.getOutputStream().close();
				p.getErrorStream().close();
			} finally {
				input.close();
			}
		}
	}
}
