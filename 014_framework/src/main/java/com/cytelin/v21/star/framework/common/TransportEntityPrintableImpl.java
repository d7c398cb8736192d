/*
 * Adds a PrintInfo reference to the base transport entity's state and row number; it stays null
 * until setPrintInfo is called.
 */
package com.cytelin.v21.star.framework.common;

import com.cytelin.v21.star.framework.printing.PrintInfo;

/**
 * Implementation for a Transport Entity with printinfo
 */
public class TransportEntityPrintableImpl extends TransportEntityImpl implements TransportEntityPrintable {
	private PrintInfo info;
	
	public PrintInfo getPrintInfo() {
		return info;
	}
	
	public void setPrintInfo(PrintInfo info) {
		this.info = info;
	}
}
