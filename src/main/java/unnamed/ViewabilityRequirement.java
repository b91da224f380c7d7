package unnamed;

public final class ViewabilityRequirement {
  /**
   * The viewability requirement type.
   *
   */
  public int type;

  /**
   * The duration in milliseconds.
   */
  public long durationMillis;

  /**
   * The visible percentage.
   */
  public int percentVisible;

  /**
   * The flag indicating the view port must be filled consecutively.
   */
  public boolean needConsecutive;

  /**
   * The flag indicating audio has to be on.
   */
  public boolean needAudioOn;

  /**
   * The ad format the requirement applies to.
   *
   */
  public int format;

  /**
   * The duration argument is stored as durationMillis, in milliseconds. Values are stored as given
   * with no range check, so percentVisible is not limited to 0 to 100.
   */
  public ViewabilityRequirement(int type, long duration, int percentVisible, boolean needConsecutive, boolean needAudioOn, int format) {
    this.type = type;
    this.durationMillis = duration;
    this.percentVisible = percentVisible;
    this.needConsecutive = needConsecutive;
    this.needAudioOn = needAudioOn;
    this.format = format;
  }

  @Override
  public final String toString() {
    // needConsecutive is printed under the label needConsequtive.
    return "{\n type "
        + type
        + ",\n durationMillis "
        + durationMillis
        + ",\n percentVisible "
        + percentVisible
        + ",\n needConsequtive "
        + needConsecutive
        + ",\n needAudioOn "
        + needAudioOn
        + ",\n format "
        + format
        + "\n}\n";
  }
}
