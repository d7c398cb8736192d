package com.cytelin.v21.hht.device;

/**
 * Provides a fixed list of printer names.
 */
public class JposPrinterInfo implements PrinterInfo {

	public JposPrinterInfo() {
		super();
	}

	public String[] getPrinterNames() {
		// These are the same names SymbolPrinterInfo falls back to when the device list fails.
		String[] list = new String[] { "QL320" , "QL420"};
		return list;
	}
}
