package com.cytelin.v21.star2.application.common.util;

import com.opensymphony.xwork2.ActionInvocation;
import com.cytelin.v21.star2.application.common.action.ITilesConfiguration;

import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.dispatcher.ServletDispatcherResult;
import org.apache.tiles.Attribute;
import org.apache.tiles.Definition;
import org.apache.tiles.access.TilesAccess;
import org.apache.tiles.mgmt.MutableTilesContainer;

/**
 * Renders a tiles definition for the result location.
 * <p>
 * If the action class implements the {@link ITilesConfiguration} interface and no definition
 * exists yet for the location, a definition is built from the action's tile lists and
 * registered before rendering.
 * 
 */
public class StarTileResult extends ServletDispatcherResult {
    
    /**
     * Parent definition used when the action gives no extends value.
     */
    private static final String DEFAULT_EXTENDS = "star2.tabMainLayout";
    
    private static final String DEFAULT_LOCATION = "custom";
    
    private static final String DEFAULT_TITLE = "title.noneDefined";
    
    /**
     * Focus is still added as an attribute when empty, because addAttribute skips only null
     * values.
     */
    private static final String DEFAULT_FOCUS = "";
    
  public StarTileResult() {
    super();
  }

  /**
   * Constructs the tile result based on the name of the tile to be
   * rendered.
   * 
   * @param location The name of the tile to render.
   */
  public StarTileResult(String location) {
    super(location);
  }

  /**
   * Renders the tile result to the response stream.
   * 
   * {@inheritDoc}
   */
  public void doExecute(String location, ActionInvocation invocation) throws Exception {
      // Keeps the superclass location in step with the location rendered below.
      setLocation(location);
      ServletContext servletContext = ServletActionContext.getServletContext();
      MutableTilesContainer container = (MutableTilesContainer) TilesAccess.getContainer(servletContext);
      
      if (invocation.getAction() instanceof ITilesConfiguration) {
          // A definition is built only when the container does not already recognise this
          // location. Otherwise the existing one is rendered.
          if(!container.isValidDefinition(location, new Object[]{ServletActionContext.getRequest(), ServletActionContext.getResponse()})) {
              /*
               * A location of DEFAULT_LOCATION followed by a number selects that index in the
               * tile lists. If no number follows, or it cannot be parsed, the index is 0.
               */
              int index = location.indexOf(DEFAULT_LOCATION);
              int locationIndex = 0;
              // For example, "custom2" selects index 2. "custom" alone and "customX" both select
              // 0.
              if(index > -1 && (location.length() > DEFAULT_LOCATION.length())) {
                  try {
                      locationIndex = Integer.parseInt(location.substring(DEFAULT_LOCATION.length()));
                  } catch(Exception e) {
                      locationIndex = 0;
                  }
              }
              ITilesConfiguration configuration = (ITilesConfiguration) invocation.getAction();

              //Sets the default values for the tiles
              String tileExtendsDefinition = DEFAULT_EXTENDS;
              // A null attribute stays off the definition unless a list supplies a value.
              String tileBodyDefinition = null;
              String tileFindBoxDefinition = null;
              String tileFindAreaDefinition = null;
              String tileTabBarDefinition = null;
              String tileProcessBarDefinition = null;
              String tileActionDefinition = null;
              String tileTitleDefinition = DEFAULT_TITLE;
              String tileFocusDefinition = DEFAULT_FOCUS;
              
              //Load in the tiles based on the position in the hierarchy
              String value = getValue(configuration.getTileExtendsDefinitionList(), locationIndex);
              // getValue falls back to the first element when the index is past the end of the
              // list. A one-element list therefore applies to every index.
              if (value != null) {
                  tileExtendsDefinition = value;
              }

              value = getValue(configuration.getTileFindBoxDefinitionList(), locationIndex);
              if (value != null) {
                  tileFindBoxDefinition = value;
              }

              value = getValue(configuration.getTileFindAreaDefinitionList(), locationIndex);
              if (value != null) {
                  tileFindAreaDefinition = value;
              }

              value = getValue(configuration.getTileBodyDefinitionList(), locationIndex);
              if (value != null) {
                  tileBodyDefinition = value;
              }

              value = getValue(configuration.getTileTabBarDefinitionList(), locationIndex);
              if (value != null) {
                  tileTabBarDefinition = value;
              }

              value = getValue(configuration.getTileProcessBarDefinitionList(), locationIndex);
              if (value != null) {
                  tileProcessBarDefinition = value;
              }

              value = getValue(configuration.getTileActionDefinitionList(), locationIndex);
              if (value != null) {
                  tileActionDefinition = value;
              }

              value = getValue(configuration.getTileTitleDefinitionList(), locationIndex);
              if (value != null) {
                  tileTitleDefinition = value;
              }

              value = getValue(configuration.getTileFocusDefinitionList(), locationIndex);
              if (value != null) {
                  tileFocusDefinition = value;
              }

              Definition definition = new Definition();
              definition.setName(location);
              // When the extends list is null or empty, both branches set DEFAULT_EXTENDS.
              if (configuration.getTileExtendsDefinitionList() != null) {
                  definition.setExtends(tileExtendsDefinition);
              } else {
                  definition.setExtends(DEFAULT_EXTENDS);
              }
              // Values are exposed to the extended layout under these attribute names. Omitted
              // ones keep whatever the parent definition supplies.
              addAttribute("tabBar", tileTabBarDefinition, definition);
              addAttribute("processBar", tileProcessBarDefinition, definition);
              addAttribute("body", tileBodyDefinition, definition);
              addAttribute("findBox", tileFindBoxDefinition, definition);
              addAttribute("findArea", tileFindAreaDefinition, definition);
              addAttribute("action", tileActionDefinition, definition);
              addAttribute("title", tileTitleDefinition, definition);
              addAttribute("focus", tileFocusDefinition, definition);

              // Registers the definition with the current request and response, so the render
              // below can find it by this location.
              container.register(definition, new Object[]{ServletActionContext.getRequest(), ServletActionContext.getResponse()});
              
          }
      }
      // Rendering runs for every action, whether or not a definition was built above.
      HttpServletRequest request = ServletActionContext.getRequest();
      HttpServletResponse response = ServletActionContext.getResponse();
      container.render(location, new Object[] { request, response } );
  }
  
  /**
   * Adds an attribute to the definition.
   * <p>
   * If the attribute is null then it is ignored.
   * 
   * @param attributeName The name of the tile attribute.
   * @param attribute The name of the attribute for the tile.
   * @param definition The tile definition that the attribute will be added to.
   */
  private void addAttribute(String attributeName, String attribute, Definition definition) {
      if (attribute != null) {
          definition.putAttribute(attributeName, new Attribute(attributeName, (Object) attribute));
      }
  }
  
  /**
   * Retrieves a tile value based on the current location index.
   * 
   * @param list The list that contains all of the values.
   * @param location The location where the values was placed in the relation to the parent.
   * @return The value at the location if it exists, otherwise the first value of the list.
   * 	If the list is null or empty the value is null.
   */
  private String getValue(List list, int location) {
      String value = null;
      if(list == null) {
          return value;
      }
      // The index is in range when size is at least location + 1. With size 3, location 2 gives
      // element 2, and location 3 falls back to element 0.
      if(list.size() >= location + 1) {
          // The cast requires the tile lists to hold only Strings.
          value = (String)list.get(location);
      } else if (list.size() > 0) {
          value = (String)list.get(0);
      }
      return value;
  }
	
}
