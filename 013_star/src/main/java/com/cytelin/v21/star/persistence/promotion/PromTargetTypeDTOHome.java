package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.domain.promotion.IPromTargetType;
import com.cytelin.v21.star.domain.promotion.PromTargetType;
import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Hands out promotional target type DTOs without callers naming the concrete class.
 */
public class PromTargetTypeDTOHome {
	
	/**
	 * Creation method to allow the retrieval of the concrete implementation of an
	 * IPromTargetTypeDTO, without needing to know the details of how the implementation class
	 * is constructed.
	 * 
	 * @return A PromTargetTypeDTO implementation that this class is responsible for
	 *         constructing.
	 */
	public static IPromTargetTypeDTO create() {
		// The lookup uses the IPromTargetType and PromTargetType domain types, so the class
		// returned must also implement IPromTargetTypeDTO or the cast throws ClassCastException.
		return (IPromTargetTypeDTO) ObjectFactory.getInstance().getInstance(IPromTargetType.class,
				PromTargetType.class);
	}
}
