/*
 * Reads and writes promotions through iBATIS mapped statements in the "Promotion." namespace,
 * along with their allocations, rules, rule sets and set members. The two lookups fetch one
 * promotion and pass it through markChildrenLoaded, so nested children get the same row handling
 * as the root. search and getBySku build parameter maps and return lists. save branches on isNew:
 * a new promotion row is inserted before its children, and each child insert receives the
 * promotion (or, for members, their set) as an extra argument. An existing promotion has its
 * children reconciled by their deleted, new and modified flags before its own row is updated.
 */
package com.cytelin.v21.star2.persistence.promotion;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.promotion.IPromotion;
import com.cytelin.v21.star2.domain.promotion.IPromotionAllocation;
import com.cytelin.v21.star2.domain.promotion.IPromotionRule;
import com.cytelin.v21.star2.domain.promotion.IPromotionRuleMember;
import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.dao.ibatis.DefaultRowHandler;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * The implementation <code>IPromotionDao</code> which queries the
 * database using IBATIS.
 *
 */
public class PromotionDbDao extends BaseFactoryAwareSqlMapClientDao implements IPromotionDao {
	
	public static final Logger log = Logger.getLogger(PromotionDbDao.class);
	
	// Method names
	private static final String NAMESPACE = "Promotion.";
    /**
     * Each id is the NAMESPACE prefix plus a statement name, so it must match an id declared under
     * that namespace in the SQL map.
     */
    private static final String GET_BY_PK_METHOD = NAMESPACE + "getByPK";
    private static final String GET_BY_CODE_METHOD = NAMESPACE + "getByCode";
    private static final String GET_BY_SKU_METHOD = NAMESPACE + "getBySku";
    private static final String GET_TARGET_TYPE_PK_METHOD = NAMESPACE + "getTargetTypeId";
    private static final String GET_BENEFIT_TYPE_PK_METHOD = NAMESPACE + "getBenefitTypeId";
    private static final String SEARCH_METHOD = NAMESPACE + "search";
    private static final String EXISTING_MEMBER_METHOD = NAMESPACE + "isExistingMember";
    private static final String INSERT_PROM_METHOD = NAMESPACE + "insert";
    private static final String INSERT_PROM_SET_METHOD = NAMESPACE + "insertPromSet";
    private static final String INSERT_PROM_MEMBER_METHOD = NAMESPACE + "insertPromMember";
    private static final String INSERT_PROM_RULE_METHOD = NAMESPACE + "insertPromRule";
    private static final String INSERT_ALLOCATION_METHOD = NAMESPACE + "insertAllocation";
    private static final String UPDATE_PROM_METHOD = NAMESPACE + "update";
    private static final String UPDATE_PROM_STATUS_METHOD = NAMESPACE + "updatePromStatus";
    private static final String UPDATE_PROM_SET_METHOD = NAMESPACE + "updatePromSet";
    private static final String UPDATE_PROM_MEMBER_METHOD = NAMESPACE + "updatePromMember";
    private static final String UPDATE_PROM_RULE_METHOD = NAMESPACE + "updatePromRule";
    private static final String UPDATE_ALLOCATION_METHOD = NAMESPACE + "updateAllocation";
    private static final String DELETE_PROM_SET_METHOD = NAMESPACE + "deletePromSet";
    private static final String DELETE_PROM_MEMBER_METHOD = NAMESPACE + "deletePromMember";
    private static final String DELETE_PROM_RULE_METHOD = NAMESPACE + "deletePromRule";
    private static final String DELETE_ALLOCATION_METHOD = NAMESPACE + "deleteAllocation";

    /**
     * @see com.cytelin.v21.star2.persistence.promotion.IPromotionDao#getPromotion(com.cytelin.v21.star2.inf.persistence.PrimaryKey, IOrganisationalUnit)
     */
    public IPromotion getPromotion(PrimaryKey pk, IOrganisationalUnit contextOrgu) {
    	// Looks up by primary key within a context organisational unit, putting only the unit's id
    	// into the map under "contextOrgu". When no row matches, the null result passes straight
    	// through markChildrenLoaded.
    	Map params = new HashMap();
    	params.put("primaryKey", pk);
    	params.put("contextOrgu", contextOrgu.getId());
        assert pk != null : "The primary key should not be null";
        assert contextOrgu != null : "The organisation should not be null";

    	return markChildrenLoaded((IPromotion)queryForObject(GET_BY_PK_METHOD, params));
    }
    
    /**
     * Works like the key lookup but matches on code and has no asserts; a null code is stored in
     * the map as a null parameter.
     */
    public IPromotion getPromotion(String code, IOrganisationalUnit contextOrgu) {
    	Map params = new HashMap();
    	params.put("code", code);
    	params.put("contextOrgu", contextOrgu.getId());

    	return markChildrenLoaded((IPromotion)queryForObject(GET_BY_CODE_METHOD, params));
    }

