/*
 * Drives HTTPMessageListener and JMSMessageListener end to end against the database. Before each
 * test, the order, product and store-link rows are deleted and inserted again over plain JDBC, and
 * after the test they are deleted again. The HTTP tests call doPost directly, with request,
 * response and config built as dynamic proxies. The JMS tests start the listener, send a message
 * either through the broker or through JMSTransport, then poll the order row until the change
 * shows. Each database helper opens and closes its own connection for every statement, so no
 * connection is held between calls.
 */
package com.cytelin.v21.star.service.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Properties;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.bind.Element;
import javax.xml.bind.JAXBContext;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.NoWrapEnvelopeManager;
import com.cytelin.v21.star.framework.persistence.messaging.transport.JMSTransport;
import com.cytelin.v21.star.persistence.messaging.lowlevel.JAXBContextHome;
import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Inbound XML messages as the STAR web app joins them (web.xml, jack-config.xml): a product list and an
 * update order request posted to HTTPMessageListener are answered with their replies, the order row
 * changes; an unknown order is answered with an Error, a malformed message fails the request; an update
 * order request put on the queue of JMSMessageListener changes the row. Needs MariaDB with db/setup.sh
 * loaded; the order row 30990 (H30T0001) and product 30991 (H30T02) are the test's own.
 */
public class MessageListenerTest {

    /**
     * A new servlet is made and initialised before each test, so no servlet state carries from one
     * test to the next.
     */
    private HTTPMessageListener servlet;

    @BeforeClass
    public static void startContext() {
        // The context is not kept in a field. It is started once per class only for what starting
        // it sets up.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void startServlet() throws Exception {
        // Deleting first clears rows that an earlier failed run may have left behind. Without it,
        // the INSERTs with fixed ids would hit duplicate keys.
        removeOrder();
        update("INSERT INTO ORDER_HEADER (ORDR_ID, ORDR_NUMBER, LCOUNT, ORGU_ID_CREATING, ORDR_SRC_SYSTEM) VALUES (30990, 'H30T0001', 1, 1, 'WEB')");
        update("INSERT INTO PRODUCT (PROD_ID, PROD_SKU, PROD_NAME, PROD_DESC, ORGU_ID_OWNING, PROD_CREATED, LCOUNT)"
            + " VALUES (30991, 'H30T02', 'H30T oat milk', 'H30T oat milk 1l', 1, '2026121500000000+0000', 1)");
        update("INSERT INTO PROD_ORGU_LINK (PROU_ID, PROD_ID, ORGU_ID, PROU_PRICE_CONST, VALC_ID_STATUS, LCOUNT) VALUES (30991, 30991, 1, 1, 2201, 1)");
        servlet = new HTTPMessageListener();
        // The config proxy answers only getInitParameter, and only with "nowrap" for
        // envelopeManagerAlias. Every other call gets null.
        servlet.init((ServletConfig) proxy(ServletConfig.class, null, null));
    }

    @After
    public void removeOrder() throws Exception {
        // The link row is deleted before the product because it names PROD_ID 30991. The order row
        // has no such tie to them.
        update("DELETE FROM ORDER_HEADER WHERE ORDR_ID = 30990");
        update("DELETE FROM PROD_ORGU_LINK WHERE PROU_ID = 30991");
        update("DELETE FROM PRODUCT WHERE PROD_ID = 30991");
    }

