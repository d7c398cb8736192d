package com.cytelin.v21.star.domain.geog;

/**
 * This class is merely a concrete implementation of GeographicalProductPropertyBase.
 * It doesn't declare any more properties, the implementation is inherited
 * from the base class.
 */
public class GeographicalProductProperty extends GeographicalProductPropertyBase implements IGeographicalProductProperty
{
}
