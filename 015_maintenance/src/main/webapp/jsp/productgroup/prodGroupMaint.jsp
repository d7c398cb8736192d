<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<%@ page import="java.util.*, net.sf.navigator.menu.*" %>
<%!
  void writeMenu(MenuComponent m, JspWriter out, int depth) throws java.io.IOException {
    out.print("<li><a href=\"" + m.getUrl() + "\">" + m.getTitle() + "</a>");
    MenuComponent[] kids = m.getMenuComponents();
    if (kids != null && kids.length > 0) {
      out.print("<ul>");
      for (int i = 0; i < kids.length; i++) writeMenu(kids[i], out, depth + 1);
      out.print("</ul>");
    }
    out.println("</li>");
  }
%>
<html>
<head><title><bean:message key="productGroup.title"/></title></head>
<body>
<h1><bean:message key="productGroup.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<ul>
<%
  MenuRepository repository = (MenuRepository) session.getAttribute("menuRepository");
  if (repository != null) {
    for (Iterator i = repository.getTopMenus().iterator(); i.hasNext();) writeMenu((MenuComponent) i.next(), out, 0);
  }
%>
</ul>
<html:form action="/ProdGroupMaint">
<html:hidden property="paramMenuKey"/>
<html:hidden property="orguAttributesModified" value="true"/>
<p>Group key <bean:write name="prodGroupMaintDetailForm" property="paramMenuKey" ignore="true"/></p>
<table>
<tr><td>groupCode</td><td><star:text property="groupCode"/></td></tr>
<tr><td>name</td><td><star:text property="name"/></td></tr>
<tr><td>desc</td><td><star:text property="desc"/></td></tr>
<tr><td>halo</td><td><star:text property="halo"/></td></tr>
<tr><td>lalo</td><td><star:text property="lalo"/></td></tr>
<tr><td>maxDiscPct</td><td><star:text property="maxDiscPct"/></td></tr>
<tr><td>maxDiscVal</td><td><star:text property="maxDiscVal"/></td></tr>
<tr><td>stockCountTol</td><td><star:text property="stockCountTol"/></td></tr>
<tr><td>expectedMargin</td><td><star:text property="expectedMargin"/></td></tr>
<tr><td>marginTolerance</td><td><star:text property="marginTolerance"/></td></tr>
<tr><td>notionalMargin</td><td><star:text property="notionalMargin"/></td></tr>
<tr><td>eftGroupCode</td><td><star:text property="eftGroupCode"/></td></tr>
<tr><td>priceUpdateControl</td><td><star:text property="priceUpdateControl"/></td></tr>
<tr><td>handling</td><td><star:text property="handling"/></td></tr>
<tr><td>sdisCat</td><td><star:text property="sdisCat"/></td></tr>
<tr><td>canBeMerchandised</td><td><star:checkbox property="canBeMerchandised"/></td></tr>
<tr><td>allowDisc</td><td><star:checkbox property="allowDisc"/></td></tr>
<tr><td>allowStaffDisc</td><td><star:checkbox property="allowStaffDisc"/></td></tr>
<tr><td>refundable</td><td><star:checkbox property="refundable"/></td></tr>
<tr><td>recordStock</td><td><star:checkbox property="recordStock"/></td></tr>
<tr><td>printShelfEdge</td><td><star:checkbox property="printShelfEdge"/></td></tr>
</table>
<input type="submit" name="addButton" value="Add a group below this one"/> <input type="submit" name="saveButton" value="Save"/>
</html:form>
</body>
</html>
