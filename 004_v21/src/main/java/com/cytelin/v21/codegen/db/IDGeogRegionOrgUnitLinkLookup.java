package com.cytelin.v21.codegen.db;

/**
 * The corporate database lookup DGeogRegionOrgUnitLinkLookup as the data import adapters name it.
 */
public interface IDGeogRegionOrgUnitLinkLookup extends com.cytelin.v21.iface.IDGeogRegionOrgUnitLinkLookup
{
}