    @Test
    public void productListAndUpdateOrderPostedOverHttpAreAnswered() throws Exception {
        String products = post("<ProductListRequest><EnquiryOrgUnit company=\"0001\">0001</EnquiryOrgUnit><Sku>H30T02</Sku></ProductListRequest>");
        // The description attribute comes from PROD_DESC and the Name element from PROD_NAME of
        // the row inserted in startServlet.
        assertTrue(products, products.contains("<ProductListReply><Product description=\"H30T oat milk 1l\"><Sku>H30T02</Sku>"));
        assertTrue(products, products.contains("<Name>H30T oat milk</Name>"));

        String reply = post("<UpdateOrderRequest><OrderNumber>H30T0001</OrderNumber><OperatorID>WEBOPS</OperatorID>"
            + "<Fulfilment><ConsignmentNumber>CN30</ConsignmentNumber><Dispatch><DispatchDate>2026-12-15</DispatchDate></Dispatch></Fulfilment>"
            + "</UpdateOrderRequest>");
        // endsWith lets the reply start with anything, such as an XML declaration, as long as it
        // closes with the empty reply element.
        assertTrue(reply, reply.endsWith("<UpdateOrderReply/>"));
        // Each part of the expected string is traced to its source. WEBOPS is the OperatorID. The
        // fulfil text is built from the dispatch date and the consignment number CN30. LCOUNT goes
        // from 1 to 2 after the single update.
        assertEquals("WEBOPS|Dispatched 2026-12-15 consignment CN30|2",
            string("SELECT CONCAT(ORDR_LAST_AMEND_BY, '|', ORDR_FULFIL_INFO, '|', LCOUNT) FROM ORDER_HEADER WHERE ORDR_ID = 30990"));
    }

    @Test
    public void unknownOrderIsAnsweredWithAnErrorAndAMalformedMessageFails() throws Exception {
        // An unknown order does not throw. The servlet writes an Error element into the reply
        // instead.
        String reply = post("<UpdateOrderRequest><OrderNumber>H30NONE</OrderNumber></UpdateOrderRequest>");
        assertTrue(reply, reply.contains("<Error "));
        assertTrue(reply, reply.contains("errorCode=\"UPDATE_ORDER\" id=\"1\""));
        assertTrue(reply, reply.contains("No order H30NONE</Description>"));
        try {
            // The truncated XML must make doPost throw ServletException with exactly this message.
            // fail is reached only if the message was read without error.
            post("<ProductListRequest><Sku>230001");
            fail("a malformed message was read");
        } catch (ServletException e) {
            assertEquals("Error reading message", e.getMessage());
        }
    }

    @Test
    public void updateOrderPutOnTheQueueChangesTheOrder() throws Exception {
        // the listener's broker opens tcp://localhost:61630 (jack-config.xml): a STAR web app running here holds it
        assumeTrue(portFree(61630));
        // contextInitialized gets null, which works only as long as the listener never reads the
        // event.
        JMSMessageListener listener = new JMSMessageListener();
        listener.contextInitialized(null);
        try {
            // ActiveMQ's in-VM transport reaches a broker of that name in this JVM, or creates one
            // if there is none.
            QueueConnection connection = new ActiveMQConnectionFactory("vm://dds").createQueueConnection();
            QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            // The session is not transacted and uses auto-acknowledge, so the send completes
            // without a commit.
            session.createSender(session.createQueue("star.messages")).send(session.createTextMessage(
                "<UpdateOrderRequest><OrderNumber>H30T0001</OrderNumber><OperatorID>JMSOPS</OperatorID>"
                + "<HoldAllOrders><Reason code=\"H1\">Held by the customer</Reason></HoldAllOrders></UpdateOrderRequest>"));
            // Closing after the send is enough, because the listener consumes the message on its
            // own connection.
            connection.close();
            String row = null;
            // Polls up to 50 times at 200 ms intervals, about 10 seconds, and stops as soon as the
            // row matches. The assertion then reports the last value read, which is null if the
            // row was never found.
            for (int i = 0; i < 50 && !"JMSOPS|Held by the customer".equals(row); i++) {
                Thread.sleep(200);
                row = string("SELECT CONCAT(ORDR_LAST_AMEND_BY, '|', ORDR_REASON_TXT) FROM ORDER_HEADER WHERE ORDR_ID = 30990");
            }
            assertEquals("JMSOPS|Held by the customer", row);
        } finally {
            // Stopping the listener in finally runs even when the test fails, so the next JMS test
            // finds the broker port free again.
            listener.contextDestroyed(null);
        }
    }

