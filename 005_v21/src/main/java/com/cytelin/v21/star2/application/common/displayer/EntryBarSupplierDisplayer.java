package com.cytelin.v21.star2.application.common.displayer;

import com.cytelin.v21.star2.domain.supplier.ISupplier;

public class EntryBarSupplierDisplayer extends BaseDisplayer {
    
	private final ISupplier supplier;
    
	/**
	 * Default Constructor
	 * @param supplier
	 */
	public EntryBarSupplierDisplayer(ISupplier supplier){
		this.supplier = supplier;
	}
	
	/**
	 * Gets the supplier
	 * @return The supplier
	 */
	public ISupplier getSupplier(){
		return  supplier;
	}
    
	/**
	 * @see BaseDisplayer#getRowId()
	 *
	 */
    @Override
    public String getRowId() {
        return supplier.getId();
    }
}
