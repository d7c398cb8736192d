<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="stockProfile.title"/></title></head>
<body>
<h1><bean:message key="stockProfile.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/StockProfileFind">
  Code or name <star:select property="searchType"><html:option value="0">equals</html:option><html:option value="1">starts with</html:option>
  <html:option value="2">ends with</html:option><html:option value="3">contains</html:option></star:select>
  <star:text property="search"/> in force on <star:text property="date" size="10"/>
  <label><input type="checkbox" name="liveOnly" value="true"/> live only</label>
  <input type="submit" name="findButton" value="Find"/>
  <input type="submit" name="addButton" value="Add"/>
</html:form>
<table border="1">
  <tr><th>code</th><th>name</th><th>from</th><th>to</th><th>live</th><th></th></tr>
  <logic:present name="stockProfileFindForm" property="list">
  <logic:iterate id="profile" name="stockProfileFindForm" property="list">
    <tr>
      <td><bean:write name="profile" property="code" ignore="true"/></td>
      <td><bean:write name="profile" property="name" ignore="true"/></td>
      <td><bean:write name="profile" property="startDate" ignore="true"/></td>
      <td><bean:write name="profile" property="endDate" ignore="true"/></td>
      <td><bean:write name="profile" property="liveText" ignore="true"/></td>
      <td><a href="<%= request.getContextPath() %>/stockProfileEdit.do?primaryKey=<bean:write name="profile" property="primaryKey" ignore="true"/>">edit</a></td>
    </tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
