package com.cytelin.v21.star.domain.supplier;

import com.cytelin.v21.star.framework.common.exception.BOException;

public class SupplierProduct extends SupplierProductBase implements ISupplierProduct
{
	private String caseSize;

	public SupplierProduct()
	{
		
	}
	
	
	/**
	 * @return the caseSize e.g. 24T etc.
	 */
	public String getCaseSize() throws BOException
	{
		// Built once and cached, so later changes to the contents quantity or purchase unit are
		// not reflected. It is empty when there is no purchase unit. Otherwise it is the contents
		// quantity, when present, followed by the unit code when that code is present.
		if (this.caseSize == null)
		{
		   this.caseSize = "";
		   //
		   // Case size is the contents quantity followed by the purchase unit code
		   // 
		   if (this.getPurchaseUnitOfMeasure() != null)
		   {
		     if (this.getContentsQuantity() != null)
			    this.caseSize = this.caseSize + this.getContentsQuantity();
		     if (this.getPurchaseUnitOfMeasure().getCode() != null)
			    this.caseSize = this.caseSize + this.getPurchaseUnitOfMeasure().getCode();
		   }
		}
		   
		return this.caseSize;
	}

}
