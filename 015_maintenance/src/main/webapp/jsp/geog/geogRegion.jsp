<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="geogRegion.title"/></title></head>
<body>
<h1><bean:message key="geogRegion.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/GeogRegion">
  <table>
    <tr><td>code</td><td><star:text property="code"/></td></tr>
    <tr><td>name</td><td><star:text property="name"/></td></tr>
    <tr><td>geogRegionType</td><td><star:text property="geogRegionType"/></td></tr>
    <tr><td>parent</td><td><star:text property="parent"/></td></tr>
    <tr><td>description</td><td><star:text property="description"/></td></tr>
    <tr><td>flagThumbUrl</td><td><star:text property="flagThumbUrl"/></td></tr>
    <tr><td>flagUrl</td><td><star:text property="flagUrl"/></td></tr>
    <tr><td>defaultLang</td><td><star:text property="defaultLang"/></td></tr>
    <tr><td>postcodeMask</td><td><star:text property="postcodeMask"/></td></tr>
  </table>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="deleteButton" value="Delete"/>
  <input type="submit" name="prevButton" value="Prev"/>
  <input type="submit" name="nextButton" value="Next"/>
</html:form>
</body>
</html>
