/*
 * Holds one stock count form as listed to the handheld user, with every display value kept as the
 * text the server sent, plus a flag telling whether a session already exists for it.
 * StockCountFormSelectionResponseDigester fills one instance per stockCountForm element, and
 * StockCountFormSelectionService.isExistingSession reads the flag of the first one.
 */
package com.cytelin.v21.star.hhtclient.service.stockcount;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

public class StockCountFormSelectionDTO implements IDTO
{
	private String primaryKey;
	private String stockTakeNumber;
	private String name;
	/**
	 * Filled from the countedDate element; counted, created and expected hold date text exactly as
	 * received, with no parsing into dates.
	 */
	private String counted;
	private String created;
	private String expected;
	private String status;
	private String sessionId;

	/**
	 * False until set; the digester sets it from the text of the existingSession element.
	 */
	private boolean existingSession;

	public String getSessionId()
	{
		return sessionId;
	}

	public void setSessionId(String sessionId)
	{
		this.sessionId = sessionId;
	}

	public String getStockTakeNumber()
	{
		return stockTakeNumber;
	}

	public void setStockTakeNumber(String stockTakeNumber)
	{
		this.stockTakeNumber = stockTakeNumber;
	}

	public String getPrimaryKey()
	{
		return primaryKey;
	}

	public void setPrimaryKey(String pk)
	{
		this.primaryKey = pk;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getCounted()
	{
		return counted;
	}

	public void setCounted(String counted)
	{
		this.counted = counted;
	}

	public String getCreated()
	{
		return created;
	}

	public void setCreated(String created)
	{
		this.created = created;
	}

	public String getExpected()
	{
		return expected;
	}

	public void setExpected(String expected)
	{
		this.expected = expected;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public boolean isExistingSession()
	{
		return existingSession;
	}

	public void setExistingSession(boolean existingSession)
	{
		this.existingSession = existingSession;
	}

}
