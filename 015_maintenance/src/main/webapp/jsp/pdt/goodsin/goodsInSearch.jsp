<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Reply of pdtGoodsInSearch: one page of the supplier's delivery notes (GoodsInSearchResponseDigester). --%>
<goodsInSearchResponse>
  <totalRecords><bean:write name="pdtGoodsInSearchForm" property="totalRecords" ignore="true"/></totalRecords>
  <blockStart><bean:write name="pdtGoodsInSearchForm" property="start"/></blockStart>
  <blockSize><bean:write name="pdtGoodsInSearchForm" property="size"/></blockSize>
  <recordsTruncated><bean:write name="pdtGoodsInSearchForm" property="recordsTruncated"/></recordsTruncated>
  <logic:iterate id="row" name="pdtGoodsInSearchForm" property="list">
  <goodsInNote>
    <primaryKey><bean:write name="row" property="primaryKey"/></primaryKey>
    <goodsInNo><bean:write name="row" property="goodsInNo" ignore="true"/></goodsInNo>
    <date><bean:write name="row" property="deliveryDate" format="dd/MM/yyyy" ignore="true"/></date>
    <supplierCode><bean:write name="pdtGoodsInSearchForm" property="supplierCode" ignore="true"/></supplierCode>
  </goodsInNote>
  </logic:iterate>
</goodsInSearchResponse>
