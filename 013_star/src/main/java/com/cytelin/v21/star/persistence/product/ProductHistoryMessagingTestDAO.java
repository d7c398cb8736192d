package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.DOMWriter;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import org.w3c.dom.Element;

/**
 * Builds messages exactly as ProductHistoryMessagingDAO does, but overrides both send overloads to
 * log the message instead of transmitting it.
 */
public class ProductHistoryMessagingTestDAO extends ProductHistoryMessagingDAO {

    protected ILog log = LogFactory.getLog(getClass());
    
    public ProductHistoryMessagingTestDAO() throws PersistenceException {
        super();
    }
    
    /**
     * For test purposes just log the message
     * 
     * @param doc The message element about to be published
     * 
     */
    protected void send(Element doc) throws PersistenceException {

        // With info logging off, the message is dropped without trace.
        if (log.isInfoEnabled()){
            log.info(DOMWriter.writeToString(doc));
        }
    }

    
    /**
     * For test purposes just log the message
     * 
     * @param doc The message element about to be published
     * 
     */
    @Override
    protected void send(javax.xml.bind.Element doc) throws PersistenceException {

        if (log.isInfoEnabled()){
            log.info(this.debug(doc));
        }
    }

}
