// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions, not served).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** permissions: those granted; all: every one asked for was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions: those denied; never: one of them may no longer be asked for. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
