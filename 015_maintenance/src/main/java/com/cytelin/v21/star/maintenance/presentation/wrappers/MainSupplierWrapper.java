/*
 * Turns a supplier row's numeric status and type constants into display labels for a supplier
 * table.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.readonly.SupplierReadOnlyDTO;

import org.displaytag.exception.ObjectLookupException;

public class MainSupplierWrapper extends BaseWrapper {

	/**
	 * Maps three status constants to labels, and any other value gives an empty string. The id
	 * argument is not read. Any exception is logged, and the label set so far is returned.
	 */
	public String getSupplierStatus( String id ) throws ObjectLookupException {

		String value = "";
		
		try {

			SupplierReadOnlyDTO supplierDTO = (SupplierReadOnlyDTO) getCurrentRowObject();
			
			if ( supplierDTO.getStatusConstant() == 62001 ) {
				value = "Active";
			}
			if ( supplierDTO.getStatusConstant() == 62002 ) {
				value = "Held";
			}
			if ( supplierDTO.getStatusConstant() == 62003 ) {
				value = "Deleted";
			}
 			return value;
		} catch (Exception e) {
			log.error( "Error rendering supplier status", e );
		}
		
		return value;
	}
	
	public String getSupplierType( String id ) throws ObjectLookupException {	
		
		String value = "";
		
		try {
			SupplierReadOnlyDTO supplierDTO = (SupplierReadOnlyDTO) getCurrentRowObject();

			// Type constants other than these two leave the label empty.
			if ( supplierDTO.getTypeConstant() == 60102 ) {
				value = "Warehouse";
			}
			if ( supplierDTO.getTypeConstant() == 60101 ) {
				value = "Direct";
			}

			return value;
		} catch (Exception e) {
			log.error( "Error rendering supplier type", e );
		}
		
		return value;
	}
}
