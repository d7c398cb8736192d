/*
 * Declares the promotion target type entity; PromTargetType implements it, loads the deprecated
 * DTO by primary key on first call and returns null if that load fails.
 */
package com.cytelin.v21.star.domain.promotion;

import com.cytelin.v21.star.persistence.promotion.DeprecatedPromTargetTypeDTO;
import com.cytelin.v21.star.persistence.promotion.IPromTargetTypeDTO;

/**
 * Interface for DBO class PromTargetType
 */
 
public interface IPromTargetType extends IPromTargetTypeDTO {
    
    public DeprecatedPromTargetTypeDTO getDeprecatedPromTargetTypeDTO();	    
    
}
