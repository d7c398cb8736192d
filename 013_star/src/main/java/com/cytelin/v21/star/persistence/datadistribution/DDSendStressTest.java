/*
 * Load-tests the posting of database changes by running ten threads at once, each building fifty
 * transaction-queue records, turning each into change XML and passing it to the
 * post-database-change instance under the application name "testApp". When done, each thread logs
 * its counter and elapsed milliseconds.
 */
package com.cytelin.v21.star.persistence.datadistribution;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PostDatabaseChangeHome;
import com.cytelin.v21.star.persistence.transaction.ITransactionQueueDAO;
import com.cytelin.v21.star.persistence.transaction.TransactionQueueDAOHome;
import com.cytelin.v21.star.persistence.transaction.TransactionQueueDTO;
import com.cytelin.v21.star.persistence.transaction.TransactionQueueDTOHome;

import java.math.BigDecimal;

public class DDSendStressTest implements Runnable {

	/**
	 * Each thread gets its own instance from main, so no counter is shared between threads; it
	 * rises on success and falls on failure, so 48 successes and 2 failures log 46.
	 */
	private int sentOk = 0;

	protected ILog log = LogFactory.getLog(getClass());

	public void run() {

		// Start time for the elapsed milliseconds logged after all fifty iterations.
		long start = System.currentTimeMillis();
		for (int i = 0; i < 50; i++) {
			try {
				TransactionQueueDTO txnQueueDTO = TransactionQueueDTOHome
						.create();
				txnQueueDTO.setCompanyCode("TESTCO");
				txnQueueDTO.setOrganisationalUnitCode("TESTCO");
				txnQueueDTO.setStatus("N");
				txnQueueDTO.setTillShortDescription("TESTCO");
				// The current time in milliseconds gives each record a time-based transaction
				// number.
				txnQueueDTO.setTransactionNumber(new BigDecimal(System
						.currentTimeMillis()));
				txnQueueDTO.setAction(1);
				ITransactionQueueDAO queueDAO = TransactionQueueDAOHome.create();

				String queueXml = queueDAO.getChangeXML(txnQueueDTO);
				PostDatabaseChangeHome.getInstance().databaseChanged("testApp",
						new String[] { queueXml });

				sentOk++;
			} catch (Exception e) {
				log.error("Caught: ", e);
				sentOk--;
			}
		}
		log.info("sent: " + sentOk + " in: "
				+ (System.currentTimeMillis() - start));
	}

	public static void main(String[] args) {
		new Thread(new DDSendStressTest()).start();
		new Thread(new DDSendStressTest()).start();
		new Thread(new DDSendStressTest()).start();
		new Thread(new DDSendStressTest()).start();
		new Thread(new DDSendStressTest()).start();
		new Thread(new DDSendStressTest()).start();
		new Thread(new DDSendStressTest()).start();
		new Thread(new DDSendStressTest()).start();
		new Thread(new DDSendStressTest()).start();
		new Thread(new DDSendStressTest()).start();
	}
}
