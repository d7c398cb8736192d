/*
 * Regenerates MENU_FUNCTION.XML and a fixed-width listing, MENU_FUNCTION.PRN, from the action
 * mappings in struts-config.xml and struts-report-config.xml, all in the working directory. The
 * constructor loads application.properties and report.properties for descriptions. It reads the
 * existing MENU_FUNCTION.XML so that names and urls already recorded there are kept, and only then
 * reopens that same file for writing. processConfig runs for the struts file, then the report
 * file, each appending to the shared buffers sb and pr, so output follows that order. Both buffers
 * are written out at the end of the constructor.
 */
package com.cytelin.v21.star.framework.common.util.gen;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Method;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Builds an xml file from struts-config.xml and struts-report-config.xml describing the menufunction table.
 */
public class MenuFunctionList {
    /** Input xml file name */
    public static String strutsConfig =  "struts-config.xml";

    /**
     * Besides naming the second input, processConfig compares this value with its configFile
     * argument to choose report-style names and urls.
     */
    public static String reportsConfig = "struts-report-config.xml";

    /**
     * This file is both input and output: it is read first for existing entries, then overwritten
     * with the regenerated list.
     */
    public static String menuFunctions = "MENU_FUNCTION.XML";

    /**
     * Gets one padded line per printable function: name, description, "MF-" plus description, then
     * url.
     */
    public static String menuPrint = "MENU_FUNCTION.PRN";

    /** Generated menuFunction xml. */
    private StringBuffer sb = new StringBuffer();

    /** Generated menu print listing. */
    private StringBuffer pr = new StringBuffer();

    /**
     * Both sets are keyed by the function name. application.properties is consulted first, so its
     * entry wins when both define the same key; an unknown name leaves the description empty.
     */
    private Properties applicationProperties = null;
    private Properties reportProperties = null;

    BufferedReader in;

    public MenuFunctionList()
    {
        applicationProperties = new Properties();
        try {
            // A missing properties file ends the process with status -1 before any output file is
            // touched.
            applicationProperties.load(new FileInputStream("application.properties"));
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            System.exit(-1);
        }

        reportProperties = new Properties();
        try {
            reportProperties.load(new FileInputStream("report.properties"));
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            System.exit(-1);
        }

        DOMParser menuFunctionParser = new DOMParser();
        Document menuFunctionDoc = null;
        NodeList menuFunctionList = null;
        BufferedReader menuFunctionReader = null;

        try {
            // parse menu function list
            menuFunctionReader = new BufferedReader(new FileReader(menuFunctions));
            // MENU_FUNCTION.XML must already exist and parse, or the process exits with -1.
            // menuFunctionList ends up as the menuFunctions element's children, or the top-level
            // nodes if that element is absent.
            menuFunctionParser.parse(new InputSource(menuFunctionReader));
            menuFunctionDoc = menuFunctionParser.getDocument();

            // get to the menuFunctions node.
            menuFunctionList = menuFunctionDoc.getChildNodes();
            for (int i = 0; i < menuFunctionList.getLength(); i++) {
                Node n = menuFunctionList.item(i);
                if (n.getNodeName().equals("menuFunctions")) {
                    menuFunctionList = n.getChildNodes();
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            System.exit(-1);
        }

        // The reader must be closed before the same file is reopened below. The parsed DOM stays
        // in memory, so the old entries are still available for matching after the file is
        // truncated.
        try {
            menuFunctionReader.close();
        } catch (Exception ex) {
            // do nothing...
        }

        BufferedWriter out = null;
        BufferedWriter outPrn = null;
        try {
            // Open the output files.
            // menu function generation
            File file = new File(menuFunctions);
            // FileWriter truncates both files at once, so a run that fails later leaves them empty
            // or partial. Failures here are only printed and execution continues.
            out = new BufferedWriter(new FileWriter(file));
            // menu print file
            File print = new File(menuPrint);
            outPrn = new BufferedWriter(new FileWriter(print));
        } catch (Exception e) {
            System.out.println("Caught exception: " + e);
            e.printStackTrace();
        }

        // The root element wraps the entries from both config files, which are appended between
        // these two lines.
        sb.append("<menuFunctions>\n");

        // loop through the struts config file
        processConfig(strutsConfig, menuFunctionList);

        // loop through the reports config file
        processConfig(reportsConfig, menuFunctionList);

        sb.append("</menuFunctions>\n");

        try {
            // All writes share one try block whose exceptions are ignored. A failure writing the
            // XML file therefore also stops the print file from being written.
            menuFunctionReader.close();
            // output to the menu function generation file
            out.write(sb.toString());
            out.close();

            // output to the menu print file
            outPrn.write(pr.toString());
            outPrn.close();
        } catch (Exception ex) {
            // do nothing...
        }
    }

    /**
     * Parses one struts configuration file. For each action mapping that qualifies as a menu
     * function, it appends a menuFunction element to sb and possibly a line to pr. A matching
     * entry in menuFunctionList supplies the name and url when its url contains the action's path.
     */
    public void processConfig(String configFile, NodeList menuFunctionList)
    {

        DOMParser parser = new DOMParser();
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new FileReader(configFile));
            // The Struts DTD named in the file is not needed to read the mappings.
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            parser.parse(new InputSource(reader));
        } catch (Exception ex) {
            ex.printStackTrace();
            System.exit(-1);
        }
        Document doc = parser.getDocument();
        NodeList list = doc.getChildNodes();

        // get to the struts-config node (the element, not the DOCTYPE of the same name).
        for (int i = 0; i < list.getLength(); i++) {
            Node n = list.item(i);
            // The DOCTYPE and the root element share the name struts-config, hence the node-type
            // test.
            if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals("struts-config")) {
                list = n.getChildNodes();
                break;
            }
        }

