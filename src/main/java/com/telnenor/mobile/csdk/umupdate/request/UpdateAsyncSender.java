/*
 * Subclass of d whose sendAsync only hands the same request and callback to the parent
 * implementation.
 */
package com.telnenor.mobile.csdk.umupdate.request;

import a.a.d;
import a.a.e;

public class UpdateAsyncSender extends d{
    @Override
    public void sendAsync(e request, d.a_2 callback) {
        super.sendAsync(request, callback);
    }
}
