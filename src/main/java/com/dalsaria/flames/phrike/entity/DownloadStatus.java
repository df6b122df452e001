package com.dalsaria.flames.phrike.entity;

/**
 * Life cycle of a download entry.
 */
public enum DownloadStatus {
    idle, start, waiting, connecting, downloading, pauseding, paused, resumed, cancelled, completed, error
}
