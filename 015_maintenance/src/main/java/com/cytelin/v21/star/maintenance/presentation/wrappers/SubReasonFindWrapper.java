package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.reasons.SubReasonDTO;

/**
 * Wrapper for finding Sub Reasons
 * 
 * 
 *
 */
public class SubReasonFindWrapper extends BaseWrapper 
{
	/**
	 * Primary key attribute is not visible on the front end,
	 * so it is written out as a hidden input.
	 * 
	 * @return hidden input
	 */
	public String getHidden() 
	{	
		SubReasonDTO object = (SubReasonDTO) getCurrentRowObject();
		
		String primaryKey = (object.getPrimaryKey()).toString();
		
		return ("<input type=hidden name='primaryKey' value='" + primaryKey + "'>");
	}
}
