/*
 * Reads till status records over HTTP instead of from a database. fetchAll requests an XML
 * document from a configured service URL, selects every systemstatus/TillStatusInfo element and
 * turns each one into a SystemStatusDTO through createDTO. createDTO reads each field with
 * getNodeValue, which evaluates a relative XPath against the element and yields null when the text
 * is absent or the lookup fails. The DAO only reads: fetchByPrimaryKey, create, update, delete and
 * getChangeXML all throw UnsupportedOperationException.
 */
package com.cytelin.v21.star.persistence.systemstatus;

import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.framework.common.ServletServiceRequestor;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SystemStatusHttpDAO implements ISystemStatusDAO {
  /**
   * Created from the runtime class, so a subclass logs under its own name.
   */
  protected ILog log = LogFactory.getLog(this.getClass());
  /**
   * Configuration node from which the service URL is resolved on every fetchAll call.
   */
  public static final String            CONFIG_NODE_NAME = "systemStatus"; 

  /**
   * @see com.cytelin.v21.star.framework.persistence.IDAO#fetchAll(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, int, int)
   */
  public RecordBlock fetchAll(ITransactionContext transactionContext, int start, int blockSize)
    throws PersistenceException {
    // Returned unchanged when blockSize is zero, so callers then get the shared empty block.
    RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
    List list = new ArrayList();
    
    // Only zero is rejected; start is never read, and any non-zero blockSize returns every till in
    // one block.
    if (blockSize != 0)  {
      try {
        // The URL is resolved on each call and is not kept in a field.
        URL serviceURL = ServletServiceRequestor.configure(ConfigManager.getInstance().getConfiguration(), 
                                                           CONFIG_NODE_NAME);
        
        if (log.isDebugEnabled()) {
          log.debug("serviceURL: " + serviceURL);
        }
        
        Document returnDocument = ServletServiceRequestor.parseFromURL(serviceURL);
        // The leading // matches systemstatus elements at any depth, so the TillStatusInfo
        // children are found wherever that element sits in the response.
        NodeList nodeList = XPathAPI.selectNodeList(returnDocument, "//systemstatus/TillStatusInfo"); 

        int length = nodeList.getLength();
        
        if (log.isDebugEnabled()) {
          log.debug("retrieved " + length + " TillStatusInfo nodes");
        }

        // Document order is kept, with one DTO per node; if there are no nodes the list stays
        // empty.
        for (int i = 0; i < length; i++) {
          Node tillStatusInfoNode = nodeList.item(i); 
          list.add(createDTO(tillStatusInfoNode));
        }
      } 
      catch (PersistenceException pe) {
        // Caught before the general handler so that persistence failures from createDTO reach the
        // caller instead of only being logged.
        throw pe;
      }
      catch (Exception e) {
        // Other failures, such as an unreachable URL or unparsable XML, are only logged; the block
        // below is still built from whatever DTOs were added before the failure.
        log.error("Caught Exception getting status info from server", e);
      }
      
      // The block always spans the whole list, whatever start and blockSize asked for.
      recordBlock = new RecordBlock(list, 1, list.size(), 0, list.size());
    }
    else {
      log.error("block size is less or equal to 0");
    }
    
    return recordBlock;
  }
  
  /**
   * Creates a DTO object out of a chunk of XML
   * @param statusInfoNode the DOM node representing the XML
   * @throws PersistenceException
   */
  protected PersistenceEntity createDTO(Node statusInfoNode) throws PersistenceException {
    String nodeValue = null;
    SystemStatusDTO systemStatusDTO = SystemStatusDTOHome.create();

    // Missing elements leave these fields null, because getNodeValue returns null rather than
    // throwing.
    systemStatusDTO.setTillId(getNodeValue(statusInfoNode, "tillId/text()"));
    systemStatusDTO.setTillNumber(getNodeValue(statusInfoNode, "tillNumber/text()"));
    systemStatusDTO.setTillOperator(getNodeValue(statusInfoNode, "operatorCode/text()"));
    systemStatusDTO.setTillIPAddress(getNodeValue(statusInfoNode, "tillIPAddress/text()"));
    systemStatusDTO.setTillVersion(getNodeValue(statusInfoNode, "version/build/text()"));
    systemStatusDTO.setLastTransaction(getNodeValue(statusInfoNode, "lastTransaction/text()"));
    
    int intNotSentTranscations = 0;
    
    // The count defaults to 0. Text 12 gives 12, and a missing element gives 0 without logging.
    // Text such as 12a, or a number with surrounding spaces, fails Integer.parseInt, is logged and
    // also gives 0.
    if (!isValid(getNodeValue(statusInfoNode, "notSentTransactions/text()"))) {
      systemStatusDTO.setNotSentTransactions(intNotSentTranscations);
    }
    else {
      try {
        nodeValue = getNodeValue(statusInfoNode, "notSentTransactions/text()");
        if (isValid(nodeValue)) {
          intNotSentTranscations = Integer.parseInt(nodeValue);
        }
      }
      catch (NumberFormatException nfe) {
        log.error("An Error occured getting notSentTransactions tag - " + nfe.getLocalizedMessage(), nfe);
      }
      systemStatusDTO.setNotSentTransactions(intNotSentTranscations);
    }
    
    String statusValue = getNodeValue(statusInfoNode, "tillActive/text()");
    // Only the exact text 1 is kept; null, 0, true or " 1" all store 0, so the status is always
    // either 1 or 0.
    if (statusValue != null && statusValue.equals("1")) {
      systemStatusDTO.setTillStatus(statusValue);
    }
    else {
      systemStatusDTO.setTillStatus("0");
    }

    systemStatusDTO.setLoaded();
    systemStatusDTO.setPersisted();
    
    return systemStatusDTO;
  }

  /**
   * Only null counts as invalid; an empty string passes.
   */
  private boolean isValid(String nodeValue) {
    if (nodeValue == null) {
      return false;
    }
    
    return true;
  } 

  
   
  /*
   * Helper method for getting node values from XML.
   */
  protected String getNodeValue(Node statusInfoNode, String xpathExpression) {
    try {
      // The expression is evaluated relative to the given element, and text() selects its first
      // text node, whose getNodeValue is the raw text without trimming.
      Node infoNode = XPathAPI.selectSingleNode(statusInfoNode, xpathExpression);
      
      if (infoNode == null) {
        return null;
      }
      
      return infoNode.getNodeValue();
    }
    catch (Exception e) {
      // XPath errors are logged and treated the same as a missing node.
      log.error("Caught Exception parsing System Status XML into DTO: ", e);
    }
    
    return null;
  }
  
  /**
   * @see com.cytelin.v21.star.framework.persistence.IDAO#fetchByPrimaryKey(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PrimaryKey)
   */
  public PersistenceEntity fetchByPrimaryKey(ITransactionContext transactionContext, PrimaryKey primaryKey)
      throws PersistenceException {
    // The exception is unchecked, so callers that catch only PersistenceException will not handle
    // it.
    throw new UnsupportedOperationException("method not implemented");
  }

  /**
   * @see com.cytelin.v21.star.framework.persistence.IDAO#create(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity)
   */
  public PersistenceEntity create(ITransactionContext transactionContext, PersistenceEntity dto)
      throws PersistenceException {
    throw new UnsupportedOperationException("method not implemented");
  }

  /**
   * @see com.cytelin.v21.star.framework.persistence.IDAO#update(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity)
   */
  public PersistenceEntity update(ITransactionContext transactionContext, PersistenceEntity dto)
      throws PersistenceException {
    throw new UnsupportedOperationException("method not implemented");
  }

  /**
   * @see com.cytelin.v21.star.framework.persistence.IDAO#delete(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.framework.persistence.PersistenceEntity)
   */
  public void delete(ITransactionContext transactionContext, PersistenceEntity dto)
      throws PersistenceException {
    throw new UnsupportedOperationException("method not implemented");
  }

   
  /**
   * @see com.cytelin.v21.star.framework.persistence.IDAO#getChangeXML(com.cytelin.v21.star.framework.persistence.PersistenceEntity)
   */
  public String getChangeXML(PersistenceEntity dto) throws UnsupportedMethodException {
    throw new UnsupportedOperationException("method not implemented");
  }
}
