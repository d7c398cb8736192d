package com.cytelin.v21.codegen.db;

/**
 * The corporate database lookup DProductOrgUnitLinkLookup as the data import adapters name it.
 */
public interface IDProductOrgUnitLinkLookup extends com.cytelin.v21.iface.IDProductOrgUnitLinkLookup
{
}
