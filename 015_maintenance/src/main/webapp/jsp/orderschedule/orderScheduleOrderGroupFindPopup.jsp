<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%-- .orderScheduleOrderGroupFindPopup: the order groups; a code's link puts it in the schedule page's order group field --%>
<script type="text/javascript">
  function pickOrderGroup(code) {
    window.opener.document.forms['orderScheduleForm'].elements['orderGroup'].value = code;
    window.close();
  }
</script>
<table border="1">
  <tr><th><bean:message key="orderSchedule.orderGroup"/></th><th><bean:message key="orderSchedule.description"/></th></tr>
  <logic:iterate id="group" name="baseFindForm" property="list" type="com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO">
  <tr><td><a href="#" onclick="pickOrderGroup('<%= org.apache.commons.lang.StringEscapeUtils.escapeHtml(org.apache.commons.lang.StringEscapeUtils.escapeJavaScript(group.getName())) %>'); return false;"><bean:write name="group" property="name"/></a></td>
    <td><bean:write name="group" property="description" ignore="true"/></td></tr>
  </logic:iterate>
</table>
