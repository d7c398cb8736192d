/*
 * Turns the XML reply of a product group search into search results. If the document holds any
 * productGroup element, the reply is read as groups with a code and a description. Otherwise it is
 * read as products with code, name, pack size and status. In both cases the paging values are read
 * from the whole document.
 */
package com.cytelin.v21.star.hhtclient.service.productgroup;

import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;
import com.cytelin.v21.star.hhtclient.service.productsearch.ProductSearchDTO;
import com.cytelin.v21.star.hhtclient.service.productsearch.ProductSearchResults;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ProductGroupResponseDigester extends XMLResponseDigester {
    static Class productGroupResponseDigesterClass;
    private static final Logger log = Logger.getLogger(productGroupResponseDigesterClass == null ? productGroupResponseDigesterClass = loadClass("com.cytelin.v21.star.hhtclient.service.productgroup.ProductGroupResponseDigester") : productGroupResponseDigesterClass);

    public IDTO digestResponse(Document doc) {
        ProductSearchResults dto = null;
        ArrayList dtoList = new ArrayList();

        // A null document yields null rather than empty results.
        if (null != doc) {
            // Product group nodes give group results; otherwise the response lists products.
            NodeList productGroupNodes = doc.getElementsByTagName("productGroup");
            Node productNode = null;
            // getElementsByTagName searches the whole document, so one productGroup element
            // anywhere switches the reply to group mode and any product elements are then ignored.
            if (productGroupNodes.getLength() > 0) {
                dto = new ProductGroupSearchResults();

                for (int i = 0; i < productGroupNodes.getLength(); i++) {
                    productNode = productGroupNodes.item(i);
                    ProductGroupDTO d = new ProductGroupDTO();
                    d.setCode(getElementValue(productNode, "code"));
                    d.setDescription(getElementValue(productNode, "description"));

                    // Each record joins the shared list, which then becomes the records of the
                    // results.
                    dtoList.add(d);
                }
                dto.setRecords(dtoList);
            } else {
                NodeList productNodes = doc.getElementsByTagName("product");

                dto = new ProductSearchResults();
                for (int i = 0; i < productNodes.getLength(); i++) {
                    productNode = productNodes.item(i);
                    ProductSearchDTO d = new ProductSearchDTO();
                    d.setCode(getElementValue(productNode, "code"));
                    d.setName(getElementValue(productNode, "name"));
                    d.setPackSize(getElementValue(productNode, "packSize"));
                    d.setStatus(getElementValue(productNode, "status"));

                    dtoList.add(d);
                }
                dto.setRecords(dtoList);
            }

            // The paging fields apply to whichever list was built and are read from anywhere in
            // the document, not per record.
            dto.setTotalRecords(getIntNodeValue(doc, "totalRecords"));
            dto.setBlockStart(getIntNodeValue(doc, "blockStart"));
            dto.setBlockSize(getIntNodeValue(doc, "blockSize"));
            // Boolean.valueOf treats only "true", in any case, as true, so "yes" gives false; when
            // no value comes back, the flag is left unset.
            String trunc = getNodeValue(doc, "recordsTruncated");
            if (null != trunc)
                dto.setRecordsTruncated(Boolean.valueOf(trunc).booleanValue());
        }

        return dto;
    }

    // Lazily resolves the class used to name the logger.
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}
