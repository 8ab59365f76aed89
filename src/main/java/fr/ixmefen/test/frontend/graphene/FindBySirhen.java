/*
 * Field annotation whose id and type Graphene turns into a BySirhen through
 * FindBySirhenLocationStrategy, with the two constants as the recognised types.
 */
package fr.ixmefen.test.frontend.graphene;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.jboss.arquillian.graphene.spi.findby.ImplementsLocationStrategy;

@Target(value=ElementType.FIELD)
@Retention(value=RetentionPolicy.RUNTIME)
@ImplementsLocationStrategy(FindBySirhenLocationStrategy.class)
public @interface FindBySirhen {
	
	public static final String SELECT_ONE_MENU = "selectonemenu";
	public static final String VOYAGE_DANS_LE_TEMPS = "voyagedansletemps";
	
	/*
	Patron permettant de declarer un BySirhen:
	
	<code>
	@FindBySirhen(id = "numen", type=FindBySirhen.SELECT_ONE_MENU) 
	</code>
	*/
	

	String id();
	String type();
}
