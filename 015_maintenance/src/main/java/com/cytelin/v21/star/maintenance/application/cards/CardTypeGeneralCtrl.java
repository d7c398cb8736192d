/*
 * Saves the general tab of a card type by filling the DTO with only the general fields from the
 * view.
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.cytelin.v21.star.persistence.cards.CardTypeDTO;

/**
 * CardTypeGeneralCtrl.java
 * - Controller for management of "general" tab
 */
public class CardTypeGeneralCtrl extends CardTypeCtrl
{
	@Override
	protected void storeViewInDTO(CardTypeDTO dto, CardTypeView view)
	{
		CardTypeRoutines.storeViewInDTOGeneral(dto, view);
	}
}
