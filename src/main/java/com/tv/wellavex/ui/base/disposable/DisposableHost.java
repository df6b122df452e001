package com.tv.wellavex.ui.base.disposable;

import com.dalsaria.mvparchitecture.lifecycle.Releasable;

/**
 * 可释放规范接口
 */

public interface DisposableHost extends Releasable {
}
