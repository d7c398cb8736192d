/*
 * Declares one lookup that returns dropdown entries for a given organisational unit string.
 */
package com.cytelin.v21.star2.service.dropdown;

import java.util.List;

public interface IDropdownTillPersonalityService
{
	public List<DropdownEntryVO> getDropdownValues( String orgUnit );
}
