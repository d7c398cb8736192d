/*
 * Binds TaxGroupCtrl's button handling to the General tab, copying code, description, unit key and
 * tax percent into the record.
 */
package com.cytelin.v21.star.maintenance.application.taxgroup;

import com.cytelin.v21.star.persistence.taxgroup.TaxGroupDTO;

public class TaxGroupGeneralCtrl extends TaxGroupCtrl {
	/**
	 * @see TaxGroupCtrl#storeViewInDTO(TaxGroupDTO, TaxGroupView)
	 */
	@Override
	protected void storeViewInDTO(TaxGroupDTO dto, TaxGroupView vw) {
		TaxGroupRoutines.storeViewInDTOGeneral(dto, vw);
	}
}
