Scenario: depuis l'accueil, saisir un numen dans la recherche d'agents

Given je navigue sur la page Accueil Portail Agent
Given sur la page Accueil Portail Agent je navigue sur la page Rechercher agent
Given sur la page Rechercher agent je saisis le numen 08E04
