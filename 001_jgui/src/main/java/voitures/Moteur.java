package voitures;

import java.io.Serializable;

// classe "interne" à Voiture qui représente les moteurs
// des voitures. Ces derniers sont donc censés faire partie intégrante
// de la voiture
class Moteur implements Serializable
{
  /**
   * Any int is stored unchecked, zero or negative included.
   */
  public Moteur(int _c)
  { cylindree = _c;
  }

  // on redéfinit toString de façon à avoir un affichage clair
  public String toString()
  { return new StringBuffer("Moteur (")
                  .append("  cylindree:").append(cylindree)
                .append(")")
                .toString();
  }

  /**
   * Only toString reads this value.
   */
  private int cylindree;
};
