/*
 * Turns the nearby-cinema JSON response into a NearbyCinemaData tree of cinemas, their movies and
 * each movie's show times. parse is the entry point and hands the string to parseNearbyCinemas,
 * which walks the "result" array with three nested loops. Each nesting level catches and discards
 * its own exceptions, so a bad entry drops only the part it sits in, as traced below.
 */
package com.tv.wellavex.ui.cinema.callback;

import android.text.TextUtils;

import com.dalsaria.www.okhttp.parser.Parser;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NearbyCinemaParser extends Parser {
    @Override
    public Object parse(String response) throws Exception {
        return parseNearbyCinemas(response);
    }

    public NearbyCinemaData parseNearbyCinemas(String response) throws Exception {
        // A null or empty response yields null rather than an empty data object.
        if (TextUtils.isEmpty(response))
            return null;
        NearbyCinemaData nearbyCinemaData = new NearbyCinemaData();
        // A failure caught by this outer block skips setResult, so no cinema list is set at all,
        // not even the cinemas parsed before the bad one. Examples are text that is not JSON, a
        // missing "result" array, or a cinema without "distance" or "name".
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray arrays = jsonObject.getJSONArray("result");
            List<NearbyCinemaData.ResultEntity> results = new ArrayList<>();

            for (int j = 0; j < arrays.length(); j++) {
                JSONObject result = arrays.getJSONObject(j);
                NearbyCinemaData.ResultEntity resultEntity = new NearbyCinemaData.ResultEntity();
                resultEntity.setDistance(result.getString("distance"));
                resultEntity.setName(result.getString("name"));
                List<NearbyCinemaData.ResultEntity.MoviesEntity> moviesEntityList = new ArrayList<>();
                // A cinema is added to results only if it has a "movies" array and every movie in
                // it has all four text fields. One movie lacking "movie_score", for example, drops
                // the whole cinema.
                try {
                    JSONArray movies = result.getJSONArray("movies");
                    for (int i = 0; i < movies.length(); i++) {
                        JSONObject movie = movies.getJSONObject(i);
                        NearbyCinemaData.ResultEntity.MoviesEntity moviesEntity = new NearbyCinemaData.ResultEntity.MoviesEntity();
                        moviesEntity.setMovie_description(movie.getString("movie_description"));
                        moviesEntity.setMovie_name(movie.getString("movie_name"));
                        moviesEntity.setMovie_picture(movie.getString("movie_picture"));
                        moviesEntity.setMovie_score(movie.getString("movie_score"));

                        List<NearbyCinemaData.ResultEntity.MoviesEntity.TimeTableEntity> timeTableEntityList = new ArrayList<>();

                        // A movie whose "time_table" is missing, or has an entry without "date" or
                        // "time", is skipped on its own. With three movies and only the second one
                        // bad, the cinema keeps two.
                        try {
                            JSONArray times = movie.getJSONArray("time_table");

                            for (int k = 0; k < times.length(); k++) {
                                NearbyCinemaData.ResultEntity.MoviesEntity.TimeTableEntity timeTableEntity = new NearbyCinemaData.ResultEntity.MoviesEntity.TimeTableEntity();
                                JSONObject object = times.getJSONObject(k);
                                timeTableEntity.setDate(object.getString("date"));
                                timeTableEntity.setTime(object.getString("time"));
                                timeTableEntityList.add(timeTableEntity);
                            }

                            moviesEntity.setTime_table(timeTableEntityList);

                            moviesEntityList.add(moviesEntity);

                        } catch (Exception e) {

                        }
                    }
                    // 完全通过获得数组
                    results.add(resultEntity);
                } catch (Exception e) {

                }
                // This runs even when the movies block failed, but then the entity was never added
                // to results. For every cinema that was added, the movies list set here is
                // non-null.
                resultEntity.setMovies(moviesEntityList);
            }

            nearbyCinemaData.setResult(results);

        } catch (Exception e) {
        }
        return nearbyCinemaData;
    }

}
