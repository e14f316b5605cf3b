// Stand-in for the SCAR query-info cache (outside code, an obfuscated map): a plain stand-in keyed by query id, never contacting a server.
package androidx.lifecycle;

import java.util.HashMap;

public class x_2 {
    public final HashMap<String, Object> map;

    public x_2(int initialCapacity) {
        map = new HashMap<>(initialCapacity);
    }

    /** The value stored under key, or null. */
    public Object a(String key) {
        return map.get(key);
    }

    public void put(String key, Object value) {
        map.put(key, value);
    }
}
