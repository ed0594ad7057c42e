/*
 * Wraps a prepared Facebook RequestAsyncTask in a Runnable so it can be posted like any other
 * task; run starts the request by calling execute.
 */
package com.daldavel.peppermint.socialextension;

import com.facebook.RequestAsyncTask;

class AsyncRequestTaskRunner implements Runnable {
    
    final PeppermintSocialPluginFacebook plugin;
    private final RequestAsyncTask requestTask;

    AsyncRequestTaskRunner(PeppermintSocialPluginFacebook plugin, RequestAsyncTask requestTask) {
        this.plugin = plugin;
        this.requestTask = requestTask;
    }
    
    @Override
    public void run() {
        requestTask.execute();
    }

}
