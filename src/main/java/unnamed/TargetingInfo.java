/*
 * Holds targeting data as int codes: an age range, a gender and a list of persona codes, printed
 * by toString.
 */
package unnamed;

import java.util.List;

public final class TargetingInfo {

  public int ageRange;
  public int gender;
  public List<Integer> personas;

  @Override
  public final String toString() {
    return "\n { \n ageRange "
        + ageRange
        + ",\n gender "
        + gender
        + ",\n personas "
        + personas
        + "\n } \n";
  }
}
