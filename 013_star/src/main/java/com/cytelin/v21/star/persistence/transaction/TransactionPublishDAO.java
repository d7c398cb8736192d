package com.cytelin.v21.star.persistence.transaction;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.ServletXMLServiceRequestor;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextDb;

import java.net.URL;

/**
 * Sends the change XML built by the inherited getChangeXML to a servlet whose URL comes from
 * configuration.
 */
public class TransactionPublishDAO extends TransactionDbDAO implements ITransactionPublishDAO {

   /**
    * Configuration key under which the servlet URL is looked up.
    */
   public static final String SERVLET_KEY_NAME = "xmlTransactionServlet";

   protected ILog log = LogFactory.getLog(DAOHome.class);

   /**
    * Wrap the change XML of the transaction and post it to the configured servlet
    */
    public void publishTransaction(ITransactionContext transactionContext, TransactionDTO transaction) throws PersistenceException {
      // Build up the update statements for each table
      // Send them to the posting servlet as xml
        try {
            // Obtain the configuration
            Configuration configuration = ConfigManager.getInstance().getConfiguration();

            // Get the update xml
            String updateXML = getChangeXML(transaction);

            // Get the application from the transaction context
            String applicationId = ((TransactionContextDb)transactionContext.getTransactionContext(TransactionContextDb.class)).getApplication();

            // Build the XML message
            StringBuffer xml = new StringBuffer();
            xml.append("<?xml version=\"1.0\"?>\n");
            // The application comes from the TransactionContextDb held by the context. The root
            // element carries it and wraps the change XML.
            xml.append("<transaction application='").append(applicationId).append("'>\n");
            xml.append(updateXML).append("\n");
            xml.append("</transaction>\n");

            log.info("TransactionPublishDAO.publishTransaction");
            // The whole message is logged at info level on every publish, without an isInfoEnabled
            // check.
            log.info(xml.toString());

            // Configure the connection
            URL url = ServletXMLServiceRequestor.configure(configuration, SERVLET_KEY_NAME);
            // Post the xml
            ServletXMLServiceRequestor.sendXML(url, xml.toString());

         } catch (ConfigException ce) {
                // Only configuration failures are converted here. The ConfigException itself is
                // not attached to the PersistenceException.
                String errorMessage = "Could not configure " + getClass().getName();
            log.fatal(errorMessage);
                throw new PersistenceException(errorMessage);
         }
    }

}
