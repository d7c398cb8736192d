/*
 * Domain-side name for the weigh-scale DTO contract; it adds no members.
 */
package com.cytelin.v21.star.domain.weighScale;

import com.cytelin.v21.star.persistence.weighScale.IWeighScaleDTO;

public interface IWeighScale extends IWeighScaleDTO
{
}
