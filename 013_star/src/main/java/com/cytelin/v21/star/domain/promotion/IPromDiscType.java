/*
 * Declares the promotion discount type entity; PromDiscType implements it and caches the
 * deprecated DTO after its first successful primary-key fetch.
 */
package com.cytelin.v21.star.domain.promotion;

import com.cytelin.v21.star.persistence.promotion.DeprecatedPromDiscTypeDTO;
import com.cytelin.v21.star.persistence.promotion.IPromDiscTypeDTO;

/**
 * Interface for DBO class PromDiscType
 */
 
public interface IPromDiscType extends IPromDiscTypeDTO {

	public DeprecatedPromDiscTypeDTO getDeprecatedPromDiscTypeDTO();	    
}
