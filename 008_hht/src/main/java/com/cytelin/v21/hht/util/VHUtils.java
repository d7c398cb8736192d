/*
 * Holds the client's session state in static fields: assistant number, password, org code,
 * printer, label type and clock offset. It also shares a lazily created scanner, dialog and date
 * formatter. Its button factories build resource names from a name, type and state, and load each
 * image through createImageIcon. Its error helpers add labels to the one shared dialog that
 * getDialog returns, set its mode, and show it modally. setDialog(null) disposes that dialog so
 * the next getDialog builds a fresh one owned by the FrameManager frame.
 */
package com.cytelin.v21.hht.util;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.boss.utils.FMTDate;
import com.cytelin.v21.hht.comp.VHButton;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHFrame;
import com.cytelin.v21.hht.comp.VHImageButton;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.data.Product;
import com.cytelin.v21.hht.device.VHScanner;
import com.cytelin.v21.star.hhtclient.framework.exception.ServerException;
import com.cytelin.v21.star.hhtclient.framework.exception.WrappedException;
import com.cytelin.v21.star.hhtclient.service.printer.SelMediaDTO;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.apache.log4j.Logger;

public class VHUtils {

	private static final Logger log = Logger.getLogger(VHUtils.class);
	public static final Color GREY = new Color(225, 221, 213);
	public static final Color LIGHT_GREY = Color.gray;
	private static VHScanner scanner;
	/**
	 * Shared by every dialog helper here; labels are appended to it on each use and it stays alive
	 * until setDialog(null) disposes it.
	 */
	private static VHDialog dialog;
	/**
	 * These session values are static, so every caller in the JVM sees the same values; each is
	 * null until its setter runs.
	 */
	private static String assistant;
	private static String password;
	private static String orguCode;
	private static FMTDate dateFormat;
	/**
	 * Applied by setLocalDateTime as the default time zone's raw offset, which TimeZone measures
	 * in milliseconds; it stays 0 until setHourOffset is called.
	 */
	private static int hourOffset = 0;
	private static String printer;
	private static SelMediaDTO labelType;

	public static void setAssistant(String assistantNo) {
		assistant = assistantNo;
	}

	public static String getAssistant() {
		return assistant;
	}

	public static String getPassword() {
		return password;
	}

	public static void setPassword(String password) {
		VHUtils.password = password;
	}

	public static String getOrguCode() {
		return orguCode;
	}

	public static void setOrguCode(String orguCode) {
		VHUtils.orguCode = orguCode;
	}

	public static VHScanner getScanner() {
		if (scanner == null)
			scanner = new VHScanner();
		return scanner;
	}

	public static VHFrame getFrame() {
		return (VHFrame) FrameManager.getInstance().getFrame();
	}

	/**
	 * Built on first use with the FrameManager frame as its owner, then reused by every later
	 * caller until setDialog replaces it.
	 */
	public static VHDialog getDialog() {
		if (dialog == null) {
			log.trace("created new dialog instance");
			dialog = new VHDialog(FrameManager.getInstance().getFrame());
		}
		return dialog;
	}

	public static String getPrinter() {
		return printer;
	}

	/**
	 * A null argument disposes the current dialog before dropping it, so the next getDialog makes
	 * a new one; a non-null argument replaces the reference without disposing the old dialog.
	 */
	public static void setDialog(VHDialog newDialog) {
		if (newDialog == null && dialog != null) {
			dialog.dispose();
		}
		dialog = newDialog;
	}

	/**
	 * A new calendar per call picks up the default time zone as it is now, including any offset
	 * applied by setLocalDateTime.
	 */
	public static Calendar getCalendar() {
		return new GregorianCalendar();
	}

	/**
	 * The search starts at c's parent, so c itself is never returned even if it is a Window; c
	 * must not be null, and null comes back when no ancestor is a Window.
	 */
	public static Window getWindowAncestor(Component c) {
		Container p = c.getParent();
		while (p != null) {
			if (p instanceof Window)
				return (Window) p;
			p = p.getParent();
		}

		return null;
	}

	/**
	 * The shared FMTDate is created on the first call to either overload; the three arguments
	 * reach it joined into one comma-separated string, for example "A,B,C".
	 */
	public static String formatDate(String inputFormat, String outputFormat, String data) {
		if (dateFormat == null)
			dateFormat = new FMTDate();
		return (String) dateFormat.format(inputFormat + "," + outputFormat + "," + data);
	}

	public static String formatDate(String outputFormat, Date d) {
		if (dateFormat == null)
			dateFormat = new FMTDate();
		return (String) dateFormat.format(outputFormat, d);
	}

	public static InputStream getInputStream(String fileName) {
		return ClassLoader.getSystemResourceAsStream(fileName);
	}

