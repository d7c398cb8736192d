<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Reply of pdtGoodsInHeader: the goods-in header and delivery note made (GoodsInHeaderResponseDigester). --%>
<goodsInHeaderResponse>
  <goodsInHeader>
    <primaryKey><bean:write name="pdtGoodsInForm" property="goodsInHeaderPrimaryKey"/></primaryKey>
    <deliveryNotePrimaryKey><bean:write name="pdtGoodsInForm" property="deliveryPrimaryKey"/></deliveryNotePrimaryKey>
    <supplierCode><bean:write name="pdtGoodsInForm" property="supplierCode"/></supplierCode>
    <deliveryNoteNumber><bean:write name="pdtGoodsInForm" property="deliveryNoteNumber"/></deliveryNoteNumber>
    <deliveryDate><bean:write name="pdtGoodsInForm" property="deliveryDate"/></deliveryDate>
    <orderNumber><bean:write name="pdtGoodsInForm" property="orderNumber" ignore="true"/></orderNumber>
  </goodsInHeader>
</goodsInHeaderResponse>
