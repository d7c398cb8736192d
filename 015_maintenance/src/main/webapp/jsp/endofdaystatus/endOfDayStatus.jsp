<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="endOfDayStatus.title"/></title></head>
<body>
<a href="<html:rewrite page='/cancelEndOfDayStatus.do'/>"><bean:message key="menu.title"/></a>
<h1><bean:message key="endOfDayStatus.title"/></h1>
<html:errors/>
<p><bean:write name="endOfDayStatusForm" property="orgUnitCode" ignore="true"/>
   <bean:write name="endOfDayStatusForm" property="orgUnitName" ignore="true"/></p>
<html:form action="/viewEndOfDayStatus">
  <star:text property="search"/>
  <star:select property="selection">
    <html:option value="1"><bean:message key="endOfDayStatus.search.beginsWith"/></html:option>
    <html:option value="0"><bean:message key="endOfDayStatus.search.equals"/></html:option>
    <html:option value="3"><bean:message key="endOfDayStatus.search.contains"/></html:option>
  </star:select>
  <html:submit property="findButton"><bean:message key="endOfDayStatus.find"/></html:submit>
</html:form>
<table border="1">
  <tr><th><bean:message key="endOfDayStatus.script"/></th><th><bean:message key="endOfDayStatus.step"/></th>
      <th><bean:message key="endOfDayStatus.task"/></th></tr>
  <logic:present name="endOfDayStatusForm" property="list">
  <logic:iterate id="row" name="endOfDayStatusForm" property="list">
  <tr><td><bean:write name="row" property="scriptDescription" ignore="true"/></td>
      <td><bean:write name="row" property="stepDescription" ignore="true"/></td>
      <td><bean:write name="row" property="taskDescription" ignore="true"/></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
