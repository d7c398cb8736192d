package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.domain.promotion.IPromDiscType;
import com.cytelin.v21.star.domain.promotion.PromDiscType;
import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Hands out promotional discount type DTOs without callers naming the concrete class.
 */
public class PromDiscTypeDTOHome {

	/**
	 * Creation method to allow the retrieval of the concrete implementation of an
	 * IPromDiscTypeDTO, without needing to know the details of how the implementation
	 * class is constructed.
	 * 
	 * @return A PromDiscTypeDTO implementation that this class is responsible for
	 *         constructing.
	 */
	public static IPromDiscTypeDTO create() {
		// The lookup uses the IPromDiscType and PromDiscType domain types, so the class returned
		// must also implement IPromDiscTypeDTO or the cast throws ClassCastException.
		return (IPromDiscTypeDTO) ObjectFactory.getInstance().getInstance(IPromDiscType.class, PromDiscType.class);
	}
}
