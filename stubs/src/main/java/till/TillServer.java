// Stand-in for the till application (beanstore) that the hand-held's queue busting posts its sale to
// (a host outside this project). It takes the sale XML of TransactionXMLRequestRenderer (rows of plu,
// sku, price, desc, qty, plus URL and total), checks the total against the lines, gives the sale the
// next transaction number, appends it to a journal file and answers the requestStatus element that
// TransactionResponseDigester reads (status 0 and the number; status 1 and the reason when the sale is
// refused).
package till;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.text.DecimalFormat;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Usage: TillServer port path journalFile, e.g. 8252 /beanstore/transaction.do target/till.txt
 */
public class TillServer implements HttpHandler {

	private final String journal;
	private int lastTransactionNo;

	public TillServer(String journal) {
		this.journal = journal;
	}

	public static HttpServer start(int port, String path, String journal) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext(path, new TillServer(journal));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args[1], args[2]);
		System.out.println("Till listening on localhost:" + args[0] + args[1] + ", journal " + args[2]);
	}

	public void handle(HttpExchange exchange) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = exchange.getRequestBody();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		String reply = sale(body.toByteArray());
		byte[] out = reply.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=UTF-8");
		exchange.sendResponseHeaders(200, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	/** Books the sale and gives the reply document. */
	synchronized String sale(byte[] xml) {
		StringBuffer lines = new StringBuffer();
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml));
			NodeList rows = doc.getElementsByTagName("row");
			if (rows.getLength() == 0) {
				return status(1, "No sale lines", null);
			}
			BigDecimal sum = new BigDecimal("0");
			for (int i = 0; i < rows.getLength(); i++) {
				Element row = (Element) rows.item(i);
				BigDecimal price = new BigDecimal(text(row, "price"));
				BigDecimal qty = new BigDecimal(text(row, "qty"));
				BigDecimal value = price.multiply(qty);
				sum = sum.add(value);
				lines.append(text(row, "plu")).append(' ').append(text(row, "sku")).append(' ')
						.append(text(row, "desc")).append(' ').append(qty).append(" x ").append(price)
						.append(" = ").append(value).append('\n');
			}
			String total = text(doc.getDocumentElement(), "total");
			if (total == null || new BigDecimal(total).compareTo(sum) != 0) {
				return status(1, "Total " + total + " does not match the lines (" + sum + ")", null);
			}
			String txn = new DecimalFormat("000000").format(++lastTransactionNo);
			PrintWriter pw = new PrintWriter(new FileWriter(journal, true));
			pw.print("Transaction " + txn + " total " + total + "\n" + lines);
			pw.close();
			return status(0, "Sale accepted", txn);
		} catch (Exception ex) {
			return status(1, "Sale not readable: " + ex, null);
		}
	}

	private static String text(Element parent, String name) {
		NodeList list = parent.getElementsByTagName(name);
		return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
	}

	private static String status(int status, String description, String txn) {
		StringBuffer sb = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<response><requestStatus>");
		sb.append("<status>").append(status).append("</status>");
		sb.append("<description>").append(description.replace("&", "&amp;").replace("<", "&lt;")).append("</description>");
		if (txn != null) {
			sb.append("<transactionNo>").append(txn).append("</transactionNo>");
		}
		return sb.append("</requestStatus></response>\n").toString();
	}
}
