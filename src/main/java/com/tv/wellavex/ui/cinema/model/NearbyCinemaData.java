/*
 * Plain mutable holder three levels deep: a result list of cinemas, each with a list of movies,
 * and each movie with a time_table list of date and time strings. Every value is a String,
 * distance and score included, so callers that need numbers must parse them. No getter supplies a
 * default, so any field that was never set reads back as null.
 */
package com.tv.wellavex.ui.cinema.model;

import java.util.List;

/**
 * Nearby cinemas with the movies each one shows and their show times. Filled by
 * NearbyCinemaParser from the map API's JSON.
 */
public class NearbyCinemaData {
    private List<ResultEntity> result;

    public List<ResultEntity> getResult() {
        // Returns the stored list itself, not a copy, so changes the caller makes show up in this
        // object.
        return result;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    /**
     * One cinema: its name, its distance text and the movies it shows.
     */
    public static class ResultEntity {
        private String name;
        /**
         * Kept as text, so comparing cinemas by nearness needs parsing first.
         */
        private String distance;
        private List<MoviesEntity> movies;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public List<MoviesEntity> getMovies() {
            return movies;
        }

        public void setMovies(List<MoviesEntity> movies) {
            this.movies = movies;
        }

        /**
         * One movie at one cinema, with its picture, description and score text and its showings.
         */
        public static class MoviesEntity {
            private String movie_name;
            private String movie_picture;
            private String movie_description;
            private String movie_score;
            private List<TimeTableEntity> time_table;

            public String getMovie_name() {
                return movie_name;
            }

            public void setMovie_name(String movie_name) {
                this.movie_name = movie_name;
            }

            public String getMovie_picture() {
                return movie_picture;
            }

            public void setMovie_picture(String movie_picture) {
                this.movie_picture = movie_picture;
            }

            public String getMovie_description() {
                return movie_description;
            }

            public void setMovie_description(String movie_description) {
                this.movie_description = movie_description;
            }

            public String getMovie_score() {
                return movie_score;
            }

            public void setMovie_score(String movie_score) {
                this.movie_score = movie_score;
            }

            public List<TimeTableEntity> getTime_table() {
                return time_table;
            }

            public void setTime_table(List<TimeTableEntity> time_table) {
                this.time_table = time_table;
            }

            /**
             * One showing; date and time are held apart, so callers combine them to get a full
             * show time.
             */
            public static class TimeTableEntity {
                private String date;
                private String time;

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }
            }
        }
    }
}
