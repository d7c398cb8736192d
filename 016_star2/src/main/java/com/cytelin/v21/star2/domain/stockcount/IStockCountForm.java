/*
 * Domain view of a stock count form, adding typed access to the persisted form data:
 * organisational unit, location, reason, type, status and default category and condition codes. It
 * also reaches the form's counting sessions and the lines inside each session. StockCountForm
 * implements it by caching loaded sessions by id and session lines per session id.
 */
package com.cytelin.v21.star2.domain.stockcount;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.domain.validationcode.ValidationCode;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountFormDTO;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountLineDTO;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.util.List;

public interface IStockCountForm extends IStockCountFormDTO {

  IOrganisationalUnit getOrganisationalUnit();

  void setOrganisationalUnit(IOrganisationalUnit orgUnit);

  List<IStockCountLine> getLines();
  
  /**
   * Filters by the line's validation status code constant, which differs from the
   * IStockCountLineDTO.Status enum used by getLinesExcept.
   */
  List<IStockCountLine> getLines(ValidationCode status);

  List<IStockCountLine> getLinesExcept(IStockCountLineDTO.Status exceptStatus);

  List<IStockCountLineSummary> getLinesSummary();

  List<IStockCountSession> getCurrentLoadedSessions();

  List<IStockCountSession> getRefreshLoadedSessions();

  IStockCountSession getSession(String countSessionId);

  ILocation getLocation();

  void setLocation(ILocation location);
  
  void setType(IValidationCode type);
  
  IValidationCode getType();

  /**
   * The getter returns the persistence-level type while the setter takes the domain type; the
   * implementation casts between them.
   */
  IValidationCodePI getStatusCode();

  void setStatusCode(IValidationCode code);
  
  IReason getReason();

  void setReason(IReason reason);

  IValidationCode getDefaultStockCategory();

  void setDefaultStockCategory(IValidationCode stockCategory);

  IValidationCode getDefaultStockCondition();

  void setDefaultStockCondition(IValidationCode stockCondition);
  
  void addLineToSession(IStockCountSession session, IStockCountLine stockLine);

  /**
   * The one-argument form always reloads the lines; the two-argument form reuses cached lines when
   * reload is false.
   */
  List<IStockCountLine> getSessionLines(IStockCountSession session);

  List<IStockCountLine> getSessionLines(IStockCountSession session, boolean reload);
  
  /**
   * Ids are compared ignoring case, and the first match is returned, or null if none.
   */
  IStockCountLine findExistingLine(IStockCountSession session, String stockCountLineId);
  
  boolean isProductAlreadyInSession(IStockCountSession session, IProduct product);
}
