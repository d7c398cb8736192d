package com.cytelin.v21.star.framework.common.util;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

/**
 * A Reader over the contents of a file holding an XML fragment, wrapped in an
 * XML header and a document element so that it reads as a complete XML
 * document.
 */
public class XMLFragmentReader extends Reader {
	
	/** The Log for this class. */
	protected ILog log = LogFactory.getLog(this.getClass());
	
	/** The underlying StringReader.*/
	private StringReader stringReader;

	/** The error raised while reading the file, if any. */
	private IOException readError;

	/**
	 * Constructor for XMLFragmentReader.
	 * @param fileName The file name to use to build the underlying String.
	 * @param documentElement The document element.
	 */
	public XMLFragmentReader(String fileName, String documentElement) {
		super();
		// If the file cannot be read, the error is logged and kept; read and close then throw
		// that error.
		BufferedReader reader = null;
		try {
			
			reader = new BufferedReader(new FileReader(fileName));
			char[] xmlHeader = 
		        "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>\n"
		            .toCharArray();
		    char[] startDocElement = 
		        this.createDocumentElement(documentElement).toCharArray();
			char[] endDocElement = 
				this.createCloseDocElement(documentElement).toCharArray();
			// Sizes the buffer from the file's byte length plus the wrapper characters. This is
			// only an initial capacity, and the buffer grows if the decoded text is longer.
			long fileLength = new File(fileName).length();			
			fileLength += xmlHeader.length + startDocElement.length + 
							endDocElement.length;
			StringBuffer sb = new StringBuffer((int)fileLength);
			sb.append(xmlHeader);
			sb.append(startDocElement);
			String line = null;
		
			// readLine strips line terminators, so every line ends in "\n", including a last line
			// that had none.
			while((line = reader.readLine()) != null) {
			
				sb.append(line).append("\n");
			}
			
			// The whole wrapped document is held in memory before any read.
			sb.append(endDocElement);
			
			this.stringReader = new StringReader(sb.toString());
		
		} catch (IOException e) {
		
			log.error("Caught: ", e);
			this.readError = e;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					log.error("Caught: ", e);
				}
			}
		}
	}

	/**
	 * Creates an opening document element with the given name.
	 * @param elementName The name of the element.
	 * @return A String that is an opening element.
	 */
	protected String createDocumentElement(String elementName) {
		
		StringBuffer elementString = new StringBuffer("<");
	    elementString.append(elementName);
	    elementString.append(">\n");
	    return elementString.toString();
	}

	/**
	 * Creates a closing document element with the given name.
	 * @param elementName The name of the element.
	 * @return A String that is a closing element.
	 */
	protected String createCloseDocElement(String elementName) {
		
		StringBuffer elementString = new StringBuffer("</");
	    elementString.append(elementName);
	    elementString.append(">\n");
	    return elementString.toString();
	}

	/* (non-Javadoc)
	 * @see java.io.Reader#read(char[], int, int)
	 */
	public int read(char[] cbuf, int offset, int length) throws IOException {
		
		// All reads go to the in-memory copy built by the constructor.
		if (stringReader == null && readError != null) {
			throw readError;
		}
		return stringReader.read(cbuf, offset, length); 
	}

	/* (non-Javadoc)
	 * @see java.io.Reader#close()
	 */
	public void close() throws IOException {
		
		if (stringReader == null && readError != null) {
			throw readError;
		}
		stringReader.close();
	}
}