	public static void setLocalDateTime() {
		TimeZone defaultTZ = TimeZone.getDefault();

		// TimeZone.getDefault returns a copy, so the changed offset only takes effect once it is
		// passed back to setDefault.
		defaultTZ.setRawOffset(hourOffset);

		TimeZone.setDefault(defaultTZ);

		// The clock is loaded from file only while no Product records exist; any failure is logged
		// and the method returns normally.
		if (Product.getRecordCount() <= 0) {
			try {
				String appDir = HHTProperties.getProperty("local.directory.application");
				BufferedReader in = new BufferedReader(new FileReader(appDir + "\\timedate.txt"));

				String dateString = in.readLine();
				if (dateString != null) {
					// Only the first line of timedate.txt is used, and an empty file leaves the
					// system clock untouched.
					SysCtrl.setDateTime(dateString);
				}
				in.close();
			} catch (Exception e) {
				log.error("Caught Exception setting time and date from file", e);
			}
		}
	}

	public static void setHourOffset(int offset) {
		hourOffset = offset;
	}

	public static void setPrinter(String printerName) {
		printer = printerName;
	}

	/**
	 * Without a type these use "normal" and no focus; for example "ok" loads
	 * buttons/btn-ok-normal.gif, buttons/btn-ok-pressed.gif and buttons/btn-ok-focused.gif. Only
	 * createDefaultImageButton enables focus.
	 */
	public static VHButton createImageButton(String name) {
		return createImageButton(name, "normal");
	}

	public static VHButton createImageButton(String name, boolean canRequestFocus) {
		return createImageButton(name, "normal", canRequestFocus);
	}

	public static VHButton createDefaultImageButton(String name) {
		return createImageButton(name, "default", true);
	}

	public static VHButton createFocusedImageButton(String name) {
		return createImageButton(name, "focused");
	}

	public static VHButton createImageButton(String name, String type) {
		return createImageButton(name, type, false);
	}

	public static VHButton createImageButton(String name, String type, boolean canRequestFocus) {

		String imgDir = HHTProperties.getProperty("images.dir");

		// A missing resource makes createImageIcon return null, and that null icon is handed to
		// VHImageButton unchanged.
		ImageIcon upIcon = createImageIcon("buttons/btn-" + name + "-" + type + ".gif");
		ImageIcon downIcon = createImageIcon("buttons/btn-" + name + "-pressed.gif");
		ImageIcon focusIcon = createImageIcon("buttons/btn-" + name + "-focused.gif");

		return new VHImageButton(null, upIcon, downIcon, focusIcon, canRequestFocus);
	}

	public static VHButton createImageButton(String name, String type, String state) {
		return createImageButton(name, type, state, false);
	}

	public static VHButton createImageButton(String name, String type, String state, boolean canRequestFocus) {

		String imgDir = HHTProperties.getProperty("images.dir");

		String upFilePath = imgDir + "/buttons/btn-" + name + "-" + type + "-" + state + ".gif";
		String downFilePath = imgDir + "/buttons/btn-" + name + "-" + type + "-pressed.gif";
		// The state only picks the up image; for ("ok", "default", "on") the images are
		// btn-ok-default-on.gif, btn-ok-default-pressed.gif and btn-ok-default-focused.gif.
		ImageIcon upIcon = createImageIcon("buttons/btn-" + name + "-" + type + "-" + state + ".gif");
		ImageIcon downIcon = createImageIcon("buttons/btn-" + name + "-" + type + "-pressed.gif");
		ImageIcon focusIcon = createImageIcon("buttons/btn-" + name + "-" + type + "-focused.gif");

		return new VHImageButton(null, upIcon, downIcon, focusIcon, canRequestFocus);
	}

	/**
	 * Resources are looked up on the system class path. The icon is built from whatever one read
	 * call returns into an 8192-byte buffer, and null is returned when the resource is missing,
	 * unreadable or empty.
	 */
	public static ImageIcon createImageIcon(String filename) {

		final int MAX_IMAGE_SIZE = 8192;
		int count = 0;
		InputStream is = ClassLoader.getSystemResourceAsStream(filename);
		byte[] buf = null;

		try {
			if ( is != null ) {
				BufferedInputStream imgStream = new BufferedInputStream( is );
				buf = new byte[MAX_IMAGE_SIZE];
				count = imgStream.read(buf);
			} else {
				log.error("failed to read file: InputStream is null");
			}
		} catch (IOException ioe) {
			log.error("Couldn't read stream from file: " + filename, ioe);
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (IOException ioe) {
				log.error("Can't close file " + filename, ioe);
			}
		}

		// count stays 0 when the stream is null or the read throws, and becomes -1 at end of
		// stream; every one of these cases returns null.
		if (count <= 0) {
			log.error("Empty file: " + filename);
			return null;
		}

		return new ImageIcon(Toolkit.getDefaultToolkit().createImage(buf), filename);
	}

	/**
	 * Default networkError() with no additional information.
	 *  
	 * @see #networkError(Throwable e)
	 */
	public static void networkError() {
		networkError(null);
	}

