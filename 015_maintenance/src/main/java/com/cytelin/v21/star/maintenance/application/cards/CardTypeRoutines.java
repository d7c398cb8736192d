/*
 * Copies card type fields between the CardTypeView form, which holds everything as strings, and
 * CardTypeDTO, converting types in each direction.
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.cards.CardTypeDTO;

public class CardTypeRoutines
{
	public static void storeViewInDTOGeneral(CardTypeDTO dto, CardTypeView view)
	{
		// A blank or non-numeric constant becomes 0: "12" gives 12, while "" and "abc" give 0.
		if(view.getConstant() == null || view.getConstant().equals(""))
		{
			dto.setConstant(0);
		}
		else
		{
			try
			{
				dto.setConstant(Integer.parseInt(view.getConstant()));
			}
			catch (NumberFormatException nfe)
			{
				dto.setConstant(0);
			}
		}
		dto.setName(view.getName());
		dto.setDescription(view.getDescription());
		dto.setOwnerType(view.getOwnerType());
		// Blank owner and org unit ids are stored as null; any others are wrapped in a
		// SimplePrimaryKey.
		if(view.getOwner() == null || view.getOwner().equals(""))
		{
			dto.setOwner(null);
		}
		else
		{
			dto.setOwner(new SimplePrimaryKey(view.getOwner().toString()));
		}

		if(view.getPoints() == null)
		{
			dto.setPoints(false);
		}
		else
		{
			// The checkbox counts as on only for "on" in any letter case, such as "ON". Null or
			// any other text gives false.
			dto.setPoints(view.getPoints().toLowerCase().equals("on"));
		}
		dto.setMask(view.getMask());
		if(view.getOrgUnit() == null || view.getOrgUnit().equals(""))
		{
			dto.setOrgUnit(null);
		}
		else
		{
			dto.setOrgUnit(new SimplePrimaryKey(view.getOrgUnit().toString()));
		}
	}
	
	public static void storeDTOInView(CardTypeDTO dto, CardTypeView view)
	{
		if(dto.getPrimaryKey() == null)
		{
			view.setPrimaryKey(null);
		}
		else
		{
			view.setPrimaryKey(dto.getPrimaryKey().toString());
		}
		// The constant always comes back as a number string, so a blank entry that was saved as 0
		// shows as "0".
		view.setConstant(""+dto.getConstant());
		view.setName(dto.getName());
		view.setDescription(dto.getDescription());
		view.setOwnerType(dto.getOwnerType());
		if(dto.getOwner() == null)
		{
			view.setOwner(null);
		}
		else
		{
			view.setOwner(dto.getOwner().toString());
		}
		view.setPoints(dto.getPoints() ? "on" : "off");
		view.setMask(dto.getMask());
		if(dto.getOrgUnit() == null)
		{
			view.setOrgUnit(null);
		}
		else
		{
			view.setOrgUnit(dto.getOrgUnit().toString());
		}

		// The owner name is the product group name when one is present, and the loyalty scheme
		// name otherwise.
		if(dto.getProductGroupName() == null || dto.getProductGroupName().equals(""))
		{
			view.setOwnerName(dto.getLoyaltySchemeName());
		}
		else
		{
			view.setOwnerName(dto.getProductGroupName());
		}
	}
}
