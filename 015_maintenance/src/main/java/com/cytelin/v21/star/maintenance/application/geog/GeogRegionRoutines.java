/*
 * Copies a geographic region between the form bean a page edits, where every value is a String,
 * and the persistence DTO the services read and write. storeViewInDTO runs before saving and
 * storeDTOInView runs before showing a record. Three fields, region type, parent and default
 * language, are keys to other records: they travel as SimplePrimaryKey on the DTO and as the key's
 * string form on the view. Only storeDTOInView copies the record's own primary key; storeViewInDTO
 * leaves the DTO's key as it was.
 */
package com.cytelin.v21.star.maintenance.application.geog;

import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;

public class GeogRegionRoutines {

	/** 
	 * This method maps the values from the view object to the business object.
	 */
	public static void storeViewInDTO(GeogRegionDTO dto, GeogRegionView view) {

		// Code, name and the other plain fields go across unchanged, so null or "" on the form
		// arrives on the DTO as it is.
		dto.setCode( view.getCode() );
		dto.setName( view.getName() );
		// A reference field that is null or "" clears the DTO's reference to null; any other text
		// is wrapped as a key, so "42" becomes new SimplePrimaryKey("42").
		if ( view.getGeogRegionType() != null && !(view.getGeogRegionType().equals("")) ) 
			dto.setGeogRegionType(new SimplePrimaryKey(view.getGeogRegionType().toString() ));
		else
			dto.setGeogRegionType(null);
		if ( view.getParent() != null && !(view.getParent().equals("")) ) 
			dto.setParent(new SimplePrimaryKey(view.getParent().toString() ));
		else
			dto.setParent(null);
		dto.setDescription( view.getDescription() );
		dto.setFlagThumbUrl( view.getFlagThumbUrl() );
		dto.setFlagUrl( view.getFlagUrl() );
		if ( view.getDefaultLang() != null && !(view.getDefaultLang().equals("")) ) 
			dto.setDefaultLang(new SimplePrimaryKey(view.getDefaultLang().toString() ));
		else
			dto.setDefaultLang(null);
		dto.setPostcodeMask( view.getPostcodeMask() );

	}

	/** 
	 * This method maps the values from the business object to the view object. 
	 */
	public static void storeDTOInView(GeogRegionDTO dto, GeogRegionView view) {

		// Every field is null-checked before toString() is called, so an unset DTO field becomes
		// null on the form rather than throwing.
		if ( dto.getPrimaryKey() == null )
			view.setPrimaryKey(null);
		else
			view.setPrimaryKey( dto.getPrimaryKey().toString() );
		if ( dto.getCode() == null )
			view.setCode(null);
		else
			view.setCode( dto.getCode().toString() );
		if ( dto.getName() == null )
			view.setName(null);
		else
			view.setName( dto.getName().toString() );
		if ( dto.getGeogRegionType() == null )
			view.setGeogRegionType(null);
		else
			view.setGeogRegionType( dto.getGeogRegionType().toString() );
		if ( dto.getParent() == null )
			view.setParent(null);
		else
			view.setParent( dto.getParent().toString() );
		if ( dto.getDescription() == null )
			view.setDescription(null);
		else
			view.setDescription( dto.getDescription().toString() );
		if ( dto.getFlagThumbUrl() == null )
			view.setFlagThumbUrl(null);
		else
			view.setFlagThumbUrl( dto.getFlagThumbUrl().toString() );
		if ( dto.getFlagUrl() == null )
			view.setFlagUrl(null);
		else
			view.setFlagUrl( dto.getFlagUrl().toString() );
		if ( dto.getDefaultLang() == null )
			view.setDefaultLang(null);
		else
			view.setDefaultLang( dto.getDefaultLang().toString() );
		if ( dto.getPostcodeMask() == null )
			view.setPostcodeMask(null);
		else
			view.setPostcodeMask( dto.getPostcodeMask().toString() );

	}


}
