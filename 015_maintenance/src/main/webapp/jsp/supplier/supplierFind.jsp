<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="supplier.title"/></title></head>
<body>
<h1><bean:message key="supplier.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/SupplierFind">
  Code or name <star:text property="search"/>
  <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  Status <star:select property="supplierStatus"><html:option value="">all</html:option><html:option value="1">active</html:option><html:option value="2">inactive</html:option><html:option value="3">deleted</html:option></star:select>
  Type <star:select property="supplierType"><html:option value="">all</html:option><html:option value="1">central</html:option><html:option value="2">local</html:option></star:select>
  <input type="submit" name="findButton" value="Find"/>
  <input type="submit" name="addButton" value="Add"/>
</html:form>
<table border="1">
  <tr><th>code</th><th>name</th><th>lead time</th><th></th></tr>
  <logic:present name="supplierFindForm" property="list">
  <logic:iterate id="row" name="supplierFindForm" property="list">
    <tr>
      <td><bean:write name="row" property="supplierCode" ignore="true"/></td>
      <td><bean:write name="row" property="supplierName" ignore="true"/></td>
      <td><bean:write name="row" property="leadTime" ignore="true"/></td>
      <td><html:link page="/editSupplier.do" paramId="primaryKey" paramName="row" paramProperty="primaryKey.stringRepresentation">edit</html:link></td>
    </tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
