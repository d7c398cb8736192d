/*
 * Turns a stock count section reply into SearchResults holding one StockCountSectionDTO per
 * stockCountSection element, each carrying that element's primaryKey and name values.
 */
package com.cytelin.v21.star.hhtclient.service.stockcount;

import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StockCountSectionSelectionResponseDigester extends XMLResponseDigester {

    private static final Logger log = Logger.getLogger(StockCountSectionSelectionResponseDigester.class);


    public IDTO digestResponse(final Document doc) {

        log.info("entered the digest response");

        SearchResults results = new SearchResults();
        ArrayList categoryList = new ArrayList();

        if (doc != null) {
            StockCountSectionDTO categoryDTO = new StockCountSectionDTO();
            NodeList categoryNodes = doc.getElementsByTagName("stockCountSection");


            // An error value of exactly "1" suppresses every section, but the records and total
            // are still set below, to an empty list and 0. Any other value, or no error node, lets
            // the sections through.
            if (this.getNodeValue(doc, "error") != null
                    && this.getNodeValue(doc, "error").equals("1")) {
                log.info("error occurred no results added to list.");
            } else {
                for (int i = 0; i < categoryNodes.getLength(); i++) {
                    final Node location = categoryNodes.item(i);

                    categoryDTO = new StockCountSectionDTO();

                    categoryDTO.setPrimaryKey(getNodeValue(location, "primaryKey"));
                    categoryDTO.setName(getNodeValue(location, "name"));

                    categoryList.add(categoryDTO);
                }
            }

            // The total is the count just collected, so a reply with two stockCountSection
            // elements gives two records and a total of 2. A null document skips both setters.
            results.setRecords(categoryList);
            results.setTotalRecords(categoryList.size());
        }

        return results;
    }
}
