// Stand-in for ZendeskCallback of the Zendesk SDK (com.zendesk.service), which no registry serves. Written from the
// app's calls: the app subclasses it to hear whether a chat request succeeded.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