        // get to the action-mappings node.
        for (int i = 0; i < list.getLength(); i++) {
            Node n = list.item(i);
            if (n.getNodeName().equals("action-mappings")) {
                list = n.getChildNodes();
                break;
            }
        }

        // loop through the actions
        NamedNodeMap attribs = null;
        for (int i = 0; i < list.getLength(); i++) {
            Node n = list.item(i);

            // Only action elements that carry a type attribute are considered.
            if (n.getNodeName().equals("action") && n.getAttributes().getNamedItem("type") != null) {
                // an action is used if its class declares a setHistory method
                // or its type matches one of the known controller names; a mapping
                // without a type (a plain forward) has no controller and is passed over.
                Method m = null;
                attribs = n.getAttributes();
                try {
                    // The action class must be loadable from the classpath. getDeclaredMethod
                    // finds only a setHistory(HttpServletRequest) declared by the class itself,
                    // not an inherited one. Any Throwable, linkage errors included, leaves m null.
                    // The name tests below are substring matches, so any type containing StartCtrl
                    // also qualifies.
                    Class c = Class.forName(attribs.getNamedItem("type").getNodeValue());
                    m = c.getDeclaredMethod("setHistory", new Class[]{HttpServletRequest.class});
                    if (m.getDeclaringClass().getName() == null) {
                        m = null;
                    }
                } catch (Throwable t) {
                    // class or method not available - treat as having no setHistory method
                }

                // if we have an entry passing the valid actions test we do the processing....

                if (m != null ||
                        attribs.getNamedItem("type").getNodeValue().indexOf("FindDisplayCtrl") != -1 ||
                        attribs.getNamedItem("type").getNodeValue().indexOf("InitCtrl") != -1 ||
                        attribs.getNamedItem("type").getNodeValue().indexOf("SystemStatusDisplayCtrl") != -1 ||
                        attribs.getNamedItem("type").getNodeValue().indexOf("EndOfDayStatusDisplayCtrl") != -1 ||
                        attribs.getNamedItem("type").getNodeValue().indexOf("StartCtrl") != -1 ||
                        attribs.getNamedItem("type").getNodeValue().indexOf("JobControlCtrl") != -1 ||
                        attribs.getNamedItem("type").getNodeValue().indexOf("StockPriceCheckDisplayCtrl") != -1 ||
                        attribs.getNamedItem("type").getNodeValue().indexOf("BarcodeInstoreDisplayCtrl") != -1 ||
                        attribs.getNamedItem("type").getNodeValue().indexOf("SuspendedTransactionDisplayCtrl") != -1)
                {
                    NamedNodeMap functionMap = null;
                    // attempt to find matching record in menu function xml file
                    if (menuFunctionList != null) {
                        // The first menuFunction whose url contains the action path wins, so a
                        // short path can match a longer url: path /viewTill matches
                        // /viewTillFind.do. Each menuFunction must have a url attribute. Each
                        // non-matching menuFunction resets functionMap, so it ends null when
                        // nothing matches.
                        for (int j = 0; j < menuFunctionList.getLength(); j++) {
                            Node node = menuFunctionList.item(j);

                            if (node.getNodeName().equals("menuFunction")) {
                                functionMap = node.getAttributes();

                                // if the url matches the url in the config files then we get the name
                                if (functionMap.getNamedItem("url").getNodeValue().indexOf(attribs.getNamedItem("path").getNodeValue()) != -1) {
                                    break;
                                    // otherwise null
                                } else {
                                    functionMap = null;
                                }
                            }
                        }
                    }

                    String name = new String("");
                    String desc = new String("");
                    // The default url is the path plus .do; for example, path /viewStoreFind gives
                    // /viewStoreFind.do. An existing entry's url replaces it below.
                    String url = attribs.getNamedItem("path").getNodeValue() + ".do";

                    // if not found in the menu function xml, a default entry is generated from the action path;
                    // otherwise name and url are taken from the existing menu function entry.

                    if (functionMap != null) {
                        if (functionMap.getNamedItem("name") != null) {
                            name = functionMap.getNamedItem("name").getNodeValue();
                        }

                        if (functionMap.getNamedItem("url") != null) {
                            url = functionMap.getNamedItem("url").getNodeValue();
                        }
                    }

                    // cater for urls with params
                    int ampIndex = url.indexOf("&");
                    // Urls read from MENU_FUNCTION.XML arrive from the parser with & unescaped, so
                    // they are re-escaped here before being written back.
                    if (ampIndex > -1) {
                        // Only the first & is escaped; e.g. /a.do?x=1&y=2&z=3 becomes
                        // /a.do?x=1&amp;y=2&z=3.
                        url = new String(url.substring(0, ampIndex) + "&amp;" + url.substring(ampIndex + 1));
                    }

                    // if we did not pick up from xml we build our own
                    if (name.length() == 0) {

                        // Names are derived only when no existing entry supplied one. The url must
                        // contain .do after the prefix, or substring throws. From
                        // struts-config.xml, /viewStoreFind.do gives StoreFind, then storeFind,
                        // then store, then main.store.
                        if (url.startsWith("/view") && configFile.compareTo(strutsConfig) == 0) {
                            int dotDo = url.indexOf(".do");
                            name = url.substring(5, dotDo);
                            name = name.substring(0, 1).toLowerCase() + name.substring(1);
                            dotDo = name.indexOf("Find");
                            if (dotDo != -1) {
                                name = name.substring(0, dotDo);
                            }
                            name = new String("main." + name);
                        }

                        // "/hospitality" is 12 characters long. /hospitalityMenuFind.do gives
                        // MenuFind, then menu, then main.menu, whichever config file is being
                        // read.
                        if (url.startsWith("/hospitality")) {
                            int dotDo = url.indexOf(".do");
                            name = url.substring(12, dotDo);
                            name = name.substring(0, 1).toLowerCase() + name.substring(1);
                            dotDo = name.indexOf("Find");
                            if (dotDo != -1) {
                                name = name.substring(0, dotDo);
                            }
                            name = new String("main." + name);
                        }

                        // In the report file, /viewSalesFind.do gives report.sales.title and the
                        // url /toModule.do?prefix=/reports&amp;page=/viewSalesFind.do. The url
                        // then starts with /toModule, so the /process test below cannot also
                        // apply.
                        if (url.startsWith("/view") && configFile.compareTo(reportsConfig) == 0) {
                            int dotDo = url.indexOf(".do");
                            name = url.substring(5, dotDo);
                            name = name.substring(0, 1).toLowerCase() + name.substring(1);
                            dotDo = name.indexOf("Find");
                            if (dotDo != -1) {
                                name = name.substring(0, dotDo);
                            }
                            name = new String("report." + name + ".title");
                            url = new String("/toModule.do?prefix=/reports&amp;page=" + url);
                        }

                        // "/process" is 8 characters long and the cut is at "Report".
                        // /processDailyReport.do gives DailyReport, then dailyReport, then daily,
                        // then report.daily.title.
                        if (url.startsWith("/process") && configFile.compareTo(reportsConfig) == 0) {
                            int dotDo = url.indexOf(".do");
                            name = url.substring(8, dotDo);
                            name = name.substring(0, 1).toLowerCase() + name.substring(1);
                            dotDo = name.indexOf("Report");
                            if (dotDo != -1) {
                                name = name.substring(0, dotDo);
                            }
                            if (configFile.compareTo(reportsConfig) == 0) {
                                name = new String("report." + name + ".title");
                                url = new String("/toModule.do?prefix=/reports&amp;page=" + url);
                            } else {
                                name = new String("main." + name + ".title");
                            }
                        }
                    }
                    // access properties for description
                    if (applicationProperties.getProperty(name) != null) {
                        desc = applicationProperties.getProperty(name);
                    } else if (reportProperties.getProperty(name) != null) {
                        desc = reportProperties.getProperty(name);
                    }
                    // The length of this literal sets the column width in the print file.
                    String space30 = new String("                                              ");


                    // Every qualifying action produces an XML entry, whether it matched an
                    // existing entry or not. name, desc and url go into the attributes as they
                    // are.
                    sb.append("  <menuFunction ");
                    sb.append("name=\"" + name + "\" ");
                    sb.append("desc=\"" + desc + "\" ");
                    sb.append("url=\"" + url + "\">\n");
                    sb.append("  </menuFunction>\n");

                    // Only urls starting with /view, /toMo or /hosp and not in the exclusion list
                    // reach the print file. Report urls qualify through the /toModule rewrite.
                    // substring(0, 5) needs a url of at least five characters.
                    if (
                        (name.length() != -1) &&
                        ((url.substring(0, 5).compareTo("/view") == 0 ||
                                url.substring(0, 5).compareTo("/toMo") == 0 ||
                                url.substring(0, 5).compareTo("/hosp") == 0)) &&
                                (url.compareTo("/viewValidationCodeFind.do")                != 0 &&
                                url.compareTo("/viewMediaTypeFind.do")                      != 0 &&
                                url.compareTo("/viewPaymentMediaOrgLinkFind.do")            != 0 &&
                                url.compareTo("/viewDenominationFind.do")                   != 0 &&
                                url.compareTo("/viewLoyaltySchemeFind.do")                  != 0 &&
                                url.compareTo("/viewAddressSubTypeFind.do")                 != 0 &&
                                url.compareTo("/viewPaymentMediaOrgLinkFind.do")            != 0 &&
                                url.compareTo("/viewLocationFind.do")                       != 0 &&
                                url.compareTo("/viewGroupMembersFind.do")                   != 0 &&
                                url.compareTo("/viewTillFind.do")                           != 0 &&
                                url.compareTo("/viewReasonFind.do")                         != 0 &&
                                url.compareTo("/viewSubReasonFind.do")                      != 0 &&
                                url.compareTo("/viewOrgStructureFind.do")                   != 0 &&
                                url.compareTo("/viewAttachedUserFind.do")                   != 0 &&
                                url.compareTo("/viewUnattachedUserFind.do")                 != 0 &&
                                url.compareTo("/viewProductGroupBrowseFind.do")             != 0 &&
                                url.compareTo("/viewAccessAP.do")             != 0 &&
                                url.compareTo("/viewProductStopProductFind.do")             != 0 &&
                                url.compareTo("/viewTillFind.do")                           != 0 &&
                                url.compareTo("/viewLookupOrgUnitFind.do")                  != 0 &&
                                url.compareTo("/viewLookupProductGroupFind.do")             != 0 &&
                                url.compareTo("/viewLookupFind.do")                         != 0 &&
                                url.compareTo("/viewLocalPriceSessionList.do")              != 0 &&
                                url.compareTo("/viewLocalPriceUnsetSessionList.do")         != 0 &&
                                url.compareTo("/viewAccessPointFind.do") != 0 &&
                                url.compareTo("/hospitalityMenuLayoutStart.do") != 0 &&
                                url.compareTo("/toModule.do?prefix=/reports&amp;page=/viewPrintLabelsOrderFind.do") != 0 &&
                                url.compareTo("/viewLookupGeogRegionFind.do") != 0)) {

                        // pad each column; values longer than the padding are written without padding
                        pr.append(name +  space30.substring(Math.min(name.length(), space30.length())));
                        // The description column is padded the same way as the name column.
                        pr.append(desc +  space30.substring(Math.min(desc.length(), space30.length())));
                        // The third column repeats the description prefixed with "MF-", padded
                        // like the others.
                        String ap = new String ("MF-" +desc);
                        pr.append(ap  + space30.substring(Math.min(ap.length(), space30.length())));
                        pr.append( url + "\n");
                    }
                }
            }
        }
    }

    /**
     * Takes no arguments. The usage line is printed on every run, and the constructor then does
     * all the work.
     */
    public static void main(String[] args) {
        System.err.println("Usage MainFunctionList");
        new MenuFunctionList();
    }
}
