<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="hospitality.menuMaintenance.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>">Main menu</a>
<h1><bean:message key="hospitality.menuMaintenance.title"/></h1>
<html:errors/>
<html:form action="/hospitalityMenuSelectLocation">
  Location <star:select property="location">
    <html:option value="">-</html:option>
    <html:optionsCollection property="locations" value="primaryKey" label="description"/>
  </star:select>
  <button type="submit" name="command" value="next">Next</button>
  <button type="submit" name="command" value="cancel">Cancel</button>
</html:form>
</body>
</html>
