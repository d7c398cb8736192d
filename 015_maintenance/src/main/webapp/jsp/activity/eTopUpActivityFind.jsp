<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="com.cytelin.v21.star.domain.activity.IActivity" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="menu.eTopUpActivity.title"/></title></head>
<body>
<h1><bean:message key="menu.eTopUpActivity.title"/></h1>
<html:link page="/cleanUpETopUpActivity.do">Menu</html:link>
<html:errors/>
<html:form action="/ETopUpActivityFind">
  Status <star:select property="status"><logic:present name="activityFindAllForm" property="statusCol"><html:optionsCollection property="statusCol" value="primaryKey.stringRepresentation" label="description"/></logic:present></star:select>
  Trading date from <star:text property="dateFrom" size="10"/> to <star:text property="dateTo" size="10"/> (dd/mm/yyyy)
  <input type="submit" name="findButton" value="Find"/>
</html:form>
<p>Found: <bean:write name="activityFindAllForm" property="totalRecords" ignore="true"/></p>
<table border="1">
  <tr><th>number</th><th>trading date</th><th>till</th><th>receipt</th><th>product</th><th>value</th><th>network</th><th>status</th><th>note</th><th></th></tr>
  <logic:present name="activityFindAllForm" property="list">
  <logic:iterate id="row" name="activityFindAllForm" property="list" type="com.cytelin.v21.star.domain.activity.IActivity">
    <tr><td><bean:write name="row" property="activityNumber"/></td>
      <td><%= row.getActivityParamValue("TXNHEADER.TRADINGDATE") %></td>
      <td><%= row.getActivityParamValue("TXNETOPUP.TILLID") %></td>
      <td><%= row.getActivityParamValue("TXNETOPUP.TRANSACTIONNR") %></td>
      <td><%= row.getActivityParamValue("TXNDETAIL.SKU_CODE") %></td>
      <td><%= row.getActivityParamValue("TXNDETAIL.VALUELINE") %></td>
      <td><%= row.getActivityParamValue("TXN_ETOPUP.TXET_SERVICE_PROV") %></td>
      <td><bean:write name="row" property="activityStatus.description" ignore="true"/></td>
      <td><logic:present name="row" property="activityNote"><bean:write name="row" property="activityNote.note"/></logic:present></td>
      <td><a href="<%= request.getContextPath() %>/popETopUpActivity.do?primaryKey=<%= row.getPrimaryKey().getStringRepresentation() %>">edit</a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
