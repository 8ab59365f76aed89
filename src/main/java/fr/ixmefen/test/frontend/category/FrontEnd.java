package fr.ixmefen.test.frontend.category;

/**
 * <b> FrontEnd permet de saisir dans les tests arquillian l'annotations: </p>
 * <p>
 * @Category(value = { FrontEnd.class }) 
 * </p>
 * <p>
 * Etends les fonctionnalités de arquillian lors de la navigation d'une page à une autre:</p>
 * <p>
 * Apres navigation, chaque objet page deja instancié se voit injecter une pageFactory </p>
 * <p>
 * permettant de recuperer un autre objet page via des methodes de la pageFactory telle que  </p>
 * <p>
 * getPageParClasse ().</p>
*  </p>
*/

public interface FrontEnd {


}
