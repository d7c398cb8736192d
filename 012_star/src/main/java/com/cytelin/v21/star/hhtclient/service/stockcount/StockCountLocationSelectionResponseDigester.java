/*
 * Turns a location search reply into a SearchResults whose records are StockCountLocationDTOs, one
 * per stockCountLocation element, each carrying only the primaryKey and name values.
 */
package com.cytelin.v21.star.hhtclient.service.stockcount;

import com.cytelin.v21.star.hhtclient.framework.http.xml.XMLResponseDigester;
import com.cytelin.v21.star.hhtclient.persistence.IDTO;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StockCountLocationSelectionResponseDigester extends XMLResponseDigester
{
	private static final Logger log = Logger.getLogger(StockCountLocationSelectionResponseDigester.class);

	public StockCountLocationSelectionResponseDigester()
	{
		super();
	}

	/**
	 * There is no header wrapper here: totalRecords equals the number of locations. Three elements
	 * give three records and a total of 3, and none gives an empty list with total 0. A null
	 * document leaves records null and the total at -1.
	 */
	public IDTO digestResponse(Document doc)
	{
		log.info("entered the digest response");
		SearchResults results = new SearchResults();
		ArrayList dtoList = new ArrayList();

		if (doc != null)
		{
			StockCountLocationDTO dto = new StockCountLocationDTO();

			NodeList locationNodes = doc.getElementsByTagName("stockCountLocation");

			for (int i = 0; i < locationNodes.getLength(); i++)
			{
				Node locationNode = locationNodes.item(i);

				// A new DTO per element keeps each list entry distinct; reusing one object would
				// make every entry hold the last location's values.
				dto = new StockCountLocationDTO();

				dto.setPrimaryKey(getNodeValue(locationNode, "primaryKey"));
				dto.setName(getNodeValue(locationNode, "name"));

				dtoList.add(dto);
			}
			results.setRecords(dtoList);
			results.setTotalRecords(dtoList.size());
		}

		return results;
	}
}
