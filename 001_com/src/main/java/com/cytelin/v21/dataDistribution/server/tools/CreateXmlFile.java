/*
 * Builds a larger XML file by copying every line of an input file a given number of times inside a
 * new root element named after the adapter. main writes the XML declaration and opening root tag,
 * reads the input once per record index, passes each line through changeInputString with that
 * index, then writes the closing tag. changeInputString inserts a record-numbered key after an
 * adapter-specific marker, so the repeated records carry distinct keys.
 */
package com.cytelin.v21.dataDistribution.server.tools;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * This class allows an input XML data file to be repeated in an output file
 * in order to generate a number of records in the output file.
**/

public class CreateXmlFile
{

  /**
   * Expects four arguments in order: input file, output file, record count and adapter name. Too
   * few arguments or a non-numeric count land in the outer catch, which prints the message and
   * stack trace without calling System.exit.
   */
  public static void main (String args [])
  {
    try
    {
      if (args.length < 4)
      {
      throw new Exception ("CreateXmlFile - Invalid parameters: (Input File/Output File/No of records/Adapter Name) are required");
      }
      // A count of zero or less writes only the empty root element.
      Integer recordCount = new Integer (args [2]);
      File outputFile = new File (args [1]);
      // FileWriter creates or truncates the output file before any input is read.
      PrintWriter out = new PrintWriter (new BufferedWriter(new FileWriter (outputFile)));
      out.println ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
      out.println ("<" + args [3] + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
      try
      {
        for (int x = 0; x < recordCount.intValue(); x++)
        {
          // The input is reopened on every pass so that each record starts again from its first
          // line.
          BufferedReader theStream = new BufferedReader (new FileReader (args [0]));
          String theInputString = new String ();
          while ((theInputString = theStream.readLine ()) != null)
          {
          // The zero-based index x becomes a one-based key number, and each line ends with the
          // platform line separator.
          out.println (changeInputString(theInputString, x, args [3]));;
          }
          theStream.close ();
        }
        // Closing flushes the buffered writer; without it the buffered output would not reach the
        // file.
        out.println ("</" + args [3] + ">");
        out.close();
        System.out.println ("CreateXmlFile: " + args [2] + " records of " + args [3] + " XML data created in " + args [1]);
      }
      catch (IOException e)
      {
        // On a read or write failure the partial output is closed without its closing root tag,
        // and the process exits with status 1.
        System.out.println ("CreateXMLFile Error: " + e);
        out.close ();
        System.exit (1);
      }
    }
    catch (Exception e)
    {
        System.err.println(e.getMessage());
        e.printStackTrace ();
    }
  }

  /**
   * Inserts a record-specific key after the key tag of the given adapter,
   * if that tag occurs in the line.
  **/

  public static String changeInputString (String theInputString, int x, String adapter)
  {
    // Each branch finds the first occurrence of one marker in the line and inserts its key right
    // after it, ahead of the existing text, which is kept. Lines without the marker, and unknown
    // adapter names, come back unchanged. Matching is case-sensitive.
    if ((adapter.equals ("PRODUCT")) || (adapter.equals ("PRICE")))
    {
      String testString = "<SKU>";
      int i = theInputString.indexOf (testString);
      if (i == -1)
        return theInputString;
      else
      {
        // For PRODUCT with x = 2, the line <SKU>100</SKU> becomes <SKU>Sku3100</SKU>.
        String newKey = "Sku" + Integer.toString (x + 1);
        StringBuffer sBuffer = new StringBuffer (theInputString);
        StringBuffer sBuffer2 = sBuffer.insert (i + testString.length (), newKey);
        return sBuffer2.toString ();
      }
    }    
    else if (adapter.equals ("ORG_UNIT_COMPANY"))
    {
      String testString = "<COMPANY_CODE>";
      int i = theInputString.indexOf (testString);
      if (i == -1)
        return theInputString;
      else
      {
        String newKey = "Company" + Integer.toString (x + 1);
        StringBuffer sBuffer = new StringBuffer (theInputString);
        StringBuffer sBuffer2 = sBuffer.insert (i + testString.length (), newKey);
        return sBuffer2.toString ();
      }
    }
    else if ((adapter.equals ("ORG_UNIT_WAREHOUSE")) || (adapter.equals ("ORG_UNIT_OUTLET")))
    {
      String testString = "<CODE>";
      int i = theInputString.indexOf (testString);
      if (i == -1)
        return theInputString;
      else
      {
        // Both adapters share the <CODE> marker and differ only in prefix, so x = 0 gives WHouse1
        // or Outlet1.
        String newKey = ((adapter.equals ("ORG_UNIT_WAREHOUSE")) ? ("WHouse" + Integer.toString (x + 1)) : ("Outlet" + Integer.toString (x + 1)));
        StringBuffer sBuffer = new StringBuffer (theInputString);
        StringBuffer sBuffer2 = sBuffer.insert (i + testString.length (), newKey);
        return sBuffer2.toString ();
      }
    }
    else if (adapter.equals ("TILLS"))
    {
      String testString = "<NAME>";
      int i = theInputString.indexOf (testString);
      if (i == -1)
        return theInputString;
      else
      {
        String newKey = "Till" + Integer.toString (x + 1);
        StringBuffer sBuffer = new StringBuffer (theInputString);
        StringBuffer sBuffer2 = sBuffer.insert (i + testString.length (), newKey);
        return sBuffer2.toString ();
      }
    }
    else if (adapter.equals ("PROMOTION"))
    {
      String testString = "<DESCRIPTION>";
      int i = theInputString.indexOf (testString);
      if (i == -1)
        return theInputString;
      else
      {
        String newKey = "Prom" + Integer.toString (x + 1);
        StringBuffer sBuffer = new StringBuffer (theInputString);
        StringBuffer sBuffer2 = sBuffer.insert (i + testString.length (), newKey);
        return sBuffer2.toString ();
      }
    }
    else if (adapter.equals ("OPERATOR"))
    {
      String testString = "<LOGIN_NAME>";
      int i = theInputString.indexOf (testString);
      if (i == -1)
        return theInputString;
      else
      {
        String newKey = "Oper" + Integer.toString (x + 1);
        StringBuffer sBuffer = new StringBuffer (theInputString);
        StringBuffer sBuffer2 = sBuffer.insert (i + testString.length (), newKey);
        return sBuffer2.toString ();
      }
    }
    else if (adapter.equals ("SELLING_CODES"))
    {
      // The product attribute form is checked first. Only if it is absent is the selling-code
      // element tried, so a line holding both gets only the Sku key.
      String testString = "<PRODUCT SKU=\"";
      int i = theInputString.indexOf (testString);
      if (i == -1)
      {
        testString = "<SELLING_CODE>Code";
        int j = theInputString.indexOf (testString);
        if (j  == -1)
          return theInputString;
        else
        {
          // The marker already ends in Code, so only the number is inserted: with x = 0,
          // <SELLING_CODE>Code5 becomes <SELLING_CODE>Code15.
          String newKey = Integer.toString (x + 1);
          StringBuffer sBuffer = new StringBuffer (theInputString);
          StringBuffer sBuffer2 = sBuffer.insert (j + testString.length (), newKey);
          return sBuffer2.toString ();
        }          
      }
      else
      {
        String newKey = "Sku" + Integer.toString (x + 1);
        StringBuffer sBuffer = new StringBuffer (theInputString);
        StringBuffer sBuffer2 = sBuffer.insert (i + testString.length (), newKey);
        return sBuffer2.toString ();
      }
    }
    else if (adapter.equals ("PURCHASE_ADVICE"))
    {
      String testString = "<ADVICE_NOTE_NO>";
      int i = theInputString.indexOf (testString);
      if (i == -1)
        return theInputString;
      else
      {
        String newKey = "Advice" + Integer.toString (x + 1);
        StringBuffer sBuffer = new StringBuffer (theInputString);
        StringBuffer sBuffer2 = sBuffer.insert (i + testString.length (), newKey);
        return sBuffer2.toString ();
      }          
    }
    else
    {
      return theInputString;
    }
  }
}
