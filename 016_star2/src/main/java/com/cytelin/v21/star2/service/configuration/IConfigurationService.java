/*
 * Declares lookup of a configuration value by key, either as text or as a Class.
 */
package com.cytelin.v21.star2.service.configuration;

public interface IConfigurationService
{
  public String getString(String key);
  
  public Class getClass(String key);
}
