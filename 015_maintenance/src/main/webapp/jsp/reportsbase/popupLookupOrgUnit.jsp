<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://displaytag.sf.net" prefix="display" %>
<%-- org unit lookup of the report pages: a row's link hands its code and name to the page's
     orgUnit / orgUnitName fields --%>
<%@ include file="/jsp/reportsbase/selectSearchValue.jspf" %>
<form method="get" action="<%= request.getContextPath() %>/viewPopupLookupOrgUnit.do">
  <input type="text" name="searchString" value="<%= request.getParameter("searchString") == null ? "" : org.apache.commons.lang.StringEscapeUtils.escapeHtml(request.getParameter("searchString")) %>"/>
  <input type="submit" value="Find"/>
</form>
<display:table name="requestScope.popupLookupOrgUnitForm.list" decorator="com.cytelin.v21.star.maintenance.presentation.wrappers.PopupLookupOrgUnitWrapper">
  <display:column property="linkCode" title="Code"/>
  <display:column property="linkName" title="Name"/>
</display:table>
</body>
</html>
