/*
 * Domain view of a new price control that adds nothing to INewPriceControlDTO.
 */
package com.cytelin.v21.star.domain.price;

import com.cytelin.v21.star.persistence.price.INewPriceControlDTO;

public interface INewPriceControl extends INewPriceControlDTO
{
	}
