package com.cytelin.v21.star.maintenance.application.geog;

import com.cytelin.v21.star.persistence.geog.GeogRegionTypeDTO;

public class GeogRegionTypeRoutines {

	/* 
		This method maps the values from the view object to the business object.
	*/
	public static void storeViewInDTO( GeogRegionTypeDTO dto, GeogRegionTypeView view ) {
        dto.setName( view.getName() );
		dto.setDescription( view.getDescription() );
		// A blank or non-numeric constant is stored as 0, e.g. "" gives 0, "abc" gives 0 and "12"
		// gives 12. A number outside the int range also gives 0.
		if ( view.getConstant() != null && !(view.getConstant().equals("")) )
			try {
				dto.setConstant( Integer.parseInt(view.getConstant()));
			} catch (NumberFormatException nfe) {
				dto.setConstant(0);
			}
		else
			dto.setConstant(0);

	}

	/* 
		This method maps the values from the business object to the view object.
	*/
	public static void storeDTOInView( GeogRegionTypeDTO dto, GeogRegionTypeView view ) {
        
		if ( dto.getPrimaryKey() == null )
			view.setPrimaryKey(null);
		else
        	view.setPrimaryKey( dto.getPrimaryKey().toString() );
		if ( dto.getName() == null )
			view.setName(null);
		else
			view.setName( dto.getName().toString() );
		if ( dto.getDescription() == null )
			view.setDescription(null);
		else
			view.setDescription( dto.getDescription().toString() );
		// The constant is always shown, so 0 appears as "0". A blank entry therefore comes back
		// from a round trip as "0".
		view.setConstant( ""+dto.getConstant() );

	}



}
