/*
 * Indexes the XML files kept in one configured store directory, grouping them by the number
 * embedded in each file name. Files have the form base.part.part.xml, where the base is delta,
 * cache or eob. Each lookup first resolves the directory through checkDirectory, creating it if
 * needed, and returns null when it cannot. It then lists the directory through one of the inner
 * filename filters and builds a Hashtable keyed by the parsed identifier.
 */
package com.cytelin.v21.dataDistribution.server.cache;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;

import java.io.File;
import java.io.FilenameFilter;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.factory2.DebugManagerFactory;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IDebugManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;

public class XMLFileStoreUtilities extends BasicSupport implements IInitializeEx, IXMLFileStoreUtilities
{

  /**
   * Both this and the store location are set only by initialize, so initialize must run before any
   * lookup or any call to checkDirectory.
   */
  private IDebugManager debugManager = null;
  private String xmlFileStoreLocation = null;

  private String deltaFileName = "delta";
  private String cacheFileName = "cache";
  private String eobFileName = "eob";

  public void initialize(IInstanceComponent currentInstance)
  {
    debugManager = DebugManagerFactory.findDebugManager(currentInstance);
    xmlFileStoreLocation = ConfigManager.getString("xmlFileStore.location");
  }

  public String getXmlFileStoreLocation()
  {
    return xmlFileStoreLocation;
  }

  public String getBaseDeltaFileName()
  {
    return deltaFileName;
  }

  public String getBaseCacheFileName()
  {
    return cacheFileName;
  }

  public String getBaseEOBFileName()
  {
    return eobFileName;
  }

  /**
   * Groups the cache files by the last dot-separated part of the name before the extension; each
   * value is a Vector of File, and names without such a part are skipped.
   */
  public Hashtable getCacheFilesInGroups()
  {

    File xmlFileStoreDirectory = checkDirectory(null, xmlFileStoreLocation);
    if (xmlFileStoreDirectory == null)
    {
      return null;
    }

    File[] files = xmlFileStoreDirectory.listFiles(new CacheFileFilter(null));

    Hashtable table = new Hashtable();
    for (int i = 0; i < files.length; i++)
    {
      String name = files[i].getName();
      {
        // Drops the last four characters, taken to be ".xml"; for example "cache.a.17.xml" becomes
        // "cache.a.17".
        name = name.substring(0, name.length() - 4);
        int x = name.lastIndexOf(".");
        if (x != -1)
        {
          // The key keeps the leading dot, so "cache.a.17" gives the String key ".17", not 17.
          String orgUnitId = name.substring(x,name.length());
          Vector cacheFiles = (Vector) table.get(orgUnitId);
          if (cacheFiles == null)
          {
            cacheFiles = new Vector();
            cacheFiles.add(files[i]);
            table.put(orgUnitId, cacheFiles);
          }
          else
          {
            cacheFiles.add(files[i]);
          }
        }
      }
    }
    return table;
  }

  /**
   * Groups the delta files into Vectors keyed by the BigDecimal found between the first and second
   * dots of the name.
   */
  public Hashtable getDeltaFilesByDeltaSet()
  {

    File xmlFileStoreDirectory = checkDirectory(null, xmlFileStoreLocation);
    if (xmlFileStoreDirectory == null)
    {
      return null;
    }

    File[] files = xmlFileStoreDirectory.listFiles(new DeltaFileFilter(null));

    Hashtable table = new Hashtable();
    for (int i = 0; i < files.length; i++)
    {
      try
      {
        String name = files[i].getName();
        // Removes "delta." so that "delta.42.3.xml" becomes "42.3.xml"; the first dot is then at
        // index 2, which gives the id 42.
        name = name.substring(deltaFileName.length() + 1, name.length());
        int x = name.indexOf(".");
        if (x != -1)
        {
          BigDecimal batchSetID = new BigDecimal(name.substring(0, x));
          Vector deltaFiles = (Vector) table.get(batchSetID);
          if (deltaFiles == null)
          {
            deltaFiles = new Vector();
            table.put(batchSetID, deltaFiles);
          }
          deltaFiles.add(files[i]);
        }
      }
      catch (NumberFormatException nfe)
      {
        // ignore incorrectly formatted number
      }
    }

    return table;
  }

