/*
 * Scheduler job that checks a transaction queue's status page. It builds the "queueStatus" service
 * URL from the configuration, fetches and parses the XML reply, and compares the summed "received"
 * counts with the summed "processed" counts. A mismatch, a null document or any other error makes
 * execute throw JobExecutionException, so the scheduler records the run as failed. Equal totals
 * end the run normally.
 */
package com.cytelin.v21.star.domain.jobs;

import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.framework.common.ServletServiceRequestor;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;

import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class CheckTransactionsPublished implements IJob {
  protected ILog log = LogFactory.getLog(this.getClass());

  /**
   * Fails if the transaction queue has not published every transaction it received.
   */
  public void execute(IJobExecutionContext context) throws JobExecutionException
  {
    try {
      URL serviceURL = ServletServiceRequestor.configure(ConfigManager.getInstance().getConfiguration(),"queueStatus");
      if (log.isDebugEnabled())
      {
        log.debug("serviceURL: " + serviceURL);
      }
      Document doc = ServletServiceRequestor.parseFromURL(serviceURL);
      int received = 0, processed = 0;

      if (doc != null) {
        received = getNodeValues(doc, "received");
        processed = getNodeValues(doc, "processed");
        // With received=10 and processed=8 the job fails with "Received=10 Published=8". A reply
        // with neither tag gives 0 and 0, which counts as a pass.
        if (received != processed) {
          throw new JobExecutionException("Not all transactions published. "+
              "Received="+received+" Published="+processed);
        }
      } else {
        throw new JobExecutionException("Error querying transaction queue status");
      }
    } catch (JobExecutionException ex) {
      // Rethrown unchanged so the mismatch and null-document messages are not rewrapped by the
      // generic catch below.
      throw ex;
    } catch (Exception ex) {
      // Every other failure in the block
      // reaches the caller with this message and the first exception as cause.
      throw new JobExecutionException("Error querying transaction queue status", ex);
    }
  }

  /**
   * Sums the integer "value" attribute over every element with the given tag. An element without
   * that attribute, or with a non-numeric value, adds 0, so values "5", "x" and "7" total 12.
   */
  private int getNodeValues(Document doc, String type) {
    int temp = 0;
    int total = 0;
    NodeList nl = doc.getElementsByTagName(type);
    if (nl != null && nl.getLength() != 0) {
      for (int i = 0; i < nl.getLength(); i++) {
        nl.item(i).getAttributes().getNamedItem("value");
        try {
          temp = Integer.parseInt(nl.item(i).getAttributes().getNamedItem("value").getNodeValue());
        } catch (Exception ex) {
          temp = 0;
        }
        total += temp;
      }
    }
    return (total);
  }


}
