package com.cytelin.v21.codegen.db;

/**
 * The corporate database lookup DAddressLookup as the data import adapters name it.
 */
public interface IDAddressLookup extends com.cytelin.v21.iface.IDAddressLookup
{
}
