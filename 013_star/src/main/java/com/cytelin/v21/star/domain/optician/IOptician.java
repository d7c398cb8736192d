package com.cytelin.v21.star.domain.optician;

import com.cytelin.v21.star.persistence.optician.IOpticianDTO;

/**
 * Defines the interface contract for the {@link Optician} class.
 */
public interface IOptician extends IOpticianDTO
{

}
