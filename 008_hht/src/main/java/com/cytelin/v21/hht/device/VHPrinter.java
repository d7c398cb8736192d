/*
 * Wraps a POS printer control that is loaded by reflection and opened once in the constructor.
 * Print calls do nothing unless the printer is open. Failures in open and printNormal go through
 * processException, which shows a modal dialog and returns RETRY or FAIL. open and print loop on
 * RETRY, and print closes the printer on FAIL so that later calls are skipped. Failures when
 * printing barcodes and bitmaps are only logged.
 */
package com.cytelin.v21.hht.device;

import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.util.VHUtils;

import javax.swing.JLabel;

import jpos.JposException;
import jpos.POSPrinterControl17;

import org.apache.log4j.Logger;

/**
 * Handles Printing. Printer is initialized from JPOS service in constructor.
 */
public class VHPrinter {
	private static final Logger log = Logger.getLogger(VHPrinter.class);
	/**
	 * Stays null if the class cannot be loaded; the constructor then logs the error and
	 * printerOpen stays false.
	 */
	private POSPrinterControl17 controlLoader;

	private static final int RETRY = 1;
	private static final int FAIL = 0;

	/**
	 * Error codes that CPCLLabelPrinter.checkHealth throws; processException gives each its own
	 * message.
	 */
	public static final int COVER_OPEN = 990;
	public static final int PAPER_OUT = 991;

	/**
	 * Set by a successful open and cleared by close; every print method checks it first.
	 */
	private boolean printerOpen;

	public VHPrinter() {
		try {
			Class klass = Class.forName("jpos.POSPrinter");
			controlLoader = (POSPrinterControl17) klass.newInstance();

			open();
		} catch (Throwable ex) {
			log.error("Caught Exception", ex);
		}
	}

	public void print(String text) {
		if (!printerOpen) {
			log.warn("printer not opened, returning");
			return;
		}

		// Loops until printNormal succeeds or the user declines the retry dialog; on FAIL the
		// printer is closed and the loop ends.
		while (true) {
			try {
				controlLoader.printNormal(0, text);
			} catch (JposException ex) {
				log.error("", ex);
				if (processException(ex) == RETRY)
					continue;
				this.close();
			}
			break;
		}
	}

	public void printBarCode(String data, int symbology, int height, int width, int alignment, int textPosition) {

		if (!printerOpen) {
			log.warn("printer not opened, returning");
			return;
		}

		try {
			controlLoader.printBarCode(0, data, symbology, height, width, alignment, textPosition);
		} catch (JposException ex) {
			log.error("", ex);
		}

	}

	public void printImage(String fileName, int width, int alignment) {

		if (!printerOpen) {
			log.warn("printer not opened, returning");
			return;
		}

		try {
			controlLoader.printBitmap(0, fileName, width, alignment);
		} catch (JposException ex) {
			log.error("", ex);
		}
	}

	/**
	 * close() - close the printer service object.
	 */
	public void close() {
		try {
			controlLoader.close();
		} catch (JposException ex) {
			log.error("Caught JPosException", ex);
		}

		printerOpen = false;
	}

	/**
	 * open() - open (or re-open) the printer service object.
	 */
	private void open() {
		// Retries while the user confirms the dialog; if the user declines, printerOpen stays
		// false.
		while (true) {
			try {
				log.info("attempting to open printer");
				controlLoader.open("Printer");
				printerOpen = true;
				log.info("printer is open");
			} catch (JposException ex) {
				log.error("Caught JposException openening printer:", ex);
				if (processException(ex) == RETRY)
					continue;
				else log.info("processException returned FAIL");
			}
			break;
		}
	}

	/**
	 * processException() - handle a Jpos Exception
	 */
	private int processException(JposException ex) {
		log.debug("Error Code = " + ex.getErrorCode());
		switch (ex.getErrorCode()) {

		case COVER_OPEN:
			return errorDialog(new String[] { "The Printer Cover is Open" });

		case PAPER_OUT:
			return errorDialog(new String[] { "The Printer is Out of Paper" });

		// Any other code, including 2003, gets the generic unavailable message.
		case 2003:
		default:
			return errorDialog(new String[] { "The Printer is Unavailable", "Please Check the Printer", "and Try Again" });
		}

	}

	private int errorDialog(String[] text) {

		VHDialog dialog = VHUtils.getDialog();
		for (int i = 0; i < text.length; i++) {
			dialog.add(new JLabel(text[i]));
		}

		// The modal dialog blocks the calling thread until it is closed; only the dialog.OK button
		// means retry, and any other outcome is FAIL.
		dialog.setModal(true);
		dialog.setMode(2);
		dialog.setVisible(true);

		if (dialog.getButtonPressed().equals("dialog.OK"))
			return RETRY;

		return FAIL;
	}
}
