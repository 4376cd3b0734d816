// Crosswalk stand-in: values kept in memory.
package org.xwalk.core;

import java.util.HashMap;
import java.util.Map;

public class XWalkPreferences {
    public static final String REMOTE_DEBUGGING = "remote-debugging";
    private static final Map<String, Boolean> mValues = new HashMap<>();

    public static void setValue(String aKey, boolean aValue) {
        mValues.put(aKey, aValue);
    }

    public static boolean getValue(String aKey) {
        return Boolean.TRUE.equals(mValues.get(aKey));
    }
}
