/*
 * Models a serializable car that owns its engine, built from the given cylinder capacity; toString
 * nests the engine's text inside the car's.
 */
package voitures;

import java.io.Serializable;

public class Voiture implements Serializable
{
  public Voiture(int v,int cyl)
  { vitesse = v;
    m = new Moteur(cyl);
  }

  public String toString()
  { return new StringBuffer("Voiture (")
                      .append(vitesse)
                      .append(", [")
                      .append(m)
                      .append("])")
                      .toString();
  }

  private int vitesse;
  /**
   * Moteur must stay Serializable, or serializing a Voiture throws NotSerializableException.
   */
  private Moteur m; 
};
