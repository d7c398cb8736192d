/*
 * Ant task that generates a JUnit AllTests.java in every package directory of a test source tree.
 * execute locates the directory whose path relative to testSourceDirectory maps to
 * topLevelPackage. It compares the newest AllTests.java timestamp with the newest timestamp of
 * everything else under the source root, and regenerates only when the AllTests files are not
 * strictly newer. createAllTests then recurses depth-first, and each directory's suite nests its
 * subpackages' suites and lists its own *Test classes. Every package name comes from
 * convertAbsoluteToPackageName, so testSourceDirectory must be set before any of this runs.
 */
package com.cytelin.v21.star.framework.common.util.ant;

import com.cytelin.v21.star.framework.common.util.FileNameComparator;
import com.cytelin.v21.star.framework.common.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

public class AllTestsTask extends Task
{
  /**
   * Root of the test sources, and the prefix stripped from every absolute path to form a package
   * name, so every directory handled must lie beneath it.
   */
  private File testSourceDirectory = null;
  /**
   * Dotted package name where generation starts; only that directory and the directories below it
   * get AllTests files.
   */
  private String topLevelPackage = null;


    
  public File getTestSourceDirectory()
  {
    return testSourceDirectory;
  }


  public void setTestSourceDirectory(File targetFile)
  {
    this.testSourceDirectory = targetFile;
  }


  public String getTopLevelPackage()
  {
    return topLevelPackage;
  }


  public void setTopLevelPackage(String topLevelPackage)
  {
    this.topLevelPackage = topLevelPackage;
  }


  public void execute() throws BuildException
  {
    try
    {
      // Search the source tree for the directory whose relative path matches the package
      File topLevelPackageDirectory = findTopLevelPackageDirectory(testSourceDirectory, topLevelPackage);
		// Null when no directory under the source root converts to the requested package name.
		if (topLevelPackageDirectory != null)
      {
        // Both timestamps cover the whole source root, not only the top-level package directory.
        long lastModifiedNonAllTestsFileInTestSourceDirectory = getLastModifiedExcludes(testSourceDirectory, "AllTests.java");
        long lastModifiedAllTestsFileInTestSourceDirectory = getLastModifiedIncludes(testSourceDirectory, "AllTests.java");
        
        // Equal timestamps fall through to regeneration; only a strictly newer AllTests set is
        // treated as current.
        if (lastModifiedAllTestsFileInTestSourceDirectory > lastModifiedNonAllTestsFileInTestSourceDirectory)
        {
          log("lastModifiedAllTestsFileInTestSourceDirectory: " + lastModifiedAllTestsFileInTestSourceDirectory);
          log("lastModifiedNonAllTestsFileInTestSourceDirectory: " + lastModifiedNonAllTestsFileInTestSourceDirectory);
          log("AllTests classes up-to-date, not generating", Project.MSG_VERBOSE);
        }
        else
	      {  
		      // The count covers only files actually rewritten, because unchanged content is left
		      // alone.
		      int created = createAllTests(topLevelPackageDirectory);
		      if (created != 0)
		      {
		        log("Created " + created + " AllTests.");
		      }
		      else
		      {
		        log("No AllTests created.");
		      }
        }
      }
      else
      {
        log("Cannot find top level directory for generating the AllTests to.");
      }
    }
    catch (IOException ioe)
    {
      throw new BuildException(ioe);
    }
  }


  /**
   * Recursive maximum of lastModified over dir itself and every entry whose name is not
   * excludeFile; a subdirectory contributes the maximum found inside it rather than its own
   * timestamp alone.
   */
  private long getLastModifiedExcludes(File dir, String excludeFile)
  {
    long lastModified = dir.lastModified();
    File[] files = dir.listFiles();
    for (int i=0; i<files.length; i++)
    {
      if (!files[i].getName().equals(excludeFile))
      {
        long fileLastModified = files[i].lastModified();
        if (files[i].isDirectory())
        {
          fileLastModified = getLastModifiedExcludes(files[i], excludeFile);
        }
        lastModified = Math.max(lastModified, fileLastModified);
      }
    }
    return lastModified;
  }


