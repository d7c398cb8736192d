package com.cytelin.v21.star.domain.location;

/**
 * Class implementing a location property.
 */
public class LocationProperty extends LocationPropertyBase implements ILocationProperty
{
}
