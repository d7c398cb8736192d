// Stand-in for the store's transaction server (a host outside this project) that the back office
// posts its own transactions to: TransactionPublishDAO (an audit, a store transaction) posts to the
// URL of the configuration node "xmlTransactionServlet" a <transaction application='...'> document
// holding the change XML of TransactionDbDAO (<table name='TXNHEADER'> with STORECODE, COMPANYCODE,
// TILLID, TRANSACTIONNR, ...). The server writes each TXNHEADER table as a new TXN_HEADER row through
// the transaction DAO, in the name of the posting application (a header the shared database already
// holds, such as a voided copy the back office wrote before posting it, is kept), and answers <reply/> (200); a document
// it cannot take is answered <reply><error>reason</error></reply> (500).
package till;

import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.transaction.TransactionDAOHome;
import com.cytelin.v21.star.persistence.transaction.TransactionDTO;
import com.cytelin.v21.star.persistence.transaction.TransactionDTOHome;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.sql.Timestamp;

import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Usage: TransactionServer port path, e.g. 18127 /star/xmlTransaction (started in a JVM that holds the
 * back office's application context, start() alone; else main loads it)
 */
public class TransactionServer implements HttpHandler {

	public static HttpServer start(int port, String path) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext(path, new TransactionServer());
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		// the data source of the DAOs: the store database of the back office's application context
		new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
		start(Integer.parseInt(args[0]), args[1]);
		System.out.println("Transaction server listening on localhost:" + args[0] + args[1]);
	}

	public void handle(HttpExchange exchange) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = exchange.getRequestBody();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		String error = save(body.toByteArray());
		String reply = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + (error == null ? "<reply/>\n"
				: "<reply><error>" + error.replace("&", "&amp;").replace("<", "&lt;") + "</error></reply>\n");
		byte[] out = reply.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=UTF-8");
		exchange.sendResponseHeaders(error == null ? 200 : 500, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	/** Writes the transaction headers of the document; the reason when it cannot, else null. */
	synchronized String save(byte[] xml) {
		ITransactionContext context = null;
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml));
			NodeList tables = doc.getElementsByTagName("table");
			if (tables.getLength() == 0) {
				return null;
			}
			// the rows are written in the name of the application that posted them
			context = TransactionContextHome.create(this);
			context.begin(doc.getDocumentElement().getAttribute("application"));
			for (int i = 0; i < tables.getLength(); i++) {
				Element table = (Element) tables.item(i);
				if (!"TXNHEADER".equals(table.getAttribute("name"))) {
					return "Unknown table " + table.getAttribute("name");
				}
				TransactionDTO header = TransactionDTOHome.create();
				header.setOrganisationalUnitCode(text(table, "STORECODE"));
				header.setCompanyCode(text(table, "COMPANYCODE"));
				header.setTillShortDescription(text(table, "TILLID"));
				header.setTillStatus(Integer.parseInt(text(table, "TILL_STATUS")));
				header.setTransactionNumber(new BigDecimal(text(table, "TRANSACTIONNR")));
				header.setTransactionType(Integer.parseInt(text(table, "TRANSACTIONTYPE")));
				header.setTransactionState(Integer.parseInt(text(table, "STATE")));
				header.setTotalValue(decimal(text(table, "VALUEDUE")));
				String start = text(table, "STARTDATETIME");
				header.setStartDate(start == null ? null : Timestamp.valueOf(start));
				header.setOperatorCode(text(table, "OPERATORCODE"));
				header.setPublishId(decimal(text(table, "PUBLISH_ID")));
				// here the server shares the back office's database: a header the back office has
				// written itself before posting it (a voided copy) is already held
				if (TransactionDAOHome.create().fetchByPrimaryKeyFields(context, header.getOrganisationalUnitCode(),
						header.getCompanyCode(), header.getTillShortDescription(), header.getTransactionNumber()) == null) {
					TransactionDAOHome.create().create(context, header);
				}
			}
			context.commit();
			context = null;
			return null;
		} catch (Exception ex) {
			return "Transaction not saved: " + ex;
		} finally {
			if (context != null) {
				try {
					context.rollback();
				} catch (Exception ignored) {
					// the reply already tells of the failure
				}
			}
		}
	}

	private static BigDecimal decimal(String value) {
		return value == null ? null : new BigDecimal(value);
	}

	private static String text(Element parent, String name) {
		NodeList list = parent.getElementsByTagName(name);
		return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
	}
}
