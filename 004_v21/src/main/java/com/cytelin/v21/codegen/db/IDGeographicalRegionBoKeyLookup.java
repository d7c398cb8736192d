package com.cytelin.v21.codegen.db;

/**
 * The corporate database lookup DGeographicalRegionBoKeyLookup as the data import adapters name it.
 */
public interface IDGeographicalRegionBoKeyLookup extends com.cytelin.v21.iface.IDGeographicalRegionBoKeyLookup
{
}
