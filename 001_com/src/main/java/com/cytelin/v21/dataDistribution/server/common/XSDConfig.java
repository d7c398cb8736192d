/*
 * Builds an inline root XML Schema that includes each registered xsd whose name passes isIncluded,
 * and declares each such name as an element choice inside TRANSACTION. The schema names come from
 * setXSDs for a directory, or, when that was not called, from scanning the jars in WEB-INF/lib or
 * the class path root. All state is static, so configure builds the root once per class loader. As
 * an EntityResolver it serves that root for system ids containing defaultXSD, and streams for
 * registered names. setDefaultXSD must be called before resolving, because indexOf needs a
 * non-null argument.
 */
package com.cytelin.v21.dataDistribution.server.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.ILogHandler;

/**
 * Scans the jar files for the xml xsd files and builds the "aggregate" root
 * schema that includes them.
 *
 *
 */
public class XSDConfig implements EntityResolver {
  /**
   * Shared resolver returned by getResolver; it holds no state of its own and reads the static
   * fields.
   */
  private static XSDConfig instance = new XSDConfig();

  /**
   * Root schema text, appended to only by configure, which the configured flag runs once.
   */
  private static StringBuffer xsd = new StringBuffer();

  private static Vector jars = new Vector();

  private static String defaultXSD = null;

  private static boolean configured = false;

  /**
   * Maps a schema base name without ".xsd" to its location: a directory, a jar file name or a
   * class path root URL string; resolveEntity checks only the key.
   */
  private static Hashtable xsds;

  /**
   * When set, schemas are read from this directory; otherwise they come from the class path root.
   */
  private static File xsdDirectory;

  private static ILogHandler log = IDebug.debug.getLogHandler(XSDConfig.class
      .getName());

  /**
   * Returns the name of the root xsd for this application. May return null.
   *
   */
  public static String getRootXSD() {
    return defaultXSD;
  }


  public static void addJar(String url) {
    log.logTrace("Adding url of " + url);
    jars.add(url);
  }

  /**
   * Registers the xsd files found in the given directory.
   *
   */
  public static void setXSDs(File directory) {
    xsdDirectory = directory;
    File[] files = directory.listFiles();
    // listFiles gives null for a non-directory or an I/O error; xsds is then left unchanged,
    // although xsdDirectory is already set.
    if (files == null)
      return;
    xsds = new Hashtable();
    for (int i = 0; i < files.length; i++) {
      String entryName = files[i].getName();
      if (entryName.endsWith(".xsd")) {
        // Drops the ".xsd" suffix, e.g. "ADDRESS.xsd" becomes "ADDRESS".
        entryName = entryName.substring(0, entryName.length() - 4);
        if (log.isLogTraceEnabled())
          log.logTrace("Adding " + entryName + ", Location "
              + directory.getPath());
        xsds.put(entryName, directory);
      }
    }
  }


  public static void setDefaultXSD(String xsd) {
    defaultXSD = xsd;
  }


  public static void configure() throws Exception {
    if (configured)
      return;

    // Falls back to scanning jars or the class path only when setXSDs did not register anything.
    if (xsds == null)
      enumerateXSDs();

    // The steps must stay in this order because xs:include elements must come before any
    // declaration in an xs:schema.
    createHeader();

    // Hashtable order is unspecified, so the include order can vary; both loops use the same
    // filter, so each include gets a matching element.
    Enumeration includeKeys = xsds.keys();
    while (includeKeys.hasMoreElements()) {
      String key = (String) includeKeys.nextElement();
      if (isIncluded(key)) {
        xsd.append("<xs:include schemaLocation=\"" + key + ".xsd\"/>");
      }
    }

    createMiddle();

    Enumeration elementKeys = xsds.keys();
    while (elementKeys.hasMoreElements()) {
      String key = (String) elementKeys.nextElement();
      if (isIncluded(key))
        xsd.append("<xs:element name=\"" + key + "\" type=\"" + key
            + "Type\"/>");
    }

    createTrailer();

    configured = true;
  }


  public static XSDConfig getResolver() {
    return instance;
  }


  public InputSource resolveEntity(String publicId, String systemId)
      throws SAXException, IOException {
    if (log.isLogTraceEnabled())
      log.logTrace("Request to resolve " + systemId);

    // This is a substring match; e.g. defaultXSD "ROOT" matches system id "schemas/ROOT.xsd".
    int ptr = systemId.indexOf(defaultXSD);
    if (ptr > -1) {
      // The application doesn't know this but we use inline schema for the root
      if (log.isLogTraceEnabled())
        log.logTrace("Root XSD is " + xsd.toString());
      return createInputSource(new StringReader(xsd.toString()), systemId);
    }

    ptr = systemId.lastIndexOf("/");
    if (ptr == -1) {
      log.logInfo("Unknown XSD " + systemId);
      return null;
    }

    // Takes the last path segment minus four characters, e.g. "a/b/ADDRESS.xsd" gives "ADDRESS".
    String fileName = systemId.substring(ptr + 1, systemId.length() - 4);
    if (xsds.containsKey(fileName))
      return createInputSource(fileName, systemId);

    // Returning null makes the parser resolve the entity itself.
    return null;
  }


