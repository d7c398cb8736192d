/*
 * Declares persistence operations for stock count sessions. save takes and returns the persistence
 * type, while getById and delete work with domain session types. Sessions are found by id within a
 * form, by form and device, or by form alone, or through searches that take a result cap and
 * string filters. getStockCountSessionLines returns the lines for one session id.
 */
package com.cytelin.v21.star2.persistence.stockcount;

import com.cytelin.v21.star2.domain.stockcount.IStockCountForm;
import com.cytelin.v21.star2.domain.stockcount.IStockCountLine;
import com.cytelin.v21.star2.domain.stockcount.IStockCountSession;
import com.cytelin.v21.star2.persistence.device.IDevicePI;

import java.util.List;

public interface IStockCountSessionDAO
{

	IStockCountSessionPI save(IStockCountSessionPI stockCountSession);

	IStockCountSession getById(String id, IStockCountForm stockcountForm);

	IStockCountSession delete(IStockCountSession session);

	List<IStockCountSession> getByFormAndDevice(IStockCountFormPI stockCountForm, IDevicePI device);

	List<IStockCountSession> getSessionsForStockForm(IStockCountFormPI stockCountForm);

    List<IStockCountSession> searchSessionByDevice(int maxResults, String deviceCode, String countStatus, String countStartDate, String deviceVersion );

    List<IStockCountSession> searchSessionByLocation(int maxResults, String locationCode, String countStatus );

    List<IStockCountLine> getStockCountSessionLines(String id );
}
