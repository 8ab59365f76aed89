Scenario: une page inconnue ne mene nulle part, une etape qu'aucune page ne tient fait echouer

Given je navigue sur la page Inconnue
Given sur la page Accueil Portail Agent je navigue sur la page Rechercher agent
Given une etape qu'aucune page ne tient
