// Stand-in for ErrorResponse of the Zendesk SDK (com.zendesk.service), which no registry serves. The app only names
// the type, in ZendeskCallback.onError.
package com.zendesk.service;

public interface ErrorResponse {
}
