package com.cytelin.v21.star.domain.location;

/**
 * Class implementing a location.
 */
public class Location extends LocationBase implements ILocation
{
}
