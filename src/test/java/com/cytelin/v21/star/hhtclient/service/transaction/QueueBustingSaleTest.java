/*
 * Starts one HTTP server through TillServer for the whole class, on a port the system chooses, and
 * points the in-memory beanstoreBaseUrl property at it, so the client's TransactionService posts
 * sales there. The server writes each booked transaction to a journal file, which the tests read
 * to check totals and lines. The second test runs its own server and restores the shared URL
 * afterwards; the third test needs no server.
 */
package com.cytelin.v21.star.hhtclient.service.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.comp.VHLabelTextField;
import com.cytelin.v21.hht.data.SaleLine;

import com.sun.net.httpserver.HttpServer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;

import till.TillServer;

/**
 * Queue busting: the sale lines scanned on the device are posted by the client's TransactionService
 * to the till (beanstoreBaseUrl + transaction.serviceName, here the till stand-in), which answers
 * with the transaction number the receipt prints.
 */
public class QueueBustingSaleTest {

	/**
	 * Shared by every test of the class; started once before them and stopped after them.
	 */
	private static HttpServer till;
	/**
	 * File the server books transactions into; read back by the first test.
	 */
	private static File journal;

	@BeforeClass
	public static void startTill() throws Exception {
		journal = Files.createTempFile("till", ".txt").toFile();
		// Port 0 lets the system pick a free port; the context path is built from the same
		// property the client uses to name the service.
		till = TillServer.start(0, "/beanstore/" + HHTProperties.getProperty("transaction.serviceName"), journal.getPath());
		((Element) HHTProperties.getPropertyNode("beanstoreBaseUrl")).setAttribute("value",
				"http://localhost:" + till.getAddress().getPort() + "/beanstore/");
	}

	@AfterClass
	public static void stopTill() {
		till.stop(0);
		journal.delete();
	}

	/**
	 * The price is parsed from a string so BigDecimal keeps its scale, such as 0.80 rather than
	 * 0.8.
	 */
	private static SaleLine line(String plu, String sku, String desc, String price, int qty) {
		SaleLine line = new SaleLine();
		line.setPLU(plu);
		line.setSKU(sku);
		line.setDescription(desc);
		line.setPrice(new BigDecimal(price));
		line.setQuantity(qty);
		return line;
	}

	@Test
	public void theSaleReachesTheTillWithItsTotalAndGetsATransactionNumber() throws Exception {
		// Line totals are 2 x 0.80 = 1.60, 1 x 1.50 = 1.50 and 3 x 2.25 = 6.75, which add up to
		// the 9.85 checked below.
		TransactionStatus status = TransactionServiceFactory.createTransactionService().postTransaction(new SaleLine[] {
				line("5000000520014", "520001", "Milk 1l", "0.80", 2),
				line("5000000520021", "520002", "Bread & butter", "1.50", 1),
				line("5000000520038", "520003", "Coffee 200g", "2.25", 3) });

		assertEquals(TransactionStatus.SUCCESS, status.getStatusCode());
		// A freshly started server hands out 000001 as its first transaction number.
		assertEquals("000001", status.getTransactionNo());
		String booked = new String(Files.readAllBytes(journal.toPath()));
		assertTrue(booked, booked.startsWith("Transaction 000001 total 9.85\n"));
		assertTrue(booked, booked.contains("5000000520021 520002 Bread & butter 1 x 1.50 = 1.50"));
		assertTrue(booked, booked.contains("5000000520038 520003 Coffee 200g 3 x 2.25 = 6.75"));
	}

	/** The same PLU on two sale lines reaches the till as two rows, so the lines match the total. */
	@Test
	public void twoLinesOfTheSamePluAreBothPosted() throws Exception {
		// A separate server and journal make this test's transaction number and journal content
		// independent of the order tests run in.
		File ownJournal = Files.createTempFile("till", ".txt").toFile();
		HttpServer ownTill = TillServer.start(0, "/beanstore/" + HHTProperties.getProperty("transaction.serviceName"), ownJournal.getPath());
		Element baseUrl = (Element) HHTProperties.getPropertyNode("beanstoreBaseUrl");
		// Kept so the finally block can point the property back at the shared server for the tests
		// that follow.
		String sharedTill = baseUrl.getAttribute("value");
		baseUrl.setAttribute("value", "http://localhost:" + ownTill.getAddress().getPort() + "/beanstore/");
		try {
			TransactionStatus status = TransactionServiceFactory.createTransactionService().postTransaction(new SaleLine[] {
					line("5000000520014", "520001", "Milk 1l", "0.80", 1),
					line("5000000520014", "520001", "Milk 1l", "0.80", 2) });

			assertEquals(TransactionStatus.SUCCESS, status.getStatusCode());
			String booked = new String(Files.readAllBytes(ownJournal.toPath()));
			// Both rows of the same PLU are booked: 1 x 0.80 + 2 x 0.80 = 2.40.
			assertTrue(booked, booked.startsWith("Transaction 000001 total 2.40\n"));
			assertTrue(booked, booked.contains("Milk 1l 1 x 0.80 = 0.80") && booked.contains("Milk 1l 2 x 0.80 = 1.60"));
		} finally {
			baseUrl.setAttribute("value", sharedTill);
			ownTill.stop(0);
			ownJournal.delete();
		}
	}

	/** The screen's running total follows the quantity field through the listeners it adds. */
	@Test
	public void theQuantityFieldTellsItsListenersOfEachTextSet() {
		VHLabelTextField quantity = new VHLabelTextField();
		final List changes = new ArrayList();
		PropertyChangeListener listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// Records each change as old>new; a null old value would show as null>..., so the
				// first entry checks the field starts with empty text.
				changes.add(evt.getOldValue() + ">" + evt.getNewValue());
			}
		};
		quantity.addPropertyChangeListener(listener);
		quantity.setText("1");
		quantity.setText("2");
		quantity.removePropertyChangeListener(listener);
		// Set after the listener is removed, so it must add nothing to the list.
		quantity.setText("");
		// Two changes recorded: empty to 1, then 1 to 2.
		assertEquals("[>1, 1>2]", changes.toString());
	}
}