  private long getLastModifiedIncludes(File dir, String includeFile)
  {
    // Starts at 0, so a directory with no matching file directly in it and no subdirectories
    // yields 0, which forces regeneration in execute.
    long lastModified = 0L;
    File[] files = dir.listFiles();
    for (int i=0; i<files.length; i++)
    {
      long fileLastModified = 0L;
      if (files[i].isDirectory())
      {
        fileLastModified = getLastModifiedExcludes(files[i], includeFile);
      }
      else if (files[i].getName().equals(includeFile))
      {
        fileLastModified = files[i].lastModified();
      }
      lastModified = Math.max(lastModified, fileLastModified);
    }
    return lastModified;
  }


  /**
   * Writes AllTests.java in directory and, first, in each eligible subdirectory; returns how many
   * files were written across the whole subtree.
   */
  private int createAllTests(File directory) throws IOException
  {
    int ret = 0;

    // Create a list of all the test found
    Vector testSuites = new Vector();
    Vector tests = new Vector();
    File[] files = directory.listFiles();
    // Sorting with FileNameComparator fixes the entry order independently of listFiles order, so
    // identical trees produce identical text and the unchanged check can match.
    Arrays.sort(files, new FileNameComparator());
    for (int i=0; i<files.length; i++)
    {
      if (files[i].isDirectory())
      {
        // CVS and resources directories get no suite entry and are not descended into.
        if ( files[i].getName().equals("CVS") == false && files[i].getName().equals("resources") == false)
        {
          // Every other subdirectory is referenced by package name; the recursion always writes an
          // AllTests there, even when it holds no tests, so the reference resolves.
          testSuites.addElement(convertAbsoluteToPackageName(files[i].getAbsolutePath()));

          // Create all tests in the subdirectory
          ret += createAllTests(files[i]);
        }
      }
      else
      {
        String javaFile = files[i].getName();
        if (javaFile.endsWith("Test.java"))
        {
          // Drops the 5-character ".java" suffix, e.g. "FooTest.java" becomes "FooTest"; the
          // simple name resolves because the generated class shares the package.
          tests.addElement(javaFile.substring(0, javaFile.length() - 5));
        }
      }
    }

    String packageName = convertAbsoluteToPackageName(directory.getAbsolutePath());

    StringBuffer buffer = new StringBuffer();
    buffer.append("/*\n");
    buffer.append(" * Copyright (c) Sample Systems Ltd 2003. All Rights Reserved.\n");
    buffer.append(" * This source code is copyright of Sample Systems Ltd. The information\n");
    buffer.append(" * contained herein is proprietary and confidential to Sample Systems Ltd.\n");
    buffer.append(" * This proprietary and confidential information, either in whole or in\n");
    buffer.append(" * part, shall not be used for any purpose unless permitted by the terms\n");
    buffer.append(" * of a valid license agreement.\n");
    buffer.append(" */\n");
    buffer.append("/*\n");
    buffer.append(" * AUTO GENERATED CODE, PLEASE DO NOT MODIFY\n");
    buffer.append(" */\n");

    buffer.append("package ").append(packageName).append(";\n");
    buffer.append("\n");

    buffer.append("import junit.framework.Test;\n");
    buffer.append("import junit.framework.TestSuite;\n");
    buffer.append("import com.cytelin.v21.star.framework.common.test.AllTestsSetup;\n");
    buffer.append("\n");

    buffer.append("public class AllTests\n");
    buffer.append("{\n");

    // suiteExcludingSetup nests child suites without the setup wrapper, so AllTestsSetup wraps the
    // tree only once, at whichever suite() is run.
    buffer.append("  public static Test suiteExcludingSetup()\n");
    buffer.append("  {\n");
    buffer.append("    TestSuite suite = new TestSuite(\"").append(packageName).append("\");\n");
    for (int i=0; i<testSuites.size(); i++)
    {
      buffer.append("    suite.addTest(").append(testSuites.elementAt(i)).append(".AllTests.suiteExcludingSetup());\n");
    }
    for (int i=0; i<tests.size(); i++)
    {
      buffer.append("    suite.addTestSuite(").append(tests.elementAt(i)).append(".class);\n");
    }
    buffer.append("    return suite;\n");
    buffer.append("  }\n");
    buffer.append("\n");

    buffer.append("  public static Test suite()\n");
    buffer.append("  {\n");
    buffer.append("    return new AllTestsSetup(suiteExcludingSetup());\n");
    buffer.append("  }\n");
    buffer.append("\n");
    buffer.append("}\n");

    File allTests = new File(directory, "AllTests.java");

    // Don't rewrite the AllTests if it hasn't changed
    if (!allTestsUptodate(buffer, allTests))
    {
      PrintWriter pw = new PrintWriter(new FileWriter(allTests));
      pw.print(buffer.toString());
      pw.close();
      ret += 1;
    }
    else
    {
      log(allTests.getAbsolutePath() + " up to date, so not rewriting", Project.MSG_VERBOSE);
    }

    return ret;
  }


