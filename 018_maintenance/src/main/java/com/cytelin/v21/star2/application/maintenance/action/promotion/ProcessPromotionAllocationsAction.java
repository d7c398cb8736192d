/*
 * Handles the allocation step of the promotion editor. Store codes chosen elsewhere arrive in the
 * session under key "STORE_GROUP_RESULT" with scope "STORE_GROUP_SELECTION". Each code not already
 * allocated becomes a new allocation on the promotion, and the entry is removed so it is applied
 * only once. Selected allocations can then be marked deleted. The allocation list is refreshed
 * from the displayer, and the pressed button chooses the result.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.cytelin.v21.star2.application.maintenance.displayer.promotion.PromotionAllocationDisplayer;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star2.service.promotion.IPromotionService;

import java.util.Collection;
import java.util.Iterator;

public class ProcessPromotionAllocationsAction extends BasePromotionAction
{

	private IOrganisationalUnitService orguService;

	public ProcessPromotionAllocationsAction(IPromotionService promotionService, IOrganisationalUnitService orguService)
	{
		super(promotionService);
		this.orguService = orguService;
	}

	public String execute()
	{
		Collection selectedStores = (Collection) getSessionStore().retrieve("STORE_GROUP_RESULT", "STORE_GROUP_SELECTION");
		
		// add the selected stores, then clear them from the session
		if (selectedStores != null && selectedStores.size() > 0)
		{
			processStoreGroupSelection(selectedStores);
			getSessionStore().remove("STORE_GROUP_RESULT", "STORE_GROUP_SELECTION");
		}
		if (isDeleteButtonPressed())
			deleteAllocations();

		// whatever action we may take, we should refresh allocations list
		setAllocations(getPromotionDisplayer().getAllocations());

		if (isSaveButtonPressed())
		{
			// Save returns INPUT when validateRulesAndMembers fails, although the allocation
			// additions and deletions above are already applied to the promotion.
			if(!validateRulesAndMembers())
				return INPUT;
			
			return "save";
		}

		// Save is tested first, so it wins if both buttons are reported pressed.
		if (isNextButtonPressed())
			return "next";

		return SUCCESS;
	}

	private void processStoreGroupSelection(Collection selectedStores)
	{
		IOrganisationalUnit newStore;
		Iterator i = selectedStores.iterator();

		while (i.hasNext())
		{
			boolean alreadyExists = false;

			String newOrguCode = (String) i.next();

			// if this is the same as existing ones, ignore
			if (getAllocations() != null)
			{
				// Duplicates are matched by organisational unit code against the list
				// getAllocations currently returns.
				for (Object o : getAllocations())
				{
					PromotionAllocationDisplayer allocation = (PromotionAllocationDisplayer) o;
					if (allocation.getAllocation().getAllocatedOrgUnit().getCode().equals(newOrguCode))
						alreadyExists = true;
				}
			}

			if (!alreadyExists)
			{
				// A code is looked up only when it is not already allocated. The new allocation is
				// attached to the promotion itself, and execute refreshes the displayed list
				// afterwards.
				newStore = orguService.getByCode(newOrguCode);
				getPromotionDisplayer().getPromotion().addAllocation(getPromotionService().createAllocation(newStore));
			}
		}
	}
	
	private void deleteAllocations()
	{
		PromotionAllocationDisplayer displayer;
		if(getAllocations() != null)
			for(Object o : getAllocations())
			{
				displayer = (PromotionAllocationDisplayer) o;
				// Only allocations whose displayer reports isSelected are flagged with setDeleted;
				// they stay in the collection rather than being removed.
				if(displayer.isSelected())
					displayer.getAllocation().setDeleted();
			}
	}
}
