package com.cytelin.v21.star.maintenance.application.organisationalstructure;

import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.organisation.OrgUnitOrgStructTypeLinkDTO;

import javax.servlet.http.HttpServletRequest;

/**
 * This class contains routines shared by the Actions of the
 * Organisational Structure.
 * All these methods SHOULD be static and shared between different consumers.
 *
 */
public class OrgStructRoutines
{
	/**
	 * Copies the contents of the View into the <code>BODTO</code>
	 * @param dto The <code>DTO</code> to copy the view contents.
	 * @param view The <code>ActionForm</code> to copy from.
	 */
	public static void storeViewInDTO(OrgUnitOrgStructTypeLinkDTO dto,
			 		 									OrgStructView view,
			 		 									HttpServletRequest request)
										throws Throwable
	{
		// Every view field is wrapped in a new key, whether it is empty or not, so all four DTO
		// fields are replaced. The DTO's primary key is left as it was.
		dto.setChild( new SimplePrimaryKey(view.getChild()) );
 		dto.setOrgStructType( new SimplePrimaryKey(view.getOrgStructType()) );
 		dto.setOrgUnit( new SimplePrimaryKey(view.getOrgUnit()) );
 		dto.setParent( new SimplePrimaryKey(view.getParent()) );
	}

	/**
	 * Copies the contents of the <code>BODTO</code> to the view .
	 * @param dto The <code>BODTO</code> to copy from.
	 * @param view The <code>ActionForm</code> to copy to.
	 */
	public static void storeDTOInView(	OrgUnitOrgStructTypeLinkDTO dto,
				 											OrgStructView view,
				 											HttpServletRequest request )
	{
		// toString is called only on non-null keys, so each null DTO field becomes a null view
		// field.
		if(dto.getPrimaryKey()==null){
	 		view.setPrimaryKey(null);
	 	} else {
	 		view.setPrimaryKey(dto.getPrimaryKey().toString());
	 	}
	if(dto.getChild()==null){
	 		view.setChild(null);
	 	} else {
	 		view.setChild(dto.getChild().toString());
	 	}
	if(dto.getOrgStructType()==null){
	 		view.setOrgStructType(null);
	 	} else {
	 		view.setOrgStructType(dto.getOrgStructType().toString());
	 	}
	if(dto.getOrgUnit()==null){
	 		view.setOrgUnit(null);
	 	} else {
	 		view.setOrgUnit(dto.getOrgUnit().toString());
	 	}
	if(dto.getParent()==null){
	 		view.setParent(null);
	 	} else {
	 		view.setParent(dto.getParent().toString());
	 	}}	
}
