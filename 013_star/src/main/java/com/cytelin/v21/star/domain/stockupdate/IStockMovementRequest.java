package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.math.BigDecimal;

/**
 * These setters are shared by every movement type. Subtypes add convenience setters that map onto
 * the from side, the to side or both. The from and to location setters here stay callable on every
 * subtype.
 */
public interface IStockMovementRequest 
{

	/**
	 * Set the stock update quantity.
	 */
	void setStockUpdateQuantity(IProductQuantity consolQuantity) throws BOException;

	/**
	 * Set the logon.
	 * 
	 */
	void setLogon(LogonDTO logon);

	/**
	 * Set the document reference.
	 * 
	 */
	void setDocumentRef(String deRequestNumber);

	/**
	 * Set the document number.
	 * 
	 */
	void setDocumentNumber(BigDecimal deNr);

	/**
	 * Set the document line number.
	 * 
	 */
	void setDocumentLineNumber(BigDecimal docLinNumber);

	/**
	 * Set the document quantity.
	 * 
	 */
	void setDocumentQuantity(BigDecimal docQty);

	/**
	 * Set the document contents.
	 * 
	 */
	void setDocumentContents(BigDecimal docCont);

	/**
	 * Set the document unit of measure.
	 * 
	 */
	void setDocumentUnitOfMeasure(IUnitOfMeasure unom);

	/**
	 * Set the location this movement moves from.
	 */
	void setLocationFrom(ILocation location);
	
	/**
	 * Set the location this movement moves to.
	 */
	void setLocationTo(ILocation location);

}
