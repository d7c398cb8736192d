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
<p>Type <bean:write name="locationForm" property="typeName" ignore="true"/>, category <bean:write name="locationForm" property="categoryName" ignore="true"/></p>
<html:form action="/saveLocation">
<table>
<tr><td>reference</td><td><star:text property="reference"/></td></tr>
<tr><td>description</td><td><star:text property="description"/></td></tr>
<tr><td>maxVolume</td><td><star:text property="maxVolume"/></td></tr>
<tr><td>selectedUnomVolume</td><td><star:text property="selectedUnomVolume"/></td></tr>
<tr><td>selectedProperty</td><td><star:text property="selectedProperty"/></td></tr>
</table>
<input type="submit" name="saveButton" value="Save"/>
</html:form>
</body>
</html>
