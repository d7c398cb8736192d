<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="department.title"/></title></head>
<body>
<h1><bean:message key="department.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/DepartmentFind">
  Search <star:text property="search"/>
  <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  <input type="submit" value="Find"/>
  <input type="submit" name="addButton" value="Add"/>
</html:form>
<p>Records: <bean:write name="baseFindForm" property="totalRecords" ignore="true"/></p>
<table border="1">
  <tr><th>code</th><th>name</th><th>orgUnitCode</th><th>statusCode</th><th></th></tr>
  <logic:present name="baseFindForm" property="list">
  <logic:iterate id="row" name="baseFindForm" property="list">
    <tr>
      <td><bean:write name="row" property="code" ignore="true"/></td>
      <td><bean:write name="row" property="name" ignore="true"/></td>
      <td><bean:write name="row" property="orgUnitCode" ignore="true"/></td>
      <td><bean:write name="row" property="statusCode" ignore="true"/></td>
      <td><html:link page="/editDepartment.do" paramId="primaryKey" paramName="row" paramProperty="primaryKey">edit</html:link>
        <html:link page="/deleteDepartment.do" paramId="primaryKey" paramName="row" paramProperty="primaryKey">delete</html:link>
        <html:link page="/processDepartment.do" paramId="primaryKey" paramName="row" paramProperty="primaryKey">select</html:link></td>
    </tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
