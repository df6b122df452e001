/*
 * Declares, as a nested interface, the callbacks a view receives while cinema and preview data
 * load: start and end of loading, success or failure for each data set, and an empty result.
 */
package com.tv.wellavex.ui.cinema;

import com.tv.wellavex.ui.cinema.model.NearbyCinemaData;
import com.tv.wellavex.ui.cinema.model.PrevuesPageData;

public interface CinemaDataCallback {
    interface ViewCallback {
        void onPrevuesLoaded(PrevuesPageData prevuesData);

        void onPrevuesFailed(Exception ex);

        void onCinemaLoaded(NearbyCinemaData cinemaData);

        void onPrevuesPageLoaded(PrevuesPageData data);

        void onCinemaFailed(Exception ex);

        void onLoadStart();

        void onLoadEnd();

        void onEmpty();
    }
}
