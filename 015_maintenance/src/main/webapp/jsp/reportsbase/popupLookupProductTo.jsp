<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://displaytag.sf.net" prefix="display" %>
<%-- product lookup of the report pages: a row's link hands its code and name to the page's
     productTo / productToName fields --%>
<%@ include file="/jsp/reportsbase/selectSearchValue.jspf" %>
<form method="get" action="<%= request.getContextPath() %>/viewPopupLookupProductTo.do">
  <input type="text" name="searchString" value="<%= request.getParameter("searchString") == null ? "" : org.apache.commons.lang.StringEscapeUtils.escapeHtml(request.getParameter("searchString")) %>"/>
  <input type="submit" value="Find"/>
</form>
<display:table name="requestScope.popupLookupProductForm.list" decorator="com.cytelin.v21.star.maintenance.presentation.wrappers.PopupLookupProductToWrapper">
  <display:column property="linkCode" title="Code"/>
  <display:column property="linkName" title="Name"/>
</display:table>
</body>
</html>