    @Test
    public void updateOrderSentByTheJmsTransportChangesTheOrder() throws Exception {
        assumeTrue(portFree(61630));
        JMSMessageListener listener = new JMSMessageListener();
        listener.contextInitialized(null);
        try {
            JAXBContext jc = JAXBContextHome.create();
            // The payload is built by unwrapping raw XML with the no-wrap envelope manager. That
            // gives the same JAXB Element the transport will wrap and send.
            Element request = new NoWrapEnvelopeManager().unwrap(new ByteArrayInputStream(("<UpdateOrderRequest>"
                + "<OrderNumber>H30T0001</OrderNumber><OperatorID>JMSSEND</OperatorID></UpdateOrderRequest>").getBytes("UTF-8")), jc).getPayload();
            JMSTransport transport = new JMSTransport();
            transport.setEnveloperManager(new NoWrapEnvelopeManager());
            Properties props = new Properties();
            props.setProperty("queue", "starMessages");
            transport.configure(props);
            // A one-way send waits for no reply, so the change is found by polling the row below.
            transport.invokeOneWay(jc, request);
            String by = null;
            for (int i = 0; i < 50 && !"JMSSEND".equals(by); i++) {
                Thread.sleep(200);
                by = string("SELECT ORDR_LAST_AMEND_BY FROM ORDER_HEADER WHERE ORDR_ID = 30990");
            }
            assertEquals("JMSSEND", by);
        } finally {
            listener.contextDestroyed(null);
        }
    }

    /**
     * Encodes the request as UTF-8 bytes, captures the servlet's output in memory, and decodes it
     * as UTF-8.
     */
    private String post(String xml) throws Exception {
        final ByteArrayInputStream in = new ByteArrayInputStream(xml.getBytes("UTF-8"));
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        ServletInputStream body = new ServletInputStream() {
            // Returns -1 at the end of the body, which is how the servlet's reader sees end of
            // input.
            public int read() {
                return in.read();
            }
        };
        ServletOutputStream reply = new ServletOutputStream() {
            public void write(int b) {
                out.write(b);
            }
        };
        // The request proxy answers getInputStream with the body and getContentType with text/xml.
        // The response proxy answers getOutputStream with the capturing stream.
        servlet.doPost((HttpServletRequest) proxy(HttpServletRequest.class, "getInputStream", body),
            (HttpServletResponse) proxy(HttpServletResponse.class, "getOutputStream", reply));
        return out.toString("UTF-8");
    }

    /** A servlet object answering one method with the value given (init parameter: nowrap). */
    private static Object proxy(Class type, final String methodName, final Object value) {
        // Matches methods by name only, so overloads share one answer. For getInitParameter,
        // args[0] is the parameter name.
        return Proxy.newProxyInstance(MessageListenerTest.class.getClassLoader(), new Class[] {type}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getName().equals(methodName)) {
                    return value;
                } else if (method.getName().equals("getInitParameter")) {
                    return "envelopeManagerAlias".equals(args[0]) ? "nowrap" : null;
                } else if (method.getName().equals("getContentType")) {
                    return "text/xml";
                }
                // Every other method gets null. If the servlet called a method that returns a
                // primitive, the proxy would throw NullPointerException when unboxing.
                return null;
            }
        });
    }

    private static boolean portFree(int port) {
        try {
            // Binding a ServerSocket succeeds only if nothing else holds the port. Closing it at
            // once frees the port for the listener's broker.
            new java.net.ServerSocket(port).close();
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    private static Connection connection() throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    private static void update(String sql) throws Exception {
        Connection c = connection();
        try {
            // Runs one statement on its own connection. finally closes the connection even if the
            // SQL fails.
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    private static String string(String sql) throws Exception {
        Connection c = connection();
        try {
            ResultSet rs = c.createStatement().executeQuery(sql);
            // Gives the first column of the first row, or null when there is no row. The polling
            // loops treat null as not yet changed.
            return rs.next() ? rs.getString(1) : null;
        } finally {
            c.close();
        }
    }
}
