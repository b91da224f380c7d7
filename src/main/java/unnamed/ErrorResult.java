package unnamed;

import java.util.List;

/**
 * Contains data for an ad error.
 *
 */
public final class ErrorResult {

  /**
   * Result text alongside error messages; errors may be null.
   */
  public String result;
  public List<String> errors;

  @Override
  public final String toString() {
    return "\n { \n result " + result + ",\n errors " + errors + "\n } \n";
  }
}
