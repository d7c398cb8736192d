/*
 * Turns the XML reply of the form selection requests into a SearchResults holding one
 * StockCountFormHeaderDTO, whose list carries one StockCountFormSelectionDTO per stockCountForm
 * element. StockCountFormSelectionService relies on this single-header shape when it reads record
 * 0 and then the forms inside it.
 */
package com.cytelin.v21.star.hhtclient.service.stockcount;

import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StockCountFormSelectionResponseDigester extends XMLResponseDigester
{
	private static final Logger log = Logger.getLogger(StockCountFormSelectionResponseDigester.class);

	/** Creates a new instance of StockCountFormSelectionResponseDigester */
	public StockCountFormSelectionResponseDigester()
	{
		super();
	}

	/**
	 * Two forms in the reply give a header with a two-entry list and totalRecords 1. A reply with
	 * no forms still gives one header with an empty list. A null document leaves records null and
	 * totalRecords at the SearchResults default of -1.
	 */
	public IDTO digestResponse(Document doc)
	{
		log.info("entered the StockCountFormSelectionResponseDigester digest response");
		SearchResults results = new SearchResults();
		ArrayList dtoList = new ArrayList(); //array for stockCountForm nodes
		ArrayList headerDTOList = new ArrayList(); //list holding the single StockCountFormHeader record


		if (doc != null)
		{
			log.info("doc is not null");
			StockCountFormHeaderDTO headerDTO = new StockCountFormHeaderDTO();

			// getElementsByTagName searches the whole tree in document order, so the forms are
			// found at any nesting depth and listed in the order they appear.
			NodeList stockCountNodes = doc.getElementsByTagName("stockCountForm");

			for (int i = 0; i < stockCountNodes.getLength(); i++)
			{
				Node stockCountNode = stockCountNodes.item(i);

				StockCountFormSelectionDTO dto = new StockCountFormSelectionDTO();
				dto.setPrimaryKey(getNodeValue(stockCountNode, "primaryKey"));
				dto.setStockTakeNumber(getNodeValue(stockCountNode, "stockTakeNumber"));
				dto.setName(getNodeValue(stockCountNode, "name"));
				dto.setCounted(getNodeValue(stockCountNode, "countedDate"));
				dto.setCreated(getNodeValue(stockCountNode, "createdDate"));
				dto.setExpected(getNodeValue(stockCountNode, "expectedDate"));
				dto.setSessionId(getNodeValue(stockCountNode, "sessionId"));
				// new Boolean(String) is true only for the text "true" in any letter case; any
				// other value gives false.
				dto.setExistingSession((new Boolean(getNodeValue(stockCountNode, "existingSession"))).booleanValue());

				dtoList.add(dto);
			}

			headerDTO.setStockCountFormList(dtoList);

			headerDTOList.add(headerDTO);

			results.setRecords(headerDTOList);
			results.setTotalRecords(headerDTOList.size());
		}
		log.info("finished the digest");

		return results;
	}
}