  /**
   * Works like getDeltaFilesByDeltaSet but keeps a single File per id.
   */
  public Hashtable getEOBFilesByDeltaSet()
  {

    File xmlFileStoreDirectory = checkDirectory(null, xmlFileStoreLocation);
    if (xmlFileStoreDirectory == null)
    {
      return null;
    }

    File[] files = xmlFileStoreDirectory.listFiles(new EOBFileFilter(null));

    Hashtable table = new Hashtable();
    for (int i = 0; i < files.length; i++)
    {
      try
      {
        String name = files[i].getName();
        name = name.substring(eobFileName.length() + 1, name.length());
        int x = name.indexOf(".");
        if (x != -1)
        {
          BigDecimal batchSetID = new BigDecimal(name.substring(0, x));
          // When two eob files share an id, the one listed later replaces the earlier one, and
          // listFiles does not guarantee an order.
          table.put(batchSetID, files[i]);
        }
      }
      catch (NumberFormatException nfe)
      {
        // ignore incorrectly formatted number
      }
    }

    return table;
  }

  /**
   * Returns the delta files for one delta set, or null when the store directory is unavailable.
   */
  public File[] getDeltaFiles(BigDecimal deltaSetID)
  {
    File xmlFileStoreDirectory = checkDirectory(null, xmlFileStoreLocation);
    if (xmlFileStoreDirectory == null)
    {
      return null;
    }

    return xmlFileStoreDirectory.listFiles(new DeltaFileFilter(deltaSetID));
  }

  /**
   * Resolves name against parent, or on its own when parent is null, and creates any missing
   * directories.
   */
  public File checkDirectory(File parent, String name)
  {
    File directory = new File(parent, name);
    if (!directory.exists() || !directory.isDirectory())
    {
      // This also runs when the path exists as a plain file; mkdirs then fails, so the failure is
      // logged and null is returned.
      if (!directory.mkdirs())
      {
        debugManager.debug(4, getName(), "Failed to create required directory: " + directory.getAbsolutePath());
        return null;
      }
    }
    return directory;
  }

  /**
   * The filters are inner classes because they read the base names from the enclosing instance.
   */
  public class DeltaFileFilter implements FilenameFilter
  {
    private BigDecimal deltaSetID = null;

    public DeltaFileFilter(BigDecimal deltaSetID)
    {
      this.deltaSetID = deltaSetID;
    }

    public boolean accept(File dir, String name)
    {
      if (deltaSetID != null)
      {
        // With id 42 this accepts "delta.42.anything.xml" and rejects "delta.420.x.xml", because
        // the dot after the id is required.
        return name.startsWith(deltaFileName + "." + deltaSetID.toString() + ".") && name.endsWith(".xml");
      }
      else
      {
        return name.startsWith(deltaFileName + ".") && name.endsWith(".xml");
      }
    }
  }

  public class EOBFileFilter implements FilenameFilter
  {
    private BigDecimal deltaSetID = null;

    public EOBFileFilter(BigDecimal deltaSetID)
    {
      this.deltaSetID = deltaSetID;
    }

    public boolean accept(File dir, String name)
    {
      if (deltaSetID != null)
      {
        return name.startsWith(eobFileName + "." + deltaSetID.toString() + ".") && name.endsWith(".xml");
      }
      else
      {
        return name.startsWith(eobFileName + ".") && name.endsWith(".xml");
      }
    }
  }

  public class CacheFileFilter implements FilenameFilter
  {
    private BigDecimal orgUnitId = null;

    public CacheFileFilter(BigDecimal orgUnitId)
    {
      this.orgUnitId = orgUnitId;
    }

    public boolean accept(File dir, String name)
    {
      if (orgUnitId != null)
      {
        return name.startsWith(cacheFileName + ".") && name.endsWith("." + orgUnitId.toString() + ".xml");
      }
      else
      {
        // With no id, only the prefix is checked, so files in any extension are accepted and
        // getCacheFilesInGroups still strips four characters from each name.
        return name.startsWith(cacheFileName + ".");
      }
    }
  }
}
