package fr.ixmefen.test.frontend.exemple;

import fr.ixmefen.test.frontend.commonpages.AbstractPageAccueilPortailGestionnaire;
import fr.ixmefen.test.frontend.jbehave.annotation.Nom;
import fr.ixmefen.test.frontend.jbehave.annotation.PageObject;

import org.jboss.arquillian.graphene.page.Location;

/**
 * The caller's concrete home page of the manager portal.
 */
@Location(AbstractPageAccueilPortailGestionnaire.LOCATION)
@PageObject
@Nom("Accueil Portail Agent")
public class PageAccueilPortail extends AbstractPageAccueilPortailGestionnaire {

}
