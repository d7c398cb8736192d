/*
 * SAX callbacks that collect batch and file references, the end-of-batch and end-of-processing
 * flags and the batch file count from element attributes, and expose them through getters after
 * parsing. Every element is also checked for DOCNO and TRANSACTIONNO attributes. Each of these
 * series must rise strictly across the whole parse, or startElement throws a SAXException that
 * stops it. Element and attribute names are matched case-insensitively against the constants.
 * State is never reset, so one instance carries its counters and flags into any further parse.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that reads the batch, file, document and transaction attributes of an import file
 * and checks that document and transaction numbers are incrementing.
 */
public class SimpleXML1Handler
    extends DefaultHandler
    implements ISimpleXML1Handler
{

    /**
     * Null when absent or given as an empty attribute. A BATCHNO on END_OF_BATCH overwrites one
     * taken from FILE.
     */
    private String batchReference;
    private String fileReference;
    private boolean endOfBatch;
    private boolean endOfProcessing;

    /**
     * Default file count is one.
     */
    private int fileCount = 1;

    private static final String FILE_ELEMENT = "FILE";
    private static final String END_OF_BATCH_ELEMENT = "END_OF_BATCH";
    private static final String END_OF_PROCESSING_ELEMENT = "END_OF_PROCESSING";
    private static final String TRANSACTION_ELEMENT = "TRANSACTION";

    private static final String BATCH_ATTRIBUTE = "BATCHNO";
    private static final String DOC_NO_ATTRIBUTE = "DOCNO";
    private static final String CHANGE_REFERENCE_ATTRIBUTE = "CHANGEID";
    private static final String TRANSACTION_NO_ATTRIBUTE = "TRANSACTIONNO";
    private static final String FILE_COUNT_ATTRIBUTE = "FILECOUNT";
    
    private long transNo;
    /**
     * Both last-number fields start at -999, so the first value passes the check, even -1 from an
     * unparsable number.
     */
    private long lastTransNo = -999L;

    private long docNo;
    private long lastDocNo = -999L;

    /** {@inheritDoc} */
    public void error( SAXParseException sax )
        throws SAXException
    {
        // Errors and warnings are only printed to standard error, and nothing is thrown from these
        // handlers.
        System.err.println( "ERROR" + sax.toString() );
    }

    /** {@inheritDoc} */
    public void fatalError( SAXParseException sax )
        throws SAXException
    {
        System.err.println( "FATAL ERROR" + sax.toString() );
    }

    /** {@inheritDoc} */
    public void warning( SAXParseException sax )
        throws SAXException
    {
        System.err.println( "WARNING" + sax.toString() );
    }

    /**
     * Matches on localName, which SAX parsers fill only when namespace-aware; qName is not
     * consulted.
     */
    public void startElement( String namespaceURI, String localName, String qName, Attributes atts )
        throws SAXException
    {
        // Set from the element name alone, whatever attributes it carries.
        if( localName.equalsIgnoreCase( END_OF_PROCESSING_ELEMENT ) ) {
            this.endOfProcessing = true;
        }

        // Loop across attributes.
        for( int i = 0; i < atts.getLength(); i++ ) {
            String currentAtt = atts.getLocalName( i );

            // If batch attribute for file, store away.
            if( currentAtt.equalsIgnoreCase( BATCH_ATTRIBUTE ) && localName.equalsIgnoreCase( FILE_ELEMENT ) ) {
                this.batchReference = atts.getValue( i );
                if( this.batchReference.length() == 0 ) {
                    this.batchReference = null;
                }
            }

            // If end of batch, set flag and retrieve batch ID.
            if( currentAtt.equalsIgnoreCase( BATCH_ATTRIBUTE )
                    && localName.equalsIgnoreCase( END_OF_BATCH_ELEMENT ) ) {
                this.endOfBatch = true;
                this.batchReference = atts.getValue( i );
                if( this.batchReference.length() == 0 ) {
                    this.batchReference = null;
                }
            }

            // If End of batch, also get the file count.
            if( currentAtt.equalsIgnoreCase( FILE_COUNT_ATTRIBUTE )
                    && localName.equalsIgnoreCase( END_OF_BATCH_ELEMENT ) ) {
                try {
                    // A missing FILECOUNT keeps the default of 1, while a non-numeric one aborts
                    // the parse.
                    this.fileCount = Integer.parseInt( atts.getValue( i ) );
                } catch( NumberFormatException nfe ) {
                    throw new SAXException(
                            "Cannot parse fileCount attribute in EOB file: fileCount=" + atts.getValue( i ), nfe );
                }
            }

            // If reference attribute for file, store away.
            if( currentAtt.equalsIgnoreCase( CHANGE_REFERENCE_ATTRIBUTE ) && localName.equalsIgnoreCase( FILE_ELEMENT ) ) {
                // CHANGEID is read only from FILE elements.
                this.fileReference = atts.getValue( i );
                if( this.fileReference.length() == 0 ) {
                    this.fileReference = null;
                }
            }

            // Also for each document.
            if( currentAtt.equalsIgnoreCase( DOC_NO_ATTRIBUTE ) ) {
                // DOCNO is checked on any element, not only documents. A non-numeric value becomes
                // -1, which fails unless no number was seen yet.
                String docNoString = atts.getValue( i );
                try {
                    this.docNo = Long.parseLong( docNoString );
                } catch( NumberFormatException nfe ) {
                    this.docNo = -1;
                }

                // Numbers must strictly increase but may skip: 3 then 5 passes, while 5 then 5 or
                // 5 then 4 throws.
                if( this.docNo <= this.lastDocNo ) {
                    throw new SAXException( "Document numbers are not incrementing. Current=" + docNoString
                            + ", last was " + this.lastDocNo + ". We are at file " + this.batchReference + "/"
                            + this.fileReference + "." );
                }
                this.lastDocNo = this.docNo;
            }

            // Also for each transaction.
            if( currentAtt.equalsIgnoreCase( TRANSACTION_NO_ATTRIBUTE ) ) {
                String transNoString = atts.getValue( i );
                try {
                    this.transNo = Long.parseLong( transNoString );
                } catch( NumberFormatException nfe ) {
                    this.transNo = -1;
                }
                // Same rule as for document numbers, kept as a separate series, so transaction
                // numbers are never compared with document numbers.
                if( this.transNo <= this.lastTransNo ) {
                    throw new SAXException( "Transaction numbers are not incrementing. Current=" + transNoString
                            + ", last was " + this.lastTransNo );
                }
                this.lastTransNo = this.transNo;
            }

        }

    }

    /**
     * Flags are never cleared on element end, so they stay set for the rest of the parse.
     */
    public void endElement( String namespaceURI, String localName, String qName )
        throws SAXException
    {
        // Currently will do nothing.
    }

    /**
     * Get the batch reference of this file.
     * 
     * @return a <code>String</code>
     */
    public String getBatchReference()
    {
        return this.batchReference;
    }

    public String getFileReference()
    {
        return this.fileReference;
    }

    public boolean getEndOfBatch()
    {
        return this.endOfBatch;
    }

    public boolean getEndOfProcessing()
    {
        return this.endOfProcessing;
    }

    /**
     * Get a count of all files in the batch. If this attribute is missing from the XML line, then one is
     * assumed.
     * 
     * @return an <code>int</code> value.
     */
    public int getFileCount()
    {
        return this.fileCount;
    }

}
