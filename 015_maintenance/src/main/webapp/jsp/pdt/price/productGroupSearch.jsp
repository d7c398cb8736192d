<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Reply of pdtSearchProductGroup (department tree, ProductGroupResponseDigester): one page of the
     groups of the level reached, or of the products of a group without child groups. --%>
<productGroupSearchResponse>
  <totalRecords><bean:write name="pdtProductGroupSearchForm" property="totalRecords" ignore="true"/></totalRecords>
  <blockStart><bean:write name="pdtProductGroupSearchForm" property="start"/></blockStart>
  <blockSize><bean:write name="pdtProductGroupSearchForm" property="size"/></blockSize>
  <recordsTruncated><bean:write name="pdtProductGroupSearchForm" property="recordsTruncated"/></recordsTruncated>
  <logic:equal name="pdtProductGroupSearchForm" property="pagedForward.name" value="displayGroups">
  <logic:iterate id="row" name="pdtProductGroupSearchForm" property="pagedLevelData">
  <productGroup>
    <code><bean:write name="row" property="productGroupDTO.code"/></code>
    <description><bean:write name="row" property="productGroupDTO.name" ignore="true"/></description>
  </productGroup>
  </logic:iterate>
  </logic:equal>
  <logic:notEqual name="pdtProductGroupSearchForm" property="pagedForward.name" value="displayGroups">
  <logic:iterate id="row" name="pdtProductGroupSearchForm" property="pagedProductData">
  <product>
    <code><bean:write name="row" property="sku"/></code>
    <name><bean:write name="row" property="name" ignore="true"/></name>
    <packSize><bean:write name="row" property="packSize" ignore="true"/></packSize>
    <status><bean:write name="row" property="status" ignore="true"/></status>
  </product>
  </logic:iterate>
  </logic:notEqual>
</productGroupSearchResponse>
