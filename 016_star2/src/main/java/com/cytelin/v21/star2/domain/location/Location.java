/*
 * Concrete location object that inherits all of its state from the persistence DTO unchanged.
 */
package com.cytelin.v21.star2.domain.location;

import com.cytelin.v21.star2.persistence.location.LocationDTO;

public class Location extends LocationDTO implements ILocation
{
}
