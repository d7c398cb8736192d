<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="runCode.find.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="menu.title"/></a>
<h1><bean:message key="runCode.find.title"/></h1>
<html:errors/>
<html:form action="/RunCodeFind">
  <star:text property="search"/>
  <star:select property="selection">
    <html:option value="1"><bean:message key="runCode.search.beginsWith"/></html:option>
    <html:option value="0"><bean:message key="runCode.search.equals"/></html:option>
    <html:option value="3"><bean:message key="runCode.search.contains"/></html:option>
  </star:select>
  <html:submit property="findButton"><bean:message key="runCode.find"/></html:submit>
</html:form>
<table border="1">
  <tr><th><bean:message key="runCode.code"/></th><th><bean:message key="runCode.description"/></th></tr>
  <logic:present name="runCodeFindForm" property="list">
  <logic:iterate id="row" name="runCodeFindForm" property="list">
  <tr><td><bean:write name="row" property="runCode" ignore="true"/></td><td><bean:write name="row" property="description" ignore="true"/></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