  /**
   * Reads the file back line by line, re-adding "\n", and compares the result with buffer; a
   * missing or unreadable file raises an IOException and returns false, so the file gets written.
   */
  private boolean allTestsUptodate(StringBuffer buffer, File allTests)
  {
    BufferedReader br = null;
    try
    {
      StringBuffer existing = new StringBuffer();
      br = new BufferedReader(new FileReader(allTests));
      String line = null;
      while ((line = br.readLine()) != null)
      {
        existing.append(line).append("\n");
      }
      if (!existing.toString().equals(buffer.toString()))
      {
        return false;
      }
      return true;
    }
    catch (IOException ioe)
    {
      log("IOException checking " + allTests.getAbsolutePath() + " is up-to-date: " + ioe.getMessage(), Project.MSG_VERBOSE);
      return false;
    }
    finally
    {
      if (br != null)
      {
        try
        {
          br.close();
        }
        catch (IOException ioe)
        {
          log("IOException closing " + allTests.getAbsolutePath() + ": " + ioe.getMessage(), Project.MSG_VERBOSE);
        }
      }
    }
  }
  
  /**
   * Depth-first search that returns the first directory, in listFiles order, whose derived package
   * name equals topLevelPackage; the root itself maps to "", so an empty package name returns the
   * root.
   */
  private File findTopLevelPackageDirectory(File currentDir, String topLevelPackage)
  {
  	String packageName = convertAbsoluteToPackageName(currentDir.getAbsolutePath());
    if (packageName.equals(topLevelPackage))
    { 
      return currentDir;
    } 
  	else
    {
      File[] files = currentDir.listFiles();
    
      // listFiles returns null for a path it cannot list, and such a directory is then skipped.
      if (files != null)
      {
        for (int i = 0; i < files.length; i++)
        {
          if (files[i].isDirectory())
          {
          	File f = findTopLevelPackageDirectory(files[i], topLevelPackage);
          	if (f != null)
          	{
          		return f;
        		}
          }
        }
      }
    }
		return null;
  }
  /**
   * With root "/r" and path "/r/a/b", cutting the root leaves "/a/b", dropping the leading
   * separator gives "a/b", and that is passed to StringUtils.replace with File.separator and ".";
   * the root itself yields "".
   */
  private String convertAbsoluteToPackageName(String absolutePath)
  {
    String currentAbsolutePath = absolutePath.substring(testSourceDirectory.getAbsolutePath().length());
    if (currentAbsolutePath.length() > 0)
    {
      currentAbsolutePath = currentAbsolutePath.substring(1);
    }
    return StringUtils.replace(currentAbsolutePath, File.separator, ".");
  }

  /**
   * Runs the task by hand, outside a build file, with a fixed source root and package.
   */
  public static void main(String[] args)
  {
    AllTestsTask att = new AllTestsTask();
    att.setTestSourceDirectory(new File("F:\\cop\\src\\test"));
    att.setTopLevelPackage("com.cytelin.v21");
    att.execute();
  }
}
