<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Reply of pdtProductFind: one page of products found by text (ProductSearchResponseDigester). --%>
<productSearchResponse>
  <totalRecords><bean:write name="pdtProductFindForm" property="totalRecords" ignore="true"/></totalRecords>
  <blockStart><bean:write name="pdtProductFindForm" property="start"/></blockStart>
  <blockSize><bean:write name="pdtProductFindForm" property="size"/></blockSize>
  <recordsTruncated><bean:write name="pdtProductFindForm" property="recordsTruncated"/></recordsTruncated>
  <logic:iterate id="row" name="pdtProductFindForm" property="list">
  <product>
    <code><bean:write name="row" property="code"/></code>
    <name><bean:write name="row" property="description"/></name>
  </product>
  </logic:iterate>
</productSearchResponse>
