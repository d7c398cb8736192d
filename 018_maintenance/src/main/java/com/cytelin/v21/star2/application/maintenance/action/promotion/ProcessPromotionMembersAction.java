/*
 * Handles a submit of the promotion-member page: it turns entry-bar picks into rule members, marks
 * ticked rows deleted, refreshes the shown member list and then picks a navigation result. Each
 * pick becomes a member through the promotion service overload for its kind (product, product
 * group or loyalty scheme). The member is added to the current rule unless an undeleted rule of
 * the promotion already holds a live member with the same key type and key. Members that belong to
 * other promotions are still added, but raise a separate action error. Each of the two error
 * messages is added at most once per submit, however many picks trigger it.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.cytelin.v21.star2.application.common.action.IEntryBarAware;
import com.cytelin.v21.star2.application.common.displayer.EntryBarLoyaltySchemeDisplayer;
import com.cytelin.v21.star2.application.common.displayer.EntryBarProductDisplayer;
import com.cytelin.v21.star2.application.common.displayer.EntryBarProductGroupDisplayer;
import com.cytelin.v21.star2.application.common.displayer.EntryBarQuickEntryDisplayer;
import com.cytelin.v21.star2.application.maintenance.displayer.promotion.RuleMemberDisplayer;
import com.cytelin.v21.star2.domain.loyaltyscheme.ILoyaltyScheme;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.domain.promotion.IPromotionRule;
import com.cytelin.v21.star2.domain.promotion.IPromotionRuleMember;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.service.promotion.IPromotionService;

import java.util.Collection;
import java.util.List;

public class ProcessPromotionMembersAction extends BasePromotionAction implements IEntryBarAware
{
    /**
     * Picks handed over through setEntryBarResults; null or empty makes processEntryBarResults do
     * nothing.
     */
    private Collection entryBarResults;

    public ProcessPromotionMembersAction(IPromotionService promotionService)
    {
        super(promotionService);
    }

    public String execute()
    {
        // Going back returns before any picks or deletions are applied, so they are dropped. A
        // promotion that does not allow rules gets the result that skips the previous step.
        if (isPrevButtonPressed())
        {
            if (getPromotionDisplayer().getPromotion().isAllowsRules())
            {
                return "previous";
            }
            else
            {
                return "skip-previous";
            }
        }

        // New picks are added before deletion runs. Deletion works on the rows the action held
        // before the refresh below, so a member added in this submit cannot also be deleted in it.
        processEntryBarResults();

        if (isDeleteButtonPressed())
        {
            deleteMembers();
        }

        // Reloads the rows from the rule displayer so the page reflects this submit's additions
        // and deletions.
        setMembers(getRuleDisplayer().getMembers());

        if(isSaveButtonPressed())
        {
            // Saving stops on the input page when validateRulesAndMembers fails; next and plain
            // submits skip that check.
            if(!validateRulesAndMembers())return "input";
            return "save";
        }
        else if (isNextButtonPressed())
        {
            return "next";
        }
        return "success";
    }

    public void setEntryBarResults(Collection entryBarResults)
    {
        this.entryBarResults = entryBarResults;
    }

    private void processEntryBarResults()
    {
        if (entryBarResults != null && entryBarResults.size() != 0)
        {
            // The flags gather over the whole batch so that each error message is added once,
            // after the loop.
            boolean alreadyInThisPromotion = false;
            boolean includedInOtherPromotions = false;

            for (Object result : entryBarResults)
            {
                IPromotionRuleMember member = null;
                if (result instanceof EntryBarProductDisplayer)
                {
                    member = getPromotionService().createMember(getPromotionDisplayer().getPromotion(), ((EntryBarProductDisplayer) result).getProduct());
                }
                else if (result instanceof EntryBarProductGroupDisplayer)
                {
                    member = getPromotionService().createMember(getPromotionDisplayer().getPromotion(), ((EntryBarProductGroupDisplayer) result).getProductGroup());
                }
                else if (result instanceof EntryBarQuickEntryDisplayer)
                {
                    // Quick entry wraps a persistence entity, so its concrete type picks the
                    // overload; an entity of any other type leaves member null.
                    IPersistenceEntity found = ((EntryBarQuickEntryDisplayer) result).getResult();
                    if (found instanceof IProduct)
                    {
                        member = getPromotionService().createMember(getPromotionDisplayer().getPromotion(), (IProduct) found);
                    }
                    else if (found instanceof IProductGroup)
                    {
                        member = getPromotionService().createMember(getPromotionDisplayer().getPromotion(), (IProductGroup) found);
                    }
                    else if (found instanceof ILoyaltyScheme)
                    {
                        member = getPromotionService().createMember(getPromotionDisplayer().getPromotion(), (ILoyaltyScheme) found);
                    }
                }
                else if (result instanceof EntryBarLoyaltySchemeDisplayer)
                {
                    member = getPromotionService().createMember(getPromotionDisplayer().getPromotion(), ((EntryBarLoyaltySchemeDisplayer) result).getScheme());
                }
                else
                {
                    member = null;
                }

                // Results of unrecognised types were mapped to null above and are ignored without
                // an error.
                if (member == null)
                {
                    continue;
                }

                // Duplicates are not added. For example, with picks A, B and C where A is already
                // live in some rule, only B and C are added and memberAlreadyExists is reported
                // once.
                if (alreadyExistsInPromotion(member))
                {
                    alreadyInThisPromotion = true;
                }
                else
                {
                    // Membership in another promotion does not block the add; it only sets the
                    // flag for the second error.
                    if (member.isExistingMember(getPromotionDisplayer().getPromotion()))
                    {
                        includedInOtherPromotions = true;
                    }

                    getRuleDisplayer().getRule().addMember(member);
                }

            }

            if (alreadyInThisPromotion)
            {
                addActionError(getText("promotion.maintenance.error.memberAlreadyExists"));
            }

            if(includedInOtherPromotions)
            {
                addActionError(getText("promotion.maintenance.error.includedInOtherPromotions"));
            }
        }
    }

    /**
     * Only sets the deleted flag on the domain member of each ticked row; nothing is removed from
     * the rule, and a null row list does nothing.
     */
    private void deleteMembers()
    {
        if (getMembers() != null)
        {
            for (RuleMemberDisplayer displayer : getMembers())
            {
                if (displayer.isSelected())
                {
                    displayer.getMember().setDeleted();
                }
            }
        }
    }

    /**
     * Scans every rule of the promotion in turn, skipping deleted rules and deleted members, so a
     * member that was deleted earlier can be added again. A member with a null key never counts as
     * a match.
     */
    private boolean alreadyExistsInPromotion(IPromotionRuleMember selectedMember)
    {
        List<IPromotionRule> rules = getPromotionDisplayer().getPromotion().getRules();

        if (rules != null)
        {
            for (IPromotionRule rule : rules)
            {
                if(!rule.isDeleted() && rule.getMembers() != null)
                {
                    for (IPromotionRuleMember member : rule.getMembers())
                    {
                        boolean deleted = member.isDeleted();
                        int memberKeyType = member.getMemberKeyType();
                        PrimaryKey memberKey = member.getMemberKey();

                        int seolectedMemberKeyType = selectedMember.getMemberKeyType();
                        PrimaryKey selectedMemberKey = selectedMember.getMemberKey();

                        if (!deleted && memberKeyType == seolectedMemberKeyType && memberKey != null && memberKey.equals(selectedMemberKey))
                        {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }
}
