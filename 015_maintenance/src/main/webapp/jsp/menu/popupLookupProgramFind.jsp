<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="program.find.title"/></title></head>
<body>
<h1><bean:message key="program.find.title"/></h1>
<html:errors/>
<table border="1">
  <tr><th><bean:message key="menu.maintenance.detail.programId"/></th><th><bean:message key="program.title"/></th><th><bean:message key="program.strutsAction"/></th></tr>
  <logic:present name="programFindForm" property="list">
  <logic:iterate id="row" name="programFindForm" property="list">
  <tr><td><bean:write name="row" property="primaryKey"/></td><td><bean:write name="row" property="name" ignore="true"/></td><td><bean:write name="row" property="stateFile" ignore="true"/></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
