<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title>Availability codes</title></head>
<body>
<a href="<html:rewrite page='/viewUserAvailability.do?update=true'/>">User availability</a>
<h1>Availability codes</h1>
<form action="<html:rewrite page='/viewAvailableCodeFind.do'/>">Code <input type="text" name="searchString"/> <input type="submit" value="Find"/></form>
<table border="1">
  <tr><th>Code</th><th>Name</th></tr>
  <logic:present name="availableCodeFindForm" property="list">
  <logic:iterate id="row" name="availableCodeFindForm" property="list">
  <tr><td><bean:write name="row" property="code" ignore="true"/></td><td><bean:write name="row" property="name" ignore="true"/></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
