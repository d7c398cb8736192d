<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<html>
<head><title><bean:message key="productGroupStructure.title"/></title></head>
<body>
<h1><bean:message key="productGroupStructure.title"/></h1>
<html:errors/>
<p>Add a group below <bean:write name="productGroupStructureForm" property="parentProductGroup" ignore="true"/>
  (level <bean:write name="productGroupStructureForm" property="productGroupType" ignore="true"/>)</p>
<form method="post" action="<%= request.getContextPath() %>/pushStructureProductGroup.do">
  Product group code <input type="text" name="productGroupCode"/> <input type="submit" value="OK"/>
</form>
<html:link page="/returnStructureProductGroup.do">Cancel</html:link>
</body>
</html>
