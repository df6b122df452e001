package com.tv.wellavex.ui.main.shortvideo.event;

/**
 * Posted after the short-video subscriptions changed, so the short-video tab reloads them.
 */
public class ShortVideoSubscribeEvent {
}