  private InputSource createInputSource(String fileName, String systemId)
      throws FileNotFoundException {

    fileName = fileName + ".xsd";

    InputStream in;

    if (xsdDirectory != null) {
      in = new FileInputStream(new File(xsdDirectory, fileName));
    } else {
      in = getClass().getResourceAsStream("/" + fileName);
    }

    InputSource temp = new InputSource(in);
    temp.setSystemId(systemId);
    return temp;
  }


  private InputSource createInputSource(Reader reader, String systemId) {
    InputSource temp = new InputSource(reader);
    temp.setSystemId(systemId);
    return temp;
  }


  /**
   * Only names without lower case letters and without END_OF_BATCH are
   * included as elements of the root schema.
   *
   */
  private static boolean isIncluded(String text) {
    // Any lowercase letter excludes a name, e.g. "Address" is excluded and "ADDRESS_2" is
    // included.
    for (int x = 0; x < text.length(); x++) {
      if (Character.isLowerCase(text.charAt(x)))
        return false;
    }

    if (text.indexOf("END_OF_BATCH") > -1)
      return false;

    return true;
  }


  private static void createHeader() {
    xsd.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    xsd.append("<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">");
    xsd.append("<xs:annotation>");
    xsd.append("<xs:documentation>Version Dynamic</xs:documentation>");
    xsd.append("</xs:annotation>");
  }


  private static void createMiddle() {
    xsd.append("<xs:element name=\"FILE\">");
    xsd.append("<xs:complexType>");
    xsd.append("<xs:sequence>");
    xsd.append("<xs:element ref=\"TRANSACTION\" maxOccurs=\"unbounded\"/>");
    xsd.append("</xs:sequence>");
    // LONGLABELType and PCMSINTEGERType are not defined here, so the included schemas must supply
    // them.
    xsd.append("<xs:attribute name=\"changeId\" type=\"LONGLABELType\" use=\"required\"/>");
    xsd.append("<xs:attribute name=\"batchNo\" type=\"LONGLABELType\" use=\"required\"/>");
    xsd.append("</xs:complexType>");
    xsd.append("</xs:element>");

    xsd.append("<xs:element name=\"TRANSACTION\">");
    xsd.append("<xs:complexType>");
    // The choice is left open for configure to append the element declarations; createTrailer
    // closes it.
    xsd.append("<xs:choice maxOccurs=\"unbounded\">");
  }


  private static void createTrailer() {
    xsd.append("</xs:choice>");
    xsd.append("<xs:attribute name=\"transactionNo\" type=\"PCMSINTEGERType\" use=\"required\"/>");
    xsd.append("</xs:complexType>");
    xsd.append("</xs:element>");
    xsd.append("</xs:schema>");
  }


  private static void enumerateXSDs() throws Exception {
    xsds = new Hashtable();

    // look in lib directory for all jars
    String path = (String) DDAppData.get("path") + File.separator + "WEB-INF"
        + File.separator + "lib" + File.separator;
    File libDirectory = new File(path);
    File[] files = libDirectory.listFiles();
    // Every file in the lib directory is opened as a zip; a file that cannot be read as one prints
    // its stack trace and is skipped.
    if (files != null && files.length != 0) {
      String key = null;
      String jarUrl = null;
      File jarFile = null;
      /*
       * The idea here is to read the jar entries and register those that end
       * with .xsd
       */
      for (int x = 0; x < files.length; x++) {
        jarFile = files[x];
        jarUrl = files[x].getName();
        ZipFile zipFile = null;
        try {
          zipFile = new ZipFile(jarFile);
          Enumeration entries = zipFile.entries();
          while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            String entryName = entry.getName();
            if (entryName.endsWith(".xsd")) {
              entryName = entryName.substring(0, entryName.length() - 4);
              if (log.isLogTraceEnabled())
                log.logTrace("Adding " + entryName + ", Location " + jarUrl);
              // A later jar holding the same name overwrites the earlier entry.
              xsds.put(entryName, jarUrl);
            }
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        } finally {
          try {
            if (zipFile != null) {
              zipFile.close();
            }
          } catch (IOException ex2) {
          }
        }
      } // end for
    } // end outer if
    else {
      // run from the sources there are no jars: the xsds are resources of the class path directory
      java.net.URL root = XSDConfig.class.getResource("/");
      String[] names = root == null || !"file".equals(root.getProtocol()) ? null
          : new File(root.toURI()).list();
      // With no lib files and no listable class path root, there is nothing to search, so the scan
      // fails.
      if (names == null)
        throw new Exception("Can't find any files in " + path
            + " to search for xsds!");
      for (int x = 0; x < names.length; x++) {
        if (names[x].endsWith(".xsd"))
          xsds.put(names[x].substring(0, names[x].length() - 4), root.toString());
      }
    }
  }

}
