<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="menu.location.title"/></title></head>
<body>
<h1><bean:message key="menu.location.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/LocationFind">
  Reference <star:text property="search"/>
  <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option><html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  <input type="submit" name="findButton" value="Find"/>
  <input type="submit" name="addButton" value="Add"/>
</html:form>
<table border="1">
  <tr><th>reference</th><th>description</th><th>type</th><th>category</th><th>max volume</th><th></th></tr>
  <logic:present name="locationFindForm" property="list">
  <logic:iterate id="row" name="locationFindForm" property="list">
    <tr><td><bean:write name="row" property="reference" ignore="true"/></td><td><bean:write name="row" property="description" ignore="true"/></td>
      <td><bean:write name="row" property="typeName" ignore="true"/></td><td><bean:write name="row" property="categoryName" ignore="true"/></td>
      <td><bean:write name="row" property="maxVolume" ignore="true"/> <bean:write name="row" property="unomCodeVolume" ignore="true"/></td>
      <td><html:link page="/processLocation.do" paramId="primaryKey" paramName="row" paramProperty="primaryKey">edit</html:link></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
