/*
 * Streams a large XML1 document through a SAX parser and rewrites it as a series of smaller UTF-8
 * files in an output subdirectory beside the input. The callbacks share state. A FILE start tag
 * captures changeId and batchNo and opens the first piece. Each TRANSACTION start checks the
 * piece's size on disk and, past the limit, closes it and opens another with its own FILE header.
 * Other tags and text are copied into the open writer. split() returns the closed pieces' names in
 * order; fileCount and batchNumber remain readable afterwards. Nothing resets these fields between
 * calls.
 */
package com.cytelin.v21.dataDistribution.server.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Splits an XML1 file into many smaller files, written with UTF-8 encoding. Each split
 * file gets its own FILE element with an increasing changeId.
 */
public class XML1Splitter extends DefaultHandler {
    public static final String CHANGE_ID_STR = "changeId";
    public static final String BATCH_NUMBER_STR = "batchNo";
    public static final String XML_ELEMENT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    public static final String XML_XSI_NS_STR = "xmlns:xsi";
    public static final String XML_XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";
    /**
     * Writer for the piece being built; null between pieces, in which case start and end tags are
     * skipped.
     */
    protected PrintWriter pw;
    /**
     * Count of piece names generated so far; getNewFileName pre-increments it, so names start at
     * 1.
     */
    protected int fileCount = 0;
    protected File outputFile;
    /**
     * changeId for the next piece header, seeded from the input FILE and incremented per piece.
     */
    protected int fileChangeId;
    protected String batchNumber;
    protected ArrayList<String> outputFiles = new ArrayList<String>();
    protected String outputDirectory;
    protected String currentFileName;
    protected boolean autoBatch;
    protected int fileSizeInMB = 5;

    public XML1Splitter(boolean autoBatch, int fileSizeInMB) {
        this.autoBatch = autoBatch;
        this.fileSizeInMB = fileSizeInMB;
    }

    public XML1Splitter() {}

    public List<String> split(String fileName) throws FileNotFoundException {
        File file = new File(fileName);
        return split(file);
    }

