<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Reply of pdtStockCountReview (StockCountReviewResponseDigester): the lines counted in this
     session, in the order selectProductDetail indexes them. --%>
<stockCountReviewResponse>
  <logic:notEmpty name="pdtStockCountReviewForm" property="stockCountLines">
  <logic:iterate id="row" name="pdtStockCountReviewForm" property="stockCountLines">
  <stockCountReview>
    <primaryKey><bean:write name="row" property="id"/></primaryKey>
    <location><logic:notEmpty name="row" property="stockLocation"><bean:write name="row" property="stockLocation.description"/></logic:notEmpty></location>
    <section></section>
    <productCode><bean:write name="row" property="productCode"/></productCode>
    <description><bean:write name="row" property="productName"/></description>
    <size><bean:write name="row" property="productSize"/></size>
    <unit><logic:notEmpty name="row" property="unitContainer"><bean:write name="row" property="unitContainer.description"/></logic:notEmpty></unit>
    <category><logic:notEmpty name="row" property="stockCategory"><bean:write name="row" property="stockCategory.description"/></logic:notEmpty></category>
    <condition><logic:notEmpty name="row" property="stockCondition"><bean:write name="row" property="stockCondition.description"/></logic:notEmpty></condition>
    <qty><bean:write name="row" property="quantityCounted"/></qty>
  </stockCountReview>
  </logic:iterate>
  </logic:notEmpty>
</stockCountReviewResponse>