    /**
     * The row handler marks only the promotion read as loaded; its rules, sets, members and
     * allocations come from nested selects and are marked here, so a save updates them instead of
     * inserting them again.
     */
    private IPromotion markChildrenLoaded(IPromotion promotion) {
        if (promotion == null) {
            return null;
        }
        // One handler is fed allocations first, then each rule followed by its set and that set's
        // members. A promotion with no allocations and no rules comes back unchanged.
        DefaultRowHandler handler = new DefaultRowHandler();
        if (promotion.getAllocations() != null) {
            for (IPromotionAllocation allocation : promotion.getAllocations()) {
                handler.handleRow(allocation);
            }
        }
        if (promotion.getRules() != null) {
            for (IPromotionRule rule : promotion.getRules()) {
                handler.handleRow(rule);
                // The cast is needed because only IPromotionRulePI exposes getSet; a rule of any
                // other type throws ClassCastException here.
                IPromotionSetPI set = ((IPromotionRulePI) rule).getSet();
                handler.handleRow(set);
                if (set != null && set.getMembers() != null) {
                    for (Object member : set.getMembers()) {
                        handler.handleRow(member);
                    }
                }
            }
        }
        return promotion;
    }

    /**
     * @see com.cytelin.v21.star2.persistence.promotion.IPromotionDao#getBySku(String, java.util.Date)
     */
    public Collection getBySku(String skuCode, Date endAfterDate) {
        // Both values go into the map as given, null included, and the statement decides how they
        // filter; the list's element type is set by the SQL map.
        Map params = new HashMap();
        params.put("skuCode", skuCode);
        params.put("endAfterDate", endAfterDate);

        log.debug("skuCode = " + skuCode);
        log.debug("endAfterDate = " + endAfterDate);
        
        return queryForList(GET_BY_SKU_METHOD, params);
    }

    /**
     * @see IPromotionDao#search(IPromotionalCampaignPI, String, int, Integer, java.util.Date, java.util.Date, boolean, boolean, IOrganisationalUnitPI, IOrganisationalUnitPI)
     */
    public Collection<IPromotion> search(IPromotionalCampaignPI campaign, String searchText, int searchType, Integer status, Date from, Date to,
            boolean expiredOnly, boolean noExpired, IOrganisationalUnitPI orguCreator, IOrganisationalUnitPI orguAlloc) {

        // Only criteria that are present become keys, so the statement can test for each one. For
        // example, status 2 with noExpired set gives a map holding status, noExpired="true" and
        // today.
        Map<String, Object> params = new HashMap<String, Object>();

        if (campaign != null) {
        	params.put("campaignKey", campaign.getId());
		}
        if (searchText != null) {
            // searchText is passed through the inherited processSearchString together with
            // searchType before it is stored.
            params.put("searchText", processSearchString(searchType, searchText));
        }
        if (status != null) {
            params.put("status", status);
        }
        if (from != null) {
            params.put("from", from);
        }
        if (to != null) {
            params.put("to", to);
        }
        // expiredOnly and noExpired write the same today key. If both are true, both flags reach
        // the statement and the second put replaces the date with a newly created one.
        if (expiredOnly) {
            params.put("expiredOnly", "true");
            params.put("today", new Date());
        }
        if (noExpired) {
            params.put("noExpired", "true");
            params.put("today", new Date());
        }
        // The organisational units are put as whole objects, while campaign contributes only its
        // id.
        if (orguCreator != null) {
            params.put("orguCreator", orguCreator);
        }
        if (orguAlloc != null) {
            params.put("orguAlloc", orguAlloc);
        }

        return queryForList(SEARCH_METHOD, params);
    }

    /**
     * @see com.cytelin.v21.star2.persistence.promotion.IPromotionDao#save(IPromotionPI)
     */
    public void save(final IPromotionPI promotion) {
        // New promotions take the full insert path. All others go through update, which writes the
        // promotion row only when it is modified.
        if (promotion.isNew()) {
            insert(promotion);
        } else {
            update(promotion);
        }
    }