    public List<String> split(File file) throws FileNotFoundException {
        if (file == null) {
            return null;
        }

        // For C:\data\in.xml this gives C:\data\output, using a backslash written directly into
        // the string.
        outputDirectory = file.getAbsoluteFile().getParent() + "\\output";
        long fileLength = file.length();
        // Integer division: a 3,500,000-byte file is reported as 3 megabytes.
        System.out.println("XML1 File length = " + fileLength + " bytes, " + (fileLength / (1024 * 1024)) + " megabytes ");

        FileInputStream input = new FileInputStream(file);
        try {
            // parseDocument prints parse errors and does not rethrow them, so split still returns
            // the pieces completed before a failure.
            parseDocument(input);
        } finally {
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        System.out.println("Successfully wrote " + fileCount + " files.");
        return outputFiles;
    }

    /**
     * SAX, configuration and I/O exceptions are printed here. The finally block closes a piece
     * left open by a failed parse, but does not add it to outputFiles.
     */
    protected void parseDocument(InputStream is) {
        SAXParserFactory spf = SAXParserFactory.newInstance();

        try {
            // do not resolve external entities of the document
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            //get a new instance of parser
            SAXParser sp = spf.newSAXParser();

            //parse the input stream
            sp.parse(is, this);

        } catch (SAXException se) {
            se.printStackTrace();
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        } catch (IOException ie) {
            ie.printStackTrace();
        } finally {
            if (pw != null) {
                pw.close();
                pw = null;
            }
        }

    }

    @Override
    public void startElement(String uri, String localName,
            String qName, Attributes attributes) throws SAXException {
        // Tag names compare case-insensitively. changeId must be present and numeric, or the
        // NumberFormatException escapes parseDocument's handlers and leaves split.
        if (qName.equalsIgnoreCase("file")) {
            String changeId = attributes.getValue(CHANGE_ID_STR);
            this.fileChangeId = Integer.parseInt(changeId);
            batchNumber = attributes.getValue(BATCH_NUMBER_STR);
            if (autoBatch) {
                // With autoBatch, batch "B1" becomes "B1-" followed by the current time in
                // milliseconds.
                batchNumber = batchNumber + "-" + System.currentTimeMillis();
            }
            // The input's own FILE tag is not copied; startNewFile writes a replacement header.
            startNewFile();
        } else if (qName.equalsIgnoreCase("transaction")) {
            // Splitting happens only at transaction starts, so a transaction is never divided
            // between pieces. The check uses bytes already flushed to disk.
            if (isNewFileNeeded()) {
                closeExistingFile();
                startNewFile();
            }

            pw.write("<" + qName);
            addAttributes(attributes);
            pw.write(">");
            pw.println();
        } else {
            // Elements arriving while no piece is open are dropped.
            if (pw != null && qName != null) {
                pw.write("<" + qName);
                addAttributes(attributes);
                pw.write(">");
            }
        }

    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // SAX delivers text with entities already resolved, so special characters are escaped
        // again, e.g. "a<b" is written as "a&lt;b".
        StringBuffer buffer = new StringBuffer(length);

        for (int i = 0; i < length; ++i) {
            char character = ch[i + start];

            if (character == '<') {
                buffer.append("&lt;");
            } else if (character == '>') {
                buffer.append("&gt;");
            } else if (character == '"') {
                buffer.append("&quot;");
            } else if (character == '\'') {
                buffer.append("&#039;");
            } else if (character == '&') {
                buffer.append("&amp;");
            } else {
                buffer.append(character);
            }
        }

        String strtowrite = buffer.toString();
        // Whitespace-only chunks are skipped, dropping the source indentation; chunks with content
        // are written including their surrounding spaces.
        if (!(("".equals(strtowrite.trim())))) {
            pw.write(strtowrite);
        }

    }

    @Override
    public void endElement(String uri, String localname, String qName) throws SAXException {
        // Closing FILE ends the last piece; earlier pieces were closed by the size check in
        // startElement.
        if (qName.equalsIgnoreCase("file")) {
            closeExistingFile();
        } else {
            if (pw != null && qName != null) {
                pw.write("</" + qName + ">");
                // Flushing after every end tag keeps outputFile.length() current for
                // isNewFileNeeded.
                pw.flush();
                pw.println();
            }
        }
    }

    protected void addAttributes(Attributes attributes) {
        if (attributes != null) {
            for (int i = 0; i < attributes.getLength(); ++i) {
                addAttribute(attributes.getQName(i), attributes.getValue(i));
            }
        }
    }

    protected void addAttribute(String name, String value) {
        // Attributes whose name or value is empty or whitespace-only are omitted entirely.
        if (name != null && value != null && name.trim().length() > 0 && value.trim().length() > 0) {
            pw.write(" " + name + "=\"" + escapeAttribute(value) + "\"");
        }
    }

    private static String escapeAttribute(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); ++i) {
            char c = value.charAt(i);
            if (c == '<') {
                sb.append("&lt;");
            } else if (c == '>') {
                sb.append("&gt;");
            } else if (c == '"') {
                sb.append("&quot;");
            } else if (c == '\'') {
                sb.append("&#039;");
            } else if (c == '&') {
                sb.append("&amp;");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    protected boolean isNewFileNeeded() {
        // With fileSizeInMB 5 the limit is 5,242,880 bytes. Above 2047 the int product overflows
        // to a negative value, and every transaction then starts a new piece.
        return outputFile.length() > (1024 * 1024 * fileSizeInMB);
    }

    /**
     * The first attempt throws an IOException when the output directory does not exist yet; the
     * fallback creates it and retries with the same outputFile.
     */
    protected void createNewPrintWriter(String filename) {
        try {
            outputFile = new File(filename);
            pw = new PrintWriter(outputFile, "UTF-8");
        } catch (IOException e) {
            createDirectoryAndWriter();
        }
    }

    protected void createDirectoryAndWriter() {
        try {
            File dir = new File(outputDirectory);

            if (!dir.exists() || !dir.isDirectory()) {
                dir.mkdir();
            }
            // If this retry fails too, the exception is printed and pw stays null.
            pw = new PrintWriter(outputFile, "UTF-8");

        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    protected void startNewFile() {
        String filename = this.getNewFileName();
        createNewPrintWriter(filename);
        currentFileName = filename;
        // Each piece is a complete document: declaration, FILE header with changeId, batchNo and
        // the xsi namespace, and a closing tag written by closeExistingFile.
        pw.write(XML_ELEMENT);
        pw.println();
        pw.write("<FILE");
        // Post-increment: the first piece takes the input's changeId, e.g. 100, and the next piece
        // takes 101.
        addAttribute(CHANGE_ID_STR, String.valueOf(fileChangeId++));
        addAttribute(BATCH_NUMBER_STR, batchNumber);
        addAttribute(XML_XSI_NS_STR, XML_XSI_NS);
        pw.write(">");
        pw.println();
    }

    protected void closeExistingFile() {
        if (pw != null) {
            pw.write("</FILE>");
            pw.close();
            pw = null;
            // Only pieces closed here appear in the list split returns.
            outputFiles.add(currentFileName);
        }

    }

    protected String getNewFileName() {
        String filename = null;

        if (outputDirectory != null && outputDirectory.length() > 0) {
            // With outputDirectory C:\data\output and fileCount 0 this gives
            // C:\data\output/output1.xml.
            filename = outputDirectory + "/" + "output" + ++fileCount + ".xml";
        } else {
            // Reached when parseDocument runs without split having set outputDirectory.
            filename = "\\output" + "output" + ++fileCount + ".xml";
        }

        return filename;
    }

    /**
     * @return Returns the batchNumber.
     */
    public String getBatchNumber() {
        // After split, holds the batchNo of the last FILE element seen, including any autoBatch
        // suffix.
        return batchNumber;
    }

    /**
     * @param batchNumber The batchNumber to set.
     */
    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }
}
