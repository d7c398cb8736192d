/*
 * Contract for running one data extract from a parameter table.
 */
package com.cytelin.v21.dataDistribution.server.dataExtract;

import java.util.Hashtable;

public interface IDataExtract
{
  public void extract ( Hashtable params ) throws Exception;
}