	/**
	 * Inserts the promotion row first, then its allocations, then for each rule its set, the set's
	 * members and finally the rule. Anything flagged deleted is skipped, and a deleted rule also
	 * skips its set and members.
	 */
	private void insert(final IPromotionPI promotion) {
        // Insert the Promotion
        insert(INSERT_PROM_METHOD, promotion);

        // Insert the Allocations
        if (promotion.getAllocations() != null) {
        	Iterator<IPromotionAllocation> allocations = promotion.getAllocations().iterator();
        	while (allocations.hasNext()) {
        		IPromotionAllocation allocation = allocations.next();
        		if (!allocation.isDeleted()) {
        			// primeAllocation copies the promotion's schedule onto the allocation just
        			// before it is written.
        			primeAllocation(promotion, (IPromotionAllocationPI)allocation);
                    insert(INSERT_ALLOCATION_METHOD, allocation, promotion);
        		}
        	}
        }

        // Insert the Rules
        if (promotion.getRules() != null) {
			Iterator<IPromotionRule> rules = promotion.getRules().iterator();
			while (rules.hasNext()) {
				IPromotionRulePI rule = (IPromotionRulePI)rules.next();
				// getSet is read before the deleted check. A non-deleted rule needs a non-null
				// set, because set.getMembers() is called on it.
				IPromotionSetPI set = rule.getSet();
        		if (!rule.isDeleted()) {
                    // Insert the Predicate Set
   					insert(INSERT_PROM_SET_METHOD, set, promotion);

                    // Insert the Predicate Members
                    if (set.getMembers() != null) {
						Iterator<IPromotionRuleMemberPI> members = set.getMembers().iterator();
						while (members.hasNext()) {
							IPromotionRuleMemberPI member = members.next();
							if (!member.isDeleted()) {
								// Members receive their set rather than the promotion as the extra
								// argument, so the set is inserted before them.
								insert(INSERT_PROM_MEMBER_METHOD, member, set);
							}
						}
                    }

            		// Lookup Target Key
                    PrimaryKey targetKey = (PrimaryKey)queryForObject(GET_TARGET_TYPE_PK_METHOD, rule.getTargetType());
                    // The targetType code is resolved to a key by a lookup statement just before
                    // the rule is written. benefitKey is looked up only when benefitType is set;
                    // otherwise it keeps its previous value. The rule's primary key is then
                    // cleared before its insert.
                    rule.setTargetKey(targetKey);

                    // Lookup Benefit Key
                    if (rule.getBenefitType() != null) {
                    	PrimaryKey benefitKey = (PrimaryKey)queryForObject(GET_BENEFIT_TYPE_PK_METHOD, rule.getBenefitType());
                        rule.setBenefitKey(benefitKey);
                    }
                    ((PersistenceEntity)rule).setPrimaryKey(null);
                    // Insert the rule
        			insert(INSERT_PROM_RULE_METHOD, rule, promotion);
                }
			}
        }
	}

