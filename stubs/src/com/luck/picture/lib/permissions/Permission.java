// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written from the app's calls.
package com.luck.picture.lib.permissions;

public class Permission {
    public final String name;
    /**
     * Unlike the Permission of RxPermissions, this has no shouldShowRequestPermissionRationale
     * field.
     */
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
