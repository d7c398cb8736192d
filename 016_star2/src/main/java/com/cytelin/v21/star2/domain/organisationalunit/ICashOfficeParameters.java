/*
 * Domain view of cash office parameters that adds nothing to the persistence interface.
 */
package com.cytelin.v21.star2.domain.organisationalunit;

import com.cytelin.v21.star2.persistence.organisationalunit.ICashOfficeParametersDTO;

public interface ICashOfficeParameters extends ICashOfficeParametersDTO
{
}