    /**
     * For each rule it works through the set's members, then the set, then the rule. It then
     * handles the allocations and finally the promotion row. Rows are deleted only for items that
     * are flagged deleted and already persisted.
     */
    private void update(final IPromotionPI promotion) {
        // Update the Rules
        if (promotion.getRules() != null) {
			Iterator<IPromotionRule> rules = promotion.getRules().iterator();
			while (rules.hasNext()) {
				IPromotionRulePI rule = (IPromotionRulePI)rules.next();
				// set is used without a null check, so every rule reaching this point needs a set.
				IPromotionSetPI set = rule.getSet();
                // Process the Predicate Set members
                if (set.getMembers() != null) {
					Iterator<IPromotionRuleMemberPI> members = set.getMembers().iterator();
					while (members.hasNext()) {
						IPromotionRuleMemberPI member = members.next();
						// New members are inserted and modified members updated. In both cases a
						// set that is still new is inserted first, so the set row is written
						// before the member that is passed it.
						if (member.isDeleted() && member.isPersisted()) {
							delete(DELETE_PROM_MEMBER_METHOD, member, set);
						} else if (member.isNew()) {
                            // Insert the Predicate Set if it is new
                            if (set.isNew()) {
                                insert(INSERT_PROM_SET_METHOD, set, promotion);
                            }
                            insert(INSERT_PROM_MEMBER_METHOD, member, set);
						} else if (member.isModified()) {
                            if (set.isNew()) {
                                insert(INSERT_PROM_SET_METHOD, set, promotion);
                            }
							update(UPDATE_PROM_MEMBER_METHOD, member, set);
						}
				
					}
                }
                    
				// The set's own flags are then checked in the same order as the members: deleted
				// and persisted, then new, then modified.
				if (set.isDeleted() && set.isPersisted()) {
					delete(DELETE_PROM_SET_METHOD, set, promotion);
				} else if (set.isNew()) {
					insert(INSERT_PROM_SET_METHOD, set, promotion);
  				} else if (set.isModified()) {
					update(UPDATE_PROM_SET_METHOD, set, promotion);
				}

                // For every rule not being deleted, the target key is looked up again on each
                // save, and the benefit key too when a benefit type is set. PromotionRuleDTO's key
                // setters bypass setModified, so an unchanged rule is neither inserted nor updated
                // here.
                if (rule.isDeleted() && rule.isPersisted()) {
   					delete(DELETE_PROM_RULE_METHOD, rule, promotion);
				} else {
           			PrimaryKey targetKey = (PrimaryKey)queryForObject(GET_TARGET_TYPE_PK_METHOD, rule.getTargetType());
           			rule.setTargetKey(targetKey);
                    if (rule.getBenefitType() != null) {
                    	PrimaryKey benefitKey = (PrimaryKey)queryForObject(GET_BENEFIT_TYPE_PK_METHOD, rule.getBenefitType());
                    	rule.setBenefitKey(benefitKey);
                    }
       				if (rule.isNew()) {
       					((PersistenceEntity)rule).setPrimaryKey(null);
                        insert(INSERT_PROM_RULE_METHOD, rule, promotion);
       				} else if (rule.isModified()) {
       					update(UPDATE_PROM_RULE_METHOD, rule, promotion);
       				}
				}
			}
        }
	    
        // Insert / Delete allocations if applicable
        if (promotion.getAllocations() != null) {
	        // Persisted allocations flagged deleted are removed, and new ones are primed and
	        // inserted. Modified allocations are not written in this loop.
	        Iterator<IPromotionAllocation> allocations = promotion.getAllocations().iterator();
	        while (allocations.hasNext()) {
	        	IPromotionAllocation allocation = allocations.next();
	        	if (allocation.isDeleted() && allocation.isPersisted()) {
	        		delete(DELETE_ALLOCATION_METHOD, allocation, promotion);
	        	} else if (allocation.isNew()) {
	        		primeAllocation(promotion, (IPromotionAllocationPI)allocation);
	        		insert(INSERT_ALLOCATION_METHOD, allocation, promotion);
	        	}
	        }
        }

        // Finally update the Promotion
        if (promotion.isModified()) {
            update(UPDATE_PROM_METHOD, promotion);
        	
            // It may be required to update the allocations as well
            if (promotion.getAllocations() != null) {
	            Iterator<IPromotionAllocation> allocations = promotion.getAllocations().iterator();
	            while (allocations.hasNext()) {
	            	IPromotionAllocation allocation = allocations.next();
	            	if (!allocation.isDeleted()) {
	            		primeAllocation(promotion, (IPromotionAllocationPI)allocation);
	            		update(UPDATE_ALLOCATION_METHOD, allocation, promotion);
	            	}
	            }
            }
        }
    
    }
    
    /**
     * Overwrites the allocation's start and end date, start and end time and seven day values with
     * the promotion's. Every allocation insert and update in this class is preceded by this call.
     */
    private void primeAllocation(final IPromotionPI promotion, final IPromotionAllocationPI allocation) {
    	allocation.setStartDate(promotion.getStartDate());
    	allocation.setEndDate(promotion.getEndDate());
        allocation.setStartTime(promotion.getStartTime());
        allocation.setEndTime(promotion.getEndTime());
        allocation.setDay1(promotion.getDay1());
        allocation.setDay2(promotion.getDay2());
        allocation.setDay3(promotion.getDay3());
        allocation.setDay4(promotion.getDay4());
        allocation.setDay5(promotion.getDay5());
        allocation.setDay6(promotion.getDay6());
        allocation.setDay7(promotion.getDay7());
    }

    /**
     * @see com.cytelin.v21.star2.persistence.promotion.IPromotionDao#isExistingMember(IPromotion, IPromotionRuleMember)
     */
	public boolean isExistingMember(IPromotion owningPromotion, IPromotionRuleMember member) {
		
	    // Counts matches on the member's key type and key within the promotion's start and end
	    // dates. promotionId is added only when the promotion has an id, so an unsaved promotion
	    // is checked without it. The result is true only for a non-null count above zero; a count
	    // of 0 or null gives false.
	    Map params = new HashMap();
	    params.put("memberKeyType", member.getMemberKeyType());
	    params.put("memberKey", member.getMemberKey());
	    if (owningPromotion.getId() != null) {
	        params.put("promotionId", owningPromotion.getId());
	    }
	    params.put("startDate", owningPromotion.getStartDate());
	    params.put("endDate", owningPromotion.getEndDate());

	    Integer inclusions = (Integer) queryForObject(EXISTING_MEMBER_METHOD, params);

	    if (inclusions != null && inclusions.intValue() > 0) {
	    	return true;
	    }
	    return false;
	}

	/**
	* @see com.cytelin.v21.star2.persistence.promotion.IPromotionDao#updateStatus(IPromotionPI)
	*/
	public void updateStatus(final IPromotionPI promotion) {
	    // Update the Promotion
	    update(UPDATE_PROM_STATUS_METHOD, promotion);
	}

	

}
