<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="runCode.find.title"/></title></head>
<body>
<html:errors/>
<table border="1">
  <tr><th><bean:message key="runCode.code"/></th><th><bean:message key="runCode.description"/></th></tr>
  <logic:iterate id="row" name="runCodeFindForm" property="list">
  <tr><td><bean:write name="row" property="runCode" ignore="true"/></td><td><bean:write name="row" property="description" ignore="true"/></td></tr>
  </logic:iterate>
</table>
</body>
</html>
