/*
 * Address class adding no members to AddressDTO, which satisfies IAddress.
 */
package com.cytelin.v21.star2.domain.address;

import com.cytelin.v21.star2.persistence.address.AddressDTO;

public class Address extends AddressDTO implements IAddress
{
}
