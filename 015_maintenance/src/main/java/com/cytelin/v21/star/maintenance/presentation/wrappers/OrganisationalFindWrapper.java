/*
 * Renders a hidden primaryKey input for each organisational unit row, so a form submission carries
 * that row's key.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

/*************************************************************************
 * DESCRIPTION        :This class is used to display the content in tabular form
 *************************************************************************/

public class OrganisationalFindWrapper extends BaseWrapper
{

/**
 * The value is getPrimaryKey().toString(), so a null key throws NullPointerException.
 */
public String getHidden()
{
	OrganisationalUnitDTO object = (OrganisationalUnitDTO) getCurrentRowObject();

	Object primaryKeyObject = object.getPrimaryKey();
	String primaryKey = primaryKeyObject.toString();
		
	return "<input type=hidden name='primaryKey' value='"+primaryKey+"'>" ;
}

}
