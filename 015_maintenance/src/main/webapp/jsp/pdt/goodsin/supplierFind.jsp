<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Reply of pdtSupplierFind: one page of suppliers (SupplierSearchResponseDigester). --%>
<supplierSearchResponse>
  <totalRecords><bean:write name="pdtSupplierFindForm" property="totalRecords" ignore="true"/></totalRecords>
  <blockStart><bean:write name="pdtSupplierFindForm" property="start"/></blockStart>
  <blockSize><bean:write name="pdtSupplierFindForm" property="size"/></blockSize>
  <recordsTruncated><bean:write name="pdtSupplierFindForm" property="recordsTruncated"/></recordsTruncated>
  <logic:iterate id="row" name="pdtSupplierFindForm" property="list">
  <supplier>
    <primaryKey><bean:write name="row" property="primaryKey"/></primaryKey>
    <supplierCode><bean:write name="row" property="supplierCode"/></supplierCode>
    <supplierName><bean:write name="row" property="supplierName"/></supplierName>
  </supplier>
  </logic:iterate>
</supplierSearchResponse>
