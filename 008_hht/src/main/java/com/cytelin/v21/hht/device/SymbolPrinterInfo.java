package com.cytelin.v21.hht.device;

import org.apache.log4j.Logger;

import symbol.Printer;

/**
 * Implements PrinterInfo interface using Symbol Printer methods.
 */
public class SymbolPrinterInfo implements PrinterInfo {

	private static final Logger log = Logger.getLogger(SymbolPrinterInfo.class);

	public SymbolPrinterInfo() {
		super();
	}

	public String[] getPrinterNames() {
		String[] printers = null;
		try {
			// Throwable is caught so that errors such as a missing native library also fall back
			// to the default names.
			printers = Printer.getPrintersList();
		} catch (Throwable e) {
			log.error("Caught error fetching printerlist: ", e);
			// fall back to the default printer names
			printers = new String[] { "QL320" , "QL420"};
		}

		// Cut each printer name at its first ignorable character
		if (printers != null) {

			log.debug("cleaning printer names array, length: " + printers.length);
			for (int i = 0; i < printers.length; i++) {
				// Each name is cut in place at its first ignorable character, e.g. "QL320"
				// followed by a NUL and more text becomes "QL320".
				char[] printerChars = printers[i].toCharArray();
				for (int j = 0; j < printerChars.length; j++) {
					char printerChar = printerChars[j];
					if (Character.isIdentifierIgnorable(printerChar)) {
						printers[i] = printers[i].substring(0, j);
						break;
					}
				}
			}
		}
		return printers;
	}
}
