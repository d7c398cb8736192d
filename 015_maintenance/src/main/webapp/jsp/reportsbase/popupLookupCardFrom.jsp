<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://displaytag.sf.net" prefix="display" %>
<%-- card lookup of the report pages: a row's link hands its number and surname to the page's
     cardFrom / cardFromName fields --%>
<%@ include file="/jsp/reportsbase/selectSearchValue.jspf" %>
<form method="get" action="<%= request.getContextPath() %>/viewPopupLookupCardFrom.do">
  <input type="text" name="searchString" value="<%= request.getParameter("searchString") == null ? "" : org.apache.commons.lang.StringEscapeUtils.escapeHtml(request.getParameter("searchString")) %>"/>
  <input type="submit" value="Find"/>
</form>
<display:table name="requestScope.popupLookupCardForm.list" decorator="com.cytelin.v21.star.maintenance.presentation.wrappers.PopupLookupCardFromWrapper">
  <display:column property="linkCode" title="Card number"/>
  <display:column property="linkName" title="Surname"/>
</display:table>
</body>
</html>
