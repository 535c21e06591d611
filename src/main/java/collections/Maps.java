package collections;

import java.util.LinkedHashMap;
import java.util.Map;

import pairs.KeyValue;

public final class Maps {
  private Maps() {}

  /** A map of the pairs, in their order. */
  public static Map<String, Object> ofPairs(KeyValue... pairs) {
    Map<String, Object> map = new LinkedHashMap<>();
    for (KeyValue pair : pairs) {
      map.put(pair.key, pair.value);
    }
    return map;
  }
}
