/*
 * Locator that finds elements whose id ends with a given value, narrowing the tag by type, and
 * finds nothing when the context cannot search by CSS.
 */
package fr.ixmefen.test.frontend.graphene;

import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.SearchContext;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.internal.FindsByCssSelector;

/**
 * Implementation du By sirhen. 
 */

public class BySirhen extends By {

	private String id;
	private String type;

	public BySirhen(String id, String type) {
		this.id = id;
		if (type != null){
			this.type = type.toLowerCase();
		} else {
			this.type = null;
		}
	}

	
	@Override
	public List<WebElement> findElements(SearchContext context) {
		if (context instanceof FindsByCssSelector){
			return ((FindsByCssSelector) context).findElementsByCssSelector(getCssSelector());
		}
		return new ArrayList<WebElement>();
	}

	
	/**
	 * Example: id "numen" with type "SelectOneMenu" gives div[id$='numen'], while a null or
	 * unknown type gives *[id$='numen'].
	 */
	private String getCssSelector(){
		if (FindBySirhen.SELECT_ONE_MENU.equalsIgnoreCase(type)){
			return "div[id$='" + id + "']";
		} else if (FindBySirhen.VOYAGE_DANS_LE_TEMPS.equalsIgnoreCase(type)){
			return "input[id$='" + id + "']";
		} else {
			return "*[id$='" + id + "']";
		}
	}

}
