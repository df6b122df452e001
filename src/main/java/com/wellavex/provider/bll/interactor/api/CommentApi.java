package com.wellavex.provider.bll.interactor.api;

/**
 * The comment API the app component exposes; no call is made through it.
 */
public interface CommentApi {
}
