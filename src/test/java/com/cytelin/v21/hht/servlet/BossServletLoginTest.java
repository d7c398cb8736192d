/*
 * Drives BossServlet in-process, with one HHTSession for each test instance. Each request is an
 * anonymous HHTLocalRequest that also serves as the response and collects the page bytes. Before
 * the tests, the boss database is loaded from db/boss-schema.sql one statement at a time, and any
 * SQLException is ignored so that objects and rows already present do not stop the load. The login
 * test relies on call order within its session: the guarded product page is refused, a wrong
 * password is refused, and only after a successful Login does the same request return the product
 * row.
 */
package com.cytelin.v21.hht.servlet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.hht.boss.Tags;
import com.cytelin.v21.hht.boss.conn.ConnectionClass;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.sql.SQLException;
import java.sql.Statement;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpSession;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The boss web app: BossServlet refuses a Function that OBJECT_AUTH guards until a contact of
 * CONTACTS has logged on; a wrong password shows the login page again; after the right one the
 * product page is filled from its template (product.xml) with the device's product row.
 */
public class BossServletLoginTest {

	@BeforeClass
	public static void loadTheBossDatabase() throws Exception {
		// Keeps a Derby home already set by earlier code in the same JVM, so both use one
		// database. A temporary folder is made only when no home is set.
		if (System.getProperty("derby.system.home") == null) {
			File home = Files.createTempDirectory("boss").toFile();
			System.setProperty("derby.system.home", home.getPath());
		}
		// Tags are loaded once per JVM, and initTags is skipped if they are already loaded.
		if (!Tags.isLoaded()) {
			new Tags().initTags(); // as BossServlet: the TagMap names the database
		}
		Statement stmt = ConnectionClass.getConnection().createStatement();
		BufferedReader in = new BufferedReader(new InputStreamReader(
				ClassLoader.getSystemResourceAsStream("db/boss-schema.sql")));
		StringBuffer sql = new StringBuffer();
		// Lines are joined with spaces until one ends in a semicolon. Comment lines starting with
		// -- and CONNECT lines are skipped.
		for (String line; (line = in.readLine()) != null;) {
			if (line.startsWith("--") || line.startsWith("CONNECT")) {
				continue;
			}
			sql.append(line).append(' ');
			if (line.trim().endsWith(";")) {
				String one = sql.toString().trim();
				try {
					// The joined statement is executed without its closing semicolon.
					stmt.executeUpdate(one.substring(0, one.length() - 1));
				} catch (SQLException alreadyThere) {
					// tables and rows of an earlier run (or of the device's own start)
				}
				// The buffer is cleared whether or not the statement failed, so the next statement
				// starts empty.
				sql.setLength(0);
			}
		}
		in.close();
		stmt.close();
	}

	/**
	 * JUnit 4 makes a new instance for each test method, so a login never carries over to another
	 * test.
	 */
	private final HttpSession session = new HHTSession();

	/**
	 * Parameters come as name, value pairs, so the count has to be even.
	 */
	private String get(String... params) throws Exception {
		final ByteArrayOutputStream body = new ByteArrayOutputStream();
		// getSession returns the shared session and getOutputStream copies every byte into body.
		// The same object is then passed to doGet as both request and response.
		HHTLocalRequest request = new HHTLocalRequest() {
			public HttpSession getSession(boolean create) {
				return session;
			}

			public ServletOutputStream getOutputStream() {
				return new ServletOutputStream() {
					public void write(int b) throws IOException {
						body.write(b);
					}
				};
			}
		};
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		new BossServlet().doGet(request, request);
		// The page bytes are decoded with the platform default charset.
		return body.toString();
	}

	@Test
	public void theProductPageNeedsTheRightLogin() throws Exception {
		// Function is a class name, Page the template and code the barcode looked up.
		String[] product = { "Function", "com.cytelin.v21.hht.data.HHTProduct", "Page", "product.xml", "code", "5000000520014" };

		String page = get(product);
		assertTrue(page, page.contains("<h1>Login required</h1>"));
		assertFalse(page, page.contains("Milk 1l"));

		page = get("Function", "com.cytelin.v21.hht.boss.Login", "login", "manager", "password", "wrong");
		assertTrue(page, page.contains("Login refused"));
		// After a refused login, the guarded page is still refused.
		assertTrue(get(product).contains("<h1>Login required</h1>"));

		page = get("Function", "com.cytelin.v21.hht.boss.Login", "login", "manager", "password", "boss52");
		// The right password answers with the home page, and the session now counts as logged on.
		assertTrue(page, page.contains("<home/>"));
		page = get(product);
		// Barcode 5000000520014 now yields its product row, with product code 520001.
		assertTrue(page, page.contains("<product exists=\"true\" code=\"520001\""));
		assertTrue(page, page.contains(">Milk 1l</product>"));
	}

	@Test
	public void aSelectThatFindsNoRowStillGivesTheRestOfThePage() throws Exception {
		String page = get("Page", "com/cytelin/v21/hht/servlet/stock.xml", "code", "5000000999999");
		assertTrue(page, page.trim().endsWith("</stock>"));
	}

	@Test
	public void theTagsOfABlockThatIfExcludesAreNotWritten() throws Exception {
		// Milk 1l is not for inventory (PPRD_FOR_INVENTORY 0)
		String page = get("Page", "com/cytelin/v21/hht/servlet/stock.xml", "code", "5000000520014");
		assertFalse(page, page.contains("<count"));
		assertTrue(page, page.trim().endsWith("</stock>"));
	}
}
