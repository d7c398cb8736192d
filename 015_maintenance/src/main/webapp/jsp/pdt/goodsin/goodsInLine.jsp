<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Reply of pdtGoodsInLine and pdtGoodsInLineUpdate: the line as the form holds it after the save
     (GoodsInLineResponseDigester). --%>
<goodsInLineResponse>
  <goodsInLine>
    <primaryKey><bean:write name="pdtGoodsInLineForm" property="goodsInHeaderPrimaryKey" ignore="true"/></primaryKey>
    <productSku><bean:write name="pdtGoodsInLineForm" property="productSku" ignore="true"/></productSku>
    <qtyReceived><bean:write name="pdtGoodsInLineForm" property="qtyReceived" ignore="true"/></qtyReceived>
    <receivedUnitDesc><bean:write name="pdtGoodsInLineForm" property="receivedUnitDesc" ignore="true"/></receivedUnitDesc>
  </goodsInLine>
</goodsInLineResponse>
