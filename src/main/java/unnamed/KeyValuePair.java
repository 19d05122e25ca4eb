/*
 * Splits a string at the first arrowChar into a key (before it) and a value (after it).
 */
package unnamed;

public class KeyValuePair {
	public String key;
	public String value;

	public KeyValuePair(String pair) {
		int center = pair.indexOf(Resources.arrowChar);
		key = pair.substring(0, center);
		value = pair.substring(center + 1);
	}

}
