package com.cytelin.v21.star2.domain.address;

import com.cytelin.v21.star2.persistence.address.IAddressDTO;

/**
 * Extends the DTO to provide additional behaviour (none for addresses yet)
 */
public interface IAddress extends IAddressDTO
{
}
