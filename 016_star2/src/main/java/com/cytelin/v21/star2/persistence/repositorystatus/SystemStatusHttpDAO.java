/*
 * Looks up one repository's status by fetching an XML document over HTTP from the configured URL
 * and picking the matching TillStatusInfo element. fetchStatusByRepository gets the DOM from
 * parseFromURL and turns each element into a DTO with createDTO, which reads direct child elements
 * through the getNodeValue helpers. It stops at the first DTO whose code equals the repository
 * name, ignoring case. setBeanstoreServerUrl must be called first; with no URL set, or when any
 * step throws, the result is null, and each call opens a new connection.
 */
package com.cytelin.v21.star2.persistence.repositorystatus;

import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.domain.repositorystatus.IRepositoryStatus;
import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SystemStatusHttpDAO extends BaseSqlMapClientDao implements IRepositoryStatusDAO {

    public String beanstoreServerUrl;

    public void setBeanstoreServerUrl(String beanstoreServerUrl) {
        this.beanstoreServerUrl = beanstoreServerUrl;
    }

    protected Logger log = Logger.getLogger(this.getClass());

    /**
     * Reads the till status list from the server URL and returns the entry matching the repository.
     * Returns null when no server URL is configured or the request fails.
     */
    public IRepositoryStatusDTO fetchStatusByRepository(IMonetaryRepository repository) {
        // This fresh factory instance is the default result. When no element matches, this
        // unfilled object is returned rather than null.
        IRepositoryStatusDTO repositoryStatus = (IRepositoryStatusDTO) ObjectFactory.getInstance().getInstance(IRepositoryStatus.class);

        try {
            if (beanstoreServerUrl != null && !beanstoreServerUrl.equals("")) {
                URL serviceURL = new URL(beanstoreServerUrl);
                if (log.isDebugEnabled()) log.debug("serviceURL: " + serviceURL);

                Document returnDocument = parseFromURL(serviceURL);
                NodeList nodeList = returnDocument.getElementsByTagName("TillStatusInfo");
                int length = nodeList.getLength();
                if (log.isDebugEnabled()) log.debug("Retrieved " + length + " TillStatusInfo nodes");
                for (int i = 0; i < length; i++) {
                    Node tillStatusInfoNode = nodeList.item(i);
                    // The flag is the negation of OperatorAccountable. When operators are not
                    // accountable, the code comes from tillNumber; otherwise it comes from
                    // operatorCode.
                    IRepositoryStatusDTO currentRepositoryStatus = createDTO(tillStatusInfoNode, !repository.getOrgUnit().getCashOfficeParameters().getOperatorAccountable());
                    // Elements that lack the chosen code element yield a null code and are
                    // skipped. For example, repository name "till07" matches a code of "TILL07".
                    if (currentRepositoryStatus.getRepositoryCode() != null && currentRepositoryStatus.getRepositoryCode().equalsIgnoreCase(repository.getRepositoryName())) {
                        repositoryStatus = currentRepositoryStatus;
                        break;
                    }
                }
            } else {
                repositoryStatus = null;
            }
        } catch (Exception e) {
            log.error("Caught Exception getting status info from server:" + e.getMessage());
            repositoryStatus = null;
        }

        return repositoryStatus;
    }

    protected IRepositoryStatusDTO createDTO(Node statusInfoNode, boolean isRepositoryTypeTill) {
        String nodeValue = null;
        IRepositoryStatusDTO systemStatusDTO = (IRepositoryStatusDTO) ObjectFactory.getInstance().getInstance(IRepositoryStatus.class);

        // Get fields for repositoryCode. The field depends on CashOfficeParameters.OperatorAccountable
        if (isRepositoryTypeTill == true) {
            systemStatusDTO.setRepositoryCode(getNodeValue(statusInfoNode, "tillNumber"));
        } else { // Operators
            systemStatusDTO.setRepositoryCode(getNodeValue(statusInfoNode, "operatorCode"));
        }
        // The number always comes from tillNumber, even when the repository code was taken from
        // operatorCode.
        systemStatusDTO.setNumber(getNodeValue(statusInfoNode, "tillNumber"));

        // Other fields that simply map
        systemStatusDTO.setRepositoryIPAddress(getNodeValue(statusInfoNode, "tillIPAddress"));
        systemStatusDTO.setVersion(getNodeValue(statusInfoNode, "version/build"));
        systemStatusDTO.setLastTransaction(getNodeValue(statusInfoNode, "lastTransaction"));

        int intNotSentTranscations = 0;
        // A missing or childless element leaves the count at 0. Text that Integer.parseInt rejects
        // is logged and also gives 0: "12" gives 12, while " 12" gives 0 because the text is not
        // trimmed.
        String nodeValueAvailable=getNodeValue(statusInfoNode, "notSentTransactions");
        if(!isValid(nodeValueAvailable)){
            systemStatusDTO.setNotSentTransactions(intNotSentTranscations);
        }else{
            try{
            nodeValue = getNodeValue(statusInfoNode, "notSentTransactions");
            if (isValid(nodeValue)) {
                intNotSentTranscations = Integer.parseInt(nodeValue);
            }
        }    catch (NumberFormatException nfe){
                log.error("An Error occured getting notSentTransactions tag - " + nfe.getLocalizedMessage(), nfe);
            }
            systemStatusDTO.setNotSentTransactions(intNotSentTranscations);
        }


        // Parse the tillActive field and map to status. If not found, default to status = 0
        String statusValue = getNodeValue(statusInfoNode, "tillActive");
        // Only the exact text "1" is kept; "true", "01" or a missing element are all stored as
        // "0".
        if (statusValue != null && statusValue.equals("1")) {
            systemStatusDTO.setStatus(statusValue);
        } else {
            systemStatusDTO.setStatus("0");
        }

        // And finally set DTO as "loaded"
        systemStatusDTO.setLoaded();

        return systemStatusDTO;
    }

    private boolean isValid(String nodeValue) {
        if(nodeValue==null) return false;
        return true;
    }

    /**
     * Compares the argument, ignoring case, only against the names of direct children, so it is
     * not evaluated as a path and deeper descendants are never searched. Returns null when nothing
     * matches or a DOM call throws.
     */
    protected String getNodeValue(Node statusInfoNode, String xpathExpression) {

        try {

            NodeList lists = statusInfoNode.getChildNodes();
            for (int x = 0; x < lists.getLength(); x++) {
                Node node = lists.item(x);
                if (node.getNodeName() != null && node.getNodeName().equalsIgnoreCase(xpathExpression)) {
                    return getNodeValue(node);
                }
            }

            return null;
        } catch (Exception e) {
            log.error("Caught Exception parsing System Status XML into DTO: ", e);
            return null;
        }
    }

    /**
     * Returns the value of the first child only: for <tillNumber>07</tillNumber> that is "07". If
     * the first child is an element, the result is null.
     */
    private String getNodeValue(Node node) {
        if (node == null) {
            return null;
        }

        if (node.getChildNodes() == null) {
            return null;
        }

        if (node.getChildNodes().getLength() == 0) {
            return null;
        }

        return node.getChildNodes().item(0).getNodeValue();
    }

    /**
     * Turns off external entity and external DTD loading. If the parser does not support one of
     * these features, setFeature throws ParserConfigurationException before any connection is
     * opened.
     */
    public static Document parseFromURL(URL url) throws IOException, SAXException, ParserConfigurationException {
        DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
        // Do not resolve external entities or DTDs from the remote document
        docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        docBuilderFactory.setExpandEntityReferences(false);
        DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
        Document doc;
        HttpURLConnection conn = null;
        try {
            // A URL that does not yield an HttpURLConnection fails this cast. That failure, and
            // any connect or parse error, is rethrown as an IOException that keeps only the
            // message.
            conn = (HttpURLConnection) url.openConnection();
            doc = docBuilder.parse(conn.getInputStream());
            return doc; 
        } catch (Exception ex) {
            throw new IOException(ex.getLocalizedMessage());
        } finally {
            // If openConnection failed, conn is still null; the NullPointerException from
            // disconnect is swallowed here, so the IOException from the catch block is the one
            // that propagates.
            try {
                conn.disconnect();
            } catch (Exception ex) {
            }
        }
    }

}
