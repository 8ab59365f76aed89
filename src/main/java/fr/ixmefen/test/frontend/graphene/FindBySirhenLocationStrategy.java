/*
 * Turns a FindBySirhen annotation into a BySirhen with the same id and type.
 */
package fr.ixmefen.test.frontend.graphene;

import java.lang.annotation.Annotation;

import org.jboss.arquillian.graphene.spi.findby.LocationStrategy;
import org.openqa.selenium.By;

public class FindBySirhenLocationStrategy implements LocationStrategy {

	@Override
	public By fromAnnotation(Annotation annotation) {
		FindBySirhen findBy = (FindBySirhen) annotation;
		return new BySirhen(findBy.id(), findBy.type());
	}

}
