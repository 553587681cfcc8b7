/*
 * Minimal CommonPresenter whose prepared iterator is empty, so start goes straight to
 * handleResult(null).
 */
package com.belvalin.baseframework.base.common.skip;

import java.util.ArrayList;

public class TestAction extends CommonPresenter {

    @Override
    public void onPrepared() {
        iterator = new ArrayList<CommonEvent>().listIterator();
    }

    @Override
    public void handleResult(Object object) {

    }
}
