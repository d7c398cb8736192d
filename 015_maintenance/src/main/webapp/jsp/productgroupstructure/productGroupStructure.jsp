<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<html>
<head><title><bean:message key="productGroupStructure.title"/></title></head>
<body>
<h1><bean:message key="productGroupStructure.title"/></h1>
<html:link page="/viewProductGroupStructureFind.do">Structures</html:link>
<html:errors/>
<table border="1">
  <tr><th>name</th><td><bean:write name="productGroupStructureForm" property="name" ignore="true"/></td></tr>
  <tr><th>description</th><td><bean:write name="productGroupStructureForm" property="description" ignore="true"/></td></tr>
  <tr><th>live</th><td><bean:write name="productGroupStructureForm" property="live" ignore="true"/></td></tr>
  <tr><th>from</th><td><bean:write name="productGroupStructureForm" property="fromDate" ignore="true"/></td></tr>
  <tr><th>to</th><td><bean:write name="productGroupStructureForm" property="toDate" ignore="true"/></td></tr>
  <tr><th>type</th><td><bean:write name="productGroupStructureForm" property="constant" ignore="true"/></td></tr>
</table>
<html:link page="/pushStruct.do" paramId="primaryKey" paramName="productGroupStructureForm" paramProperty="primaryKey">groups</html:link>
<html:link page="/viewProductGroupsByLevelFind.do">groups by level</html:link>
</body>
</html>
