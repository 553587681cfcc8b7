/*
 * Implementors display a pre-tip view and are given a listener from the permission-check library
 * to attach to it.
 */
package com.icbc.basface.basCallback;

import com.icbccheckpermission.AuthorizeCheckPermission;

public interface IShowPreTipDialog {

    void showPreTipView(AuthorizeCheckPermission.OnAddClickAuthorizePreTipDialogListener
                                            mListener);
}
