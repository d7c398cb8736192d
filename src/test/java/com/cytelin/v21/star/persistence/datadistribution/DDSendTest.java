package com.cytelin.v21.star.persistence.datadistribution;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Collections;

import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.persistence.transaction.TransactionQueueDAOHome;
import com.cytelin.v21.star.persistence.transaction.TransactionQueueDTO;
import com.cytelin.v21.star.persistence.transaction.TransactionQueueDTOHome;

/**
 * A transaction queue change as DDSendStressTest makes it, sent by DDSend (as a commit of the
 * data distribution aware transaction manager sends the saved changes) to the change request queue
 * that the DATADIST settings of the server's device (store 1) name: the broker at tcp://localhost:61634,
 * which the test starts. Needs MariaDB with db/setup.sh loaded.
 */
public class DDSendTest {

    @Test
    public void sendsAChangeToTheChangeRequestQueue() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        TransactionQueueDTO dto = TransactionQueueDTOHome.create();
        dto.setCompanyCode("TESTCO");
        dto.setOrganisationalUnitCode("TESTCO");
        dto.setStatus("N");
        dto.setTillShortDescription("TESTCO");
        dto.setTransactionNumber(new BigDecimal("5401"));
        dto.setAction(1);
        String xml = "<transaction application='STAR' endofbatch='false'>\n"
                + TransactionQueueDAOHome.create().getChangeXML(dto) + "</transaction>\n";

        BrokerService broker = new BrokerService();
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.addConnector("tcp://localhost:61634");
        broker.start();
        QueueConnection connection = new ActiveMQConnectionFactory("tcp://localhost:61634").createQueueConnection();
        try {
            connection.start();
            QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            // a DDS another test started in this JVM reads the same queue: this receiver comes first
            QueueReceiver receiver = session.createReceiver(session.createQueue("dds.changeRequest?consumer.priority=127"));

            new DDSend().sendMessages(Collections.singletonList(xml));

            TextMessage received = (TextMessage) receiver.receive(10000);
            assertNotNull("nothing on dds.changeRequest", received);
            assertTrue(received.getText(), received.getText().contains("<TRANSACTIONNR>5401</TRANSACTIONNR>"));
        } finally {
            connection.close();
            broker.stop();
        }
    }
}
