<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- the order groups of the store's company (product group structures of constant 18) --%>
<html>
<head><title><bean:message key="orderGroup.title"/></title></head>
<body>
<h1><bean:message key="orderGroup.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/OrderGroupFind">
  Code <star:select property="selection"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option>
  <html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  <star:text property="search"/>
  <input type="submit" name="findButton" value="Find"/>
  <input type="submit" name="addButton" value="Add"/>
</html:form>
<table border="1">
  <tr><th>code</th><th>name</th><th></th></tr>
  <logic:present name="orderGroupFindForm" property="list">
  <logic:iterate id="group" name="orderGroupFindForm" property="list">
    <tr>
      <td><bean:write name="group" property="name" ignore="true"/></td>
      <td><bean:write name="group" property="description" ignore="true"/></td>
      <td><a href="<%= request.getContextPath() %>/editOrderGroup.do?primaryKey=<bean:write name="group" property="primaryKey" ignore="true"/>">edit</a></td>
    </tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
