package com.tv.wellavex.ui.base.disposable;

/**
 * 可释放实现类
 */

public abstract class BaseDisposableHolder extends DisposableManager {
}
