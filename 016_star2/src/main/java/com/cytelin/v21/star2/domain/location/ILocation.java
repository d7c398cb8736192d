/*
 * Domain location type that adds no members to the persistence location DTO contract.
 */
package com.cytelin.v21.star2.domain.location;

import com.cytelin.v21.star2.persistence.location.ILocationDTO;

public interface ILocation extends ILocationDTO
{
}
