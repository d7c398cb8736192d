/*
 * Declares one lookup of dropdown entries for POS audit, keyed by organisational unit code.
 */
package com.cytelin.v21.star2.service.dropdown;

import java.util.List;

public interface IDropdownTillNameService
{
	public List<DropdownEntryVO> getDropdownValuesForAuditPos( String orgUnitCode );
}
