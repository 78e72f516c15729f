/*
 * Static table of five p3.d entries, each pairing the value 1L with a feature name string.
 */
package app.location;

public final class FeatureTable {

  public static final p3.d[] features = {
      new p3.d(1L, "name_ulr_private"),
      new p3.d(1L, "name_sleep_segment_request"),
      new p3.d(1L, "support_context_feature_id"),
      new p3.d(1L, "get_current_location"),
      new p3.d(1L, "get_last_activity_feature_id")
  };
}
