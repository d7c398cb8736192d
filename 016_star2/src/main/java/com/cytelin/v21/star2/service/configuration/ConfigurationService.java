/*
 * Maps a configuration key to a loaded Class by reading the key's value through the injected
 * manager, which must be set before getClass is called.
 */
package com.cytelin.v21.star2.service.configuration;

import com.cytelin.v21.star2.domain.configuration.IConfigurationManager;

public class ConfigurationService implements IConfigurationService
{
  private IConfigurationManager configurationManager;

  public void setConfigurationManager(IConfigurationManager configurationManager)
  {
    this.configurationManager = configurationManager;
  }

  public String getString(String key)
  {
    return null;
  }

  public Class getClass(String key)
  {
    String className = configurationManager.getString(key);

    // Both a missing key and an unknown class name give null, so callers cannot tell the two cases
    // apart.
    if (className == null)
    {
      return null;
    }

    try
    {
      Class instance = Class.forName(className);

      return instance;
    }
    catch (ClassNotFoundException e)
    {
      return null;
    }
  }
}
