/*
 * Reports whether files in a history directory carry at least two distinct date fields. Each
 * file's field is the 8 characters after the first '-' in its name. An unlistable directory counts
 * as false.
 */
package com.cytelin.v21.star.framework.common.util.ant;

import java.io.File;
import java.util.Vector;

public class CheckCloverHistory
{
  private File historyDir = null;
  private CheckCloverHistoryLogger log = null;

  public CheckCloverHistory(CheckCloverHistoryLogger log)
  {
    this.log = log;
  }

  public File getHistoryDir()
  {
    return historyDir;
  }


  public void setHistoryDir(File historyDir)
  {
    this.historyDir = historyDir;
  }


  /**
   * Returns true as soon as a second distinct field appears, so v never holds more than one entry.
   */
  public boolean getMoreThanTwoDaysResults()
  {
    File[] files = historyDir.listFiles();
    if (files == null)
    {
      return false;
    }
    Vector v = new Vector();
    for (int i=0; i<files.length; i++)
    {
      String filename = files[i].getName();
      String date = getDateBit(filename);
      if (!v.contains(date))
      {
        if (v.size() > 0)
        {
          return true;
        }
        else
        {
          v.addElement(date);
        }
      }
    }
    return false;
  }

  /**
   * "run-abcdefgh.xml" gives "abcdefgh"; without a '-', indexOf returns -1 and the first 8
   * characters are used.
   */
  private String getDateBit(String filename)
  {
    int i = filename.indexOf("-") + 1;
    return filename.substring(i, i + 8);
  }


  public interface CheckCloverHistoryLogger
  {
    public void log(String message);
  }
}
