package com.cytelin.v21.star.framework.printing;

import java.io.Serializable;
import java.util.Properties;

public class PrintInfo implements Serializable {
	public static final String COPIES = "copies";
	public static final String LABEL_FORMAT = "label_format";


	// Print attributes are kept as String values in a Properties instance.
	// The type will have to be converted into a String when stored and parsed when retrieved.
	//
	// How to store values:
	// printInfo.putPrintInfo(PrintInfo.COPIES, "2");
	// printInfo.putPrintInfo(PrintInfo.LABEL_FORMAT, "T-LBL");
	//
	// How to retrieve values:
	// PrintInfo printInfo = getPrintInfo();
	// Integer copies = Integer.parseInt(printInfo.getPrintInfo(PrintInfo.COPIES));
	// String format = printInfo.getPrintInfo(PrintInfo.LABEL_FORMAT);

	private Properties printProperties;
	

	public PrintInfo() {
		super();
		printProperties=new Properties();
	}

	/**
	 * Returns the live instance rather than a copy, so the caller's changes apply here.
	 */
	public Properties getPrintInfo() {
		return printProperties;
	}
	
	public void setPrintInfo(Properties value) {
		this.printProperties=value;
	}

	public void putPrintInfo(String key, String value) {
		// Hashtable rejects a null key or value with NullPointerException.
		printProperties.put(key, value);
	}

	public String getPrintInfo(String key) {
		// Null for an absent key; a non-String value stored through the shared Properties fails
		// this cast.
		return (String) printProperties.get(key);
	}
}
