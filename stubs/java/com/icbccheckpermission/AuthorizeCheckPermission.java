package com.icbccheckpermission;

// Stands in for the face-check SDK's permission pre-tip helper.
public class AuthorizeCheckPermission {

    /** Told when the user acts on the permission pre-tip. */
    public interface OnAddClickAuthorizePreTipDialogListener {
    }
}
