package com.cytelin.v21.hht.device;

/**
 * Implement this interface to provide printer names.
 */
public interface PrinterInfo {
	/**
	 * Callers should handle null, because SymbolPrinterInfo checks for it and returns it as is.
	 */
	public String[] getPrinterNames();
}
