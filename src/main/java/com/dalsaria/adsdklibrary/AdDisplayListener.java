/*
 * Re-exposes the ad library's display listener type under this package, adding no methods.
 */
package com.dalsaria.adsdklibrary;

import com.dalsaria.euthenia.manager.OnAdDisplayListener;

public interface AdDisplayListener extends OnAdDisplayListener {

}