	/**
	 * A network or server error has occurred, display the error and add any additional
	 * information (e), the error message.
	 * 
	 * @param e cause of this network error
	 */
	public static void networkError(Throwable e) {
		// For a WrappedException with a cause, the cause's message is shown; an empty or null
		// message falls back to the class name, so an IOException with no message shows
		// "java.io.IOException".
		String message = null;

		if (e != null) {
			if (e instanceof WrappedException
					&& ((WrappedException) e).getCause() != null)
				message = ((WrappedException) e).getCause().getMessage();
			else
				message = e.getMessage();

			if (message == null || message.equals(""))
				message = e.getClass().getName();
		}

		// Reuses the shared dialog, so these labels follow any already added to it.
		dialog = getDialog();
		// Only a ServerException gets the two-line server text; any other cause, or a null one,
		// gets the connection text.
		if (e instanceof ServerException) {
			dialog.add(new VHLabel("The server encountered an"));
			dialog.add(new VHLabel("error processing the request"));
		} else
			dialog.add(new JLabel("Error Connecting to Server"));

		if (message != null)
			dialog.add(new JLabel(message));

		// The stack trace logged here comes from a new exception made at this call site, not from
		// e.
		log.info("DEBUG: displaying error connecting to server dialog", new Exception("Debug stacktrace"));
		dialog.setMode(6);
		dialog.setModal(true);
		dialog.setVisible(true);
	}

	public static void serverError() {
		serverError(null);
	}

	/**
	 * An error from the server has occurred, display the error and add any additional
	 * information (msg).
	 * 
	 * @param msg additional message to display, may be null
	 */
	public static void serverError(String msg) {
		// With a null msg only the two fixed lines are shown.
		dialog = getDialog();

		dialog.add(new VHLabel("The server encountered an"));
		dialog.add(new VHLabel("error processing the request"));

		if (msg != null)
			dialog.add(new VHLabel(msg));

		dialog.setMode(6);
		dialog.setModal(true);
		dialog.setVisible(true);
	}

	/**
	 * An unknown system error has occurred, indicate a system error and add any additional
	 * information (e), the error message.
	 * 
	 * @param e cause of this system error
	 */
	public static void systemError(Throwable e) {
		// The message is derived by the same rules as in networkError.
		String message = null;

		if (e != null) {
			if (e instanceof WrappedException
					&& ((WrappedException) e).getCause() != null)
				message = ((WrappedException) e).getCause().getMessage();
			else
				message = e.getMessage();

			if (message == null || message.equals(""))
				message = e.getClass().getName();
		}

		dialog = getDialog();

		dialog.add(new VHLabel("A system error occurred"));
		dialog.add(new VHLabel("Contact Service Desk"));

		if (message != null)
			dialog.add(new JLabel(message));

		log.info("DEBUG: displaying error connecting to server dialog", new Exception("Debug stacktrace"));
		dialog.setMode(6);
		dialog.setModal(true);
		dialog.setVisible(true);
	}

	public static void selectPrinter(String[] printerNames) {
	}

	public static void invalidLabelWarning() {

		// This local hides the static field, but getDialog still stores a newly created dialog
		// there.
		VHDialog dialog = VHUtils.getDialog();
		dialog.add(new JLabel("Label type not associated"));
		dialog.add(new JLabel("with this printer"));
		dialog.add(new JLabel("Continue?"));
		dialog.setMode(4);
		dialog.setModal(true);
		dialog.setVisible(true);
	}

	/**
	 * Display or Hide the Numeric Keypad.  Will display the Keypad if <i>visible</i> is
	 * <code>true</code> or hide it if <i>visible</i> is <code>false</code>.
	 * 
	 * @param visible Whether to display or hide the keypad
	 */
	public static void setKeypadVisible(boolean visible) {

		if (visible) {
			log.debug("showing keypad");
		} else {
			log.debug("hiding keypad");
		}

		// Each getFrame call fetches the frame from FrameManager again. invalidate and validate
		// redo the layout so other components adjust to the keypad appearing or going away, and
		// repaint redraws the frame.
		getFrame().getKeypad().setVisible(visible);

		getFrame().invalidate();
		getFrame().validate();
		getFrame().repaint();
	}

	/**
	 * Determine if Numeric Keypad is displayed.
	 * 
	 * @return True if the keypad is displayed otherwise false.
	 */
	public static boolean isKeyPadVisible() {
		// Returns the keypad component's own visible flag, so changes made outside
		// setKeypadVisible also show up here.
		return getFrame().getKeypad().isVisible();
	}

	public static SelMediaDTO getLabelType() {
		return labelType;
	}

	/**
	 * The selection is kept in a static field for later callers and stays null until set.
	 */
	public static void setLabelType(SelMediaDTO labelType) {
		VHUtils.labelType = labelType;
	}
}
