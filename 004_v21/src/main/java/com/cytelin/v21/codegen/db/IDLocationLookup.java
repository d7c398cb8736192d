package com.cytelin.v21.codegen.db;

/**
 * The corporate database lookup DLocationLookup as the data import adapters name it.
 */
public interface IDLocationLookup extends com.cytelin.v21.iface.IDLocationLookup
{
}
