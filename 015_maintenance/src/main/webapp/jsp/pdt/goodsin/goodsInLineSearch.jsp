<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Reply of pdtGoodsInLineSearch: the header's lines for the product (GoodsInLineSearchResponseDigester). --%>
<goodsInLineSearchResponse>
  <logic:iterate id="line" name="pdtGoodsInLineSearchForm" property="lines">
  <goodsInLine>
    <primaryKey><bean:write name="line" property="primaryKey"/></primaryKey>
    <productSku><bean:write name="line" property="productSku"/></productSku>
    <qtyReceived><bean:write name="line" property="outersReceived"/></qtyReceived>
    <receivedUnitDesc><logic:notEmpty name="line" property="outerUnitOfMeasure"><bean:write name="line" property="outerUnitOfMeasure.description"/></logic:notEmpty></receivedUnitDesc>
  </goodsInLine>
  </logic:iterate>
</goodsInLineSearchResponse>
